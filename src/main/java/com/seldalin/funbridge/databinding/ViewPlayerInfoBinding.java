/*
 * Binds the player-info layout's root LinearLayout and its twenty-two id-bearing children into one
 * object of final fields, so callers reach each child without repeated lookups. The one-argument
 * inflate calls the three-argument one. That one inflates R.layout.view_player_info and hands the
 * root to bind, and bind can also be called directly on a view inflated elsewhere. bind resolves
 * every child before it builds the object, so an instance exists only when all are present and of
 * their declared types. Otherwise bind throws rather than return a partly filled object.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances come only from bind, since the constructor is private, and no field changes after
 * construction.
 */
public final class ViewPlayerInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, so a layout with any other root
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child found under the id named after it in R.id. It is
   * non-null because bind refuses to build the object when any lookup returns null.
   */
  @NonNull
  public final RelativeLayout playerInfoViewAddFriend;

  /**
   * Typed as plain View, so any widget class under this id satisfies bind; for the typed fields, a
   * wrong class throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final View playerInfoViewAnchor;

  @NonNull
  public final ImageView playerInfoViewBackground;

  @NonNull
  public final ImageView playerInfoViewConventionImage;

  @NonNull
  public final RelativeLayout playerInfoViewConventionLayout;

  @NonNull
  public final LinearLayout playerInfoViewConventionMainLayout;

  /**
   * bind assigns the generic lookup result to a NexaRegular local, so the view under this id must
   * be that class or a subclass of it.
   */
  @NonNull
  public final NexaRegular playerInfoViewConventionName;

  @NonNull
  public final NexaRegular playerInfoViewConventionSubName;

  @NonNull
  public final NexaRegular playerInfoViewCountry;

  @NonNull
  public final NexaRegularButton playerInfoViewExclude;

  @NonNull
  public final ImageView playerInfoViewFlag;

  @NonNull
  public final NexaXBold playerInfoViewName;

  @NonNull
  public final ImageView playerInfoViewPerfImage;

  @NonNull
  public final RelativeLayout playerInfoViewPerfLayout;

  @NonNull
  public final NexaRegular playerInfoViewPerfName;

  @NonNull
  public final View playerInfoViewPerfSeparator;

  @NonNull
  public final NexaRegular playerInfoViewPerfSubName;

  /**
   * Typed as RoundedImageView rather than ImageView, so callers can use that class's own methods
   * without a cast; the layout must declare that class for this id.
   */
  @NonNull
  public final RoundedImageView playerInfoViewPlayerImage;

  @NonNull
  public final RelativeLayout playerInfoViewTitleLayout;

  @NonNull
  public final ImageView playerInfoViewTopIcon;

  @NonNull
  public final NexaRegular playerInfoViewTown;

  @NonNull
  public final LinearLayout playerInfoViewZoneLocalisation;

  /**
   * Only stores references, because all null and type checks happen in bind before this runs.
   * Argument order must match the parameter list exactly: several parameters share a type, so
   * swapping two RelativeLayout arguments would still compile and wire the wrong fields.
   */
  private ViewPlayerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout playerInfoViewAddFriend, @NonNull View playerInfoViewAnchor,
      @NonNull ImageView playerInfoViewBackground, @NonNull ImageView playerInfoViewConventionImage,
      @NonNull RelativeLayout playerInfoViewConventionLayout,
      @NonNull LinearLayout playerInfoViewConventionMainLayout,
      @NonNull NexaRegular playerInfoViewConventionName,
      @NonNull NexaRegular playerInfoViewConventionSubName, @NonNull NexaRegular playerInfoViewCountry,
      @NonNull NexaRegularButton playerInfoViewExclude, @NonNull ImageView playerInfoViewFlag,
      @NonNull NexaXBold playerInfoViewName, @NonNull ImageView playerInfoViewPerfImage,
      @NonNull RelativeLayout playerInfoViewPerfLayout, @NonNull NexaRegular playerInfoViewPerfName,
      @NonNull View playerInfoViewPerfSeparator, @NonNull NexaRegular playerInfoViewPerfSubName,
      @NonNull RoundedImageView playerInfoViewPlayerImage,
      @NonNull RelativeLayout playerInfoViewTitleLayout, @NonNull ImageView playerInfoViewTopIcon,
      @NonNull NexaRegular playerInfoViewTown,
      @NonNull LinearLayout playerInfoViewZoneLocalisation) {
    this.rootView = rootView;
    this.playerInfoViewAddFriend = playerInfoViewAddFriend;
    this.playerInfoViewAnchor = playerInfoViewAnchor;
    this.playerInfoViewBackground = playerInfoViewBackground;
    this.playerInfoViewConventionImage = playerInfoViewConventionImage;
    this.playerInfoViewConventionLayout = playerInfoViewConventionLayout;
    this.playerInfoViewConventionMainLayout = playerInfoViewConventionMainLayout;
    this.playerInfoViewConventionName = playerInfoViewConventionName;
    this.playerInfoViewConventionSubName = playerInfoViewConventionSubName;
    this.playerInfoViewCountry = playerInfoViewCountry;
    this.playerInfoViewExclude = playerInfoViewExclude;
    this.playerInfoViewFlag = playerInfoViewFlag;
    this.playerInfoViewName = playerInfoViewName;
    this.playerInfoViewPerfImage = playerInfoViewPerfImage;
    this.playerInfoViewPerfLayout = playerInfoViewPerfLayout;
    this.playerInfoViewPerfName = playerInfoViewPerfName;
    this.playerInfoViewPerfSeparator = playerInfoViewPerfSeparator;
    this.playerInfoViewPerfSubName = playerInfoViewPerfSubName;
    this.playerInfoViewPlayerImage = playerInfoViewPlayerImage;
    this.playerInfoViewTitleLayout = playerInfoViewTitleLayout;
    this.playerInfoViewTopIcon = playerInfoViewTopIcon;
    this.playerInfoViewTown = playerInfoViewTown;
    this.playerInfoViewZoneLocalisation = playerInfoViewZoneLocalisation;
  }

  /**
   * Returns the view passed to bind, narrowed to LinearLayout for callers that need that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; with no parent given, the root's layout_ attributes
   * from the XML are not turned into layout params.
   */
  @NonNull
  public static ViewPlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view itself when asked, so bind always receives
   * the layout root rather than the parent. A given parent still lets the inflater build layout
   * params for the root. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ViewPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding exactly the id that failed;
      // the throw after the block depends on this.
      id = R.id.player_info_view_add_friend;
      RelativeLayout playerInfoViewAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewAddFriend == null) {
        break missingId;
      }

      id = R.id.player_info_view_anchor;
      View playerInfoViewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewAnchor == null) {
        break missingId;
      }

      id = R.id.player_info_view_background;
      ImageView playerInfoViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewBackground == null) {
        break missingId;
      }

      id = R.id.player_info_view_convention_image;
      ImageView playerInfoViewConventionImage = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewConventionImage == null) {
        break missingId;
      }

      id = R.id.player_info_view_convention_layout;
      RelativeLayout playerInfoViewConventionLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewConventionLayout == null) {
        break missingId;
      }

      id = R.id.player_info_view_convention_main_layout;
      LinearLayout playerInfoViewConventionMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewConventionMainLayout == null) {
        break missingId;
      }

      id = R.id.player_info_view_convention_name;
      NexaRegular playerInfoViewConventionName = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewConventionName == null) {
        break missingId;
      }

      id = R.id.player_info_view_convention_sub_name;
      NexaRegular playerInfoViewConventionSubName = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewConventionSubName == null) {
        break missingId;
      }

      id = R.id.player_info_view_country;
      NexaRegular playerInfoViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewCountry == null) {
        break missingId;
      }

      id = R.id.player_info_view_exclude;
      NexaRegularButton playerInfoViewExclude = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewExclude == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so only one name is reported.
      // With both player_info_view_flag and player_info_view_town absent, the message names flag
      // and town is never checked.
      id = R.id.player_info_view_flag;
      ImageView playerInfoViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewFlag == null) {
        break missingId;
      }

      id = R.id.player_info_view_name;
      NexaXBold playerInfoViewName = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewName == null) {
        break missingId;
      }

      id = R.id.player_info_view_perf_image;
      ImageView playerInfoViewPerfImage = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewPerfImage == null) {
        break missingId;
      }

      id = R.id.player_info_view_perf_layout;
      RelativeLayout playerInfoViewPerfLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewPerfLayout == null) {
        break missingId;
      }

      id = R.id.player_info_view_perf_name;
      NexaRegular playerInfoViewPerfName = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewPerfName == null) {
        break missingId;
      }

      id = R.id.player_info_view_perf_separator;
      View playerInfoViewPerfSeparator = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewPerfSeparator == null) {
        break missingId;
      }

      id = R.id.player_info_view_perf_sub_name;
      NexaRegular playerInfoViewPerfSubName = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewPerfSubName == null) {
        break missingId;
      }

      id = R.id.player_info_view_player_image;
      RoundedImageView playerInfoViewPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewPlayerImage == null) {
        break missingId;
      }

      id = R.id.player_info_view_title_layout;
      RelativeLayout playerInfoViewTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewTitleLayout == null) {
        break missingId;
      }

      id = R.id.player_info_view_top_icon;
      ImageView playerInfoViewTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewTopIcon == null) {
        break missingId;
      }

      id = R.id.player_info_view_town;
      NexaRegular playerInfoViewTown = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewTown == null) {
        break missingId;
      }

      id = R.id.player_info_view_zone_localisation;
      LinearLayout playerInfoViewZoneLocalisation = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoViewZoneLocalisation == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast of rootView comes last, so a layout
      // that lacks a child reports that child even if its root is also the wrong class.
      return new ViewPlayerInfoBinding((LinearLayout) rootView, playerInfoViewAddFriend,
          playerInfoViewAnchor, playerInfoViewBackground, playerInfoViewConventionImage,
          playerInfoViewConventionLayout, playerInfoViewConventionMainLayout,
          playerInfoViewConventionName, playerInfoViewConventionSubName, playerInfoViewCountry,
          playerInfoViewExclude, playerInfoViewFlag, playerInfoViewName, playerInfoViewPerfImage,
          playerInfoViewPerfLayout, playerInfoViewPerfName, playerInfoViewPerfSeparator,
          playerInfoViewPerfSubName, playerInfoViewPlayerImage, playerInfoViewTitleLayout,
          playerInfoViewTopIcon, playerInfoViewTown, playerInfoViewZoneLocalisation);
    }
    // Turns the numeric id back into its full resource name of the form <package>:id/<entry>, for
    // example ending in id/player_info_view_town, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block, and bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
