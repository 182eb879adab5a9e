/*
 * Ties the views of the fragment_team_tournament_manage_my_team layout to typed final fields, so
 * calling code reaches each child without its own lookups. Callers either call inflate, which
 * inflates the layout and hands its root to bind, or call bind directly on a view already inflated
 * from that layout. bind looks up twenty-three children by id in a fixed order. It builds an
 * instance only when every one of them is found, and otherwise throws with the first id it could
 * not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXBoldButton;
import com.seldalin.funbridge.viewutils.tournaments.teams.ManageMyTeamView;

/**
 * Holds the root ConstraintLayout plus one public final field per looked-up child. Every field is
 * set once by the private constructor, so the only way to get an instance is through bind,
 * directly or via inflate.
 */
public final class FragmentTeamTournamentManageMyTeamBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout there. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold teamTournamentManageManageMyTeamBtnFirstText;

  @NonNull
  public final LinearLayoutButton teamTournamentManageMyTeamBtn;

  /**
   * Typed as ConstraintLayout, the same class as the root, so it carries the constraint-specific
   * API without a cast.
   */
  @NonNull
  public final ConstraintLayout teamTournamentManageMyTeamBtnContainer;

  /**
   * Held only as a plain View, so callers get the base View methods and need a cast for anything
   * more specific; the same holds for the two separator fields below.
   */
  @NonNull
  public final View teamTournamentManageMyTeamBtnShadow;

  @NonNull
  public final NexaBoldButton teamTournamentManageMyTeamDissolveTeamBtn;

  @NonNull
  public final LinearLayout teamTournamentManageMyTeamEditDescContainer;

  @NonNull
  public final View teamTournamentManageMyTeamEditDescSeparator;

  @NonNull
  public final HeaderView teamTournamentManageMyTeamHeader;

  @NonNull
  public final NexaRegular teamTournamentManageMyTeamInvitesBadge;

  @NonNull
  public final LinearLayout teamTournamentManageMyTeamInvitesContainer;

  @NonNull
  public final ImageView teamTournamentManageMyTeamSearchUserArrowIv;

  @NonNull
  public final LinearLayout teamTournamentManageMyTeamSearchUserContainer;

  @NonNull
  public final ImageView teamTournamentManageMyTeamSearchUserIv;

  @NonNull
  public final View teamTournamentManageMyTeamSearchUserSeparator;

  @NonNull
  public final NexaXBold teamTournamentManageMyTeamSearchUserTv;

  @NonNull
  public final MaterialCardView teamTournamentManageMyTeamShortcutContainer;

  @NonNull
  public final ConstraintLayout teamTournamentManageMyTeamSubHeader;

  @NonNull
  public final ImageView teamTournamentManageMyTeamSubHeaderDivisionIv;

  @NonNull
  public final ImageView teamTournamentManageMyTeamSubHeaderFlagIv;

  @NonNull
  public final NexaBold teamTournamentManageMyTeamSubHeaderTv;

  /**
   * The scrolling container is typed as NestedScrollView, so scroll methods are available on it
   * without a cast.
   */
  @NonNull
  public final NestedScrollView teamTournamentManageMyTeamSv;

  @NonNull
  public final NexaXBoldButton teamTournamentManageMyTeamTransfertLeadershipBtn;

  @NonNull
  public final ManageMyTeamView teamTournamentManageMyTeamView;

  /**
   * Parameters arrive in the same order as the fields and are stored one to one. The call in bind
   * must keep that order. Several parameters share a type (four ImageView, three View, three
   * LinearLayout, two NexaBold, two ConstraintLayout), so swapping two of them would still compile
   * but would silently bind the wrong views.
   */
  private FragmentTeamTournamentManageMyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold teamTournamentManageManageMyTeamBtnFirstText,
      @NonNull LinearLayoutButton teamTournamentManageMyTeamBtn,
      @NonNull ConstraintLayout teamTournamentManageMyTeamBtnContainer,
      @NonNull View teamTournamentManageMyTeamBtnShadow,
      @NonNull NexaBoldButton teamTournamentManageMyTeamDissolveTeamBtn,
      @NonNull LinearLayout teamTournamentManageMyTeamEditDescContainer,
      @NonNull View teamTournamentManageMyTeamEditDescSeparator,
      @NonNull HeaderView teamTournamentManageMyTeamHeader,
      @NonNull NexaRegular teamTournamentManageMyTeamInvitesBadge,
      @NonNull LinearLayout teamTournamentManageMyTeamInvitesContainer,
      @NonNull ImageView teamTournamentManageMyTeamSearchUserArrowIv,
      @NonNull LinearLayout teamTournamentManageMyTeamSearchUserContainer,
      @NonNull ImageView teamTournamentManageMyTeamSearchUserIv,
      @NonNull View teamTournamentManageMyTeamSearchUserSeparator,
      @NonNull NexaXBold teamTournamentManageMyTeamSearchUserTv,
      @NonNull MaterialCardView teamTournamentManageMyTeamShortcutContainer,
      @NonNull ConstraintLayout teamTournamentManageMyTeamSubHeader,
      @NonNull ImageView teamTournamentManageMyTeamSubHeaderDivisionIv,
      @NonNull ImageView teamTournamentManageMyTeamSubHeaderFlagIv,
      @NonNull NexaBold teamTournamentManageMyTeamSubHeaderTv,
      @NonNull NestedScrollView teamTournamentManageMyTeamSv,
      @NonNull NexaXBoldButton teamTournamentManageMyTeamTransfertLeadershipBtn,
      @NonNull ManageMyTeamView teamTournamentManageMyTeamView) {
    this.rootView = rootView;
    this.teamTournamentManageManageMyTeamBtnFirstText = teamTournamentManageManageMyTeamBtnFirstText;
    this.teamTournamentManageMyTeamBtn = teamTournamentManageMyTeamBtn;
    this.teamTournamentManageMyTeamBtnContainer = teamTournamentManageMyTeamBtnContainer;
    this.teamTournamentManageMyTeamBtnShadow = teamTournamentManageMyTeamBtnShadow;
    this.teamTournamentManageMyTeamDissolveTeamBtn = teamTournamentManageMyTeamDissolveTeamBtn;
    this.teamTournamentManageMyTeamEditDescContainer = teamTournamentManageMyTeamEditDescContainer;
    this.teamTournamentManageMyTeamEditDescSeparator = teamTournamentManageMyTeamEditDescSeparator;
    this.teamTournamentManageMyTeamHeader = teamTournamentManageMyTeamHeader;
    this.teamTournamentManageMyTeamInvitesBadge = teamTournamentManageMyTeamInvitesBadge;
    this.teamTournamentManageMyTeamInvitesContainer = teamTournamentManageMyTeamInvitesContainer;
    this.teamTournamentManageMyTeamSearchUserArrowIv = teamTournamentManageMyTeamSearchUserArrowIv;
    this.teamTournamentManageMyTeamSearchUserContainer = teamTournamentManageMyTeamSearchUserContainer;
    this.teamTournamentManageMyTeamSearchUserIv = teamTournamentManageMyTeamSearchUserIv;
    this.teamTournamentManageMyTeamSearchUserSeparator = teamTournamentManageMyTeamSearchUserSeparator;
    this.teamTournamentManageMyTeamSearchUserTv = teamTournamentManageMyTeamSearchUserTv;
    this.teamTournamentManageMyTeamShortcutContainer = teamTournamentManageMyTeamShortcutContainer;
    this.teamTournamentManageMyTeamSubHeader = teamTournamentManageMyTeamSubHeader;
    this.teamTournamentManageMyTeamSubHeaderDivisionIv = teamTournamentManageMyTeamSubHeaderDivisionIv;
    this.teamTournamentManageMyTeamSubHeaderFlagIv = teamTournamentManageMyTeamSubHeaderFlagIv;
    this.teamTournamentManageMyTeamSubHeaderTv = teamTournamentManageMyTeamSubHeaderTv;
    this.teamTournamentManageMyTeamSv = teamTournamentManageMyTeamSv;
    this.teamTournamentManageMyTeamTransfertLeadershipBtn = teamTournamentManageMyTeamTransfertLeadershipBtn;
    this.teamTournamentManageMyTeamView = teamTournamentManageMyTeamView;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods on the root directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout parameters are therefore not
   * resolved against any container, and the caller must attach or return getRoot itself.
   */
  @NonNull
  public static FragmentTeamTournamentManageMyTeamBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it by hand.
   * A null parent is allowed only with attachToParent false.
   */
  @NonNull
  public static FragmentTeamTournamentManageMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then search
    // the wrong view. Passing the parent still lets the root's layout parameters be built for that
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_team_tournament_manage_my_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView call and searches only the inflated root's subtree, so the
    // result is the same whether or not the root was attached.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, must be a ConstraintLayout, and must contain all
   * twenty-three ids somewhere below it. Missing any one of them ends in an exception, never in a
   * partly filled binding.
   */
  @NonNull
  public static FragmentTeamTournamentManageMyTeamBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. The error message is built from it.
    int id;
    // Every lookup breaks out of this block on null, and the success path returns from inside it.
    // Control reaches the code after the block only when some view was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both the
      // header and the scroll view ids were absent, the header's id would be reported, because its
      // lookup comes first.
      id = R.id.team_tournament_manage_manage_my_team_btn_first_text;
      // findChildViewById is generic, so its result is cast to the declared variable type on
      // assignment. A view that carries this id but is of another class fails with
      // ClassCastException rather than taking the null path.
      NexaBold teamTournamentManageManageMyTeamBtnFirstText = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageManageMyTeamBtnFirstText == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_btn;
      // The custom button class must match the class used in the layout for this id, or the
      // implicit cast on assignment throws before the null check runs.
      LinearLayoutButton teamTournamentManageMyTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_btn_container;
      ConstraintLayout teamTournamentManageMyTeamBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamBtnContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_btn_shadow;
      View teamTournamentManageMyTeamBtnShadow = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamBtnShadow == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_dissolve_team_btn;
      NexaBoldButton teamTournamentManageMyTeamDissolveTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamDissolveTeamBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_edit_desc_container;
      LinearLayout teamTournamentManageMyTeamEditDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamEditDescContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_edit_desc_separator;
      View teamTournamentManageMyTeamEditDescSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamEditDescSeparator == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_header;
      // As with every lookup here, a null result means the id is not present under rootView. The
      // block then breaks with id still set to this header's id.
      HeaderView teamTournamentManageMyTeamHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_invites_badge;
      NexaRegular teamTournamentManageMyTeamInvitesBadge = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamInvitesBadge == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_invites_container;
      LinearLayout teamTournamentManageMyTeamInvitesContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamInvitesContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_search_user_arrow_iv;
      ImageView teamTournamentManageMyTeamSearchUserArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSearchUserArrowIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_search_user_container;
      LinearLayout teamTournamentManageMyTeamSearchUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSearchUserContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_search_user_iv;
      ImageView teamTournamentManageMyTeamSearchUserIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSearchUserIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_search_user_separator;
      View teamTournamentManageMyTeamSearchUserSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSearchUserSeparator == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_search_user_tv;
      NexaXBold teamTournamentManageMyTeamSearchUserTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSearchUserTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_shortcut_container;
      // The shortcut container is expected to be a MaterialCardView, so it needs the Material
      // components library on the classpath, like the card import above.
      MaterialCardView teamTournamentManageMyTeamShortcutContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamShortcutContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_sub_header;
      ConstraintLayout teamTournamentManageMyTeamSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSubHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_sub_header_division_iv;
      ImageView teamTournamentManageMyTeamSubHeaderDivisionIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSubHeaderDivisionIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_sub_header_flag_iv;
      ImageView teamTournamentManageMyTeamSubHeaderFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSubHeaderFlagIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_sub_header_tv;
      NexaBold teamTournamentManageMyTeamSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSubHeaderTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_sv;
      NestedScrollView teamTournamentManageMyTeamSv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamSv == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_transfert_leadership_btn;
      NexaXBoldButton teamTournamentManageMyTeamTransfertLeadershipBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamTransfertLeadershipBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_manage_my_team_view;
      // This is the last lookup. Once it passes, all twenty-three locals are non-null, which
      // matches the @NonNull contract on every field.
      ManageMyTeamView teamTournamentManageMyTeamView = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentManageMyTeamView == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if bind is given a root of another class.
      // The cast happens only after all children were found, so a wrong-typed root that lacks
      // children reports the missing id instead.
      return new FragmentTeamTournamentManageMyTeamBinding((ConstraintLayout) rootView,
          teamTournamentManageManageMyTeamBtnFirstText, teamTournamentManageMyTeamBtn,
          teamTournamentManageMyTeamBtnContainer, teamTournamentManageMyTeamBtnShadow,
          teamTournamentManageMyTeamDissolveTeamBtn, teamTournamentManageMyTeamEditDescContainer,
          teamTournamentManageMyTeamEditDescSeparator, teamTournamentManageMyTeamHeader,
          teamTournamentManageMyTeamInvitesBadge, teamTournamentManageMyTeamInvitesContainer,
          teamTournamentManageMyTeamSearchUserArrowIv, teamTournamentManageMyTeamSearchUserContainer,
          teamTournamentManageMyTeamSearchUserIv, teamTournamentManageMyTeamSearchUserSeparator,
          teamTournamentManageMyTeamSearchUserTv, teamTournamentManageMyTeamShortcutContainer,
          teamTournamentManageMyTeamSubHeader, teamTournamentManageMyTeamSubHeaderDivisionIv,
          teamTournamentManageMyTeamSubHeaderFlagIv, teamTournamentManageMyTeamSubHeaderTv,
          teamTournamentManageMyTeamSv, teamTournamentManageMyTeamTransfertLeadershipBtn,
          teamTournamentManageMyTeamView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the id rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers can rely on a non-null binding. The message
    // reads like "Missing required view with ID: " followed by a name ending in
    // id/team_tournament_manage_my_team_sv when the scroll view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
