/*
 * A keyboard view that adds gestures and overlay drawing to KeyboardTouchView. ACTION_DOWN records
 * the start point. ACTION_UP finds the nearest key and compares the finger's travel with pixel
 * thresholds: horizontal swipes switch the top row or the language, and upward swipes run the
 * key's popup action. Long presses and upward swipes share useExtraChar, which tries a fixed chain
 * of handlers. The "slideUp" and "topRowSwipe" flags are cached and reloaded from KeyboardSettings
 * when missing, and "slideUp" also colours the popup indicators drawn in onDraw. Mode changes go
 * to the OnSwitchKeyboardMode listener, and those paths return false while it is unset.
 */
package com.velrorex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.LruCache;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.keyboardExt.KeyboardExt;
import com.velrorex.keyboardExt.KeyboardExt.Key;
import com.velrorex.keyboardExt.LatinKeyboard;
import com.velrorex.langs.KbdLang;
import com.velrorex.langs.KbdLang.Lang;
import com.velrorex.utils.Calc;

import timber.log.Timber;

public class LatinKeyboardView extends KeyboardTouchView {

    private final String TAG = "LatinKeyboardView";

    // Constants
    private static final String SPACE_DOT_CHAR = "\uFE50";
    private static final String PLUS_CHAR = "+";
    private static final String COMMA_CHAR = ",";
    private static final String DOT_CHAR = "\u2022";
    /**
     * Minimum gap in milliseconds between two accepted horizontal swipes, measured with
     * SystemClock.elapsedRealtime.
     */
    private static final long MIN_SWIPE_INTERVAL = 100;
    /**
     * Both thresholds are raw pixels, not dp, and are compared with absolute deltas; the vertical
     * one applies only when slide-up is enabled.
     */
    private static final int SWIPE_THRESHOLD = 25;
    private static final int SWIPE_LEFT_RIGHT_THRESHOLD = 50;

    /**
     * A layout of exactly 20 is treated as numeric. processSpaceKeySwipe counts getLetters(),
     * while drawSpacebarLanguageName counts getKeys().
     */
    private static final int NUMERIC_KEYBOARD_SIZE = 20;

    // Cached settings and language names
    private final LruCache<String, Boolean> mSwipeEnabledCache = new LruCache<>(10);
    /**
     * Keyed by Lang.hashCode(), holding the spacebar label for that language.
     */
    private final SparseArray<String> mLanguageNameCache = new SparseArray<>();

    // Paints
    private Paint mSpaceTextPaint;
    /**
     * getTextPaint resets its size and colour before each indicator is drawn, so any use must set
     * both first.
     */
    private Paint mIndicatorPaint; // Reused for all key indicators

    // Swipe handling
    private OnSwitchKeyboardMode mOnSwitchKeyboardMode;
    private int mStartX, mStartY;
    private long mLastSwipeTime = 0;
    private final StringBuilder mStringBuilder = new StringBuilder(32);

    private IKeyboardSettings keyboardSettings;

    // Swipe functionality
    private boolean mIsSwiping = false;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // ========== INITIALIZATION ==========

    private void init() {
        // Settings are created first because preWarmCaches reads from them at the end of init.
        keyboardSettings = new KeyboardSettings(getContext());

        // Initialize paints
        int spaceTextSize = getResources().getDimensionPixelSize(R.dimen.text_space_size);
        mSpaceTextPaint = createOptimizedPaint();
        mSpaceTextPaint.setColor(keyTextColor);
        mSpaceTextPaint.setTextSize(spaceTextSize);
        mSpaceTextPaint.setTextAlign(Paint.Align.CENTER);

        mIndicatorPaint = createOptimizedPaint();
        mIndicatorPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setTextSize(getPixelValue(12));

        preWarmCaches();
    }

    private Paint createOptimizedPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * Loads the cached values up front so the first touch or draw need not read settings. A null
     * current language leaves the name cache empty.
     */
    private void preWarmCaches() {
        // Cache settings
        mSwipeEnabledCache.put("slideUp", keyboardSettings.loadSlideState());
        mSwipeEnabledCache.put("topRowSwipe", keyboardSettings.loadTopRowSwipeState());

        // Pre-cache current language name
        String currentLangName = keyboardSettings.loadCurrentLanguage();
        if (currentLangName != null) {
            Lang lang = KbdLang.Lang.getLang(currentLangName);
            String langName = KbdLang.getSpacebarNames(lang);
            mLanguageNameCache.put(lang.hashCode(), langName);
        }
    }

    // ========== SWIPE HANDLING ==========


    public boolean onSwipeRight(Key key) {
        // Throttled: a second horizontal swipe within 100 ms returns false without calling the
        // listener.
        if (!shouldProcessSwipe()) return false;

        Timber.tag(TAG).i("Swipe right activated");
        return processSwipe(key, false);
    }

    public boolean onSwipeLeft(Key key) {
        if (!shouldProcessSwipe()) return false;

        Timber.tag(TAG).i("Swipe left activated");
        return processSwipe(key, true);
    }

    public boolean onSwipeDown(Key key) {
        // Downward swipes are never consumed, so the touch continues to the special-key check and
        // then the superclass.
        return false;
    }

    public boolean onSwipeUp(Key key) {
        if (key == null) return false;
        // Requires at least one popup character; fromSwipe=true makes useExtraChar skip the shift
        // toggle and honour the slide-up setting.
        if (key.popupCharacters == null || key.popupCharacters.length() == 0) return false;
        return useExtraChar(key, true);
    }

    private boolean shouldProcessSwipe() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a swipe at 1000 ms followed by one at 1050 ms gives 50 < 100, so it is
        // rejected, and mLastSwipeTime stays at 1000.
        if (currentTime - mLastSwipeTime < MIN_SWIPE_INTERVAL) return false;
        mLastSwipeTime = currentTime;
        return true;
    }

    private boolean processSwipe(Key key, boolean isLeft) {
        Boolean topRowEnabled = mSwipeEnabledCache.get("topRowSwipe");
        if (topRowEnabled == null) {
            topRowEnabled = keyboardSettings.loadTopRowSwipeState();
            mSwipeEnabledCache.put("topRowSwipe", topRowEnabled);
        }

        // The top row gets the first chance; if that flag is off or the key is elsewhere, the
        // swipe is tried on the spacebar.
        if (topRowEnabled && processTopRowSwipe(key)) {
            return true;
        }

        return processSpaceKeySwipe(key, isLeft);
    }

    private boolean processTopRowSwipe(Key key) {
        String rowId = key.parentRow.id;
        boolean isTopRow = "numberKeys".equals(rowId) || "scrollKeys".equals(rowId);

        if (!isTopRow || mOnSwitchKeyboardMode == null) return false;

        // Swiping on the "numberKeys" row asks for the scroll row, and swiping on "scrollKeys"
        // asks for the numbers row.
        if ("numberKeys".equals(rowId)) {
            mOnSwitchKeyboardMode.onSwitchToTopScroll();
        } else {
            mOnSwitchKeyboardMode.onSwitchToTopNumbers();
        }
        return true;
    }

    private boolean processSpaceKeySwipe(Key key, boolean isLeft) {
        LatinKeyboard keyboard = (LatinKeyboard) getKeyboard();
        if (keyboard == null) return false;
        // No language switching on the 20-letter layout.
        if (keyboard.getLetters().size() == NUMERIC_KEYBOARD_SIZE) return false;

        // Only a swipe that ends on the keyboard's space key switches language.
        if (!key.equals(keyboard.getSpaceKey()) || mOnSwitchKeyboardMode == null) return false;

        if (isLeft) {
            mOnSwitchKeyboardMode.onSwitchToPreviousLanguage();
        } else {
            mOnSwitchKeyboardMode.onSwitchToNextLanguage();
        }
        return true;
    }

    @Override
    protected boolean onLongPress(Key popupKey) {
        Timber.tag(TAG).d("onLongPress - %s", popupKey.label);
        // Inside a popup keyboard a long press is not handled further.
        if (isPopupKeyboard()) return false;
        return useExtraChar(popupKey, false);
    }

    public boolean useExtraChar(Key key, boolean fromSwipe) {
        Timber.tag(TAG).d("useExtraChar function, key: %s",key.codes[0]);
        int primaryCode = key.codes[0];

        // Code -102 is forwarded as -103 and ends processing.
        if (primaryCode == -102) {
            getOnKeyboardActionListener().onKey(-103, new int[0], false);
            return true;
        }

        // Order matters because the first handler that claims the key wins. handleSlideUpFeature
        // returns true when slide-up is off, which makes this method return false for swipes
        // before popup characters are sent; long presses skip that check.
        if (handleModeSwitch(primaryCode)) return true;
        if (handleShiftToggle(key, fromSwipe)) return true;
        if (handleSlideUpFeature(fromSwipe)) return false;
        if (handlePopupCharacters(key)) return true;
        if (handleOptionsKey(primaryCode)) return true;

        return super.onLongPress(key);

    }

    // Helper methods for useExtraChar
    private boolean handleModeSwitch(int primaryCode) {
        if (primaryCode == KeyboardExt.KEYCODE_MODE_CHANGE) {
            if (mOnSwitchKeyboardMode != null) {
                mOnSwitchKeyboardMode.onSwitchToNextLanguage();
                getOnKeyboardActionListener().onRelease(KeyboardExt.KEYCODE_MODE_CHANGE);
                // Clears the tracked pointers after the language switch, stamped with the current
                // elapsed time.
                mPointerQueue.releaseAllPointersExcept(null, SystemClock.elapsedRealtime());
                return true;
            }
        }
        return false;
    }

    private boolean handleShiftToggle(Key key, boolean fromSwipe) {
        // A long press on shift flips the slide-up setting, persisting it and updating the cache.
        // Example: false becomes true, and indicators turn green on the next draw.
        if (key.codes[0] == KeyboardExt.KEYCODE_SHIFT && !fromSwipe) {
            Boolean slideUpState = mSwipeEnabledCache.get("slideUp");
            if (slideUpState == null) {
                slideUpState = keyboardSettings.loadSlideState();
            }
            // If the cache entry was evicted, the stored value is reloaded before being negated.
            keyboardSettings.saveSlideState(!slideUpState);
            mSwipeEnabledCache.put("slideUp", !slideUpState);
            return true;
        }
        return false;
    }

    private boolean handleSlideUpFeature(boolean fromSwipe) {
        if (fromSwipe) {
            Boolean slideUpEnabled = mSwipeEnabledCache.get("slideUp");
            if (slideUpEnabled == null) {
                slideUpEnabled = keyboardSettings.loadSlideState();
                mSwipeEnabledCache.put("slideUp", slideUpEnabled);
            }
            return !slideUpEnabled;
        }
        return false;
    }

    private boolean handlePopupCharacters(Key key) {
        // Only a single popup character is sent directly, as that character's code; keys with code
        // -101 are excluded. Longer popups fall through to the options check and then to
        // super.onLongPress.
        if (key.popupCharacters != null && key.codes[0] != -101 && key.popupCharacters.length() == 1) {
            getOnKeyboardActionListener().onKey(key.popupCharacters.charAt(0), new int[0], false);
            return true;
        }
        return false;
    }

    private boolean handleOptionsKey(int primaryCode) {
        if (primaryCode == KeyboardExt.KEYCODE_CANCEL) {
            // A long press on KEYCODE_CANCEL emits code -100.
            getOnKeyboardActionListener().onKey(-100, new int[0], false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (getKeyboard() == null) return false;
        // While the mini keyboard is shown, swipe tracking is bypassed.
        if (mMiniKeyboardVisible) return super.onTouchEvent(me);

        // Handle swipe tracking
        final int action = me.getAction();
        // Start coordinates are captured only on ACTION_DOWN; every swipe delta on ACTION_UP is
        // measured from them.
        if (action == MotionEvent.ACTION_DOWN) {
            mStartY = (int) me.getY();
            mStartX = (int) me.getX();
            mIsSwiping = false;
        }

        if (action == MotionEvent.ACTION_UP) {
            return handleTouchUp(me);
        }

        return super.onTouchEvent(me);
    }

    private boolean handleTouchUp(MotionEvent me) {
        int x = (int) me.getX();
        int y = (int) me.getY();
        // Picks the key whose distance to the point is smallest, with no maximum radius.
        int pos = getKeyIndices(x, y, null);

        if (pos < 0 || pos >= mKeys.length) {
            return super.onTouchEvent(me);
        }

        // Check for swipe gestures first
        if (detectAndProcessSwipe(x, y, pos)) {
            // Cancelling the trackers stops the superclass from also emitting a normal key press
            // for the same gesture.
            mPointerQueue.cancelAllTrackers();
            return true;
        }

        // Handle special keys
        if (handleSpecialKeys(me, x, y)) {
            mPointerQueue.cancelAllTrackers();
            return true;
        }

        return super.onTouchEvent(me);
    }

    private boolean detectAndProcessSwipe(int x, int y, int pos) {
        Boolean slideUpEnabled = mSwipeEnabledCache.get("slideUp");
        if (slideUpEnabled == null) {
            slideUpEnabled = keyboardSettings.loadSlideState();
            mSwipeEnabledCache.put("slideUp", slideUpEnabled);
        }

        try {
            // Deltas are start minus end. A positive deltaX means the finger moved toward smaller
            // x, and that case goes to onSwipeRight. Example: from x=300 to x=200 gives deltaX=100
            // > 50, which is horizontal if |deltaY| < 100.
            float deltaY = mStartY - y;
            float deltaX = mStartX - x;

            // Check horizontal swipes
            if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > SWIPE_LEFT_RIGHT_THRESHOLD) {
                if (deltaX > 0) {
                    return onSwipeRight(mKeys[pos]);
                } else {
                    return onSwipeLeft(mKeys[pos]);
                }
            }

            // Check vertical swipes if enabled
            if (slideUpEnabled && Math.abs(deltaY) > SWIPE_THRESHOLD) {
                if (deltaY > 0) {
                    return onSwipeUp(mKeys[pos]);
                } else {
                    return onSwipeDown(mKeys[pos]);
                }
            }

        } catch (Exception ex) {
            Timber.tag(TAG).w("Swipe detection error: %s", ex.getLocalizedMessage());
        }

        return false;
    }

    private boolean handleSpecialKeys(MotionEvent me, int x, int y) {
        LatinKeyboard latinKeyboard = (LatinKeyboard) getKeyboard();
        // The key may be null on layouts without it, in which case nothing is handled here.
        Key numpadKey = latinKeyboard.getNext3x4NumpadKey();

        if (numpadKey == null || me.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // Handle numpad special keys: left half and right half of the key
        if (x > numpadKey.x && x < numpadKey.x + numpadKey.width / 2 &&
                y > numpadKey.y && y < numpadKey.y + numpadKey.height) {
            getOnKeyboardActionListener().onKey(-1003, new int[0], false);
            return true;
        }

        if (x > numpadKey.x + numpadKey.width / 2 && x < numpadKey.x + numpadKey.width &&
                y > numpadKey.y && y < numpadKey.y + numpadKey.height) {
            getOnKeyboardActionListener().onKey(-1004, new int[0], false);
            return true;
        }

        return false;
    }

    // ========== DRAWING ==========

    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws the keys first so the indicators and the spacebar label appear on
        // top.
        super.onDraw(canvas);

        // Only do custom drawing, avoid any complex operations here
        drawOptimizedIndicators(canvas);
        drawOptimizedSpacebarText(canvas);
    }

    private void drawOptimizedIndicators(Canvas canvas) {
        if (mKeys == null) return;

        Boolean slideUpEnabled = mSwipeEnabledCache.get("slideUp");
        if (slideUpEnabled == null) {
            slideUpEnabled = keyboardSettings.loadSlideState();
            mSwipeEnabledCache.put("slideUp", slideUpEnabled);
        }

        // Pre-calculate colors
        final int indicatorColor = slideUpEnabled ? Color.GREEN : keyTextColor;
        mIndicatorPaint.setColor(indicatorColor);

        // Draw indicators for keys that have popup characters
        for (Key key : mKeys) {
            if (key.popupCharacters != null) {

                drawKeyIndicator(canvas, key, slideUpEnabled);
            }
        }
    }

    private void drawKeyIndicator(Canvas canvas, Key key, boolean slideUpEnabled) {
        String indicator = getIndicatorText(key, slideUpEnabled);
        if (indicator == null) return;

        int color = getIndicatorColor(key, slideUpEnabled);
        // Places the indicator 8 dp in from the key's right edge, with its baseline 12 dp below
        // the top edge.
        int x = key.x + key.width - getPixelValue(8);
        int y = key.y + getPixelValue(12);

        canvas.drawText(indicator, x, y, getTextPaint(12, color));
    }

    /**
     * Mapping: empty gives "."; a bullet gives itself; a comma gives SPACE_DOT_CHAR; a digit or
     * "+" first gives that character, plus "." if more follow ("1!" gives "1.", "5" gives "5");
     * anything else gives ".".
     */
    private String getIndicatorText(Key key, boolean slideUpEnabled) {
        String popup = key.popupCharacters != null ? key.popupCharacters.toString() : null;
        if (popup == null || popup.isEmpty()) {
            return ".";
        }

        if (DOT_CHAR.equals(popup)) {
            return DOT_CHAR; // handle special indicator
        }

        if (COMMA_CHAR.equals(popup)) {
            return SPACE_DOT_CHAR;
        }

        String firstChar = popup.substring(0, 1);
        if (!Calc.isInt(firstChar) && !PLUS_CHAR.equals(firstChar)) {
            return ".";
        }
        return popup.length() > 1 ? firstChar + "." : popup;
    }

    private int getIndicatorColor(Key key, boolean slideUpEnabled) {
        String popup = key.popupCharacters != null ? key.popupCharacters.toString() : null;
        // Green only for keys whose popup is the bullet while slide-up is enabled.
        if (DOT_CHAR.equals(popup)) {return slideUpEnabled ? Color.GREEN : keyTextColor;}
        return keyTextColor;
    }

    private void drawOptimizedSpacebarText(Canvas canvas) {
        if (mKeys == null) return;

        // Find spacebar key
        for (Key k : mKeys) {
            // Stops at the first key with code 32, so only one label is drawn.
            if (k.codes[0] == 32) { // Space key code
                drawSpacebarLanguageName(canvas, k);
                break;
            }
        }
    }

    private void drawSpacebarLanguageName(Canvas canvas, Key spaceKey) {
        // The current language is read from settings on every draw, while the display name itself
        // comes from the cache.
        String currentLangName = keyboardSettings.loadCurrentLanguage();
        if (currentLangName == null) return;

        Lang lang = Lang.getLang(currentLangName);
        int langHash = lang.hashCode();

        // Check cache first
        String displayName = mLanguageNameCache.get(langHash);
        if (displayName == null) {
            displayName = KbdLang.getSpacebarNames(lang);
            if (displayName != null) {
                mLanguageNameCache.put(langHash, displayName);
            }
        }

        // Names of length 0 or 1 are not drawn; on a 20-key layout an empty string is drawn
        // instead.
        if (displayName != null && displayName.length() > 1) {
            int keysCount=getKeyboard().getKeys().size();
            if(keysCount==NUMERIC_KEYBOARD_SIZE) displayName="";
            // With the paint's CENTER alignment, the label is centred on the key, with its
            // baseline at 2/5 of the height. Example: y=400 and height=100 gives a baseline at
            // 440.
            canvas.drawText(displayName,
                    spaceKey.x + (float) spaceKey.width / 2,
                    spaceKey.y + 2f * spaceKey.height / 5,
                    mSpaceTextPaint);
        }
    }

    // ========== UTILITY METHODS ==========

    private int getPixelValue(int dimension) {
        // Converts dp to pixels for the current display, truncating the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, getResources().getDisplayMetrics());
    }

    private Paint getTextPaint(int textSizeDP) {
        return getTextPaint(textSizeDP, Color.WHITE);
    }

    private Paint getTextPaint(int textSizeDP, int color) {
        mIndicatorPaint.setTextSize(getPixelValue(textSizeDP));
        mIndicatorPaint.setColor(color);
        return mIndicatorPaint;
    }

    public void setOnSwitchKeyboardModeListener(OnSwitchKeyboardMode listener) {
        mOnSwitchKeyboardMode = listener;
    }

    /**
     * Linear scan over every key; on equal distances the lower index wins. Returns -1 when there
     * are no keys, and when allKeys is given, writes the nearest key's primary code into slot 0.
     */
    private int getKeyIndices(int x, int y, int[] allKeys) {
        if (mKeys == null || mKeys.length == 0) return -1;

        int closestKey = -1;
        int closestKeyDist = Integer.MAX_VALUE;

        for (int i = 0; i < mKeys.length; i++) {
            Key key = mKeys[i];
            int dist = key.squaredDistanceFrom(x, y);
            if (dist < closestKeyDist) {
                closestKeyDist = dist;
                closestKey = i;
            }
        }

        if (allKeys != null && closestKey != -1 && closestKey < mKeys.length) {
            allKeys[0] = mKeys[closestKey].codes[0];
        }

        return closestKey;
    }

    // Interface definition
    public interface OnSwitchKeyboardMode {
        void onSwitchToNextLanguage();
        void onSwitchToPreviousLanguage();
        void onSwitchToTopNumbers();
        void onSwitchToTopScroll();
    }
}
