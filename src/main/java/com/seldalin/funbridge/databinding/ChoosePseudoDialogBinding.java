/*
 * Gives typed access to six views of the layout R.layout.choose_pseudo_dialog, whose root must be
 * a LinearLayout. Both inflate methods create the view tree and then hand it to bind; callers that
 * already hold an inflated tree call bind directly. bind either returns an object whose six view
 * fields are all non-null, or throws, so no partly filled instance exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.FacebookCustomLoginButton;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChoosePseudoDialogBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final ImageViewButton closeButton;

  @NotNull
  public final NexaXButton confirmBtn;

  @NotNull
  public final NexaXBold editTextErrorText;

  @NotNull
  public final FacebookCustomLoginButton facebookLoginButton;

  @NotNull
  public final NexaRegular mainText;

  @NotNull
  public final AccountDialogEditText pseudoEditText;

  /**
   * Private, so every instance comes from bind after each view has passed its null check.
   */
  private ChoosePseudoDialogBinding(@NotNull LinearLayout rootView,
      @NotNull ImageViewButton closeButton, @NotNull NexaXButton confirmBtn,
      @NotNull NexaXBold editTextErrorText, @NotNull FacebookCustomLoginButton facebookLoginButton,
      @NotNull NexaRegular mainText, @NotNull AccountDialogEditText pseudoEditText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.editTextErrorText = editTextErrorText;
    this.facebookLoginButton = facebookLoginButton;
    this.mainText = mainText;
    this.pseudoEditText = pseudoEditText;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ChoosePseudoDialogBinding inflate(@NotNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the new root is left detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ChoosePseudoDialogBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root while still taking
    // layout params from parent; attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.choose_pseudo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ChoosePseudoDialogBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first view not
    // found; if confirm_btn were absent, close_button passes and the message names confirm_btn.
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

      id = R.id.facebook_login_button;
      FacebookCustomLoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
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

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new ChoosePseudoDialogBinding((LinearLayout) rootView, closeButton, confirmBtn,
          editTextErrorText, facebookLoginButton, mainText, pseudoEditText);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
