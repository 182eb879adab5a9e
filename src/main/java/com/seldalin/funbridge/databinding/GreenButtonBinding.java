/*
 * Binds the green_button layout, whose root must be a FrameLayout, to its single NexaBoldButton
 * child greenButton. Both inflate overloads end in bind, which builds the binding only after that
 * child is found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class GreenButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NexaBoldButton greenButton;

  private GreenButtonBinding(@NonNull FrameLayout rootView, @NonNull NexaBoldButton greenButton) {
    this.rootView = rootView;
    this.greenButton = greenButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below, so the
    // returned root is the inflated FrameLayout even when attachToParent is true; in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.green_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.green_button;
      NexaBoldButton greenButton = ViewBindings.findChildViewById(rootView, id);
      if (greenButton == null) {
        break missingId;
      }

      // With a single lookup, any failure names green_button; a root that is not a FrameLayout
      // throws ClassCastException on this cast.
      return new GreenButtonBinding((FrameLayout) rootView, greenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
