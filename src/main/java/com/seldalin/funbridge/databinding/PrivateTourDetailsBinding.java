/*
 * Binds the private_tour_details layout to typed fields, resolving them once from the inflated
 * root. Either inflate overload inflates the layout and passes the root to bind. bind can also be
 * called on an existing tree. bind fails on the first missing required view. Six views (the button
 * container, its shadow, the guideline, the play button and its two texts) are optional and may be
 * null on a returned binding. Callers need to null-check those six but can use the rest directly.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.MediumButtonView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.privatetournaments.PrivateTournamentDescriptionView;
import com.seldalin.funbridge.viewutils.privatetournaments.PrivateTournamentDetailSubHeaderView;
import com.seldalin.funbridge.viewutils.privatetournaments.PrivateTournamentRankView;
import com.seldalin.funbridge.viewutils.result.CommentView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.tournament.TournamentResultView;

public final class PrivateTourDetailsBinding implements ViewBinding {
  /**
   * Root of the tree, obtained by casting the view given to bind; a root that is not a
   * ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout privateTourDetailBtnContainer;

  @Nullable
  public final View privateTourDetailBtnShadow;

  @NonNull
  public final CommentView privateTourDetailChatroom;

  @NonNull
  public final PrivateTournamentDescriptionView privateTourDetailDescription;

  /**
   * A Guideline only positions constraints; like the other nullable fields it is stored even when
   * absent.
   */
  @Nullable
  public final Guideline privateTourDetailGuideline;

  @NonNull
  public final HeaderView privateTourDetailHeader;

  /**
   * The play button and both of its texts are all optional, and each is looked up independently.
   * One can be present while another is null, so each needs its own check.
   */
  @Nullable
  public final LinearLayoutButton privateTourDetailPlayBtn;

  @Nullable
  public final NexaBold privateTourDetailPlayBtnMainText;

  @Nullable
  public final NexaBold privateTourDetailPlayBtnSecondaryText;

  @NonNull
  public final PrivateTournamentRankView privateTourDetailRank;

  @NonNull
  public final TournamentResultView privateTourDetailResult;

  @NonNull
  public final ConstraintLayout privateTourDetailShare;

  @NonNull
  public final NexaBoldButton privateTourDetailShareBtn;

  @NonNull
  public final NexaBold privateTourDetailShareInfo;

  @NonNull
  public final View privateTourDetailShareSeparator;

  @NonNull
  public final ImageView privateTourDetailShareTitleIv;

  @NonNull
  public final NexaXBold privateTourDetailShareTitleTv;

  @NonNull
  public final PrivateTournamentDetailSubHeaderView privateTourDetailSubHeader;

  @NonNull
  public final MediumButtonView privateTourDetailUpdate;

  /**
   * Private, so instances exist only through bind; no argument is checked here.
   */
  private PrivateTourDetailsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout privateTourDetailBtnContainer,
      @Nullable View privateTourDetailBtnShadow, @NonNull CommentView privateTourDetailChatroom,
      @NonNull PrivateTournamentDescriptionView privateTourDetailDescription,
      @Nullable Guideline privateTourDetailGuideline, @NonNull HeaderView privateTourDetailHeader,
      @Nullable LinearLayoutButton privateTourDetailPlayBtn,
      @Nullable NexaBold privateTourDetailPlayBtnMainText,
      @Nullable NexaBold privateTourDetailPlayBtnSecondaryText,
      @NonNull PrivateTournamentRankView privateTourDetailRank,
      @NonNull TournamentResultView privateTourDetailResult,
      @NonNull ConstraintLayout privateTourDetailShare,
      @NonNull NexaBoldButton privateTourDetailShareBtn, @NonNull NexaBold privateTourDetailShareInfo,
      @NonNull View privateTourDetailShareSeparator, @NonNull ImageView privateTourDetailShareTitleIv,
      @NonNull NexaXBold privateTourDetailShareTitleTv,
      @NonNull PrivateTournamentDetailSubHeaderView privateTourDetailSubHeader,
      @NonNull MediumButtonView privateTourDetailUpdate) {
    this.rootView = rootView;
    this.privateTourDetailBtnContainer = privateTourDetailBtnContainer;
    this.privateTourDetailBtnShadow = privateTourDetailBtnShadow;
    this.privateTourDetailChatroom = privateTourDetailChatroom;
    this.privateTourDetailDescription = privateTourDetailDescription;
    this.privateTourDetailGuideline = privateTourDetailGuideline;
    this.privateTourDetailHeader = privateTourDetailHeader;
    this.privateTourDetailPlayBtn = privateTourDetailPlayBtn;
    this.privateTourDetailPlayBtnMainText = privateTourDetailPlayBtnMainText;
    this.privateTourDetailPlayBtnSecondaryText = privateTourDetailPlayBtnSecondaryText;
    this.privateTourDetailRank = privateTourDetailRank;
    this.privateTourDetailResult = privateTourDetailResult;
    this.privateTourDetailShare = privateTourDetailShare;
    this.privateTourDetailShareBtn = privateTourDetailShareBtn;
    this.privateTourDetailShareInfo = privateTourDetailShareInfo;
    this.privateTourDetailShareSeparator = privateTourDetailShareSeparator;
    this.privateTourDetailShareTitleIv = privateTourDetailShareTitleIv;
    this.privateTourDetailShareTitleTv = privateTourDetailShareTitleTv;
    this.privateTourDetailSubHeader = privateTourDetailSubHeader;
    this.privateTourDetailUpdate = privateTourDetailUpdate;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout instead of the interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the root then gets no layout parameters from a
   * container.
   */
  @NonNull
  public static PrivateTourDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, using parent only for layout parameters. The manual addView
    // below lets the method return the inflated root, where inflating with true would return the
    // parent.
    View root = inflater.inflate(R.layout.private_tour_details, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTourDetailsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block: a failed required lookup breaks to the error path after it, with id naming
    // that view. Falling through to the end never happens, because success returns inside.
    missingId: {
      // The first two lookups are unchecked, so binding carries on whether they are found or not.
      // id is still updated before each one, but only checked lookups can end the block, so the
      // error never names an optional view.
      id = R.id.private_tour_detail_btn_container;
      ConstraintLayout privateTourDetailBtnContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tour_detail_btn_shadow;
      View privateTourDetailBtnShadow = ViewBindings.findChildViewById(rootView, id);

      // First required lookup. Optional and required ids are checked in name order, so if both the
      // chatroom and the update button are missing, the message names the chatroom.
      id = R.id.private_tour_detail_chatroom;
      CommentView privateTourDetailChatroom = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailChatroom == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_description;
      // findChildViewById returns null when no descendant has the id. A view found with the id but
      // of another class fails here with ClassCastException instead.
      PrivateTournamentDescriptionView privateTourDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailDescription == null) {
        break missingId;
      }

      // Optional: a null guideline is passed to the constructor unchanged.
      id = R.id.private_tour_detail_guideline;
      Guideline privateTourDetailGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tour_detail_header;
      HeaderView privateTourDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailHeader == null) {
        break missingId;
      }

      // Three optional lookups in a row; none can break out of the block.
      id = R.id.private_tour_detail_play_btn;
      LinearLayoutButton privateTourDetailPlayBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tour_detail_play_btn_main_text;
      NexaBold privateTourDetailPlayBtnMainText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tour_detail_play_btn_secondary_text;
      NexaBold privateTourDetailPlayBtnSecondaryText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tour_detail_rank;
      PrivateTournamentRankView privateTourDetailRank = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailRank == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_result;
      TournamentResultView privateTourDetailResult = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailResult == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_share;
      ConstraintLayout privateTourDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailShare == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_share_btn;
      NexaBoldButton privateTourDetailShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailShareBtn == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_share_info;
      NexaBold privateTourDetailShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailShareInfo == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_share_separator;
      View privateTourDetailShareSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailShareSeparator == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_share_title_iv;
      ImageView privateTourDetailShareTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailShareTitleIv == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_share_title_tv;
      NexaXBold privateTourDetailShareTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailShareTitleTv == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_sub_header;
      PrivateTournamentDetailSubHeaderView privateTourDetailSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailSubHeader == null) {
        break missingId;
      }

      id = R.id.private_tour_detail_update;
      MediumButtonView privateTourDetailUpdate = ViewBindings.findChildViewById(rootView, id);
      if (privateTourDetailUpdate == null) {
        break missingId;
      }

      // Runs only when all thirteen required views were found; the root cast is the last thing
      // that can fail.
      return new PrivateTourDetailsBinding((ConstraintLayout) rootView,
          privateTourDetailBtnContainer, privateTourDetailBtnShadow, privateTourDetailChatroom,
          privateTourDetailDescription, privateTourDetailGuideline, privateTourDetailHeader,
          privateTourDetailPlayBtn, privateTourDetailPlayBtnMainText,
          privateTourDetailPlayBtnSecondaryText, privateTourDetailRank, privateTourDetailResult,
          privateTourDetailShare, privateTourDetailShareBtn, privateTourDetailShareInfo,
          privateTourDetailShareSeparator, privateTourDetailShareTitleIv,
          privateTourDetailShareTitleTv, privateTourDetailSubHeader, privateTourDetailUpdate);
    }
    // Turns the int id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
