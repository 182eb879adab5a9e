/*
 * Wraps the myaccount_create_new_account layout, a LinearLayout with eight views. They cover
 * entering an email, a pseudo and a password, choosing a server, showing two error texts, and
 * confirming or using the Facebook button. Both inflate overloads end in bind, which resolves the
 * views by id one after another. Either every view is found and the private constructor stores
 * them, or a NullPointerException names the first absent id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.FacebookCustomLoginButton;
import com.seldalin.funbridge.viewutils.edittext.AccountDialogEditText;
import com.seldalin.funbridge.viewutils.edittext.AccountPasswordEditText;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class MyaccountCreateNewAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton confirmBtn;

  @NonNull
  public final FacebookCustomLoginButton facebookLoginButton;

  /**
   * mailEditZone and pseudoEditZone share the AccountDialogEditText type and differ only by their
   * ids, mail_edit_zone and pseudo_edit_zone.
   */
  @NonNull
  public final AccountDialogEditText mailEditZone;

  /**
   * Each of the mail and pseudo fields has its own error text view, unlike the single
   * edit_text_error_text in MyaccountAddExistingAccountBinding.
   */
  @NonNull
  public final NexaXBold mailErrorText;

  @NonNull
  public final AccountPasswordEditText passwordEditZone;

  @NonNull
  public final AccountDialogEditText pseudoEditZone;

  @NonNull
  public final NexaXBold pseudoErrorText;

  @NonNull
  public final AppCompatSpinner serverChooser;

  private MyaccountCreateNewAccountBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton confirmBtn, @NonNull FacebookCustomLoginButton facebookLoginButton,
      @NonNull AccountDialogEditText mailEditZone, @NonNull NexaXBold mailErrorText,
      @NonNull AccountPasswordEditText passwordEditZone,
      @NonNull AccountDialogEditText pseudoEditZone, @NonNull NexaXBold pseudoErrorText,
      @NonNull AppCompatSpinner serverChooser) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.facebookLoginButton = facebookLoginButton;
    this.mailEditZone = mailEditZone;
    this.mailErrorText = mailErrorText;
    this.passwordEditZone = passwordEditZone;
    this.pseudoEditZone = pseudoEditZone;
    this.pseudoErrorText = pseudoErrorText;
    this.serverChooser = serverChooser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountCreateNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is never taken
    // on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountCreateNewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below instead of by the inflater, so the same root view is
    // both attached and bound; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.myaccount_create_new_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountCreateNewAccountBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order from confirm_btn to server_chooser. The first null
    // breaks out with id still set to the view being sought, for example mail_error_text if the
    // mail edit view exists but its error text does not.
    missingId: {
      id = R.id.confirm_btn;
      NexaXButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      FacebookCustomLoginButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.mail_edit_zone;
      AccountDialogEditText mailEditZone = ViewBindings.findChildViewById(rootView, id);
      if (mailEditZone == null) {
        break missingId;
      }

      id = R.id.mail_error_text;
      NexaXBold mailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (mailErrorText == null) {
        break missingId;
      }

      id = R.id.password_edit_zone;
      AccountPasswordEditText passwordEditZone = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditZone == null) {
        break missingId;
      }

      id = R.id.pseudo_edit_zone;
      AccountDialogEditText pseudoEditZone = ViewBindings.findChildViewById(rootView, id);
      if (pseudoEditZone == null) {
        break missingId;
      }

      id = R.id.pseudo_error_text;
      NexaXBold pseudoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (pseudoErrorText == null) {
        break missingId;
      }

      id = R.id.server_chooser;
      AppCompatSpinner serverChooser = ViewBindings.findChildViewById(rootView, id);
      if (serverChooser == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups returned null; the cast requires the bound
      // root to be a LinearLayout.
      return new MyaccountCreateNewAccountBinding((LinearLayout) rootView, confirmBtn,
          facebookLoginButton, mailEditZone, mailErrorText, passwordEditZone, pseudoEditZone,
          pseudoErrorText, serverChooser);
    }
    // id still holds the failing lookup's value here, and getResourceName turns it into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
