/*
 * Holds typed references to the nine required child views of the cell_manage_my_team layout and to
 * its ConstraintLayout root, so callers use fields instead of repeated findViewById calls. Either
 * inflate overload builds the view tree and hands it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks that every required view exists before the private constructor
 * runs, so a built instance never has an empty field, and no field changes after construction.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class CellManageMyTeamBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; it is kept private so the root is reached through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView cellManageMyTeamAvatarView;

  @NonNull
  public final View cellManageMyTeamBackground;

  @NonNull
  public final ImageView cellManageMyTeamCapitaineIv;

  @NonNull
  public final ImageViewButton cellManageMyTeamDeleteIv;

  @NonNull
  public final NexaBoldButton cellManageMyTeamDeleteTv;

  @NonNull
  public final NexaBold cellManageMyTeamPseudoTv;

  @NonNull
  public final View cellManageMyTeamSeparator;

  @NonNull
  public final ImageView cellManageMyTeamSerieIv;

  @NonNull
  public final SwitchCompat cellManageMyTeamSwitch;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private CellManageMyTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellManageMyTeamAvatarView, @NonNull View cellManageMyTeamBackground,
      @NonNull ImageView cellManageMyTeamCapitaineIv,
      @NonNull ImageViewButton cellManageMyTeamDeleteIv,
      @NonNull NexaBoldButton cellManageMyTeamDeleteTv, @NonNull NexaBold cellManageMyTeamPseudoTv,
      @NonNull View cellManageMyTeamSeparator, @NonNull ImageView cellManageMyTeamSerieIv,
      @NonNull SwitchCompat cellManageMyTeamSwitch) {
    this.rootView = rootView;
    this.cellManageMyTeamAvatarView = cellManageMyTeamAvatarView;
    this.cellManageMyTeamBackground = cellManageMyTeamBackground;
    this.cellManageMyTeamCapitaineIv = cellManageMyTeamCapitaineIv;
    this.cellManageMyTeamDeleteIv = cellManageMyTeamDeleteIv;
    this.cellManageMyTeamDeleteTv = cellManageMyTeamDeleteTv;
    this.cellManageMyTeamPseudoTv = cellManageMyTeamPseudoTv;
    this.cellManageMyTeamSeparator = cellManageMyTeamSeparator;
    this.cellManageMyTeamSerieIv = cellManageMyTeamSerieIv;
    this.cellManageMyTeamSwitch = cellManageMyTeamSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellManageMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellManageMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because a true flag would
    // make the inflater return the parent instead of the cell. A non-null parent still supplies
    // layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.cell_manage_my_team, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellManageMyTeamBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path, and only the path
    // where all nine views are found reaches the return. Lookups run in field order, so when
    // several views are missing, the first one in this order is reported.
    missingId: {
      id = R.id.cell_manage_my_team_avatar_view;
      AvatarView cellManageMyTeamAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamAvatarView == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_background;
      View cellManageMyTeamBackground = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamBackground == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_capitaine_iv;
      ImageView cellManageMyTeamCapitaineIv = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamCapitaineIv == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_delete_iv;
      ImageViewButton cellManageMyTeamDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamDeleteIv == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_delete_tv;
      NexaBoldButton cellManageMyTeamDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamDeleteTv == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_pseudo_tv;
      NexaBold cellManageMyTeamPseudoTv = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamPseudoTv == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_separator;
      View cellManageMyTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamSeparator == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_serie_iv;
      ImageView cellManageMyTeamSerieIv = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamSerieIv == null) {
        break missingId;
      }

      id = R.id.cell_manage_my_team_switch;
      SwitchCompat cellManageMyTeamSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellManageMyTeamSwitch == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new CellManageMyTeamBinding((ConstraintLayout) rootView, cellManageMyTeamAvatarView,
          cellManageMyTeamBackground, cellManageMyTeamCapitaineIv, cellManageMyTeamDeleteIv,
          cellManageMyTeamDeleteTv, cellManageMyTeamPseudoTv, cellManageMyTeamSeparator,
          cellManageMyTeamSerieIv, cellManageMyTeamSwitch);
    }
    // Turns the numeric ID into its package:type/entry resource name, such as one ending in
    // id/cell_manage_my_team_switch, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
