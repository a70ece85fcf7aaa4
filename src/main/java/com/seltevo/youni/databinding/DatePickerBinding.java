/*
 * Binds the date_picker layout, whose root is a DateTimePicker, to typed fields without any child
 * lookups. bind checks for null and casts the root, and the public picker field refers to that
 * same root view.
 */
package com.seltevo.youni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.seltevo.youni.R;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final DateTimePicker rootView;

  @NonNull
  public final DateTimePicker picker;

  private DatePickerBinding(@NonNull DateTimePicker rootView, @NonNull DateTimePicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public DateTimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the DateTimePicker itself, then attaches by hand when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a binding from holding a null
    // picker.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // picker and getRoot return the same object; a root that is not a DateTimePicker throws
    // ClassCastException here.
    DateTimePicker picker = (DateTimePicker) rootView;

    return new DatePickerBinding((DateTimePicker) rootView, picker);
  }
}
