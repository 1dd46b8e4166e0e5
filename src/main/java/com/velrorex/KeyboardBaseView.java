/*
 * Draws the keys of a KeyboardExt onto a canvas and sizes the view to fit that keyboard. Colours
 * and drawables are set in three passes: dimension resources first, then XML style attributes,
 * then the current KeyboardTheme, which is cached for 30 seconds. Invalidation methods set
 * isDrawPending, and may also set a single invalidatedKey. onDraw then runs through
 * KeyboardDrawOperation into onBufferDraw, which paints the background and the keys and clears the
 * pending state. Measurements are cached per pair of measure specs, and closing() releases
 * drawable callbacks, caches and the executor when the view is detached.
 */
package com.velrorex;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.velrorex.activity.themes.KeyboardThemeManager;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.keyboardExt.KeyboardExt;
import com.velrorex.keyboardExt.KeyboardTheme;
import com.velrorex.utils.IMEUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * A view that renders a virtual {@link KeyboardExt}.
 */
public class KeyboardBaseView extends View {

    private final String TAG = "KeyboardBaseView";
    /**
     * Holds a reference back to this view and receives the current canvas on each onDraw, so the
     * draw can run as a no-argument operation().
     */
    private final KeyboardDrawOperation keyboardDrawOperation = new KeyboardDrawOperation(this);
    private final Rect mTempRect = new Rect();
    private final Paint mTextPaint = new Paint();
    private final Paint mIconPaint = new Paint();
    protected SoftKeyboard softKeyboard;
    protected Context mContext;
    protected boolean isAttached;
    protected KeyboardExt mKeyboard;
    protected KeyboardExt.Key invalidatedKey;
    protected int keyTextColor;
    protected Drawable backgroundDrawable;
    protected Drawable keyBackground;
    protected Drawable keySpaceBackground;
    protected Drawable functionalKeyBackground;
    protected int functionalKeyTextColor;
    protected Drawable previewBackground;
    protected int previewTextSize;
    private int keyTextSize;
    private int labelTextSize;
    protected int keyPreviewTextColor;
    protected float verticalCorrection;
    protected boolean isKeyboardChanged;
    protected Paint mPaint;
    protected float keyHysteresisDistance;
    private final boolean isDrawBg;
    /**
     * Dirty area for the next buffer draw: invalidateAllKeys grows it to the whole view,
     * onBufferDraw first overwrites it with the canvas clip and then empties it when done.
     */
    protected Rect mDirtyRect = new Rect();
    /**
     * Key content padding used to centre labels and icons; it is created as all zeros and not
     * changed here, so content is centred on the full key rectangle.
     */
    private final Rect mPadding;
    private ExecutorService mBackgroundExecutor;
    private boolean mProximityCorrectOn;
    /**
     * Extra height below the keys, used to extend the background; calculateOptimalHeight sets it
     * from the navigation bar inset or to 0.
     */
    int mPaddingBottom = 0;
    private boolean isDrawPending;
    protected KeyboardExt.Key[] mKeys;

    int imeHeight = 0;
    int navHeight = 0;

    private int shadowColor;
    private float shadowRadius;
    protected int keyPopupTextColor;
    /**
     * Colour multiplied into icons; -1 is only the starting value until initializeTheme copies the
     * theme's filter.
     */
    protected int iconsPopupColorFilter = -1;
    protected boolean isPopupKeyboard;
    protected View popupParent;
    protected int previewHeight = -1;
    protected int iconsColorFilter = -1;

    /**
     * Widths of measured label text, keyed by text plus integer text size and capped at 100
     * entries, so repeated draws skip Paint.measureText.
     */
    private final LruCache<String, Float> mTextWidthCache = new LruCache<>(100);
    private final LruCache<Integer, Drawable> mIconCache = new LruCache<>(50);
    /**
     * Keys marked by markKeyDirty; the set is emptied after every buffer draw and in closing().
     */
    private final Set<KeyboardExt.Key> mDirtyKeys = new HashSet<>();
    /**
     * Last computed width and height, valid only while mMeasurementValid is true and both specs
     * match mCachedWidthSpec and mCachedHeightSpec; -1 in those specs means nothing is cached.
     */
    private final Point mCachedMeasurement = new Point();
    private int mCachedWidthSpec = -1;
    private int mCachedHeightSpec = -1;
    protected boolean mMeasurementValid = false;

    /**
     * Lifetime of mCachedTheme in milliseconds; after 30 s getCurrentTheme builds a fresh theme
     * from KeyboardThemeManager.
     */
    private static final long THEME_CACHE_DURATION = 30000;
    private KeyboardTheme mCachedTheme;
    private long mThemeTimestamp;

    public SoftKeyboard getSoftKeyboard() {
        return softKeyboard;
    }

    public KeyboardBaseView(Context context, AttributeSet attrs) {
        // Delegates with the keyboardViewStyle attribute as the default style, so XML-inflated
        // views pick up the themed style.
        this(context, attrs, R.attr.keyboardViewStyle);
        Timber.tag(TAG).i("KeyboardBaseView(context, attrs)");
    }

    public KeyboardBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Timber.tag(TAG).i("KeyboardBaseView(context, attrs, defStyle)");

        mContext = context;
        // Background drawing is switched on once here and never changed, since the field is final.
        isDrawBg = true;
        mPadding = new Rect(0, 0, 0, 0);
        mBackgroundExecutor = Executors.newSingleThreadExecutor();

        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        initializePaints();

        Resources res = getResources();

        // Placeholder text colour; the styled attributes and then the theme overwrite it.
        keyTextColor = -1;

        // Resource dimensions are only defaults: loadStyledAttributes below may replace the text
        // sizes with XML values.
        keyTextSize = res.getDimensionPixelSize(R.dimen.text_key_size);
        labelTextSize = res.getDimensionPixelSize(R.dimen.text_label_size);
        verticalCorrection = res.getDimensionPixelOffset(R.dimen.verticalCorrection);
        keyHysteresisDistance = res.getDimensionPixelOffset(R.dimen.key_hysteresis_distance);
        previewTextSize = res.getDimensionPixelSize(R.dimen.text_key_size);

        Timber.tag(TAG).i("verticalCorrection = %s", verticalCorrection);
        Timber.tag(TAG).i("keyHysteresisDistance = %s", keyHysteresisDistance);

        // Order matters: style attributes are read before the theme, so the theme's key
        // backgrounds and key text colour win over XML. Text sizes and shadow settings come only
        // from resources or XML.
        loadStyledAttributes(context, attrs, defStyle);
        initializeTheme(context);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Size 0 is a placeholder; drawKeyLabel sets the real size on this shared paint for every
        // key before drawing.
        mPaint.setTextSize(0);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAlpha(255);

        // Until setPopupParent is called, the view is its own popup parent.
        this.popupParent = this;
    }

    private void initializePaints() {
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mIconPaint.setAntiAlias(true);
        mIconPaint.setDither(true);
        mIconPaint.setFilterBitmap(true);
    }

    private void loadStyledAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyboardBaseView, defStyle, 0);
        final int attributeCount = a.getIndexCount();

        for (int i = 0; i < attributeCount; i++) {
            int attr = a.getIndex(i);
            // Only attributes actually present are visited, because getIndex iterates the set
            // indices; absent ones keep their resource defaults.
            if (attr == R.styleable.KeyboardBaseView_keyBackground) {
                keyBackground = a.getDrawable(attr);
                if (keyBackground != null) {
                    keyBackground.setAlpha(255);
                }
            } else if (attr == R.styleable.KeyboardBaseView_spaceKeyBackground) {
                keySpaceBackground = a.getDrawable(attr);
                if (keySpaceBackground != null) {
                    keySpaceBackground.setAlpha(255);
                }
            } else if (attr == R.styleable.KeyboardBaseView_keyTextSize) {
                keyTextSize = a.getDimensionPixelSize(attr, 18);
            } else if (attr == R.styleable.KeyboardBaseView_keyTextColor) {
                keyTextColor = a.getColor(attr, 0xFF000000);
            } else if (attr == R.styleable.KeyboardBaseView_labelTextSize) {
                labelTextSize = a.getDimensionPixelSize(attr, 14);
            } else if (attr == R.styleable.KeyboardBaseView_shadowColor) {
                shadowColor = a.getColor(attr, 0);
            } else if (attr == R.styleable.KeyboardBaseView_shadowRadius) {
                shadowRadius = a.getFloat(attr, 0f);
            }
        }
        // TypedArray must be recycled after the last read; no values are read from it after this
        // point.
        a.recycle();
    }

    private void initializeTheme(Context context) {
        KeyboardSettings keyboardSettings = new KeyboardSettings(context);
        // The user's transparency value is applied as alpha to the three key background drawables,
        // but not to the keyboard background or the preview background.
        int alpha = keyboardSettings.loadTransparencyValue();

        KeyboardTheme keyboardTheme = getCurrentTheme();

        backgroundDrawable = keyboardTheme.backgroundDrawable;
        keyBackground = keyboardTheme.mKeyBackground;
        // The theme must supply non-null key, space and functional backgrounds, since setAlpha is
        // called on each without a check.
        keyBackground.setAlpha(alpha);
        keySpaceBackground = keyboardTheme.mKeySpaceBackground;
        keySpaceBackground.setAlpha(alpha);
        functionalKeyBackground = keyboardTheme.mFunctionalKeyBackground;
        functionalKeyBackground.setAlpha(alpha);
        functionalKeyTextColor = keyboardTheme.mFunctionalKeyTextColor;
        previewBackground = keyboardTheme.mPreviewBackground;
        keyTextColor = keyboardTheme.mKeyTextColor;
        keyPopupTextColor = keyboardTheme.mPopupTextColor;
        keyPreviewTextColor = keyboardTheme.mPreviewTextColor;
        iconsColorFilter = keyboardTheme.mIconsColorFilter;
        iconsPopupColorFilter = keyboardTheme.mIconsPopupColorFilter;
        popupKeysBackground = keyboardTheme.mPopupKeysBackground;
        popupKeysPreview = keyboardTheme.mPopupKeysPreview;
        previewHeight = keyboardTheme.mPreviewHeight;

    }

    private KeyboardTheme getCurrentTheme() {
        long currentTime = System.currentTimeMillis();
        // Refetches when nothing is cached or the entry is older than 30 s; e.g. cached at t=10000
        // ms, a call at t=40001 ms reloads it, while one at t=40000 ms reuses it.
        if (mCachedTheme == null || (currentTime - mThemeTimestamp) > THEME_CACHE_DURATION) {
            mCachedTheme = new KeyboardThemeManager(mContext).getCurrentKeyboardTheme();
            mThemeTimestamp = currentTime;
        }
        return mCachedTheme;
    }

    public void invalidateThemeCache() {
        // Clearing both fields makes the next getCurrentTheme call build a new theme no matter how
        // old the cache is.
        mCachedTheme = null;
        mThemeTimestamp = 0;
    }

    public void reloadTheme() {
        // The cache is cleared first so that initializeTheme reads the current theme instead of a
        // copy up to 30 s old; a full invalidate then redraws with it.
        invalidateThemeCache();
        initializeTheme(mContext);
        invalidateAllKeys();
    }

    /**
     * Measured size is the keyboard's own size, adjusted for the parent width and system insets,
     * and cached until a size change or cache reset.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measurement is reused only while valid and when both specs match the last computed
        // ones. onSizeChanged and a new keyboard force a recompute.
        if (mMeasurementValid && mCachedMeasurement != null
                && mCachedWidthSpec == widthMeasureSpec
                && mCachedHeightSpec == heightMeasureSpec) {
            setMeasuredDimension(mCachedMeasurement.x, mCachedMeasurement.y);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Timber.tag(TAG).i("onMeasure");

        // With no keyboard set the view takes no space; this result is not cached.
        if (mKeyboard == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        int width = calculateOptimalWidth(widthMeasureSpec);
        int height = calculateOptimalHeight();

        if (mCachedMeasurement != null) {
            mCachedMeasurement.set(width, height);
        }
        mCachedWidthSpec = widthMeasureSpec;
        mCachedHeightSpec = heightMeasureSpec;
        mMeasurementValid = true;

        setMeasuredDimension(width, height);
    }

    private int calculateOptimalWidth(int widthMeasureSpec) {
        int minWidth = mKeyboard.getMinWidth();
        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        // Uses the parent width when it is smaller than the keyboard's minimum width plus 10 px,
        // otherwise the minimum width. With minWidth 1080: parent 1085 gives 1085, parent 1000
        // gives 1000, and parent 1200 gives 1080.
        return parentWidth < minWidth + 10 ? parentWidth : minWidth;
    }

    private int calculateOptimalHeight() {
        int height = mKeyboard.getHeight();

        // On API 35+ the navigation bar inset is added to the measured height, e.g. keyboard
        // height 600 and nav inset 48 give 648, and drawBackground fills all 648 px.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowManager windowManager = mContext.getSystemService(WindowManager.class);
            WindowInsets windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
            imeHeight = windowInsets.getInsets(WindowInsets.Type.ime()).bottom;
            navHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            mPaddingBottom = navHeight;
            return height + mPaddingBottom;
        } else if (Build.VERSION.SDK_INT >= 30) {
            // On API 30–34 the nav inset is only stored in mPaddingBottom and the measured height
            // stays the keyboard height; softKeyboard must already be set here. If the insets are
            // null, navHeight keeps its previous value.
            WindowInsets windowInsets = softKeyboard.getWindow().getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                imeHeight = windowInsets.getInsets(WindowInsets.Type.ime()).bottom;
                navHeight = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            }
            mPaddingBottom = navHeight;
            return height;
        }

        mPaddingBottom = 0;
        return height;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Timber.tag(TAG).i("onSizeChanged");
        // A new size invalidates the cached measurement, so the next onMeasure recomputes it even
        // with identical specs.
        mMeasurementValid = false;
        mCachedWidthSpec = -1;
        mCachedHeightSpec = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Timber.tag(TAG).i("onDraw");
        // The canvas is parked in the operation object first, because operation() takes no
        // arguments and reads it from there.
        keyboardDrawOperation.setCanvas(canvas);

        // Nothing is painted unless an invalidation set isDrawPending or isKeyboardChanged is
        // true; onBufferDraw resets only isDrawPending.
        if (isDrawPending || isKeyboardChanged) {
            IMEUtil.GCUtils.getInstance().performOperationWithMemRetry(
                    TAG, keyboardDrawOperation, true);
        }
    }


    /**
     * Do not use or overload directly. Only for getting around memory restrictions passing the Canvas object
     */
    public void onBufferDraw(Canvas canvas) {
        Timber.tag(TAG).i("onBufferDraw");
        if (mKeyboard == null) return;

        // Records the area the system is redrawing; the clip may be a single key's rectangle after
        // invalidateKey.
        canvas.getClipBounds(mDirtyRect);

        Paint paint = mPaint;

        // Popup keyboards use their own label colour; drawKeyLabel treats this paint colour as the
        // colour for non-functional keys.
        if (isPopupKeyboard) {
            paint.setColor(keyPopupTextColor);
        } else {
            paint.setColor(keyTextColor);
        }

        drawBackground(canvas, paint);

        if (canvas.isHardwareAccelerated()) {
            drawKeysHardwareAccelerated(canvas, paint);
        } else {
            drawKeys(canvas, paint);
        }

        // Pending state is reset only after a full pass, so a return on the null keyboard above
        // leaves isDrawPending set.
        isDrawPending = false;
        mDirtyRect.setEmpty();
        clearDirtyKeys();
    }

    private void drawBackground(Canvas canvas, Paint paint) {
        if (isDrawBg) {
            Drawable background = backgroundDrawable;
            if (isPopupKeyboard) {
                // Popup keyboards are backed by the preview background instead of the keyboard
                // background.
                background = previewBackground;
            }
            // Height includes mPaddingBottom so the background also covers the navigation bar area
            // reserved by calculateOptimalHeight.
            background.setBounds(0, 0, mKeyboard.getMinWidth(), mKeyboard.getHeight() + mPaddingBottom);
            background.draw(canvas);
        }
    }

    private void drawKeysHardwareAccelerated(Canvas canvas, Paint paint) {
        drawKeys(canvas, paint);
    }


    private void drawKeys(Canvas canvas, Paint paint) {
        // An empty clip means nothing to redraw; invalidatedKey then stays set for the next pass.
        if (!canvas.getClipBounds(mTempRect)) return;

        KeyboardExt.Key[] keys = mKeys;
        KeyboardExt.Key singleKey = invalidatedKey;
        // Only the invalidated key is drawn when the clip lies inside that key's rectangle grown
        // by 1 px on each side; otherwise every key is drawn.
        boolean singleKeyDraw = singleKey != null && isKeyInClipBounds(singleKey, mTempRect);

        Map<Drawable, List<KeyboardExt.Key>> groupedKeys = groupKeysByDrawable(keys, singleKeyDraw, singleKey);

        int originalColor = paint.getColor();

        for (Map.Entry<Drawable, List<KeyboardExt.Key>> entry : groupedKeys.entrySet()) {
            drawKeysWithSameDrawable(canvas, paint, entry.getKey(), entry.getValue(), mPadding, originalColor);
        }

        // Cleared so the next draw covers all keys unless invalidateKey is called again.
        invalidatedKey = null;
    }

    private boolean isKeyInClipBounds(KeyboardExt.Key key, Rect clipBounds) {
        return (key.x - 1 <= clipBounds.left
                && key.y - 1 <= clipBounds.top
                && key.x + key.width + 1 >= clipBounds.right
                && key.y + key.height + 1 >= clipBounds.bottom);
    }

    /**
     * Groups keys by background drawable so each group reuses one Drawable; Drawable compares by
     * identity, so groups are the up to four distinct background objects, visited in HashMap
     * order.
     */
    private Map<Drawable, List<KeyboardExt.Key>> groupKeysByDrawable(KeyboardExt.Key[] keys, boolean singleKeyDraw, KeyboardExt.Key singleKey) {
        Map<Drawable, List<KeyboardExt.Key>> groupedKeys = new HashMap<>();

        for (KeyboardExt.Key key : keys) {
            if (singleKeyDraw && key != singleKey) continue;

            Drawable drawable = getKeyBackground(key);
            List<KeyboardExt.Key> keysWithSameDrawable = groupedKeys.get(drawable);

            if (keysWithSameDrawable == null) {
                keysWithSameDrawable = new ArrayList<>();
                groupedKeys.put(drawable, keysWithSameDrawable);
            }
            keysWithSameDrawable.add(key);
        }

        return groupedKeys;
    }

    private Drawable getKeyBackground(KeyboardExt.Key key) {
        // Functional keys take precedence even on popup keyboards; the space background applies
        // only off popups. Every key needs at least one code.
        if (KeyboardTheme.isKeyFunctional(key.codes[0])) {
            return functionalKeyBackground;
        } else if (isPopupKeyboard) {
            return popupKeysBackground;
        } else if (key.codes[0] == ' ') {
            return keySpaceBackground;
        } else {
            return keyBackground;
        }
    }

    private void drawKeysWithSameDrawable(Canvas canvas, Paint paint, Drawable drawable, List<KeyboardExt.Key> keys, Rect padding, int originalColor) {
        for (KeyboardExt.Key key : keys) {
            drawSingleKey(canvas, paint, key, drawable, padding, originalColor);
        }
    }

    private void drawSingleKey(Canvas canvas, Paint paint, KeyboardExt.Key key, Drawable drawable, Rect padding, int originalColor) {
        // The shared drawable is restyled for each key's pressed/checked state before it is drawn.
        drawable.setState(key.getCurrentDrawableState());
        String label = key.label == null ? null : adjustCase(key.label).toString();

        final Rect bounds = drawable.getBounds();
        // Bounds are reset only when they differ from this key's size, as keys in a group usually
        // share a size.
        if (key.width != bounds.right || key.height != bounds.bottom) {
            drawable.setBounds(0, 0, key.width, key.height);
        }
        // Drawing happens in key-local coordinates; the translate back at the end restores the
        // canvas for the next key.
        canvas.translate(key.x, key.y);

        drawable.draw(canvas);

        // A label wins over an icon; a key with both shows only the label.
        if (label != null) {
            drawKeyLabel(canvas, paint, key, label, padding, originalColor);
        } else if (key.icon != null) {
            drawKeyIcon(canvas, key, padding);
        }
        canvas.translate(-key.x, -key.y);

    }

    private void drawKeyLabel(Canvas canvas, Paint paint, KeyboardExt.Key key, CharSequence label, Rect padding, int originalColor) {
        if (KeyboardTheme.isKeyFunctional(key.codes[0])) {
            paint.setColor(functionalKeyTextColor);
        } else {
            paint.setColor(originalColor);
        }

        float fontSize;
        // Labels longer than two characters use the smaller label size in bold; one- or
        // two-character labels use the key text size.
        if (label.length() > 2) {
            fontSize = labelTextSize;
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            fontSize = keyTextSize;
            paint.setTypeface(Typeface.DEFAULT);
        }

        paint.setTextSize(fontSize);

        float textWidth = getCachedTextWidth(label.toString(), paint);
        // Labels wider than 90% of the key shrink. E.g. width 100, size 40, measured 120: scale
        // 100/120 ≈ 0.833, new size 40 × 0.833 × 0.85 ≈ 28.3.
        if (textWidth > key.width * 0.9) {
            float scale = key.width / textWidth;
            paint.setTextSize(scale * fontSize * 0.85f);
        }

        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        // x is the key's horizontal centre; y moves the baseline down from the vertical centre by
        // half of (text size minus descent) so the glyphs look vertically centred.
        canvas.drawText(label.toString(),
                (key.width - padding.left - padding.right) / 2f + padding.left,
                (key.height - padding.top - padding.bottom) / 2f +
                        (paint.getTextSize() - paint.descent()) / 2f + padding.top,
                paint);

        // The shadow is removed because mPaint is shared with other drawing.
        paint.setShadowLayer(0, 0, 0, 0);
    }

    private void drawKeyIcon(Canvas canvas, KeyboardExt.Key key, Rect padding) {

        float intrinsicWidth = key.icon.getIntrinsicWidth();
        float intrinsicHeight = key.icon.getIntrinsicHeight();

        float scale = 1.0f;
        // Fits the icon by its limiting side, then shrinks it. E.g. key 100×60, icon 48×48: 60 is
        // not greater than 100, so scale = 60/48 = 1.25, then 1.1875, giving 57×57 at x = 21, y =
        // 1.
        if (key.height > key.width * intrinsicHeight / intrinsicWidth) {
            scale = key.width / intrinsicWidth;
        } else {
            scale = key.height / intrinsicHeight;
        }


        // Масштабируем иконку с небольшим отступом (95% от доступного пространства)
        scale *= 0.95f;

        int actualHeight = Math.round(intrinsicHeight * scale);
        int actualWidth = Math.round(intrinsicWidth * scale);

        int x = ((key.width - padding.left - padding.right - actualWidth) / 2) + padding.left;
        int y = ((key.height - padding.top - padding.bottom - actualHeight) / 2) + padding.top;

        canvas.translate(x, y);
        key.icon.setBounds(0, 0, actualWidth, actualHeight);

        // Popup keyboards use the popup icon filter, then functional keys use the functional text
        // colour, then the rest use the normal icon filter; each is multiplied into the icon's
        // colours.
        if (isPopupKeyboard) {
            key.icon.setColorFilter(iconsPopupColorFilter, PorterDuff.Mode.MULTIPLY);
        } else if (KeyboardTheme.isKeyFunctional(key.codes[0])) {
            key.icon.setColorFilter(functionalKeyTextColor, PorterDuff.Mode.MULTIPLY);
        } else {
            key.icon.setColorFilter(iconsColorFilter, PorterDuff.Mode.MULTIPLY);
        }

        key.icon.draw(canvas);
        canvas.translate(-x, -y);
    }

    private float getCachedTextWidth(String text, Paint paint) {
        // Size is cut to an int, so e.g. "Shift" at 28.3 and 28.9 share the key "Shift_28" and the
        // width measured first.
        String key = text + "_" + (int) paint.getTextSize();
        Float width = mTextWidthCache.get(key);
        if (width == null) {
            width = paint.measureText(text);
            mTextWidthCache.put(key, width);
        }
        return width;
    }

    /**
     * Upper-cases short lowercase labels while the keyboard is shifted, leaving "ß" as is.
     */
    private CharSequence adjustCase(CharSequence label) {
        if (label.equals("ß")) return label;
        // E.g. while shifted, "a" becomes "A" and "ab" becomes "AB", but "abc" and labels starting
        // with an uppercase letter or digit are unchanged; toUpperCase uses the default locale.
        if (mKeyboard.isShifted() && label != null && label.length() < 3
                && Character.isLowerCase(label.charAt(0))) {

            label = label.toString().toUpperCase();
        }
        return label;
    }

    /**
     * Sets the state of the shift key of the keyboard, if any.
     *
     * @param shifted whether or not to enable the state of the shift key
     * @return <code>true</code> if the keyboard changed its shift state and the keys were invalidated,
     * <code>false</code> if there is no keyboard or the state was not changed.
     */
    public boolean setShifted(boolean shifted) {
        if (mKeyboard != null && mKeyboard.setShifted(shifted)) {
            invalidateAllKeys();
            return true;
        }
        return false;
    }

    /**
     * Returns the state of the shift key of the keyboard, if any.
     *
     * @return true if the keyboard is shifted, false otherwise or if there is no keyboard attached.
     */
    public boolean isShifted() {
        return mKeyboard != null && mKeyboard.isShifted();
    }

    /**
     * Sets whether the keyboard bases key selection in part on the
     * distance between what's under the finger and the key, to help
     * resolve ambiguity when the finger hits two or more possible
     * keys.
     *
     * @param enabled whether or not to enable the proximity correction
     */
    public void setProximityCorrectionEnabled(boolean enabled) {
        mProximityCorrectOn = enabled;
    }

    /**
     * Invalidates the entire keyboard and requests a redraw.
     */
    public void invalidateAllKeys() {
        // The whole view becomes dirty and a redraw is scheduled; the next onDraw then runs the
        // buffer draw because isDrawPending is true.
        mDirtyRect.union(0, 0, getWidth(), getHeight());
        isDrawPending = true;
        invalidate();
    }

    /**
     * Invalidates a key and requests a redraw.
     *
     * @param key the key to invalidate
     */
    public void invalidateKey(KeyboardExt.Key key) {
        // The invalidated area is the key plus 2 px on each side; invalidatedKey lets drawKeys
        // draw just that key when the clip permits.
        if (key == null)
            return;
        invalidate(
                key.x - 2,
                key.y - 2,
                key.x + key.width + 2,
                key.y + key.height + 2
        );
        invalidatedKey = key;
        isDrawPending = true;
    }

    /**
     * Marks the specified key as dirty and invalidates it.
     *
     * @param key the key to mark as dirty
     */
    public void markKeyDirty(KeyboardExt.Key key) {
        // Adding the same key twice has no effect on the set; the key is still invalidated each
        // time.
        mDirtyKeys.add(key);
        invalidateKey(key);
    }

    private void clearDirtyKeys() {
        mDirtyKeys.clear();
    }


    public void setIsPopupKeyboard(boolean popupKeyboard) {
        isPopupKeyboard = popupKeyboard;
    }

    /**
     * Возвращает, отображается ли в данный момент КЛАВИАТУРА (View)
     * в виде ВСПЛЫВАЮЩЕГО окна с дополнительными символами.
     *
     * @return true, если это всплывающая клавиатура, иначе false.
     */
    public boolean isPopupKeyboard() {
        return isPopupKeyboard;
    }


    protected Drawable popupKeysBackground;
    protected Drawable popupKeysPreview;

    public void setPopupParent(View v) {
        popupParent = v;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timber.tag(TAG).i("onDetachedFromWindow");
        isAttached = false;
        closing();
    }

    /**
     * Call this method when the keyboard is being closed and cleanup is necessary.
     */
    public void closing() {
        Timber.tag(TAG).d("closing()");


        // Clears each key icon's callback so the drawables no longer refer back to a view; mKeys
        // must be non-null here.
        for (KeyboardExt.Key key : mKeys) {
            unbindDrawables(key.icon);
        }

        // deep unbinding view from this
        unbindDrawables(this);


        // Caches and the executor are released; onAttachedToWindow creates a new executor if the
        // view is attached again.
        mTextWidthCache.evictAll();
        mIconCache.evictAll();
        mDirtyKeys.clear();

        if (mBackgroundExecutor != null && !mBackgroundExecutor.isShutdown()) {
            mBackgroundExecutor.shutdown();
            mBackgroundExecutor = null;
        }

        // Forces the next onMeasure to recompute.
        mMeasurementValid = false;
        System.gc();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Timber.i("onAttachedToWindow");
        isAttached = true;
        // Recreates the executor that closing() shut down and set to null on detach.
        if (mBackgroundExecutor == null || mBackgroundExecutor.isShutdown()) {
            mBackgroundExecutor = Executors.newSingleThreadExecutor();
        }
    }

    private void unbindDrawables(Drawable d) {
        if (d != null)
            d.setCallback(null);
    }

    /**
     * Unbind all the drawables in a view
     * by recursively unbinding the drawables from inside to outside
     */
    private void unbindDrawables(View view) {
        // For this view only the background is cleared; child recursion and removeAllViews apply
        // only when the view is a ViewGroup.
        if (view != null) {
            Drawable d = view.getBackground();
            if (d != null) {
                d.setCallback(null);
                view.setBackground(null);
            }
            if (view instanceof ViewGroup) {

                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    unbindDrawables(vg.getChildAt(i));
                }
                try {
                    // Some ViewGroups, such as AdapterView, throw UnsupportedOperationException
                    // from removeAllViews; that case is ignored and the children stay attached.
                    vg.removeAllViews();
                } catch (UnsupportedOperationException e) {

                }
            }
        }
    }

    /**
     * Adapts the view's buffer draw to the MemRelatedOperation interface, so the draw can go
     * through IMEUtil.GCUtils with the canvas stored by setCanvas.
     */
    private static class KeyboardDrawOperation implements IMEUtil.GCUtils.MemRelatedOperation {

        private final KeyboardBaseView mView;
        private Canvas mCanvas;

        KeyboardDrawOperation(KeyboardBaseView view) {
            this.mView = view;
        }

        void setCanvas(Canvas canvas) {
            this.mCanvas = canvas;
        }

        @Override
        public void operation() {
            mView.onBufferDraw(mCanvas);
        }

    }
}
