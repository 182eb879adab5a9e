/*
 * Gives typed access to the child views of the dialog_team_tournament_transfert_leadership layout:
 * two buttons, a close image, a list and a title. The inflate overloads create the layout and pass
 * its root to bind. bind resolves the five required ids in a fixed order and returns an instance
 * only if all of them are present. If one is absent, bind throws an exception that names it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogTeamTournamentTransfertLeadershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBoldButton transfertLeadershipCancelBtn;

  @NonNull
  public final ImageView transfertLeadershipClose;

  @NonNull
  public final RecyclerView transfertLeadershipRv;

  @NonNull
  public final NexaXBold transfertLeadershipTitle;

  @NonNull
  public final NexaBoldButton transfertLeadershipValidBtn;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private DialogTeamTournamentTransfertLeadershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBoldButton transfertLeadershipCancelBtn,
      @NonNull ImageView transfertLeadershipClose, @NonNull RecyclerView transfertLeadershipRv,
      @NonNull NexaXBold transfertLeadershipTitle,
      @NonNull NexaBoldButton transfertLeadershipValidBtn) {
    this.rootView = rootView;
    this.transfertLeadershipCancelBtn = transfertLeadershipCancelBtn;
    this.transfertLeadershipClose = transfertLeadershipClose;
    this.transfertLeadershipRv = transfertLeadershipRv;
    this.transfertLeadershipTitle = transfertLeadershipTitle;
    this.transfertLeadershipValidBtn = transfertLeadershipValidBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamTournamentTransfertLeadershipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment, so the caller adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamTournamentTransfertLeadershipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root even when a parent is
    // given; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_team_tournament_transfert_leadership, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamTournamentTransfertLeadershipBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes which id is reported. If the close image and the list are both absent, id
    // is left at transfert_leadership_close, because the search stops at the first failure.
    missingId: {
      id = R.id.transfert_leadership_cancel_btn;
      NexaBoldButton transfertLeadershipCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (transfertLeadershipCancelBtn == null) {
        break missingId;
      }

      id = R.id.transfert_leadership_close;
      ImageView transfertLeadershipClose = ViewBindings.findChildViewById(rootView, id);
      if (transfertLeadershipClose == null) {
        break missingId;
      }

      id = R.id.transfert_leadership_rv;
      // Only the RecyclerView widget is bound; no adapter or layout manager is set here.
      RecyclerView transfertLeadershipRv = ViewBindings.findChildViewById(rootView, id);
      if (transfertLeadershipRv == null) {
        break missingId;
      }

      id = R.id.transfert_leadership_title;
      NexaXBold transfertLeadershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (transfertLeadershipTitle == null) {
        break missingId;
      }

      id = R.id.transfert_leadership_valid_btn;
      NexaBoldButton transfertLeadershipValidBtn = ViewBindings.findChildViewById(rootView, id);
      if (transfertLeadershipValidBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new DialogTeamTournamentTransfertLeadershipBinding((ConstraintLayout) rootView,
          transfertLeadershipCancelBtn, transfertLeadershipClose, transfertLeadershipRv,
          transfertLeadershipTitle, transfertLeadershipValidBtn);
    }
    // Builds the message from the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
