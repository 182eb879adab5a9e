/*
 * Binds the holder_chat_room_room layout: a LinearLayout root with ten children. They are an
 * AvatarView, a NexaXBold name, three NexaRegular texts, the ImageView
 * holderChatroomNewMessageMute, two RelativeLayout containers and two plain Views. Each inflate
 * overload makes the root view and hands it to bind, which resolves all ten ids in order and only
 * then calls the private constructor. A missing id stops the lookups at that point and surfaces as
 * a NullPointerException carrying its resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderChatRoomRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so any view class with this id satisfies bind; the same holds for
   * holderChatroomSelected.
   */
  @NonNull
  public final View holderChatroomBottomDivider;

  @NonNull
  public final AvatarView holderChatroomImage;

  @NonNull
  public final NexaRegular holderChatroomLastMessage;

  @NonNull
  public final NexaRegular holderChatroomLastMessageDate;

  @NonNull
  public final RelativeLayout holderChatroomLayout;

  @NonNull
  public final NexaXBold holderChatroomName;

  @NonNull
  public final NexaRegular holderChatroomNewMessageCount;

  @NonNull
  public final ImageView holderChatroomNewMessageMute;

  @NonNull
  public final RelativeLayout holderChatroomRightLayout;

  @NonNull
  public final View holderChatroomSelected;

  /**
   * Only bind calls this, and only after all ten lookups returned non-null. Several parameters
   * share a type (three NexaRegular, two RelativeLayout, two View), so a wrong argument order
   * would compile yet wire the wrong views.
   */
  private HolderChatRoomRoomBinding(@NonNull LinearLayout rootView,
      @NonNull View holderChatroomBottomDivider, @NonNull AvatarView holderChatroomImage,
      @NonNull NexaRegular holderChatroomLastMessage,
      @NonNull NexaRegular holderChatroomLastMessageDate,
      @NonNull RelativeLayout holderChatroomLayout, @NonNull NexaXBold holderChatroomName,
      @NonNull NexaRegular holderChatroomNewMessageCount,
      @NonNull ImageView holderChatroomNewMessageMute,
      @NonNull RelativeLayout holderChatroomRightLayout, @NonNull View holderChatroomSelected) {
    this.rootView = rootView;
    this.holderChatroomBottomDivider = holderChatroomBottomDivider;
    this.holderChatroomImage = holderChatroomImage;
    this.holderChatroomLastMessage = holderChatroomLastMessage;
    this.holderChatroomLastMessageDate = holderChatroomLastMessageDate;
    this.holderChatroomLayout = holderChatroomLayout;
    this.holderChatroomName = holderChatroomName;
    this.holderChatroomNewMessageCount = holderChatroomNewMessageCount;
    this.holderChatroomNewMessageMute = holderChatroomNewMessageMute;
    this.holderChatroomRightLayout = holderChatroomRightLayout;
    this.holderChatroomSelected = holderChatroomSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderChatRoomRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderChatRoomRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the LinearLayout root is returned rather than parent; when
    // attachToParent is true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.holder_chat_room_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static HolderChatRoomRoomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.holder_chatroom_bottom_divider;
      View holderChatroomBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomBottomDivider == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_image;
      AvatarView holderChatroomImage = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomImage == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_last_message;
      NexaRegular holderChatroomLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomLastMessage == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_last_message_date;
      NexaRegular holderChatroomLastMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomLastMessageDate == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_layout;
      // Like every lookup here, this searches only the root's descendants and never the root view
      // itself, so giving the root this id would not satisfy it. If two descendants share the id,
      // the first in child order is taken.
      RelativeLayout holderChatroomLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomLayout == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_name;
      NexaXBold holderChatroomName = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomName == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_new_message_count;
      NexaRegular holderChatroomNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomNewMessageCount == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_new_message_mute;
      ImageView holderChatroomNewMessageMute = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomNewMessageMute == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_right_layout;
      RelativeLayout holderChatroomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomRightLayout == null) {
        break missingId;
      }

      id = R.id.holder_chatroom_selected;
      View holderChatroomSelected = ViewBindings.findChildViewById(rootView, id);
      if (holderChatroomSelected == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameters; the root cast requires a LinearLayout
      // and throws ClassCastException otherwise.
      return new HolderChatRoomRoomBinding((LinearLayout) rootView, holderChatroomBottomDivider,
          holderChatroomImage, holderChatroomLastMessage, holderChatroomLastMessageDate,
          holderChatroomLayout, holderChatroomName, holderChatroomNewMessageCount,
          holderChatroomNewMessageMute, holderChatroomRightLayout, holderChatroomSelected);
    }
    // Example: if the first six lookups succeed and holder_chatroom_new_message_count is absent,
    // id holds that id when the break runs. The mute, right-layout and selected lookups are
    // skipped, and the message names holder_chatroom_new_message_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
