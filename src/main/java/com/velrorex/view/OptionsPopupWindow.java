/*
 * Shows a small keyboard, built from an options template, in a popup beside a key of the parent
 * keyboard view, and relays its events. The full constructor inflates the layout and builds the
 * keyboard, sets up the mini view, and has setWindow compute the popup's position and size. It
 * then presses the mini view at the key's centre with a synthetic touch. Choosing a key stores a
 * mapped code as the default action key for the current orientation, closes the parent's floating
 * keyboards, refreshes its popup container key, and forwards the key to the listener.
 */
package com.velrorex.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupWindow;

import com.velrorex.KeyboardTouchView;
import com.velrorex.OnKeyboardActionListener;
import com.velrorex.R;
import com.velrorex.keyDetectors.MiniKeyboardKeyDetector;
import com.velrorex.keyboardExt.KeyboardExt;
import com.velrorex.langs.KbdLang;
import com.velrorex.langs.KbdLang.Lang;
import com.velrorex.utils.HardwareUtil;
import com.velrorex.utils.IUserKeyboardPrefs;
import com.velrorex.utils.UserKeyboardPrefs;

import timber.log.Timber;

public class OptionsPopupWindow implements OnKeyboardActionListener 
{

	private Context context;
	private View keyboardContainer;
	private PopupWindow window;
	private KeyboardTouchView miniKeyboard;
	private KeyboardExt keyboard;
	private LayoutInflater inflater;
	private OnKeyboardActionListener listener;
	private View parent;
	/**
	 * Screen coordinates computed by setWindow and used by both show and setPopupOffset.
	 */
	private int adjustedX;
	private int adjustedY;
	/**
	 * Key the popup opens over; its position and size drive placement and the synthetic touch.
	 */
	private KeyboardExt.Key popupKey;
	/**
	 * Read at construction; decides which preference onKey writes.
	 */
	private int screenOrientation;
	
	/**
	 * Only the prefs and a bare PopupWindow are created here; parent, listener and keyboard stay
	 * unset.
	 */
	public OptionsPopupWindow(Context context) {
		userKeyboardPrefs = new UserKeyboardPrefs(context);
		window = new PopupWindow(context);
	}

	public OptionsPopupWindow(KeyboardExt.Key optionsKey, Context context, OnKeyboardActionListener listener, View parent) 
	{
		this.context = context;
		this.parent = parent;
		popupKey = optionsKey;
		this.listener = listener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		userKeyboardPrefs = new UserKeyboardPrefs(context);
		// initUi must run first because setUi uses the container, keyboard and mini view that it
		// creates.
		initUi();
		setUi();
		screenOrientation = HardwareUtil.getScrOrientation(this.context);
	}
		
	private void initUi() {

		keyboardContainer = inflater.inflate(R.layout.keyboard_popup, null);
		Lang language = KbdLang.getCurrentLang(context);
        keyboard = new KeyboardExt(context, "options_popup_template.xml", language, true);
        miniKeyboard = keyboardContainer.findViewById(android.R.id.keyboardView);
		window = new PopupWindow(keyboardContainer);
	}

	private void setUi() {	
		miniKeyboard.setIsPopupKeyboard(true);
		miniKeyboard.setPreviewEnabled(false);
		miniKeyboard.mKeyDetector = new MiniKeyboardKeyDetector(miniKeyboard.mMiniKeyboardSlideAllowance);
		miniKeyboard.setKeyboard(keyboard);
		miniKeyboard.setPopupParent(parent);
		// Runs after setKeyboard, so the container is measured with the keyboard already attached.
		setWindow();
		miniKeyboard.setOnKeyboardActionListener(this);
		miniKeyboard.invalidateAllKeys();
		long eventTime = System.currentTimeMillis();
		// Synthetic press at the key's centre: a key at x 100 with width 60 gives x 130. The event
		// is recycled after dispatch.
		MotionEvent downEvent = miniKeyboard.generateMiniKeyboardMotionEvent(
				MotionEvent.ACTION_DOWN, popupKey.x + (popupKey.width / 2),
				popupKey.y + (popupKey.height / 2), eventTime);
		miniKeyboard.onTouchEvent(downEvent);
		downEvent.recycle();
	}
	
	private void setWindow() {
		int measureSpecWidth = MeasureSpec.makeMeasureSpec(parent.getWidth(),
				MeasureSpec.AT_MOST);
		int measureSpecHeight = MeasureSpec.makeMeasureSpec(parent.getHeight(),
				MeasureSpec.AT_MOST);
		
		keyboardContainer.measure(measureSpecWidth, measureSpecHeight);
		
		int windowLocation[] = { 0, 0 };
		// The parent's offset in its window is added to the key's coordinates below.
		parent.getLocationInWindow(windowLocation);

		// Left edge is aligned with the key. Y places the popup above the key by subtracting its
		// measured height and bottom padding.
		int popupX = popupKey.x + windowLocation[0]
				- miniKeyboard.getPaddingLeft();
		int popupY = popupKey.y + windowLocation[1] + parent.getPaddingTop()
				- miniKeyboard.getMeasuredHeight()
				- miniKeyboard.getPaddingBottom();
		adjustedX = popupX;
		// If the popup would overflow the right side, it is right-aligned to the key instead. With
		// parent 1080, popup 400, key x 900, width 100 and zero offsets and padding, 900 > 680
		// gives x = 900 - 400 + 100 = 600.
		if (popupX > (parent.getMeasuredWidth() - miniKeyboard.getMeasuredWidth())) {
			popupX = popupKey.x + windowLocation[0] - miniKeyboard.getMeasuredWidth();
			popupX += popupKey.width;
			popupX += miniKeyboard.getPaddingRight();
			adjustedX = popupX;
		}
		// A negative x is clamped to 0 in adjustedX only.
		if (popupX < 0) adjustedX = 0;
		adjustedY = popupY;

		Timber.i("Dimensions of keyboardContainer: "
				+ "width - " + keyboardContainer.getWidth() + " height - "
				+ keyboardContainer.getHeight());

		// Passes the mini view the same coordinates that show uses.
		miniKeyboard.setPopupOffset(adjustedX, adjustedY);
		
		window.setWidth(keyboardContainer.getMeasuredWidth());
		window.setHeight(keyboardContainer.getMeasuredHeight());
	}

	public boolean isShowing() {
		return window.isShowing();
	}

	public void show() {
		// With NO_GRAVITY the coordinates count from the top-left.
		window.showAtLocation(parent, Gravity.NO_GRAVITY, adjustedX, adjustedY);
	}

	public void dismiss() {
		window.dismiss();
	}

	@Override
	public void onPress(int primaryCode) {
		listener.onPress(primaryCode);
	}

	@Override
	public void onRelease(int primaryCode) {
		listener.onRelease(primaryCode);
	}

	private final IUserKeyboardPrefs userKeyboardPrefs;
	
	@Override
	public void onKey(int primaryCode, int[] keyCodes, boolean isLongPressed) {
		
		int defKey = getDefOptionsKey(primaryCode);

		// Landscape writes the landscape preference; any other orientation writes the default one.
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			userKeyboardPrefs.setDefaultLandscapeActionKey(defKey);
		} else {
			userKeyboardPrefs.setDefaultActionKey(defKey);
		} 

		((KeyboardTouchView)parent).dismissFloatingKeyboards();
		((KeyboardTouchView)parent).getSoftKeyboard().updatePopupContainerKey();
		
		// Always forwarded as not long-pressed.
		listener.onKey(primaryCode, keyCodes, false);
	}

	@Override
	public void onText(CharSequence text) 
	{
		((KeyboardTouchView)parent).dismissFloatingKeyboards();		
		listener.onText(text);
	}

	/**
	 * Codes -3001, -3002 and -3003 all map to -3002, -3000 maps to -3001, and any other code is
	 * returned unchanged.
	 */
	private static int getDefOptionsKey(int primaryCode) 
	{		

		switch(primaryCode)
		{
		case -3003:
		case -3002:
		case -3001:		
			return -3002;
		case -3000:
			return -3001;
		}
		
		return primaryCode;
	}
	
	/**
	 * Cancel, swipe and multi-tap callbacks do nothing and are not forwarded.
	 */
	@Override
	public void onCancel() {

	}

	@Override
	public void swipeLeft() {

	}

	@Override
	public void swipeRight() {

	}

	@Override
	public void swipeDown() {

	}

	@Override
	public void swipeUp() {

	}

	@Override
	public void onMultiTapStarted() {

	}

	@Override
	public void onMultiTapEnded() {

	}

}
