/*
 * Binds the change_account_dialog layout, whose root is a LinearLayout, to six children: an
 * ImageViewButton, a NexaXButton, a NexaXBold, a NexaRegularButton, a NexaRegular and an
 * AccountPasswordEditText. Both inflate overloads produce the tree and pass its root to bind. bind
 * resolves the children by id in a fixed order and throws NullPointerException naming the first id
 * it cannot find. The constructor is private, so instances are built only through bind.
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
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class ChangeAccountDialogBinding implements ViewBinding {
  /**
   * bind's final cast requires the layout's root element to be a LinearLayout; any other root
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewButton closeButton;

  @NonNull
  public final NexaXButton confirmBtn;

  @NonNull
  public final NexaXBold editTextErrorText;

  @NonNull
  public final NexaRegularButton forgotPasswordBtn;

  @NonNull
  public final NexaRegular mainText;

  @NonNull
  public final AccountPasswordEditText passwordEditZone;

  private ChangeAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewButton closeButton, @NonNull NexaXButton confirmBtn,
      @NonNull NexaXBold editTextErrorText, @NonNull NexaRegularButton forgotPasswordBtn,
      @NonNull NexaRegular mainText, @NonNull AccountPasswordEditText passwordEditZone) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.editTextErrorText = editTextErrorText;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.mainText = mainText;
    this.passwordEditZone = passwordEditZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes until the
    // caller attaches it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and bind searches it. parent
    // only supplies LayoutParams, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.change_account_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or this addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAccountDialogBinding bind(@NonNull View rootView) {
    // Left holding the id of the lookup that failed, which the code after the block needs to build
    // its message.
    int id;
    // For example, if closeButton and confirmBtn resolve but edit_text_error_text does not, id
    // stays at R.id.edit_text_error_text, the remaining three lookups are skipped, and the
    // exception reports that resource name.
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

      id = R.id.forgot_password_btn;
      NexaRegularButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.main_text;
      NexaRegular mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.password_edit_zone;
      // The generic result is cast to AccountPasswordEditText on assignment, so a view of another
      // class with this id throws ClassCastException instead of reaching the missingId path.
      AccountPasswordEditText passwordEditZone = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditZone == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views, so none of the references passed in is
      // null.
      return new ChangeAccountDialogBinding((LinearLayout) rootView, closeButton, confirmBtn,
          editTextErrorText, forgotPasswordBtn, mainText, passwordEditZone);
    }
    // getResourceName converts the numeric id to its package:type/name string, and throws
    // Resources.NotFoundException if these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
