/*
 * Binds the cell_defis_friend_state layout, whose root is a LinearLayout, to typed fields for
 * fifteen required children and three optional ones. bind resolves them in declaration order: a
 * missing required child stops binding with a NullPointerException naming its id, while a missing
 * optional child is stored as null. Callers must check the show container, trend separator and
 * trend view for null before use. inflate creates the layout and passes its root to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.duels.DuelsTrendView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellDefisFriendStateBinding implements ViewBinding {
  /**
   * Root of the layout, a LinearLayout; all eighteen child fields are looked up beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First required lookup in bind, so a layout missing every child reports
   * cell_defis_friend_avatar.
   */
  @NonNull
  public final AvatarView cellDefisFriendAvatar;

  @NonNull
  public final ImageView cellDefisFriendCheckIv;

  /**
   * ConstraintLayout helper whose position follows the outermost edge of the views it references;
   * it is required even though it draws nothing.
   */
  @NonNull
  public final Barrier cellDefisFriendDefierBarrier;

  @NonNull
  public final NexaBoldButton cellDefisFriendDefierBtn;

  @NonNull
  public final NexaXBold cellDefisFriendDefisInProgressTv;

  /**
   * Nullable: bind stores null when the current layout has no view with this id, so every use
   * needs a null check.
   */
  @Nullable
  public final ConstraintLayout cellDefisFriendDefisShowContainer;

  @NonNull
  public final ImageView cellDefisFriendDefisShowIv;

  /**
   * Nullable for the same reason as the show container, and looked up on its own, so it may be
   * present or absent independently of the trend view.
   */
  @Nullable
  public final View cellDefisFriendDefisTrendSeparator;

  /**
   * May be null; bind looks it up without a null check, so a layout lacking it still binds.
   */
  @Nullable
  public final DuelsTrendView cellDefisFriendDefisTrendView;

  @NonNull
  public final NexaBold cellDefisFriendHeaderSectionTv;

  @NonNull
  public final ImageView cellDefisFriendInvitationAcceptIv;

  /**
   * ConstraintLayout Group: visibility set on it is applied to every view it references, so it
   * toggles several views with one call.
   */
  @NonNull
  public final Group cellDefisFriendInvitationGroup;

  @NonNull
  public final ImageView cellDefisFriendInvitationRefuseIv;

  @NonNull
  public final NexaXBold cellDefisFriendInvitationTv;

  /**
   * A second Group, separate from the invitation group, so the two sets of referenced views can be
   * shown or hidden independently.
   */
  @NonNull
  public final Group cellDefisFriendInvitedGroup;

  @NonNull
  public final NexaBold cellDefisFriendInvitedTv;

  @NonNull
  public final NexaBold cellDefisFriendPseudo;

  /**
   * Last required lookup; its absence is reported only after every earlier view was found.
   */
  @NonNull
  public final NexaXBold cellDefisFriendWaitingTv;

  private CellDefisFriendStateBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView cellDefisFriendAvatar, @NonNull ImageView cellDefisFriendCheckIv,
      @NonNull Barrier cellDefisFriendDefierBarrier,
      @NonNull NexaBoldButton cellDefisFriendDefierBtn,
      @NonNull NexaXBold cellDefisFriendDefisInProgressTv,
      @Nullable ConstraintLayout cellDefisFriendDefisShowContainer,
      @NonNull ImageView cellDefisFriendDefisShowIv,
      @Nullable View cellDefisFriendDefisTrendSeparator,
      @Nullable DuelsTrendView cellDefisFriendDefisTrendView,
      @NonNull NexaBold cellDefisFriendHeaderSectionTv,
      @NonNull ImageView cellDefisFriendInvitationAcceptIv,
      @NonNull Group cellDefisFriendInvitationGroup,
      @NonNull ImageView cellDefisFriendInvitationRefuseIv,
      @NonNull NexaXBold cellDefisFriendInvitationTv, @NonNull Group cellDefisFriendInvitedGroup,
      @NonNull NexaBold cellDefisFriendInvitedTv, @NonNull NexaBold cellDefisFriendPseudo,
      @NonNull NexaXBold cellDefisFriendWaitingTv) {
    this.rootView = rootView;
    this.cellDefisFriendAvatar = cellDefisFriendAvatar;
    this.cellDefisFriendCheckIv = cellDefisFriendCheckIv;
    this.cellDefisFriendDefierBarrier = cellDefisFriendDefierBarrier;
    this.cellDefisFriendDefierBtn = cellDefisFriendDefierBtn;
    this.cellDefisFriendDefisInProgressTv = cellDefisFriendDefisInProgressTv;
    this.cellDefisFriendDefisShowContainer = cellDefisFriendDefisShowContainer;
    this.cellDefisFriendDefisShowIv = cellDefisFriendDefisShowIv;
    this.cellDefisFriendDefisTrendSeparator = cellDefisFriendDefisTrendSeparator;
    this.cellDefisFriendDefisTrendView = cellDefisFriendDefisTrendView;
    this.cellDefisFriendHeaderSectionTv = cellDefisFriendHeaderSectionTv;
    this.cellDefisFriendInvitationAcceptIv = cellDefisFriendInvitationAcceptIv;
    this.cellDefisFriendInvitationGroup = cellDefisFriendInvitationGroup;
    this.cellDefisFriendInvitationRefuseIv = cellDefisFriendInvitationRefuseIv;
    this.cellDefisFriendInvitationTv = cellDefisFriendInvitationTv;
    this.cellDefisFriendInvitedGroup = cellDefisFriendInvitedGroup;
    this.cellDefisFriendInvitedTv = cellDefisFriendInvitedTv;
    this.cellDefisFriendPseudo = cellDefisFriendPseudo;
    this.cellDefisFriendWaitingTv = cellDefisFriendWaitingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefisFriendStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefisFriendStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root, which bind must receive;
    // attaching happens afterwards only if requested.
    View root = inflater.inflate(R.layout.cell_defis_friend_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefisFriendStateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    // Required lookups set id first; the optional ones pass their id directly and leave id
    // untouched, since they never break. If the avatar is found but the check image is missing, id
    // is cell_defis_friend_check_iv when the block exits.
    missingId: {
      id = R.id.cell_defis_friend_avatar;
      AvatarView cellDefisFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendAvatar == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_check_iv;
      ImageView cellDefisFriendCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendCheckIv == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_defier_barrier;
      Barrier cellDefisFriendDefierBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendDefierBarrier == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_defier_btn;
      NexaBoldButton cellDefisFriendDefierBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendDefierBtn == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_defis_in_progress_tv;
      NexaXBold cellDefisFriendDefisInProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendDefisInProgressTv == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      ConstraintLayout cellDefisFriendDefisShowContainer = ViewBindings.findChildViewById(rootView,
          R.id.cell_defis_friend_defis_show_container);

      // Required again after the optional container; whether the container was found has no effect
      // on this check.
      id = R.id.cell_defis_friend_defis_show_iv;
      ImageView cellDefisFriendDefisShowIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendDefisShowIv == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      View cellDefisFriendDefisTrendSeparator = ViewBindings.findChildViewById(rootView,
          R.id.cell_defis_friend_defis_trend_separator);

      // The trend view is optional too: no null check follows, so a missing view leaves this local
      // and its field null.
      DuelsTrendView cellDefisFriendDefisTrendView = ViewBindings.findChildViewById(rootView,
          R.id.cell_defis_friend_defis_trend_view);

      // Required lookups resume; id is reassigned before each one, so the optional lookups above
      // never reach the error message.
      id = R.id.cell_defis_friend_header_section_tv;
      NexaBold cellDefisFriendHeaderSectionTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendHeaderSectionTv == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_invitation_accept_iv;
      ImageView cellDefisFriendInvitationAcceptIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendInvitationAcceptIv == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_invitation_group;
      Group cellDefisFriendInvitationGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendInvitationGroup == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_invitation_refuse_iv;
      ImageView cellDefisFriendInvitationRefuseIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendInvitationRefuseIv == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_invitation_tv;
      NexaXBold cellDefisFriendInvitationTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendInvitationTv == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_invited_group;
      Group cellDefisFriendInvitedGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendInvitedGroup == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_invited_tv;
      NexaBold cellDefisFriendInvitedTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendInvitedTv == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_pseudo;
      NexaBold cellDefisFriendPseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendPseudo == null) {
        break missingId;
      }

      id = R.id.cell_defis_friend_waiting_tv;
      NexaXBold cellDefisFriendWaitingTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFriendWaitingTv == null) {
        break missingId;
      }

      // Reached once all fifteen required views are found. The three optional values are passed as
      // found, possibly null, and the root must be a LinearLayout or the cast throws.
      return new CellDefisFriendStateBinding((LinearLayout) rootView, cellDefisFriendAvatar,
          cellDefisFriendCheckIv, cellDefisFriendDefierBarrier, cellDefisFriendDefierBtn,
          cellDefisFriendDefisInProgressTv, cellDefisFriendDefisShowContainer,
          cellDefisFriendDefisShowIv, cellDefisFriendDefisTrendSeparator,
          cellDefisFriendDefisTrendView, cellDefisFriendHeaderSectionTv,
          cellDefisFriendInvitationAcceptIv, cellDefisFriendInvitationGroup,
          cellDefisFriendInvitationRefuseIv, cellDefisFriendInvitationTv,
          cellDefisFriendInvitedGroup, cellDefisFriendInvitedTv, cellDefisFriendPseudo,
          cellDefisFriendWaitingTv);
    }
    // Resolves the first missing required id to its package:id/entry name for the exception
    // message; optional views never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
