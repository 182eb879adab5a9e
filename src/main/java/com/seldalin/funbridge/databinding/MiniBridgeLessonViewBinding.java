/*
 * Binds the children of the mini_bridge_lesson_view layout to typed final fields, so callers reach
 * each view through a field instead of looking it up by id again. A caller either inflates the
 * layout through one of the two inflate methods or passes a root it already has to bind. Both
 * inflate paths end in bind. bind looks up every required child under the root, casts the root to
 * ConstraintLayout and builds the object through the private constructor. If any lookup returns
 * null, bind stops at the first missing id and throws a NullPointerException naming that id, so a
 * binding that is returned has no null fields. After construction the object holds only final
 * references and keeps no other state.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.gamekt.BidView;
import com.seldalin.funbridge.game.gamekt.HandView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.avatar.PlayerNameView;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeAtoutCardView;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeCountAtoutCardView;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeLessonInfoView;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgePointView;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeTabSansAtoutView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot. Every public
 * field is final and is set once by the private constructor, so a caller can keep the binding as
 * long as it keeps the view tree.
 */
public final class MiniBridgeLessonViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same instance as
   * miniBridgeLessonContainer, because bind passes the root cast to ConstraintLayout for both
   * constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of four MiniBridgeAtoutCardView fields, filled from the ids ending in club, diamond, heart
   * and spade. Each has its own lookup in bind, and a missing one stops the whole bind.
   */
  @NonNull
  public final MiniBridgeAtoutCardView miniBridgeAtoutCardViewClub;

  @NonNull
  public final MiniBridgeAtoutCardView miniBridgeAtoutCardViewDiamond;

  @NonNull
  public final MiniBridgeAtoutCardView miniBridgeAtoutCardViewHeart;

  @NonNull
  public final MiniBridgeAtoutCardView miniBridgeAtoutCardViewSpade;

  /**
   * This field and the next one have the same type, MiniBridgeCountAtoutCardView, but separate
   * ids. The one without a suffix maps to mini_bridge_atout_count_card_view, and the "Two" one
   * maps to the id ending in _two.
   */
  @NonNull
  public final MiniBridgeCountAtoutCardView miniBridgeAtoutCountCardView;

  @NonNull
  public final MiniBridgeCountAtoutCardView miniBridgeAtoutCountCardViewTwo;

  /**
   * One of four AvatarView fields: bottom, bottom second, top and top second. There are no left or
   * right avatars, although the name fields below include left and right.
   */
  @NonNull
  public final AvatarView miniBridgeLessonAvatarBottom;

  @NonNull
  public final AvatarView miniBridgeLessonAvatarBottomSecond;

  @NonNull
  public final AvatarView miniBridgeLessonAvatarTop;

  @NonNull
  public final AvatarView miniBridgeLessonAvatarTopSecond;

  @NonNull
  public final ImageView miniBridgeLessonBack;

  /**
   * One of four ImageView fields whose ids use an upper-case letter (2C, 2D, 2H, 2S). The field
   * names keep that letter, for example mini_bridge_lesson_bid_2C_iv becomes
   * miniBridgeLessonBid2CIv.
   */
  @NonNull
  public final ImageView miniBridgeLessonBid2CIv;

  @NonNull
  public final ImageView miniBridgeLessonBid2DIv;

  @NonNull
  public final ImageView miniBridgeLessonBid2HIv;

  @NonNull
  public final ImageView miniBridgeLessonBid2SIv;

  /**
   * One of three BidView fields (open, open small, pass). BidView lives in the game package rather
   * than the minibridge view package, and bind casts to it like any other view.
   */
  @NonNull
  public final BidView miniBridgeLessonBidOpen;

  @NonNull
  public final BidView miniBridgeLessonBidOpenSmall;

  @NonNull
  public final BidView miniBridgeLessonBidPass;

  @NonNull
  public final ImageView miniBridgeLessonBidSaIv;

  /**
   * NexaBold is used as the text view type for this field and for several others. A view declared
   * in the layout with a different class under this id would fail the cast in bind.
   */
  @NonNull
  public final NexaBold miniBridgeLessonCardHigherTv;

  @NonNull
  public final NexaBold miniBridgeLessonCardLowerTv;

  @NonNull
  public final ImageView miniBridgeLessonClose;

  /**
   * Not found by id like the other fields. bind assigns the root view itself, cast to
   * ConstraintLayout, so this field and getRoot() always return the same object.
   */
  @NonNull
  public final ConstraintLayout miniBridgeLessonContainer;

  /**
   * Typed only as View, so bind accepts whatever widget class the layout declares under
   * mini_bridge_lesson_container_click.
   */
  @NonNull
  public final View miniBridgeLessonContainerClick;

  @NonNull
  public final ImageView miniBridgeLessonEqual;

  @NonNull
  public final NexaBold miniBridgeLessonHonorDistributionPointTv;

  /**
   * One of five MiniBridgePointView fields whose ids share the honor_point prefix (as, jack, king,
   * queen, ten). Each is looked up on its own, so they need not share a parent in the layout.
   */
  @NonNull
  public final MiniBridgePointView miniBridgeLessonHonorPointAs;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonHonorPointJack;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonHonorPointKing;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonHonorPointQueen;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonHonorPointTen;

  @NonNull
  public final NexaBold miniBridgeLessonHonorPointTv;

  @NonNull
  public final MiniBridgeLessonInfoView miniBridgeLessonInfoView;

  @NonNull
  public final NexaBold miniBridgeLessonLabelTv;

  @NonNull
  public final ImageView miniBridgeLessonMore;

  @NonNull
  public final PlayerNameView miniBridgeLessonNameBottom;

  @NonNull
  public final PlayerNameView miniBridgeLessonNameLeft;

  @NonNull
  public final PlayerNameView miniBridgeLessonNameRight;

  @NonNull
  public final PlayerNameView miniBridgeLessonNameTop;

  /**
   * A LinearLayout that sits next to the NextIv and NextTv fields. bind finds all three by
   * separate searches from the root and does not check that the image and text are inside this
   * layout.
   */
  @NonNull
  public final LinearLayout miniBridgeLessonNext;

  @NonNull
  public final ImageView miniBridgeLessonNextIv;

  @NonNull
  public final NexaBold miniBridgeLessonNextTv;

  /**
   * The only HandView in the binding, looked up under mini_bridge_lesson_north_hand_view.
   */
  @NonNull
  public final HandView miniBridgeLessonNorthHandView;

  /**
   * One of five more MiniBridgePointView fields, this group with the point prefix (chicane,
   * doubleton, from10 trump, nineth trump, singleton). The names are kept exactly as the ids spell
   * them.
   */
  @NonNull
  public final MiniBridgePointView miniBridgeLessonPointChicane;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonPointDoubleton;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonPointFrom10Trump;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonPointNinethTrump;

  @NonNull
  public final MiniBridgePointView miniBridgeLessonPointSingleton;

  /**
   * Last field in declaration order and also the last lookup in bind. Reaching it in bind means
   * every earlier view was found.
   */
  @NonNull
  public final MiniBridgeTabSansAtoutView miniBridgeLessonTabSansAtout;

  private MiniBridgeLessonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniBridgeAtoutCardView miniBridgeAtoutCardViewClub,
      @NonNull MiniBridgeAtoutCardView miniBridgeAtoutCardViewDiamond,
      @NonNull MiniBridgeAtoutCardView miniBridgeAtoutCardViewHeart,
      @NonNull MiniBridgeAtoutCardView miniBridgeAtoutCardViewSpade,
      @NonNull MiniBridgeCountAtoutCardView miniBridgeAtoutCountCardView,
      @NonNull MiniBridgeCountAtoutCardView miniBridgeAtoutCountCardViewTwo,
      @NonNull AvatarView miniBridgeLessonAvatarBottom,
      @NonNull AvatarView miniBridgeLessonAvatarBottomSecond,
      @NonNull AvatarView miniBridgeLessonAvatarTop,
      @NonNull AvatarView miniBridgeLessonAvatarTopSecond, @NonNull ImageView miniBridgeLessonBack,
      @NonNull ImageView miniBridgeLessonBid2CIv, @NonNull ImageView miniBridgeLessonBid2DIv,
      @NonNull ImageView miniBridgeLessonBid2HIv, @NonNull ImageView miniBridgeLessonBid2SIv,
      @NonNull BidView miniBridgeLessonBidOpen, @NonNull BidView miniBridgeLessonBidOpenSmall,
      @NonNull BidView miniBridgeLessonBidPass, @NonNull ImageView miniBridgeLessonBidSaIv,
      @NonNull NexaBold miniBridgeLessonCardHigherTv,
      @NonNull NexaBold miniBridgeLessonCardLowerTv, @NonNull ImageView miniBridgeLessonClose,
      @NonNull ConstraintLayout miniBridgeLessonContainer,
      @NonNull View miniBridgeLessonContainerClick, @NonNull ImageView miniBridgeLessonEqual,
      @NonNull NexaBold miniBridgeLessonHonorDistributionPointTv,
      @NonNull MiniBridgePointView miniBridgeLessonHonorPointAs,
      @NonNull MiniBridgePointView miniBridgeLessonHonorPointJack,
      @NonNull MiniBridgePointView miniBridgeLessonHonorPointKing,
      @NonNull MiniBridgePointView miniBridgeLessonHonorPointQueen,
      @NonNull MiniBridgePointView miniBridgeLessonHonorPointTen,
      @NonNull NexaBold miniBridgeLessonHonorPointTv,
      @NonNull MiniBridgeLessonInfoView miniBridgeLessonInfoView,
      @NonNull NexaBold miniBridgeLessonLabelTv, @NonNull ImageView miniBridgeLessonMore,
      @NonNull PlayerNameView miniBridgeLessonNameBottom,
      @NonNull PlayerNameView miniBridgeLessonNameLeft,
      @NonNull PlayerNameView miniBridgeLessonNameRight,
      @NonNull PlayerNameView miniBridgeLessonNameTop, @NonNull LinearLayout miniBridgeLessonNext,
      @NonNull ImageView miniBridgeLessonNextIv, @NonNull NexaBold miniBridgeLessonNextTv,
      @NonNull HandView miniBridgeLessonNorthHandView,
      @NonNull MiniBridgePointView miniBridgeLessonPointChicane,
      @NonNull MiniBridgePointView miniBridgeLessonPointDoubleton,
      @NonNull MiniBridgePointView miniBridgeLessonPointFrom10Trump,
      @NonNull MiniBridgePointView miniBridgeLessonPointNinethTrump,
      @NonNull MiniBridgePointView miniBridgeLessonPointSingleton,
      @NonNull MiniBridgeTabSansAtoutView miniBridgeLessonTabSansAtout) {
    // Plain field stores with no checks. The order does not matter, because each argument goes to
    // the field of the same name.
    this.rootView = rootView;
    this.miniBridgeAtoutCardViewClub = miniBridgeAtoutCardViewClub;
    this.miniBridgeAtoutCardViewDiamond = miniBridgeAtoutCardViewDiamond;
    this.miniBridgeAtoutCardViewHeart = miniBridgeAtoutCardViewHeart;
    this.miniBridgeAtoutCardViewSpade = miniBridgeAtoutCardViewSpade;
    this.miniBridgeAtoutCountCardView = miniBridgeAtoutCountCardView;
    this.miniBridgeAtoutCountCardViewTwo = miniBridgeAtoutCountCardViewTwo;
    this.miniBridgeLessonAvatarBottom = miniBridgeLessonAvatarBottom;
    this.miniBridgeLessonAvatarBottomSecond = miniBridgeLessonAvatarBottomSecond;
    this.miniBridgeLessonAvatarTop = miniBridgeLessonAvatarTop;
    this.miniBridgeLessonAvatarTopSecond = miniBridgeLessonAvatarTopSecond;
    this.miniBridgeLessonBack = miniBridgeLessonBack;
    this.miniBridgeLessonBid2CIv = miniBridgeLessonBid2CIv;
    this.miniBridgeLessonBid2DIv = miniBridgeLessonBid2DIv;
    this.miniBridgeLessonBid2HIv = miniBridgeLessonBid2HIv;
    this.miniBridgeLessonBid2SIv = miniBridgeLessonBid2SIv;
    this.miniBridgeLessonBidOpen = miniBridgeLessonBidOpen;
    this.miniBridgeLessonBidOpenSmall = miniBridgeLessonBidOpenSmall;
    this.miniBridgeLessonBidPass = miniBridgeLessonBidPass;
    this.miniBridgeLessonBidSaIv = miniBridgeLessonBidSaIv;
    this.miniBridgeLessonCardHigherTv = miniBridgeLessonCardHigherTv;
    this.miniBridgeLessonCardLowerTv = miniBridgeLessonCardLowerTv;
    this.miniBridgeLessonClose = miniBridgeLessonClose;
    this.miniBridgeLessonContainer = miniBridgeLessonContainer;
    this.miniBridgeLessonContainerClick = miniBridgeLessonContainerClick;
    this.miniBridgeLessonEqual = miniBridgeLessonEqual;
    this.miniBridgeLessonHonorDistributionPointTv = miniBridgeLessonHonorDistributionPointTv;
    this.miniBridgeLessonHonorPointAs = miniBridgeLessonHonorPointAs;
    this.miniBridgeLessonHonorPointJack = miniBridgeLessonHonorPointJack;
    this.miniBridgeLessonHonorPointKing = miniBridgeLessonHonorPointKing;
    this.miniBridgeLessonHonorPointQueen = miniBridgeLessonHonorPointQueen;
    this.miniBridgeLessonHonorPointTen = miniBridgeLessonHonorPointTen;
    this.miniBridgeLessonHonorPointTv = miniBridgeLessonHonorPointTv;
    this.miniBridgeLessonInfoView = miniBridgeLessonInfoView;
    this.miniBridgeLessonLabelTv = miniBridgeLessonLabelTv;
    this.miniBridgeLessonMore = miniBridgeLessonMore;
    this.miniBridgeLessonNameBottom = miniBridgeLessonNameBottom;
    this.miniBridgeLessonNameLeft = miniBridgeLessonNameLeft;
    this.miniBridgeLessonNameRight = miniBridgeLessonNameRight;
    this.miniBridgeLessonNameTop = miniBridgeLessonNameTop;
    this.miniBridgeLessonNext = miniBridgeLessonNext;
    this.miniBridgeLessonNextIv = miniBridgeLessonNextIv;
    this.miniBridgeLessonNextTv = miniBridgeLessonNextTv;
    this.miniBridgeLessonNorthHandView = miniBridgeLessonNorthHandView;
    this.miniBridgeLessonPointChicane = miniBridgeLessonPointChicane;
    this.miniBridgeLessonPointDoubleton = miniBridgeLessonPointDoubleton;
    this.miniBridgeLessonPointFrom10Trump = miniBridgeLessonPointFrom10Trump;
    this.miniBridgeLessonPointNinethTrump = miniBridgeLessonPointNinethTrump;
    this.miniBridgeLessonPointSingleton = miniBridgeLessonPointSingleton;
    this.miniBridgeLessonTabSansAtout = miniBridgeLessonTabSansAtout;
  }

  /**
   * Satisfies ViewBinding. It narrows the return type to ConstraintLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater has no
   * parent to build LayoutParams from, so the layout_ attributes on the XML root are not applied
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static MiniBridgeLessonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the view. When false, parent may be null and is only used while inflating.
   */
  @NonNull
  public static MiniBridgeLessonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Attaching here would make
    // LayoutInflater return the parent instead of the layout's own root, and bind needs that root.
    // The parent is still passed so its LayoutParams type is used.
    View root = inflater.inflate(R.layout.mini_bridge_lesson_view, parent, false);
    // Adds the view by hand afterward to get the attached result without losing the root
    // reference. The add happens before bind, so when bind throws, the inflated view is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same lookups and the same missing-id failure apply
    // whichever way the binding is created.
    return bind(root);
  }

  /**
   * Requires a root that is a ConstraintLayout and contains every id below. A root of another
   * class passes the earlier lookups but fails with ClassCastException at the container cast. A
   * missing id ends in the NullPointerException at the end of the method.
   */
  @NonNull
  public static MiniBridgeLessonViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed. The error message needs that id.
    int id;
    // Labeled block used as a single exit for failure. Every null check breaks straight to the
    // error code after the block. The only way to leave normally is the return at the end of the
    // block.
    missingId: {
      // Ids are checked in the order written, and only the first missing one is reported. For
      // example, if the club view is found but the diamond view returns null, id still holds
      // R.id.mini_bridge_atout_card_view_diamond at the break, and later ids are never tried.
      id = R.id.mini_bridge_atout_card_view_club;
      // findChildViewById is generic, and its result type comes from this local's declared type. A
      // view of another class under this id therefore fails with ClassCastException on assignment,
      // not with the missing-id error. The search covers the root's descendants but not the root
      // itself.
      MiniBridgeAtoutCardView miniBridgeAtoutCardViewClub = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeAtoutCardViewClub == null) {
        break missingId;
      }

      id = R.id.mini_bridge_atout_card_view_diamond;
      MiniBridgeAtoutCardView miniBridgeAtoutCardViewDiamond = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeAtoutCardViewDiamond == null) {
        break missingId;
      }

      id = R.id.mini_bridge_atout_card_view_heart;
      MiniBridgeAtoutCardView miniBridgeAtoutCardViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeAtoutCardViewHeart == null) {
        break missingId;
      }

      id = R.id.mini_bridge_atout_card_view_spade;
      MiniBridgeAtoutCardView miniBridgeAtoutCardViewSpade = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeAtoutCardViewSpade == null) {
        break missingId;
      }

      id = R.id.mini_bridge_atout_count_card_view;
      MiniBridgeCountAtoutCardView miniBridgeAtoutCountCardView = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeAtoutCountCardView == null) {
        break missingId;
      }

      id = R.id.mini_bridge_atout_count_card_view_two;
      MiniBridgeCountAtoutCardView miniBridgeAtoutCountCardViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeAtoutCountCardViewTwo == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_avatar_bottom;
      AvatarView miniBridgeLessonAvatarBottom = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonAvatarBottom == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_avatar_bottom_second;
      AvatarView miniBridgeLessonAvatarBottomSecond = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonAvatarBottomSecond == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_avatar_top;
      AvatarView miniBridgeLessonAvatarTop = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonAvatarTop == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_avatar_top_second;
      AvatarView miniBridgeLessonAvatarTopSecond = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonAvatarTopSecond == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_back;
      ImageView miniBridgeLessonBack = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBack == null) {
        break missingId;
      }

      // The four bid image lookups use upper-case id names. The R constants keep that case, so
      // they must match the layout exactly.
      id = R.id.mini_bridge_lesson_bid_2C_iv;
      ImageView miniBridgeLessonBid2CIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBid2CIv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_bid_2D_iv;
      ImageView miniBridgeLessonBid2DIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBid2DIv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_bid_2H_iv;
      ImageView miniBridgeLessonBid2HIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBid2HIv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_bid_2S_iv;
      ImageView miniBridgeLessonBid2SIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBid2SIv == null) {
        break missingId;
      }

      // The three BidView lookups follow the same pattern: set id first, then search, so that a
      // failure reports the right name.
      id = R.id.mini_bridge_lesson_bid_open;
      BidView miniBridgeLessonBidOpen = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBidOpen == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_bid_open_small;
      BidView miniBridgeLessonBidOpenSmall = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBidOpenSmall == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_bid_pass;
      BidView miniBridgeLessonBidPass = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBidPass == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_bid_sa_iv;
      ImageView miniBridgeLessonBidSaIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonBidSaIv == null) {
        break missingId;
      }

      // The two NexaBold lookups for higher and lower card text are independent. Finding one says
      // nothing about the other.
      id = R.id.mini_bridge_lesson_card_higher_tv;
      NexaBold miniBridgeLessonCardHigherTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonCardHigherTv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_card_lower_tv;
      NexaBold miniBridgeLessonCardLowerTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonCardLowerTv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_close;
      ImageView miniBridgeLessonClose = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonClose == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for. findChildViewById looks only below
      // the root, so a search for the root's own id would return null. No id is assigned here, so
      // if the cast fails there is no missing-id message.
      ConstraintLayout miniBridgeLessonContainer = (ConstraintLayout) rootView;

      // Typed as plain View, so any widget under this id passes. Only a null result stops the
      // bind.
      id = R.id.mini_bridge_lesson_container_click;
      View miniBridgeLessonContainerClick = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonContainerClick == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_equal;
      ImageView miniBridgeLessonEqual = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonEqual == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_honor_distribution_point_tv;
      NexaBold miniBridgeLessonHonorDistributionPointTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonHonorDistributionPointTv == null) {
        break missingId;
      }

      // Start of the five honor_point lookups. Any one being absent stops the bind, even though
      // the others may be present.
      id = R.id.mini_bridge_lesson_honor_point_as;
      MiniBridgePointView miniBridgeLessonHonorPointAs = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonHonorPointAs == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_honor_point_jack;
      MiniBridgePointView miniBridgeLessonHonorPointJack = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonHonorPointJack == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_honor_point_king;
      MiniBridgePointView miniBridgeLessonHonorPointKing = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonHonorPointKing == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_honor_point_queen;
      MiniBridgePointView miniBridgeLessonHonorPointQueen = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonHonorPointQueen == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_honor_point_ten;
      MiniBridgePointView miniBridgeLessonHonorPointTen = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonHonorPointTen == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_honor_point_tv;
      NexaBold miniBridgeLessonHonorPointTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonHonorPointTv == null) {
        break missingId;
      }

      // The only MiniBridgeLessonInfoView in the layout. Like the other custom views, it is
      // returned as whatever instance the layout created.
      id = R.id.mini_bridge_lesson_info_view;
      MiniBridgeLessonInfoView miniBridgeLessonInfoView = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoView == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_label_tv;
      NexaBold miniBridgeLessonLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonLabelTv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_more;
      ImageView miniBridgeLessonMore = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonMore == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_name_bottom;
      PlayerNameView miniBridgeLessonNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNameBottom == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_name_left;
      PlayerNameView miniBridgeLessonNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNameLeft == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_name_right;
      PlayerNameView miniBridgeLessonNameRight = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNameRight == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_name_top;
      PlayerNameView miniBridgeLessonNameTop = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNameTop == null) {
        break missingId;
      }

      // The next LinearLayout, image and text are searched separately from the root. Each search
      // covers the whole subtree, so the lookups do not depend on nesting.
      id = R.id.mini_bridge_lesson_next;
      LinearLayout miniBridgeLessonNext = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNext == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_next_iv;
      ImageView miniBridgeLessonNextIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNextIv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_next_tv;
      NexaBold miniBridgeLessonNextTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNextTv == null) {
        break missingId;
      }

      // HandView comes from the game package. As with every lookup, its class must match exactly
      // or be a subclass, or the assignment throws.
      id = R.id.mini_bridge_lesson_north_hand_view;
      HandView miniBridgeLessonNorthHandView = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonNorthHandView == null) {
        break missingId;
      }

      // Start of the five point lookups. Their names end in chicane, doubleton, from10_trump,
      // nineth_trump and singleton, and the ids must be spelled exactly that way in the layout.
      id = R.id.mini_bridge_lesson_point_chicane;
      MiniBridgePointView miniBridgeLessonPointChicane = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonPointChicane == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_point_doubleton;
      MiniBridgePointView miniBridgeLessonPointDoubleton = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonPointDoubleton == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_point_from10_trump;
      MiniBridgePointView miniBridgeLessonPointFrom10Trump = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonPointFrom10Trump == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_point_nineth_trump;
      MiniBridgePointView miniBridgeLessonPointNinethTrump = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonPointNinethTrump == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_point_singleton;
      MiniBridgePointView miniBridgeLessonPointSingleton = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonPointSingleton == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, control falls through to the return and never reaches the
      // error code after the block.
      id = R.id.mini_bridge_lesson_tab_sans_atout;
      MiniBridgeTabSansAtoutView miniBridgeLessonTabSansAtout = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonTabSansAtout == null) {
        break missingId;
      }

      // Casts the root again for the rootView argument. miniBridgeLessonContainer was cast from
      // the same object earlier, so both fields get one instance. The arguments must stay in the
      // constructor's parameter order, because many share a type and a swap would still compile.
      return new MiniBridgeLessonViewBinding((ConstraintLayout) rootView,
          miniBridgeAtoutCardViewClub, miniBridgeAtoutCardViewDiamond,
          miniBridgeAtoutCardViewHeart, miniBridgeAtoutCardViewSpade, miniBridgeAtoutCountCardView,
          miniBridgeAtoutCountCardViewTwo, miniBridgeLessonAvatarBottom,
          miniBridgeLessonAvatarBottomSecond, miniBridgeLessonAvatarTop,
          miniBridgeLessonAvatarTopSecond, miniBridgeLessonBack, miniBridgeLessonBid2CIv,
          miniBridgeLessonBid2DIv, miniBridgeLessonBid2HIv, miniBridgeLessonBid2SIv,
          miniBridgeLessonBidOpen, miniBridgeLessonBidOpenSmall, miniBridgeLessonBidPass,
          miniBridgeLessonBidSaIv, miniBridgeLessonCardHigherTv, miniBridgeLessonCardLowerTv,
          miniBridgeLessonClose, miniBridgeLessonContainer, miniBridgeLessonContainerClick,
          miniBridgeLessonEqual, miniBridgeLessonHonorDistributionPointTv,
          miniBridgeLessonHonorPointAs, miniBridgeLessonHonorPointJack,
          miniBridgeLessonHonorPointKing, miniBridgeLessonHonorPointQueen,
          miniBridgeLessonHonorPointTen, miniBridgeLessonHonorPointTv, miniBridgeLessonInfoView,
          miniBridgeLessonLabelTv, miniBridgeLessonMore, miniBridgeLessonNameBottom,
          miniBridgeLessonNameLeft, miniBridgeLessonNameRight, miniBridgeLessonNameTop,
          miniBridgeLessonNext, miniBridgeLessonNextIv, miniBridgeLessonNextTv,
          miniBridgeLessonNorthHandView, miniBridgeLessonPointChicane,
          miniBridgeLessonPointDoubleton, miniBridgeLessonPointFrom10Trump,
          miniBridgeLessonPointNinethTrump, miniBridgeLessonPointSingleton,
          miniBridgeLessonTabSansAtout);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns the
    // full package:type/entry form, for example
    // com.seldalin.funbridge:id/mini_bridge_lesson_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the message names the
    // missing view rather than a raw integer id. Callers that catch it get no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
