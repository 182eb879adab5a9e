/*
 * Wraps the is_that_your_account_dialog layout, rooted in a LinearLayout, and holds its two text
 * views and two NexaXButton buttons. The inflate overloads inflate the layout, optionally attach
 * it to a parent and pass the root to bind. bind looks each child up by id and either constructs
 * the binding or throws with the name of the first missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class IsThatYourAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular mainText;

  @NonNull
  public final NexaXButton negativeBtn;

  @NonNull
  public final NexaXButton positiveBtn;

  @NonNull
  public final NexaXBold secondText;

  private IsThatYourAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular mainText, @NonNull NexaXButton negativeBtn,
      @NonNull NexaXButton positiveBtn, @NonNull NexaXBold secondText) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the root to, so callers need no further cast.
    return rootView;
  }

  @NonNull
  public static IsThatYourAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsThatYourAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached only through the addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.is_that_your_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsThatYourAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is main_text, negative_btn, positive_btn, second_text; if both buttons are missing,
    // only negative_btn is named, because the first break ends the search.
    missingId: {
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
      NexaXButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.second_text;
      NexaXBold secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even though every
      // child was found.
      return new IsThatYourAccountDialogBinding((LinearLayout) rootView, mainText, negativeBtn,
          positiveBtn, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
