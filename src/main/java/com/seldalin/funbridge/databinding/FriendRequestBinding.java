/*
 * Holds typed references to the LinearLayout root of the friend_request layout and its five named
 * child views. The inflate overloads create that tree and pass it to bind. Bind finds each id in
 * turn and builds the binding only if all five are present. If one is absent it throws, naming
 * that id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FriendRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular friendRequestAdd;

  @NonNull
  public final AvatarView friendRequestAvatar;

  @NonNull
  public final NexaRegular friendRequestMessage;

  @NonNull
  public final NexaXBold friendRequestPseudo;

  @NonNull
  public final NexaRegular friendRequestRefuse;

  /**
   * Reached only from bind after all five lookups succeed, so no field is ever null.
   */
  private FriendRequestBinding(@NonNull LinearLayout rootView, @NonNull NexaRegular friendRequestAdd,
      @NonNull AvatarView friendRequestAvatar, @NonNull NexaRegular friendRequestMessage,
      @NonNull NexaXBold friendRequestPseudo, @NonNull NexaRegular friendRequestRefuse) {
    this.rootView = rootView;
    this.friendRequestAdd = friendRequestAdd;
    this.friendRequestAvatar = friendRequestAvatar;
    this.friendRequestMessage = friendRequestMessage;
    this.friendRequestPseudo = friendRequestPseudo;
    this.friendRequestRefuse = friendRequestRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, which bind needs; the view is
    // attached below instead, and only if asked.
    View root = inflater.inflate(R.layout.friend_request, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRequestBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so when a break leaves the block, id names the first
    // missing view. Example: if friend_request_message is missing, add and avatar are found, and
    // the error reports friend_request_message.
    missingId: {
      id = R.id.friend_request_add;
      NexaRegular friendRequestAdd = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestAdd == null) {
        break missingId;
      }

      id = R.id.friend_request_avatar;
      AvatarView friendRequestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestAvatar == null) {
        break missingId;
      }

      id = R.id.friend_request_message;
      NexaRegular friendRequestMessage = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestMessage == null) {
        break missingId;
      }

      id = R.id.friend_request_pseudo;
      NexaXBold friendRequestPseudo = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestPseudo == null) {
        break missingId;
      }

      id = R.id.friend_request_refuse;
      NexaRegular friendRequestRefuse = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestRefuse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FriendRequestBinding((LinearLayout) rootView, friendRequestAdd, friendRequestAvatar,
          friendRequestMessage, friendRequestPseudo, friendRequestRefuse);
    }
    // Builds the message from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
