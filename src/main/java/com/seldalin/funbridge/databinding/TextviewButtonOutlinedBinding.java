/*
 * Wraps a layout whose root is a single NexaBoldButton, so the binding holds only that root.
 * Callers either inflate the layout through this class or wrap a view that is already inflated,
 * and both routes end in bind, which casts the root to NexaBoldButton.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class TextviewButtonOutlinedBinding implements ViewBinding {
  @NonNull
  private final NexaBoldButton rootView;

  private TextviewButtonOutlinedBinding(@NonNull NexaBoldButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NexaBoldButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewButtonOutlinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewButtonOutlinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false keeps the parent's layout params
    // without attaching. The view is added by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.textview_button_outlined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewButtonOutlinedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextviewButtonOutlinedBinding((NexaBoldButton) rootView);
  }
}
