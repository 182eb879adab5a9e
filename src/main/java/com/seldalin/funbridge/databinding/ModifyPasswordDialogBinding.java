/*
 * Binds the modify_password_dialog layout, rooted in a LinearLayout, to its close and confirm
 * buttons, two password fields and a text view. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and pass it to bind. bind resolves the five children by
 * id in a fixed order. The first one missing stops the process with a NullPointerException
 * carrying its resource name.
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
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class ModifyPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewButton closeButton;

  @NonNull
  public final NexaXButton confirmBtn;

  /**
   * The new-password and old-password fields share the same class and differ only by the id they
   * are found under.
   */
  @NonNull
  public final AccountPasswordEditText passwordNewEditZone;

  @NonNull
  public final AccountPasswordEditText passwordOldEditZone;

  @NonNull
  public final NexaRegular secondText;

  private ModifyPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewButton closeButton, @NonNull NexaXButton confirmBtn,
      @NonNull AccountPasswordEditText passwordNewEditZone,
      @NonNull AccountPasswordEditText passwordOldEditZone, @NonNull NexaRegular secondText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.passwordNewEditZone = passwordNewEditZone;
    this.passwordOldEditZone = passwordOldEditZone;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ModifyPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modify_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is assigned before its lookup, so after a break id identifies the child that was not
   * found. When several are missing, only the first in this order is named, starting with
   * close_button.
   */
  @NonNull
  public static ModifyPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      // A view with this id but of another class fails with ClassCastException at this assignment,
      // not with the missing-view exception.
      ImageViewButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      NexaXButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.password_new_edit_zone;
      AccountPasswordEditText passwordNewEditZone = ViewBindings.findChildViewById(rootView, id);
      if (passwordNewEditZone == null) {
        break missingId;
      }

      id = R.id.password_old_edit_zone;
      AccountPasswordEditText passwordOldEditZone = ViewBindings.findChildViewById(rootView, id);
      if (passwordOldEditZone == null) {
        break missingId;
      }

      id = R.id.second_text;
      NexaRegular secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found, so a wrong root
      // class shows up only when no id is missing.
      return new ModifyPasswordDialogBinding((LinearLayout) rootView, closeButton, confirmBtn,
          passwordNewEditZone, passwordOldEditZone, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
