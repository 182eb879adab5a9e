package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seldalin.funbridge.R;

/**
 * A view binding class for the include layout at {@code R.layout.account_edit_text}.
 *
 * <p>The binding fields for all IDs are non-null.
 */
public final class AccountEditTextBinding implements ViewBinding {
  /**
   * The root view of this binding. Will be equal to the view this binding was inflated from.
   */
  @NonNull private final View rootView;

  /**
   * These fields are never null once built, because bind throws before construction if any view is
   * missing.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView validityIcon;

  private AccountEditTextBinding(@NonNull View rootView, @NonNull TextInputEditText editText,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView validityIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.icon = icon;
    this.validityIcon = validityIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is needed because a merge-style include has no root of its own. Its views must be
    // attached to an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children are added straight into parent, so the binding's root is the parent
    // and not a new view.
    inflater.inflate(R.layout.account_edit_text, parent);
    // Binding runs against parent, so IDs elsewhere under parent may match first if they are
    // duplicated.
    return bind(parent);
  }

  @NonNull
  public static AccountEditTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets each lookup jump to the shared error path while id still holds the ID
    // that failed.
    missingId: {
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.validity_icon;
      AppCompatImageView validityIcon = ViewBindings.findChildViewById(rootView, id);
      if (validityIcon == null) {
        break missingId;
      }

      return new AccountEditTextBinding(rootView, editText, icon, validityIcon);
    }
    // getResourceName gives a readable name such as package:id/edit_text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
