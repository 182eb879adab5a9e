/*
 * Binds the player-name layout, rooted at a ConstraintLayout, to six child views: an ImageView,
 * three NexaBold texts and two plain Views. inflate inflates R.layout.view_player_name and passes
 * the root to bind. bind resolves every child before building the object, so an instance always
 * holds all six, or else bind throws.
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

public final class ViewPlayerNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGamePlayerContract;

  @NonNull
  public final NexaBold tvGamePlayerName;

  @NonNull
  public final NexaBold tvGamePlayerPending;

  @NonNull
  public final NexaBold tvGamePlayerPosition;

  /**
   * Both progress fields are plain View, so any widget class under those ids passes bind; only the
   * ImageView and NexaBold fields can fail on type.
   */
  @NonNull
  public final View viewGamePlayerProgress;

  @NonNull
  public final View viewGamePlayerProgressBackground;

  /**
   * Stores the references bind has already checked; the three NexaBold parameters share a type, so
   * their order must match the call in bind.
   */
  private ViewPlayerNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGamePlayerContract, @NonNull NexaBold tvGamePlayerName,
      @NonNull NexaBold tvGamePlayerPending, @NonNull NexaBold tvGamePlayerPosition,
      @NonNull View viewGamePlayerProgress, @NonNull View viewGamePlayerProgressBackground) {
    this.rootView = rootView;
    this.ivGamePlayerContract = ivGamePlayerContract;
    this.tvGamePlayerName = tvGamePlayerName;
    this.tvGamePlayerPending = tvGamePlayerPending;
    this.tvGamePlayerPosition = tvGamePlayerPosition;
    this.viewGamePlayerProgress = viewGamePlayerProgress;
    this.viewGamePlayerProgressBackground = viewGamePlayerProgressBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and added by hand when attachToParent is set, which
   * keeps the returned root the layout itself. A null parent with attachToParent true throws at
   * addView.
   */
  @NonNull
  public static ViewPlayerNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Assigning id before the lookup is what lets the throw after the block name the failing
      // child.
      id = R.id.iv_game_player_contract;
      ImageView ivGamePlayerContract = ViewBindings.findChildViewById(rootView, id);
      if (ivGamePlayerContract == null) {
        break missingId;
      }

      id = R.id.tv_game_player_name;
      NexaBold tvGamePlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlayerName == null) {
        break missingId;
      }

      id = R.id.tv_game_player_pending;
      NexaBold tvGamePlayerPending = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlayerPending == null) {
        break missingId;
      }

      id = R.id.tv_game_player_position;
      NexaBold tvGamePlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlayerPosition == null) {
        break missingId;
      }

      id = R.id.view_game_player_progress;
      View viewGamePlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewGamePlayerProgress == null) {
        break missingId;
      }

      id = R.id.view_game_player_progress_background;
      View viewGamePlayerProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewGamePlayerProgressBackground == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found.
      return new ViewPlayerNameBinding((ConstraintLayout) rootView, ivGamePlayerContract,
          tvGamePlayerName, tvGamePlayerPending, tvGamePlayerPosition, viewGamePlayerProgress,
          viewGamePlayerProgressBackground);
    }
    // For example, with tv_game_player_name absent, id still holds R.id.tv_game_player_name here,
    // and the message ends with id/tv_game_player_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
