/*
 * Gives typed access to the holder_friend layout: a LinearLayout root with seven children, among
 * them an AvatarView, a NexaRegularButton, a RelativeLayout, a plain View and text views. The
 * inflate overloads build the view tree and call bind, the only path to the private constructor.
 * bind fills every public final field once all seven lookups succeed, and otherwise throws naming
 * the first absent id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderFriendBinding implements ViewBinding {
  /**
   * Exposed via getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView holderFriendAvatar;

  /**
   * Declared as View, so whatever view carries this id is accepted.
   */
  @NonNull
  public final View holderFriendDivider;

  @NonNull
  public final NexaRegularButton holderFriendInvite;

  @NonNull
  public final RelativeLayout holderFriendInviteLayout;

  @NonNull
  public final NexaRegular holderFriendInvited;

  @NonNull
  public final NexaXBold holderFriendInvitedWaiting;

  @NonNull
  public final NexaXBold holderFriendPseudo;

  private HolderFriendBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView holderFriendAvatar, @NonNull View holderFriendDivider,
      @NonNull NexaRegularButton holderFriendInvite,
      @NonNull RelativeLayout holderFriendInviteLayout, @NonNull NexaRegular holderFriendInvited,
      @NonNull NexaXBold holderFriendInvitedWaiting, @NonNull NexaXBold holderFriendPseudo) {
    this.rootView = rootView;
    this.holderFriendAvatar = holderFriendAvatar;
    this.holderFriendDivider = holderFriendDivider;
    this.holderFriendInvite = holderFriendInvite;
    this.holderFriendInviteLayout = holderFriendInviteLayout;
    this.holderFriendInvited = holderFriendInvited;
    this.holderFriendInvitedWaiting = holderFriendInvitedWaiting;
    this.holderFriendPseudo = holderFriendPseudo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the binding's root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the return value is the new root; the parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.holder_friend, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, from holder_friend_avatar to holder_friend_pseudo;
      // the first one that returns null decides the reported id.
      id = R.id.holder_friend_avatar;
      AvatarView holderFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderFriendAvatar == null) {
        break missingId;
      }

      id = R.id.holder_friend_divider;
      View holderFriendDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderFriendDivider == null) {
        break missingId;
      }

      id = R.id.holder_friend_invite;
      NexaRegularButton holderFriendInvite = ViewBindings.findChildViewById(rootView, id);
      if (holderFriendInvite == null) {
        break missingId;
      }

      id = R.id.holder_friend_invite_layout;
      RelativeLayout holderFriendInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderFriendInviteLayout == null) {
        break missingId;
      }

      id = R.id.holder_friend_invited;
      NexaRegular holderFriendInvited = ViewBindings.findChildViewById(rootView, id);
      if (holderFriendInvited == null) {
        break missingId;
      }

      id = R.id.holder_friend_invited_waiting;
      NexaXBold holderFriendInvitedWaiting = ViewBindings.findChildViewById(rootView, id);
      if (holderFriendInvitedWaiting == null) {
        break missingId;
      }

      id = R.id.holder_friend_pseudo;
      NexaXBold holderFriendPseudo = ViewBindings.findChildViewById(rootView, id);
      if (holderFriendPseudo == null) {
        break missingId;
      }

      // Every local is non-null at this point, and the cast requires a LinearLayout root or throws
      // ClassCastException.
      return new HolderFriendBinding((LinearLayout) rootView, holderFriendAvatar,
          holderFriendDivider, holderFriendInvite, holderFriendInviteLayout, holderFriendInvited,
          holderFriendInvitedWaiting, holderFriendPseudo);
    }
    // Example: if holder_friend_invited_waiting is the only absent view, five lookups pass and id
    // stays at that resource. The exception message then ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
