/*
 * Wraps the holder_chat_participant_avatar layout: a RelativeLayout root holding an AvatarView, a
 * NexaRegular name view and two ImageViews, holderChatParticipantAvatarCross and
 * holderChatParticipantAvatarTransparency. Both inflate overloads create the root and pass it to
 * bind. bind resolves the four children in declaration order and constructs the binding only if
 * none is missing; otherwise it throws, naming the first missing id. bind can also be called on a
 * view inflated elsewhere, as long as it has this structure.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class HolderChatParticipantAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView holderChatParticipantAvatar;

  @NonNull
  public final ImageView holderChatParticipantAvatarCross;

  @NonNull
  public final NexaRegular holderChatParticipantAvatarName;

  @NonNull
  public final ImageView holderChatParticipantAvatarTransparency;

  /**
   * Private, so instances come only from bind. The two ImageView parameters share a type, so
   * swapping them at the call site would still compile; the argument order must match the fields.
   */
  private HolderChatParticipantAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView holderChatParticipantAvatar,
      @NonNull ImageView holderChatParticipantAvatarCross,
      @NonNull NexaRegular holderChatParticipantAvatarName,
      @NonNull ImageView holderChatParticipantAvatarTransparency) {
    this.rootView = rootView;
    this.holderChatParticipantAvatar = holderChatParticipantAvatar;
    this.holderChatParticipantAvatarCross = holderChatParticipantAvatarCross;
    this.holderChatParticipantAvatarName = holderChatParticipantAvatarName;
    this.holderChatParticipantAvatarTransparency = holderChatParticipantAvatarTransparency;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderChatParticipantAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is never attached and its root layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderChatParticipantAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps LayoutInflater from returning parent; addView below attaches the root
    // itself when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.holder_chat_participant_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderChatParticipantAvatarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.holder_chat_participant_avatar;
      AvatarView holderChatParticipantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderChatParticipantAvatar == null) {
        break missingId;
      }

      id = R.id.holder_chat_participant_avatar_cross;
      // Two lookups target ImageView. Each must find a view of that class, or the assignment's
      // cast throws ClassCastException instead of breaking out to the missing-id path.
      ImageView holderChatParticipantAvatarCross = ViewBindings.findChildViewById(rootView, id);
      if (holderChatParticipantAvatarCross == null) {
        break missingId;
      }

      id = R.id.holder_chat_participant_avatar_name;
      NexaRegular holderChatParticipantAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (holderChatParticipantAvatarName == null) {
        break missingId;
      }

      id = R.id.holder_chat_participant_avatar_transparency;
      ImageView holderChatParticipantAvatarTransparency = ViewBindings.findChildViewById(rootView, id);
      if (holderChatParticipantAvatarTransparency == null) {
        break missingId;
      }

      return new HolderChatParticipantAvatarBinding((RelativeLayout) rootView,
          holderChatParticipantAvatar, holderChatParticipantAvatarCross,
          holderChatParticipantAvatarName, holderChatParticipantAvatarTransparency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
