/*
 * Binds the holder_private_home_tour layout to typed view references. inflate builds the tree and
 * hands its root to bind, which finds twenty-three children by id in a fixed order and gives them,
 * with the root, to the private constructor. The binding exposes twenty-four public final view
 * fields, one of them the root itself, each set once. The first missing id stops bind with an
 * exception naming it, so no partly filled binding is ever returned.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class HolderPrivateHomeTourBinding implements ViewBinding {
  /**
   * The same object as holderPrivateHomeCs, since bind casts the single root view for both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView holderPrivateHomeAvatar;

  @NonNull
  public final NexaBoldButton holderPrivateHomeButton;

  @NonNull
  public final NexaBold holderPrivateHomeCreatorName;

  /**
   * Filled from the root rather than a child lookup, so changes made through it act on the whole
   * layout root.
   */
  @NonNull
  public final ConstraintLayout holderPrivateHomeCs;

  @NonNull
  public final NexaBold holderPrivateHomeDate;

  @NonNull
  public final ImageView holderPrivateHomeDateIcon;

  @NonNull
  public final NexaBold holderPrivateHomeDealCount;

  @NonNull
  public final ImageView holderPrivateHomeDealIcon;

  @NonNull
  public final NexaBold holderPrivateHomeDetail;

  @NonNull
  public final ImageView holderPrivateHomeFavOn;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id; only View methods
   * are available through the field.
   */
  @NonNull
  public final View holderPrivateHomeHeader;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references in the layout,
   * so changing it can show or hide several views at once.
   */
  @NonNull
  public final Group holderPrivateHomeHeaderGroup;

  @NonNull
  public final ImageView holderPrivateHomeLapIcon;

  @NonNull
  public final ImageView holderPrivateHomeLock;

  @NonNull
  public final NexaBold holderPrivateHomeName;

  @NonNull
  public final NexaBold holderPrivateHomeRecurrence;

  @NonNull
  public final View holderPrivateHomeSeparator;

  /**
   * The androidx.legacy Space class; the local in bind is typed the same, so the view under this
   * id must be of that class.
   */
  @NonNull
  public final Space holderPrivateHomeSpace;

  @NonNull
  public final NexaBold holderPrivateHomeSubscribers;

  @NonNull
  public final ImageView holderPrivateHomeSubscribersIcon;

  @NonNull
  public final NexaBold holderPrivateHomeTimeTv;

  @NonNull
  public final NexaHeavy holderPrivateHomeTitle;

  @NonNull
  public final ImageView holderPrivateHomeTitleIcon;

  @NonNull
  public final BebasNeue holderPrivateHomeTourCount;

  /**
   * Parameters follow the root and then the fields' alphabetical order. Several neighbours share a
   * type (ImageView, NexaBold), so a swapped argument in bind would still compile but bind the
   * wrong view.
   */
  private HolderPrivateHomeTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView holderPrivateHomeAvatar,
      @NonNull NexaBoldButton holderPrivateHomeButton,
      @NonNull NexaBold holderPrivateHomeCreatorName,
      @NonNull ConstraintLayout holderPrivateHomeCs, @NonNull NexaBold holderPrivateHomeDate,
      @NonNull ImageView holderPrivateHomeDateIcon, @NonNull NexaBold holderPrivateHomeDealCount,
      @NonNull ImageView holderPrivateHomeDealIcon, @NonNull NexaBold holderPrivateHomeDetail,
      @NonNull ImageView holderPrivateHomeFavOn, @NonNull View holderPrivateHomeHeader,
      @NonNull Group holderPrivateHomeHeaderGroup, @NonNull ImageView holderPrivateHomeLapIcon,
      @NonNull ImageView holderPrivateHomeLock, @NonNull NexaBold holderPrivateHomeName,
      @NonNull NexaBold holderPrivateHomeRecurrence, @NonNull View holderPrivateHomeSeparator,
      @NonNull Space holderPrivateHomeSpace, @NonNull NexaBold holderPrivateHomeSubscribers,
      @NonNull ImageView holderPrivateHomeSubscribersIcon,
      @NonNull NexaBold holderPrivateHomeTimeTv, @NonNull NexaHeavy holderPrivateHomeTitle,
      @NonNull ImageView holderPrivateHomeTitleIcon,
      @NonNull BebasNeue holderPrivateHomeTourCount) {
    this.rootView = rootView;
    this.holderPrivateHomeAvatar = holderPrivateHomeAvatar;
    this.holderPrivateHomeButton = holderPrivateHomeButton;
    this.holderPrivateHomeCreatorName = holderPrivateHomeCreatorName;
    this.holderPrivateHomeCs = holderPrivateHomeCs;
    this.holderPrivateHomeDate = holderPrivateHomeDate;
    this.holderPrivateHomeDateIcon = holderPrivateHomeDateIcon;
    this.holderPrivateHomeDealCount = holderPrivateHomeDealCount;
    this.holderPrivateHomeDealIcon = holderPrivateHomeDealIcon;
    this.holderPrivateHomeDetail = holderPrivateHomeDetail;
    this.holderPrivateHomeFavOn = holderPrivateHomeFavOn;
    this.holderPrivateHomeHeader = holderPrivateHomeHeader;
    this.holderPrivateHomeHeaderGroup = holderPrivateHomeHeaderGroup;
    this.holderPrivateHomeLapIcon = holderPrivateHomeLapIcon;
    this.holderPrivateHomeLock = holderPrivateHomeLock;
    this.holderPrivateHomeName = holderPrivateHomeName;
    this.holderPrivateHomeRecurrence = holderPrivateHomeRecurrence;
    this.holderPrivateHomeSeparator = holderPrivateHomeSeparator;
    this.holderPrivateHomeSpace = holderPrivateHomeSpace;
    this.holderPrivateHomeSubscribers = holderPrivateHomeSubscribers;
    this.holderPrivateHomeSubscribersIcon = holderPrivateHomeSubscribersIcon;
    this.holderPrivateHomeTimeTv = holderPrivateHomeTimeTv;
    this.holderPrivateHomeTitle = holderPrivateHomeTitle;
    this.holderPrivateHomeTitleIcon = holderPrivateHomeTitleIcon;
    this.holderPrivateHomeTourCount = holderPrivateHomeTourCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPrivateHomeTourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPrivateHomeTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build the root's layout
    // parameters for parent and still return the layout's own root; the attach, when asked for, is
    // done below.
    View root = inflater.inflate(R.layout.holder_private_home_tour, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPrivateHomeTourBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a null result breaks out of this block with id
    // naming the first missing view, skipping all later lookups and the constructor.
    missingId: {
      id = R.id.holder_private_home_avatar;
      // findChildViewById is generic, so assigning its result to a typed local casts it. A view of
      // another class under this id throws ClassCastException here rather than taking the
      // missing-id path.
      AvatarView holderPrivateHomeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeAvatar == null) {
        break missingId;
      }

      id = R.id.holder_private_home_button;
      NexaBoldButton holderPrivateHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeButton == null) {
        break missingId;
      }

      id = R.id.holder_private_home_creator_name;
      NexaBold holderPrivateHomeCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeCreatorName == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here only if the avatar, button and creator name were all found; a
      // missing one of those is reported first.
      ConstraintLayout holderPrivateHomeCs = (ConstraintLayout) rootView;

      id = R.id.holder_private_home_date;
      NexaBold holderPrivateHomeDate = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeDate == null) {
        break missingId;
      }

      id = R.id.holder_private_home_date_icon;
      ImageView holderPrivateHomeDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeDateIcon == null) {
        break missingId;
      }

      id = R.id.holder_private_home_deal_count;
      NexaBold holderPrivateHomeDealCount = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeDealCount == null) {
        break missingId;
      }

      id = R.id.holder_private_home_deal_icon;
      ImageView holderPrivateHomeDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeDealIcon == null) {
        break missingId;
      }

      id = R.id.holder_private_home_detail;
      NexaBold holderPrivateHomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeDetail == null) {
        break missingId;
      }

      id = R.id.holder_private_home_fav_on;
      ImageView holderPrivateHomeFavOn = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeFavOn == null) {
        break missingId;
      }

      id = R.id.holder_private_home_header;
      View holderPrivateHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeHeader == null) {
        break missingId;
      }

      id = R.id.holder_private_home_header_group;
      // The same generic cast applies, so the view under this id must be a Group.
      Group holderPrivateHomeHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeHeaderGroup == null) {
        break missingId;
      }

      id = R.id.holder_private_home_lap_icon;
      ImageView holderPrivateHomeLapIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeLapIcon == null) {
        break missingId;
      }

      id = R.id.holder_private_home_lock;
      ImageView holderPrivateHomeLock = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeLock == null) {
        break missingId;
      }

      id = R.id.holder_private_home_name;
      NexaBold holderPrivateHomeName = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeName == null) {
        break missingId;
      }

      id = R.id.holder_private_home_recurrence;
      NexaBold holderPrivateHomeRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeRecurrence == null) {
        break missingId;
      }

      // Also plain View, like holderPrivateHomeHeader, so any view class passes this lookup.
      id = R.id.holder_private_home_separator;
      View holderPrivateHomeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeSeparator == null) {
        break missingId;
      }

      id = R.id.holder_private_home_space;
      Space holderPrivateHomeSpace = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeSpace == null) {
        break missingId;
      }

      id = R.id.holder_private_home_subscribers;
      NexaBold holderPrivateHomeSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeSubscribers == null) {
        break missingId;
      }

      id = R.id.holder_private_home_subscribers_icon;
      ImageView holderPrivateHomeSubscribersIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeSubscribersIcon == null) {
        break missingId;
      }

      id = R.id.holder_private_home_time_tv;
      NexaBold holderPrivateHomeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeTimeTv == null) {
        break missingId;
      }

      id = R.id.holder_private_home_title;
      NexaHeavy holderPrivateHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeTitle == null) {
        break missingId;
      }

      id = R.id.holder_private_home_title_icon;
      ImageView holderPrivateHomeTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeTitleIcon == null) {
        break missingId;
      }

      id = R.id.holder_private_home_tour_count;
      // Last lookup: if only this view is missing, all twenty-two lookups above have already run
      // before the break.
      BebasNeue holderPrivateHomeTourCount = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivateHomeTourCount == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; this second cast of the root
      // cannot fail, as the same cast already succeeded above.
      return new HolderPrivateHomeTourBinding((ConstraintLayout) rootView, holderPrivateHomeAvatar,
          holderPrivateHomeButton, holderPrivateHomeCreatorName, holderPrivateHomeCs,
          holderPrivateHomeDate, holderPrivateHomeDateIcon, holderPrivateHomeDealCount,
          holderPrivateHomeDealIcon, holderPrivateHomeDetail, holderPrivateHomeFavOn,
          holderPrivateHomeHeader, holderPrivateHomeHeaderGroup, holderPrivateHomeLapIcon,
          holderPrivateHomeLock, holderPrivateHomeName, holderPrivateHomeRecurrence,
          holderPrivateHomeSeparator, holderPrivateHomeSpace, holderPrivateHomeSubscribers,
          holderPrivateHomeSubscribersIcon, holderPrivateHomeTimeTv, holderPrivateHomeTitle,
          holderPrivateHomeTitleIcon, holderPrivateHomeTourCount);
    }
    // Example: with every view present except holder_private_home_lock, the twelve lookups before
    // it succeed, id is set to the lock id, the lookup returns null and the break lands here. The
    // message then ends with that id's full resource name, of the form
    // package:id/holder_private_home_lock.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException, not as a resource lookup error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
