/*
 * Gives typed access to the views of the
 * dialog_fragment_team_tournament_send_request_to_team_success layout, whose root is a
 * ConstraintLayout holding five required children. Callers go through inflate or bind. bind checks
 * each child by id in order and passes the complete set to the private constructor. If any child
 * is absent, bind throws a NullPointerException naming it, so no partly filled binding escapes.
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

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogFragmentTeamTournamentSendRequestToTeamSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendRequestToTeamSuccessClose;

  @NonNull
  public final ImageView sendRequestToTeamSuccessIv;

  @NonNull
  public final NexaBoldButton sendRequestToTeamSuccessOkBtn;

  @NonNull
  public final NexaBold sendRequestToTeamSuccessSubtitle;

  @NonNull
  public final NexaXBold sendRequestToTeamSuccessTitle;

  /**
   * Private, so callers cannot build an instance with missing views; bind is the only caller.
   */
  private DialogFragmentTeamTournamentSendRequestToTeamSuccessBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView sendRequestToTeamSuccessClose,
      @NonNull ImageView sendRequestToTeamSuccessIv,
      @NonNull NexaBoldButton sendRequestToTeamSuccessOkBtn,
      @NonNull NexaBold sendRequestToTeamSuccessSubtitle,
      @NonNull NexaXBold sendRequestToTeamSuccessTitle) {
    this.rootView = rootView;
    this.sendRequestToTeamSuccessClose = sendRequestToTeamSuccessClose;
    this.sendRequestToTeamSuccessIv = sendRequestToTeamSuccessIv;
    this.sendRequestToTeamSuccessOkBtn = sendRequestToTeamSuccessOkBtn;
    this.sendRequestToTeamSuccessSubtitle = sendRequestToTeamSuccessSubtitle;
    this.sendRequestToTeamSuccessTitle = sendRequestToTeamSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static DialogFragmentTeamTournamentSendRequestToTeamSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTeamTournamentSendRequestToTeamSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is told not to attach, so it returns the inflated root, which bind needs, instead of
    // the parent; the parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_team_tournament_send_request_to_team_success, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTeamTournamentSendRequestToTeamSuccessBinding bind(
      @NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies which view was not found.
    int id;
    missingId: {
      // Views are searched in field order, and the block is left at the first null. For example, a
      // layout lacking only send_request_to_team_success_title runs all five lookups and breaks on
      // the last with id equal to that title's id.
      id = R.id.send_request_to_team_success_close;
      ImageView sendRequestToTeamSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestToTeamSuccessClose == null) {
        break missingId;
      }

      id = R.id.send_request_to_team_success_iv;
      ImageView sendRequestToTeamSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestToTeamSuccessIv == null) {
        break missingId;
      }

      id = R.id.send_request_to_team_success_ok_btn;
      NexaBoldButton sendRequestToTeamSuccessOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestToTeamSuccessOkBtn == null) {
        break missingId;
      }

      id = R.id.send_request_to_team_success_subtitle;
      NexaBold sendRequestToTeamSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestToTeamSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.send_request_to_team_success_title;
      NexaXBold sendRequestToTeamSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestToTeamSuccessTitle == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view; the root cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new DialogFragmentTeamTournamentSendRequestToTeamSuccessBinding(
          (ConstraintLayout) rootView, sendRequestToTeamSuccessClose, sendRequestToTeamSuccessIv,
          sendRequestToTeamSuccessOkBtn, sendRequestToTeamSuccessSubtitle,
          sendRequestToTeamSuccessTitle);
    }
    // The resource name of the failing id goes into the exception message, which makes a mismatch
    // between layout and binding easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
