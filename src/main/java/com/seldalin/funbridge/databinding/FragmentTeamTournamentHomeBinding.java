/*
 * Gives typed access to the fifteen views that bind requires in the fragment_team_tournament_home
 * layout. By their ids they form a header and a sub-header, a create-team card, join,
 * manage-invite and rankings containers with separators, and one image outside the
 * team_tournament_home prefix. Inflating goes through the three-argument inflate: it inflates the
 * layout without attaching it, adds the root to the parent on request, then hands it to bind. bind
 * resolves each id in turn beneath the root and builds the binding only after all fifteen succeed.
 * Otherwise it throws a NullPointerException with the resource name of the first id that failed.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Only inflate and bind create instances, through the private constructor; getRoot returns the
 * same ConstraintLayout that bind received.
 */
public final class FragmentTeamTournamentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderSubMenuBackgroundRightImage;

  @NonNull
  public final CardView teamTournamentHomeCreateTeamCv;

  @NonNull
  public final ImageView teamTournamentHomeCreateTeamIv;

  /**
   * Typed as plain View, like the two separators, so without a cast only View methods such as
   * visibility or background are available.
   */
  @NonNull
  public final View teamTournamentHomeCreateTeamIvBg;

  @NonNull
  public final NexaXBold teamTournamentHomeCreateTeamTv;

  @NonNull
  public final HeaderView teamTournamentHomeHeader;

  @NonNull
  public final LinearLayout teamTournamentHomeJoinTeamContainer;

  @NonNull
  public final View teamTournamentHomeJoinTeamSeparator;

  /**
   * The binding sets neither the badge's text nor its visibility; callers decide what it shows.
   */
  @NonNull
  public final NexaRegular teamTournamentHomeManageTeamInviteBadge;

  @NonNull
  public final LinearLayout teamTournamentHomeManageTeamInviteContainer;

  @NonNull
  public final View teamTournamentHomeManageTeamInviteSeparator;

  @NonNull
  public final LinearLayout teamTournamentHomeRankingsContainer;

  /**
   * The sub-header's image and text children are separate fields found by their own ids, not
   * reached through this container.
   */
  @NonNull
  public final ConstraintLayout teamTournamentHomeSubHeader;

  @NonNull
  public final ImageView teamTournamentHomeSubHeaderIv;

  @NonNull
  public final NexaBold teamTournamentHomeSubHeaderTv;

  /**
   * Fifteen child views plus the root, in the same order as bind finds them; every argument is
   * non-null by the time bind calls this.
   */
  private FragmentTeamTournamentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderSubMenuBackgroundRightImage,
      @NonNull CardView teamTournamentHomeCreateTeamCv,
      @NonNull ImageView teamTournamentHomeCreateTeamIv,
      @NonNull View teamTournamentHomeCreateTeamIvBg,
      @NonNull NexaXBold teamTournamentHomeCreateTeamTv,
      @NonNull HeaderView teamTournamentHomeHeader,
      @NonNull LinearLayout teamTournamentHomeJoinTeamContainer,
      @NonNull View teamTournamentHomeJoinTeamSeparator,
      @NonNull NexaRegular teamTournamentHomeManageTeamInviteBadge,
      @NonNull LinearLayout teamTournamentHomeManageTeamInviteContainer,
      @NonNull View teamTournamentHomeManageTeamInviteSeparator,
      @NonNull LinearLayout teamTournamentHomeRankingsContainer,
      @NonNull ConstraintLayout teamTournamentHomeSubHeader,
      @NonNull ImageView teamTournamentHomeSubHeaderIv,
      @NonNull NexaBold teamTournamentHomeSubHeaderTv) {
    this.rootView = rootView;
    this.holderSubMenuBackgroundRightImage = holderSubMenuBackgroundRightImage;
    this.teamTournamentHomeCreateTeamCv = teamTournamentHomeCreateTeamCv;
    this.teamTournamentHomeCreateTeamIv = teamTournamentHomeCreateTeamIv;
    this.teamTournamentHomeCreateTeamIvBg = teamTournamentHomeCreateTeamIvBg;
    this.teamTournamentHomeCreateTeamTv = teamTournamentHomeCreateTeamTv;
    this.teamTournamentHomeHeader = teamTournamentHomeHeader;
    this.teamTournamentHomeJoinTeamContainer = teamTournamentHomeJoinTeamContainer;
    this.teamTournamentHomeJoinTeamSeparator = teamTournamentHomeJoinTeamSeparator;
    this.teamTournamentHomeManageTeamInviteBadge = teamTournamentHomeManageTeamInviteBadge;
    this.teamTournamentHomeManageTeamInviteContainer = teamTournamentHomeManageTeamInviteContainer;
    this.teamTournamentHomeManageTeamInviteSeparator = teamTournamentHomeManageTeamInviteSeparator;
    this.teamTournamentHomeRankingsContainer = teamTournamentHomeRankingsContainer;
    this.teamTournamentHomeSubHeader = teamTournamentHomeSubHeader;
    this.teamTournamentHomeSubHeaderIv = teamTournamentHomeSubHeaderIv;
    this.teamTournamentHomeSubHeaderTv = teamTournamentHomeSubHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTournamentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTournamentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given: the parent only supplies layout
    // params, and the next step does the attaching, so the view is added once.
    View root = inflater.inflate(R.layout.fragment_team_tournament_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added before bind, so a failed
      // lookup still leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTournamentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and each assigns id first; a later view can only be
      // reported missing when every earlier one was found.
      id = R.id.holder_sub_menu_background_right_image;
      ImageView holderSubMenuBackgroundRightImage = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuBackgroundRightImage == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_create_team_cv;
      CardView teamTournamentHomeCreateTeamCv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeCreateTeamCv == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_create_team_iv;
      ImageView teamTournamentHomeCreateTeamIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeCreateTeamIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_create_team_iv_bg;
      View teamTournamentHomeCreateTeamIvBg = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeCreateTeamIvBg == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_create_team_tv;
      NexaXBold teamTournamentHomeCreateTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeCreateTeamTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_header;
      HeaderView teamTournamentHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_join_team_container;
      LinearLayout teamTournamentHomeJoinTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeJoinTeamContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_join_team_separator;
      View teamTournamentHomeJoinTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeJoinTeamSeparator == null) {
        break missingId;
      }

      // Example: with both the badge and the rankings container absent, the badge is checked ninth
      // and the rankings container twelfth, so the exception names
      // team_tournament_home_manage_team_invite_badge.
      id = R.id.team_tournament_home_manage_team_invite_badge;
      NexaRegular teamTournamentHomeManageTeamInviteBadge = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeManageTeamInviteBadge == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_manage_team_invite_container;
      LinearLayout teamTournamentHomeManageTeamInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeManageTeamInviteContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_manage_team_invite_separator;
      View teamTournamentHomeManageTeamInviteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeManageTeamInviteSeparator == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_rankings_container;
      LinearLayout teamTournamentHomeRankingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeRankingsContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_sub_header;
      ConstraintLayout teamTournamentHomeSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeSubHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_sub_header_iv;
      ImageView teamTournamentHomeSubHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeSubHeaderIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_home_sub_header_tv;
      NexaBold teamTournamentHomeSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentHomeSubHeaderTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child lookup succeeded.
      return new FragmentTeamTournamentHomeBinding((ConstraintLayout) rootView,
          holderSubMenuBackgroundRightImage, teamTournamentHomeCreateTeamCv,
          teamTournamentHomeCreateTeamIv, teamTournamentHomeCreateTeamIvBg,
          teamTournamentHomeCreateTeamTv, teamTournamentHomeHeader,
          teamTournamentHomeJoinTeamContainer, teamTournamentHomeJoinTeamSeparator,
          teamTournamentHomeManageTeamInviteBadge, teamTournamentHomeManageTeamInviteContainer,
          teamTournamentHomeManageTeamInviteSeparator, teamTournamentHomeRankingsContainer,
          teamTournamentHomeSubHeader, teamTournamentHomeSubHeaderIv, teamTournamentHomeSubHeaderTv);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName gives text of
    // the form package:id/entry, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
