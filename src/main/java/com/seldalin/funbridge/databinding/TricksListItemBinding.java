/*
 * Holds typed references to the views of the tricks_list_item layout: four CardView cards and four
 * arrow images, RotateLayout wrappers for the east and west cards, a TrickRelativeLayout, a centre
 * point, a separator and a number text. Either inflate overload builds the hierarchy and passes it
 * to bind, which looks up each child by id and hands them all to the private constructor. A caller
 * that already has the inflated view can call bind directly. The fields are final and set once, so
 * the object keeps the views found at bind time.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.viewutils.TrickRelativeLayout;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

/**
 * Every view field is non-null, because bind throws rather than build an object when any of its
 * fourteen lookups fails.
 */
public final class TricksListItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowEast;

  @NonNull
  public final AppCompatImageView arrowNorth;

  @NonNull
  public final AppCompatImageView arrowSouth;

  @NonNull
  public final AppCompatImageView arrowWest;

  @NonNull
  public final CardView cardEast;

  @NonNull
  public final CardView cardNorth;

  @NonNull
  public final CardView cardSouth;

  @NonNull
  public final CardView cardWest;

  @NonNull
  public final View centerPoint;

  /**
   * Only the east and west cards have a RotateLayout wrapper in this binding; the north and south
   * cards have none.
   */
  @NonNull
  public final RotateLayout layoutCardEast;

  @NonNull
  public final RotateLayout layoutCardWest;

  @NonNull
  public final TrickRelativeLayout mainLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final NexaRegular trickNumber;

  private TricksListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrowEast,
      @NonNull AppCompatImageView arrowNorth, @NonNull AppCompatImageView arrowSouth,
      @NonNull AppCompatImageView arrowWest, @NonNull CardView cardEast,
      @NonNull CardView cardNorth, @NonNull CardView cardSouth, @NonNull CardView cardWest,
      @NonNull View centerPoint, @NonNull RotateLayout layoutCardEast,
      @NonNull RotateLayout layoutCardWest, @NonNull TrickRelativeLayout mainLayout,
      @NonNull View separator, @NonNull NexaRegular trickNumber) {
    this.rootView = rootView;
    this.arrowEast = arrowEast;
    this.arrowNorth = arrowNorth;
    this.arrowSouth = arrowSouth;
    this.arrowWest = arrowWest;
    this.cardEast = cardEast;
    this.cardNorth = cardNorth;
    this.cardSouth = cardSouth;
    this.cardWest = cardWest;
    this.centerPoint = centerPoint;
    this.layoutCardEast = layoutCardEast;
    this.layoutCardWest = layoutCardWest;
    this.mainLayout = mainLayout;
    this.separator = separator;
    this.trickNumber = trickNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TricksListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container; use the
    // three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TricksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built for it, and attaching is left to
    // the next step, so inflate returns the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.tricks_list_item, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TricksListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the first: with
      // arrow_north and card_east both gone, the message reports arrow_north.
      id = R.id.arrow_east;
      AppCompatImageView arrowEast = ViewBindings.findChildViewById(rootView, id);
      if (arrowEast == null) {
        break missingId;
      }

      id = R.id.arrow_north;
      AppCompatImageView arrowNorth = ViewBindings.findChildViewById(rootView, id);
      if (arrowNorth == null) {
        break missingId;
      }

      id = R.id.arrow_south;
      AppCompatImageView arrowSouth = ViewBindings.findChildViewById(rootView, id);
      if (arrowSouth == null) {
        break missingId;
      }

      id = R.id.arrow_west;
      AppCompatImageView arrowWest = ViewBindings.findChildViewById(rootView, id);
      if (arrowWest == null) {
        break missingId;
      }

      id = R.id.card_east;
      CardView cardEast = ViewBindings.findChildViewById(rootView, id);
      if (cardEast == null) {
        break missingId;
      }

      id = R.id.card_north;
      CardView cardNorth = ViewBindings.findChildViewById(rootView, id);
      if (cardNorth == null) {
        break missingId;
      }

      id = R.id.card_south;
      CardView cardSouth = ViewBindings.findChildViewById(rootView, id);
      if (cardSouth == null) {
        break missingId;
      }

      id = R.id.card_west;
      CardView cardWest = ViewBindings.findChildViewById(rootView, id);
      if (cardWest == null) {
        break missingId;
      }

      id = R.id.center_point;
      View centerPoint = ViewBindings.findChildViewById(rootView, id);
      if (centerPoint == null) {
        break missingId;
      }

      id = R.id.layout_card_east;
      RotateLayout layoutCardEast = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardEast == null) {
        break missingId;
      }

      id = R.id.layout_card_west;
      RotateLayout layoutCardWest = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardWest == null) {
        break missingId;
      }

      id = R.id.main_layout;
      TrickRelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.trick_number;
      NexaRegular trickNumber = ViewBindings.findChildViewById(rootView, id);
      if (trickNumber == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here even after every lookup has succeeded.
      return new TricksListItemBinding((LinearLayout) rootView, arrowEast, arrowNorth, arrowSouth,
          arrowWest, cardEast, cardNorth, cardSouth, cardWest, centerPoint, layoutCardEast,
          layoutCardWest, mainLayout, separator, trickNumber);
    }
    // Reached only through a break, so id still holds the failed lookup; getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
