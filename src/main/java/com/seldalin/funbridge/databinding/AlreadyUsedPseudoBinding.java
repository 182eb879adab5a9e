/*
 * Binds the already_used_pseudo layout: a LinearLayout root with one required EditText child.
 * Inflating is separate from attaching, and both inflate paths end in bind. Bind throws a
 * NullPointerException naming the missing ID when the EditText is not found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

/**
 * A view binding class for the layout at {@code R.layout.already_used_pseudo}.
 *
 * <p>The binding fields for all IDs are non-null and match those IDs defined in this layout.
 */
public final class AlreadyUsedPseudoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final EditText alreadyUsedPseudoPseudo;

  private AlreadyUsedPseudoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText alreadyUsedPseudoPseudo) {
    this.rootView = rootView;
    this.alreadyUsedPseudoPseudo = alreadyUsedPseudoPseudo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlreadyUsedPseudoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlreadyUsedPseudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; when attachToParent is true, the view is added with
    // addView, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.already_used_pseudo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlreadyUsedPseudoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup leaves id set to already_used_pseudo_pseudo and jumps past the return to the
    // error path.
    missingId: {
      id = R.id.already_used_pseudo_pseudo;
      EditText alreadyUsedPseudoPseudo = ViewBindings.findChildViewById(rootView, id);
      if (alreadyUsedPseudoPseudo == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      return new AlreadyUsedPseudoBinding((LinearLayout) rootView, alreadyUsedPseudoPseudo);
    }
    // The resource name makes the thrown message identify which view is missing rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
