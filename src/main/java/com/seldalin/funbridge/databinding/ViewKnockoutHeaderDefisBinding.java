/*
 * Binds a header layout that shows two players side by side, each with a container, avatar, pseudo
 * text and time text. Under the same constraint-layout root it also holds two image views, a
 * result text and a step text. Control flows from either inflate overload into bind, which
 * resolves twelve children in a fixed order and then hands them, with the root, to the private
 * constructor. The first missing child stops the lookups and raises a NullPointerException
 * carrying that view's resource name, so every binding that exists has all its fields set.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewKnockoutHeaderDefisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, exposed with its ConstraintLayout type alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout viewKnockoutHeaderDefisContainer;

  @NonNull
  public final ImageView viewKnockoutHeaderDefisIv;

  @NonNull
  public final AvatarView viewKnockoutHeaderDefisPlayer1Avatar;

  @NonNull
  public final ConstraintLayout viewKnockoutHeaderDefisPlayer1Container;

  @NonNull
  public final NexaBold viewKnockoutHeaderDefisPlayer1Pseudo;

  @NonNull
  public final NexaBold viewKnockoutHeaderDefisPlayer1Time;

  @NonNull
  public final AvatarView viewKnockoutHeaderDefisPlayer2Avatar;

  @NonNull
  public final ConstraintLayout viewKnockoutHeaderDefisPlayer2Container;

  @NonNull
  public final NexaBold viewKnockoutHeaderDefisPlayer2Pseudo;

  @NonNull
  public final NexaBold viewKnockoutHeaderDefisPlayer2Time;

  @NonNull
  public final ImageView viewKnockoutHeaderDefisResultIv;

  @NonNull
  public final NexaXBold viewKnockoutHeaderDefisResultTv;

  @NonNull
  public final NexaBold viewKnockoutHeaderDefisStepTv;

  /**
   * The constructor only stores references. Non-nullness is guaranteed by bind, which is the only
   * caller.
   */
  private ViewKnockoutHeaderDefisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewKnockoutHeaderDefisContainer,
      @NonNull ImageView viewKnockoutHeaderDefisIv,
      @NonNull AvatarView viewKnockoutHeaderDefisPlayer1Avatar,
      @NonNull ConstraintLayout viewKnockoutHeaderDefisPlayer1Container,
      @NonNull NexaBold viewKnockoutHeaderDefisPlayer1Pseudo,
      @NonNull NexaBold viewKnockoutHeaderDefisPlayer1Time,
      @NonNull AvatarView viewKnockoutHeaderDefisPlayer2Avatar,
      @NonNull ConstraintLayout viewKnockoutHeaderDefisPlayer2Container,
      @NonNull NexaBold viewKnockoutHeaderDefisPlayer2Pseudo,
      @NonNull NexaBold viewKnockoutHeaderDefisPlayer2Time,
      @NonNull ImageView viewKnockoutHeaderDefisResultIv,
      @NonNull NexaXBold viewKnockoutHeaderDefisResultTv,
      @NonNull NexaBold viewKnockoutHeaderDefisStepTv) {
    this.rootView = rootView;
    this.viewKnockoutHeaderDefisContainer = viewKnockoutHeaderDefisContainer;
    this.viewKnockoutHeaderDefisIv = viewKnockoutHeaderDefisIv;
    this.viewKnockoutHeaderDefisPlayer1Avatar = viewKnockoutHeaderDefisPlayer1Avatar;
    this.viewKnockoutHeaderDefisPlayer1Container = viewKnockoutHeaderDefisPlayer1Container;
    this.viewKnockoutHeaderDefisPlayer1Pseudo = viewKnockoutHeaderDefisPlayer1Pseudo;
    this.viewKnockoutHeaderDefisPlayer1Time = viewKnockoutHeaderDefisPlayer1Time;
    this.viewKnockoutHeaderDefisPlayer2Avatar = viewKnockoutHeaderDefisPlayer2Avatar;
    this.viewKnockoutHeaderDefisPlayer2Container = viewKnockoutHeaderDefisPlayer2Container;
    this.viewKnockoutHeaderDefisPlayer2Pseudo = viewKnockoutHeaderDefisPlayer2Pseudo;
    this.viewKnockoutHeaderDefisPlayer2Time = viewKnockoutHeaderDefisPlayer2Time;
    this.viewKnockoutHeaderDefisResultIv = viewKnockoutHeaderDefisResultIv;
    this.viewKnockoutHeaderDefisResultTv = viewKnockoutHeaderDefisResultTv;
    this.viewKnockoutHeaderDefisStepTv = viewKnockoutHeaderDefisStepTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnockoutHeaderDefisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent yields a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnockoutHeaderDefisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be created for it. attachToRoot stays false so
    // the attach step below remains under the caller's control.
    View root = inflater.inflate(R.layout.view_knockout_header_defis, parent, false);
    if (attachToParent) {
      // addView without an index places the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnockoutHeaderDefisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before any id is checked.
      ConstraintLayout viewKnockoutHeaderDefisContainer = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported when several are missing. For example, if both
      // player_1_time and step_tv are absent, the message names player_1_time, because that lookup
      // comes first.
      id = R.id.view_knockout_header_defis_iv;
      ImageView viewKnockoutHeaderDefisIv = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisIv == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_player_1_avatar;
      AvatarView viewKnockoutHeaderDefisPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer1Avatar == null) {
        break missingId;
      }

      // The player containers are found by id under the root, unlike the header container, which
      // is the root itself. Their avatar, pseudo and time views are still searched from the root,
      // not from these containers.
      id = R.id.view_knockout_header_defis_player_1_container;
      ConstraintLayout viewKnockoutHeaderDefisPlayer1Container = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer1Container == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_player_1_pseudo;
      NexaBold viewKnockoutHeaderDefisPlayer1Pseudo = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer1Pseudo == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_player_1_time;
      NexaBold viewKnockoutHeaderDefisPlayer1Time = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer1Time == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_player_2_avatar;
      AvatarView viewKnockoutHeaderDefisPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer2Avatar == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_player_2_container;
      ConstraintLayout viewKnockoutHeaderDefisPlayer2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer2Container == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_player_2_pseudo;
      NexaBold viewKnockoutHeaderDefisPlayer2Pseudo = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer2Pseudo == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_player_2_time;
      NexaBold viewKnockoutHeaderDefisPlayer2Time = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisPlayer2Time == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_result_iv;
      ImageView viewKnockoutHeaderDefisResultIv = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisResultIv == null) {
        break missingId;
      }

      // The result text is typed NexaXBold, while the pseudo, time and step texts are NexaBold. If
      // the layout uses another view class for this id, the assignment from the generic lookup
      // throws ClassCastException.
      id = R.id.view_knockout_header_defis_result_tv;
      NexaXBold viewKnockoutHeaderDefisResultTv = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisResultTv == null) {
        break missingId;
      }

      id = R.id.view_knockout_header_defis_step_tv;
      NexaBold viewKnockoutHeaderDefisStepTv = ViewBindings.findChildViewById(rootView, id);
      if (viewKnockoutHeaderDefisStepTv == null) {
        break missingId;
      }

      // The root is cast again for the private field. This cannot fail here, because the earlier
      // cast of the same object already succeeded.
      return new ViewKnockoutHeaderDefisBinding((ConstraintLayout) rootView,
          viewKnockoutHeaderDefisContainer, viewKnockoutHeaderDefisIv,
          viewKnockoutHeaderDefisPlayer1Avatar, viewKnockoutHeaderDefisPlayer1Container,
          viewKnockoutHeaderDefisPlayer1Pseudo, viewKnockoutHeaderDefisPlayer1Time,
          viewKnockoutHeaderDefisPlayer2Avatar, viewKnockoutHeaderDefisPlayer2Container,
          viewKnockoutHeaderDefisPlayer2Pseudo, viewKnockoutHeaderDefisPlayer2Time,
          viewKnockoutHeaderDefisResultIv, viewKnockoutHeaderDefisResultTv,
          viewKnockoutHeaderDefisStepTv);
    }
    // This point is reached only through a break, so id still holds the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
