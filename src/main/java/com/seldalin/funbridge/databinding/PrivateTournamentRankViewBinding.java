/*
 * Holds typed references to the views of the private_tournament_rank_view layout, a
 * MaterialCardView whose children include a RecyclerView and a set of label, header, image and
 * separator views. inflate creates the layout and passes its root to bind, which looks up sixteen
 * children by ID, all of them required. The first missing child aborts binding with a
 * NullPointerException naming its ID, so a caller either gets a holder with every field set or no
 * holder at all. Callers reach the card through getRoot and each child through its public field,
 * with no further lookups.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * No field here is nullable: bind either supplies all sixteen children or throws, so callers never
 * need null checks.
 */
public final class PrivateTournamentRankViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NexaBold privateTournamentRankRankBtn;

  @NonNull
  public final NexaXBold privateTournamentRankRankLabel;

  @NonNull
  public final NexaXBold privateTournamentRankRankValue;

  @NonNull
  public final ConstraintLayout privateTournamentRankRankingHeaderContainer;

  @NonNull
  public final NexaXBold privateTournamentRankRankingHeaderPlayer;

  @NonNull
  public final NexaXBold privateTournamentRankRankingHeaderPlayerDeals;

  @NonNull
  public final NexaXBold privateTournamentRankRankingHeaderRank;

  @NonNull
  public final NexaXBold privateTournamentRankRankingHeaderResult;

  /**
   * bind only locates this list and sets no adapter on it, so whatever rows it shows come from the
   * caller's own setup.
   */
  @NonNull
  public final RecyclerView privateTournamentRankRankingRv;

  @NonNull
  public final View privateTournamentRankRankingSecondSeparator;

  @NonNull
  public final NexaXBold privateTournamentRankResultLabel;

  @NonNull
  public final NexaXBold privateTournamentRankResultValue;

  @NonNull
  public final View privateTournamentRankSeparator2;

  @NonNull
  public final ImageView privateTournamentRankTitleIv;

  @NonNull
  public final View privateTournamentRankTitleSeparator;

  @NonNull
  public final NexaXBold privateTournamentRankTitleTv;

  /**
   * Private so that every instance comes from bind. Arguments arrive in the same order as the
   * lookups run and are stored as given.
   */
  private PrivateTournamentRankViewBinding(@NonNull MaterialCardView rootView,
      @NonNull NexaBold privateTournamentRankRankBtn,
      @NonNull NexaXBold privateTournamentRankRankLabel,
      @NonNull NexaXBold privateTournamentRankRankValue,
      @NonNull ConstraintLayout privateTournamentRankRankingHeaderContainer,
      @NonNull NexaXBold privateTournamentRankRankingHeaderPlayer,
      @NonNull NexaXBold privateTournamentRankRankingHeaderPlayerDeals,
      @NonNull NexaXBold privateTournamentRankRankingHeaderRank,
      @NonNull NexaXBold privateTournamentRankRankingHeaderResult,
      @NonNull RecyclerView privateTournamentRankRankingRv,
      @NonNull View privateTournamentRankRankingSecondSeparator,
      @NonNull NexaXBold privateTournamentRankResultLabel,
      @NonNull NexaXBold privateTournamentRankResultValue,
      @NonNull View privateTournamentRankSeparator2,
      @NonNull ImageView privateTournamentRankTitleIv,
      @NonNull View privateTournamentRankTitleSeparator,
      @NonNull NexaXBold privateTournamentRankTitleTv) {
    this.rootView = rootView;
    this.privateTournamentRankRankBtn = privateTournamentRankRankBtn;
    this.privateTournamentRankRankLabel = privateTournamentRankRankLabel;
    this.privateTournamentRankRankValue = privateTournamentRankRankValue;
    this.privateTournamentRankRankingHeaderContainer = privateTournamentRankRankingHeaderContainer;
    this.privateTournamentRankRankingHeaderPlayer = privateTournamentRankRankingHeaderPlayer;
    this.privateTournamentRankRankingHeaderPlayerDeals = privateTournamentRankRankingHeaderPlayerDeals;
    this.privateTournamentRankRankingHeaderRank = privateTournamentRankRankingHeaderRank;
    this.privateTournamentRankRankingHeaderResult = privateTournamentRankRankingHeaderResult;
    this.privateTournamentRankRankingRv = privateTournamentRankRankingRv;
    this.privateTournamentRankRankingSecondSeparator = privateTournamentRankRankingSecondSeparator;
    this.privateTournamentRankResultLabel = privateTournamentRankResultLabel;
    this.privateTournamentRankResultValue = privateTournamentRankResultValue;
    this.privateTournamentRankSeparator2 = privateTournamentRankSeparator2;
    this.privateTournamentRankTitleIv = privateTournamentRankTitleIv;
    this.privateTournamentRankTitleSeparator = privateTournamentRankTitleSeparator;
    this.privateTournamentRankTitleTv = privateTournamentRankTitleTv;
  }

  /**
   * Returns the card typed as MaterialCardView, narrower than ViewBinding's View, so callers can
   * use card methods without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTournamentRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card is returned detached and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTournamentRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked, which keeps the return value the
    // card itself. attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.private_tournament_rank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTournamentRankViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it holds the ID whose lookup came back null.
    int id;
    missingId: {
      // Each lookup searches under rootView for its ID, in a fixed order. For example, if the
      // header container is absent but the three rank views before it were found, binding stops
      // after four lookups with id equal to R.id.private_tournament_rank_ranking_header_container.
      id = R.id.private_tournament_rank_rank_btn;
      NexaBold privateTournamentRankRankBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankBtn == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_rank_label;
      NexaXBold privateTournamentRankRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankLabel == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_rank_value;
      NexaXBold privateTournamentRankRankValue = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankValue == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_ranking_header_container;
      ConstraintLayout privateTournamentRankRankingHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankingHeaderContainer == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_ranking_header_player;
      NexaXBold privateTournamentRankRankingHeaderPlayer = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankingHeaderPlayer == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_ranking_header_player_deals;
      NexaXBold privateTournamentRankRankingHeaderPlayerDeals = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankingHeaderPlayerDeals == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_ranking_header_rank;
      NexaXBold privateTournamentRankRankingHeaderRank = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankingHeaderRank == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_ranking_header_result;
      NexaXBold privateTournamentRankRankingHeaderResult = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankingHeaderResult == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_ranking_rv;
      // The result type is inferred from this local. A view of another class under this ID
      // therefore fails with ClassCastException at the assignment rather than coming back null.
      RecyclerView privateTournamentRankRankingRv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankingRv == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_ranking_second_separator;
      View privateTournamentRankRankingSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankRankingSecondSeparator == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_result_label;
      NexaXBold privateTournamentRankResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankResultLabel == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_result_value;
      NexaXBold privateTournamentRankResultValue = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankResultValue == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_separator2;
      View privateTournamentRankSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankSeparator2 == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_title_iv;
      ImageView privateTournamentRankTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankTitleIv == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_title_separator;
      View privateTournamentRankTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankTitleSeparator == null) {
        break missingId;
      }

      id = R.id.private_tournament_rank_title_tv;
      NexaXBold privateTournamentRankTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentRankTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new PrivateTournamentRankViewBinding((MaterialCardView) rootView,
          privateTournamentRankRankBtn, privateTournamentRankRankLabel, privateTournamentRankRankValue,
          privateTournamentRankRankingHeaderContainer, privateTournamentRankRankingHeaderPlayer,
          privateTournamentRankRankingHeaderPlayerDeals, privateTournamentRankRankingHeaderRank,
          privateTournamentRankRankingHeaderResult, privateTournamentRankRankingRv,
          privateTournamentRankRankingSecondSeparator, privateTournamentRankResultLabel,
          privateTournamentRankResultValue, privateTournamentRankSeparator2,
          privateTournamentRankTitleIv, privateTournamentRankTitleSeparator,
          privateTournamentRankTitleTv);
    }
    // Only reached through a break. id still holds the failing lookup's ID, which getResourceName
    // converts to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
