/*
 * Gives typed access to the view_header_result_duels layout. This covers the root
 * ConstraintLayout, also exposed as viewHeaderResultDuelsContainer, and nine children: two
 * ImageViews, a NexaXBold, and for each of two players an AvatarView, a NexaBold and a
 * ConstraintLayout container. The inflate overloads create the tree and pass its root to bind.
 * bind resolves each child by id in a fixed order and throws an exception naming the first id that
 * is absent. Fields are final and assigned once, in a private constructor that only bind calls.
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

public final class ViewHeaderResultDuelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final ConstraintLayout viewHeaderResultDuelsContainer;

  @NonNull
  public final ImageView viewHeaderResultDuelsIv;

  @NonNull
  public final AvatarView viewHeaderResultDuelsPlayer1Avatar;

  @NonNull
  public final ConstraintLayout viewHeaderResultDuelsPlayer1Container;

  @NonNull
  public final NexaBold viewHeaderResultDuelsPlayer1Pseudo;

  @NonNull
  public final AvatarView viewHeaderResultDuelsPlayer2Avatar;

  @NonNull
  public final ConstraintLayout viewHeaderResultDuelsPlayer2Container;

  @NonNull
  public final NexaBold viewHeaderResultDuelsPlayer2Pseudo;

  @NonNull
  public final ImageView viewHeaderResultDuelsResultIv;

  @NonNull
  public final NexaXBold viewHeaderResultDuelsResultTv;

  private ViewHeaderResultDuelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout viewHeaderResultDuelsContainer,
      @NonNull ImageView viewHeaderResultDuelsIv,
      @NonNull AvatarView viewHeaderResultDuelsPlayer1Avatar,
      @NonNull ConstraintLayout viewHeaderResultDuelsPlayer1Container,
      @NonNull NexaBold viewHeaderResultDuelsPlayer1Pseudo,
      @NonNull AvatarView viewHeaderResultDuelsPlayer2Avatar,
      @NonNull ConstraintLayout viewHeaderResultDuelsPlayer2Container,
      @NonNull NexaBold viewHeaderResultDuelsPlayer2Pseudo,
      @NonNull ImageView viewHeaderResultDuelsResultIv,
      @NonNull NexaXBold viewHeaderResultDuelsResultTv) {
    this.rootView = rootView;
    this.viewHeaderResultDuelsContainer = viewHeaderResultDuelsContainer;
    this.viewHeaderResultDuelsIv = viewHeaderResultDuelsIv;
    this.viewHeaderResultDuelsPlayer1Avatar = viewHeaderResultDuelsPlayer1Avatar;
    this.viewHeaderResultDuelsPlayer1Container = viewHeaderResultDuelsPlayer1Container;
    this.viewHeaderResultDuelsPlayer1Pseudo = viewHeaderResultDuelsPlayer1Pseudo;
    this.viewHeaderResultDuelsPlayer2Avatar = viewHeaderResultDuelsPlayer2Avatar;
    this.viewHeaderResultDuelsPlayer2Container = viewHeaderResultDuelsPlayer2Container;
    this.viewHeaderResultDuelsPlayer2Pseudo = viewHeaderResultDuelsPlayer2Pseudo;
    this.viewHeaderResultDuelsResultIv = viewHeaderResultDuelsResultIv;
    this.viewHeaderResultDuelsResultTv = viewHeaderResultDuelsResultTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderResultDuelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached and without a parent for resolving its layout params; the
    // caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderResultDuelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false because an attaching inflate would return the parent
    // instead of this layout's root. The parent is still passed so that its layout params apply.
    View root = inflater.inflate(R.layout.view_header_result_duels, parent, false);
    if (attachToParent) {
      // Here a null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderResultDuelsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error message below can name the
    // view that was missing.
    int id;
    missingId: {
      // The root is cast instead of looked up. ViewBindings.findChildViewById only searches below
      // the root, so the root could never be found by its own id. A non-ConstraintLayout root
      // fails here first, with ClassCastException.
      ConstraintLayout viewHeaderResultDuelsContainer = (ConstraintLayout) rootView;

      id = R.id.view_header_result_duels_iv;
      ImageView viewHeaderResultDuelsIv = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsIv == null) {
        break missingId;
      }

      // The avatar and pseudo views are found through the root, not through their player
      // container, so it does not matter how deeply they sit inside it.
      id = R.id.view_header_result_duels_player_1_avatar;
      AvatarView viewHeaderResultDuelsPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsPlayer1Avatar == null) {
        break missingId;
      }

      // Player 1's avatar is checked before its container. If both are missing, the avatar id is
      // the one reported.
      id = R.id.view_header_result_duels_player_1_container;
      ConstraintLayout viewHeaderResultDuelsPlayer1Container = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsPlayer1Container == null) {
        break missingId;
      }

      id = R.id.view_header_result_duels_player_1_pseudo;
      NexaBold viewHeaderResultDuelsPlayer1Pseudo = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsPlayer1Pseudo == null) {
        break missingId;
      }

      // The same three lookups repeat for player 2, in the same avatar, container, pseudo order.
      id = R.id.view_header_result_duels_player_2_avatar;
      AvatarView viewHeaderResultDuelsPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsPlayer2Avatar == null) {
        break missingId;
      }

      id = R.id.view_header_result_duels_player_2_container;
      ConstraintLayout viewHeaderResultDuelsPlayer2Container = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsPlayer2Container == null) {
        break missingId;
      }

      id = R.id.view_header_result_duels_player_2_pseudo;
      NexaBold viewHeaderResultDuelsPlayer2Pseudo = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsPlayer2Pseudo == null) {
        break missingId;
      }

      // The two result views are checked last. A missing result view is reported only when every
      // player view was found.
      id = R.id.view_header_result_duels_result_iv;
      ImageView viewHeaderResultDuelsResultIv = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsResultIv == null) {
        break missingId;
      }

      id = R.id.view_header_result_duels_result_tv;
      NexaXBold viewHeaderResultDuelsResultTv = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderResultDuelsResultTv == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and again as the container field from the cast
      // above.
      return new ViewHeaderResultDuelsBinding((ConstraintLayout) rootView,
          viewHeaderResultDuelsContainer, viewHeaderResultDuelsIv, viewHeaderResultDuelsPlayer1Avatar,
          viewHeaderResultDuelsPlayer1Container, viewHeaderResultDuelsPlayer1Pseudo,
          viewHeaderResultDuelsPlayer2Avatar, viewHeaderResultDuelsPlayer2Container,
          viewHeaderResultDuelsPlayer2Pseudo, viewHeaderResultDuelsResultIv,
          viewHeaderResultDuelsResultTv);
    }
    // Converts the failing int id into its resource name for the exception text, then throws a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
