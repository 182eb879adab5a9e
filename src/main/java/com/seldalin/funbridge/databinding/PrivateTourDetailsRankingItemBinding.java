/*
 * Binds the five views of one ranking row in private_tour_details_ranking_item: an avatar plus
 * text fields for rank, pseudo, result and nbPlayedDeals. inflate creates the row and passes it to
 * bind, which checks each required id in turn and either builds the binding or throws, naming the
 * first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class PrivateTourDetailsRankingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NexaRegular nbPlayedDeals;

  @NonNull
  public final NexaRegular pseudo;

  @NonNull
  public final NexaRegular rank;

  @NonNull
  public final NexaRegular result;

  /**
   * Reached only from bind after all five lookups succeed, so every field is non-null.
   */
  private PrivateTourDetailsRankingItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar, @NonNull NexaRegular nbPlayedDeals, @NonNull NexaRegular pseudo,
      @NonNull NexaRegular rank, @NonNull NexaRegular result) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nbPlayedDeals = nbPlayedDeals;
    this.pseudo = pseudo;
    this.rank = rank;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourDetailsRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourDetailsRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only shapes the root's layout
    // params, and attaching happens in the addView below, which throws NullPointerException when
    // parent is null.
    View root = inflater.inflate(R.layout.private_tour_details_ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTourDetailsRankingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Same single-exit pattern: the first null lookup breaks out with its id still recorded; a row
    // missing rank leaves id at R.id.rank, and result is never looked up.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nb_played_deals;
      NexaRegular nbPlayedDeals = ViewBindings.findChildViewById(rootView, id);
      if (nbPlayedDeals == null) {
        break missingId;
      }

      id = R.id.pseudo;
      NexaRegular pseudo = ViewBindings.findChildViewById(rootView, id);
      if (pseudo == null) {
        break missingId;
      }

      id = R.id.rank;
      NexaRegular rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.result;
      NexaRegular result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new PrivateTourDetailsRankingItemBinding((LinearLayout) rootView, avatar, nbPlayedDeals,
          pseudo, rank, result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
