package com.velrorex.devicespecific;

import android.inputmethodservice.InputMethodService;

import com.velrorex.voice.VoiceInput;

/**
 * What differs between Android versions; made by the FactoryViewBase the device_specific layout
 * inflates.
 */
public interface DeviceSpecific {

	VoiceInput createVoiceInput(InputMethodService ime);
}
