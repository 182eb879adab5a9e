/*
 * Binds the choose_mail_dialog layout: a title, a main text, a mail input with its error text, a
 * confirm button, a close button and a zone holding the facebookLoginButton view. The flow is the
 * same as for every other binding here: inflate unattached, optionally add to a parent, then bind.
 * bind resolves the eight children in order and throws on the first absent one. The holder's
 * fields never change, so the views reached through it are the same objects for the binding's
 * whole lifetime.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.FacebookCustomLoginButton;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class ChooseMailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView here, while the password dialog binds close_button as
   * ImageViewButton; the same id can carry a different type in each layout.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final NexaXButton confirmBtn;

  /**
   * Required even if it is hidden until an input error occurs, since bind throws when it is
   * absent.
   */
  @NonNull
  public final NexaXBold editTextErrorText;

  @NonNull
  public final FacebookCustomLoginButton facebookLoginButton;

  /**
   * Both loginFacebookZone and facebookLoginButton are required, so a layout variant without that
   * zone cannot be bound by this class.
   */
  @NonNull
  public final LinearLayout loginFacebookZone;

  @NonNull
  public final AccountDialogEditText mailEditText;

  @NonNull
  public final NexaRegular mainText;

  @NonNull
  public final NexaXBold titleText;

  /**
   * Only bind calls this, after all eight lookups succeed.
   */
  private ChooseMailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull NexaXButton confirmBtn,
      @NonNull NexaXBold editTextErrorText, @NonNull FacebookCustomLoginButton facebookLoginButton,
      @NonNull LinearLayout loginFacebookZone, @NonNull AccountDialogEditText mailEditText,
      @NonNull NexaRegular mainText, @NonNull NexaXBold titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmBtn = confirmBtn;
    this.editTextErrorText = editTextErrorText;
    this.facebookLoginButton = facebookLoginButton;
    this.loginFacebookZone = loginFacebookZone;
    this.mailEditText = mailEditText;
    this.mainText = mainText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseMailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseMailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the dialog layout's own view, which bind needs;
    // attaching happens afterwards if requested.
    View root = inflater.inflate(R.layout.choose_mail_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseMailDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run from close_button to title_text; the first null among them stops the rest and is
    // the id reported.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.login_facebook_zone;
      LinearLayout loginFacebookZone = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookZone == null) {
        break missingId;
      }

      // mail_edit_text is found only under rootView, so the same id in another layout on screen
      // cannot be matched instead.
      id = R.id.mail_edit_text;
      AccountDialogEditText mailEditText = ViewBindings.findChildViewById(rootView, id);
      if (mailEditText == null) {
        break missingId;
      }

      id = R.id.main_text;
      NexaRegular mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.title_text;
      NexaXBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog root is not a LinearLayout.
      return new ChooseMailDialogBinding((LinearLayout) rootView, closeButton, confirmBtn,
          editTextErrorText, facebookLoginButton, loginFacebookZone, mailEditText, mainText,
          titleText);
    }
    // id keeps the last id tried, the one that failed, and its resource name, for example one
    // ending in id/mail_edit_text, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
