/*
 * Wraps the amap layout, whose root is a MapView, and gives typed access to that root with no
 * child lookups. Both inflate overloads end in bind, which only checks for null and casts.
 */
package com.seltevo.youni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.seltevo.youni.R;

public final class AmapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  private AmapBinding(@NonNull MapView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so bind gets the MapView root itself, then adds it to parent by hand
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmapBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a binding from being built around a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MapView throws ClassCastException here.
    return new AmapBinding((MapView) rootView);
  }
}
