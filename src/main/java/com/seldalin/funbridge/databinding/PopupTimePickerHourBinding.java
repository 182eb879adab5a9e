/*
 * Binds the popup_time_picker_hour layout, a LinearLayout root holding two NumberPicker widgets
 * found by the ids time_picker_hours and time_picker_minutes. bind looks up the hour picker first,
 * then the minute picker, and only then builds the binding. Nothing here sets the pickers' ranges
 * or values; they keep whatever the layout gives them.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class PopupTimePickerHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker timePickerHours;

  @NonNull
  public final NumberPicker timePickerMinutes;

  private PopupTimePickerHourBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker timePickerHours, @NonNull NumberPicker timePickerMinutes) {
    this.rootView = rootView;
    this.timePickerHours = timePickerHours;
    this.timePickerMinutes = timePickerMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTimePickerHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTimePickerHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; a true attachToParent needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_time_picker_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimePickerHourBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves the absent picker's id; with both
    // pickers missing, the hour picker is the one reported.
    missingId: {
      id = R.id.time_picker_hours;
      NumberPicker timePickerHours = ViewBindings.findChildViewById(rootView, id);
      if (timePickerHours == null) {
        break missingId;
      }

      id = R.id.time_picker_minutes;
      NumberPicker timePickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timePickerMinutes == null) {
        break missingId;
      }

      // Reached only when both pickers exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new PopupTimePickerHourBinding((LinearLayout) rootView, timePickerHours,
          timePickerMinutes);
    }
    // getResourceName gives a name of the form package:id/time_picker_minutes for a missing minute
    // picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
