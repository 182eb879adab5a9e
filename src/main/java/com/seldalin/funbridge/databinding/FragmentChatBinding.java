/*
 * Gives typed, final references to the views of the fragment_chat layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind checks 32 child IDs in a fixed order and
 * builds an instance only if every one is found; otherwise it throws a NullPointerException naming
 * the first absent ID. Nothing here is optional, so any view this class names must exist in the
 * layout for the chat screen to bind at all. The binding holds references only; it sets no
 * listeners, text or visibility.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

/**
 * All fields are final and assigned once in the constructor, so an instance stays tied to the
 * single view tree it was built from. Binding another tree produces a new instance.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the public fields below are all descendants of this
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewButton backButton;

  @NonNull
  public final NexaRegularButton btnShowNewMessages;

  @NonNull
  public final ImageViewButton cancel;

  @NonNull
  public final ImageView chatAddPhoto;

  @NonNull
  public final LinearLayout chatDock;

  /**
   * chatEmpty, chatEmptyNodata and chatEmptyWait are all required. Lookup by ID also finds views
   * whose visibility is GONE, so hiding one in the layout does not make bind fail.
   */
  @NonNull
  public final LinearLayout chatEmpty;

  @NonNull
  public final LinearLayout chatEmptyNodata;

  @NonNull
  public final NexaRegular chatEmptyText;

  @NonNull
  public final LinearLayout chatEmptyWait;

  @NonNull
  public final AppCompatImageView chatErase;

  @NonNull
  public final NexaRegularButton chatEraseHelp;

  @NonNull
  public final ImageView chatImageAdded;

  @NonNull
  public final ImageView chatImageAddedCross;

  /**
   * A ConstraintLayout Group is a helper view that is part of the hierarchy, so it is found by ID
   * like any other child. Changing its visibility affects the views it references rather than a
   * visible area of its own.
   */
  @NonNull
  public final Group chatImageAddedGroup;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ConstraintLayout chatListContainer;

  @NonNull
  public final CoordinatorLayout chatListContainerCoordinator;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind. Only the methods of View
   * are available through this field.
   */
  @NonNull
  public final View chatListShadow;

  @NonNull
  public final ImageView chatQuoteClose;

  @NonNull
  public final View chatQuoteGray;

  @NonNull
  public final ConstraintLayout chatQuoteLayout;

  @NonNull
  public final LinearLayout chatQuoteMainLayout;

  @NonNull
  public final NexaRegular chatQuoteName;

  @NonNull
  public final NexaRegular chatQuoteText;

  @NonNull
  public final ImageView chatSend;

  /**
   * SwipyRefreshLayout and ToolTipRelativeLayout come from separate libraries. The layout must
   * declare them under these exact classes, or the typed assignment in bind fails.
   */
  @NonNull
  public final SwipyRefreshLayout chatSwipeLayout;

  @NonNull
  public final RobotoLightEditText chatText;

  @NonNull
  public final NexaRegular chatTitle;

  @NonNull
  public final ToolTipRelativeLayout chatTooltip;

  @NonNull
  public final LinearLayoutButton chatroomSelector;

  @NonNull
  public final NexaRegular chatroomSelectorText;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Private so that only bind, after all 32 lookups succeed, can create an instance. The argument
   * order must match the call in bind one-for-one, because several parameters share a type and a
   * swap would compile silently.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewButton backButton, @NonNull NexaRegularButton btnShowNewMessages,
      @NonNull ImageViewButton cancel, @NonNull ImageView chatAddPhoto,
      @NonNull LinearLayout chatDock, @NonNull LinearLayout chatEmpty,
      @NonNull LinearLayout chatEmptyNodata, @NonNull NexaRegular chatEmptyText,
      @NonNull LinearLayout chatEmptyWait, @NonNull AppCompatImageView chatErase,
      @NonNull NexaRegularButton chatEraseHelp, @NonNull ImageView chatImageAdded,
      @NonNull ImageView chatImageAddedCross, @NonNull Group chatImageAddedGroup,
      @NonNull RecyclerView chatList, @NonNull ConstraintLayout chatListContainer,
      @NonNull CoordinatorLayout chatListContainerCoordinator, @NonNull View chatListShadow,
      @NonNull ImageView chatQuoteClose, @NonNull View chatQuoteGray,
      @NonNull ConstraintLayout chatQuoteLayout, @NonNull LinearLayout chatQuoteMainLayout,
      @NonNull NexaRegular chatQuoteName, @NonNull NexaRegular chatQuoteText,
      @NonNull ImageView chatSend, @NonNull SwipyRefreshLayout chatSwipeLayout,
      @NonNull RobotoLightEditText chatText, @NonNull NexaRegular chatTitle,
      @NonNull ToolTipRelativeLayout chatTooltip,
      @NonNull LinearLayoutButton chatroomSelector, @NonNull NexaRegular chatroomSelectorText,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnShowNewMessages = btnShowNewMessages;
    this.cancel = cancel;
    this.chatAddPhoto = chatAddPhoto;
    this.chatDock = chatDock;
    this.chatEmpty = chatEmpty;
    this.chatEmptyNodata = chatEmptyNodata;
    this.chatEmptyText = chatEmptyText;
    this.chatEmptyWait = chatEmptyWait;
    this.chatErase = chatErase;
    this.chatEraseHelp = chatEraseHelp;
    this.chatImageAdded = chatImageAdded;
    this.chatImageAddedCross = chatImageAddedCross;
    this.chatImageAddedGroup = chatImageAddedGroup;
    this.chatList = chatList;
    this.chatListContainer = chatListContainer;
    this.chatListContainerCoordinator = chatListContainerCoordinator;
    this.chatListShadow = chatListShadow;
    this.chatQuoteClose = chatQuoteClose;
    this.chatQuoteGray = chatQuoteGray;
    this.chatQuoteLayout = chatQuoteLayout;
    this.chatQuoteMainLayout = chatQuoteMainLayout;
    this.chatQuoteName = chatQuoteName;
    this.chatQuoteText = chatQuoteText;
    this.chatSend = chatSend;
    this.chatSwipeLayout = chatSwipeLayout;
    this.chatText = chatText;
    this.chatTitle = chatTitle;
    this.chatTooltip = chatTooltip;
    this.chatroomSelector = chatroomSelector;
    this.chatroomSelectorText = chatroomSelectorText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container. Use the
   * three-argument form when the view will be placed in a known ViewGroup.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call, even when the caller asks to attach. The
    // parent is passed only so the root's layout parameters can be built from it.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // A true attachToParent with a null parent throws at addView. Because the view is added before
    // bind runs, a later missing-ID failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree carrying these IDs, not only one built by inflate. An example is a
   * view a fragment already holds.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call. Because id is assigned just
    // before each search, it still holds the failing ID at the throw below. For example, if
    // chat_empty_wait is absent, the lookups for chat_erase through title_bar are skipped and only
    // chat_empty_wait is reported, even if later IDs are missing too.
    missingId: {
      id = R.id.back_button;
      // The generic lookup result is cast to the declared type at this assignment. A view with the
      // right ID but the wrong class raises a ClassCastException here rather than the missing-ID
      // exception.
      ImageViewButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_show_new_messages;
      NexaRegularButton btnShowNewMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnShowNewMessages == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageViewButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.chat_add_photo;
      ImageView chatAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chatAddPhoto == null) {
        break missingId;
      }

      id = R.id.chat_dock;
      LinearLayout chatDock = ViewBindings.findChildViewById(rootView, id);
      if (chatDock == null) {
        break missingId;
      }

      id = R.id.chat_empty;
      LinearLayout chatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (chatEmpty == null) {
        break missingId;
      }

      id = R.id.chat_empty_nodata;
      LinearLayout chatEmptyNodata = ViewBindings.findChildViewById(rootView, id);
      if (chatEmptyNodata == null) {
        break missingId;
      }

      id = R.id.chat_empty_text;
      NexaRegular chatEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (chatEmptyText == null) {
        break missingId;
      }

      id = R.id.chat_empty_wait;
      LinearLayout chatEmptyWait = ViewBindings.findChildViewById(rootView, id);
      if (chatEmptyWait == null) {
        break missingId;
      }

      id = R.id.chat_erase;
      AppCompatImageView chatErase = ViewBindings.findChildViewById(rootView, id);
      if (chatErase == null) {
        break missingId;
      }

      id = R.id.chat_erase_help;
      NexaRegularButton chatEraseHelp = ViewBindings.findChildViewById(rootView, id);
      if (chatEraseHelp == null) {
        break missingId;
      }

      id = R.id.chat_image_added;
      ImageView chatImageAdded = ViewBindings.findChildViewById(rootView, id);
      if (chatImageAdded == null) {
        break missingId;
      }

      id = R.id.chat_image_added_cross;
      ImageView chatImageAddedCross = ViewBindings.findChildViewById(rootView, id);
      if (chatImageAddedCross == null) {
        break missingId;
      }

      id = R.id.chat_image_added_group;
      // Group lookups work the same as view lookups; if the layout drops the group, bind fails
      // even when its referenced views are present.
      Group chatImageAddedGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatImageAddedGroup == null) {
        break missingId;
      }

      id = R.id.chat_list;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.chat_list_container;
      ConstraintLayout chatListContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatListContainer == null) {
        break missingId;
      }

      id = R.id.chat_list_container_coordinator;
      CoordinatorLayout chatListContainerCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (chatListContainerCoordinator == null) {
        break missingId;
      }

      id = R.id.chat_list_shadow;
      // As a plain View, this lookup can fail only on absence, never on type.
      View chatListShadow = ViewBindings.findChildViewById(rootView, id);
      if (chatListShadow == null) {
        break missingId;
      }

      id = R.id.chat_quote_close;
      ImageView chatQuoteClose = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteClose == null) {
        break missingId;
      }

      id = R.id.chat_quote_gray;
      View chatQuoteGray = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteGray == null) {
        break missingId;
      }

      id = R.id.chat_quote_layout;
      ConstraintLayout chatQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteLayout == null) {
        break missingId;
      }

      id = R.id.chat_quote_main_layout;
      LinearLayout chatQuoteMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteMainLayout == null) {
        break missingId;
      }

      id = R.id.chat_quote_name;
      NexaRegular chatQuoteName = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteName == null) {
        break missingId;
      }

      id = R.id.chat_quote_text;
      NexaRegular chatQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (chatQuoteText == null) {
        break missingId;
      }

      id = R.id.chat_send;
      ImageView chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.chat_swipe_layout;
      SwipyRefreshLayout chatSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatSwipeLayout == null) {
        break missingId;
      }

      id = R.id.chat_text;
      RobotoLightEditText chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chat_title;
      NexaRegular chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.chat_tooltip;
      ToolTipRelativeLayout chatTooltip = ViewBindings.findChildViewById(rootView, id);
      if (chatTooltip == null) {
        break missingId;
      }

      id = R.id.chatroom_selector;
      LinearLayoutButton chatroomSelector = ViewBindings.findChildViewById(rootView, id);
      if (chatroomSelector == null) {
        break missingId;
      }

      id = R.id.chatroom_selector_text;
      NexaRegular chatroomSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (chatroomSelectorText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Last check in the chain; reaching the constructor call means every one of the 32 IDs
      // resolved.
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here with a ClassCastException after all child lookups have passed.
      return new FragmentChatBinding((ConstraintLayout) rootView, backButton, btnShowNewMessages,
          cancel, chatAddPhoto, chatDock, chatEmpty, chatEmptyNodata, chatEmptyText, chatEmptyWait,
          chatErase, chatEraseHelp, chatImageAdded, chatImageAddedCross, chatImageAddedGroup,
          chatList, chatListContainer, chatListContainerCoordinator, chatListShadow, chatQuoteClose,
          chatQuoteGray, chatQuoteLayout, chatQuoteMainLayout, chatQuoteName, chatQuoteText,
          chatSend, chatSwipeLayout, chatText, chatTitle, chatTooltip, chatroomSelector,
          chatroomSelectorText, titleBar);
    }
    // Resolves the integer ID to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
