/*
 * Wraps the myaccount_add_existing_account layout: a LinearLayout holding seven views for login
 * and password entry, server choice, error text and several buttons. inflate builds the tree
 * unattached, attaches it when asked and calls bind, which resolves each view by id in a fixed
 * order. bind returns a binding only when all seven are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class MyaccountAddExistingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id name, confirm_btn, as in MyaccountCreateNewAccountBinding; each binding looks it up
   * only within the tree passed to its own bind.
   */
  @NonNull
  public final NexaXButton confirmBtn;

  @NonNull
  public final NexaXBold editTextErrorText;

  @NonNull
  public final FacebookCustomLoginButton facebookLoginButton;

  @NonNull
  public final NexaRegularButton forgotPasswordBtn;

  @NonNull
  public final AccountDialogEditText loginEditZone;

  @NonNull
  public final AccountPasswordEditText passwordEditZone;

  /**
   * Declared as AppCompatSpinner, so the view under server_chooser must be that class or a
   * subclass, or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner serverChooser;

  private MyaccountAddExistingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton confirmBtn, @NonNull NexaXBold editTextErrorText,
      @NonNull FacebookCustomLoginButton facebookLoginButton,
      @NonNull NexaRegularButton forgotPasswordBtn, @NonNull AccountDialogEditText loginEditZone,
      @NonNull AccountPasswordEditText passwordEditZone, @NonNull AppCompatSpinner serverChooser) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.editTextErrorText = editTextErrorText;
    this.facebookLoginButton = facebookLoginButton;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.loginEditZone = loginEditZone;
    this.passwordEditZone = passwordEditZone;
    this.serverChooser = serverChooser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountAddExistingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must then add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountAddExistingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root layout params matching that parent.
    // addView then attaches it, and with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.myaccount_add_existing_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountAddExistingAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, and a break sends control past the constructor call to
    // the throw. For example, if only server_chooser is absent, six lookups succeed and the
    // message names server_chooser.
    missingId: {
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

      id = R.id.forgot_password_btn;
      NexaRegularButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      id = R.id.login_edit_zone;
      AccountDialogEditText loginEditZone = ViewBindings.findChildViewById(rootView, id);
      if (loginEditZone == null) {
        break missingId;
      }

      id = R.id.password_edit_zone;
      AccountPasswordEditText passwordEditZone = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditZone == null) {
        break missingId;
      }

      id = R.id.server_chooser;
      AppCompatSpinner serverChooser = ViewBindings.findChildViewById(rootView, id);
      if (serverChooser == null) {
        break missingId;
      }

      // The private constructor is reached only here, so a built binding always has all seven
      // references set; a root that is not a LinearLayout throws ClassCastException.
      return new MyaccountAddExistingAccountBinding((LinearLayout) rootView, confirmBtn,
          editTextErrorText, facebookLoginButton, forgotPasswordBtn, loginEditZone,
          passwordEditZone, serverChooser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
