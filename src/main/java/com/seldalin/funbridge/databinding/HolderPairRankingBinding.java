/*
 * Gives typed, final references to the six child views of the holder_pair_ranking layout. The
 * inflate overloads inflate that layout without attaching it and hand its root to bind. bind
 * checks each id in turn and either returns a binding built by the private constructor or throws a
 * NullPointerException naming the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderPairRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HistoryAvatarView holderPairRankingAvatar1;

  @NonNull
  public final HistoryAvatarView holderPairRankingAvatar2;

  @NonNull
  public final NexaBold holderPairRankingPoint;

  @NonNull
  public final NexaBold holderPairRankingPosition;

  @NonNull
  public final NexaBold holderPairRankingPseudos;

  @NonNull
  public final NexaBold holderPairRankingResult;

  /**
   * Only bind calls this, after checking all six views for null, so every public field of a
   * constructed binding is non-null.
   */
  private HolderPairRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryAvatarView holderPairRankingAvatar1,
      @NonNull HistoryAvatarView holderPairRankingAvatar2,
      @NonNull NexaBold holderPairRankingPoint, @NonNull NexaBold holderPairRankingPosition,
      @NonNull NexaBold holderPairRankingPseudos, @NonNull NexaBold holderPairRankingResult) {
    this.rootView = rootView;
    this.holderPairRankingAvatar1 = holderPairRankingAvatar1;
    this.holderPairRankingAvatar2 = holderPairRankingAvatar2;
    this.holderPairRankingPoint = holderPairRankingPoint;
    this.holderPairRankingPosition = holderPairRankingPosition;
    this.holderPairRankingPseudos = holderPairRankingPseudos;
    this.holderPairRankingResult = holderPairRankingResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPairRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPairRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root itself is returned while still getting
    // layout params from parent. When attachToParent is true, parent must not be null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.holder_pair_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPairRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the failed lookup. For instance, a missing pseudos view stops the
    // search with id set to R.id.holder_pair_ranking_pseudos, and result is never looked up.
    missingId: {
      id = R.id.holder_pair_ranking_avatar1;
      // A view found with this id but of a class other than HistoryAvatarView fails with
      // ClassCastException at this assignment, not with the missing-view error.
      HistoryAvatarView holderPairRankingAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairRankingAvatar1 == null) {
        break missingId;
      }

      id = R.id.holder_pair_ranking_avatar2;
      HistoryAvatarView holderPairRankingAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairRankingAvatar2 == null) {
        break missingId;
      }

      id = R.id.holder_pair_ranking_point;
      NexaBold holderPairRankingPoint = ViewBindings.findChildViewById(rootView, id);
      if (holderPairRankingPoint == null) {
        break missingId;
      }

      id = R.id.holder_pair_ranking_position;
      NexaBold holderPairRankingPosition = ViewBindings.findChildViewById(rootView, id);
      if (holderPairRankingPosition == null) {
        break missingId;
      }

      id = R.id.holder_pair_ranking_pseudos;
      NexaBold holderPairRankingPseudos = ViewBindings.findChildViewById(rootView, id);
      if (holderPairRankingPseudos == null) {
        break missingId;
      }

      id = R.id.holder_pair_ranking_result;
      NexaBold holderPairRankingResult = ViewBindings.findChildViewById(rootView, id);
      if (holderPairRankingResult == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new HolderPairRankingBinding((ConstraintLayout) rootView, holderPairRankingAvatar1,
          holderPairRankingAvatar2, holderPairRankingPoint, holderPairRankingPosition,
          holderPairRankingPseudos, holderPairRankingResult);
    }
    // The resource name, in package:type/entry form, makes the thrown message readable. It names
    // only the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
