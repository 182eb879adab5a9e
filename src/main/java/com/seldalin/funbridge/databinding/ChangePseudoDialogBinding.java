/*
 * Binds the change_pseudo_dialog layout, whose root is a LinearLayout, to typed fields for a close
 * button, a confirm button, an error text, a main text and an AccountDialogEditText. inflate
 * creates the tree and delegates to bind, which looks up each child by id. bind builds the holder
 * only when all five children are found. getRoot returns the LinearLayout itself so the caller can
 * place it.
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
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class ChangePseudoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewButton closeButton;

  @NonNull
  public final NexaXButton confirmBtn;

  @NonNull
  public final NexaXBold editTextErrorText;

  @NonNull
  public final NexaRegular mainText;

  @NonNull
  public final AccountDialogEditText pseudoEditText;

  /**
   * Private: instances come only from bind, which guarantees that every argument was found.
   */
  private ChangePseudoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewButton closeButton, @NonNull NexaXButton confirmBtn,
      @NonNull NexaXBold editTextErrorText, @NonNull NexaRegular mainText,
      @NonNull AccountDialogEditText pseudoEditText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.editTextErrorText = editTextErrorText;
    this.mainText = mainText;
    this.pseudoEditText = pseudoEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePseudoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePseudoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens through the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.change_pseudo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePseudoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in order: close_button, confirm_btn, edit_text_error_text, main_text,
    // pseudo_edit_text. The first null breaks out, and id still names that view.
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

      id = R.id.pseudo_edit_text;
      AccountDialogEditText pseudoEditText = ViewBindings.findChildViewById(rootView, id);
      if (pseudoEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ChangePseudoDialogBinding((LinearLayout) rootView, closeButton, confirmBtn,
          editTextErrorText, mainText, pseudoEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the message ends in
    // id/confirm_btn when that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
