/*
 * Holds the four views of the merge layout bid_view_kt once they have been added into a parent.
 * inflate adds the merged children straight into the parent and binds with the parent as root, so
 * getRoot() returns the caller's own view group. bind fails with the first id it cannot find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeCountAtoutCardView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Binds the merge layout bid_view_kt of game.gamekt.BidView: the bid image, the honor-point label
 * and count card shown instead of it, and the alert marker. The merged views are added straight
 * into the parent, so the parent acts as the root.
 */
public final class BidViewKtBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ktAlertMarker;

  @NonNull
  public final MiniBridgeCountAtoutCardView ktBidViewHonorPointCountCard;

  @NonNull
  public final NexaBold ktBidViewHonorPointTv;

  @NonNull
  public final ImageView ktBidViewImage;

  private BidViewKtBinding(@NonNull View rootView, @NonNull ImageView ktAlertMarker,
      @NonNull MiniBridgeCountAtoutCardView ktBidViewHonorPointCountCard,
      @NonNull NexaBold ktBidViewHonorPointTv, @NonNull ImageView ktBidViewImage) {
    this.rootView = rootView;
    this.ktAlertMarker = ktAlertMarker;
    this.ktBidViewHonorPointCountCard = ktBidViewHonorPointCountCard;
    this.ktBidViewHonorPointTv = ktBidViewHonorPointTv;
    this.ktBidViewImage = ktBidViewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BidViewKtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // A merge layout cannot be inflated without a parent to receive its children, so null is
      // rejected up front.
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches, which a merge layout requires.
    inflater.inflate(R.layout.bid_view_kt, parent);
    // The parent is bound because merge leaves no root of its own. Children the parent already had
    // come first in the search, so they win on any shared id.
    return bind(parent);
  }

  @NonNull
  public static BidViewKtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As in the other bindings, id is set before each lookup so the error can name the view that
      // was missing.
      id = R.id.kt_alert_marker;
      ImageView ktAlertMarker = ViewBindings.findChildViewById(rootView, id);
      if (ktAlertMarker == null) {
        break missingId;
      }

      id = R.id.kt_bid_view_honor_point_count_card;
      MiniBridgeCountAtoutCardView ktBidViewHonorPointCountCard = ViewBindings.findChildViewById(rootView, id);
      if (ktBidViewHonorPointCountCard == null) {
        break missingId;
      }

      id = R.id.kt_bid_view_honor_point_tv;
      NexaBold ktBidViewHonorPointTv = ViewBindings.findChildViewById(rootView, id);
      if (ktBidViewHonorPointTv == null) {
        break missingId;
      }

      id = R.id.kt_bid_view_image;
      ImageView ktBidViewImage = ViewBindings.findChildViewById(rootView, id);
      if (ktBidViewImage == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so any parent type works.
      return new BidViewKtBinding(rootView, ktAlertMarker, ktBidViewHonorPointCountCard,
          ktBidViewHonorPointTv, ktBidViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
