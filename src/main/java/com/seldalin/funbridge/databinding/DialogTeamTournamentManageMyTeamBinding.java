/*
 * Holds typed references to the child views of the dialog_team_tournament_manage_my_team layout,
 * so callers reach them through final fields and do not search the tree again. Either inflate
 * overload creates the layout and hands its root to bind. bind looks up the seven required child
 * ids one after another. It builds the instance only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogTeamTournamentManageMyTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView myTeamAvatar;

  @NonNull
  public final NexaBoldButton myTeamCancelBtn;

  @NonNull
  public final ImageView myTeamClose;

  @NonNull
  public final NexaBoldButton myTeamInviteBtn;

  @NonNull
  public final ShapeableImageView myTeamSiv;

  @NonNull
  public final NexaBold myTeamSubtitle;

  @NonNull
  public final NexaXBold myTeamTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null; no
   * field is reassigned later.
   */
  private DialogTeamTournamentManageMyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView myTeamAvatar, @NonNull NexaBoldButton myTeamCancelBtn,
      @NonNull ImageView myTeamClose, @NonNull NexaBoldButton myTeamInviteBtn,
      @NonNull ShapeableImageView myTeamSiv, @NonNull NexaBold myTeamSubtitle,
      @NonNull NexaXBold myTeamTitle) {
    this.rootView = rootView;
    this.myTeamAvatar = myTeamAvatar;
    this.myTeamCancelBtn = myTeamCancelBtn;
    this.myTeamClose = myTeamClose;
    this.myTeamInviteBtn = myTeamInviteBtn;
    this.myTeamSiv = myTeamSiv;
    this.myTeamSubtitle = myTeamSubtitle;
    this.myTeamTitle = myTeamTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamTournamentManageMyTeamBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamTournamentManageMyTeamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false. The parent then only supplies layout params
    // for the root, and the inflater returns the layout root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.dialog_team_tournament_manage_my_team, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamTournamentManageMyTeamBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first missing view. For
    // example, if my_team_avatar is found but my_team_cancel_btn is not, the other five lookups
    // are skipped and the message names my_team_cancel_btn.
    missingId: {
      id = R.id.my_team_avatar;
      AvatarView myTeamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myTeamAvatar == null) {
        break missingId;
      }

      id = R.id.my_team_cancel_btn;
      NexaBoldButton myTeamCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTeamCancelBtn == null) {
        break missingId;
      }

      id = R.id.my_team_close;
      ImageView myTeamClose = ViewBindings.findChildViewById(rootView, id);
      if (myTeamClose == null) {
        break missingId;
      }

      id = R.id.my_team_invite_btn;
      NexaBoldButton myTeamInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (myTeamInviteBtn == null) {
        break missingId;
      }

      id = R.id.my_team_siv;
      ShapeableImageView myTeamSiv = ViewBindings.findChildViewById(rootView, id);
      if (myTeamSiv == null) {
        break missingId;
      }

      id = R.id.my_team_subtitle;
      NexaBold myTeamSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (myTeamSubtitle == null) {
        break missingId;
      }

      id = R.id.my_team_title;
      NexaXBold myTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTeamTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though all seven
      // children were found.
      return new DialogTeamTournamentManageMyTeamBinding((ConstraintLayout) rootView,
          myTeamAvatar, myTeamCancelBtn, myTeamClose, myTeamInviteBtn, myTeamSiv, myTeamSubtitle,
          myTeamTitle);
    }
    // Turns the numeric id left by the break into its resource name so that the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
