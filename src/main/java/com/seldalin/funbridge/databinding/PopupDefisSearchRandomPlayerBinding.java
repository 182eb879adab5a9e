/*
 * Binds the popup_defis_search_random_player layout, whose ConstraintLayout root holds eleven
 * required views: an avatar, a search view, two buttons, an image, text views and two
 * ConstraintLayout Group helpers. The inflate overloads create the tree and pass it to bind, which
 * looks the views up in a fixed order. Only when every lookup succeeds does bind call the private
 * constructor, so each public field is non-null. The first id that is not found stops the lookups
 * and is named in a NullPointerException, with no partial binding returned.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.duels.DuelsSearchPlayerView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * A view binding class for the layout popup_defis_search_random_player.xml.
 * Classes of this type provide compile-time assurance that
 * cross-references to resources of id-type view exist and are of specified type,
 * negating the need to manually cast view objects retrieved by findViewById().
 */
public final class PopupDefisSearchRandomPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, so callers can work on constraints without
   * a cast; bind requires the root to be of this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final, set once by the private constructor, and non-null because bind builds
   * the binding only after all eleven views are found.
   */
  @NonNull
  public final AvatarView popupDefisSearchRandomPlayerAvatar;

  @NonNull
  public final NexaBoldButton popupDefisSearchRandomPlayerCancelBtn;

  @NonNull
  public final NexaBold popupDefisSearchRandomPlayerCloseTv;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one shows or hides that whole set in one call.
   */
  @NonNull
  public final Group popupDefisSearchRandomPlayerFindGroup;

  /**
   * Also a Group, so its visibility likewise propagates to its referenced views; the two groups
   * are separate fields and are toggled independently.
   */
  @NonNull
  public final Group popupDefisSearchRandomPlayerFoundGroup;

  @NonNull
  public final ImageView popupDefisSearchRandomPlayerPictoCloseIv;

  /**
   * Typed as the custom DuelsSearchPlayerView; the element at this id must be of that class, or
   * the lookup's cast fails.
   */
  @NonNull
  public final DuelsSearchPlayerView popupDefisSearchRandomPlayerPictoIv;

  @NonNull
  public final NexaBoldButton popupDefisSearchRandomPlayerPlayBtn;

  @NonNull
  public final NexaXBold popupDefisSearchRandomPlayerPseudoTv;

  @NonNull
  public final NexaBold popupDefisSearchRandomPlayerSubtitleTv;

  @NonNull
  public final NexaXBold popupDefisSearchRandomPlayerTitleTv;

  private PopupDefisSearchRandomPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView popupDefisSearchRandomPlayerAvatar,
      @NonNull NexaBoldButton popupDefisSearchRandomPlayerCancelBtn,
      @NonNull NexaBold popupDefisSearchRandomPlayerCloseTv,
      @NonNull Group popupDefisSearchRandomPlayerFindGroup,
      @NonNull Group popupDefisSearchRandomPlayerFoundGroup,
      @NonNull ImageView popupDefisSearchRandomPlayerPictoCloseIv,
      @NonNull DuelsSearchPlayerView popupDefisSearchRandomPlayerPictoIv,
      @NonNull NexaBoldButton popupDefisSearchRandomPlayerPlayBtn,
      @NonNull NexaXBold popupDefisSearchRandomPlayerPseudoTv,
      @NonNull NexaBold popupDefisSearchRandomPlayerSubtitleTv,
      @NonNull NexaXBold popupDefisSearchRandomPlayerTitleTv) {
    this.rootView = rootView;
    this.popupDefisSearchRandomPlayerAvatar = popupDefisSearchRandomPlayerAvatar;
    this.popupDefisSearchRandomPlayerCancelBtn = popupDefisSearchRandomPlayerCancelBtn;
    this.popupDefisSearchRandomPlayerCloseTv = popupDefisSearchRandomPlayerCloseTv;
    this.popupDefisSearchRandomPlayerFindGroup = popupDefisSearchRandomPlayerFindGroup;
    this.popupDefisSearchRandomPlayerFoundGroup = popupDefisSearchRandomPlayerFoundGroup;
    this.popupDefisSearchRandomPlayerPictoCloseIv = popupDefisSearchRandomPlayerPictoCloseIv;
    this.popupDefisSearchRandomPlayerPictoIv = popupDefisSearchRandomPlayerPictoIv;
    this.popupDefisSearchRandomPlayerPlayBtn = popupDefisSearchRandomPlayerPlayBtn;
    this.popupDefisSearchRandomPlayerPseudoTv = popupDefisSearchRandomPlayerPseudoTv;
    this.popupDefisSearchRandomPlayerSubtitleTv = popupDefisSearchRandomPlayerSubtitleTv;
    this.popupDefisSearchRandomPlayerTitleTv = popupDefisSearchRandomPlayerTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDefisSearchRandomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDefisSearchRandomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, so bind
    // receives the right view; the parent only supplies layout params. Attaching happens
    // afterwards through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_defis_search_random_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDefisSearchRandomPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block, skipping the return, so the throw below runs with
    // id set to the view that was missing.
    missingId: {
      id = R.id.popup_defis_search_random_player_avatar;
      // findChildViewById is generic, so the result is cast to AvatarView on assignment; a view of
      // another class here throws ClassCastException instead of the missing-view exception.
      AvatarView popupDefisSearchRandomPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_cancel_btn;
      NexaBoldButton popupDefisSearchRandomPlayerCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerCancelBtn == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_close_tv;
      NexaBold popupDefisSearchRandomPlayerCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerCloseTv == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_find_group;
      // Group is a View subclass, so this helper is found by id the same way as the visible views.
      Group popupDefisSearchRandomPlayerFindGroup = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerFindGroup == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_found_group;
      Group popupDefisSearchRandomPlayerFoundGroup = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerFoundGroup == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_picto_close_iv;
      ImageView popupDefisSearchRandomPlayerPictoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerPictoCloseIv == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_picto_iv;
      DuelsSearchPlayerView popupDefisSearchRandomPlayerPictoIv = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerPictoIv == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_play_btn;
      NexaBoldButton popupDefisSearchRandomPlayerPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerPlayBtn == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_pseudo_tv;
      NexaXBold popupDefisSearchRandomPlayerPseudoTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerPseudoTv == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_subtitle_tv;
      NexaBold popupDefisSearchRandomPlayerSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerSubtitleTv == null) {
        break missingId;
      }

      id = R.id.popup_defis_search_random_player_title_tv;
      NexaXBold popupDefisSearchRandomPlayerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDefisSearchRandomPlayerTitleTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PopupDefisSearchRandomPlayerBinding((ConstraintLayout) rootView,
          popupDefisSearchRandomPlayerAvatar, popupDefisSearchRandomPlayerCancelBtn,
          popupDefisSearchRandomPlayerCloseTv, popupDefisSearchRandomPlayerFindGroup,
          popupDefisSearchRandomPlayerFoundGroup, popupDefisSearchRandomPlayerPictoCloseIv,
          popupDefisSearchRandomPlayerPictoIv, popupDefisSearchRandomPlayerPlayBtn,
          popupDefisSearchRandomPlayerPseudoTv, popupDefisSearchRandomPlayerSubtitleTv,
          popupDefisSearchRandomPlayerTitleTv);
    }
    // Example: if the first six views resolve but popup_defis_search_random_player_picto_iv is
    // absent, lookups stop at the seventh id, and that resource's name is reported. Views later in
    // the order are never looked up, so only one missing view is named per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
