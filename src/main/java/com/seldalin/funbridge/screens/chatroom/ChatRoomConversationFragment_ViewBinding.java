/*
 * Connects ChatRoomConversationFragment's view fields to the views of its inflated layout with
 * ButterKnife, and routes five clicks to the fragment's handler methods. The constructor looks up
 * each view under source by id and stores it on the target fragment. For each clickable view it
 * also keeps a private reference, so the listener can be removed later. unbind() must run once,
 * after the views are no longer needed: it nulls every field it set, detaches every listener, and
 * throws if called again. Required lookups fail construction when a view is missing; the keyboard
 * image views may come back null.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

public class ChatRoomConversationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It is set to null by unbind(), and that null is how a
   * repeated unbind() call is detected.
   */
  private ChatRoomConversationFragment target;

  /**
   * Clickable views are kept in these fields rather than read back from the fragment. unbind()
   * nulls the fragment's fields before it removes listeners, and the add-photo view has no
   * fragment field at all.
   */
  private View sendView;

  private View optionButtonView;

  private View imageAddedCrossView;

  private View quoteCloseView;

  private View addPhotoView;

  /**
   * source is the root searched by id. The fragment's fields are written directly, so they cannot
   * be private. A required view that is missing or of the wrong type throws IllegalStateException,
   * with the quoted description string in the message. Fields assigned before the failure stay
   * set.
   */
  public ChatRoomConversationFragment_ViewBinding(final ChatRoomConversationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabletHeaderFullScreen = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_header, "field 'mTabletHeaderFullScreen'", RelativeLayout.class);
    target.mOptionsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_option_layout, "field 'mOptionsLayout'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // mSend is stored as a plain View, so no type cast is checked. The same view is remembered in
    // sendView for unbind().
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_conversation_send, "field 'mSend' and method 'onSendClick'");
    target.mSend = view;
    sendView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind() removes the listener. ButterKnife's debouncing listener ignores a click that
    // arrives before the re-enable it posts after an earlier debounced click, and that state is
    // shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.mEdidtext = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_edidtext, "field 'mEdidtext'", RobotoLightEditText.class);
    target.mConversationName = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_option_name, "field 'mConversationName'", NexaXBold.class);
    // A single lookup serves both the mOptionText field and the click binding. castView throws if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_conversation_option_button, "field 'mOptionText' and method 'onOptionClick'");
    target.mOptionText = Utils.castView(view, R.id.fragment_chat_room_conversation_option_button, "field 'mOptionText'", TextView.class);
    optionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick();
      }
    });
    // Bound as a plain View, so any view type with this id is accepted.
    target.mImageAddedLayout = Utils.findRequiredView(source, R.id.fragment_chat_room_conversation_image_added_layout, "field 'mImageAddedLayout'");
    target.mImageAdded = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_image_added, "field 'mImageAdded'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_conversation_image_added_cross, "field 'mImageAddedCross' and method 'onCrossPhotoClick'");
    target.mImageAddedCross = Utils.castView(view, R.id.fragment_chat_room_conversation_image_added_cross, "field 'mImageAddedCross'", ImageView.class);
    imageAddedCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrossPhotoClick();
      }
    });
    target.mTooltipLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_tooltip, "field 'mTooltipLayout'", ToolTipRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_conversation_quote_close, "field 'mQuoteClose' and method 'onQuoteCloseClick'");
    target.mQuoteClose = Utils.castView(view, R.id.fragment_chat_room_conversation_quote_close, "field 'mQuoteClose'", ImageView.class);
    quoteCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuoteCloseClick();
      }
    });
    target.mQuoteGray = Utils.findRequiredView(source, R.id.fragment_chat_room_conversation_quote_gray, "field 'mQuoteGray'");
    target.mQuoteName = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_quote_name, "field 'mQuoteName'", NexaRegular.class);
    target.mQuoteText = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_quote_text, "field 'mQuoteText'", NexaRegular.class);
    target.mQuoteMainLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_quote_main_layout, "field 'mQuoteMainLayout'", LinearLayout.class);
    target.mQuoteLayout = Utils.findRequiredViewAsType(source, R.id.fragment_chat_room_conversation_quote_layout, "field 'mQuoteLayout'", RelativeLayout.class);
    // From here to mSA, the lookups are optional. A missing id leaves the field null instead of
    // throwing, so fragment code must null-check these views.
    target.mKeyboardImagesLayout = Utils.findOptionalViewAsType(source, R.id.fragment_chat_room_conversation_keyboard_images_layout, "field 'mKeyboardImagesLayout'", LinearLayout.class);
    target.mSpike = Utils.findOptionalViewAsType(source, R.id.fragment_chat_room_conversation_keyboard_spike, "field 'mSpike'", ImageView.class);
    target.mHeart = Utils.findOptionalViewAsType(source, R.id.fragment_chat_room_conversation_keyboard_heart, "field 'mHeart'", ImageView.class);
    target.mClub = Utils.findOptionalViewAsType(source, R.id.fragment_chat_room_conversation_keyboard_club, "field 'mClub'", ImageView.class);
    target.mDiamond = Utils.findOptionalViewAsType(source, R.id.fragment_chat_room_conversation_keyboard_diamond, "field 'mDiamond'", ImageView.class);
    target.mSA = Utils.findOptionalViewAsType(source, R.id.fragment_chat_room_conversation_keyboard_SA, "field 'mSA'", TextView.class);
    // This view is bound only for its click handler and no fragment field is set. addPhotoView is
    // therefore the only reference unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.fragment_chat_room_conversation_add_photo, "method 'onAddPhotoClick'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
  }

  /**
   * Must be called exactly once, after which the fragment must not use its bound views.
   */
  @Override
  public void unbind() {
    ChatRoomConversationFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment release its views while it lives on. Any later use then
    // fails with a NullPointerException instead of reaching a stale view.
    target.mTabletHeaderFullScreen = null;
    target.mOptionsLayout = null;
    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mSend = null;
    target.mEdidtext = null;
    target.mConversationName = null;
    target.mOptionText = null;
    target.mImageAddedLayout = null;
    target.mImageAdded = null;
    target.mImageAddedCross = null;
    target.mTooltipLayout = null;
    target.mQuoteClose = null;
    target.mQuoteGray = null;
    target.mQuoteName = null;
    target.mQuoteText = null;
    target.mQuoteMainLayout = null;
    target.mQuoteLayout = null;
    target.mKeyboardImagesLayout = null;
    target.mSpike = null;
    target.mHeart = null;
    target.mClub = null;
    target.mDiamond = null;
    target.mSA = null;

    // Each listener captures the fragment, so removing the listeners stops the views from calling
    // into it after unbind().
    sendView.setOnClickListener(null);
    sendView = null;
    optionButtonView.setOnClickListener(null);
    optionButtonView = null;
    imageAddedCrossView.setOnClickListener(null);
    imageAddedCrossView = null;
    quoteCloseView.setOnClickListener(null);
    quoteCloseView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
  }
}
