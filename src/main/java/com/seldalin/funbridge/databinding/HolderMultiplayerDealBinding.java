/*
 * Binds the holder_multiplayer_deal layout to seven typed child fields under a ConstraintLayout
 * root. Both inflate overloads end in bind, which checks each child in turn before calling the
 * private constructor. A missing child ends construction with a NullPointerException that names
 * its id.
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

public final class HolderMultiplayerDealBinding implements ViewBinding {
  /**
   * The root is fixed at construction and is returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderDealBid;

  @NonNull
  public final NexaBold holderDealDeclarer;

  @NonNull
  public final View holderDealDivider;

  @NonNull
  public final ImageView holderDealIcon;

  @NonNull
  public final NexaBold holderDealResult;

  @NonNull
  public final NexaBold holderDealScore;

  @NonNull
  public final NexaBold holderDealTrick;

  /**
   * Only bind calls this, and only after all seven child lookups succeeded, so no field is ever
   * null.
   */
  private HolderMultiplayerDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderDealBid, @NonNull NexaBold holderDealDeclarer,
      @NonNull View holderDealDivider, @NonNull ImageView holderDealIcon,
      @NonNull NexaBold holderDealResult, @NonNull NexaBold holderDealScore,
      @NonNull NexaBold holderDealTrick) {
    this.rootView = rootView;
    this.holderDealBid = holderDealBid;
    this.holderDealDeclarer = holderDealDeclarer;
    this.holderDealDivider = holderDealDivider;
    this.holderDealIcon = holderDealIcon;
    this.holderDealResult = holderDealResult;
    this.holderDealScore = holderDealScore;
    this.holderDealTrick = holderDealTrick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives the root no parent and does not attach it. The caller decides where the view goes.
   */
  @NonNull
  public static HolderMultiplayerDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMultiplayerDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Adding the view afterwards keeps the returned root as
    // this layout's view instead of the parent.
    View root = inflater.inflate(R.layout.holder_multiplayer_deal, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each child must be of its field's declared type, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static HolderMultiplayerDealBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return and keeps its id for the error message.
    missingId: {
      id = R.id.holder_deal_bid;
      ImageView holderDealBid = ViewBindings.findChildViewById(rootView, id);
      if (holderDealBid == null) {
        break missingId;
      }

      // If both the bid and declarer views are present but the divider is missing, id ends at
      // R.id.holder_deal_divider.
      id = R.id.holder_deal_declarer;
      NexaBold holderDealDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (holderDealDeclarer == null) {
        break missingId;
      }

      id = R.id.holder_deal_divider;
      View holderDealDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderDealDivider == null) {
        break missingId;
      }

      id = R.id.holder_deal_icon;
      ImageView holderDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderDealIcon == null) {
        break missingId;
      }

      id = R.id.holder_deal_result;
      NexaBold holderDealResult = ViewBindings.findChildViewById(rootView, id);
      if (holderDealResult == null) {
        break missingId;
      }

      id = R.id.holder_deal_score;
      NexaBold holderDealScore = ViewBindings.findChildViewById(rootView, id);
      if (holderDealScore == null) {
        break missingId;
      }

      id = R.id.holder_deal_trick;
      NexaBold holderDealTrick = ViewBindings.findChildViewById(rootView, id);
      if (holderDealTrick == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the type that getRoot promises.
      return new HolderMultiplayerDealBinding((ConstraintLayout) rootView, holderDealBid,
          holderDealDeclarer, holderDealDivider, holderDealIcon, holderDealResult, holderDealScore,
          holderDealTrick);
    }
    // Converts the id to its package:type/entry name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
