/*
 * Getter-only contract for keyboard settings: key height, gesture, sound, vibration, auto-dot,
 * autocorrect, auto-capitalization and T9 switches, key tones, a first-launch flag and the current
 * language.
 */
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

	boolean isT9Enabled();
	String  getFirstKeyTone();
	String  getSecondKeyTone();
	boolean isVibrationOn();
	boolean isFirstLaunch();
	KbdLang.Lang getCurrentLang();
}
