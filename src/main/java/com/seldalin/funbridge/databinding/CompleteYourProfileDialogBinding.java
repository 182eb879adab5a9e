/*
 * Binds the complete_your_profile_dialog layout: a LinearLayout root with an ImageViewButton, a
 * NexaRegular text view and two NexaXButton views. inflate loads the layout and calls bind. bind
 * looks up the four children by id in order and builds the binding, or throws NullPointerException
 * naming the first one missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class CompleteYourProfileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewButton closeButton;

  @NonNull
  public final NexaRegular mainText;

  @NonNull
  public final NexaXButton negativeBtn;

  @NonNull
  public final NexaXButton positiveBtn;

  private CompleteYourProfileDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewButton closeButton, @NonNull NexaRegular mainText,
      @NonNull NexaXButton negativeBtn, @NonNull NexaXButton positiveBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mainText = mainText;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteYourProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteYourProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true, the root is
    // attached by hand below and a null parent would throw.
    View root = inflater.inflate(R.layout.complete_your_profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteYourProfileDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order close_button, main_text, negative_btn, positive_btn. If both
      // buttons are absent, only negative_btn is reported.
      id = R.id.close_button;
      ImageViewButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.main_text;
      NexaRegular mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      NexaXButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      // The lookup is generic, so a view carrying positive_btn that is not a NexaXButton throws
      // ClassCastException on assignment.
      NexaXButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type throws
      // ClassCastException here.
      return new CompleteYourProfileDialogBinding((LinearLayout) rootView, closeButton, mainText,
          negativeBtn, positiveBtn);
    }
    // id still holds the failed lookup, so the message names that single view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
