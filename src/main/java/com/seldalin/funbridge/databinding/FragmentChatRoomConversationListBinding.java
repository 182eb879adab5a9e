/*
 * Inflates or wraps the conversation-list layout and exposes its LinearLayout root and seven child
 * views as final fields, so callers reach them without their own lookups. Both inflate overloads
 * end in bind. bind finds each child by resource id and only then calls the private constructor,
 * so a binding never exists with a null field. If any of the seven views is absent, bind throws a
 * NullPointerException that names the missing id instead of returning.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class FragmentChatRoomConversationListBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton fragmentChatRoomNewChat;

  @NonNull
  public final NexaRegular fragmentChatRoomNoChat;

  @NonNull
  public final RecyclerView fragmentChatRoomRecycler;

  @NonNull
  public final RobotoLightEditText fragmentChatRoomSearch;

  @NonNull
  public final ImageView fragmentChatRoomSearchIcon;

  @NonNull
  public final LinearLayout fragmentChatRoomSearchLayout;

  @NonNull
  public final ImageView fragmentChatRoomSearchRemove;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private FragmentChatRoomConversationListBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton fragmentChatRoomNewChat,
      @NonNull NexaRegular fragmentChatRoomNoChat, @NonNull RecyclerView fragmentChatRoomRecycler,
      @NonNull RobotoLightEditText fragmentChatRoomSearch,
      @NonNull ImageView fragmentChatRoomSearchIcon,
      @NonNull LinearLayout fragmentChatRoomSearchLayout,
      @NonNull ImageView fragmentChatRoomSearchRemove) {
    this.rootView = rootView;
    this.fragmentChatRoomNewChat = fragmentChatRoomNewChat;
    this.fragmentChatRoomNoChat = fragmentChatRoomNoChat;
    this.fragmentChatRoomRecycler = fragmentChatRoomRecycler;
    this.fragmentChatRoomSearch = fragmentChatRoomSearch;
    this.fragmentChatRoomSearchIcon = fragmentChatRoomSearchIcon;
    this.fragmentChatRoomSearchLayout = fragmentChatRoomSearchLayout;
    this.fragmentChatRoomSearchRemove = fragmentChatRoomSearchRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomConversationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. The parent, when given, only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_chat_room_conversation_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomConversationListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so when a lookup returns null and breaks out, id
    // still names the missing view. Checks run in field order, and the first absent view is the
    // one reported.
    missingId: {
      id = R.id.fragment_chat_room_new_chat;
      NexaRegularButton fragmentChatRoomNewChat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomNewChat == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_no_chat;
      NexaRegular fragmentChatRoomNoChat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomNoChat == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_recycler;
      RecyclerView fragmentChatRoomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_search;
      RobotoLightEditText fragmentChatRoomSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomSearch == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_search_icon;
      ImageView fragmentChatRoomSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomSearchIcon == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_search_layout;
      LinearLayout fragmentChatRoomSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomSearchLayout == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_search_remove;
      ImageView fragmentChatRoomSearchRemove = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomSearchRemove == null) {
        break missingId;
      }

      return new FragmentChatRoomConversationListBinding((LinearLayout) rootView,
          fragmentChatRoomNewChat, fragmentChatRoomNoChat, fragmentChatRoomRecycler,
          fragmentChatRoomSearch, fragmentChatRoomSearchIcon, fragmentChatRoomSearchLayout,
          fragmentChatRoomSearchRemove);
    }
    // Example: if the recycler is absent, the first two lookups pass and id holds
    // R.id.fragment_chat_room_recycler. The message then ends with that id's full resource name,
    // of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
