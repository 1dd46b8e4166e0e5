package com.velrorex;

/**
 * Receives input events from the keyboard view.
 */
public interface OnKeyboardActionListener {

    /**
     * Called when the user presses a key. This is sent before the {@link #onKey}
     * is called. For keys that repeat, this is only called once.
     * @param primaryCode the unicode of the key being pressed. If the touch is
     * not on a valid key, the value will be zero.
     */
	void onPress(int primaryCode);

    /**
     * Send a key press to the listener.
     * @param primaryCode this is the key that was pressed
     * @param keyCodes the codes for all the possible alternative keys
     * with the primary code being the first. If the primary key code is
     * a single character such as an alphabet or number or symbol, the alternatives
     * will include other characters that may be on the same key or adjacent keys.
     * These codes are useful to correct for accidental presses of a key adjacent to
     * the intended key.
     */
	void onKey(int primaryCode, int[] keyCodes, boolean isLongPressed);

    /**
     * Sends a sequence of characters to the listener.
     */
	void onText(CharSequence text);
	
	/**
	 * Customized functions
	 */
	void onMultiTapEnded ();
	void onMultiTapStarted ();
	
	void onRelease(int primaryCode);
	/**
	 * The swipe callbacks carry no key code, so the receiver decides what each direction does.
	 */
	void swipeUp();
	void onCancel();
	void swipeRight();
	void swipeLeft();
	void swipeDown();
}
