/*
 * Gives typed, final references to the twenty-three child views of the holder_pair_tour_archive
 * layout, whose root is a CardView. Both inflate overloads inflate that layout without letting
 * LayoutInflater attach it and pass the root to bind. bind resolves each id in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names it. Otherwise
 * it builds the binding through the private constructor. The binding holds no other state, and
 * getRoot returns the CardView for the caller to place.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderPairTourArchiveBinding implements ViewBinding {
  /**
   * Root CardView of the layout, private and reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as plain View because bind looks it up as View, so any view class with this id satisfies
   * the lookup.
   */
  @NonNull
  public final View holderPairTourArchiveBackground;

  @NonNull
  public final NexaBold holderPairTourArchiveDate;

  @NonNull
  public final ImageView holderPairTourArchiveDateIcon;

  @NonNull
  public final NexaBold holderPairTourArchiveDealCount;

  @NonNull
  public final ImageView holderPairTourArchiveDealIcon;

  /**
   * Also a plain View, so subclass methods are not available on it without a cast.
   */
  @NonNull
  public final View holderPairTourArchiveHeader;

  @NonNull
  public final ImageView holderPairTourArchiveIcon;

  @NonNull
  public final ImageView holderPairTourArchiveLapIcon;

  @NonNull
  public final NexaBold holderPairTourArchiveLapNumber;

  @NonNull
  public final NexaXBold holderPairTourArchivePoint;

  @NonNull
  public final NexaXBold holderPairTourArchivePointLabel;

  @NonNull
  public final PriceTagView holderPairTourArchivePrice;

  @NonNull
  public final NexaXBold holderPairTourArchiveRank;

  @NonNull
  public final NexaXBold holderPairTourArchiveRankLabel;

  @NonNull
  public final NexaXBold holderPairTourArchiveResult;

  @NonNull
  public final NexaXBold holderPairTourArchiveResultLabel;

  @NonNull
  public final BebasNeue holderPairTourArchiveState;

  @NonNull
  public final NexaBold holderPairTourArchiveSubscribers;

  @NonNull
  public final ImageView holderPairTourArchiveSubscribersIcon;

  @NonNull
  public final NexaBold holderPairTourArchiveTitle;

  /**
   * Barrier is a ConstraintLayout helper that positions against other views and draws nothing. It
   * is still required, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier holderPairTourArchiveTitleBarrier;

  @NonNull
  public final ImageView holderPairTourArchiveTitleIcon;

  /**
   * android.widget.Space only takes up room. Like the barrier, it must exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final Space holderPairTourArchiveTitleSpace;

  /**
   * Private so bind is the only caller. It assigns without checks and depends on bind having
   * verified all twenty-three views.
   */
  private HolderPairTourArchiveBinding(@NonNull CardView rootView,
      @NonNull View holderPairTourArchiveBackground,
      @NonNull NexaBold holderPairTourArchiveDate,
      @NonNull ImageView holderPairTourArchiveDateIcon,
      @NonNull NexaBold holderPairTourArchiveDealCount,
      @NonNull ImageView holderPairTourArchiveDealIcon, @NonNull View holderPairTourArchiveHeader,
      @NonNull ImageView holderPairTourArchiveIcon,
      @NonNull ImageView holderPairTourArchiveLapIcon,
      @NonNull NexaBold holderPairTourArchiveLapNumber,
      @NonNull NexaXBold holderPairTourArchivePoint,
      @NonNull NexaXBold holderPairTourArchivePointLabel,
      @NonNull PriceTagView holderPairTourArchivePrice, @NonNull NexaXBold holderPairTourArchiveRank,
      @NonNull NexaXBold holderPairTourArchiveRankLabel,
      @NonNull NexaXBold holderPairTourArchiveResult,
      @NonNull NexaXBold holderPairTourArchiveResultLabel,
      @NonNull BebasNeue holderPairTourArchiveState,
      @NonNull NexaBold holderPairTourArchiveSubscribers,
      @NonNull ImageView holderPairTourArchiveSubscribersIcon,
      @NonNull NexaBold holderPairTourArchiveTitle,
      @NonNull Barrier holderPairTourArchiveTitleBarrier,
      @NonNull ImageView holderPairTourArchiveTitleIcon,
      @NonNull Space holderPairTourArchiveTitleSpace) {
    this.rootView = rootView;
    this.holderPairTourArchiveBackground = holderPairTourArchiveBackground;
    this.holderPairTourArchiveDate = holderPairTourArchiveDate;
    this.holderPairTourArchiveDateIcon = holderPairTourArchiveDateIcon;
    this.holderPairTourArchiveDealCount = holderPairTourArchiveDealCount;
    this.holderPairTourArchiveDealIcon = holderPairTourArchiveDealIcon;
    this.holderPairTourArchiveHeader = holderPairTourArchiveHeader;
    this.holderPairTourArchiveIcon = holderPairTourArchiveIcon;
    this.holderPairTourArchiveLapIcon = holderPairTourArchiveLapIcon;
    this.holderPairTourArchiveLapNumber = holderPairTourArchiveLapNumber;
    this.holderPairTourArchivePoint = holderPairTourArchivePoint;
    this.holderPairTourArchivePointLabel = holderPairTourArchivePointLabel;
    this.holderPairTourArchivePrice = holderPairTourArchivePrice;
    this.holderPairTourArchiveRank = holderPairTourArchiveRank;
    this.holderPairTourArchiveRankLabel = holderPairTourArchiveRankLabel;
    this.holderPairTourArchiveResult = holderPairTourArchiveResult;
    this.holderPairTourArchiveResultLabel = holderPairTourArchiveResultLabel;
    this.holderPairTourArchiveState = holderPairTourArchiveState;
    this.holderPairTourArchiveSubscribers = holderPairTourArchiveSubscribers;
    this.holderPairTourArchiveSubscribersIcon = holderPairTourArchiveSubscribersIcon;
    this.holderPairTourArchiveTitle = holderPairTourArchiveTitle;
    this.holderPairTourArchiveTitleBarrier = holderPairTourArchiveTitleBarrier;
    this.holderPairTourArchiveTitleIcon = holderPairTourArchiveTitleIcon;
    this.holderPairTourArchiveTitleSpace = holderPairTourArchiveTitleSpace;
  }

  /**
   * Returns the CardView that bind cast from the root it was given.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent: the root's layout params are not generated from any parent, and the view is left
   * unattached for the caller to add.
   */
  @NonNull
  public static HolderPairTourArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPairTourArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // itself instead of parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.holder_pair_tour_archive, parent, false);
    if (attachToParent) {
      // Manual attach. A null parent with attachToParent true throws NullPointerException here,
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any inflated tree whose root is a CardView with all twenty-three ids below it. The
   * root itself is not matched by the lookups.
   */
  @NonNull
  public static HolderPairTourArchiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id holding the id just tried. Example:
    // background, date and date_icon are found but deal_count is missing, so id stays
    // R.id.holder_pair_tour_archive_deal_count and the remaining nineteen lookups are skipped.
    missingId: {
      id = R.id.holder_pair_tour_archive_background;
      // The generic return is cast to the declared type at each assignment. A view with the right
      // id but the wrong class therefore raises ClassCastException instead of the missing-view
      // error.
      View holderPairTourArchiveBackground = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveBackground == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_date;
      NexaBold holderPairTourArchiveDate = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveDate == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_date_icon;
      ImageView holderPairTourArchiveDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveDateIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_deal_count;
      NexaBold holderPairTourArchiveDealCount = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveDealCount == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_deal_icon;
      ImageView holderPairTourArchiveDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveDealIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_header;
      View holderPairTourArchiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveHeader == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_icon;
      ImageView holderPairTourArchiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_lap_icon;
      ImageView holderPairTourArchiveLapIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveLapIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_lap_number;
      NexaBold holderPairTourArchiveLapNumber = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveLapNumber == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_point;
      NexaXBold holderPairTourArchivePoint = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchivePoint == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_point_label;
      NexaXBold holderPairTourArchivePointLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchivePointLabel == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_price;
      // The view with this id must be a PriceTagView or a subclass of it for this assignment to
      // pass.
      PriceTagView holderPairTourArchivePrice = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchivePrice == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_rank;
      NexaXBold holderPairTourArchiveRank = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveRank == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_rank_label;
      NexaXBold holderPairTourArchiveRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveRankLabel == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_result;
      NexaXBold holderPairTourArchiveResult = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveResult == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_result_label;
      NexaXBold holderPairTourArchiveResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveResultLabel == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_state;
      // Same rule for BebasNeue: the view with this id has to be that class or a subclass of it.
      BebasNeue holderPairTourArchiveState = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveState == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_subscribers;
      NexaBold holderPairTourArchiveSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveSubscribers == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_subscribers_icon;
      ImageView holderPairTourArchiveSubscribersIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveSubscribersIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_title;
      NexaBold holderPairTourArchiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveTitle == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_title_barrier;
      // The barrier is looked up like any other view and is just as required.
      Barrier holderPairTourArchiveTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveTitleBarrier == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_title_icon;
      ImageView holderPairTourArchiveTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveTitleIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_archive_title_space;
      Space holderPairTourArchiveTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourArchiveTitleSpace == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The root is cast to CardView, which
      // throws ClassCastException if the layout root is of another class. Arguments must follow
      // the parameter order: several share a type, so a swap would still compile.
      return new HolderPairTourArchiveBinding((CardView) rootView,
          holderPairTourArchiveBackground, holderPairTourArchiveDate,
          holderPairTourArchiveDateIcon, holderPairTourArchiveDealCount,
          holderPairTourArchiveDealIcon, holderPairTourArchiveHeader, holderPairTourArchiveIcon,
          holderPairTourArchiveLapIcon, holderPairTourArchiveLapNumber, holderPairTourArchivePoint,
          holderPairTourArchivePointLabel, holderPairTourArchivePrice, holderPairTourArchiveRank,
          holderPairTourArchiveRankLabel, holderPairTourArchiveResult,
          holderPairTourArchiveResultLabel, holderPairTourArchiveState,
          holderPairTourArchiveSubscribers, holderPairTourArchiveSubscribersIcon,
          holderPairTourArchiveTitle, holderPairTourArchiveTitleBarrier,
          holderPairTourArchiveTitleIcon, holderPairTourArchiveTitleSpace);
    }
    // getResourceName yields package:type/entry, giving a message ending in
    // id/holder_pair_tour_archive_deal_count for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers never receive a partly bound
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
