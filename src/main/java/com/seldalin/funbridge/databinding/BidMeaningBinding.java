/*
 * Holds typed references to the views of the bid_meaning layout so callers reach them without
 * their own lookups. inflate builds the layout and hands its root to bind. bind finds every
 * required child by id and builds the binding only when all of them are present; otherwise it
 * throws, naming the first missing id. The root itself must be a LinearLayout, since bind casts
 * it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Binding of R.layout.bid_meaning, the meaning of a bid shown in the game's right panel (included
 * there as bid_meaning_layout): title, bidder, bid image, point and forcing text, suit lengths and
 * explanation.
 */
public final class BidMeaningBinding implements ViewBinding {
  /**
   * The layout root that getRoot() returns; every other field is a view found inside it.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final NexaRegular bidMeaning;
  @NonNull
  public final ImageView bidMeaningBidImage;
  @NonNull
  public final NexaRegular bidMeaningBy;
  @NonNull
  public final NexaRegular bidMeaningClub;
  @NonNull
  public final NexaRegular bidMeaningDiamond;
  @NonNull
  public final NexaRegular bidMeaningHeart;
  @NonNull
  public final NexaXBold bidMeaningHonneursforcing;
  @NonNull
  public final NexaRegular bidMeaningSpike;
  @NonNull
  public final NexaRegular bidMeaningTitle;
  @NonNull
  public final RelativeLayout bidMeaningTitleLayout;
  /**
   * Found below the root like the others, so it is a child LinearLayout, not the root itself.
   */
  @NonNull
  public final LinearLayout gameRightpanelbidinfo;
  private BidMeaningBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular bidMeaning,
      @NonNull ImageView bidMeaningBidImage,
      @NonNull NexaRegular bidMeaningBy,
      @NonNull NexaRegular bidMeaningClub,
      @NonNull NexaRegular bidMeaningDiamond,
      @NonNull NexaRegular bidMeaningHeart,
      @NonNull NexaXBold bidMeaningHonneursforcing,
      @NonNull NexaRegular bidMeaningSpike,
      @NonNull NexaRegular bidMeaningTitle,
      @NonNull RelativeLayout bidMeaningTitleLayout,
      @NonNull LinearLayout gameRightpanelbidinfo) {
    this.rootView = rootView;
    this.bidMeaning = bidMeaning;
    this.bidMeaningBidImage = bidMeaningBidImage;
    this.bidMeaningBy = bidMeaningBy;
    this.bidMeaningClub = bidMeaningClub;
    this.bidMeaningDiamond = bidMeaningDiamond;
    this.bidMeaningHeart = bidMeaningHeart;
    this.bidMeaningHonneursforcing = bidMeaningHonneursforcing;
    this.bidMeaningSpike = bidMeaningSpike;
    this.bidMeaningTitle = bidMeaningTitle;
    this.bidMeaningTitleLayout = bidMeaningTitleLayout;
    this.gameRightpanelbidinfo = gameRightpanelbidinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BidMeaningBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against; the
    // three-argument form should be used when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BidMeaningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and added by hand when asked, so LayoutParams come
    // from the parent while bind still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.bid_meaning, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BidMeaningBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing;
    // lookups stop at the first missing view.
    missingId: {
      id = R.id.bid_meaning;
      // findChildViewById searches only below the root, so the root's own id never matches.
      NexaRegular bidMeaning = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaning == null) {
        break missingId;
      }

      id = R.id.bid_meaning_bid_image;
      ImageView bidMeaningBidImage = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningBidImage == null) {
        break missingId;
      }

      id = R.id.bid_meaning_by;
      NexaRegular bidMeaningBy = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningBy == null) {
        break missingId;
      }

      id = R.id.bid_meaning_club;
      NexaRegular bidMeaningClub = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningClub == null) {
        break missingId;
      }

      id = R.id.bid_meaning_diamond;
      NexaRegular bidMeaningDiamond = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningDiamond == null) {
        break missingId;
      }

      id = R.id.bid_meaning_heart;
      NexaRegular bidMeaningHeart = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningHeart == null) {
        break missingId;
      }

      id = R.id.bid_meaning_honneursforcing;
      NexaXBold bidMeaningHonneursforcing = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningHonneursforcing == null) {
        break missingId;
      }

      id = R.id.bid_meaning_spike;
      NexaRegular bidMeaningSpike = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningSpike == null) {
        break missingId;
      }

      id = R.id.bid_meaning_title;
      NexaRegular bidMeaningTitle = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningTitle == null) {
        break missingId;
      }

      id = R.id.bid_meaning_title_layout;
      RelativeLayout bidMeaningTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningTitleLayout == null) {
        break missingId;
      }

      id = R.id.game_rightpanelbidinfo;
      LinearLayout gameRightpanelbidinfo = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelbidinfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when every child is found.
      return new BidMeaningBinding((LinearLayout) rootView, bidMeaning, bidMeaningBidImage, bidMeaningBy, bidMeaningClub, bidMeaningDiamond, bidMeaningHeart, bidMeaningHonneursforcing, bidMeaningSpike, bidMeaningTitle, bidMeaningTitleLayout, gameRightpanelbidinfo);
    }
    // getResourceName gives the full package:type/name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
