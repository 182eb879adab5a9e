/*
 * Gives typed access to the holder_deal layout: a ConstraintLayout root and eleven children. These
 * are two Group helpers, two ImageViews, a plain View and six NexaBold views. inflate builds the
 * tree without attaching it and calls bind, which searches under the root for each id in turn.
 * bind passes all eleven views to the private constructor only when none is missing. Callers read
 * the public final fields directly, and each is non-null for the binding's lifetime.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderContract;

  @NonNull
  public final NexaBold holderDeal;

  @NonNull
  public final NexaBold holderDeclarer;

  /**
   * Typed only as View, so no subtype cast is applied and any kind of view with this id is
   * accepted.
   */
  @NonNull
  public final View holderDivider;

  /**
   * Group, a ConstraintLayout helper, is resolved by id like any other child.
   */
  @NonNull
  public final Group holderGroup;

  @NonNull
  public final ImageView holderIcon;

  @NonNull
  public final Group holderInfoGroup;

  @NonNull
  public final NexaBold holderNotPlayed;

  @NonNull
  public final NexaBold holderRank;

  @NonNull
  public final NexaBold holderResult;

  @NonNull
  public final NexaBold holderTrick;

  private HolderDealBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView holderContract,
      @NonNull NexaBold holderDeal, @NonNull NexaBold holderDeclarer, @NonNull View holderDivider,
      @NonNull Group holderGroup, @NonNull ImageView holderIcon, @NonNull Group holderInfoGroup,
      @NonNull NexaBold holderNotPlayed, @NonNull NexaBold holderRank,
      @NonNull NexaBold holderResult, @NonNull NexaBold holderTrick) {
    this.rootView = rootView;
    this.holderContract = holderContract;
    this.holderDeal = holderDeal;
    this.holderDeclarer = holderDeclarer;
    this.holderDivider = holderDivider;
    this.holderGroup = holderGroup;
    this.holderIcon = holderIcon;
    this.holderInfoGroup = holderInfoGroup;
    this.holderNotPlayed = holderNotPlayed;
    this.holderRank = holderRank;
    this.holderResult = holderResult;
    this.holderTrick = holderTrick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the new root instead of the parent; attachment,
    // when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.holder_deal, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Checks run in the alphabetical order of the ids, holder_contract first and holder_trick
      // last. When several views are absent, the error names the earliest in that order.
      id = R.id.holder_contract;
      ImageView holderContract = ViewBindings.findChildViewById(rootView, id);
      if (holderContract == null) {
        break missingId;
      }

      id = R.id.holder_deal;
      NexaBold holderDeal = ViewBindings.findChildViewById(rootView, id);
      if (holderDeal == null) {
        break missingId;
      }

      id = R.id.holder_declarer;
      NexaBold holderDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (holderDeclarer == null) {
        break missingId;
      }

      id = R.id.holder_divider;
      View holderDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderDivider == null) {
        break missingId;
      }

      id = R.id.holder_group;
      Group holderGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderGroup == null) {
        break missingId;
      }

      id = R.id.holder_icon;
      ImageView holderIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderIcon == null) {
        break missingId;
      }

      id = R.id.holder_info_group;
      Group holderInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderInfoGroup == null) {
        break missingId;
      }

      id = R.id.holder_not_played;
      NexaBold holderNotPlayed = ViewBindings.findChildViewById(rootView, id);
      if (holderNotPlayed == null) {
        break missingId;
      }

      id = R.id.holder_rank;
      NexaBold holderRank = ViewBindings.findChildViewById(rootView, id);
      if (holderRank == null) {
        break missingId;
      }

      id = R.id.holder_result;
      NexaBold holderResult = ViewBindings.findChildViewById(rootView, id);
      if (holderResult == null) {
        break missingId;
      }

      id = R.id.holder_trick;
      NexaBold holderTrick = ViewBindings.findChildViewById(rootView, id);
      if (holderTrick == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the root is of another type.
      return new HolderDealBinding((ConstraintLayout) rootView, holderContract, holderDeal,
          holderDeclarer, holderDivider, holderGroup, holderIcon, holderInfoGroup, holderNotPlayed,
          holderRank, holderResult, holderTrick);
    }
    // Example: if only holder_rank is absent, the eight earlier lookups succeed, id is left at
    // R.id.holder_rank, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
