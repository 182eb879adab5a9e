/*
 * Binds the views of the myaccount_home layout into one object whose public final fields each hold
 * a required child, so callers can use views without doing their own lookups. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind. Both paths end in bind, which looks up every child by ID in a fixed order and builds the
 * object only when all of them are found. The first missing ID ends the bind with a
 * NullPointerException naming that resource, and the root must be a ConstraintLayout. The fields
 * never change after construction, so one instance stays tied to the view tree it was built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, because the constructor is private, so every field a caller sees
 * has already passed its null check.
 */
public final class MyaccountHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot; bind casts the passed
   * view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below matches one R.id in the layout. Its declared type must match the view
   * class used there, because bind assigns the lookup result to that type.
   */
  @NonNull
  public final AvatarView myaccountAvatar;

  /**
   * Declared as a plain View, so bind accepts any view class under this ID; the other separators
   * work the same way.
   */
  @NonNull
  public final View myaccountAvatarSeparator;

  @NonNull
  public final ImageView myaccountBadge;

  @NonNull
  public final ImageView myaccountCrownBadge;

  @NonNull
  public final NexaBold myaccountDeal;

  /**
   * A ConstraintLayout Barrier draws nothing and takes its position from the views it references,
   * yet bind still requires it like any visible child.
   */
  @NonNull
  public final Barrier myaccountDealBarrier;

  @NonNull
  public final ImageView myaccountDealIcon;

  /**
   * A ConstraintLayout nested under the root. Bind finds it, like every other field, by searching
   * from the root view rather than from an intermediate parent.
   */
  @NonNull
  public final ConstraintLayout myaccountDealLayout;

  @NonNull
  public final ImageView myaccountDealPlus;

  /**
   * A Space takes up room in the layout but draws nothing; it is still a required child.
   */
  @NonNull
  public final Space myaccountDealSpace;

  @NonNull
  public final NexaBold myaccountDiamond;

  @NonNull
  public final ImageView myaccountDiamondPlus;

  @NonNull
  public final HeaderView myaccountHeader;

  @NonNull
  public final CardView myaccountPlayerCard;

  @NonNull
  public final ImageView myaccountProfilArrow;

  @NonNull
  public final CardView myaccountProfilCard;

  @NonNull
  public final NexaXBold myaccountProfilChange;

  @NonNull
  public final ImageView myaccountProfilChangeArrow;

  @NonNull
  public final ImageView myaccountProfilChangeIcon;

  @NonNull
  public final NexaRegular myaccountProfilDeleteAccountTv;

  @NonNull
  public final NexaXBold myaccountProfilEdit;

  @NonNull
  public final ImageView myaccountProfilEditArrow;

  @NonNull
  public final ImageView myaccountProfilEditIcon;

  @NonNull
  public final ImageView myaccountProfilIcon;

  @NonNull
  public final NexaXBold myaccountProfilLogout;

  @NonNull
  public final ImageView myaccountProfilLogoutArrow;

  @NonNull
  public final ImageView myaccountProfilLogoutIcon;

  @NonNull
  public final View myaccountProfilSeparator;

  @NonNull
  public final NexaXBold myaccountProfilTitle;

  @NonNull
  public final NexaXBold myaccountPseudo;

  @NonNull
  public final ImageView myaccountStatsArrow;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to every view the Group
   * references, so one call can show or hide several views. Which views those are is set in the
   * layout, not here.
   */
  @NonNull
  public final Group myaccountStatsGroup;

  @NonNull
  public final ImageView myaccountStatsIcon;

  @NonNull
  public final NexaXBold myaccountStatsTitle;

  @NonNull
  public final CardView myaccountSubCard;

  @NonNull
  public final ImageView myaccountSubscriptionArrow;

  @NonNull
  public final NexaBold myaccountSubscriptionButton;

  @NonNull
  public final NexaBold myaccountSubscriptionDescription;

  @NonNull
  public final ImageView myaccountSubscriptionIcon;

  @NonNull
  public final View myaccountSubscriptionSeparator;

  @NonNull
  public final NexaXBold myaccountSubscriptionTitle;

  /**
   * Only stores references. All lookups and null checks happen in bind before this runs, which is
   * what keeps the non-null annotations true for every instance.
   */
  private MyaccountHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView myaccountAvatar,
      @NonNull View myaccountAvatarSeparator, @NonNull ImageView myaccountBadge,
      @NonNull ImageView myaccountCrownBadge, @NonNull NexaBold myaccountDeal,
      @NonNull Barrier myaccountDealBarrier, @NonNull ImageView myaccountDealIcon,
      @NonNull ConstraintLayout myaccountDealLayout, @NonNull ImageView myaccountDealPlus,
      @NonNull Space myaccountDealSpace, @NonNull NexaBold myaccountDiamond,
      @NonNull ImageView myaccountDiamondPlus, @NonNull HeaderView myaccountHeader,
      @NonNull CardView myaccountPlayerCard, @NonNull ImageView myaccountProfilArrow,
      @NonNull CardView myaccountProfilCard, @NonNull NexaXBold myaccountProfilChange,
      @NonNull ImageView myaccountProfilChangeArrow, @NonNull ImageView myaccountProfilChangeIcon,
      @NonNull NexaRegular myaccountProfilDeleteAccountTv, @NonNull NexaXBold myaccountProfilEdit,
      @NonNull ImageView myaccountProfilEditArrow, @NonNull ImageView myaccountProfilEditIcon,
      @NonNull ImageView myaccountProfilIcon, @NonNull NexaXBold myaccountProfilLogout,
      @NonNull ImageView myaccountProfilLogoutArrow, @NonNull ImageView myaccountProfilLogoutIcon,
      @NonNull View myaccountProfilSeparator, @NonNull NexaXBold myaccountProfilTitle,
      @NonNull NexaXBold myaccountPseudo, @NonNull ImageView myaccountStatsArrow,
      @NonNull Group myaccountStatsGroup, @NonNull ImageView myaccountStatsIcon,
      @NonNull NexaXBold myaccountStatsTitle, @NonNull CardView myaccountSubCard,
      @NonNull ImageView myaccountSubscriptionArrow, @NonNull NexaBold myaccountSubscriptionButton,
      @NonNull NexaBold myaccountSubscriptionDescription,
      @NonNull ImageView myaccountSubscriptionIcon,
      @NonNull View myaccountSubscriptionSeparator, @NonNull NexaXBold myaccountSubscriptionTitle) {
    this.rootView = rootView;
    this.myaccountAvatar = myaccountAvatar;
    this.myaccountAvatarSeparator = myaccountAvatarSeparator;
    this.myaccountBadge = myaccountBadge;
    this.myaccountCrownBadge = myaccountCrownBadge;
    this.myaccountDeal = myaccountDeal;
    this.myaccountDealBarrier = myaccountDealBarrier;
    this.myaccountDealIcon = myaccountDealIcon;
    this.myaccountDealLayout = myaccountDealLayout;
    this.myaccountDealPlus = myaccountDealPlus;
    this.myaccountDealSpace = myaccountDealSpace;
    this.myaccountDiamond = myaccountDiamond;
    this.myaccountDiamondPlus = myaccountDiamondPlus;
    this.myaccountHeader = myaccountHeader;
    this.myaccountPlayerCard = myaccountPlayerCard;
    this.myaccountProfilArrow = myaccountProfilArrow;
    this.myaccountProfilCard = myaccountProfilCard;
    this.myaccountProfilChange = myaccountProfilChange;
    this.myaccountProfilChangeArrow = myaccountProfilChangeArrow;
    this.myaccountProfilChangeIcon = myaccountProfilChangeIcon;
    this.myaccountProfilDeleteAccountTv = myaccountProfilDeleteAccountTv;
    this.myaccountProfilEdit = myaccountProfilEdit;
    this.myaccountProfilEditArrow = myaccountProfilEditArrow;
    this.myaccountProfilEditIcon = myaccountProfilEditIcon;
    this.myaccountProfilIcon = myaccountProfilIcon;
    this.myaccountProfilLogout = myaccountProfilLogout;
    this.myaccountProfilLogoutArrow = myaccountProfilLogoutArrow;
    this.myaccountProfilLogoutIcon = myaccountProfilLogoutIcon;
    this.myaccountProfilSeparator = myaccountProfilSeparator;
    this.myaccountProfilTitle = myaccountProfilTitle;
    this.myaccountPseudo = myaccountPseudo;
    this.myaccountStatsArrow = myaccountStatsArrow;
    this.myaccountStatsGroup = myaccountStatsGroup;
    this.myaccountStatsIcon = myaccountStatsIcon;
    this.myaccountStatsTitle = myaccountStatsTitle;
    this.myaccountSubCard = myaccountSubCard;
    this.myaccountSubscriptionArrow = myaccountSubscriptionArrow;
    this.myaccountSubscriptionButton = myaccountSubscriptionButton;
    this.myaccountSubscriptionDescription = myaccountSubscriptionDescription;
    this.myaccountSubscriptionIcon = myaccountSubscriptionIcon;
    this.myaccountSubscriptionSeparator = myaccountSubscriptionSeparator;
    this.myaccountSubscriptionTitle = myaccountSubscriptionTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received. The return type is narrower than the
   * View declared by the ViewBinding interface, so callers get layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater has
   * no ViewGroup from which to build layout params for the root, so the root's layout attributes
   * may not apply until it is added somewhere.
   */
  @NonNull
  public static MyaccountHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates myaccount_home and, when asked, attaches the result to parent. Passing true for
   * attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static MyaccountHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // still returning the inflated root itself. With true it would return parent instead, and bind
    // would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.myaccount_home, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root, which is the
    // view bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any required ID fails right after
    // inflation rather than later when a field is used.
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere, but that view must be this layout's ConstraintLayout
   * root. The method checks 41 child IDs in declaration order and reports only the first one
   * missing. For example, if myaccount_badge is absent, the avatar and separator checks pass, id
   * holds R.id.myaccount_badge when the break runs, and no later ID is looked up.
   */
  @NonNull
  public static MyaccountHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step writes id before its lookup, so when a null breaks out of this block, id names the
    // view that failed. Reaching the return inside means all 41 views were found.
    missingId: {
      id = R.id.myaccount_avatar;
      // findChildViewById searches the descendants of rootView for the ID, not rootView itself.
      // The result is cast to the declared type on assignment, so a view with this ID but another
      // class throws ClassCastException instead of breaking out.
      AvatarView myaccountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAvatar == null) {
        break missingId;
      }

      id = R.id.myaccount_avatar_separator;
      View myaccountAvatarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAvatarSeparator == null) {
        break missingId;
      }

      id = R.id.myaccount_badge;
      ImageView myaccountBadge = ViewBindings.findChildViewById(rootView, id);
      if (myaccountBadge == null) {
        break missingId;
      }

      id = R.id.myaccount_crown_badge;
      ImageView myaccountCrownBadge = ViewBindings.findChildViewById(rootView, id);
      if (myaccountCrownBadge == null) {
        break missingId;
      }

      id = R.id.myaccount_deal;
      NexaBold myaccountDeal = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDeal == null) {
        break missingId;
      }

      id = R.id.myaccount_deal_barrier;
      // Non-drawing helpers such as this Barrier, the Space and the Group are checked the same
      // way. Removing one from the layout breaks bind just as surely as removing a visible view.
      Barrier myaccountDealBarrier = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDealBarrier == null) {
        break missingId;
      }

      id = R.id.myaccount_deal_icon;
      ImageView myaccountDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDealIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_deal_layout;
      // The search goes down through nested layouts, so how deep a view sits under the root does
      // not change how it is found.
      ConstraintLayout myaccountDealLayout = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDealLayout == null) {
        break missingId;
      }

      id = R.id.myaccount_deal_plus;
      ImageView myaccountDealPlus = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDealPlus == null) {
        break missingId;
      }

      id = R.id.myaccount_deal_space;
      Space myaccountDealSpace = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDealSpace == null) {
        break missingId;
      }

      id = R.id.myaccount_diamond;
      NexaBold myaccountDiamond = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDiamond == null) {
        break missingId;
      }

      id = R.id.myaccount_diamond_plus;
      ImageView myaccountDiamondPlus = ViewBindings.findChildViewById(rootView, id);
      if (myaccountDiamondPlus == null) {
        break missingId;
      }

      id = R.id.myaccount_header;
      HeaderView myaccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (myaccountHeader == null) {
        break missingId;
      }

      id = R.id.myaccount_player_card;
      CardView myaccountPlayerCard = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPlayerCard == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_arrow;
      ImageView myaccountProfilArrow = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilArrow == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_card;
      CardView myaccountProfilCard = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilCard == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_change;
      NexaXBold myaccountProfilChange = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilChange == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_change_arrow;
      ImageView myaccountProfilChangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilChangeArrow == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_change_icon;
      ImageView myaccountProfilChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilChangeIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_delete_account_tv;
      NexaRegular myaccountProfilDeleteAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilDeleteAccountTv == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_edit;
      NexaXBold myaccountProfilEdit = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilEdit == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_edit_arrow;
      ImageView myaccountProfilEditArrow = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilEditArrow == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_edit_icon;
      ImageView myaccountProfilEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilEditIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_icon;
      ImageView myaccountProfilIcon = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_logout;
      NexaXBold myaccountProfilLogout = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilLogout == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_logout_arrow;
      ImageView myaccountProfilLogoutArrow = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilLogoutArrow == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_logout_icon;
      ImageView myaccountProfilLogoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilLogoutIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_separator;
      View myaccountProfilSeparator = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilSeparator == null) {
        break missingId;
      }

      id = R.id.myaccount_profil_title;
      NexaXBold myaccountProfilTitle = ViewBindings.findChildViewById(rootView, id);
      if (myaccountProfilTitle == null) {
        break missingId;
      }

      id = R.id.myaccount_pseudo;
      NexaXBold myaccountPseudo = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPseudo == null) {
        break missingId;
      }

      id = R.id.myaccount_stats_arrow;
      ImageView myaccountStatsArrow = ViewBindings.findChildViewById(rootView, id);
      if (myaccountStatsArrow == null) {
        break missingId;
      }

      id = R.id.myaccount_stats_group;
      // A Group lookup needs the Group element itself to carry this ID. The views the Group
      // references are found separately by their own IDs.
      Group myaccountStatsGroup = ViewBindings.findChildViewById(rootView, id);
      if (myaccountStatsGroup == null) {
        break missingId;
      }

      id = R.id.myaccount_stats_icon;
      ImageView myaccountStatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (myaccountStatsIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_stats_title;
      NexaXBold myaccountStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (myaccountStatsTitle == null) {
        break missingId;
      }

      id = R.id.myaccount_sub_card;
      CardView myaccountSubCard = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSubCard == null) {
        break missingId;
      }

      id = R.id.myaccount_subscription_arrow;
      ImageView myaccountSubscriptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSubscriptionArrow == null) {
        break missingId;
      }

      id = R.id.myaccount_subscription_button;
      NexaBold myaccountSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSubscriptionButton == null) {
        break missingId;
      }

      id = R.id.myaccount_subscription_description;
      NexaBold myaccountSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.myaccount_subscription_icon;
      ImageView myaccountSubscriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSubscriptionIcon == null) {
        break missingId;
      }

      id = R.id.myaccount_subscription_separator;
      View myaccountSubscriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSubscriptionSeparator == null) {
        break missingId;
      }

      id = R.id.myaccount_subscription_title;
      NexaXBold myaccountSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSubscriptionTitle == null) {
        break missingId;
      }

      // The cast of rootView is the last step, so a root of the wrong type fails with
      // ClassCastException only after every child lookup has succeeded.
      return new MyaccountHomeBinding((ConstraintLayout) rootView, myaccountAvatar,
          myaccountAvatarSeparator, myaccountBadge, myaccountCrownBadge, myaccountDeal,
          myaccountDealBarrier, myaccountDealIcon, myaccountDealLayout, myaccountDealPlus,
          myaccountDealSpace, myaccountDiamond, myaccountDiamondPlus, myaccountHeader,
          myaccountPlayerCard, myaccountProfilArrow, myaccountProfilCard, myaccountProfilChange,
          myaccountProfilChangeArrow, myaccountProfilChangeIcon, myaccountProfilDeleteAccountTv,
          myaccountProfilEdit, myaccountProfilEditArrow, myaccountProfilEditIcon,
          myaccountProfilIcon, myaccountProfilLogout, myaccountProfilLogoutArrow,
          myaccountProfilLogoutIcon, myaccountProfilSeparator, myaccountProfilTitle,
          myaccountPseudo, myaccountStatsArrow, myaccountStatsGroup, myaccountStatsIcon,
          myaccountStatsTitle, myaccountSubCard, myaccountSubscriptionArrow,
          myaccountSubscriptionButton, myaccountSubscriptionDescription, myaccountSubscriptionIcon,
          myaccountSubscriptionSeparator, myaccountSubscriptionTitle);
    }
    // getResourceName turns the integer ID into its full resource name, so the message shows a
    // readable name rather than a number. For an ID the resources cannot name, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
