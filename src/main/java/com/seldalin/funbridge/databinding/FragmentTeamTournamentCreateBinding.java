/*
 * Holds typed references to the views of the team tournament creation layout: a HeaderView, a
 * NexaBoldButton, two TextInputEditText and TextInputLayout pairs, two NexaXBold and two NexaBold
 * text views, and a plain View. The inflate overloads build the view tree from the layout resource
 * and give its root to bind. bind fetches all eleven children by id in field order and constructs
 * the holder only when none is missing. An absent view stops binding with a NullPointerException
 * that carries the view's resource name, so each id here must exist in the layout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentTeamTournamentCreateBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; set from the view bind receives, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView teamTournamentCreateHeader;

  @NonNull
  public final NexaBoldButton teamTournamentCreateTeamCreateBtn;

  @NonNull
  public final NexaBold teamTournamentCreateTeamNameInfoTv;

  @NonNull
  public final NexaXBold teamTournamentCreateTeamNameLabel;

  @NonNull
  public final TextInputEditText teamTournamentCreateTeamNameTiet;

  @NonNull
  public final TextInputLayout teamTournamentCreateTeamNameTil;

  @NonNull
  public final NexaBold teamTournamentCreateTeamPresentationInfoTv;

  @NonNull
  public final NexaXBold teamTournamentCreateTeamPresentationLabel;

  @NonNull
  public final TextInputEditText teamTournamentCreateTeamPresentationTiet;

  @NonNull
  public final TextInputLayout teamTournamentCreateTeamPresentationTil;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers get only the
   * base View API from it.
   */
  @NonNull
  public final View teamTournamentCreateTeamSeparator;

  /**
   * Private and called only from bind, which has already rejected every null, so all eleven fields
   * are non-null even though the constructor does no checking.
   */
  private FragmentTeamTournamentCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView teamTournamentCreateHeader,
      @NonNull NexaBoldButton teamTournamentCreateTeamCreateBtn,
      @NonNull NexaBold teamTournamentCreateTeamNameInfoTv,
      @NonNull NexaXBold teamTournamentCreateTeamNameLabel,
      @NonNull TextInputEditText teamTournamentCreateTeamNameTiet,
      @NonNull TextInputLayout teamTournamentCreateTeamNameTil,
      @NonNull NexaBold teamTournamentCreateTeamPresentationInfoTv,
      @NonNull NexaXBold teamTournamentCreateTeamPresentationLabel,
      @NonNull TextInputEditText teamTournamentCreateTeamPresentationTiet,
      @NonNull TextInputLayout teamTournamentCreateTeamPresentationTil,
      @NonNull View teamTournamentCreateTeamSeparator) {
    this.rootView = rootView;
    this.teamTournamentCreateHeader = teamTournamentCreateHeader;
    this.teamTournamentCreateTeamCreateBtn = teamTournamentCreateTeamCreateBtn;
    this.teamTournamentCreateTeamNameInfoTv = teamTournamentCreateTeamNameInfoTv;
    this.teamTournamentCreateTeamNameLabel = teamTournamentCreateTeamNameLabel;
    this.teamTournamentCreateTeamNameTiet = teamTournamentCreateTeamNameTiet;
    this.teamTournamentCreateTeamNameTil = teamTournamentCreateTeamNameTil;
    this.teamTournamentCreateTeamPresentationInfoTv = teamTournamentCreateTeamPresentationInfoTv;
    this.teamTournamentCreateTeamPresentationLabel = teamTournamentCreateTeamPresentationLabel;
    this.teamTournamentCreateTeamPresentationTiet = teamTournamentCreateTeamPresentationTiet;
    this.teamTournamentCreateTeamPresentationTil = teamTournamentCreateTeamPresentationTil;
    this.teamTournamentCreateTeamSeparator = teamTournamentCreateTeamSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attach, leaving the caller to place getRoot in a
   * hierarchy.
   */
  @NonNull
  public static FragmentTeamTournamentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTournamentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself, which bind requires; at this
    // point parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_team_tournament_create, parent, false);
    // Attaching needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTournamentCreateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup, so a break carries the id of the view that was not found.
      id = R.id.team_tournament_create_header;
      HeaderView teamTournamentCreateHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_create_btn;
      NexaBoldButton teamTournamentCreateTeamCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamCreateBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_name_info_tv;
      NexaBold teamTournamentCreateTeamNameInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamNameInfoTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_name_label;
      NexaXBold teamTournamentCreateTeamNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamNameLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_name_tiet;
      TextInputEditText teamTournamentCreateTeamNameTiet = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamNameTiet == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_name_til;
      TextInputLayout teamTournamentCreateTeamNameTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamNameTil == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_presentation_info_tv;
      NexaBold teamTournamentCreateTeamPresentationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamPresentationInfoTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_presentation_label;
      NexaXBold teamTournamentCreateTeamPresentationLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamPresentationLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_presentation_tiet;
      TextInputEditText teamTournamentCreateTeamPresentationTiet = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamPresentationTiet == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_presentation_til;
      TextInputLayout teamTournamentCreateTeamPresentationTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamPresentationTil == null) {
        break missingId;
      }

      id = R.id.team_tournament_create_team_separator;
      View teamTournamentCreateTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentCreateTeamSeparator == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeed; the cast throws ClassCastException if bind was
      // given a root that is not a ConstraintLayout.
      return new FragmentTeamTournamentCreateBinding((ConstraintLayout) rootView,
          teamTournamentCreateHeader, teamTournamentCreateTeamCreateBtn,
          teamTournamentCreateTeamNameInfoTv, teamTournamentCreateTeamNameLabel,
          teamTournamentCreateTeamNameTiet, teamTournamentCreateTeamNameTil,
          teamTournamentCreateTeamPresentationInfoTv, teamTournamentCreateTeamPresentationLabel,
          teamTournamentCreateTeamPresentationTiet, teamTournamentCreateTeamPresentationTil,
          teamTournamentCreateTeamSeparator);
    }
    // Only a break reaches this point. For example, if only the separator is absent, the first ten
    // lookups pass, id equals R.id.team_tournament_create_team_separator, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
