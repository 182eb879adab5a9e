/*
 * Turns the layout resource fragment_team_tournament_rankings into a tree of views and keeps typed
 * references to 26 of its child views plus the root. The usual path is inflate, then bind, then
 * the private constructor: inflate builds the tree, bind finds each required child by id, and the
 * constructor stores what bind found. A caller can also skip inflate and call bind directly on a
 * tree it inflated itself. If any required view is absent, bind throws instead of returning a
 * partly filled binding, so every public field of a returned instance is non-null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * Instances are created only through bind, because the constructor is private. All fields are
 * final, so a binding always points at the one view tree it was built from; inflating again gives
 * a new, separate binding.
 */
public final class FragmentTeamTournamentRankingsBinding implements ViewBinding {
  /**
   * The same view bind received, cast to ConstraintLayout. getRoot returns it so the caller can
   * attach it to the screen or return it to the hosting container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaXBold teamTournamentRankingsCountryLabel;

  @NonNull
  public final AutoCompleteTextView teamTournamentRankingsDivisionActv;

  @NonNull
  public final NexaXBold teamTournamentRankingsDivisionLabel;

  /**
   * The division row needs both this Spinner and the AutoCompleteTextView above it: bind looks up
   * both and fails if either is missing from the layout.
   */
  @NonNull
  public final Spinner teamTournamentRankingsDivisionSpinner;

  @NonNull
  public final TextInputLayout teamTournamentRankingsDivisionTil;

  @NonNull
  public final FBFloatingActionButton teamTournamentRankingsGoToTopBtn;

  @NonNull
  public final AutoCompleteTextView teamTournamentRankingsGroupActv;

  @NonNull
  public final NexaXBold teamTournamentRankingsGroupLabel;

  @NonNull
  public final TextInputLayout teamTournamentRankingsGroupTil;

  @NonNull
  public final HeaderView teamTournamentRankingsHeader;

  @NonNull
  public final ImageView teamTournamentRankingsHelp;

  @NonNull
  public final NexaXBold teamTournamentRankingsImpLabel;

  @NonNull
  public final AutoCompleteTextView teamTournamentRankingsPeriodActv;

  @NonNull
  public final ImageView teamTournamentRankingsPeriodArrow;

  @NonNull
  public final NexaXBold teamTournamentRankingsPeriodLabel;

  @NonNull
  public final TextInputLayout teamTournamentRankingsPeriodTil;

  @NonNull
  public final NexaXBold teamTournamentRankingsPointsLabel;

  /**
   * Typed as plain View, so bind accepts any view class under this id; callers get only View
   * methods unless they cast it themselves.
   */
  @NonNull
  public final View teamTournamentRankingsProjectionLabel;

  @NonNull
  public final AutoCompleteTextView teamTournamentRankingsRoundActv;

  @NonNull
  public final NexaXBold teamTournamentRankingsRoundLabel;

  @NonNull
  public final TextInputLayout teamTournamentRankingsRoundTil;

  @NonNull
  public final RecyclerView teamTournamentRankingsRv;

  @NonNull
  public final Space teamTournamentRankingsSpace;

  @NonNull
  public final SwipyRefreshLayout teamTournamentRankingsSwipyRefreshLayout;

  @NonNull
  public final NexaXBold teamTournamentRankingsTeamLabel;

  @NonNull
  public final NexaXBold teamTournamentRankingsTotalLabel;

  /**
   * Assigns the arguments without checking them, because bind passes only references it has
   * already tested for null. The parameter order must match the argument order of the single call
   * in bind, since many parameters share a type and a swap would still compile.
   */
  private FragmentTeamTournamentRankingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold teamTournamentRankingsCountryLabel,
      @NonNull AutoCompleteTextView teamTournamentRankingsDivisionActv,
      @NonNull NexaXBold teamTournamentRankingsDivisionLabel,
      @NonNull Spinner teamTournamentRankingsDivisionSpinner,
      @NonNull TextInputLayout teamTournamentRankingsDivisionTil,
      @NonNull FBFloatingActionButton teamTournamentRankingsGoToTopBtn,
      @NonNull AutoCompleteTextView teamTournamentRankingsGroupActv,
      @NonNull NexaXBold teamTournamentRankingsGroupLabel,
      @NonNull TextInputLayout teamTournamentRankingsGroupTil,
      @NonNull HeaderView teamTournamentRankingsHeader, @NonNull ImageView teamTournamentRankingsHelp,
      @NonNull NexaXBold teamTournamentRankingsImpLabel,
      @NonNull AutoCompleteTextView teamTournamentRankingsPeriodActv,
      @NonNull ImageView teamTournamentRankingsPeriodArrow,
      @NonNull NexaXBold teamTournamentRankingsPeriodLabel,
      @NonNull TextInputLayout teamTournamentRankingsPeriodTil,
      @NonNull NexaXBold teamTournamentRankingsPointsLabel,
      @NonNull View teamTournamentRankingsProjectionLabel,
      @NonNull AutoCompleteTextView teamTournamentRankingsRoundActv,
      @NonNull NexaXBold teamTournamentRankingsRoundLabel,
      @NonNull TextInputLayout teamTournamentRankingsRoundTil,
      @NonNull RecyclerView teamTournamentRankingsRv, @NonNull Space teamTournamentRankingsSpace,
      @NonNull SwipyRefreshLayout teamTournamentRankingsSwipyRefreshLayout,
      @NonNull NexaXBold teamTournamentRankingsTeamLabel,
      @NonNull NexaXBold teamTournamentRankingsTotalLabel) {
    this.rootView = rootView;
    this.teamTournamentRankingsCountryLabel = teamTournamentRankingsCountryLabel;
    this.teamTournamentRankingsDivisionActv = teamTournamentRankingsDivisionActv;
    this.teamTournamentRankingsDivisionLabel = teamTournamentRankingsDivisionLabel;
    this.teamTournamentRankingsDivisionSpinner = teamTournamentRankingsDivisionSpinner;
    this.teamTournamentRankingsDivisionTil = teamTournamentRankingsDivisionTil;
    this.teamTournamentRankingsGoToTopBtn = teamTournamentRankingsGoToTopBtn;
    this.teamTournamentRankingsGroupActv = teamTournamentRankingsGroupActv;
    this.teamTournamentRankingsGroupLabel = teamTournamentRankingsGroupLabel;
    this.teamTournamentRankingsGroupTil = teamTournamentRankingsGroupTil;
    this.teamTournamentRankingsHeader = teamTournamentRankingsHeader;
    this.teamTournamentRankingsHelp = teamTournamentRankingsHelp;
    this.teamTournamentRankingsImpLabel = teamTournamentRankingsImpLabel;
    this.teamTournamentRankingsPeriodActv = teamTournamentRankingsPeriodActv;
    this.teamTournamentRankingsPeriodArrow = teamTournamentRankingsPeriodArrow;
    this.teamTournamentRankingsPeriodLabel = teamTournamentRankingsPeriodLabel;
    this.teamTournamentRankingsPeriodTil = teamTournamentRankingsPeriodTil;
    this.teamTournamentRankingsPointsLabel = teamTournamentRankingsPointsLabel;
    this.teamTournamentRankingsProjectionLabel = teamTournamentRankingsProjectionLabel;
    this.teamTournamentRankingsRoundActv = teamTournamentRankingsRoundActv;
    this.teamTournamentRankingsRoundLabel = teamTournamentRankingsRoundLabel;
    this.teamTournamentRankingsRoundTil = teamTournamentRankingsRoundTil;
    this.teamTournamentRankingsRv = teamTournamentRankingsRv;
    this.teamTournamentRankingsSpace = teamTournamentRankingsSpace;
    this.teamTournamentRankingsSwipyRefreshLayout = teamTournamentRankingsSwipyRefreshLayout;
    this.teamTournamentRankingsTeamLabel = teamTournamentRankingsTeamLabel;
    this.teamTournamentRankingsTotalLabel = teamTournamentRankingsTotalLabel;
  }

  /**
   * Returns the stored root on every call, without inflating or searching again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root therefore gets no layout
   * params from a container, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentTeamTournamentRankingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTournamentRankingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. If true were passed,
    // LayoutInflater would return the parent rather than the layout root, and bind would then run
    // on the wrong view. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_team_tournament_rankings, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws while the root is already
    // attached to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout's tree, or of a tree with the same ids. The method
   * checks all 26 ids and then casts the root to ConstraintLayout.
   */
  @NonNull
  public static FragmentTeamTournamentRankingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the exception
    // code below it. id always holds the id of the lookup just attempted, so after a break it
    // names the view that was not found.
    missingId: {
      id = R.id.team_tournament_rankings_country_label;
      // findChildViewById is generic, so the result is cast to the declared variable type at this
      // assignment. A view with this id but of an unrelated class causes a ClassCastException
      // here, not the NullPointerException used for a missing view.
      NexaXBold teamTournamentRankingsCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsCountryLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_division_actv;
      AutoCompleteTextView teamTournamentRankingsDivisionActv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsDivisionActv == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_division_label;
      NexaXBold teamTournamentRankingsDivisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsDivisionLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_division_spinner;
      Spinner teamTournamentRankingsDivisionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsDivisionSpinner == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_division_til;
      TextInputLayout teamTournamentRankingsDivisionTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsDivisionTil == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_go_to_top_btn;
      FBFloatingActionButton teamTournamentRankingsGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_group_actv;
      AutoCompleteTextView teamTournamentRankingsGroupActv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsGroupActv == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_group_label;
      NexaXBold teamTournamentRankingsGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsGroupLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_group_til;
      TextInputLayout teamTournamentRankingsGroupTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsGroupTil == null) {
        break missingId;
      }

      // HeaderView is one of the app's own view classes; the lookup treats it like any platform
      // view, matching only by id and type.
      id = R.id.team_tournament_rankings_header;
      HeaderView teamTournamentRankingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_help;
      ImageView teamTournamentRankingsHelp = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsHelp == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_imp_label;
      NexaXBold teamTournamentRankingsImpLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsImpLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_period_actv;
      AutoCompleteTextView teamTournamentRankingsPeriodActv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsPeriodActv == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_period_arrow;
      ImageView teamTournamentRankingsPeriodArrow = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsPeriodArrow == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_period_label;
      NexaXBold teamTournamentRankingsPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsPeriodLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_period_til;
      TextInputLayout teamTournamentRankingsPeriodTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsPeriodTil == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_points_label;
      NexaXBold teamTournamentRankingsPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsPointsLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_projection_label;
      // The lookup is typed as View, so this check fails only if no view has the id at all,
      // whatever its class.
      View teamTournamentRankingsProjectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsProjectionLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_round_actv;
      AutoCompleteTextView teamTournamentRankingsRoundActv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsRoundActv == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_round_label;
      NexaXBold teamTournamentRankingsRoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsRoundLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_round_til;
      TextInputLayout teamTournamentRankingsRoundTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsRoundTil == null) {
        break missingId;
      }

      // The list is looked up like the other views; nothing here sets an adapter or a layout
      // manager, so the caller must set them on the returned field.
      id = R.id.team_tournament_rankings_rv;
      RecyclerView teamTournamentRankingsRv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsRv == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_space;
      Space teamTournamentRankingsSpace = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsSpace == null) {
        break missingId;
      }

      // The refresh layout comes from a separate library package. This code only locates it, so
      // refresh listeners and direction must be configured by the caller.
      id = R.id.team_tournament_rankings_swipy_refresh_layout;
      SwipyRefreshLayout teamTournamentRankingsSwipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsSwipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team_tournament_rankings_team_label;
      NexaXBold teamTournamentRankingsTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsTeamLabel == null) {
        break missingId;
      }

      // This is the last of the 26 lookups; getting past its check means every local variable
      // below is non-null.
      id = R.id.team_tournament_rankings_total_label;
      NexaXBold teamTournamentRankingsTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentRankingsTotalLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. A root of another
      // class gets through every id check and then fails here with a ClassCastException.
      return new FragmentTeamTournamentRankingsBinding((ConstraintLayout) rootView,
          teamTournamentRankingsCountryLabel, teamTournamentRankingsDivisionActv,
          teamTournamentRankingsDivisionLabel, teamTournamentRankingsDivisionSpinner,
          teamTournamentRankingsDivisionTil, teamTournamentRankingsGoToTopBtn,
          teamTournamentRankingsGroupActv, teamTournamentRankingsGroupLabel,
          teamTournamentRankingsGroupTil, teamTournamentRankingsHeader, teamTournamentRankingsHelp,
          teamTournamentRankingsImpLabel, teamTournamentRankingsPeriodActv,
          teamTournamentRankingsPeriodArrow, teamTournamentRankingsPeriodLabel,
          teamTournamentRankingsPeriodTil, teamTournamentRankingsPointsLabel,
          teamTournamentRankingsProjectionLabel, teamTournamentRankingsRoundActv,
          teamTournamentRankingsRoundLabel, teamTournamentRankingsRoundTil, teamTournamentRankingsRv,
          teamTournamentRankingsSpace, teamTournamentRankingsSwipyRefreshLayout,
          teamTournamentRankingsTeamLabel, teamTournamentRankingsTotalLabel);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form. For example, if only the list view is absent, id equals
    // R.id.team_tournament_rankings_rv and the name is
    // com.seldalin.funbridge:id/team_tournament_rankings_rv.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first missing view, the message names exactly one id even when
    // several views are absent. Later gaps only show up after the first one is resolved and bind
    // runs again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
