/*
 * Holds typed references to the LinearLayout root of the friendselement layout, to seven child
 * views found by id, and to the root a second time as friendselementContainer. The inflate
 * overloads build the tree and pass it to bind. Bind checks each id in order and builds the
 * binding only when all seven are present. If one is absent it throws, naming that id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class FriendselementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular friendselementAcblSection;

  @NonNull
  public final AvatarView friendselementAvatar;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final LinearLayout friendselementContainer;

  @NonNull
  public final NexaRegular friendselementDealsplayed;

  @NonNull
  public final NexaRegular friendselementFunbridgePoint;

  @NonNull
  public final NexaRegular friendselementName;

  @NonNull
  public final NexaRegular friendselementRank;

  @NonNull
  public final NexaRegular friendselementScore;

  @NonNull
  public final ImageView friendselementSerie;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FriendselementBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular friendselementAcblSection, @NonNull AvatarView friendselementAvatar,
      @NonNull LinearLayout friendselementContainer, @NonNull NexaRegular friendselementDealsplayed,
      @NonNull NexaRegular friendselementFunbridgePoint, @NonNull NexaRegular friendselementName,
      @NonNull NexaRegular friendselementRank, @NonNull NexaRegular friendselementScore,
      @NonNull ImageView friendselementSerie) {
    this.rootView = rootView;
    this.friendselementAcblSection = friendselementAcblSection;
    this.friendselementAvatar = friendselementAvatar;
    this.friendselementContainer = friendselementContainer;
    this.friendselementDealsplayed = friendselementDealsplayed;
    this.friendselementFunbridgePoint = friendselementFunbridgePoint;
    this.friendselementName = friendselementName;
    this.friendselementRank = friendselementRank;
    this.friendselementScore = friendselementScore;
    this.friendselementSerie = friendselementSerie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendselementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendselementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root for bind; the parent, if any, still
    // provides its LayoutParams.
    View root = inflater.inflate(R.layout.friendselement, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendselementBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break the id still names the view that was not
    // found, and the throw below reports it.
    missingId: {
      id = R.id.friendselement_acbl_section;
      NexaRegular friendselementAcblSection = ViewBindings.findChildViewById(rootView, id);
      if (friendselementAcblSection == null) {
        break missingId;
      }

      id = R.id.friendselement_avatar;
      AvatarView friendselementAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendselementAvatar == null) {
        break missingId;
      }

      // The container is the layout's root view itself
      LinearLayout friendselementContainer = (LinearLayout) rootView;

      // The container step does no lookup and cannot break, so id still holds
      // friendselement_avatar here; it is overwritten before the next lookup, so the error path
      // never reports the wrong id.
      id = R.id.friendselement_dealsplayed;
      NexaRegular friendselementDealsplayed = ViewBindings.findChildViewById(rootView, id);
      if (friendselementDealsplayed == null) {
        break missingId;
      }

      id = R.id.friendselement_funbridge_point;
      NexaRegular friendselementFunbridgePoint = ViewBindings.findChildViewById(rootView, id);
      if (friendselementFunbridgePoint == null) {
        break missingId;
      }

      id = R.id.friendselement_name;
      NexaRegular friendselementName = ViewBindings.findChildViewById(rootView, id);
      if (friendselementName == null) {
        break missingId;
      }

      id = R.id.friendselement_rank;
      NexaRegular friendselementRank = ViewBindings.findChildViewById(rootView, id);
      if (friendselementRank == null) {
        break missingId;
      }

      id = R.id.friendselement_score;
      NexaRegular friendselementScore = ViewBindings.findChildViewById(rootView, id);
      if (friendselementScore == null) {
        break missingId;
      }

      id = R.id.friendselement_serie;
      ImageView friendselementSerie = ViewBindings.findChildViewById(rootView, id);
      if (friendselementSerie == null) {
        break missingId;
      }

      // The same cast rootView is passed twice, as the root and as the container; a root of
      // another type throws ClassCastException.
      return new FriendselementBinding((LinearLayout) rootView, friendselementAcblSection,
          friendselementAvatar, friendselementContainer, friendselementDealsplayed,
          friendselementFunbridgePoint, friendselementName, friendselementRank, friendselementScore,
          friendselementSerie);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
