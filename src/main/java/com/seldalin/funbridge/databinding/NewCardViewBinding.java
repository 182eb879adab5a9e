/*
 * Binds the new_card_view layout, a ConstraintLayout holding one ImageView, to a typed holder.
 * inflate builds the tree, and bind finds the image by id or throws a NullPointerException naming
 * it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class NewCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newCardViewIv;

  /**
   * Private, so instances come only from bind, which has already checked that the image is
   * non-null.
   */
  private NewCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView newCardViewIv) {
    this.rootView = rootView;
    this.newCardViewIv = newCardViewIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCardViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.new_card_view_iv;
      ImageView newCardViewIv = ViewBindings.findChildViewById(rootView, id);
      if (newCardViewIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new NewCardViewBinding((ConstraintLayout) rootView, newCardViewIv);
    }
    // With a single required view, the message can only name new_card_view_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
