/*
 * Binds the chatrooms_list_line layout, giving direct access to the avatar, name, last message,
 * time and read-marker views of one row. inflate builds the layout without attaching it, adds it
 * to a parent if asked, then calls bind. bind looks up all five children in order and either
 * throws on the first absent one or wraps them with the LinearLayout root in an object whose
 * fields never change.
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

public final class ChatroomsListLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView chatroomAvatar;

  @NonNull
  public final NexaRegular chatroomLastMessage;

  @NonNull
  public final View chatroomLineRead;

  @NonNull
  public final NexaXBold chatroomName;

  @NonNull
  public final NexaRegular chatroomTime;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private ChatroomsListLineBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView chatroomAvatar, @NonNull NexaRegular chatroomLastMessage,
      @NonNull View chatroomLineRead, @NonNull NexaXBold chatroomName,
      @NonNull NexaRegular chatroomTime) {
    this.rootView = rootView;
    this.chatroomAvatar = chatroomAvatar;
    this.chatroomLastMessage = chatroomLastMessage;
    this.chatroomLineRead = chatroomLineRead;
    this.chatroomName = chatroomName;
    this.chatroomTime = chatroomTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomsListLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the caller gets a detached row whose root layout
    // params come only from defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomsListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so root is always the layout's own view,
    // which bind expects.
    View root = inflater.inflate(R.layout.chatrooms_list_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that was already inflated from this layout, wrapping its children without
   * inflating again.
   */
  @NonNull
  public static ChatroomsListLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.chatroom_avatar;
      AvatarView chatroomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatroomAvatar == null) {
        break missingId;
      }

      id = R.id.chatroom_last_message;
      NexaRegular chatroomLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatroomLastMessage == null) {
        break missingId;
      }

      id = R.id.chatroom_line_read;
      View chatroomLineRead = ViewBindings.findChildViewById(rootView, id);
      if (chatroomLineRead == null) {
        break missingId;
      }

      id = R.id.chatroom_name;
      NexaXBold chatroomName = ViewBindings.findChildViewById(rootView, id);
      if (chatroomName == null) {
        break missingId;
      }

      id = R.id.chatroom_time;
      NexaRegular chatroomTime = ViewBindings.findChildViewById(rootView, id);
      if (chatroomTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new ChatroomsListLineBinding((LinearLayout) rootView, chatroomAvatar,
          chatroomLastMessage, chatroomLineRead, chatroomName, chatroomTime);
    }
    // For example, if chatroom_last_message is absent, id still holds that id after the break and
    // the message names it; the lookups for chatroom_line_read, chatroom_name and chatroom_time
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
