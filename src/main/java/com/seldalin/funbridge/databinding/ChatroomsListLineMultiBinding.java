/*
 * Binds the chatrooms_list_line_multi layout, a row with four avatar slots, a counter text and the
 * same name, last message, time and read-marker views used by the single-avatar row. Inflation
 * creates the layout unattached, optionally adds it to a parent, and passes the root to bind. bind
 * checks all nine children in a fixed order, throwing on the first missing one, and only then
 * builds the holder, so a half-filled binding is never returned.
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

public final class ChatroomsListLineMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four avatar fields are named by corner, and all are required; a layout lacking any one of
   * them makes bind throw even if the others exist.
   */
  @NonNull
  public final AvatarView avatarDownLeft;

  @NonNull
  public final AvatarView avatarDownRight;

  @NonNull
  public final AvatarView avatarUpLeft;

  @NonNull
  public final AvatarView avatarUpRight;

  @NonNull
  public final NexaRegular chatroomLastMessage;

  @NonNull
  public final View chatroomLineRead;

  @NonNull
  public final NexaXBold chatroomName;

  @NonNull
  public final NexaRegular chatroomTime;

  /**
   * Required like the avatars, so the layout must contain nb_more_correspondant even when a row
   * has nothing extra to show.
   */
  @NonNull
  public final NexaXBold nbMoreCorrespondant;

  /**
   * Only bind calls this, with rootView already cast to LinearLayout.
   */
  private ChatroomsListLineMultiBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarDownLeft, @NonNull AvatarView avatarDownRight,
      @NonNull AvatarView avatarUpLeft, @NonNull AvatarView avatarUpRight,
      @NonNull NexaRegular chatroomLastMessage, @NonNull View chatroomLineRead,
      @NonNull NexaXBold chatroomName, @NonNull NexaRegular chatroomTime,
      @NonNull NexaXBold nbMoreCorrespondant) {
    this.rootView = rootView;
    this.avatarDownLeft = avatarDownLeft;
    this.avatarDownRight = avatarDownRight;
    this.avatarUpLeft = avatarUpLeft;
    this.avatarUpRight = avatarUpRight;
    this.chatroomLastMessage = chatroomLastMessage;
    this.chatroomLineRead = chatroomLineRead;
    this.chatroomName = chatroomName;
    this.chatroomTime = chatroomTime;
    this.nbMoreCorrespondant = nbMoreCorrespondant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomsListLineMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; its layout_ attributes are not applied until it is added to a
    // container with suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomsListLineMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that the inflater returns the layout root rather than
    // the parent; the parent is only consulted for layout params.
    View root = inflater.inflate(R.layout.chatrooms_list_line_multi, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomsListLineMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The lookup order sets which id is reported: with both avatar_up_left and chatroom_name
    // missing, the error names avatar_up_left because it is checked first.
    missingId: {
      id = R.id.avatar_down_left;
      AvatarView avatarDownLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownLeft == null) {
        break missingId;
      }

      id = R.id.avatar_down_right;
      AvatarView avatarDownRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownRight == null) {
        break missingId;
      }

      id = R.id.avatar_up_left;
      AvatarView avatarUpLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarUpLeft == null) {
        break missingId;
      }

      id = R.id.avatar_up_right;
      AvatarView avatarUpRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarUpRight == null) {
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

      // The last required lookup; after it every local holds a found view and the holder can be
      // built.
      id = R.id.nb_more_correspondant;
      NexaXBold nbMoreCorrespondant = ViewBindings.findChildViewById(rootView, id);
      if (nbMoreCorrespondant == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the bound view is not a LinearLayout.
      return new ChatroomsListLineMultiBinding((LinearLayout) rootView, avatarDownLeft,
          avatarDownRight, avatarUpLeft, avatarUpRight, chatroomLastMessage, chatroomLineRead,
          chatroomName, chatroomTime, nbMoreCorrespondant);
    }
    // Only reached after a break, so id is the first required view that was not found, turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
