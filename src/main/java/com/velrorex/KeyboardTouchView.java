/*
 * Turns touches on the keyboard into key events for the action listener. Each pointer id gets a
 * PointerTracker, kept in mPointerTrackers for reuse and in mPointerQueue while the finger is
 * down. A tracker finds the key under the finger through mKeyDetector, draws it pressed, shows the
 * preview, and posts long-press or repeat tasks on a main-looper Handler. Keys are sent through
 * detectAndSendKey, which on the 3x4 layout without T9 steps through a multi-code key's codes when
 * the same key is tapped again soon enough. A long press can open a mini keyboard, another
 * KeyboardTouchView in a PopupWindow, and onTouchEvent then forwards the opening finger's events
 * to it, translated by generateMiniKeyboardMotionEvent.
 */
package com.velrorex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrorex.keyDetectors.KeyDetector;
import com.velrorex.keyDetectors.MiniKeyboardKeyDetector;
import com.velrorex.keyboardExt.KeyboardExt;
import com.velrorex.keyboardExt.KeyboardTheme;
import com.velrorex.langs.KbdLang;
import com.velrorex.view.OptionsPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyboard view that turns touches into key events: pointer tracking, key repeat, key preview,
 * long-press popups, fling swipes and multi-tap on the 3x4 layout without prediction.
 */
public class KeyboardTouchView extends KeyboardBaseView {

    /**
     * Times in milliseconds: a repeatable key sends once on down, again 400 ms later, then every
     * 50 ms while held; a multi-tap tap must come within 800 ms of the previous one; the preview
     * stays up 70 ms after the finger lifts.
     */
    private static final int REPEAT_START_DELAY = 400;
    private static final int REPEAT_INTERVAL = 50;
    private static final int MULTITAP_INTERVAL = 800;
    private static final int DELAY_AFTER_PREVIEW = 70;

    /**
     * Set through setOnKeyboardActionListener; detectAndSendKey and onFling return early while it
     * is null.
     */
    protected OnKeyboardActionListener mKeyboardActionListener;
    /**
     * Public so that onLongPress can swap in a MiniKeyboardKeyDetector on a popup keyboard;
     * setKeyboard hands it the key array.
     */
    public KeyDetector mKeyDetector = new KeyDetector();
    /**
     * In pixels, computed from 60 dp in createGestureDetector and passed to the mini keyboard's
     * detector in onLongPress.
     */
    public float mMiniKeyboardSlideAllowance;
    /**
     * True from the moment onLongPress shows a mini keyboard until dismissFloatingKeyboards; while
     * true, onTouchEvent sends every event to mMiniKeyboard.
     */
    protected boolean mMiniKeyboardVisible;
    /**
     * Holds only the fingers that are down; entries are added on down and removed on up or by
     * releaseAllPointersExcept and cancelAllTrackers.
     */
    protected final PointerQueue mPointerQueue = new PointerQueue();

    /**
     * Trackers are created on first use and never removed, so a pointer id that comes back gets
     * the same tracker, whose state onDownEvent resets.
     */
    private final SparseArray<PointerTracker> mPointerTrackers = new SparseArray<>();
    /**
     * Runs the long-press, repeat, preview-dismiss and multi-tap-end tasks on the main thread;
     * closing() drops all of them at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    private boolean mShowPreview = true;
    private PopupWindow mPreviewPopup;
    private TextView mPreviewText;
    private ImageView mPreviewIcon;
    private PopupWindow mMiniKeyboardPopup;
    private KeyboardTouchView mMiniKeyboard;
    /**
     * The id of the finger whose long press opened the mini keyboard; set in mLongPressTask only
     * when a mini keyboard, not the options popup, became visible.
     */
    private int mMiniKeyboardPointerId;
    private OptionsPopupWindow mOptionsPopup;
    /**
     * Used only on a popup keyboard: the window position its parent showed it at, set in
     * onLongPress.
     */
    private int mPopupX;
    private int mPopupY;

    // Multi-tap: the key tapped last, when, and which of its codes was sent.
    private KeyboardExt.Key mLastTapKey;
    /**
     * mTapCount indexes key.codes; for a key with codes {a, b, c}, taps one, two and three send a,
     * b and c, and a fourth within the interval wraps back to a.
     */
    private long mLastTapTime;
    private int mTapCount;
    /**
     * Kept as fields so that removeCallbacks can cancel exactly the instance that was posted.
     */
    private final Runnable mDismissPreviewTask = this::dismissPreview;
    private final Runnable mMultiTapEndTask = this::endMultiTap;

    public KeyboardTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createGestureDetector also sets mKeys and the slide allowance, so each constructor has
        // to call it.
        mGestureDetector = createGestureDetector(context);
    }

    public KeyboardTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = createGestureDetector(context);
    }

    private GestureDetector createGestureDetector(Context context) {
        // closing() walks the keys, so a view that never got a keyboard has an empty array.
        mKeys = new KeyboardExt.Key[0];
        // Wide enough that lifting the finger on the long-pressed key picks the nearest popup key.
        mMiniKeyboardSlideAllowance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        // The listener overrides only onFling, so the detector reports nothing but swipes to
        // onTouchEvent.
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling counts as a swipe when it travels over half the keyboard's smaller side.
                if (e1 == null || mKeyboardActionListener == null || isPopupKeyboard) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Example: on a 1080 by 600 px keyboard travel is 300; a fling 400 px right and 50
                // px down calls swipeRight, while one 250 px right calls nothing and the touch
                // goes on to the trackers.
                float travel = Math.min(getWidth(), getHeight()) / 2f;
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > travel) {
                    if (dx > 0) mKeyboardActionListener.swipeRight();
                    else mKeyboardActionListener.swipeLeft();
                    return true;
                }
                // Reached when the horizontal test failed; a fling with equal horizontal and
                // vertical travel passes neither test and is no swipe.
                if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > travel) {
                    if (dy > 0) mKeyboardActionListener.swipeDown();
                    else mKeyboardActionListener.swipeUp();
                    return true;
                }
                return false;
            }
        });
        // Long presses are timed by each PointerTracker with Consts.LONGPRESS_TIMEOUT instead.
        detector.setIsLongpressEnabled(false);
        return detector;
    }

    public void setKeyboard(KeyboardExt keyboard) {
        // The preview shows a key from the old array, so it goes before the keys are replaced.
        dismissPreview();
        mKeyboard = keyboard;
        // onDownEvent and onMoveEvent index this array with the index the detector returns, so the
        // detector is given the same array on the next line.
        mKeys = keyboard.getKeys().toArray(new KeyboardExt.Key[0]);
        mKeyDetector.setKeyboard(mKeys, -getPaddingLeft(), -getPaddingTop() + verticalCorrection);
        // Base-view flags marking the keyboard as new and its measurement stale, followed by a new
        // layout and a redraw of every key.
        isKeyboardChanged = true;
        mMeasurementValid = false;
        requestLayout();
        invalidateAllKeys();
    }

    public KeyboardExt getKeyboard() {
        return mKeyboard;
    }

    public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
        mKeyboardActionListener = listener;
    }

    public OnKeyboardActionListener getOnKeyboardActionListener() {
        return mKeyboardActionListener;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        mShowPreview = previewEnabled;
    }

    /**
     * The popup's window position, which generateMiniKeyboardMotionEvent takes off the parent's
     * coordinates.
     */
    public void setPopupOffset(int x, int y) {
        // Window coordinates; generateMiniKeyboardMotionEvent subtracts them, so they must match
        // where the popup was shown.
        mPopupX = x;
        mPopupY = y;
    }

    /**
     * Builds an event in this popup keyboard's coordinates from a point in its parent's.
     */
    public MotionEvent generateMiniKeyboardMotionEvent(int action, int x, int y, long eventTime) {
        // Example: parent at window (0, 1200), popup shown at (100, 1000); the parent point (150,
        // 30) becomes (150 + 0 - 100, 30 + 1200 - 1000) = (50, 230). popupParent must be set
        // before this is called.
        int[] location = new int[2];
        popupParent.getLocationInWindow(location);
        // The event comes from the MotionEvent pool; the callers in this class recycle it after
        // passing it on.
        return MotionEvent.obtain(eventTime, eventTime, action,
                x + location[0] - mPopupX, y + location[1] - mPopupY, 0);
    }

    /**
     * Back closes an open popup keyboard first.
     */
    public boolean handleBack() {
        // Returns true when Back was used up closing a popup, false when the caller should handle
        // it.
        if (mMiniKeyboardVisible || (mOptionsPopup != null && mOptionsPopup.isShowing())) {
            dismissFloatingKeyboards();
            return true;
        }
        return false;
    }

    public void dismissFloatingKeyboards() {
        // Clearing mMiniKeyboard as well makes the forwarding branch of onTouchEvent stop at once.
        if (mMiniKeyboardPopup != null) {
            mMiniKeyboardPopup.dismiss();
            mMiniKeyboardPopup = null;
            mMiniKeyboard = null;
        }
        if (mOptionsPopup != null) {
            mOptionsPopup.dismiss();
            mOptionsPopup = null;
        }
        // Cleared even when no popup was open, so the flag cannot outlive its popup.
        mMiniKeyboardVisible = false;
    }

    @Override
    public void closing() {
        // Removing with a null token drops every pending task on this handler, so no long press,
        // repeat, multi-tap end or preview dismiss fires after closing.
        mHandler.removeCallbacksAndMessages(null);
        // endMultiTap still reports onMultiTapEnded if a sequence was open, since the pending end
        // task was just removed.
        endMultiTap();
        dismissPreview();
        dismissFloatingKeyboards();
        super.closing();
    }

    /**
     * Options key: the options popup; a key with several popup characters: a mini keyboard of
     * them. Returns true when a popup was shown.
     */
    protected boolean onLongPress(KeyboardExt.Key key) {
        // Popups do not nest, and a view without a window token cannot anchor a PopupWindow; false
        // lets the key be sent on lift.
        if (isPopupKeyboard || getWindowToken() == null) return false;
        // The popup is kept in mOptionsPopup so that handleBack and dismissFloatingKeyboards can
        // close it; mMiniKeyboardVisible stays false, so touches are not forwarded to it.
        if (key.codes[0] == -101) {
            mOptionsPopup = new OptionsPopupWindow(key, getContext(), mKeyboardActionListener, this);
            mOptionsPopup.show();
            return true;
        }
        // Returning false makes mLongPressTask clear mKeyAlreadyProcessed, so lifting the finger
        // still sends the key.
        if (key.popupCharacters == null || key.popupCharacters.length() == 0) return false;

        View container = LayoutInflater.from(getContext()).inflate(R.layout.keyboard_popup, null);
        KeyboardTouchView miniKeyboard = container.findViewById(android.R.id.keyboardView);
        miniKeyboard.setIsPopupKeyboard(true);
        miniKeyboard.setPreviewEnabled(false);
        // Set before setKeyboard, which hands the keys to whichever detector is in place at that
        // moment.
        miniKeyboard.mKeyDetector = new MiniKeyboardKeyDetector(mMiniKeyboardSlideAllowance);
        miniKeyboard.setKeyboard(new KeyboardExt(getContext(), "kbd_popup_template.xml", key.popupCharacters,
                -1, getPaddingLeft() + getPaddingRight(), KbdLang.getCurrentLang(getContext()), true));
        // generateMiniKeyboardMotionEvent reads popupParent to map this view's coordinates into
        // the mini keyboard's.
        miniKeyboard.setPopupParent(this);
        miniKeyboard.setOnKeyboardActionListener(new MiniKeyboardListener());
        // AT_MOST with this view's size keeps the popup no larger than the keyboard.
        container.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));

        // Centred over the key, kept inside the keyboard, its bottom on the key's top.
        int[] location = new int[2];
        getLocationInWindow(location);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        // Example: keyboard width 1000, popup width 300, key at x 900 with width 100: 950 - 150 =
        // 800, capped at 1000 - 300 = 700; a key at x 0 gives 50 - 150 = -100, raised to 0.
        int x = Math.max(0, Math.min(key.x + key.width / 2 - width / 2, getWidth() - width)) + location[0];
        int y = key.y + location[1] - height;
        // The same window position the popup is shown at, so events mapped by the mini keyboard
        // line up with its keys.
        miniKeyboard.setPopupOffset(x, y);
        mMiniKeyboardPopup = new PopupWindow(container, width, height);
        mMiniKeyboardPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
        mMiniKeyboard = miniKeyboard;
        mMiniKeyboardVisible = true;

        // A synthetic down at the long-pressed key's centre, in this view's coordinates, so the
        // mini keyboard starts with the popup key under that point pressed before the finger
        // moves.
        MotionEvent down = miniKeyboard.generateMiniKeyboardMotionEvent(MotionEvent.ACTION_DOWN,
                key.x + key.width / 2, key.y + key.height / 2, SystemClock.uptimeMillis());
        miniKeyboard.onTouchEvent(down);
        down.recycle();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // For ACTION_MOVE the index is 0; the move case below reads every pointer itself.
        final int action = me.getActionMasked();
        final long eventTime = me.getEventTime();
        final int index = me.getActionIndex();
        final int id = me.getPointerId(index);
        final int x = (int) me.getX(index);
        final int y = (int) me.getY(index);

        // While a mini keyboard is open the finger that opened it drives the mini keyboard.
        if (mMiniKeyboardVisible && mMiniKeyboard != null) {
            // A negative index means the finger that opened the mini keyboard is not in this
            // event, which is then swallowed.
            int pointerIndex = me.findPointerIndex(mMiniKeyboardPointerId);
            if (pointerIndex < 0) return true;
            // The mini keyboard sees a single finger, so that finger's POINTER_UP becomes its
            // ACTION_UP; other fingers lifting are ignored.
            int miniAction = action == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : action;
            if (action == MotionEvent.ACTION_POINTER_UP && id != mMiniKeyboardPointerId) return true;
            MotionEvent event = mMiniKeyboard.generateMiniKeyboardMotionEvent(miniAction,
                    (int) me.getX(pointerIndex), (int) me.getY(pointerIndex), eventTime);
            mMiniKeyboard.onTouchEvent(event);
            event.recycle();
            // The popup closes when its finger lifts or the gesture is cancelled, whether or not a
            // key was sent.
            if (miniAction == MotionEvent.ACTION_UP || miniAction == MotionEvent.ACTION_CANCEL) {
                dismissFloatingKeyboards();
            }
            return true;
        }

        // Only single-finger events reach the detector; when it reports a swipe, every tracker is
        // cancelled so the key the finger started on is not sent.
        if (me.getPointerCount() == 1 && mGestureDetector.onTouchEvent(me)) {
            mPointerQueue.cancelAllTrackers();
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // ACTION_DOWN and ACTION_POINTER_DOWN are handled alike; the queue ignores a
                // tracker that is already in it.
                PointerTracker tracker = getPointerTracker(id);
                tracker.onDownEvent(x, y, eventTime);
                mPointerQueue.add(tracker);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < me.getPointerCount(); i++) {
                    getPointerTracker(me.getPointerId(i)).onMoveEvent((int) me.getX(i), (int) me.getY(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // A tracker already lifted by releaseAllPointersExcept has a null key, so its
                // onUpEvent sends nothing and remove is a no-op.
                PointerTracker tracker = getPointerTracker(id);
                tracker.onUpEvent(x, y, eventTime);
                mPointerQueue.remove(tracker);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops every finger without sending any key.
                mPointerQueue.cancelAllTrackers();
                break;
        }
        return true;
    }

    private PointerTracker getPointerTracker(int id) {
        PointerTracker tracker = mPointerTrackers.get(id);
        if (tracker == null) {
            tracker = new PointerTracker(id);
            mPointerTrackers.put(id, tracker);
        }
        return tracker;
    }

    /**
     * Multi-tap runs on the 3x4 layout without prediction, for keys carrying several codes.
     */
    private boolean isMultiTapKey(KeyboardExt.Key key) {
        // Example: a key with codes {a, b, c} on the 3x4 layout with T9 off qualifies; a
        // single-code key, or one whose first code is not positive, does not.
        return softKeyboard != null && !softKeyboard.mIsT9Enabled && Consts.Mode.is3x4(softKeyboard.mMode)
                && key.codes.length > 1 && key.codes[0] > 0;
    }

    private void detectAndSendKey(KeyboardExt.Key key, int x, int y, long eventTime, boolean repeated) {
        if (mKeyboardActionListener == null) return;
        // A key with text ends any multi-tap sequence and sends its text instead of codes; no
        // nearby codes are looked up.
        if (key.text != null) {
            endMultiTap();
            mKeyboardActionListener.onText(key.text);
            return;
        }
        int code = key.codes[0];
        // Filled by the detector with the codes of keys near (x, y) and passed along with onKey.
        int[] codes = new int[KeyDetector.MAX_NEARBY_KEYS];
        mKeyDetector.getKeyIndexAndNearbyCodes(x, y, codes);
        if (isMultiTapKey(key)) {
            mHandler.removeCallbacks(mMultiTapEndTask);
            // Same key object and within 800 ms: taps at 0, 500 and 1100 ms send codes 0, 1 and 2;
            // a tap at 2000 ms is 900 ms after the last, so it starts over at code 0.
            if (key == mLastTapKey && eventTime < mLastTapTime + MULTITAP_INTERVAL) {
                // The next tap on the same key replaces the letter typed by the previous one.
                mTapCount = (mTapCount + 1) % key.codes.length;
                softKeyboard.input3x4NoT9NextKeycodeBackspace();
            } else {
                // Ends a sequence on another key first, so onMultiTapEnded for it is reported
                // before onMultiTapStarted for this one.
                endMultiTap();
                mTapCount = 0;
                mKeyboardActionListener.onMultiTapStarted();
            }
            code = key.codes[mTapCount];
            mLastTapKey = key;
            mLastTapTime = eventTime;
            // Reposted on each tap, so the sequence ends 800 ms after the last tap rather than the
            // first.
            mHandler.postDelayed(mMultiTapEndTask, MULTITAP_INTERVAL);
        } else {
            // Any key that is not a multi-tap key ends an open sequence before it is sent.
            endMultiTap();
        }
        mKeyboardActionListener.onKey(code, codes, repeated);
    }

    private void endMultiTap() {
        // onMultiTapEnded is reported only when a sequence was open, and only once, because
        // mLastTapKey is cleared here.
        mHandler.removeCallbacks(mMultiTapEndTask);
        if (mLastTapKey != null) {
            mLastTapKey = null;
            if (mKeyboardActionListener != null) mKeyboardActionListener.onMultiTapEnded();
        }
    }

    private void showPreview(KeyboardExt.Key key) {
        // A dismiss posted when the previous finger lifted would otherwise hide this new preview.
        mHandler.removeCallbacks(mDismissPreviewTask);
        // No preview on a popup keyboard, for the space key, for functional keys, or before the
        // view has a window.
        if (!mShowPreview || isPopupKeyboard || key == null || key.codes[0] == ' '
                || KeyboardTheme.isKeyFunctional(key.codes[0]) || getWindowToken() == null) {
            dismissPreview();
            return;
        }
        // The preview popup is built once and reused; it takes no touches, and clipping is off so
        // it may reach past the window edges.
        if (mPreviewPopup == null) {
            View preview = LayoutInflater.from(getContext()).inflate(R.layout.keyboard_preview, null);
            mPreviewText = preview.findViewById(R.id.key_preview_text);
            mPreviewIcon = preview.findViewById(R.id.key_preview_icon);
            mPreviewPopup = new PopupWindow(preview);
            mPreviewPopup.setTouchable(false);
            mPreviewPopup.setClippingEnabled(false);
        }
        View preview = mPreviewPopup.getContentView();
        // A popupKeysPreview drawable, when set, takes precedence over previewBackground.
        preview.setBackground(popupKeysPreview != null ? popupKeysPreview : previewBackground);
        if (key.label != null) {
            mPreviewText.setVisibility(VISIBLE);
            mPreviewIcon.setVisibility(GONE);
            mPreviewText.setText(key.label);
            mPreviewText.setTextColor(keyPreviewTextColor);
            mPreviewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, previewTextSize);
        } else {
            // iconPreview is preferred, with the key's normal icon as the fallback.
            Drawable icon = key.iconPreview != null ? key.iconPreview : key.icon;
            mPreviewText.setVisibility(GONE);
            mPreviewIcon.setVisibility(VISIBLE);
            mPreviewIcon.setImageDrawable(icon);
        }
        preview.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Example: key 100 by 150 px, previewHeight 0: a label measuring 80 px gives a 100 by 150
        // preview; one measuring 140 px gives width 140 and shifts x left by 20 to stay centred.
        int width = Math.max(preview.getMeasuredWidth(), key.width);
        int height = previewHeight > 0 ? previewHeight : key.height;
        int[] location = new int[2];
        getLocationInWindow(location);
        int x = key.x + location[0] - (width - key.width) / 2;
        int y = key.y + location[1] - height;
        // A preview already on screen is moved and resized instead of being shown a second time.
        if (mPreviewPopup.isShowing()) {
            mPreviewPopup.update(x, y, width, height);
        } else {
            mPreviewPopup.setWidth(width);
            mPreviewPopup.setHeight(height);
            mPreviewPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
        }
    }

    private void dismissPreview() {
        if (mPreviewPopup != null && mPreviewPopup.isShowing()) {
            mPreviewPopup.dismiss();
        }
    }

    /**
     * Forwards the popup mini keyboard's keys to this view's listener and closes the popup.
     */
    private class MiniKeyboardListener implements OnKeyboardActionListener {
        @Override
        public void onKey(int primaryCode, int[] keyCodes, boolean isLongPressed) {
            // The popup closes before the key goes on; the long-press flag is always sent as
            // false.
            dismissFloatingKeyboards();
            mKeyboardActionListener.onKey(primaryCode, keyCodes, false);
        }

        @Override
        public void onText(CharSequence text) {
            dismissFloatingKeyboards();
            mKeyboardActionListener.onText(text);
        }

        @Override
        public void onPress(int primaryCode) {
            // Press and release are forwarded without closing the popup; the empty callbacks below
            // keep the mini keyboard's swipes and multi-tap notices from reaching this view's
            // listener.
            mKeyboardActionListener.onPress(primaryCode);
        }

        @Override
        public void onRelease(int primaryCode) {
            mKeyboardActionListener.onRelease(primaryCode);
        }

        @Override
        public void onMultiTapEnded() {
        }

        @Override
        public void onMultiTapStarted() {
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }
    }

    /**
     * One finger on the keyboard: the key it presses, its timers, and whether its key was already
     * handled (long press, repeat or cancel) so that lifting it sends nothing.
     */
    protected class PointerTracker {
        private final int mPointerId;
        private KeyboardExt.Key mKey;
        /**
         * Tells releaseKey whether mKey is drawn pressed, so onReleased is called once per press.
         */
        private boolean mKeyPressed;
        private int mLastX;
        private int mLastY;
        private boolean mKeyAlreadyProcessed;

        private final Runnable mLongPressTask = new Runnable() {
            @Override
            public void run() {
                if (mKey == null || mKeyAlreadyProcessed) return;
                // Marked first: the long-press handler may release every pointer, this one too.
                mKeyAlreadyProcessed = true;
                if (onLongPress(mKey)) {
                    dismissPreview();
                    // The pointer id is recorded only when a mini keyboard opened; the options
                    // popup leaves it unchanged.
                    if (mMiniKeyboardVisible) mMiniKeyboardPointerId = mPointerId;
                } else {
                    // No popup was shown, so the key is not handled yet and lifting the finger
                    // sends it.
                    mKeyAlreadyProcessed = false;
                }
            }
        };

        private final Runnable mRepeatTask = new Runnable() {
            @Override
            public void run() {
                // Sends at the finger's latest position with the current time, then reposts itself
                // until removed or the key is handled.
                if (mKey == null || mKeyAlreadyProcessed) return;
                detectAndSendKey(mKey, mLastX, mLastY, SystemClock.uptimeMillis(), true);
                mHandler.postDelayed(this, REPEAT_INTERVAL);
            }
        };

        PointerTracker(int pointerId) {
            mPointerId = pointerId;
        }

        boolean isModifier() {
            // A pressed modifier or shift key does not end the other fingers' presses in
            // onDownEvent.
            return mKey != null && (mKey.modifier || mKey.codes[0] == KeyboardExt.KEYCODE_SHIFT);
        }

        void onDownEvent(int x, int y, long eventTime) {
            // Releases any key this tracker still shows pressed from an earlier gesture.
            releaseKey(false);
            mLastX = x;
            mLastY = y;
            mKeyAlreadyProcessed = false;
            // A null buffer asks the detector for the key index only, without nearby codes.
            int keyIndex = mKeyDetector.getKeyIndexAndNearbyCodes(x, y, null);
            mKey = keyIndex == KeyDetector.NOT_A_KEY ? null : mKeys[keyIndex];
            // A new key press ends the presses of the other fingers, unless it is a modifier.
            if (!isModifier()) mPointerQueue.releaseAllPointersExcept(this, eventTime);
            if (mKey == null) return;
            // onPress is reported before the key is drawn pressed or sent.
            if (mKeyboardActionListener != null) mKeyboardActionListener.onPress(mKey.codes[0]);
            pressKey();
            // A repeatable key is sent at once on down and repeated while held, and onUpEvent does
            // not send it again; other keys start the long-press timer and are sent on lift.
            if (mKey.repeatable) {
                detectAndSendKey(mKey, x, y, eventTime, false);
                mHandler.postDelayed(mRepeatTask, REPEAT_START_DELAY);
            } else {
                mHandler.postDelayed(mLongPressTask, Consts.LONGPRESS_TIMEOUT);
            }
        }

        void onMoveEvent(int x, int y) {
            mLastX = x;
            mLastY = y;
            // After a long press or cancel only the position is tracked, so moving the finger
            // changes nothing else.
            if (mKeyAlreadyProcessed) return;
            int keyIndex = mKeyDetector.getKeyIndexAndNearbyCodes(x, y, null);
            KeyboardExt.Key key = keyIndex == KeyDetector.NOT_A_KEY ? null : mKeys[keyIndex];
            if (key == mKey) return;
            // The old key holds the finger until it is further away than the hysteresis distance.
            if (mKey != null && key != null
                    && mKey.squaredDistanceFrom(x, y) < keyHysteresisDistance * keyHysteresisDistance) {
                return;
            }
            // Reached when the finger has left the keys or is at least keyHysteresisDistance from
            // the old key; with a distance of 20 px a finger 15 px away gives 225 < 400 and stays.
            mHandler.removeCallbacks(mLongPressTask);
            mHandler.removeCallbacks(mRepeatTask);
            releaseKey(false);
            mKey = key;
            if (mKey == null) {
                dismissPreview();
                return;
            }
            pressKey();
            // Only down starts repeating, so sliding onto a repeatable key neither repeats nor
            // sets a long-press timer.
            if (!mKey.repeatable) mHandler.postDelayed(mLongPressTask, Consts.LONGPRESS_TIMEOUT);
        }

        void onUpEvent(int x, int y, long eventTime) {
            mHandler.removeCallbacks(mLongPressTask);
            mHandler.removeCallbacks(mRepeatTask);
            // The preview stays visible for 70 ms after the lift instead of closing at once.
            mHandler.postDelayed(mDismissPreviewTask, DELAY_AFTER_PREVIEW);
            KeyboardExt.Key key = mKey;
            // The key is released as lifted inside, and mKey is cleared so that a later up for
            // this tracker sends nothing.
            releaseKey(true);
            mKey = null;
            // A handled key sends neither its code nor onRelease.
            if (key == null || mKeyAlreadyProcessed) return;
            mKeyAlreadyProcessed = true;
            // A repeatable key was already sent on down.
            if (!key.repeatable) detectAndSendKey(key, x, y, eventTime, false);
            if (mKeyboardActionListener != null) mKeyboardActionListener.onRelease(key.codes[0]);
        }

        void onCancelEvent() {
            mHandler.removeCallbacks(mLongPressTask);
            mHandler.removeCallbacks(mRepeatTask);
            dismissPreview();
            releaseKey(false);
            // Marked handled so that a later up or move does nothing; mKey is kept.
            mKeyAlreadyProcessed = true;
        }

        private void pressKey() {
            // Requires mKey to be non-null; every caller checks this first.
            mKey.onPressed();
            mKeyPressed = true;
            invalidateKey(mKey);
            showPreview(mKey);
        }

        private void releaseKey(boolean inside) {
            if (mKeyPressed && mKey != null) {
                mKey.onReleased(inside);
                invalidateKey(mKey);
            }
            mKeyPressed = false;
        }
    }

    /**
     * The fingers on the keyboard, oldest first.
     */
    protected class PointerQueue {
        private final List<PointerTracker> mQueue = new ArrayList<>();

        void add(PointerTracker tracker) {
            // A tracker is kept once even when its down arrives twice.
            if (!mQueue.contains(tracker)) mQueue.add(tracker);
        }

        void remove(PointerTracker tracker) {
            mQueue.remove(tracker);
        }

        /**
         * Lifts every finger but tracker (null: every finger), sending the keys not yet handled.
         */
        public void releaseAllPointersExcept(PointerTracker tracker, long eventTime) {
            // Iterates over a copy because each lifted tracker is removed from mQueue inside the
            // loop.
            for (PointerTracker t : new ArrayList<>(mQueue)) {
                if (t == tracker) continue;
                t.onUpEvent(t.mLastX, t.mLastY, eventTime);
                mQueue.remove(t);
            }
        }

        /**
         * Drops every finger without sending its key.
         */
        public void cancelAllTrackers() {
            // onCancelEvent does not touch the queue, so the live list can be walked and then
            // cleared.
            for (PointerTracker t : mQueue) {
                t.onCancelEvent();
            }
            mQueue.clear();
        }
    }
}
