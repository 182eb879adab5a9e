/*
 * Wraps the view tree inflated from fragment_chat_room and keeps its child views in final fields,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind. bind
 * searches the root for each ID and returns a binding when the two required views exist; otherwise
 * it throws, naming the first one it could not find. Every field is set once in the private
 * constructor, so a binding stays tied to the tree it was built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentChatRoomBinding implements ViewBinding {
  /**
   * The root is kept as a plain View, so bind accepts any view type as the layout's top element
   * without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable fields hold null when the inflated tree has no view with that ID, so callers must
   * check them before use.
   */
  @Nullable
  public final FrameLayout chatRoomConversationsDetail;

  /**
   * Non-null fields are guaranteed by bind, which refuses to build a binding without them.
   */
  @NonNull
  public final FrameLayout chatRoomConversationsList;

  @Nullable
  public final RelativeLayout chatRoomHeader;

  @Nullable
  public final ImageView chatRoomKeyboardClub;

  @Nullable
  public final ImageView chatRoomKeyboardDiamond;

  @Nullable
  public final ImageView chatRoomKeyboardHeart;

  @Nullable
  public final LinearLayout chatRoomKeyboardImagesLayout;

  @Nullable
  public final NexaXBold chatRoomKeyboardSA;

  @Nullable
  public final ImageView chatRoomKeyboardSpike;

  @NonNull
  public final ImageView chatRoomNewChat;

  private FragmentChatRoomBinding(@NonNull View rootView,
      @Nullable FrameLayout chatRoomConversationsDetail,
      @NonNull FrameLayout chatRoomConversationsList, @Nullable RelativeLayout chatRoomHeader,
      @Nullable ImageView chatRoomKeyboardClub, @Nullable ImageView chatRoomKeyboardDiamond,
      @Nullable ImageView chatRoomKeyboardHeart,
      @Nullable LinearLayout chatRoomKeyboardImagesLayout, @Nullable NexaXBold chatRoomKeyboardSA,
      @Nullable ImageView chatRoomKeyboardSpike, @NonNull ImageView chatRoomNewChat) {
    this.rootView = rootView;
    this.chatRoomConversationsDetail = chatRoomConversationsDetail;
    this.chatRoomConversationsList = chatRoomConversationsList;
    this.chatRoomHeader = chatRoomHeader;
    this.chatRoomKeyboardClub = chatRoomKeyboardClub;
    this.chatRoomKeyboardDiamond = chatRoomKeyboardDiamond;
    this.chatRoomKeyboardHeart = chatRoomKeyboardHeart;
    this.chatRoomKeyboardImagesLayout = chatRoomKeyboardImagesLayout;
    this.chatRoomKeyboardSA = chatRoomKeyboardSA;
    this.chatRoomKeyboardSpike = chatRoomKeyboardSpike;
    this.chatRoomNewChat = chatRoomNewChat;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take the parent's layout
    // params, while attaching stays a separate step below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    // Only the conversations list and the new chat button are required; the other views may be absent.
    int id;
    // The labeled block lets any failed required lookup jump straight to the error path. Code
    // after the block is reached only through break, because the block otherwise returns.
    missingId: {
      FrameLayout chatRoomConversationsDetail = ViewBindings.findChildViewById(rootView,
          R.id.chat_room_conversations_detail);

      // id is assigned before each required lookup, so after a break it names the view that was
      // not found. Optional lookups pass their ID directly and leave id alone. For example, if the
      // list is found but the new chat view is missing, id holds R.id.chat_room_new_chat when the
      // message is built.
      id = R.id.chat_room_conversations_list;
      FrameLayout chatRoomConversationsList = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomConversationsList == null) {
        break missingId;
      }

      RelativeLayout chatRoomHeader = ViewBindings.findChildViewById(rootView, R.id.chat_room_header);

      ImageView chatRoomKeyboardClub = ViewBindings.findChildViewById(rootView,
          R.id.chat_room_keyboard_club);

      ImageView chatRoomKeyboardDiamond = ViewBindings.findChildViewById(rootView,
          R.id.chat_room_keyboard_diamond);

      ImageView chatRoomKeyboardHeart = ViewBindings.findChildViewById(rootView,
          R.id.chat_room_keyboard_heart);

      LinearLayout chatRoomKeyboardImagesLayout = ViewBindings.findChildViewById(rootView,
          R.id.chat_room__keyboard_images_layout);

      NexaXBold chatRoomKeyboardSA = ViewBindings.findChildViewById(rootView,
          R.id.chat_room_keyboard_SA);

      ImageView chatRoomKeyboardSpike = ViewBindings.findChildViewById(rootView,
          R.id.chat_room_keyboard_spike);

      id = R.id.chat_room_new_chat;
      ImageView chatRoomNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNewChat == null) {
        break missingId;
      }

      return new FragmentChatRoomBinding(rootView, chatRoomConversationsDetail,
          chatRoomConversationsList, chatRoomHeader, chatRoomKeyboardClub, chatRoomKeyboardDiamond,
          chatRoomKeyboardHeart, chatRoomKeyboardImagesLayout, chatRoomKeyboardSA,
          chatRoomKeyboardSpike, chatRoomNewChat);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
