/*
 * Binds ChatRoomConversationListFragment's search field, search icons, list, search layout and
 * empty-chat text from the layout under source, and sends clicks on the search-remove icon to
 * onDeleteClick(). The constructor writes each view straight into the fragment's fields. Every
 * lookup is required, so a missing id throws. unbind() nulls the fields, detaches the one
 * listener, and throws if called a second time.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public class ChatRoomConversationListFragment_ViewBinding implements Unbinder {
  private ChatRoomConversationListFragment target;

  private View deleteView;

  public ChatRoomConversationListFragment_ViewBinding(final ChatRoomConversationListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_search, "field 'mSearch'", RobotoLightEditText.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_search_icon, "field 'mSearchIcon'", ImageView.class);
    // One lookup feeds both the mDeleteIcon field, after an ImageView cast check, and the click
    // listener. deleteView keeps the view so unbind() can remove the listener after the field has
    // been nulled.
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_search_remove, "field 'mDeleteIcon' and method 'onDeleteClick'");
    target.mDeleteIcon = Utils.castView(view, R.id.fragment_chat_room_search_remove, "field 'mDeleteIcon'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mNoChat = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_no_chat, "field 'mNoChat'", NexaRegular.class);
  }

  @Override
  public void unbind() {
    ChatRoomConversationListFragment target = this.target;
    // target doubles as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mSearchIcon = null;
    target.mDeleteIcon = null;
    target.mRecycler = null;
    target.mSearchLayout = null;
    target.mNoChat = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
