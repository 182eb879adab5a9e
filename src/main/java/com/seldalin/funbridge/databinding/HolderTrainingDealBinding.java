/*
 * Gives typed access to the five required child views of the holder_training_deal layout under a
 * ConstraintLayout root. Either inflate overload creates the tree and passes its root to bind.
 * bind looks up the children in alphabetical order of their ids and returns an instance only when
 * all of them are present; otherwise it throws, naming the first one missing.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderTrainingDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold holderDealTraining;

  @NonNull
  public final View holderDividerTraining;

  @NonNull
  public final ImageView holderIconTraining;

  @NonNull
  public final NexaBold holderRankTraining;

  @NonNull
  public final NexaBold holderResultTraining;

  private HolderTrainingDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold holderDealTraining, @NonNull View holderDividerTraining,
      @NonNull ImageView holderIconTraining, @NonNull NexaBold holderRankTraining,
      @NonNull NexaBold holderResultTraining) {
    this.rootView = rootView;
    this.holderDealTraining = holderDealTraining;
    this.holderDividerTraining = holderDividerTraining;
    this.holderIconTraining = holderIconTraining;
    this.holderRankTraining = holderRankTraining;
    this.holderResultTraining = holderResultTraining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderTrainingDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderTrainingDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.holder_training_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderTrainingDealBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so it names the failing child at a break. If
    // holder_divider_training is absent, the holder_deal_training lookup has already passed, id is
    // R.id.holder_divider_training, and the icon, rank and result lookups never run.
    missingId: {
      id = R.id.holder_deal_training;
      NexaBold holderDealTraining = ViewBindings.findChildViewById(rootView, id);
      if (holderDealTraining == null) {
        break missingId;
      }

      id = R.id.holder_divider_training;
      View holderDividerTraining = ViewBindings.findChildViewById(rootView, id);
      if (holderDividerTraining == null) {
        break missingId;
      }

      id = R.id.holder_icon_training;
      ImageView holderIconTraining = ViewBindings.findChildViewById(rootView, id);
      if (holderIconTraining == null) {
        break missingId;
      }

      id = R.id.holder_rank_training;
      NexaBold holderRankTraining = ViewBindings.findChildViewById(rootView, id);
      if (holderRankTraining == null) {
        break missingId;
      }

      id = R.id.holder_result_training;
      NexaBold holderResultTraining = ViewBindings.findChildViewById(rootView, id);
      if (holderResultTraining == null) {
        break missingId;
      }

      // Only reached with all five views non-null; a root that is not a ConstraintLayout fails the
      // cast.
      return new HolderTrainingDealBinding((ConstraintLayout) rootView, holderDealTraining,
          holderDividerTraining, holderIconTraining, holderRankTraining, holderResultTraining);
    }
    // Gives the message a readable resource name such as package:id/holder_divider_training.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
