/*
 * Gives typed access to the views of the dialog_fragment_team_tournament_send_request_success
 * layout: a ConstraintLayout root and five child views. The inflate overloads create the root and
 * hand it to bind. bind looks up each child in turn and either builds the binding with all of them
 * or throws naming the first one not found.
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

public final class DialogFragmentTeamTournamentSendRequestSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendRequestSuccessClose;

  @NonNull
  public final ImageView sendRequestSuccessIv;

  @NonNull
  public final NexaBoldButton sendRequestSuccessOkBtn;

  @NonNull
  public final NexaBold sendRequestSuccessSubtitle;

  @NonNull
  public final NexaXBold sendRequestSuccessTitle;

  /**
   * Private, so only bind creates instances, and only with non-null views.
   */
  private DialogFragmentTeamTournamentSendRequestSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sendRequestSuccessClose, @NonNull ImageView sendRequestSuccessIv,
      @NonNull NexaBoldButton sendRequestSuccessOkBtn,
      @NonNull NexaBold sendRequestSuccessSubtitle, @NonNull NexaXBold sendRequestSuccessTitle) {
    this.rootView = rootView;
    this.sendRequestSuccessClose = sendRequestSuccessClose;
    this.sendRequestSuccessIv = sendRequestSuccessIv;
    this.sendRequestSuccessOkBtn = sendRequestSuccessOkBtn;
    this.sendRequestSuccessSubtitle = sendRequestSuccessSubtitle;
    this.sendRequestSuccessTitle = sendRequestSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and nothing attached; the caller decides where the root goes.
   */
  @NonNull
  public static DialogFragmentTeamTournamentSendRequestSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTeamTournamentSendRequestSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root for bind; attaching, if asked, is
    // done separately just below.
    View root = inflater.inflate(R.layout.dialog_fragment_team_tournament_send_request_success, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTeamTournamentSendRequestSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. For example, if close and image are found but
    // send_request_success_ok_btn is not, id equals R.id.send_request_success_ok_btn when the
    // block is left, and subtitle and title are skipped.
    missingId: {
      id = R.id.send_request_success_close;
      ImageView sendRequestSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestSuccessClose == null) {
        break missingId;
      }

      id = R.id.send_request_success_iv;
      ImageView sendRequestSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestSuccessIv == null) {
        break missingId;
      }

      id = R.id.send_request_success_ok_btn;
      NexaBoldButton sendRequestSuccessOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestSuccessOkBtn == null) {
        break missingId;
      }

      id = R.id.send_request_success_subtitle;
      NexaBold sendRequestSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.send_request_success_title;
      NexaXBold sendRequestSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestSuccessTitle == null) {
        break missingId;
      }

      // All five children were found; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new DialogFragmentTeamTournamentSendRequestSuccessBinding((ConstraintLayout) rootView,
          sendRequestSuccessClose, sendRequestSuccessIv, sendRequestSuccessOkBtn,
          sendRequestSuccessSubtitle, sendRequestSuccessTitle);
    }
    // Looks up the resource name of the id left by the break, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
