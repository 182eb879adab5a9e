/*
 * Holds typed references to the views of the activity_ktgame layout, so callers reach them as
 * fields instead of looking each one up by id. Either inflate method builds the layout with an
 * explicit choice of parent, then hands its root to bind. Bind finds every required view beneath
 * that root, wraps three included sub-layouts in their own binding objects, and passes everything
 * to the private constructor. A missing view makes bind throw a NullPointerException naming the
 * first absent id, so an instance exists only when every view was found. All fields are final and
 * set once, so a binding describes one inflated view tree for its whole life.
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
import com.seldalin.funbridge.game.gamekt.HandView;
import com.seldalin.funbridge.game.gamekt.MiniBridgeLessonView;
import com.seldalin.funbridge.game.gamekt.MultiCriteriaView;
import com.seldalin.funbridge.viewutils.AgoraView;
import com.seldalin.funbridge.viewutils.BubbleTopView;
import com.seldalin.funbridge.viewutils.CountDownLabelView;
import com.seldalin.funbridge.viewutils.MultiPlayerPicker;
import com.seldalin.funbridge.viewutils.PairTournamentStatusView;
import com.seldalin.funbridge.viewutils.avatar.AvatarImageView;
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeContractResponseView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

/**
 * Each public field is a view that bind found under the root, typed as the class its lookup was
 * assigned to. There are no setters, so pointing at a different view tree means making a new
 * binding with bind or inflate.
 */
public final class ActivityKtgameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it under its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AgoraView ktgameAgoraBottom;

  @NonNull
  public final AgoraView ktgameAgoraLeft;

  @NonNull
  public final AgoraView ktgameAgoraRight;

  @NonNull
  public final AgoraView ktgameAgoraTop;

  @NonNull
  public final ImageViewButton ktgameAskArgineAdvice;

  @NonNull
  public final NexaRegular ktgameBtnShowAllTricks;

  @NonNull
  public final RelativeLayout ktgameCenterBidsLayout;

  @NonNull
  public final NexaRegular ktgameCenterBidsLeftScore;

  @NonNull
  public final NexaRegular ktgameCenterBidsMessage;

  @NonNull
  public final LinearLayout ktgameCenterBidsPh;

  @NonNull
  public final NexaRegular ktgameCenterBidsPhLabel;

  @NonNull
  public final NexaXBold ktgameCenterBidsPhZoom;

  @NonNull
  public final NexaRegular ktgameCenterBidsRightScore;

  @NonNull
  public final NexaRegular ktgameCenterBidsVulnerability;

  @NonNull
  public final NexaRegular ktgameCenterbidsPlayeretconvention;

  @NonNull
  public final ImageView ktgameEndTrickHand;

  @NonNull
  public final RelativeLayout ktgameGameLayout;

  @NonNull
  public final HandView ktgameHandEast;

  @NonNull
  public final HandView ktgameHandNorth;

  @NonNull
  public final HandView ktgameHandSouth;

  @NonNull
  public final HandView ktgameHandWest;

  /**
   * Not looked up by id like the other fields: bind assigns it the root view itself, so this field
   * and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout ktgameMainLayout;

  @NonNull
  public final MiniBridgeContractResponseView ktgameMinibridgeContractResponse;

  @NonNull
  public final MiniBridgeLessonView ktgameMinibridgeLessonView;

  @NonNull
  public final BubbleTopView ktgameMoreTime;

  @NonNull
  public final AvatarImageView ktgameMultiAvatarBottom;

  @NonNull
  public final AvatarImageView ktgameMultiAvatarLeft;

  @NonNull
  public final AvatarImageView ktgameMultiAvatarRight;

  @NonNull
  public final AvatarImageView ktgameMultiAvatarTop;

  /**
   * Declared as plain View, as are the other three cheat fields, so bind accepts whatever view
   * class carries each of these ids; only its presence is required.
   */
  @NonNull
  public final View ktgameMultiCheatBottom;

  @NonNull
  public final View ktgameMultiCheatLeft;

  @NonNull
  public final View ktgameMultiCheatRight;

  @NonNull
  public final View ktgameMultiCheatTop;

  @NonNull
  public final MultiCriteriaView ktgameMultiCriteriaView;

  @NonNull
  public final PlayerNameView ktgameMultiNameBottom;

  @NonNull
  public final PlayerNameView ktgameMultiNameLeft;

  @NonNull
  public final PlayerNameView ktgameMultiNameRight;

  @NonNull
  public final PlayerNameView ktgameMultiNameTop;

  @NonNull
  public final CountDownLabelView ktgamePairCountdown;

  @NonNull
  public final ImageViewButton ktgameReviewBack;

  @NonNull
  public final LinearLayout ktgameReviewBidsLayout;

  @NonNull
  public final ImageViewButton ktgameReviewClose;

  @NonNull
  public final ImageViewButton ktgameReviewNext;

  @NonNull
  public final NexaRegularButton ktgameStartMulti;

  @NonNull
  public final ToolTipRelativeLayout ktgameTooltip;

  /**
   * Typed as plain View like the cheat views, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View ktgameTooltipAnchor;

  @NonNull
  public final PairTournamentStatusView ktgameTournamentStatus;

  @NonNull
  public final RelativeLayout openPanelButton;

  @NonNull
  public final ImageView openPanelButtonImage;

  /**
   * A nested binding rather than a view: bind found the view with id replay_command_view and bound
   * that subtree through its own bind, so this binding's root is that view and its fields live
   * inside it.
   */
  @NonNull
  public final KtgameReplayCommandsAndBidsBinding replayCommandView;

  @NonNull
  public final MultiPlayerPicker viewKtgamePlayerPicker;

  /**
   * Nested binding built the same way from the view with id view_panel.
   */
  @NonNull
  public final ViewKtgamePanelBinding viewPanel;

  /**
   * Nested binding built the same way from the view with id view_panel_video.
   */
  @NonNull
  public final ViewPanelVideoBinding viewPanelVideo;

  private ActivityKtgameBinding(@NonNull RelativeLayout rootView,
      @NonNull AgoraView ktgameAgoraBottom, @NonNull AgoraView ktgameAgoraLeft,
      @NonNull AgoraView ktgameAgoraRight, @NonNull AgoraView ktgameAgoraTop,
      @NonNull ImageViewButton ktgameAskArgineAdvice, @NonNull NexaRegular ktgameBtnShowAllTricks,
      @NonNull RelativeLayout ktgameCenterBidsLayout, @NonNull NexaRegular ktgameCenterBidsLeftScore,
      @NonNull NexaRegular ktgameCenterBidsMessage, @NonNull LinearLayout ktgameCenterBidsPh,
      @NonNull NexaRegular ktgameCenterBidsPhLabel, @NonNull NexaXBold ktgameCenterBidsPhZoom,
      @NonNull NexaRegular ktgameCenterBidsRightScore,
      @NonNull NexaRegular ktgameCenterBidsVulnerability,
      @NonNull NexaRegular ktgameCenterbidsPlayeretconvention, @NonNull ImageView ktgameEndTrickHand,
      @NonNull RelativeLayout ktgameGameLayout, @NonNull HandView ktgameHandEast,
      @NonNull HandView ktgameHandNorth, @NonNull HandView ktgameHandSouth,
      @NonNull HandView ktgameHandWest, @NonNull RelativeLayout ktgameMainLayout,
      @NonNull MiniBridgeContractResponseView ktgameMinibridgeContractResponse,
      @NonNull MiniBridgeLessonView ktgameMinibridgeLessonView,
      @NonNull BubbleTopView ktgameMoreTime, @NonNull AvatarImageView ktgameMultiAvatarBottom,
      @NonNull AvatarImageView ktgameMultiAvatarLeft,
      @NonNull AvatarImageView ktgameMultiAvatarRight, @NonNull AvatarImageView ktgameMultiAvatarTop,
      @NonNull View ktgameMultiCheatBottom, @NonNull View ktgameMultiCheatLeft,
      @NonNull View ktgameMultiCheatRight, @NonNull View ktgameMultiCheatTop,
      @NonNull MultiCriteriaView ktgameMultiCriteriaView,
      @NonNull PlayerNameView ktgameMultiNameBottom, @NonNull PlayerNameView ktgameMultiNameLeft,
      @NonNull PlayerNameView ktgameMultiNameRight, @NonNull PlayerNameView ktgameMultiNameTop,
      @NonNull CountDownLabelView ktgamePairCountdown, @NonNull ImageViewButton ktgameReviewBack,
      @NonNull LinearLayout ktgameReviewBidsLayout, @NonNull ImageViewButton ktgameReviewClose,
      @NonNull ImageViewButton ktgameReviewNext, @NonNull NexaRegularButton ktgameStartMulti,
      @NonNull ToolTipRelativeLayout ktgameTooltip, @NonNull View ktgameTooltipAnchor,
      @NonNull PairTournamentStatusView ktgameTournamentStatus,
      @NonNull RelativeLayout openPanelButton, @NonNull ImageView openPanelButtonImage,
      @NonNull KtgameReplayCommandsAndBidsBinding replayCommandView,
      @NonNull MultiPlayerPicker viewKtgamePlayerPicker, @NonNull ViewKtgamePanelBinding viewPanel,
      @NonNull ViewPanelVideoBinding viewPanelVideo) {
    // Plain stores with no checks of their own; after this the binding never changes which views
    // it refers to.
    this.rootView = rootView;
    this.ktgameAgoraBottom = ktgameAgoraBottom;
    this.ktgameAgoraLeft = ktgameAgoraLeft;
    this.ktgameAgoraRight = ktgameAgoraRight;
    this.ktgameAgoraTop = ktgameAgoraTop;
    this.ktgameAskArgineAdvice = ktgameAskArgineAdvice;
    this.ktgameBtnShowAllTricks = ktgameBtnShowAllTricks;
    this.ktgameCenterBidsLayout = ktgameCenterBidsLayout;
    this.ktgameCenterBidsLeftScore = ktgameCenterBidsLeftScore;
    this.ktgameCenterBidsMessage = ktgameCenterBidsMessage;
    this.ktgameCenterBidsPh = ktgameCenterBidsPh;
    this.ktgameCenterBidsPhLabel = ktgameCenterBidsPhLabel;
    this.ktgameCenterBidsPhZoom = ktgameCenterBidsPhZoom;
    this.ktgameCenterBidsRightScore = ktgameCenterBidsRightScore;
    this.ktgameCenterBidsVulnerability = ktgameCenterBidsVulnerability;
    this.ktgameCenterbidsPlayeretconvention = ktgameCenterbidsPlayeretconvention;
    this.ktgameEndTrickHand = ktgameEndTrickHand;
    this.ktgameGameLayout = ktgameGameLayout;
    this.ktgameHandEast = ktgameHandEast;
    this.ktgameHandNorth = ktgameHandNorth;
    this.ktgameHandSouth = ktgameHandSouth;
    this.ktgameHandWest = ktgameHandWest;
    this.ktgameMainLayout = ktgameMainLayout;
    this.ktgameMinibridgeContractResponse = ktgameMinibridgeContractResponse;
    this.ktgameMinibridgeLessonView = ktgameMinibridgeLessonView;
    this.ktgameMoreTime = ktgameMoreTime;
    this.ktgameMultiAvatarBottom = ktgameMultiAvatarBottom;
    this.ktgameMultiAvatarLeft = ktgameMultiAvatarLeft;
    this.ktgameMultiAvatarRight = ktgameMultiAvatarRight;
    this.ktgameMultiAvatarTop = ktgameMultiAvatarTop;
    this.ktgameMultiCheatBottom = ktgameMultiCheatBottom;
    this.ktgameMultiCheatLeft = ktgameMultiCheatLeft;
    this.ktgameMultiCheatRight = ktgameMultiCheatRight;
    this.ktgameMultiCheatTop = ktgameMultiCheatTop;
    this.ktgameMultiCriteriaView = ktgameMultiCriteriaView;
    this.ktgameMultiNameBottom = ktgameMultiNameBottom;
    this.ktgameMultiNameLeft = ktgameMultiNameLeft;
    this.ktgameMultiNameRight = ktgameMultiNameRight;
    this.ktgameMultiNameTop = ktgameMultiNameTop;
    this.ktgamePairCountdown = ktgamePairCountdown;
    this.ktgameReviewBack = ktgameReviewBack;
    this.ktgameReviewBidsLayout = ktgameReviewBidsLayout;
    this.ktgameReviewClose = ktgameReviewClose;
    this.ktgameReviewNext = ktgameReviewNext;
    this.ktgameStartMulti = ktgameStartMulti;
    this.ktgameTooltip = ktgameTooltip;
    this.ktgameTooltipAnchor = ktgameTooltipAnchor;
    this.ktgameTournamentStatus = ktgameTournamentStatus;
    this.openPanelButton = openPanelButton;
    this.openPanelButtonImage = openPanelButtonImage;
    this.replayCommandView = replayCommandView;
    this.viewKtgamePlayerPicker = viewKtgamePlayerPicker;
    this.viewPanel = viewPanel;
    this.viewPanelVideo = viewPanelVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root the binding was made from; the covariant RelativeLayout return type lets
    // callers use layout methods without a cast, while code holding a ViewBinding still sees a
    // View.
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree is attached nowhere and the inflater has no parent
   * from which to build layout parameters for the root; the root's layout attributes take effect
   * only once the caller adds the view with parameters of its own.
   */
  @NonNull
  public static ActivityKtgameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false makes the null parent harmless, since the three-argument method only touches
    // parent when attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityKtgameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. parent is
    // still passed, so the root gets layout parameters generated for that parent, and the call
    // returns the layout's own root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_ktgame, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the returned view the layout root; the layout
      // parameters generated above are kept because addView(View) uses the child's existing
      // parameters when it has them.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree that matches this layout, not only one made by inflate, as long as
   * rootView is a RelativeLayout. Lookups run in a fixed order, and only the first missing id is
   * reported even if several are absent.
   */
  @NonNull
  public static ActivityKtgameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block is the single exit for failures: the normal path returns from inside it,
    // so execution reaches the code after the block only through a break, with id still holding
    // the failed lookup's id.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when none has the id. The result is cast to the
      // declared type at the assignment, so a view with the right id but a different class throws
      // ClassCastException here rather than taking the missing-view path.
      id = R.id.ktgame_agora_bottom;
      AgoraView ktgameAgoraBottom = ViewBindings.findChildViewById(rootView, id);
      if (ktgameAgoraBottom == null) {
        break missingId;
      }

      id = R.id.ktgame_agora_left;
      AgoraView ktgameAgoraLeft = ViewBindings.findChildViewById(rootView, id);
      if (ktgameAgoraLeft == null) {
        break missingId;
      }

      id = R.id.ktgame_agora_right;
      AgoraView ktgameAgoraRight = ViewBindings.findChildViewById(rootView, id);
      if (ktgameAgoraRight == null) {
        break missingId;
      }

      id = R.id.ktgame_agora_top;
      AgoraView ktgameAgoraTop = ViewBindings.findChildViewById(rootView, id);
      if (ktgameAgoraTop == null) {
        break missingId;
      }

      id = R.id.ktgame_ask_argine_advice;
      ImageViewButton ktgameAskArgineAdvice = ViewBindings.findChildViewById(rootView, id);
      if (ktgameAskArgineAdvice == null) {
        break missingId;
      }

      id = R.id.ktgame_btn_show_all_tricks;
      NexaRegular ktgameBtnShowAllTricks = ViewBindings.findChildViewById(rootView, id);
      if (ktgameBtnShowAllTricks == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_layout;
      RelativeLayout ktgameCenterBidsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_left_score;
      NexaRegular ktgameCenterBidsLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsLeftScore == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_message;
      NexaRegular ktgameCenterBidsMessage = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsMessage == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_ph;
      LinearLayout ktgameCenterBidsPh = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsPh == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_ph_label;
      NexaRegular ktgameCenterBidsPhLabel = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsPhLabel == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_ph_zoom;
      NexaXBold ktgameCenterBidsPhZoom = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsPhZoom == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_right_score;
      NexaRegular ktgameCenterBidsRightScore = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsRightScore == null) {
        break missingId;
      }

      id = R.id.ktgame_center_bids_vulnerability;
      NexaRegular ktgameCenterBidsVulnerability = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterBidsVulnerability == null) {
        break missingId;
      }

      id = R.id.ktgame_centerbids_playeretconvention;
      NexaRegular ktgameCenterbidsPlayeretconvention = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterbidsPlayeretconvention == null) {
        break missingId;
      }

      id = R.id.ktgame_end_trick_hand;
      ImageView ktgameEndTrickHand = ViewBindings.findChildViewById(rootView, id);
      if (ktgameEndTrickHand == null) {
        break missingId;
      }

      id = R.id.ktgame_game_layout;
      RelativeLayout ktgameGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgameGameLayout == null) {
        break missingId;
      }

      // Lookups in this block run in alphabetical order of their id names, so the four hands are
      // checked east, north, south, west, and that order, not their place on screen, decides which
      // missing id gets reported.
      id = R.id.ktgame_hand_east;
      HandView ktgameHandEast = ViewBindings.findChildViewById(rootView, id);
      if (ktgameHandEast == null) {
        break missingId;
      }

      id = R.id.ktgame_hand_north;
      HandView ktgameHandNorth = ViewBindings.findChildViewById(rootView, id);
      if (ktgameHandNorth == null) {
        break missingId;
      }

      id = R.id.ktgame_hand_south;
      HandView ktgameHandSouth = ViewBindings.findChildViewById(rootView, id);
      if (ktgameHandSouth == null) {
        break missingId;
      }

      id = R.id.ktgame_hand_west;
      HandView ktgameHandWest = ViewBindings.findChildViewById(rootView, id);
      if (ktgameHandWest == null) {
        break missingId;
      }

      // ktgameMainLayout is the root itself, taken by cast because findChildViewById never matches
      // the root; a root that is not a RelativeLayout throws ClassCastException here, before the
      // remaining lookups run.
      RelativeLayout ktgameMainLayout = (RelativeLayout) rootView;

      id = R.id.ktgame_minibridge_contract_response;
      MiniBridgeContractResponseView ktgameMinibridgeContractResponse = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMinibridgeContractResponse == null) {
        break missingId;
      }

      id = R.id.ktgame_minibridge_lesson_view;
      MiniBridgeLessonView ktgameMinibridgeLessonView = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMinibridgeLessonView == null) {
        break missingId;
      }

      id = R.id.ktgame_more_time;
      BubbleTopView ktgameMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMoreTime == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_avatar_bottom;
      AvatarImageView ktgameMultiAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiAvatarBottom == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_avatar_left;
      AvatarImageView ktgameMultiAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiAvatarLeft == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_avatar_right;
      AvatarImageView ktgameMultiAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiAvatarRight == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_avatar_top;
      AvatarImageView ktgameMultiAvatarTop = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiAvatarTop == null) {
        break missingId;
      }

      // The four cheat lookups assign to plain View, so unlike the typed lookups around them they
      // cannot fail with a ClassCastException; only a missing id stops them.
      id = R.id.ktgame_multi_cheat_bottom;
      View ktgameMultiCheatBottom = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiCheatBottom == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_cheat_left;
      View ktgameMultiCheatLeft = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiCheatLeft == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_cheat_right;
      View ktgameMultiCheatRight = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiCheatRight == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_cheat_top;
      View ktgameMultiCheatTop = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiCheatTop == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_criteria_view;
      MultiCriteriaView ktgameMultiCriteriaView = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiCriteriaView == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_name_bottom;
      PlayerNameView ktgameMultiNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiNameBottom == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_name_left;
      PlayerNameView ktgameMultiNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiNameLeft == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_name_right;
      PlayerNameView ktgameMultiNameRight = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiNameRight == null) {
        break missingId;
      }

      id = R.id.ktgame_multi_name_top;
      PlayerNameView ktgameMultiNameTop = ViewBindings.findChildViewById(rootView, id);
      if (ktgameMultiNameTop == null) {
        break missingId;
      }

      id = R.id.ktgame_pair_countdown;
      CountDownLabelView ktgamePairCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePairCountdown == null) {
        break missingId;
      }

      id = R.id.ktgame_review_back;
      ImageViewButton ktgameReviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ktgameReviewBack == null) {
        break missingId;
      }

      id = R.id.ktgame_review_bids_layout;
      LinearLayout ktgameReviewBidsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgameReviewBidsLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_review_close;
      ImageViewButton ktgameReviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ktgameReviewClose == null) {
        break missingId;
      }

      id = R.id.ktgame_review_next;
      ImageViewButton ktgameReviewNext = ViewBindings.findChildViewById(rootView, id);
      if (ktgameReviewNext == null) {
        break missingId;
      }

      id = R.id.ktgame_start_multi;
      NexaRegularButton ktgameStartMulti = ViewBindings.findChildViewById(rootView, id);
      if (ktgameStartMulti == null) {
        break missingId;
      }

      id = R.id.ktgame_tooltip;
      ToolTipRelativeLayout ktgameTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ktgameTooltip == null) {
        break missingId;
      }

      id = R.id.ktgame_tooltip_anchor;
      View ktgameTooltipAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ktgameTooltipAnchor == null) {
        break missingId;
      }

      id = R.id.ktgame_tournament_status;
      PairTournamentStatusView ktgameTournamentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ktgameTournamentStatus == null) {
        break missingId;
      }

      // Both open-panel ids are searched over the whole tree under the root, so each is found
      // whether or not one is nested inside the other.
      id = R.id.open_panel_button;
      RelativeLayout openPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (openPanelButton == null) {
        break missingId;
      }

      id = R.id.open_panel_button_image;
      ImageView openPanelButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (openPanelButtonImage == null) {
        break missingId;
      }

      // Included sub-layouts are fetched as plain View first and bound afterwards; the null check
      // must come before that bind, which needs a non-null root.
      id = R.id.replay_command_view;
      View replayCommandView = ViewBindings.findChildViewById(rootView, id);
      if (replayCommandView == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside this subtree and throws its own exception if
      // one of them is missing there. Because it runs before the lookups that follow, such a
      // failure is reported even when a later id of this layout is also missing.
      KtgameReplayCommandsAndBidsBinding binding_replayCommandView = KtgameReplayCommandsAndBidsBinding.bind(replayCommandView);

      id = R.id.view_ktgame_player_picker;
      MultiPlayerPicker viewKtgamePlayerPicker = ViewBindings.findChildViewById(rootView, id);
      if (viewKtgamePlayerPicker == null) {
        break missingId;
      }

      id = R.id.view_panel;
      View viewPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewPanel == null) {
        break missingId;
      }
      // Same pattern for the panel subtree; a failure inside it surfaces from
      // ViewKtgamePanelBinding.bind rather than from the check at the end of this method.
      ViewKtgamePanelBinding binding_viewPanel = ViewKtgamePanelBinding.bind(viewPanel);

      id = R.id.view_panel_video;
      View viewPanelVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelVideo == null) {
        break missingId;
      }
      // Last lookup; reaching the next statement means every required view and all three nested
      // bindings were obtained.
      ViewPanelVideoBinding binding_viewPanelVideo = ViewPanelVideoBinding.bind(viewPanelVideo);

      // The rootView cast repeats the one made for ktgameMainLayout, so the first two constructor
      // arguments are the same object. Arguments are positional and many neighbours share a type,
      // for example the four AgoraView ones, so a reordering here compiles and silently binds the
      // wrong views.
      return new ActivityKtgameBinding((RelativeLayout) rootView, ktgameAgoraBottom, ktgameAgoraLeft,
          ktgameAgoraRight, ktgameAgoraTop, ktgameAskArgineAdvice, ktgameBtnShowAllTricks,
          ktgameCenterBidsLayout, ktgameCenterBidsLeftScore, ktgameCenterBidsMessage,
          ktgameCenterBidsPh, ktgameCenterBidsPhLabel, ktgameCenterBidsPhZoom,
          ktgameCenterBidsRightScore, ktgameCenterBidsVulnerability,
          ktgameCenterbidsPlayeretconvention, ktgameEndTrickHand, ktgameGameLayout, ktgameHandEast,
          ktgameHandNorth, ktgameHandSouth, ktgameHandWest, ktgameMainLayout,
          ktgameMinibridgeContractResponse, ktgameMinibridgeLessonView, ktgameMoreTime,
          ktgameMultiAvatarBottom, ktgameMultiAvatarLeft, ktgameMultiAvatarRight,
          ktgameMultiAvatarTop, ktgameMultiCheatBottom, ktgameMultiCheatLeft, ktgameMultiCheatRight,
          ktgameMultiCheatTop, ktgameMultiCriteriaView, ktgameMultiNameBottom, ktgameMultiNameLeft,
          ktgameMultiNameRight, ktgameMultiNameTop, ktgamePairCountdown, ktgameReviewBack,
          ktgameReviewBidsLayout, ktgameReviewClose, ktgameReviewNext, ktgameStartMulti,
          ktgameTooltip, ktgameTooltipAnchor, ktgameTournamentStatus, openPanelButton,
          openPanelButtonImage, binding_replayCommandView, viewKtgamePlayerPicker, binding_viewPanel,
          binding_viewPanelVideo);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName returns
    // the fully qualified name in package:type/entry form; for example, a missing west hand leaves
    // id = R.id.ktgame_hand_west and gives a message ending in ":id/ktgame_hand_west" after the
    // app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, keeping the @NonNull contract on bind;
    // callers that must tolerate a missing view have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
