/*
 * Binds the pleasewait layout, a RelativeLayout, to its one required child, pleasewait_anim.
 * inflate builds the tree, and bind finds that child or throws a NullPointerException naming it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class PleasewaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries this id.
   */
  @NonNull
  public final View pleasewaitAnim;

  private PleasewaitBinding(@NonNull RelativeLayout rootView, @NonNull View pleasewaitAnim) {
    this.rootView = rootView;
    this.pleasewaitAnim = pleasewaitAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PleasewaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PleasewaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below is called on it directly.
    View root = inflater.inflate(R.layout.pleasewait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PleasewaitBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.pleasewait_anim;
      View pleasewaitAnim = ViewBindings.findChildViewById(rootView, id);
      if (pleasewaitAnim == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new PleasewaitBinding((RelativeLayout) rootView, pleasewaitAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
