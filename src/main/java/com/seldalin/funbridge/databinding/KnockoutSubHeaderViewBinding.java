/*
 * Binds the views of the knockout sub-header layout, whose root is a ConstraintLayout, to typed
 * non-null fields. Callers either inflate the layout, optionally attaching it to a parent, or pass
 * an existing root to bind, and both paths end in bind. bind looks up each required child ID in a
 * fixed order and builds the binding only when all sixteen are found. Otherwise it reports the
 * first missing ID by resource name in a NullPointerException. Fields are assigned once in the
 * private constructor.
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
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

/**
 * Instances come only from bind. The root is the inflated layout's own top view rather than a
 * parent container.
 */
public final class KnockoutSubHeaderViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after a cast, so callers can use ConstraintLayout methods on
   * getRoot without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HistoryAvatarListView knockoutSubHeaderAvatarFriendLayout;

  @NonNull
  public final NexaBold knockoutSubHeaderDealNumberTv;

  @NonNull
  public final BebasNeue knockoutSubHeaderDisqualifiedTv;

  @NonNull
  public final NexaBold knockoutSubHeaderDurationTv;

  @NonNull
  public final NexaBold knockoutSubHeaderFinishTv;

  @NonNull
  public final NexaBold knockoutSubHeaderGiftTv;

  @NonNull
  public final ConstraintLayoutButton knockoutSubHeaderPlay;

  @NonNull
  public final NexaBold knockoutSubHeaderPlayLabel;

  /**
   * Two PriceTagView fields are bound from distinct IDs, and each is required on its own.
   */
  @NonNull
  public final PriceTagView knockoutSubHeaderPlayPrice;

  @NonNull
  public final NexaBold knockoutSubHeaderPlaySecondaryLabel;

  @NonNull
  public final ImageView knockoutSubHeaderPremiumBadge;

  @NonNull
  public final PriceTagView knockoutSubHeaderPrice;

  @NonNull
  public final BebasNeue knockoutSubHeaderSubscribeTv;

  @NonNull
  public final NexaBold knockoutSubHeaderSubscriberCountTv;

  @NonNull
  public final NexaBold knockoutSubHeaderTimeTv;

  @NonNull
  public final NexaRegular knockoutSubHeaderUnregister;

  /**
   * Takes views that bind has already checked for null and stores them without further checks.
   */
  private KnockoutSubHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryAvatarListView knockoutSubHeaderAvatarFriendLayout,
      @NonNull NexaBold knockoutSubHeaderDealNumberTv,
      @NonNull BebasNeue knockoutSubHeaderDisqualifiedTv,
      @NonNull NexaBold knockoutSubHeaderDurationTv, @NonNull NexaBold knockoutSubHeaderFinishTv,
      @NonNull NexaBold knockoutSubHeaderGiftTv,
      @NonNull ConstraintLayoutButton knockoutSubHeaderPlay,
      @NonNull NexaBold knockoutSubHeaderPlayLabel, @NonNull PriceTagView knockoutSubHeaderPlayPrice,
      @NonNull NexaBold knockoutSubHeaderPlaySecondaryLabel,
      @NonNull ImageView knockoutSubHeaderPremiumBadge, @NonNull PriceTagView knockoutSubHeaderPrice,
      @NonNull BebasNeue knockoutSubHeaderSubscribeTv,
      @NonNull NexaBold knockoutSubHeaderSubscriberCountTv,
      @NonNull NexaBold knockoutSubHeaderTimeTv, @NonNull NexaRegular knockoutSubHeaderUnregister) {
    this.rootView = rootView;
    this.knockoutSubHeaderAvatarFriendLayout = knockoutSubHeaderAvatarFriendLayout;
    this.knockoutSubHeaderDealNumberTv = knockoutSubHeaderDealNumberTv;
    this.knockoutSubHeaderDisqualifiedTv = knockoutSubHeaderDisqualifiedTv;
    this.knockoutSubHeaderDurationTv = knockoutSubHeaderDurationTv;
    this.knockoutSubHeaderFinishTv = knockoutSubHeaderFinishTv;
    this.knockoutSubHeaderGiftTv = knockoutSubHeaderGiftTv;
    this.knockoutSubHeaderPlay = knockoutSubHeaderPlay;
    this.knockoutSubHeaderPlayLabel = knockoutSubHeaderPlayLabel;
    this.knockoutSubHeaderPlayPrice = knockoutSubHeaderPlayPrice;
    this.knockoutSubHeaderPlaySecondaryLabel = knockoutSubHeaderPlaySecondaryLabel;
    this.knockoutSubHeaderPremiumBadge = knockoutSubHeaderPremiumBadge;
    this.knockoutSubHeaderPrice = knockoutSubHeaderPrice;
    this.knockoutSubHeaderSubscribeTv = knockoutSubHeaderSubscribeTv;
    this.knockoutSubHeaderSubscriberCountTv = knockoutSubHeaderSubscriberCountTv;
    this.knockoutSubHeaderTimeTv = knockoutSubHeaderTimeTv;
    this.knockoutSubHeaderUnregister = knockoutSubHeaderUnregister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static KnockoutSubHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be given even when attachToParent is false; the inflater then uses it only to
   * create layout parameters for the root.
   */
  @NonNull
  public static KnockoutSubHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so that the call returns the layout's own root rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.knockout_sub_header_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root whether or not it was attached, so the binding's root is never the
    // parent.
    return bind(root);
  }

  @NonNull
  public static KnockoutSubHeaderViewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the failing ID survives the break and reaches the
    // error path.
    int id;
    missingId: {
      // This sequence decides which ID is reported when more than one is absent: only the first
      // missing one appears in the message.
      id = R.id.knockout_sub_header_avatar_friend_layout;
      // The result is cast to the declared view class at assignment, so a view of another type
      // under this ID throws ClassCastException rather than the missing-view error.
      HistoryAvatarListView knockoutSubHeaderAvatarFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderAvatarFriendLayout == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_deal_number_tv;
      NexaBold knockoutSubHeaderDealNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderDealNumberTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_disqualified_tv;
      BebasNeue knockoutSubHeaderDisqualifiedTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderDisqualifiedTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_duration_tv;
      NexaBold knockoutSubHeaderDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderDurationTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_finish_tv;
      NexaBold knockoutSubHeaderFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderFinishTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_gift_tv;
      NexaBold knockoutSubHeaderGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderGiftTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_play;
      ConstraintLayoutButton knockoutSubHeaderPlay = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderPlay == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_play_label;
      NexaBold knockoutSubHeaderPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderPlayLabel == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_play_price;
      PriceTagView knockoutSubHeaderPlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderPlayPrice == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_play_secondary_label;
      NexaBold knockoutSubHeaderPlaySecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderPlaySecondaryLabel == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_premium_badge;
      ImageView knockoutSubHeaderPremiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderPremiumBadge == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_price;
      PriceTagView knockoutSubHeaderPrice = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderPrice == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_subscribe_tv;
      BebasNeue knockoutSubHeaderSubscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderSubscribeTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_subscriber_count_tv;
      NexaBold knockoutSubHeaderSubscriberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderSubscriberCountTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_time_tv;
      NexaBold knockoutSubHeaderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderTimeTv == null) {
        break missingId;
      }

      id = R.id.knockout_sub_header_unregister;
      NexaRegular knockoutSubHeaderUnregister = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSubHeaderUnregister == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException here instead of with the missing-view
      // message.
      return new KnockoutSubHeaderViewBinding((ConstraintLayout) rootView,
          knockoutSubHeaderAvatarFriendLayout, knockoutSubHeaderDealNumberTv,
          knockoutSubHeaderDisqualifiedTv, knockoutSubHeaderDurationTv, knockoutSubHeaderFinishTv,
          knockoutSubHeaderGiftTv, knockoutSubHeaderPlay, knockoutSubHeaderPlayLabel,
          knockoutSubHeaderPlayPrice, knockoutSubHeaderPlaySecondaryLabel,
          knockoutSubHeaderPremiumBadge, knockoutSubHeaderPrice, knockoutSubHeaderSubscribeTv,
          knockoutSubHeaderSubscriberCountTv, knockoutSubHeaderTimeTv, knockoutSubHeaderUnregister);
    }
    // Turns the numeric ID into its resource name for the message; the local variable shares the
    // block label's name but is a separate identifier.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the fixed prefix followed by that resource name, so a layout lacking any required
    // view never produces a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
