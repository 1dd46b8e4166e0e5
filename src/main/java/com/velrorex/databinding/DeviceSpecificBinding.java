/*
 * Binds the device_specific layout, whose root is itself the only bound view. inflate builds it
 * from R.layout.device_specific, and bind casts that root to FactoryView_V11, exposing it both
 * through getRoot and the DeviceSpecific field.
 */
package com.velrorex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velrorex.R;
import com.velrorex.devicespecific.FactoryView_V11;

public final class DeviceSpecificBinding implements ViewBinding {
  @NonNull
  private final FactoryView_V11 rootView;

  /**
   * Same object as rootView; no child lookup is done.
   */
  @NonNull
  public final FactoryView_V11 DeviceSpecific;

  private DeviceSpecificBinding(@NonNull FactoryView_V11 rootView,
      @NonNull FactoryView_V11 DeviceSpecific) {
    this.rootView = rootView;
    this.DeviceSpecific = DeviceSpecific;
  }

  @Override
  @NonNull
  public FactoryView_V11 getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSpecificBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_specific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSpecificBinding bind(@NonNull View rootView) {
    // This check is needed because no id lookup happens here: casting null succeeds, so without it
    // a binding with null fields would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other type.
    FactoryView_V11 DeviceSpecific = (FactoryView_V11) rootView;

    return new DeviceSpecificBinding((FactoryView_V11) rootView, DeviceSpecific);
  }
}
