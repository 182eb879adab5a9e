/*
 * Binds the views of the fragment_pair_tour_detail layout to typed final fields, so callers reach
 * each view without their own lookups. A caller either inflates the layout through one of the
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind walks a fixed list of resource ids under that root. It keeps views marked @Nullable
 * even when they are absent, and it aborts with a NullPointerException naming the first absent
 * @NonNull view. Only a fully successful bind reaches the private constructor, so an instance
 * never exists with a required view missing. The root itself is exposed both through getRoot and
 * as pairDetailContainerCl.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.MediumButtonView;
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every field is final and set once by the constructor, so an instance always reflects the view
 * tree it was bound against. A fresh inflation needs a fresh instance. An instance also keeps
 * every bound view reachable for as long as it is held.
 */
public final class FragmentPairTourDetailBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to ConstraintLayout. getRoot returns it, and it is the
   * same object as pairDetailContainerCl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumButtonView pairDetailChatLayout;

  @Nullable
  public final MediumButtonView pairDetailChatLayoutBis;

  /**
   * Filled with the root itself rather than by an id lookup, so anything done through this field
   * is done to the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout pairDetailContainerCl;

  @NonNull
  public final NexaBold pairDetailCost;

  /**
   * Checked separately from pairDetailCost, so a layout that holds only one of the two fails to
   * bind.
   */
  @NonNull
  public final NexaBold pairDetailCostBis;

  /**
   * Optional even though the cost text beside it is required, so code that sets this icon must
   * cope with a null field.
   */
  @Nullable
  public final ImageView pairDetailCostIcon;

  @Nullable
  public final ImageView pairDetailCostIconBis;

  @NonNull
  public final NexaBold pairDetailDate;

  @NonNull
  public final NexaBold pairDetailDateBis;

  @Nullable
  public final ImageView pairDetailDateIcon;

  @Nullable
  public final ImageView pairDetailDateIconBis;

  @NonNull
  public final NexaBold pairDetailDealCount;

  @NonNull
  public final NexaBold pairDetailDealCountBis;

  @Nullable
  public final ImageView pairDetailDealIcon;

  @Nullable
  public final ImageView pairDetailDealIconBis;

  /**
   * A custom HeaderView that bind only locates. Its content and listeners are left entirely to
   * callers.
   */
  @NonNull
  public final HeaderView pairDetailHeader;

  @NonNull
  public final MediumButtonView pairDetailInvitationBtn;

  @NonNull
  public final NexaBoldButton pairDetailInvitePartner;

  @Nullable
  public final ImageView pairDetailLapIcon;

  @Nullable
  public final ImageView pairDetailLapIconBis;

  @NonNull
  public final NexaBold pairDetailLapNumber;

  @NonNull
  public final NexaBold pairDetailLapNumberBis;

  /**
   * A ConstraintLayout Group. Setting its visibility applies that visibility to every view it
   * references, which lets callers show or hide a set of views with one call.
   */
  @NonNull
  public final Group pairDetailNotStartedGroup;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View pairDetailPageDescription;

  /**
   * This group and the with-partner group further down are separate objects. Nothing in this class
   * keeps their visibilities opposite, so callers set each one themselves.
   */
  @NonNull
  public final Group pairDetailPageDescriptionNoPartnerGroup;

  @NonNull
  public final View pairDetailPageDescriptionWithPartner;

  @NonNull
  public final Group pairDetailPageDescriptionWithPartnerGroup;

  /**
   * Required HistoryAvatarListView. bind finds it but does not fill it.
   */
  @NonNull
  public final HistoryAvatarListView pairDetailPairAvatars;

  @NonNull
  public final NexaBold pairDetailPairAvatarsLabels;

  /**
   * A plain View located like the others. bind attaches no listener to it, so any click handling
   * is added by callers.
   */
  @NonNull
  public final View pairDetailPairClickZone;

  @NonNull
  public final ImageView pairDetailPairDetail;

  @NonNull
  public final View pairDetailPairDivider1;

  @NonNull
  public final Group pairDetailPairGroup;

  @NonNull
  public final ImageView pairDetailPairIcon;

  /**
   * A nested ConstraintLayout. Views inside it are still found by bind, because each lookup
   * searches every depth beneath the root, not just its direct children.
   */
  @NonNull
  public final ConstraintLayout pairDetailPairLayout;

  @NonNull
  public final NexaXBold pairDetailPairTitle;

  @NonNull
  public final NexaBold pairDetailPairTotal;

  @NonNull
  public final AvatarView pairDetailPartnerAvatar;

  @NonNull
  public final View pairDetailPartnerClickZone;

  @NonNull
  public final NexaBold pairDetailPartnerDescription;

  @NonNull
  public final View pairDetailPartnerDivider1;

  @NonNull
  public final ImageView pairDetailPartnerIcon;

  @NonNull
  public final ConstraintLayout pairDetailPartnerLayout;

  @NonNull
  public final NexaBold pairDetailPartnerName;

  /**
   * Required RecyclerView. bind sets neither adapter nor layout manager on it, so what it shows
   * depends on what callers attach.
   */
  @NonNull
  public final RecyclerView pairDetailPartnerRecycler;

  @NonNull
  public final NexaXBold pairDetailPartnerTitle;

  @NonNull
  public final ImageView pairDetailPartnerTitleIcon;

  /**
   * Typed as ConstraintLayoutButton. The play background, label and price views below are looked
   * up on their own, not reached through this field.
   */
  @NonNull
  public final ConstraintLayoutButton pairDetailPlay;

  @NonNull
  public final View pairDetailPlayBackground;

  @NonNull
  public final NexaBold pairDetailPlayLabel;

  @NonNull
  public final PriceTagView pairDetailPlayPrice;

  /**
   * Optional button. It can be null after bind even when the rank layout and rank title are
   * present, because those two are checked and this one is not.
   */
  @Nullable
  public final NexaBoldButton pairDetailRankButton;

  /**
   * Optional Group, so a caller that toggles rank views through it needs a null check first.
   */
  @Nullable
  public final Group pairDetailRankGroup;

  @NonNull
  public final ImageView pairDetailRankIcon;

  @NonNull
  public final ConstraintLayout pairDetailRankLayout;

  /**
   * First of the optional rank legend fields. bind stores each one as found, so any subset of them
   * can be null independently of the others.
   */
  @Nullable
  public final NexaBold pairDetailRankLegendAvatar;

  @Nullable
  public final View pairDetailRankLegendBack;

  /**
   * A ConstraintLayout Barrier whose position follows the views it references. It is optional, so
   * it can be null like the legend views around it.
   */
  @Nullable
  public final Barrier pairDetailRankLegendBarrierBot;

  @Nullable
  public final NexaBold pairDetailRankLegendPair;

  @Nullable
  public final NexaBold pairDetailRankLegendPoint;

  @Nullable
  public final NexaBold pairDetailRankLegendRank;

  @Nullable
  public final NexaBold pairDetailRankLegendResult;

  /**
   * Required, even though most rank legend fields around it are optional.
   */
  @NonNull
  public final NexaBold pairDetailRankPosition;

  /**
   * Optional RecyclerView, unlike the required partner and result lists. Any adapter setup on it
   * needs a null check.
   */
  @Nullable
  public final RecyclerView pairDetailRankRecycler;

  @NonNull
  public final NexaXBold pairDetailRankTitle;

  @NonNull
  public final NexaBold pairDetailRegisteredCount;

  @NonNull
  public final NexaBold pairDetailRegisteredCountBis;

  /**
   * Optional, like every icon field here, while the registered count text views beside it are
   * required.
   */
  @Nullable
  public final ImageView pairDetailRegisteredIcon;

  @Nullable
  public final ImageView pairDetailRegisteredIconBis;

  @NonNull
  public final NexaBold pairDetailResultAverage;

  @NonNull
  public final NexaBold pairDetailResultAverageLabel;

  @NonNull
  public final ConstraintLayout pairDetailResultLayout;

  /**
   * Every result legend field is required, unlike the rank legend fields. A layout missing any one
   * of them fails to bind.
   */
  @NonNull
  public final View pairDetailResultLegendBack;

  @NonNull
  public final NexaBold pairDetailResultLegendContract;

  @NonNull
  public final NexaBold pairDetailResultLegendDeal;

  @NonNull
  public final NexaBold pairDetailResultLegendDeclarer;

  @NonNull
  public final NexaBold pairDetailResultLegendIcon;

  @NonNull
  public final NexaBold pairDetailResultLegendResult;

  @NonNull
  public final NexaBold pairDetailResultLegendScore;

  @NonNull
  public final NexaBold pairDetailResultLegendTrick;

  @NonNull
  public final RecyclerView pairDetailResultRecycler;

  /**
   * NestedScrollView located beneath the root. Views placed inside it are still found, because the
   * lookups search descendants at any depth.
   */
  @NonNull
  public final NestedScrollView pairDetailScrollview;

  /**
   * Required Barrier, unlike the optional rank legend barrier.
   */
  @NonNull
  public final Barrier pairDetailScrollviewBarrier;

  /**
   * Space views take up room in the layout without drawing anything. Both Space fields are
   * required here.
   */
  @NonNull
  public final Space pairDetailSpaceBottom;

  @NonNull
  public final Space pairDetailSpaceTop;

  /**
   * Last field in declaration order. The constructor parameters and bind's lookups follow the same
   * order.
   */
  @NonNull
  public final NexaBoldButton pairDetailUnregister;

  /**
   * Private, so instances only come from bind or from the inflate overloads that call it.
   * Parameters follow field declaration order and are stored without any checks.
   */
  private FragmentPairTourDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumButtonView pairDetailChatLayout,
      @Nullable MediumButtonView pairDetailChatLayoutBis,
      @NonNull ConstraintLayout pairDetailContainerCl, @NonNull NexaBold pairDetailCost,
      @NonNull NexaBold pairDetailCostBis, @Nullable ImageView pairDetailCostIcon,
      @Nullable ImageView pairDetailCostIconBis, @NonNull NexaBold pairDetailDate,
      @NonNull NexaBold pairDetailDateBis, @Nullable ImageView pairDetailDateIcon,
      @Nullable ImageView pairDetailDateIconBis, @NonNull NexaBold pairDetailDealCount,
      @NonNull NexaBold pairDetailDealCountBis, @Nullable ImageView pairDetailDealIcon,
      @Nullable ImageView pairDetailDealIconBis, @NonNull HeaderView pairDetailHeader,
      @NonNull MediumButtonView pairDetailInvitationBtn,
      @NonNull NexaBoldButton pairDetailInvitePartner, @Nullable ImageView pairDetailLapIcon,
      @Nullable ImageView pairDetailLapIconBis, @NonNull NexaBold pairDetailLapNumber,
      @NonNull NexaBold pairDetailLapNumberBis, @NonNull Group pairDetailNotStartedGroup,
      @NonNull View pairDetailPageDescription,
      @NonNull Group pairDetailPageDescriptionNoPartnerGroup,
      @NonNull View pairDetailPageDescriptionWithPartner,
      @NonNull Group pairDetailPageDescriptionWithPartnerGroup,
      @NonNull HistoryAvatarListView pairDetailPairAvatars,
      @NonNull NexaBold pairDetailPairAvatarsLabels, @NonNull View pairDetailPairClickZone,
      @NonNull ImageView pairDetailPairDetail, @NonNull View pairDetailPairDivider1,
      @NonNull Group pairDetailPairGroup, @NonNull ImageView pairDetailPairIcon,
      @NonNull ConstraintLayout pairDetailPairLayout, @NonNull NexaXBold pairDetailPairTitle,
      @NonNull NexaBold pairDetailPairTotal, @NonNull AvatarView pairDetailPartnerAvatar,
      @NonNull View pairDetailPartnerClickZone, @NonNull NexaBold pairDetailPartnerDescription,
      @NonNull View pairDetailPartnerDivider1, @NonNull ImageView pairDetailPartnerIcon,
      @NonNull ConstraintLayout pairDetailPartnerLayout, @NonNull NexaBold pairDetailPartnerName,
      @NonNull RecyclerView pairDetailPartnerRecycler,
      @NonNull NexaXBold pairDetailPartnerTitle, @NonNull ImageView pairDetailPartnerTitleIcon,
      @NonNull ConstraintLayoutButton pairDetailPlay, @NonNull View pairDetailPlayBackground,
      @NonNull NexaBold pairDetailPlayLabel, @NonNull PriceTagView pairDetailPlayPrice,
      @Nullable NexaBoldButton pairDetailRankButton, @Nullable Group pairDetailRankGroup,
      @NonNull ImageView pairDetailRankIcon, @NonNull ConstraintLayout pairDetailRankLayout,
      @Nullable NexaBold pairDetailRankLegendAvatar, @Nullable View pairDetailRankLegendBack,
      @Nullable Barrier pairDetailRankLegendBarrierBot, @Nullable NexaBold pairDetailRankLegendPair,
      @Nullable NexaBold pairDetailRankLegendPoint, @Nullable NexaBold pairDetailRankLegendRank,
      @Nullable NexaBold pairDetailRankLegendResult, @NonNull NexaBold pairDetailRankPosition,
      @Nullable RecyclerView pairDetailRankRecycler, @NonNull NexaXBold pairDetailRankTitle,
      @NonNull NexaBold pairDetailRegisteredCount, @NonNull NexaBold pairDetailRegisteredCountBis,
      @Nullable ImageView pairDetailRegisteredIcon, @Nullable ImageView pairDetailRegisteredIconBis,
      @NonNull NexaBold pairDetailResultAverage, @NonNull NexaBold pairDetailResultAverageLabel,
      @NonNull ConstraintLayout pairDetailResultLayout, @NonNull View pairDetailResultLegendBack,
      @NonNull NexaBold pairDetailResultLegendContract,
      @NonNull NexaBold pairDetailResultLegendDeal,
      @NonNull NexaBold pairDetailResultLegendDeclarer,
      @NonNull NexaBold pairDetailResultLegendIcon, @NonNull NexaBold pairDetailResultLegendResult,
      @NonNull NexaBold pairDetailResultLegendScore, @NonNull NexaBold pairDetailResultLegendTrick,
      @NonNull RecyclerView pairDetailResultRecycler,
      @NonNull NestedScrollView pairDetailScrollview,
      @NonNull Barrier pairDetailScrollviewBarrier, @NonNull Space pairDetailSpaceBottom,
      @NonNull Space pairDetailSpaceTop, @NonNull NexaBoldButton pairDetailUnregister) {
    // Stored exactly as received. The @NonNull marks are not enforced here, so every non-null
    // promise rests on the checks in bind.
    this.rootView = rootView;
    this.pairDetailChatLayout = pairDetailChatLayout;
    this.pairDetailChatLayoutBis = pairDetailChatLayoutBis;
    this.pairDetailContainerCl = pairDetailContainerCl;
    this.pairDetailCost = pairDetailCost;
    this.pairDetailCostBis = pairDetailCostBis;
    this.pairDetailCostIcon = pairDetailCostIcon;
    this.pairDetailCostIconBis = pairDetailCostIconBis;
    this.pairDetailDate = pairDetailDate;
    this.pairDetailDateBis = pairDetailDateBis;
    this.pairDetailDateIcon = pairDetailDateIcon;
    this.pairDetailDateIconBis = pairDetailDateIconBis;
    this.pairDetailDealCount = pairDetailDealCount;
    this.pairDetailDealCountBis = pairDetailDealCountBis;
    this.pairDetailDealIcon = pairDetailDealIcon;
    this.pairDetailDealIconBis = pairDetailDealIconBis;
    this.pairDetailHeader = pairDetailHeader;
    this.pairDetailInvitationBtn = pairDetailInvitationBtn;
    this.pairDetailInvitePartner = pairDetailInvitePartner;
    this.pairDetailLapIcon = pairDetailLapIcon;
    this.pairDetailLapIconBis = pairDetailLapIconBis;
    this.pairDetailLapNumber = pairDetailLapNumber;
    this.pairDetailLapNumberBis = pairDetailLapNumberBis;
    this.pairDetailNotStartedGroup = pairDetailNotStartedGroup;
    this.pairDetailPageDescription = pairDetailPageDescription;
    this.pairDetailPageDescriptionNoPartnerGroup = pairDetailPageDescriptionNoPartnerGroup;
    this.pairDetailPageDescriptionWithPartner = pairDetailPageDescriptionWithPartner;
    this.pairDetailPageDescriptionWithPartnerGroup = pairDetailPageDescriptionWithPartnerGroup;
    this.pairDetailPairAvatars = pairDetailPairAvatars;
    this.pairDetailPairAvatarsLabels = pairDetailPairAvatarsLabels;
    this.pairDetailPairClickZone = pairDetailPairClickZone;
    this.pairDetailPairDetail = pairDetailPairDetail;
    this.pairDetailPairDivider1 = pairDetailPairDivider1;
    this.pairDetailPairGroup = pairDetailPairGroup;
    this.pairDetailPairIcon = pairDetailPairIcon;
    this.pairDetailPairLayout = pairDetailPairLayout;
    this.pairDetailPairTitle = pairDetailPairTitle;
    this.pairDetailPairTotal = pairDetailPairTotal;
    this.pairDetailPartnerAvatar = pairDetailPartnerAvatar;
    this.pairDetailPartnerClickZone = pairDetailPartnerClickZone;
    this.pairDetailPartnerDescription = pairDetailPartnerDescription;
    this.pairDetailPartnerDivider1 = pairDetailPartnerDivider1;
    this.pairDetailPartnerIcon = pairDetailPartnerIcon;
    this.pairDetailPartnerLayout = pairDetailPartnerLayout;
    this.pairDetailPartnerName = pairDetailPartnerName;
    this.pairDetailPartnerRecycler = pairDetailPartnerRecycler;
    this.pairDetailPartnerTitle = pairDetailPartnerTitle;
    this.pairDetailPartnerTitleIcon = pairDetailPartnerTitleIcon;
    this.pairDetailPlay = pairDetailPlay;
    this.pairDetailPlayBackground = pairDetailPlayBackground;
    this.pairDetailPlayLabel = pairDetailPlayLabel;
    this.pairDetailPlayPrice = pairDetailPlayPrice;
    this.pairDetailRankButton = pairDetailRankButton;
    this.pairDetailRankGroup = pairDetailRankGroup;
    this.pairDetailRankIcon = pairDetailRankIcon;
    this.pairDetailRankLayout = pairDetailRankLayout;
    this.pairDetailRankLegendAvatar = pairDetailRankLegendAvatar;
    this.pairDetailRankLegendBack = pairDetailRankLegendBack;
    this.pairDetailRankLegendBarrierBot = pairDetailRankLegendBarrierBot;
    this.pairDetailRankLegendPair = pairDetailRankLegendPair;
    this.pairDetailRankLegendPoint = pairDetailRankLegendPoint;
    this.pairDetailRankLegendRank = pairDetailRankLegendRank;
    this.pairDetailRankLegendResult = pairDetailRankLegendResult;
    this.pairDetailRankPosition = pairDetailRankPosition;
    this.pairDetailRankRecycler = pairDetailRankRecycler;
    this.pairDetailRankTitle = pairDetailRankTitle;
    this.pairDetailRegisteredCount = pairDetailRegisteredCount;
    this.pairDetailRegisteredCountBis = pairDetailRegisteredCountBis;
    this.pairDetailRegisteredIcon = pairDetailRegisteredIcon;
    this.pairDetailRegisteredIconBis = pairDetailRegisteredIconBis;
    this.pairDetailResultAverage = pairDetailResultAverage;
    this.pairDetailResultAverageLabel = pairDetailResultAverageLabel;
    this.pairDetailResultLayout = pairDetailResultLayout;
    this.pairDetailResultLegendBack = pairDetailResultLegendBack;
    this.pairDetailResultLegendContract = pairDetailResultLegendContract;
    this.pairDetailResultLegendDeal = pairDetailResultLegendDeal;
    this.pairDetailResultLegendDeclarer = pairDetailResultLegendDeclarer;
    this.pairDetailResultLegendIcon = pairDetailResultLegendIcon;
    this.pairDetailResultLegendResult = pairDetailResultLegendResult;
    this.pairDetailResultLegendScore = pairDetailResultLegendScore;
    this.pairDetailResultLegendTrick = pairDetailResultLegendTrick;
    this.pairDetailResultRecycler = pairDetailResultRecycler;
    this.pairDetailScrollview = pairDetailScrollview;
    this.pairDetailScrollviewBarrier = pairDetailScrollviewBarrier;
    this.pairDetailSpaceBottom = pairDetailSpaceBottom;
    this.pairDetailSpaceTop = pairDetailSpaceTop;
    this.pairDetailUnregister = pairDetailUnregister;
  }

  /**
   * Satisfies ViewBinding by returning the root captured in bind, which is the same object as
   * pairDetailContainerCl.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairTourDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout parameters are not resolved against any
    // container, and the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build the root's layout parameters even though
   * attachment is deferred. attachToParent true needs a non-null parent, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentPairTourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that the returned View is the layout root. With
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_pair_tour_detail, parent, false);
    // Attaching by hand after inflation gives the same attached tree as attaching during
    // inflation, while still leaving root available for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing it throws here, and a
    // root added above stays in parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. rootView must be a ConstraintLayout or the casts
   * inside fail with ClassCastException, and every other view is searched for beneath it.
   */
  @NonNull
  public static FragmentPairTourDetailBinding bind(@NonNull View rootView) {
    // Required views break out to the error below when missing; optional ones may stay null.
    int id;
    // id is declared outside this labeled block so that after a break it still holds the id of the
    // lookup that failed. The error message below turns that id into a name. Views are checked in
    // a fixed order, so when several are missing, only the first one checked is reported.
    missingId: {
      // Each step writes id before looking it up, optional views included, so id always names the
      // most recent lookup when a required check fails right after it.
      id = R.id.pair_detail_chat_layout;
      // findChildViewById takes its return type from the variable it is assigned to. A view that
      // has this id but a different class therefore fails with ClassCastException here rather than
      // producing null.
      MediumButtonView pairDetailChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailChatLayout == null) {
        break missingId;
      }

      id = R.id.pair_detail_chat_layout_bis;
      // No null check follows, so an absent chat layout variant is simply stored as null.
      MediumButtonView pairDetailChatLayoutBis = ViewBindings.findChildViewById(rootView, id);

      // The root itself fills this field. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException before any later lookup runs.
      ConstraintLayout pairDetailContainerCl = (ConstraintLayout) rootView;

      id = R.id.pair_detail_cost;
      NexaBold pairDetailCost = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailCost == null) {
        break missingId;
      }

      id = R.id.pair_detail_cost_bis;
      NexaBold pairDetailCostBis = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailCostBis == null) {
        break missingId;
      }

      id = R.id.pair_detail_cost_icon;
      // In this block the icons are optional while the text views next to them are required, so a
      // layout without the icons still binds.
      ImageView pairDetailCostIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_cost_icon_bis;
      ImageView pairDetailCostIconBis = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_date;
      NexaBold pairDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailDate == null) {
        break missingId;
      }

      id = R.id.pair_detail_date_bis;
      NexaBold pairDetailDateBis = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailDateBis == null) {
        break missingId;
      }

      id = R.id.pair_detail_date_icon;
      ImageView pairDetailDateIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_date_icon_bis;
      ImageView pairDetailDateIconBis = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_deal_count;
      NexaBold pairDetailDealCount = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailDealCount == null) {
        break missingId;
      }

      id = R.id.pair_detail_deal_count_bis;
      NexaBold pairDetailDealCountBis = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailDealCountBis == null) {
        break missingId;
      }

      id = R.id.pair_detail_deal_icon;
      ImageView pairDetailDealIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_deal_icon_bis;
      ImageView pairDetailDealIconBis = ViewBindings.findChildViewById(rootView, id);

      // Custom view types resolve through the same generic lookup, so a wrong class under this id
      // throws at assignment.
      id = R.id.pair_detail_header;
      HeaderView pairDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailHeader == null) {
        break missingId;
      }

      id = R.id.pair_detail_invitation_btn;
      MediumButtonView pairDetailInvitationBtn = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailInvitationBtn == null) {
        break missingId;
      }

      id = R.id.pair_detail_invite_partner;
      NexaBoldButton pairDetailInvitePartner = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailInvitePartner == null) {
        break missingId;
      }

      id = R.id.pair_detail_lap_icon;
      ImageView pairDetailLapIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_lap_icon_bis;
      ImageView pairDetailLapIconBis = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_lap_number;
      NexaBold pairDetailLapNumber = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailLapNumber == null) {
        break missingId;
      }

      id = R.id.pair_detail_lap_number_bis;
      NexaBold pairDetailLapNumberBis = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailLapNumberBis == null) {
        break missingId;
      }

      // Group views are looked up like ordinary children and must exist under the root, just like
      // the views they reference.
      id = R.id.pair_detail_not_started_group;
      Group pairDetailNotStartedGroup = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailNotStartedGroup == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.pair_detail_page_description;
      View pairDetailPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPageDescription == null) {
        break missingId;
      }

      id = R.id.pair_detail_page_description_no_partner_group;
      Group pairDetailPageDescriptionNoPartnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPageDescriptionNoPartnerGroup == null) {
        break missingId;
      }

      id = R.id.pair_detail_page_description_with_partner;
      View pairDetailPageDescriptionWithPartner = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPageDescriptionWithPartner == null) {
        break missingId;
      }

      id = R.id.pair_detail_page_description_with_partner_group;
      Group pairDetailPageDescriptionWithPartnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPageDescriptionWithPartnerGroup == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_avatars;
      HistoryAvatarListView pairDetailPairAvatars = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairAvatars == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_avatars_labels;
      NexaBold pairDetailPairAvatarsLabels = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairAvatarsLabels == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_click_zone;
      View pairDetailPairClickZone = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairClickZone == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_detail;
      ImageView pairDetailPairDetail = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairDetail == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_divider1;
      View pairDetailPairDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairDivider1 == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_group;
      Group pairDetailPairGroup = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairGroup == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_icon;
      ImageView pairDetailPairIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairIcon == null) {
        break missingId;
      }

      // A nested container found by id. Later lookups still reach its children, because each
      // search covers the whole subtree under the root.
      id = R.id.pair_detail_pair_layout;
      ConstraintLayout pairDetailPairLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairLayout == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_title;
      NexaXBold pairDetailPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairTitle == null) {
        break missingId;
      }

      id = R.id.pair_detail_pair_total;
      NexaBold pairDetailPairTotal = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPairTotal == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_avatar;
      AvatarView pairDetailPartnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerAvatar == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_click_zone;
      View pairDetailPartnerClickZone = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerClickZone == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_description;
      NexaBold pairDetailPartnerDescription = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerDescription == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_divider1;
      View pairDetailPartnerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerDivider1 == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_icon;
      ImageView pairDetailPartnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerIcon == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_layout;
      ConstraintLayout pairDetailPartnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerLayout == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_name;
      NexaBold pairDetailPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerName == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_recycler;
      RecyclerView pairDetailPartnerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerRecycler == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_title;
      NexaXBold pairDetailPartnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerTitle == null) {
        break missingId;
      }

      id = R.id.pair_detail_partner_title_icon;
      ImageView pairDetailPartnerTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPartnerTitleIcon == null) {
        break missingId;
      }

      id = R.id.pair_detail_play;
      ConstraintLayoutButton pairDetailPlay = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPlay == null) {
        break missingId;
      }

      id = R.id.pair_detail_play_background;
      View pairDetailPlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPlayBackground == null) {
        break missingId;
      }

      id = R.id.pair_detail_play_label;
      NexaBold pairDetailPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPlayLabel == null) {
        break missingId;
      }

      id = R.id.pair_detail_play_price;
      PriceTagView pairDetailPlayPrice = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailPlayPrice == null) {
        break missingId;
      }

      // The rank button and rank group are optional, while the rank icon and rank layout that
      // follow are required.
      id = R.id.pair_detail_rank_button;
      NexaBoldButton pairDetailRankButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_group;
      Group pairDetailRankGroup = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_icon;
      ImageView pairDetailRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailRankIcon == null) {
        break missingId;
      }

      id = R.id.pair_detail_rank_layout;
      ConstraintLayout pairDetailRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailRankLayout == null) {
        break missingId;
      }

      // From here, most rank legend lookups are optional. A layout without the legend still binds
      // and leaves those fields null.
      id = R.id.pair_detail_rank_legend_avatar;
      NexaBold pairDetailRankLegendAvatar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_legend_back;
      View pairDetailRankLegendBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_legend_barrier_bot;
      Barrier pairDetailRankLegendBarrierBot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_legend_pair;
      NexaBold pairDetailRankLegendPair = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_legend_point;
      NexaBold pairDetailRankLegendPoint = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_legend_rank;
      NexaBold pairDetailRankLegendRank = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_legend_result;
      NexaBold pairDetailRankLegendResult = ViewBindings.findChildViewById(rootView, id);

      // Required, in between optional lookups. Its absence aborts bind even when every optional
      // rank view is also absent.
      id = R.id.pair_detail_rank_position;
      NexaBold pairDetailRankPosition = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailRankPosition == null) {
        break missingId;
      }

      // Optional list lookup. Only this RecyclerView may come back null, since the partner and
      // result lists are both checked.
      id = R.id.pair_detail_rank_recycler;
      RecyclerView pairDetailRankRecycler = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_rank_title;
      NexaXBold pairDetailRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailRankTitle == null) {
        break missingId;
      }

      id = R.id.pair_detail_registered_count;
      NexaBold pairDetailRegisteredCount = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailRegisteredCount == null) {
        break missingId;
      }

      id = R.id.pair_detail_registered_count_bis;
      NexaBold pairDetailRegisteredCountBis = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailRegisteredCountBis == null) {
        break missingId;
      }

      id = R.id.pair_detail_registered_icon;
      ImageView pairDetailRegisteredIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pair_detail_registered_icon_bis;
      ImageView pairDetailRegisteredIconBis = ViewBindings.findChildViewById(rootView, id);

      // The result section that starts here is required throughout, from the average text to the
      // result list.
      id = R.id.pair_detail_result_average;
      NexaBold pairDetailResultAverage = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultAverage == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_average_label;
      NexaBold pairDetailResultAverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultAverageLabel == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_layout;
      ConstraintLayout pairDetailResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLayout == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_back;
      View pairDetailResultLegendBack = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendBack == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_contract;
      NexaBold pairDetailResultLegendContract = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendContract == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_deal;
      NexaBold pairDetailResultLegendDeal = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendDeal == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_declarer;
      NexaBold pairDetailResultLegendDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendDeclarer == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_icon;
      NexaBold pairDetailResultLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendIcon == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_result;
      NexaBold pairDetailResultLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendResult == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_score;
      NexaBold pairDetailResultLegendScore = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendScore == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_legend_trick;
      NexaBold pairDetailResultLegendTrick = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultLegendTrick == null) {
        break missingId;
      }

      id = R.id.pair_detail_result_recycler;
      RecyclerView pairDetailResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailResultRecycler == null) {
        break missingId;
      }

      // The scroll view is a descendant like the rest. Views nested inside it were already
      // reachable by the earlier lookups.
      id = R.id.pair_detail_scrollview;
      NestedScrollView pairDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailScrollview == null) {
        break missingId;
      }

      id = R.id.pair_detail_scrollview_barrier;
      Barrier pairDetailScrollviewBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailScrollviewBarrier == null) {
        break missingId;
      }

      id = R.id.pair_detail_space_bottom;
      Space pairDetailSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailSpaceBottom == null) {
        break missingId;
      }

      id = R.id.pair_detail_space_top;
      Space pairDetailSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailSpaceTop == null) {
        break missingId;
      }

      // Last required check. Passing it means every @NonNull view was found, and only then is the
      // return below reached.
      id = R.id.pair_detail_unregister;
      NexaBoldButton pairDetailUnregister = ViewBindings.findChildViewById(rootView, id);
      if (pairDetailUnregister == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, and it is the same object already passed as
      // pairDetailContainerCl. Arguments must keep the constructor's exact order. Many
      // neighbouring parameters share a type, for example NexaBold, so a swap would still compile
      // but would bind views to the wrong fields.
      return new FragmentPairTourDetailBinding((ConstraintLayout) rootView, pairDetailChatLayout,
          pairDetailChatLayoutBis, pairDetailContainerCl, pairDetailCost, pairDetailCostBis,
          pairDetailCostIcon, pairDetailCostIconBis, pairDetailDate, pairDetailDateBis,
          pairDetailDateIcon, pairDetailDateIconBis, pairDetailDealCount, pairDetailDealCountBis,
          pairDetailDealIcon, pairDetailDealIconBis, pairDetailHeader, pairDetailInvitationBtn,
          pairDetailInvitePartner, pairDetailLapIcon, pairDetailLapIconBis, pairDetailLapNumber,
          pairDetailLapNumberBis, pairDetailNotStartedGroup, pairDetailPageDescription,
          pairDetailPageDescriptionNoPartnerGroup, pairDetailPageDescriptionWithPartner,
          pairDetailPageDescriptionWithPartnerGroup, pairDetailPairAvatars,
          pairDetailPairAvatarsLabels, pairDetailPairClickZone, pairDetailPairDetail,
          pairDetailPairDivider1, pairDetailPairGroup, pairDetailPairIcon, pairDetailPairLayout,
          pairDetailPairTitle, pairDetailPairTotal, pairDetailPartnerAvatar,
          pairDetailPartnerClickZone, pairDetailPartnerDescription, pairDetailPartnerDivider1,
          pairDetailPartnerIcon, pairDetailPartnerLayout, pairDetailPartnerName,
          pairDetailPartnerRecycler, pairDetailPartnerTitle, pairDetailPartnerTitleIcon,
          pairDetailPlay, pairDetailPlayBackground, pairDetailPlayLabel, pairDetailPlayPrice,
          pairDetailRankButton, pairDetailRankGroup, pairDetailRankIcon, pairDetailRankLayout,
          pairDetailRankLegendAvatar, pairDetailRankLegendBack, pairDetailRankLegendBarrierBot,
          pairDetailRankLegendPair, pairDetailRankLegendPoint, pairDetailRankLegendRank,
          pairDetailRankLegendResult, pairDetailRankPosition, pairDetailRankRecycler,
          pairDetailRankTitle, pairDetailRegisteredCount, pairDetailRegisteredCountBis,
          pairDetailRegisteredIcon, pairDetailRegisteredIconBis, pairDetailResultAverage,
          pairDetailResultAverageLabel, pairDetailResultLayout, pairDetailResultLegendBack,
          pairDetailResultLegendContract, pairDetailResultLegendDeal,
          pairDetailResultLegendDeclarer, pairDetailResultLegendIcon, pairDetailResultLegendResult,
          pairDetailResultLegendScore, pairDetailResultLegendTrick, pairDetailResultRecycler,
          pairDetailScrollview, pairDetailScrollviewBarrier, pairDetailSpaceBottom,
          pairDetailSpaceTop, pairDetailUnregister);
    }
    // Only reached through a break, so id holds the failing lookup's id. getResourceName expands
    // it into a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means neither bind nor the inflate overloads ever hand
    // back a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
