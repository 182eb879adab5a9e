/*
 * Holds typed references to every identified child of the holder_pair_tour layout, whose root is a
 * CardView, so callers reach them without repeated lookups. Instances come only from inflate or
 * bind. inflate builds the view tree from R.layout.holder_pair_tour and hands its root to bind.
 * bind looks up each of the eighteen child ids in a fixed order and passes the results to the
 * private constructor. If any lookup returns null, bind throws instead of returning, so a
 * constructed binding never holds a missing view.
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
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

/**
 * Implements ViewBinding and narrows the return type of getRoot to CardView, so callers get the
 * card without a cast.
 */
public final class HolderPairTourBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the same object bind received, cast to CardView,
   * not a separate child.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is final and assigned once in the constructor. Because bind checks
   * each lookup first, none of them is null on a constructed binding.
   */
  @NonNull
  public final Barrier holderPairTourBarrier;

  @NonNull
  public final NexaBoldButton holderPairTourButton;

  @NonNull
  public final NexaRegular holderPairTourButtonSub;

  @NonNull
  public final NexaBold holderPairTourDate;

  @NonNull
  public final ImageView holderPairTourDateIcon;

  @NonNull
  public final NexaBold holderPairTourDealCount;

  @NonNull
  public final ImageView holderPairTourDealIcon;

  @NonNull
  public final View holderPairTourHeader;

  @NonNull
  public final ImageView holderPairTourLapIcon;

  @NonNull
  public final NexaBold holderPairTourLapNumber;

  @NonNull
  public final PriceTagView holderPairTourPrice;

  @NonNull
  public final Space holderPairTourSpace;

  @NonNull
  public final BebasNeue holderPairTourState;

  @NonNull
  public final NexaBold holderPairTourSubscribers;

  @NonNull
  public final ImageView holderPairTourSubscribersIcon;

  @NonNull
  public final NexaBold holderPairTourTitle;

  @NonNull
  public final ImageView holderPairTourTitleIcon;

  @NonNull
  public final Space holderPairTourTitleSpace;

  /**
   * Private so that every instance passes through bind, which has already rejected null for each
   * argument. The constructor only stores the references and does no checking of its own.
   */
  private HolderPairTourBinding(@NonNull CardView rootView, @NonNull Barrier holderPairTourBarrier,
      @NonNull NexaBoldButton holderPairTourButton, @NonNull NexaRegular holderPairTourButtonSub,
      @NonNull NexaBold holderPairTourDate, @NonNull ImageView holderPairTourDateIcon,
      @NonNull NexaBold holderPairTourDealCount, @NonNull ImageView holderPairTourDealIcon,
      @NonNull View holderPairTourHeader, @NonNull ImageView holderPairTourLapIcon,
      @NonNull NexaBold holderPairTourLapNumber, @NonNull PriceTagView holderPairTourPrice,
      @NonNull Space holderPairTourSpace, @NonNull BebasNeue holderPairTourState,
      @NonNull NexaBold holderPairTourSubscribers, @NonNull ImageView holderPairTourSubscribersIcon,
      @NonNull NexaBold holderPairTourTitle, @NonNull ImageView holderPairTourTitleIcon,
      @NonNull Space holderPairTourTitleSpace) {
    this.rootView = rootView;
    this.holderPairTourBarrier = holderPairTourBarrier;
    this.holderPairTourButton = holderPairTourButton;
    this.holderPairTourButtonSub = holderPairTourButtonSub;
    this.holderPairTourDate = holderPairTourDate;
    this.holderPairTourDateIcon = holderPairTourDateIcon;
    this.holderPairTourDealCount = holderPairTourDealCount;
    this.holderPairTourDealIcon = holderPairTourDealIcon;
    this.holderPairTourHeader = holderPairTourHeader;
    this.holderPairTourLapIcon = holderPairTourLapIcon;
    this.holderPairTourLapNumber = holderPairTourLapNumber;
    this.holderPairTourPrice = holderPairTourPrice;
    this.holderPairTourSpace = holderPairTourSpace;
    this.holderPairTourState = holderPairTourState;
    this.holderPairTourSubscribers = holderPairTourSubscribers;
    this.holderPairTourSubscribersIcon = holderPairTourSubscribersIcon;
    this.holderPairTourTitle = holderPairTourTitle;
    this.holderPairTourTitleIcon = holderPairTourTitleIcon;
    this.holderPairTourTitleSpace = holderPairTourTitleSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The inflater has no parent from which to build
   * layout params for the root, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static HolderPairTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   * With false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static HolderPairTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When inflate attaches to a non-null parent, it returns
    // the parent rather than the new root, and bind needs the inflated CardView. Passing parent
    // still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.holder_pair_tour, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root pointing at the inflated card for both values
      // of attachToParent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CardView whose subtree holds every id looked up below. Nothing is
   * inflated here, so bind also works on a view that was inflated elsewhere, such as a recycled
   * holder view.
   */
  @NonNull
  public static HolderPairTourBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block is the single failure exit. Each id is assigned just before its lookup, so
    // when a null breaks out, id still names the view that failed. For example, if the date view
    // is absent, the barrier, button and button-sub lookups succeed, the fourth returns null, and
    // the exception reports the date id.
    missingId: {
      id = R.id.holder_pair_tour_barrier;
      Barrier holderPairTourBarrier = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourBarrier == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_button;
      NexaBoldButton holderPairTourButton = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourButton == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_button_sub;
      NexaRegular holderPairTourButtonSub = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourButtonSub == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_date;
      NexaBold holderPairTourDate = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourDate == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_date_icon;
      ImageView holderPairTourDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourDateIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_deal_count;
      NexaBold holderPairTourDealCount = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourDealCount == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_deal_icon;
      ImageView holderPairTourDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourDealIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_header;
      View holderPairTourHeader = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourHeader == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_lap_icon;
      ImageView holderPairTourLapIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourLapIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_lap_number;
      NexaBold holderPairTourLapNumber = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourLapNumber == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_price;
      PriceTagView holderPairTourPrice = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourPrice == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_space;
      Space holderPairTourSpace = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourSpace == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_state;
      BebasNeue holderPairTourState = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourState == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_subscribers;
      NexaBold holderPairTourSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourSubscribers == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_subscribers_icon;
      ImageView holderPairTourSubscribersIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourSubscribersIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_title;
      NexaBold holderPairTourTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourTitle == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_title_icon;
      ImageView holderPairTourTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourTitleIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_tour_title_space;
      Space holderPairTourTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (holderPairTourTitleSpace == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. If rootView is not a CardView, this cast
      // throws ClassCastException, which is a different failure from a missing child.
      return new HolderPairTourBinding((CardView) rootView, holderPairTourBarrier,
          holderPairTourButton, holderPairTourButtonSub, holderPairTourDate, holderPairTourDateIcon,
          holderPairTourDealCount, holderPairTourDealIcon, holderPairTourHeader,
          holderPairTourLapIcon, holderPairTourLapNumber, holderPairTourPrice, holderPairTourSpace,
          holderPairTourState, holderPairTourSubscribers, holderPairTourSubscribersIcon,
          holderPairTourTitle, holderPairTourTitleIcon, holderPairTourTitleSpace);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise made by bind and by
    // both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
