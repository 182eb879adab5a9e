/*
 * Binds the new_card_mini_bridge_view layout, rooted in a ConstraintLayout, to five typed fields:
 * a constraint Group, a NexaBold text view, an ImageView, a Space and a plain View. inflate
 * creates the tree and hands its root to bind. bind resolves the five ids in field order and
 * builds the holder only when every one is found; otherwise it throws, naming the first absent id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class NewCardMiniBridgeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group newCardViewGroup;

  @NonNull
  public final NexaBold newCardViewHonorPoint;

  @NonNull
  public final ImageView newCardViewIv;

  @NonNull
  public final Space newCardViewSpace;

  @NonNull
  public final View newCardViewStroke;

  private NewCardMiniBridgeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group newCardViewGroup, @NonNull NexaBold newCardViewHonorPoint,
      @NonNull ImageView newCardViewIv, @NonNull Space newCardViewSpace,
      @NonNull View newCardViewStroke) {
    this.rootView = rootView;
    this.newCardViewGroup = newCardViewGroup;
    this.newCardViewHonorPoint = newCardViewHonorPoint;
    this.newCardViewIv = newCardViewIv;
    this.newCardViewSpace = newCardViewSpace;
    this.newCardViewStroke = newCardViewStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCardMiniBridgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCardMiniBridgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true. The manual addView below then attaches
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_card_mini_bridge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCardMiniBridgeViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.new_card_view_group;
      Group newCardViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (newCardViewGroup == null) {
        break missingId;
      }

      id = R.id.new_card_view_honor_point;
      NexaBold newCardViewHonorPoint = ViewBindings.findChildViewById(rootView, id);
      if (newCardViewHonorPoint == null) {
        break missingId;
      }

      id = R.id.new_card_view_iv;
      ImageView newCardViewIv = ViewBindings.findChildViewById(rootView, id);
      if (newCardViewIv == null) {
        break missingId;
      }

      id = R.id.new_card_view_space;
      Space newCardViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (newCardViewSpace == null) {
        break missingId;
      }

      id = R.id.new_card_view_stroke;
      View newCardViewStroke = ViewBindings.findChildViewById(rootView, id);
      if (newCardViewStroke == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all five children were found.
      return new NewCardMiniBridgeViewBinding((ConstraintLayout) rootView, newCardViewGroup,
          newCardViewHonorPoint, newCardViewIv, newCardViewSpace, newCardViewStroke);
    }
    // getResourceName turns the numeric id still held in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
