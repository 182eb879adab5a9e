/*
 * Binds the choose_password_dialog layout: a close button, a confirm button, an error text, a main
 * and a second text, and a password input. inflate builds the layout unattached and optionally
 * adds it to a parent before calling bind. bind checks the six children in a fixed order and
 * throws naming the first one absent. Otherwise it returns a holder whose fields never change
 * after construction.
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
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class ChoosePasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * close_button is typed ImageViewButton here, while the mail dialog binds that same id as
   * AppCompatImageView, so the two bindings are not interchangeable.
   */
  @NonNull
  public final ImageViewButton closeButton;

  @NonNull
  public final NexaXButton confirmBtn;

  @NonNull
  public final NexaXBold editTextErrorText;

  @NonNull
  public final NexaRegular mainText;

  /**
   * Required by bind, so any layout for this dialog must include password_edit_zone with this
   * type.
   */
  @NonNull
  public final AccountPasswordEditText passwordEditZone;

  @NonNull
  public final NexaRegular secondText;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ChoosePasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewButton closeButton, @NonNull NexaXButton confirmBtn,
      @NonNull NexaXBold editTextErrorText, @NonNull NexaRegular mainText,
      @NonNull AccountPasswordEditText passwordEditZone, @NonNull NexaRegular secondText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.editTextErrorText = editTextErrorText;
    this.mainText = mainText;
    this.passwordEditZone = passwordEditZone;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach so it returns the layout root; attaching, if any,
    // is done by hand on the next lines.
    View root = inflater.inflate(R.layout.choose_password_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePasswordDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Every lookup is required; with close_button and second_text both missing, only close_button
    // is reported, because it comes first.
    missingId: {
      id = R.id.close_button;
      ImageViewButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      NexaXButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.edit_text_error_text;
      NexaXBold editTextErrorText = ViewBindings.findChildViewById(rootView, id);
      if (editTextErrorText == null) {
        break missingId;
      }

      id = R.id.main_text;
      NexaRegular mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // A null here stops the remaining lookup for second_text.
      id = R.id.password_edit_zone;
      AccountPasswordEditText passwordEditZone = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditZone == null) {
        break missingId;
      }

      id = R.id.second_text;
      NexaRegular secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a LinearLayout.
      return new ChoosePasswordDialogBinding((LinearLayout) rootView, closeButton, confirmBtn,
          editTextErrorText, mainText, passwordEditZone, secondText);
    }
    // After a break, id is the failing lookup; getResourceName turns it into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
