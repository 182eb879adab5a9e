/*
 * Binds an included account_pwd_edit_text layout: inflate adds the layout's views straight into
 * the caller's parent and then hands that parent to bind. Bind looks up the edit text, its layout
 * and the icon by ID, in that order, and builds the binding only when all three are found. Because
 * the parent is what gets bound, getRoot returns the caller's own container rather than a newly
 * inflated view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;

/**
 * A view binding class for the include layout at {@code R.layout.account_pwd_edit_text}.
 *
 * <p>The binding fields for all IDs are non-null.
 */
public final class AccountPwdEditTextBinding implements ViewBinding {
  /**
   * The root view of this binding. Will be equal to the view this binding was inflated from.
   */
  @NonNull private final View rootView;

  @NonNull
  public final RobotoLightEditText editText;

  @NonNull
  public final TextInputLayout editTextLayout;

  @NonNull
  public final AppCompatImageView icon;

  private AccountPwdEditTextBinding(@NonNull View rootView,
      @NonNull RobotoLightEditText editText, @NonNull TextInputLayout editTextLayout,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPwdEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked even though it is annotated non-null, because it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, so bind
    // can then find them by searching the parent.
    inflater.inflate(R.layout.account_pwd_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static AccountPwdEditTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing;
    // reaching the return means all three were found.
    missingId: {
      id = R.id.edit_text;
      RobotoLightEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      TextInputLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new AccountPwdEditTextBinding(rootView, editText, editTextLayout, icon);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
