package com.velrorex.config;

import com.velrorex.Consts;
import com.velrorex.langs.KbdLang;

/**
 * Interface for getting easy access to user settings
 */
public interface KeyboardConfiguration{
	Consts.KeyHeight getKeyHeight();
	boolean          isGesturesOn();

	boolean isTrGesturesOn();
	float   getSoundVolume();
	boolean isAutoDot();
	boolean isAutoCorrection();
	boolean isAutoCapOn();

	/**
	 * The method name is spelled this way in the interface, so every implementation must use the
	 * same spelling.
	 */
	boolean isT9Enalbed();
	String  getFirstKeyTone();
	String  getSecondKeyTone();
	boolean isVibrationOn();
	boolean isFirstLaunch();
	KbdLang.Lang getCurrentLang();
}
