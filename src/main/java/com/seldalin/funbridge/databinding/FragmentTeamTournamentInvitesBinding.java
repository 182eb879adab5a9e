/*
 * Binds the fragment_team_tournament_invites layout and exposes its header and its RecyclerView
 * besides the ConstraintLayout root. inflate builds the layout detached, attaches it to the parent
 * only on request, and passes it to bind, which requires both views and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;

public final class FragmentTeamTournamentInvitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView teamTournamentInvitesHeader;

  /**
   * Only the list view is exposed; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView teamTournamentInvitesRv;

  private FragmentTeamTournamentInvitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView teamTournamentInvitesHeader,
      @NonNull RecyclerView teamTournamentInvitesRv) {
    this.rootView = rootView;
    this.teamTournamentInvitesHeader = teamTournamentInvitesHeader;
    this.teamTournamentInvitesRv = teamTournamentInvitesRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTournamentInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTournamentInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the next step.
    View root = inflater.inflate(R.layout.fragment_team_tournament_invites, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the view is added before bind, so it remains
      // attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTournamentInvitesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.team_tournament_invites_header;
      HeaderView teamTournamentInvitesHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentInvitesHeader == null) {
        break missingId;
      }

      // This lookup runs only when the header was found, so if both views are missing the header's
      // id is the one reported.
      id = R.id.team_tournament_invites_rv;
      RecyclerView teamTournamentInvitesRv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentInvitesRv == null) {
        break missingId;
      }

      return new FragmentTeamTournamentInvitesBinding((ConstraintLayout) rootView,
          teamTournamentInvitesHeader, teamTournamentInvitesRv);
    }
    // id still holds the failed lookup; getResourceName turns it into text of the form
    // package:id/team_tournament_invites_rv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
