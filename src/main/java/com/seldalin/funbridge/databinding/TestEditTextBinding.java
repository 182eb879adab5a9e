/*
 * Binds test_edit_text, a LinearLayout with a TextInputLayout and the TextInputEditText
 * etPassword. Both inflate overloads route through bind, which looks up the edit text first, then
 * its layout, and throws naming the first absent ID. The root is cast to LinearLayout only once
 * both are found.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;

public final class TestEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  private TestEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPassword, @NonNull TextInputLayout etPasswordLayout) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordLayout = etPasswordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root detached, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; attachToParent with a
    // null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.test_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      // Both fields are non-null here; a ClassCastException arises if the layout's root is not a
      // LinearLayout.
      return new TestEditTextBinding((LinearLayout) rootView, etPassword, etPasswordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
