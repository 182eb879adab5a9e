/*
 * Gives typed access to the views of the fragment_daily_home_detail layout: two parallel groups of
 * title, deals, players, score and play button (the Imp and PerPeer fields), plus a separator and
 * a time label. inflate builds the tree and passes its root to bind. bind looks up all twelve
 * views by id and throws a NullPointerException naming the first one missing in lookup order. No
 * view is optional here, so a successful bind leaves no field null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

/**
 * Holds references only and adds no behaviour, so its fields can be used directly once bind
 * returns.
 */
public final class FragmentDailyHomeDetailBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold dailyHomeDetailImpDeals;

  /**
   * Typed as NexaBoldButton rather than NexaBold; if the view with this id has another type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NexaBoldButton dailyHomeDetailImpPlayBtn;

  @NonNull
  public final NexaBold dailyHomeDetailImpPlayers;

  @NonNull
  public final NexaBold dailyHomeDetailImpScore;

  @NonNull
  public final NexaBold dailyHomeDetailImpTitle;

  @NonNull
  public final NexaBold dailyHomeDetailPerPeerDeals;

  @NonNull
  public final NexaBoldButton dailyHomeDetailPerPeerPlayBtn;

  @NonNull
  public final NexaBold dailyHomeDetailPerPeerPlayers;

  @NonNull
  public final NexaBold dailyHomeDetailPerPeerScore;

  @NonNull
  public final NexaBold dailyHomeDetailPerPeerTitle;

  @NonNull
  public final View dailyHomeDetailSeparator;

  @NonNull
  public final NexaBold dailyHomeDetailTime;

  /**
   * Private so only bind creates instances, after it has checked every argument for null.
   */
  private FragmentDailyHomeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold dailyHomeDetailImpDeals,
      @NonNull NexaBoldButton dailyHomeDetailImpPlayBtn,
      @NonNull NexaBold dailyHomeDetailImpPlayers, @NonNull NexaBold dailyHomeDetailImpScore,
      @NonNull NexaBold dailyHomeDetailImpTitle, @NonNull NexaBold dailyHomeDetailPerPeerDeals,
      @NonNull NexaBoldButton dailyHomeDetailPerPeerPlayBtn,
      @NonNull NexaBold dailyHomeDetailPerPeerPlayers,
      @NonNull NexaBold dailyHomeDetailPerPeerScore, @NonNull NexaBold dailyHomeDetailPerPeerTitle,
      @NonNull View dailyHomeDetailSeparator, @NonNull NexaBold dailyHomeDetailTime) {
    this.rootView = rootView;
    this.dailyHomeDetailImpDeals = dailyHomeDetailImpDeals;
    this.dailyHomeDetailImpPlayBtn = dailyHomeDetailImpPlayBtn;
    this.dailyHomeDetailImpPlayers = dailyHomeDetailImpPlayers;
    this.dailyHomeDetailImpScore = dailyHomeDetailImpScore;
    this.dailyHomeDetailImpTitle = dailyHomeDetailImpTitle;
    this.dailyHomeDetailPerPeerDeals = dailyHomeDetailPerPeerDeals;
    this.dailyHomeDetailPerPeerPlayBtn = dailyHomeDetailPerPeerPlayBtn;
    this.dailyHomeDetailPerPeerPlayers = dailyHomeDetailPerPeerPlayers;
    this.dailyHomeDetailPerPeerScore = dailyHomeDetailPerPeerScore;
    this.dailyHomeDetailPerPeerTitle = dailyHomeDetailPerPeerTitle;
    this.dailyHomeDetailSeparator = dailyHomeDetailSeparator;
    this.dailyHomeDetailTime = dailyHomeDetailTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent, which is
    // what bind expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_daily_home_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyHomeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups run in field order and stop at the first failure, so if both imp_title and time were
    // missing, only imp_title would be reported because it is checked first.
    missingId: {
      id = R.id.daily_home_detail_imp_deals;
      NexaBold dailyHomeDetailImpDeals = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailImpDeals == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_imp_play_btn;
      NexaBoldButton dailyHomeDetailImpPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailImpPlayBtn == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_imp_players;
      NexaBold dailyHomeDetailImpPlayers = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailImpPlayers == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_imp_score;
      NexaBold dailyHomeDetailImpScore = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailImpScore == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_imp_title;
      NexaBold dailyHomeDetailImpTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailImpTitle == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_per_peer_deals;
      NexaBold dailyHomeDetailPerPeerDeals = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailPerPeerDeals == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_per_peer_play_btn;
      NexaBoldButton dailyHomeDetailPerPeerPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailPerPeerPlayBtn == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_per_peer_players;
      NexaBold dailyHomeDetailPerPeerPlayers = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailPerPeerPlayers == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_per_peer_score;
      NexaBold dailyHomeDetailPerPeerScore = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailPerPeerScore == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_per_peer_title;
      NexaBold dailyHomeDetailPerPeerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailPerPeerTitle == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_separator;
      View dailyHomeDetailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailSeparator == null) {
        break missingId;
      }

      id = R.id.daily_home_detail_time;
      NexaBold dailyHomeDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (dailyHomeDetailTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDailyHomeDetailBinding((ConstraintLayout) rootView,
          dailyHomeDetailImpDeals, dailyHomeDetailImpPlayBtn, dailyHomeDetailImpPlayers,
          dailyHomeDetailImpScore, dailyHomeDetailImpTitle, dailyHomeDetailPerPeerDeals,
          dailyHomeDetailPerPeerPlayBtn, dailyHomeDetailPerPeerPlayers, dailyHomeDetailPerPeerScore,
          dailyHomeDetailPerPeerTitle, dailyHomeDetailSeparator, dailyHomeDetailTime);
    }
    // Converts the stored id to its resource name; for example a missing separator leaves id equal
    // to R.id.daily_home_detail_separator, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every field of a returned binding non-null, which is what the @NonNull
    // annotations promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
