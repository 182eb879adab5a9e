/*
 * Binds the chat_tournament_chatroom_line layout, whose root is a LinearLayoutButton. It exposes
 * four children plus the root itself as tnrmtChatroomLineContainer. inflate produces the view and
 * hands it to bind. bind casts the root, looks up the children in order, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ChatTournamentChatroomLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutButton rootView;

  @NonNull
  public final NexaRegular tnrmtChatroomLastMessage;

  /**
   * The root under a second name: the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayoutButton tnrmtChatroomLineContainer;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tnrmtChatroomLineRead;

  @NonNull
  public final NexaXBold tnrmtChatroomName;

  @NonNull
  public final NexaRegular tnrmtChatroomTime;

  private ChatTournamentChatroomLineBinding(@NonNull LinearLayoutButton rootView,
      @NonNull NexaRegular tnrmtChatroomLastMessage,
      @NonNull LinearLayoutButton tnrmtChatroomLineContainer,
      @NonNull View tnrmtChatroomLineRead, @NonNull NexaXBold tnrmtChatroomName,
      @NonNull NexaRegular tnrmtChatroomTime) {
    this.rootView = rootView;
    this.tnrmtChatroomLastMessage = tnrmtChatroomLastMessage;
    this.tnrmtChatroomLineContainer = tnrmtChatroomLineContainer;
    this.tnrmtChatroomLineRead = tnrmtChatroomLineRead;
    this.tnrmtChatroomName = tnrmtChatroomName;
    this.tnrmtChatroomTime = tnrmtChatroomTime;
  }

  @Override
  @NonNull
  public LinearLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTournamentChatroomLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The parent is passed to inflate with attach
   * false only so the root gets matching layout params, and the root is then added explicitly.
   */
  @NonNull
  public static ChatTournamentChatroomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_tournament_chatroom_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes second, after the last-message lookup. So a missing last-message view is
   * reported as NullPointerException before a wrong root type can surface as ClassCastException.
   */
  @NonNull
  public static ChatTournamentChatroomLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tnrmt_chatroom_last_message;
      NexaRegular tnrmtChatroomLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tnrmtChatroomLastMessage == null) {
        break missingId;
      }

      // No id is set for this step because the root is used directly. If the cast fails,
      // ClassCastException leaves bind instead of the missing-id message.
      LinearLayoutButton tnrmtChatroomLineContainer = (LinearLayoutButton) rootView;

      // The lookups resume after the cast, so a miss from here on still names its own id.
      id = R.id.tnrmt_chatroom_line_read;
      View tnrmtChatroomLineRead = ViewBindings.findChildViewById(rootView, id);
      if (tnrmtChatroomLineRead == null) {
        break missingId;
      }

      id = R.id.tnrmt_chatroom_name;
      NexaXBold tnrmtChatroomName = ViewBindings.findChildViewById(rootView, id);
      if (tnrmtChatroomName == null) {
        break missingId;
      }

      id = R.id.tnrmt_chatroom_time;
      NexaRegular tnrmtChatroomTime = ViewBindings.findChildViewById(rootView, id);
      if (tnrmtChatroomTime == null) {
        break missingId;
      }

      return new ChatTournamentChatroomLineBinding((LinearLayoutButton) rootView,
          tnrmtChatroomLastMessage, tnrmtChatroomLineContainer, tnrmtChatroomLineRead,
          tnrmtChatroomName, tnrmtChatroomTime);
    }
    // id holds the id of the failed lookup, so a missing name view gives a message naming
    // tnrmt_chatroom_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
