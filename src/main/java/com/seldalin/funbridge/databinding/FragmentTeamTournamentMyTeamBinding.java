/*
 * Builds typed references to every view of the team-tournament "my team" layout, so callers can
 * reach its children without casting or searching by id. Either inflate overload inflates the
 * layout and hands its root to bind, which looks up each child id within that root and passes the
 * results, in a fixed order, to the private constructor. Required views are checked one at a time,
 * and the first one missing stops the lookup and throws a NullPointerException that names its
 * resource. Three views (button container, button shadow, guideline) are looked up without a check
 * and may be null. All fields are final and set once, so an instance keeps pointing at the same
 * view tree for its whole life.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.MediumButtonView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXBoldButton;
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamDivisionHistoryView;
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamLastTournamentsView;
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamRankingView;
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamView;

public final class FragmentTeamTournamentMyTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutButton teamTournamentMyTeamBtn;

  /**
   * bind stores whatever the lookup returns here without checking it, so this field is null
   * whenever the inflated layout lacks this id, and callers must test it before use.
   */
  @Nullable
  public final ConstraintLayout teamTournamentMyTeamBtnContainer;

  /**
   * Five fields share the NexaBold type (first text, second text, info, sub-header and warning
   * text), so the constructor would accept any of them in each other's positions without
   * complaint.
   */
  @NonNull
  public final NexaBold teamTournamentMyTeamBtnFirstText;

  @NonNull
  public final NexaBold teamTournamentMyTeamBtnSecondText;

  /**
   * Like the button container, this may be null because bind never checks it; test it before
   * touching it.
   */
  @Nullable
  public final View teamTournamentMyTeamBtnShadow;

  @NonNull
  public final MyTeamDivisionHistoryView teamTournamentMyTeamDivisionHistoryView;

  @NonNull
  public final MediumButtonView teamTournamentMyTeamFunctioning;

  @NonNull
  public final LinearLayout teamTournamentMyTeamGeneralRankingContainer;

  @Nullable
  public final Guideline teamTournamentMyTeamGuideline;

  @NonNull
  public final HeaderView teamTournamentMyTeamHeader;

  @NonNull
  public final ConstraintLayout teamTournamentMyTeamInfoContainer;

  /**
   * Four fields are plain ImageView (info, division, flag and warning icons), so only the order of
   * the constructor arguments tells them apart.
   */
  @NonNull
  public final ImageView teamTournamentMyTeamInfoIv;

  @NonNull
  public final NexaBold teamTournamentMyTeamInfoTv;

  @NonNull
  public final MyTeamLastTournamentsView teamTournamentMyTeamLastTournamentsView;

  @NonNull
  public final NexaBoldButton teamTournamentMyTeamLeaveTeamBtn;

  @NonNull
  public final NexaRegular teamTournamentMyTeamManageTeamBadge;

  @NonNull
  public final LinearLayout teamTournamentMyTeamManageTeamContainer;

  /**
   * This separator, the team-result separator and the write-team separator are typed as plain View
   * and are required, unlike the button shadow, which is also a plain View but optional.
   */
  @NonNull
  public final View teamTournamentMyTeamManageTeamSeparator;

  @NonNull
  public final MyTeamRankingView teamTournamentMyTeamRankingView;

  @NonNull
  public final NexaXBoldButton teamTournamentMyTeamSeeAllTeamsBtn;

  @NonNull
  public final MaterialCardView teamTournamentMyTeamShortcutContainer;

  @NonNull
  public final ConstraintLayout teamTournamentMyTeamSubHeader;

  @NonNull
  public final ImageView teamTournamentMyTeamSubHeaderDivisionIv;

  @NonNull
  public final ImageView teamTournamentMyTeamSubHeaderFlagIv;

  @NonNull
  public final NexaBold teamTournamentMyTeamSubHeaderTv;

  @NonNull
  public final NestedScrollView teamTournamentMyTeamSv;

  @NonNull
  public final LinearLayout teamTournamentMyTeamTeamResultContainer;

  @NonNull
  public final NexaXBold teamTournamentMyTeamTeamResultLabel;

  @NonNull
  public final View teamTournamentMyTeamTeamResultSeparator;

  @NonNull
  public final MyTeamView teamTournamentMyTeamView;

  @NonNull
  public final ConstraintLayout teamTournamentMyTeamWarningContainer;

  @NonNull
  public final ImageView teamTournamentMyTeamWarningIv;

  @NonNull
  public final NexaBold teamTournamentMyTeamWarningTv;

  @NonNull
  public final NexaRegular teamTournamentMyTeamWriteTeamBadge;

  @NonNull
  public final LinearLayout teamTournamentMyTeamWriteTeamContainer;

  @NonNull
  public final View teamTournamentMyTeamWriteTeamSeparator;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and several
   * share a type, so a change to this list has to be mirrored exactly in the call at the end of
   * bind, or views would be bound to the wrong fields.
   */
  private FragmentTeamTournamentMyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutButton teamTournamentMyTeamBtn,
      @Nullable ConstraintLayout teamTournamentMyTeamBtnContainer,
      @NonNull NexaBold teamTournamentMyTeamBtnFirstText,
      @NonNull NexaBold teamTournamentMyTeamBtnSecondText,
      @Nullable View teamTournamentMyTeamBtnShadow,
      @NonNull MyTeamDivisionHistoryView teamTournamentMyTeamDivisionHistoryView,
      @NonNull MediumButtonView teamTournamentMyTeamFunctioning,
      @NonNull LinearLayout teamTournamentMyTeamGeneralRankingContainer,
      @Nullable Guideline teamTournamentMyTeamGuideline, @NonNull HeaderView teamTournamentMyTeamHeader,
      @NonNull ConstraintLayout teamTournamentMyTeamInfoContainer,
      @NonNull ImageView teamTournamentMyTeamInfoIv, @NonNull NexaBold teamTournamentMyTeamInfoTv,
      @NonNull MyTeamLastTournamentsView teamTournamentMyTeamLastTournamentsView,
      @NonNull NexaBoldButton teamTournamentMyTeamLeaveTeamBtn,
      @NonNull NexaRegular teamTournamentMyTeamManageTeamBadge,
      @NonNull LinearLayout teamTournamentMyTeamManageTeamContainer,
      @NonNull View teamTournamentMyTeamManageTeamSeparator,
      @NonNull MyTeamRankingView teamTournamentMyTeamRankingView,
      @NonNull NexaXBoldButton teamTournamentMyTeamSeeAllTeamsBtn,
      @NonNull MaterialCardView teamTournamentMyTeamShortcutContainer,
      @NonNull ConstraintLayout teamTournamentMyTeamSubHeader,
      @NonNull ImageView teamTournamentMyTeamSubHeaderDivisionIv,
      @NonNull ImageView teamTournamentMyTeamSubHeaderFlagIv,
      @NonNull NexaBold teamTournamentMyTeamSubHeaderTv,
      @NonNull NestedScrollView teamTournamentMyTeamSv,
      @NonNull LinearLayout teamTournamentMyTeamTeamResultContainer,
      @NonNull NexaXBold teamTournamentMyTeamTeamResultLabel,
      @NonNull View teamTournamentMyTeamTeamResultSeparator,
      @NonNull MyTeamView teamTournamentMyTeamView,
      @NonNull ConstraintLayout teamTournamentMyTeamWarningContainer,
      @NonNull ImageView teamTournamentMyTeamWarningIv,
      @NonNull NexaBold teamTournamentMyTeamWarningTv,
      @NonNull NexaRegular teamTournamentMyTeamWriteTeamBadge,
      @NonNull LinearLayout teamTournamentMyTeamWriteTeamContainer,
      @NonNull View teamTournamentMyTeamWriteTeamSeparator) {
    // Assignments copy each reference as given, with no null checks here; the guarantee that the
    // @NonNull fields are non-null comes entirely from the checks in bind.
    this.rootView = rootView;
    this.teamTournamentMyTeamBtn = teamTournamentMyTeamBtn;
    this.teamTournamentMyTeamBtnContainer = teamTournamentMyTeamBtnContainer;
    this.teamTournamentMyTeamBtnFirstText = teamTournamentMyTeamBtnFirstText;
    this.teamTournamentMyTeamBtnSecondText = teamTournamentMyTeamBtnSecondText;
    this.teamTournamentMyTeamBtnShadow = teamTournamentMyTeamBtnShadow;
    this.teamTournamentMyTeamDivisionHistoryView = teamTournamentMyTeamDivisionHistoryView;
    this.teamTournamentMyTeamFunctioning = teamTournamentMyTeamFunctioning;
    this.teamTournamentMyTeamGeneralRankingContainer = teamTournamentMyTeamGeneralRankingContainer;
    this.teamTournamentMyTeamGuideline = teamTournamentMyTeamGuideline;
    this.teamTournamentMyTeamHeader = teamTournamentMyTeamHeader;
    this.teamTournamentMyTeamInfoContainer = teamTournamentMyTeamInfoContainer;
    this.teamTournamentMyTeamInfoIv = teamTournamentMyTeamInfoIv;
    this.teamTournamentMyTeamInfoTv = teamTournamentMyTeamInfoTv;
    this.teamTournamentMyTeamLastTournamentsView = teamTournamentMyTeamLastTournamentsView;
    this.teamTournamentMyTeamLeaveTeamBtn = teamTournamentMyTeamLeaveTeamBtn;
    this.teamTournamentMyTeamManageTeamBadge = teamTournamentMyTeamManageTeamBadge;
    this.teamTournamentMyTeamManageTeamContainer = teamTournamentMyTeamManageTeamContainer;
    this.teamTournamentMyTeamManageTeamSeparator = teamTournamentMyTeamManageTeamSeparator;
    this.teamTournamentMyTeamRankingView = teamTournamentMyTeamRankingView;
    this.teamTournamentMyTeamSeeAllTeamsBtn = teamTournamentMyTeamSeeAllTeamsBtn;
    this.teamTournamentMyTeamShortcutContainer = teamTournamentMyTeamShortcutContainer;
    this.teamTournamentMyTeamSubHeader = teamTournamentMyTeamSubHeader;
    this.teamTournamentMyTeamSubHeaderDivisionIv = teamTournamentMyTeamSubHeaderDivisionIv;
    this.teamTournamentMyTeamSubHeaderFlagIv = teamTournamentMyTeamSubHeaderFlagIv;
    this.teamTournamentMyTeamSubHeaderTv = teamTournamentMyTeamSubHeaderTv;
    this.teamTournamentMyTeamSv = teamTournamentMyTeamSv;
    this.teamTournamentMyTeamTeamResultContainer = teamTournamentMyTeamTeamResultContainer;
    this.teamTournamentMyTeamTeamResultLabel = teamTournamentMyTeamTeamResultLabel;
    this.teamTournamentMyTeamTeamResultSeparator = teamTournamentMyTeamTeamResultSeparator;
    this.teamTournamentMyTeamView = teamTournamentMyTeamView;
    this.teamTournamentMyTeamWarningContainer = teamTournamentMyTeamWarningContainer;
    this.teamTournamentMyTeamWarningIv = teamTournamentMyTeamWarningIv;
    this.teamTournamentMyTeamWarningTv = teamTournamentMyTeamWarningTv;
    this.teamTournamentMyTeamWriteTeamBadge = teamTournamentMyTeamWriteTeamBadge;
    this.teamTournamentMyTeamWriteTeamContainer = teamTournamentMyTeamWriteTeamContainer;
    this.teamTournamentMyTeamWriteTeamSeparator = teamTournamentMyTeamWriteTeamSeparator;
  }

  /**
   * Returns the same root instance on every call: the view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams built from a
   * parent, and its layout_ attributes take effect only once some container adds it with its own
   * params.
   */
  @NonNull
  public static FragmentTeamTournamentMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTournamentMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asked for attaching. The parent is still
    // passed, so the inflater can build LayoutParams from it, and the returned view is the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_team_tournament_my_team, parent, false);
    // Attaching is done by hand after inflating. With attachToParent true and a null parent, this
    // call throws a NullPointerException, so callers who ask to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on the parent, so lookups only search this layout's
    // tree even when it was attached to a container that holds other views.
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTournamentMyTeamBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup, so when a check breaks out of the block,
    // the code after it knows which view was missing.
    int id;
    // Every failed required check breaks out of this labeled block, skipping the return at its end
    // and falling through to the throw. Only a full pass through all the checks reaches the
    // constructor.
    missingId: {
      id = R.id.team_tournament_my_team_btn;
      // The result is generic and assigned to a typed local, so a view with this id but of another
      // class would fail with a ClassCastException here rather than leave the block through the
      // null path.
      LinearLayoutButton teamTournamentMyTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamBtn == null) {
        break missingId;
      }

      // Optional in some layout variants, so it may be null
      ConstraintLayout teamTournamentMyTeamBtnContainer = ViewBindings.findChildViewById(rootView,
          R.id.team_tournament_my_team_btn_container);

      // The optional lookup just above leaves id alone. If this check fails, id holds the
      // first-text id, and that is the name the exception reports.
      id = R.id.team_tournament_my_team_btn_first_text;
      NexaBold teamTournamentMyTeamBtnFirstText = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamBtnFirstText == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_btn_second_text;
      NexaBold teamTournamentMyTeamBtnSecondText = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamBtnSecondText == null) {
        break missingId;
      }

      // Optional in some layout variants, so it may be null
      View teamTournamentMyTeamBtnShadow = ViewBindings.findChildViewById(rootView,
          R.id.team_tournament_my_team_btn_shadow);

      id = R.id.team_tournament_my_team_division_history_view;
      // The checks run in a fixed sequence, so when several required views are missing, only the
      // first one in this order is reported; in that case the division history view would hide any
      // later gap, such as a missing ranking view.
      MyTeamDivisionHistoryView teamTournamentMyTeamDivisionHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamDivisionHistoryView == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_functioning;
      MediumButtonView teamTournamentMyTeamFunctioning = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamFunctioning == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_general_ranking_container;
      LinearLayout teamTournamentMyTeamGeneralRankingContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamGeneralRankingContainer == null) {
        break missingId;
      }

      // Optional in some layout variants, so it may be null
      Guideline teamTournamentMyTeamGuideline = ViewBindings.findChildViewById(rootView,
          R.id.team_tournament_my_team_guideline);

      // A null header stops binding here, and none of the later views, such as the info container
      // or the scroll view, are looked up at all.
      id = R.id.team_tournament_my_team_header;
      HeaderView teamTournamentMyTeamHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_info_container;
      ConstraintLayout teamTournamentMyTeamInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamInfoContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_info_iv;
      ImageView teamTournamentMyTeamInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamInfoIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_info_tv;
      NexaBold teamTournamentMyTeamInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamInfoTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_last_tournaments_view;
      MyTeamLastTournamentsView teamTournamentMyTeamLastTournamentsView = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamLastTournamentsView == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_leave_team_btn;
      NexaBoldButton teamTournamentMyTeamLeaveTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamLeaveTeamBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_manage_team_badge;
      NexaRegular teamTournamentMyTeamManageTeamBadge = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamManageTeamBadge == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_manage_team_container;
      LinearLayout teamTournamentMyTeamManageTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamManageTeamContainer == null) {
        break missingId;
      }

      // A separator is only a plain View, yet it is still required; removing it from the layout
      // would make every bind fail at this point with its id in the message.
      id = R.id.team_tournament_my_team_manage_team_separator;
      View teamTournamentMyTeamManageTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamManageTeamSeparator == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_ranking_view;
      MyTeamRankingView teamTournamentMyTeamRankingView = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamRankingView == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_see_all_teams_btn;
      NexaXBoldButton teamTournamentMyTeamSeeAllTeamsBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamSeeAllTeamsBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_shortcut_container;
      MaterialCardView teamTournamentMyTeamShortcutContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamShortcutContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_sub_header;
      ConstraintLayout teamTournamentMyTeamSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamSubHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_sub_header_division_iv;
      ImageView teamTournamentMyTeamSubHeaderDivisionIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamSubHeaderDivisionIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_sub_header_flag_iv;
      ImageView teamTournamentMyTeamSubHeaderFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamSubHeaderFlagIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_sub_header_tv;
      NexaBold teamTournamentMyTeamSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamSubHeaderTv == null) {
        break missingId;
      }

      // The scroll view is looked up inside the same root as the others, so every view checked
      // after it is found wherever it sits in the tree, not only among direct children of the
      // root.
      id = R.id.team_tournament_my_team_sv;
      NestedScrollView teamTournamentMyTeamSv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamSv == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_team_result_container;
      LinearLayout teamTournamentMyTeamTeamResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamTeamResultContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_team_result_label;
      NexaXBold teamTournamentMyTeamTeamResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamTeamResultLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_team_result_separator;
      View teamTournamentMyTeamTeamResultSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamTeamResultSeparator == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_view;
      MyTeamView teamTournamentMyTeamView = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamView == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_warning_container;
      ConstraintLayout teamTournamentMyTeamWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamWarningContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_warning_iv;
      ImageView teamTournamentMyTeamWarningIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamWarningIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_warning_tv;
      NexaBold teamTournamentMyTeamWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamWarningTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_write_team_badge;
      NexaRegular teamTournamentMyTeamWriteTeamBadge = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamWriteTeamBadge == null) {
        break missingId;
      }

      id = R.id.team_tournament_my_team_write_team_container;
      LinearLayout teamTournamentMyTeamWriteTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamWriteTeamContainer == null) {
        break missingId;
      }

      // Last required check. Passing it means every non-null field is filled, and control goes on
      // to build the instance.
      id = R.id.team_tournament_my_team_write_team_separator;
      View teamTournamentMyTeamWriteTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentMyTeamWriteTeamSeparator == null) {
        break missingId;
      }

      // The cast is reached only after every required check has passed. A layout whose root is not
      // a ConstraintLayout would therefore fail here with a ClassCastException rather than through
      // the missing-id path.
      return new FragmentTeamTournamentMyTeamBinding((ConstraintLayout) rootView,
          teamTournamentMyTeamBtn, teamTournamentMyTeamBtnContainer,
          teamTournamentMyTeamBtnFirstText, teamTournamentMyTeamBtnSecondText,
          teamTournamentMyTeamBtnShadow, teamTournamentMyTeamDivisionHistoryView,
          teamTournamentMyTeamFunctioning, teamTournamentMyTeamGeneralRankingContainer,
          teamTournamentMyTeamGuideline, teamTournamentMyTeamHeader,
          teamTournamentMyTeamInfoContainer, teamTournamentMyTeamInfoIv,
          teamTournamentMyTeamInfoTv, teamTournamentMyTeamLastTournamentsView,
          teamTournamentMyTeamLeaveTeamBtn, teamTournamentMyTeamManageTeamBadge,
          teamTournamentMyTeamManageTeamContainer, teamTournamentMyTeamManageTeamSeparator,
          teamTournamentMyTeamRankingView, teamTournamentMyTeamSeeAllTeamsBtn,
          teamTournamentMyTeamShortcutContainer, teamTournamentMyTeamSubHeader,
          teamTournamentMyTeamSubHeaderDivisionIv, teamTournamentMyTeamSubHeaderFlagIv,
          teamTournamentMyTeamSubHeaderTv, teamTournamentMyTeamSv,
          teamTournamentMyTeamTeamResultContainer, teamTournamentMyTeamTeamResultLabel,
          teamTournamentMyTeamTeamResultSeparator, teamTournamentMyTeamView,
          teamTournamentMyTeamWarningContainer, teamTournamentMyTeamWarningIv,
          teamTournamentMyTeamWarningTv, teamTournamentMyTeamWriteTeamBadge,
          teamTournamentMyTeamWriteTeamContainer, teamTournamentMyTeamWriteTeamSeparator);
    }
    // Turns the integer id left by the failed check into a readable full resource name, such as
    // one ending in id/team_tournament_my_team_sv when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception at bind time rather than as a null in a @NonNull field,
    // so callers never get a half-filled binding back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
