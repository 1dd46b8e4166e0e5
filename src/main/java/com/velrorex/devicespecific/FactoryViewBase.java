package com.velrorex.devicespecific;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Root of the device_specific layout; the layout picks the subclass for the running Android
 * version.
 */
public abstract class FactoryViewBase extends View {

	public FactoryViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract DeviceSpecific createDeviceSpecific();
}
