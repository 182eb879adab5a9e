/*
 * Binds the invite cell layout, holding its seven required child views and one optional separator.
 * inflate builds the hierarchy from R.layout.cell_team_tournament_invites and passes the root to
 * bind, which resolves each child by id. A missing required child aborts with a
 * NullPointerException naming its id. The separator is stored as whatever its lookup returns.
 * Callers read the public final fields after binding and must handle the separator field being
 * null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

/**
 * Built only through bind. The private constructor ties every binding to a view hierarchy whose
 * required children were all found.
 */
public final class CellTeamTournamentInvitesBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final NexaBoldButton cellTeamTournamentInvitesAccept;

@NonNull
public final AvatarView cellTeamTournamentInvitesAvatar;

@NonNull
public final NexaBoldButton cellTeamTournamentInvitesCancel;

@NonNull
public final ShapeableImageView cellTeamTournamentInvitesIcon;

@NonNull
public final NexaBold cellTeamTournamentInvitesName;

@NonNull
public final NexaBoldButton cellTeamTournamentInvitesRefuse;

/**
 * May be null, because bind stores this lookup's result without checking it. Code that uses the
 * separator must test it first.
 */
@Nullable
public final View cellTeamTournamentInvitesSeparator;

@NonNull
public final NexaBold cellTeamTournamentInvitesType;

/**
 * Accepts a null separator. bind has checked every other reference before this call.
 */
private CellTeamTournamentInvitesBinding(@NonNull ConstraintLayout rootView,
    @NonNull NexaBoldButton cellTeamTournamentInvitesAccept,
    @NonNull AvatarView cellTeamTournamentInvitesAvatar,
    @NonNull NexaBoldButton cellTeamTournamentInvitesCancel,
    @NonNull ShapeableImageView cellTeamTournamentInvitesIcon,
    @NonNull NexaBold cellTeamTournamentInvitesName,
    @NonNull NexaBoldButton cellTeamTournamentInvitesRefuse,
    @Nullable View cellTeamTournamentInvitesSeparator,
    @NonNull NexaBold cellTeamTournamentInvitesType) {
  this.rootView = rootView;
  this.cellTeamTournamentInvitesAccept = cellTeamTournamentInvitesAccept;
  this.cellTeamTournamentInvitesAvatar = cellTeamTournamentInvitesAvatar;
  this.cellTeamTournamentInvitesCancel = cellTeamTournamentInvitesCancel;
  this.cellTeamTournamentInvitesIcon = cellTeamTournamentInvitesIcon;
  this.cellTeamTournamentInvitesName = cellTeamTournamentInvitesName;
  this.cellTeamTournamentInvitesRefuse = cellTeamTournamentInvitesRefuse;
  this.cellTeamTournamentInvitesSeparator = cellTeamTournamentInvitesSeparator;
  this.cellTeamTournamentInvitesType = cellTeamTournamentInvitesType;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CellTeamTournamentInvitesBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * parent must be non-null if attachToParent is true, because addView is then called on it.
 */
@NonNull
public static CellTeamTournamentInvitesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflation never attaches here, so root is the cell's own view even when parent is given.
  View root = inflater.inflate(R.layout.cell_team_tournament_invites, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * rootView must be a ConstraintLayout, as it is cast on return. A missing required child is
 * reported by its id, but a missing separator is not reported.
 */
@NonNull
public static CellTeamTournamentInvitesBinding bind(@NonNull View rootView) {
  // A missing required view breaks out with its id still in "id".
  int id;
  // Lookups follow field order. If both refuse and type are missing, the error names refuse, the
  // first failure reached.
  missingId: {
    id = R.id.cell_team_tournament_invites_accept;
    NexaBoldButton cellTeamTournamentInvitesAccept = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesAccept == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_invites_avatar;
    AvatarView cellTeamTournamentInvitesAvatar = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesAvatar == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_invites_cancel;
    NexaBoldButton cellTeamTournamentInvitesCancel = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesCancel == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_invites_icon;
    ShapeableImageView cellTeamTournamentInvitesIcon = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesIcon == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_invites_name;
    NexaBold cellTeamTournamentInvitesName = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesName == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_invites_refuse;
    NexaBoldButton cellTeamTournamentInvitesRefuse = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesRefuse == null) {
      break missingId;
    }

    // The separator is optional in the layout and may be null.
    View cellTeamTournamentInvitesSeparator = ViewBindings.findChildViewById(rootView, R.id.cell_team_tournament_invites_separator);

    // id is reassigned here, so if type is missing the error reports the type view's id. The
    // separator lookup never writes to id, so the message can never name the separator.
    id = R.id.cell_team_tournament_invites_type;
    NexaBold cellTeamTournamentInvitesType = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesType == null) {
      break missingId;
    }

    // Reached only when all seven required lookups succeeded. The separator argument may still be
    // null.
    return new CellTeamTournamentInvitesBinding((ConstraintLayout) rootView,
        cellTeamTournamentInvitesAccept, cellTeamTournamentInvitesAvatar,
        cellTeamTournamentInvitesCancel, cellTeamTournamentInvitesIcon,
        cellTeamTournamentInvitesName, cellTeamTournamentInvitesRefuse,
        cellTeamTournamentInvitesSeparator, cellTeamTournamentInvitesType);
  }
  // The resource name comes from the last id assigned before the break, so it always matches the
  // lookup that failed.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
