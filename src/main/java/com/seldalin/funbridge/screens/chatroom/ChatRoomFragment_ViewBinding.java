/*
 * Binds ChatRoomFragment's list container, optional detail container and optional keyboard images
 * from the layout under source, and sends clicks on the new-chat view to onNewChatClick(). Only
 * the list container and the new-chat view are required. The other views come back null when their
 * ids are absent, so the fragment must check them before use. unbind() clears every field, removes
 * the listener, and throws on a second call.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;

public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  private View newChatView;

  public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
    this.target = target;

    View view;
    target.mListContainer = Utils.findRequiredViewAsType(source, R.id.chat_room_conversations_list, "field 'mListContainer'", FrameLayout.class);
    // Optional lookup: a null here means the inflated layout has no view with this id, and the
    // fragment must handle that case.
    target.mDetailContainer = Utils.findOptionalViewAsType(source, R.id.chat_room_conversations_detail, "field 'mDetailContainer'", FrameLayout.class);
    target.mImagesLayout = Utils.findOptionalViewAsType(source, R.id.chat_room__keyboard_images_layout, "field 'mImagesLayout'", LinearLayout.class);
    target.mSpikeImage = Utils.findOptionalViewAsType(source, R.id.chat_room_keyboard_spike, "field 'mSpikeImage'", ImageView.class);
    target.mHeartImage = Utils.findOptionalViewAsType(source, R.id.chat_room_keyboard_heart, "field 'mHeartImage'", ImageView.class);
    target.mClubImage = Utils.findOptionalViewAsType(source, R.id.chat_room_keyboard_club, "field 'mClubImage'", ImageView.class);
    target.mDiamondImage = Utils.findOptionalViewAsType(source, R.id.chat_room_keyboard_diamond, "field 'mDiamondImage'", ImageView.class);
    target.mSAText = Utils.findOptionalViewAsType(source, R.id.chat_room_keyboard_SA, "field 'mSAText'", TextView.class);
    // No field receives this view. newChatView is its only reference, kept so unbind() can detach
    // the listener, which holds the fragment through the captured target.
    view = Utils.findRequiredView(source, R.id.chat_room_new_chat, "method 'onNewChatClick'");
    newChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewChatClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListContainer = null;
    target.mDetailContainer = null;
    target.mImagesLayout = null;
    target.mSpikeImage = null;
    target.mHeartImage = null;
    target.mClubImage = null;
    target.mDiamondImage = null;
    target.mSAText = null;

    // Removing the listener drops the view's path to the fragment; a view that outlives the
    // fragment would otherwise still call onNewChatClick().
    newChatView.setOnClickListener(null);
    newChatView = null;
  }
}
