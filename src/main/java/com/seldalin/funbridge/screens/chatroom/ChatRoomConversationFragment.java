/*
 * Shows one chat conversation, either an existing chatroom or a pending chat with a single player,
 * and lets the user send text with an optional image and an optional quoted message. Server calls
 * go through Communicator, and their results come back as Message objects on the parent activity's
 * handler, which onHandle dispatches by INTERNAL_MESSAGES ordinal. mMessages is the list the
 * adapter renders, kept newest first in a reversed RecyclerView, and it is paged in blocks of
 * mNbMax through mOffset and mTotalSize. A chat with a player that has no room yet is sent through
 * the player endpoint, and the returned chatroom then replaces mChatRoom. Pushed events that carry
 * chat messages are merged into the open conversation and marked read.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GenericBooleanResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetMessagesForChatroomResponse;
import com.seldalin.funbridge.responses.SendMessageToChatroomResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.chatroom.adapter.ChatroomConversationAdapter;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.utils.FileUtils;
import com.seldalin.funbridge.utils.ImageUtils;
import com.seldalin.funbridge.utils.PermissionsUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.YoutubeActivity;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class ChatRoomConversationFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, ChatroomConversationAdapter.OnMessageClickListener {

	// Pick image activity request number
	private static final int PICK_IMAGE_ID = 234;
	
	/**
	 * Current room, or null while chatting with a player who has no room yet; IDs starting with
	 * "temp" are handled as rooms unknown to the server, so no fetch or chatroom send is made for
	 * them.
	 */
	public Chatroom mChatRoom;
	/**
	 * Target of a direct message, used by callSendMessage when there is no usable server room.
	 */
	private TempPlayer mTempPlayer;
	/**
	 * Built in onViewCreated, so any method that notifies it (setConversation, onHandle,
	 * callSendMessage) must run after the view exists.
	 */
	private ChatroomConversationAdapter mAdapter;
	RecyclerView mRecycler;
	SwipeRefreshLayout mRefreshLayout;
	View mSend;
	RobotoLightEditText mEdidtext;
	/**
	 * Same list instance the adapter reads, ordered newest first; every mutation here is followed
	 * by a notify call on mAdapter so the recycler stays in step.
	 */
	private List<ChatMessage> mMessages = new ArrayList<>();
	NexaXBold mConversationName;
	TextView mOptionText;
	/**
	 * When true, the options button is never made visible after messages or a room arrive.
	 */
	private boolean mHideOption;
	RelativeLayout mTabletHeaderFullScreen;
	RelativeLayout mOptionsLayout;
	// Image attached to the message
	View mImageAddedLayout;
	ImageView mImageAdded;
	ImageView mImageAddedCross;
	/**
	 * Bitmap picked for the next message; onSendClick uploads it only if mFile was also written.
	 */
	private Bitmap mImageChosen;
	private ImageView mImageAddPhoto;
	/**
	 * Local copy of the picked bitmap, whose path is handed to the Cloudinary upload.
	 */
	private File mFile;
	// Tooltip
	ToolTipRelativeLayout mTooltipLayout;
	// Quote
	ImageView mQuoteClose;
	View mQuoteGray;
	NexaRegular mQuoteName;
	NexaRegular mQuoteText;
	LinearLayout mQuoteMainLayout;
	RelativeLayout mQuoteLayout;
	/**
	 * ID of the quoted message sent as quotedMessageID; the empty string means no quote is
	 * attached.
	 */
	private String mMessageId = "";

	/**
	 * Read from the arguments; full screen shows the tablet header, from-game hides it and the
	 * options bar.
	 */
	private boolean mIsFullScreen, mIsFromGame;

	/**
	 * Page size sent as nbMax and the step by which mOffset grows on each pull to refresh.
	 */
	private int mNbMax = 50;
	/**
	 * Offset of the next page to request; reset to 0 whenever a conversation is set up.
	 */
	private int mOffset = 0;
	/**
	 * Total message count reported by the server; -1 until the first page arrives, which blocks
	 * pull to refresh from paging.
	 */
	private int mTotalSize = -1;
	// Message delete
	private ChatMessage mDeletedMessage;
	// Keyboard images
	LinearLayout mKeyboardImagesLayout;
	ImageView mSpike;
	ImageView mHeart;
	ImageView mClub;
	ImageView mDiamond;
	TextView mSA;
	// Keyboard visibility listener registration
	private Unregistrar mUnregistrar;

	/**
	 * Registers with the parent activity as a handle listener so replies from every Communicator
	 * started here reach onHandle, then reads the launch arguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy; without it, replies posted to the parent
		// handler would never reach this fragment.
		getParent().registerHandleListenerNoLock(this);
		if(getActivity() != null) {
			if (getArguments() != null) {
				// Missing keys read as false and null, so a bare fragment starts as a
				// non-full-screen view with no room and no player.
				mIsFullScreen = getArguments().getBoolean("isFullScreen");
				mIsFromGame = getArguments().getBoolean("isFromGame");
				mHideOption = getArguments().getBoolean("hideOption");
				mChatRoom = (Chatroom) getArguments().getSerializable("chatroom");
				mTempPlayer = (TempPlayer) getArguments().getSerializable("player");
			}
		}
	}

	/**
	 * Hides the soft keyboard before the fragment leaves the foreground.
	 */
	@Override
	public void onPause() {
		hideKeyboardFrom(getContext(), this.getView());
		super.onPause();
	}

	/**
	 * Removes the listener registered in onCreate so the parent stops dispatching to a destroyed
	 * fragment.
	 */
	@Override
	public void onDestroy() {
		getParent().unregisterHandleListenerWithNoLock(this);
		super.onDestroy();
	}

	/**
	 * Inflates into the shared global field, which onViewCreated uses for every findViewById
	 * lookup.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		global = inflater.inflate(R.layout.fragment_chat_room_conversation, container, false);
		return global;
	}

	/**
	 * Binds views and click handlers, applies header visibility, builds the reversed list, loads
	 * the room if one was passed, and wires pull to refresh and the keyboard listener.
	 */
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Link the components
		mTabletHeaderFullScreen = global.findViewById(R.id.fragment_chat_room_conversation_header);
		mOptionsLayout = global.findViewById(R.id.fragment_chat_room_conversation_option_layout);
		mRecycler = global.findViewById(R.id.fragment_chat_room_conversation_recycler);
		mRefreshLayout = global.findViewById(R.id.fragment_chat_room_conversation_refresh);
		mSend = global.findViewById(R.id.fragment_chat_room_conversation_send);
		mEdidtext = global.findViewById(R.id.fragment_chat_room_conversation_edidtext);
		mConversationName = global.findViewById(R.id.fragment_chat_room_conversation_option_name);
		mOptionText = global.findViewById(R.id.fragment_chat_room_conversation_option_button);
		mImageAddedLayout = global.findViewById(R.id.fragment_chat_room_conversation_image_added_layout);
		mImageAdded = global.findViewById(R.id.fragment_chat_room_conversation_image_added);
		mImageAddedCross = global.findViewById(R.id.fragment_chat_room_conversation_image_added_cross);
		mImageAddPhoto = global.findViewById(R.id.fragment_chat_room_conversation_add_photo);
		mTooltipLayout = global.findViewById(R.id.fragment_chat_room_conversation_tooltip);
		mQuoteClose = global.findViewById(R.id.fragment_chat_room_conversation_quote_close);
		mQuoteGray = global.findViewById(R.id.fragment_chat_room_conversation_quote_gray);
		mQuoteName = global.findViewById(R.id.fragment_chat_room_conversation_quote_name);
		mQuoteText = global.findViewById(R.id.fragment_chat_room_conversation_quote_text);
		mQuoteMainLayout = global.findViewById(R.id.fragment_chat_room_conversation_quote_main_layout);
		mQuoteLayout = global.findViewById(R.id.fragment_chat_room_conversation_quote_layout);
		mKeyboardImagesLayout = global.findViewById(R.id.fragment_chat_room_conversation_keyboard_images_layout);
		mSpike = global.findViewById(R.id.fragment_chat_room_conversation_keyboard_spike);
		mHeart = global.findViewById(R.id.fragment_chat_room_conversation_keyboard_heart);
		mClub = global.findViewById(R.id.fragment_chat_room_conversation_keyboard_club);
		mDiamond = global.findViewById(R.id.fragment_chat_room_conversation_keyboard_diamond);
		mSA = global.findViewById(R.id.fragment_chat_room_conversation_keyboard_SA);

		// Set listeners
		mQuoteClose.setOnClickListener(v -> onQuoteCloseClick());

		mImageAddedCross.setOnClickListener(v -> onCrossPhotoClick());

		mImageAddPhoto.setOnClickListener(v -> onAddPhotoClick());

		mOptionText.setOnClickListener(v -> onOptionClick());

		mSend.setOnClickListener(v -> onSendClick());

		// Check if the activity is from CHAT_ROOM_CONVERSATION or from CHAT_ROOMS
		if (mIsFullScreen) {
			// Checked before mIsFromGame, so when both flags are set the header ends up hidden.
			mTabletHeaderFullScreen.setVisibility(View.VISIBLE);
		}
		// Check if the previous fragment is GameActivity
		if (mIsFromGame) {
			mTabletHeaderFullScreen.setVisibility(View.GONE);
			mOptionsLayout.setVisibility(View.GONE);
		}
		// If mChatRoom equals null (chat wasn't already open) we must use the name of the player
		if (getArguments() != null) {
			// Sets the title from the player's pseudo first; setConversation below overwrites it
			// when a room with a name or participants is known.
			TempPlayer player = (TempPlayer) getArguments().getSerializable("player");
			if (player != null && player.pseudo != null) {
				mConversationName.setText(player.pseudo);
			}
		}

		// Build the messages list
		// Set the layout manager as a Linear Layout Manager with vertical layout
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
		// Attach the layout manager to the recycler view
		mRecycler.setLayoutManager(layoutManager);
		// Create the adapter
		mAdapter = new ChatroomConversationAdapter(getActivity(), mMessages, this, getLifecycle());
		// Set the adapter
		mRecycler.setAdapter(mAdapter);

		// Setup the adapter for the current chatroom
		if (mChatRoom != null) {
			// Loads the first page of messages; it runs after the adapter is attached because
			// setConversation notifies mAdapter.
			setConversation(mChatRoom, null);
		}

		// Swipe refresh listener to show older messages
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pages only once a size is known and fewer messages are held than the total.
				// Example with 120 messages: after the first page, 50 < 120 so offset goes to 50;
				// after it, 100 < 120 so offset goes to 100; at 120 the spinner is just stopped.
				if (mTotalSize != -1 && mMessages.size() < mTotalSize) {
					mRefreshLayout.setRefreshing(true);
					// Offset grows by the page size, not by the count received, so pages are
					// requested at 0, 50, 100 and so on.
					mOffset += mNbMax;
					callMessagesForChatroom(mOffset);
				} else {
					mRefreshLayout.setRefreshing(false);
				}
			}
		});

		// Set the keyboard visibility event listener
		try {
			if (mKeyboardImagesLayout != null){
				// Shows the suit shortcut bar only while the soft keyboard is open; the returned
				// Unregistrar is released in onDestroyView.
				mUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), new KeyboardVisibilityEventListener() {
					@Override
					public void onVisibilityChanged(boolean isOpen) {
						if (isOpen) {
							mKeyboardImagesLayout.setVisibility(View.VISIBLE);
						} else {
							mKeyboardImagesLayout.setVisibility(View.GONE);
						}
					}
				});
			}
		}
		catch (Exception e){
			Log.e(getClass().getName(), e.getMessage());
		}

		// Set the click listeners to add card symbols to the message
		setImageClickListener();
	}

	/**
	 * Drops the attached image: hides the preview, recycles the bitmap and forgets the file, so
	 * onSendClick will not upload it.
	 */
	void onCrossPhotoClick() {
		mImageAddedLayout.setVisibility(View.GONE);
		if (mImageChosen != null) {
			mImageChosen.recycle();
		}
		mFile = null;
	}

	/**
	 * Opens the image picker when photo permissions are granted; otherwise the request is routed
	 * to this fragment so onRequestPermissionsResult can open the picker afterwards.
	 */
	void onAddPhotoClick() {
		if (getParent() != null && PermissionsUtils.verifyTakeAndGetPicturePermissions(getParent())) {
			// The picker result returns to onActivityResult under PICK_IMAGE_ID.
			safedk_ChatRoomConversationFragment_startActivityForResult_b78b06d9f8dd788a6014b2d3f84a771c(this, ImageUtils.getPickImageIntent(getContext()), PICK_IMAGE_ID);
		}
		else {
			// Request permissions (send to this fragment, not in FunBridgeActivity to be treated in this fragment)
			PermissionsUtils.requestTakeAndGetPicturePermissions(ChatRoomConversationFragment.this);
		}
	}

	/**
	 * Opens the room options with the room and the full-screen flag; does nothing when no room is
	 * set.
	 */
	void onOptionClick() {
		if (mChatRoom != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("chatroom", mChatRoom);
			bundle.putBoolean("isFullScreen", mIsFullScreen);
			// On a tablet outside full screen the options replace the detail pane of the parent
			// fragment's two-pane layout; otherwise the parent activity switches screens.
			if (isTablette() && !mIsFullScreen) {
				ChatRoomOptionsFragment optionsFragment = new ChatRoomOptionsFragment();
				optionsFragment.setArguments(bundle);
				if(getParentFragment() != null){
					getParentFragment().getChildFragmentManager().beginTransaction()
							.replace(R.id.chat_room_conversations_detail, optionsFragment)
							.commit();
				}
			} else {
				// Phone or full-screen path, which hands the same bundle to the activity.
				getParent().switchContent(SCREEN.CHAT_ROOM_OPTIONS, bundle);
			}
		}
	}

	/**
	 * Sends when there is non-blank text or a chosen image; with an image and a file it uploads
	 * first and sends from the upload callback, otherwise it sends text only.
	 */
	void onSendClick() {
		// Whitespace-only text with no image does nothing at all.
		if (mEdidtext.getText().toString().trim().length() > 0 || mImageChosen != null) {
			// Call upload only if an image has been chosen
			if (mImageChosen != null && mFile != null){
				// The loading splash stays up until onHandle or the upload error turns it off.
				splashON();
				MediaManager.get().upload(mFile.getAbsolutePath())
						.unsigned(CurrentSession.getContextInfo().cloudinaryChatUploadPreset)
						.callback(new UploadCallback() {
							@Override
							public void onStart(String requestId) { }

							@Override
							public void onProgress(String requestId, long bytes, long totalBytes) { }

							@Override
							public void onSuccess(String requestId, Map resultData) {
								// The Cloudinary public_id of the upload becomes the mediaID of
								// the message, which onImageClick later turns back into a URL.
								String mediaID = String.valueOf(resultData.get("public_id"));
								callSendMessage(mediaID);
							}

							// On upload failure only the splash is cleared; the text and image
							// stay in place so the user can retry.
							@Override
							public void onError(String requestId, ErrorInfo error) { splashOFF(); }

							@Override
							public void onReschedule(String requestId, ErrorInfo error) { }
						})
						.dispatch();
			}
			else if (mEdidtext.getText().toString().trim().length() > 0){
				// Reached when an image is set but no file was saved, or no image at all; the
				// message goes out without media.
				callSendMessage(null);
			}
		}
	}

	/**
	 * Closes the quoted message layout and forgets the quoted message
	 */
	void onQuoteCloseClick() {
		mQuoteMainLayout.setVisibility(View.GONE);
		mQuoteName.setText(null);
		mQuoteText.setText(null);
		mMessageId = "";
	}

	/**
	 * Add the default listener to quickly add cards to a conversation
	 */
	private void setImageClickListener(){
		// The suit shortcut views are optional in the layout, so all five must exist before any
		// listener is set.
		if (mSpike == null || mHeart == null || mClub == null || mDiamond == null || mSA == null){
			return;
		}
		// Inserts a fixed suit string at the cursor position rather than appending it to the end
		// of the text.
		mSpike.setOnClickListener(view -> mEdidtext.getText().insert(mEdidtext.getSelectionStart(), "\u2660\ufe0f"));

		mHeart.setOnClickListener(view -> mEdidtext.getText().insert(mEdidtext.getSelectionStart(), "\u2665\ufe0f"));

		mDiamond.setOnClickListener(view -> mEdidtext.getText().insert(mEdidtext.getSelectionStart(), "\u2666\ufe0f"));

		mClub.setOnClickListener(view -> mEdidtext.getText().insert(mEdidtext.getSelectionStart(), "\u2663\ufe0f"));

		// The SA shortcut inserts the upper-cased result of Utils.getStringTiledIndexSA at the
		// cursor.
		mSA.setOnClickListener(view -> mEdidtext.getText().insert(mEdidtext.getSelectionStart(), Utils.getStringTiledIndexSA().toUpperCase()));
	}

	/**
	 * Calls the API to send a message to a chatroom or to a player
	 * @param mediaID The ID of the image uploaded by the user on Cloudinary
	 */
	private void callSendMessage(String mediaID) {
		// Send message to chatroom
		if (mChatRoom != null && !mChatRoom.ID.startsWith("temp")) {
			// Existing server room: the message is posted to the chatroom and its reply arrives as
			// SEND_MESSAGE_TO_CHATROOM.
			Bundle bundle = new Bundle();
			bundle.putString("sessionId", CurrentSession.getSessionID());
			bundle.putString("chatroomID", mChatRoom.ID);
			bundle.putString("mediaID", mediaID);
			bundle.putString("quotedMessageID", mMessageId);
			if (mEdidtext != null && mEdidtext.getText() != null) {
				bundle.putString("body", mEdidtext.getText().toString());
			}
			else {
				bundle.putString("body", "");
			}
			if (getParent() != null) {
				// Starts only when the parent exists, because its handler receives the reply.
				new Communicator<SendMessageToChatroomResponse>(false,
						bundle,
						getParent().getHandler(),
						URL.Url.SENDMESSAGETOCHATROOM,
						INTERNAL_MESSAGES.SEND_MESSAGE_TO_CHATROOM,
						getActivity(),
						new TypeReference<FbResponse<SendMessageToChatroomResponse>>() {
						}).start();
			}
		} // Send to player
		else if (mTempPlayer != null) {
			// No server room: the message goes to the player, and the reply carries the room that
			// onHandle adopts.
			Bundle bundle = new Bundle();
			bundle.putString("sessionId", CurrentSession.getSessionID());
			bundle.putString("playerID", String.valueOf(mTempPlayer.playerID));
			bundle.putString("mediaID", mediaID);
			bundle.putString("body", mEdidtext.getText().toString());
			new Communicator<GetChatroomWithPlayerResponse>(false,
					bundle,
					getParent().getHandler(),
					URL.Url.SENDMESSAGETOPLAYER,
					INTERNAL_MESSAGES.SEND_MESSAGE_TO_PLAYER,
					getActivity(),
					new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
					}).start();

			// Builds a local copy of the sent message authored by the current player and shows it
			// right away; SEND_MESSAGE_TO_PLAYER later replaces the list with the server's last
			// message.
			ChatMessage chatMessage = new ChatMessage();
			PlayerLight playerLight = new PlayerLight();
			chatMessage.body = mEdidtext.getText().toString();
			playerLight.playerID = CurrentSession.getPlayerInfo().playerID;
			chatMessage.author = playerLight;
			chatMessage.type = "PLAYER";
			chatMessage.mediaID = mediaID;
			chatMessage.date = Calendar.getInstance().getTimeInMillis();
			// Added at the end of the list, which in the reversed layout is the top row, and the
			// scroll below targets that last index.
			mMessages.add(chatMessage);
			mAdapter.notifyDataSetChanged();
			mRecycler.smoothScrollToPosition(mMessages.size() - 1);
		}
		if (mEdidtext != null) {
			// Clears the input on both paths, before any reply arrives.
			mEdidtext.setText("");
		}
	}

	/**
	 * Changes the screen's header
	 */
	@Override
	public void refreshParentState() {
		// Only a MenusActivity parent gets its header updated; other parents are left as they are.
		if (getParent() instanceof MenusActivity) {
			MenusActivity menuActivity = (MenusActivity) getParent();
			menuActivity.set_currentTab(SCREEN.CHAT_ROOM_CONVERSATION);
			menuActivity.setBackTextVisible(false);
			menuActivity.setHamburgerVisible(true);
			menuActivity.setBack(true);
			menuActivity.setHamburgerBlack(true);
			menuActivity.setHome(true);
		}
	}

	/**
	 * Sets up the conversation with the current chat room
	 * @param chatRoom A Chatroom object
	 */
	public void setConversation(Chatroom chatRoom, TempPlayer player) {
		// If there is a toolTip displayed, remove it
		if (mTooltipLayout.getVisibility() == View.VISIBLE) {
			// Clears any open tooltip and the input, adopts the given room, sets the title, then
			// resets paging and reloads messages. With a null room the list is just emptied. The
			// player is replaced only when non-null.
			mTooltipLayout.setVisibility(View.GONE);
			mTooltipLayout.removeAllViews();
		}
		// Reset input text
		mEdidtext.getText().clear();
		// Setup new chatroom if it's not the old one
		if (chatRoom != mChatRoom) {
			mChatRoom = chatRoom;
		}

		if (mChatRoom != null) {
			// Setup name in header for SINGLE
			if (mChatRoom.type != null && mChatRoom.type.equalsIgnoreCase("SINGLE")) {
				// For a SINGLE room the title is the other participant, found by testing index 1
				// against the current player and falling back to index 0. With participants [me 7,
				// other 9], index 1 is 9, so "other" is shown.
				if (mChatRoom.participants != null && mChatRoom.participants.size() > 1) {
					if (mChatRoom.participants.get(1).playerID != CurrentSession.getPlayerInfo().playerID) {
						mConversationName.setText(mChatRoom.participants.get(1).pseudo);
					} else {
						mConversationName.setText(mChatRoom.participants.get(0).pseudo);
					}
				}
			} // Setup name in header for GROUP
			else if (mChatRoom.name != null) {
				mConversationName.setText(mChatRoom.name);
			}
		}
		// Setup the player
		if (player != null) {
			mTempPlayer = player;
		}
		// Get messages
		if (mChatRoom != null) {
			// Empties the list and restarts at offset 0 before fetching, so pages from the
			// previous room are not mixed in.
			mMessages.clear();
			mOffset = 0;
			mAdapter.notifyDataSetChanged();
			callMessagesForChatroom(mOffset);
		} else {
			mMessages.clear();
			mOffset = 0;
			mAdapter.notifyDataSetChanged();
		}

		// A temporary room cannot be configured yet, so its options button is hidden until
		// SEND_MESSAGE_TO_PLAYER brings a real room.
		if(mChatRoom != null && mChatRoom.ID.startsWith("temp")){
			mOptionText.setVisibility(View.GONE);
		}
	}

	/**
	 * Calls the API to retrieve messages from a chat room sorted by date
	 * @param offset The position of the first message in the list
	 */
	private void callMessagesForChatroom(int offset) {
		// Temporary or ID-less rooms are never fetched; the reply arrives as
		// GET_MESSAGES_FOR_CHATROOM.
		if (mChatRoom.ID != null && !mChatRoom.ID.startsWith("temp")) {
			Bundle bundle = new Bundle();
			bundle.putString("sessionId", CurrentSession.getSessionID());
			bundle.putString("chatroomID", mChatRoom.ID);
			bundle.putInt("offset", offset);
			bundle.putInt("nbMax", mNbMax);
			new Communicator<GetMessagesForChatroomResponse>(false, bundle, getParent().getHandler(), URL.Url.GETMESSAGESFORCHATROOM, INTERNAL_MESSAGES.GET_MESSAGES_FOR_CHATROOM, getActivity(), new TypeReference<FbResponse<GetMessagesForChatroomResponse>>() {}).start();
		}
	}

	/**
	 * Receives every reply posted to the parent handler and reacts by message type; types not
	 * listed fall through with no effect.
	 */
	@Override
	public void onHandle(Message msg) {
		// msg.what is used as an index into INTERNAL_MESSAGES.values(), so it must be a valid
		// ordinal or the array lookup throws.
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
			case GET_MESSAGES_FOR_CHATROOM:
				GetMessagesForChatroomResponse getMessagesForChatroomResponse = (GetMessagesForChatroomResponse) msg.getData().getSerializable("RSP");
				// The page is used only if it has messages and its first message belongs to the
				// current room, which drops replies that arrive after the user switched rooms.
				if (getMessagesForChatroomResponse != null && getMessagesForChatroomResponse.messages != null && getMessagesForChatroomResponse.messages.size() > 0 && mChatRoom != null && getMessagesForChatroomResponse.messages.get(0).chatroomID.equalsIgnoreCase(mChatRoom.ID)) {
					// Newest messages first
					Collections.sort(getMessagesForChatroomResponse.messages, (first, second) -> {
						// Sorts descending by date so index 0 is the newest and shows at the
						// bottom of the reversed list; dates 10, 30, 20 become 30, 20, 10.
						if (second.date < first.date)
							return -1;
						if (second.date == first.date)
							return 0;
						return 1;
					});
					// Stores the server total, which enables pull to refresh paging.
					mTotalSize = getMessagesForChatroomResponse.totalSize;

					// Older pages are appended after the current messages, so they appear above
					// them on screen.
					if (mMessages.size() > 0) {
						mMessages.addAll(getMessagesForChatroomResponse.messages);
						mAdapter.notifyDataSetChanged();
					} else {
						mMessages.addAll(getMessagesForChatroomResponse.messages);
						mAdapter.notifyDataSetChanged();
						// Set the last message as read unless it already is
						if (getMessagesForChatroomResponse.messages.size() > 0 && !getMessagesForChatroomResponse.messages.get(0).read) {
							// Only on the first page is the newest message marked read, and only
							// if it is not read already.
							setLastMessageRead(getMessagesForChatroomResponse.messages.get(0).ID);
						}
					}
					mRefreshLayout.setRefreshing(false);
					if (!mHideOption){
						mOptionText.setVisibility(View.VISIBLE);
					}
				}
				break;
			case SEND_MESSAGE_TO_CHATROOM:
				SendMessageToChatroomResponse sendMessageToChatroomResponse = (SendMessageToChatroomResponse) msg.getData().getSerializable("RSP");
				// The quote is cleared as soon as any send reply arrives, even one that is then
				// ignored.
				mMessageId = "";
				// Remove chat room quoted message layout
				onQuoteCloseClick();
				// Only a reply for the room still open is shown; otherwise the splash stays up.
				if (sendMessageToChatroomResponse != null && sendMessageToChatroomResponse.message != null && sendMessageToChatroomResponse.message.chatroomID.equals(mChatRoom.ID)) {
					// Inserted at index 0, the newest slot, which is the bottom row.
					mMessages.add(0, sendMessageToChatroomResponse.message);
					mAdapter.notifyDataSetChanged();
					mRecycler.smoothScrollToPosition(0);

					// Reset the image
					if (mImageAddedLayout.getVisibility() == View.VISIBLE) {
						mImageAddedLayout.setVisibility(View.GONE);
						if (mImageChosen != null) {
							mImageChosen.recycle();
						}
						mFile = null;
					}
					// Update chat room list
					if(getParentFragment() != null){
						ChatRoomConversationListFragment conversationListFragment = (ChatRoomConversationListFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
						if (conversationListFragment != null && conversationListFragment.isAdded()){
							// Marks the sent message read before passing it to the list pane, so
							// the user's own message does not show as unread.
							sendMessageToChatroomResponse.message.read = true;
							conversationListFragment.updateChatroomWithNewMessage(sendMessageToChatroomResponse.message.chatroomID, sendMessageToChatroomResponse.message);
						}
					}
					// Stop loading
					splashOFF();
				}
				break;
			case SEND_MESSAGE_TO_PLAYER:
				// Reply to a first message sent to a player, carrying the room the server created
				// or found.
				GetChatroomWithPlayerResponse getChatroomWithPlayerResponse = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
				if (getChatroomWithPlayerResponse != null && getChatroomWithPlayerResponse.getChatroom() != null) {
					if(isTablette()){
						if(getParentFragment() != null){
							ChatRoomConversationListFragment conversationListFragment = (ChatRoomConversationListFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
							if (conversationListFragment != null && mChatRoom != null) {
								// On a tablet the list pane swaps the temporary room, found by the
								// old mChatRoom ID, for the real one; this must run before
								// mChatRoom is reassigned.
								conversationListFragment.replaceChatroom(getChatroomWithPlayerResponse.getChatroom(), mChatRoom.ID);
							}
						}
					}
					// From here on, sends and fetches use the server room instead of the player
					// path.
					mChatRoom = getChatroomWithPlayerResponse.getChatroom();
					if (!mHideOption){
						mOptionText.setVisibility(View.VISIBLE);
					}
					mMessages.clear();
					// The list is reset to the room's last message, replacing the local copy added
					// by callSendMessage.
					mMessages.add(getChatroomWithPlayerResponse.getChatroom().lastMessage);
					mAdapter.notifyDataSetChanged();
					// Reset the image
					if (mImageAddedLayout.getVisibility() == View.VISIBLE) {
						mImageAddedLayout.setVisibility(View.GONE);
						if (mImageChosen != null) {
							mImageChosen.recycle();
						}
						mFile = null;
					}
				}
				// Unlike the chatroom case, the splash is cleared whatever the reply holds.
				splashOFF();
				break;
			case DELETE_MESSAGE:
				GenericBooleanResponse genericBooleanResponse = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
				if(genericBooleanResponse != null && genericBooleanResponse.result){
					// Locates the message saved by deleteMessage using List.indexOf, which
					// compares through equals.
					int index = mMessages.indexOf(mDeletedMessage);
					// The saved message object is changed in place to a deleted placeholder
					// whether or not it is still in the list.
					mDeletedMessage.type = "DELETED";
					mDeletedMessage.body = getString(R.string.deletedMessage);
					// When found, only that row is redrawn.
					if (index >= 0) {
						mMessages.set(index, mDeletedMessage);
						mAdapter.notifyItemChanged(index);
					}
				}
				break;
			case SET_CHAT_MESSAGE_READ:
				GenericBooleanResponse resp = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
				if (resp != null && resp.result){
					// Update chat room list
					if(isTablette()){
						if(getParentFragment() != null){
							ChatRoomConversationListFragment conversationListFragment = (ChatRoomConversationListFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
							if (conversationListFragment != null){
								// On a tablet the list pane refreshes this room after a read mark
								// succeeds.
								conversationListFragment.updateChatroom(mChatRoom.ID);
							}
						}
					}
				}
				break;
			case GET_EVENTS:
				GetEventsResponse getEventsResponse = (GetEventsResponse) msg.getData().getSerializable("RSP");
				// Pushed events are scanned for fields whose CATEGORY is CHAT_MESSAGE; each such
				// field's data is parsed as a ChatMessage.
				if (getEventsResponse != null && getEventsResponse.listEvent != null && !getEventsResponse.listEvent.isEmpty()) {
					for (Event event : getEventsResponse.listEvent) {
						if (event.fields != null) {
							for (EventField field : event.fields) {
								// Both name and value are compared without regard to case.
								if (field.name.equalsIgnoreCase("CATEGORY") && field.value.equalsIgnoreCase("CHAT_MESSAGE")) {
									try {
										// Parses the field's JSON text straight into a
										// ChatMessage.
										JsonParser jsonParser = new JsonFactory().createParser(field.data);
										ObjectMapper mapper = new ObjectMapper();
										// Unknown JSON properties are ignored rather than failing
										// the parse.
										mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
										ChatMessage message = mapper.readValue(jsonParser, ChatMessage.class);
										// Messages for other rooms are skipped.
										if (message.chatroomID.equals(mChatRoom.ID)) {
											// Delete previous message notifications
											for (int i = getParent().mLastMessagesReceived.size() - 1; i >= 0; i--) {
												// Walks the parent's pending notifications from the
												// end so that removing an entry does not shift the
												// entries still to be checked, then drops all of
												// those for this room.
												if (getParent().mLastMessagesReceived.get(i).chatroomID.equals(message.chatroomID)) {
													getParent().mLastMessagesReceived.remove(getParent().mLastMessagesReceived.get(i));
												}
											}
											// The pushed message goes to index 0 as the newest,
											// and it is then marked read because the room is open.
											mMessages.add(0, message);
											mAdapter.notifyDataSetChanged();
											if (mRecycler != null)
												mRecycler.smoothScrollToPosition(0);
											// Set message as read
											setLastMessageRead(message.ID);
										}
									} catch (Exception ex) {
										// A parse failure in one field is logged and the scan
										// continues with the next field.
										Log.e(getClass().getName(), ex.getMessage());
									}
								}
							}
						} else {
							// An event without fields ends the loop over events, so later events
							// in the same reply are not scanned.
							break;
						}
					}
				}
				break;
		}
	}

	/**
	 * Set a message as read if it isn't already
	 * @param messageID The ID of the message to set as read
	 */
	private void setLastMessageRead(String messageID) {
		// Asks the server to mark one message read in the current room; the reply comes back as
		// SET_CHAT_MESSAGE_READ.
		Bundle bundle = new Bundle();
		bundle.putString("sessionId", CurrentSession.getSessionID());
		bundle.putString("messageID", messageID);
		bundle.putString("chatroomId", mChatRoom.ID);
		// Needs mChatRoom to be set, since its ID goes into the request.
		new Communicator<GenericBooleanResponse>(false, bundle, getParent().getHandler(), URL.Url.SETCHATMESSAGEREAD, INTERNAL_MESSAGES.SET_CHAT_MESSAGE_READ, getActivity(), new TypeReference<FbResponse<GenericBooleanResponse>>() {}).start();
	}

	/**
	 * Clears the chosen image before handling any result, so a cancelled pick leaves no bitmap
	 * attached.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reset the image
		mImageChosen = null;
		switch (requestCode) {
			// A successful result for request 954 carrying a "name" extra renames the current room
			// in memory.
			case 954:
				if (resultCode == Activity.RESULT_OK) {
					if (data != null)
						mChatRoom.name = data.getStringExtra("name");
				}
				break;
			case PICK_IMAGE_ID:
				if (resultCode == Activity.RESULT_OK) {
					// Loads the picked bitmap, saves it to a file named after the current
					// timestamp, and shows the preview when a bitmap was obtained.
					mImageChosen = ImageUtils.getBitmapFromResult(getContext(), resultCode, true, data);
					// The timestamp text gives each pick a distinct file name.
					String fileName = String.valueOf(new Timestamp(System.currentTimeMillis()));
					mFile = null;
					try {
						// If creating or saving throws, the error is logged and onSendClick then
						// sends any text without media unless mFile was already created.
						mFile = FileUtils.createOrOpenFile(getContext(), 1, fileName);
						FileUtils.saveBitmap(mImageChosen, mFile);
					} catch (IOException e) {
						Log.e(getClass().getName(), e.getMessage());
					}
					// With no bitmap decoded, the preview stays hidden.
					if (mImageChosen != null) {
						mImageAddedLayout.setVisibility(View.VISIBLE);
						mImageAdded.setImageBitmap(mImageChosen);
					}
				}
				break;
		}
	}

	/**
	 * Releases the keyboard listener registered in onViewCreated before the views go away.
	 */
	@Override
	public void onDestroyView() {
		if (mUnregistrar != null){
			mUnregistrar.unregister();
		}
		super.onDestroyView();
	}

	/**
	 * Handle click events to a message.
	 * Displays a tooltip allowing the user to copy, quote or delete the message.
	 * @param view The view clicked
	 * @param chatMessage The message in which the user clicked
	 */
	@Override
	public void onMessageClick(View view, ChatMessage chatMessage) {
		// Shows the copy, quote and delete tooltip over the tapped message; tapping the tooltip or
		// the overlay layout closes it.
		mTooltipLayout.setVisibility(View.VISIBLE);
		ToolTip tooltip = getCustomToolTip(chatMessage);
		// isTablette is passed through to the tooltip layout.
		final ToolTipView myToolTipView = mTooltipLayout.showToolTipForView(tooltip, view, isTablette());
		View.OnClickListener closeTooltip = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mTooltipLayout.setVisibility(View.GONE);
				myToolTipView.remove();
			}
		};
		// The same listener hides the overlay and removes this tooltip view.
		myToolTipView.setOnClickListener(closeTooltip);
		mTooltipLayout.setOnClickListener(closeTooltip);
	}

	/**
	 * Handle click events to avatars.
	 * Displays the business card of the player.
	 * @param playerID The ID of the player clicked
	 */
	@Override
	public void onAvatarClick(long playerID) {
		// Opens the player card for the tapped avatar through the parent.
		getParent().ouvrirCarteDeVisite(playerID, null);
	}

	/**
	 * Handle click events to images.
	 * Displays the image in a dialog.
	 * @param imageUrl The Cloudinary ID of the image clicked
	 */
	@Override
	public void onImageClick(String imageUrl) {
		// Display the image
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(getContext());
		// Inflates the full-size image layout that the dialog shows.
		View layout = getLayoutInflater().inflate(R.layout.dialog_image_full, null);
		ImageView image = layout.findViewById(R.id.dialog_image_full_image);

		// Get the image from Cloudinary
		String imageCloudinaryUrl = MediaManager.get().url().generate(imageUrl);
		// The stored value is a Cloudinary public ID, so a URL is generated before Glide loads it.
		Glide.with(getContext()).load(imageCloudinaryUrl).into(image);

		imageDialog.setView(layout);
		AlertDialog dialog = imageDialog.create();
		dialog.show();
	}

	@Override
	public void onVideoClick(String videoURL) {
		// Opens YoutubeActivity for the given URL through the logging wrapper below.
		safedk_FragmentActivity_startActivity_d3edafe57f96ad3eaceffb43aee7b6ff(requireActivity(), YoutubeActivity.Companion.newIntent(requireContext(), videoURL));
	}

	/**
	 * Creates a tooltip view above a chat message's text view
	 * and sets the OnClickListeners for the options in the tooltip : copy, quote and delete
	 * @param chatMessage A message from the adapter
	 * @return a Tooltip object to be displayed above the view clicked
	 */
	private ToolTip getCustomToolTip(ChatMessage chatMessage) {
		// Builds the tooltip content; each option hides and clears the overlay before doing its
		// work.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View toolTipView = inflater.inflate(R.layout.tooltip_chat, null);
		TextView copyOption = toolTipView.findViewById(R.id.tooltip_chat_copy);
		copyOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the message body as plain text with no label.
				ClipData clipData = ClipData.newPlainText(null, chatMessage.body);
				clipboardManager.setPrimaryClip(clipData);
				// Hide the tooltip view
				mTooltipLayout.setVisibility(View.GONE);
				mTooltipLayout.removeAllViews();
			}
		});

		TextView quoteOption = toolTipView.findViewById(R.id.tooltip_chat_quote);
		quoteOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hide the tooltip view
				mTooltipLayout.setVisibility(View.GONE);
				mTooltipLayout.removeAllViews();
				// Setup the quoted message layout
				showQuoteView(chatMessage);
			}
		});

		View optionDeleteLineDivider = toolTipView.findViewById(R.id.tooltip_chat_delete_divider);
		TextView deleteOption = toolTipView.findViewById(R.id.tooltip_chat_delete);
		deleteOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hide the tooltip view
				mTooltipLayout.setVisibility(View.GONE);
				mTooltipLayout.removeAllViews();
				// Delete the chat message
				deleteMessage(chatMessage);
			}
		});
		// Delete is offered only on messages whose author is the current player; messages with no
		// author never get it.
		if (chatMessage.author == null || chatMessage.author.playerID != CurrentSession.getPlayerInfo().playerID) {
			deleteOption.setVisibility(View.GONE);
			optionDeleteLineDivider.setVisibility(View.GONE);
		}

		// White tooltip with inverted text color and no animation.
		return new ToolTip()
				.withContentView(toolTipView)
				.withColor(Color.WHITE)
				.withTextColor(getResources().getColor(R.color.textcolor_invert))
				.withAnimationType(ToolTip.AnimationType.NONE);
	}

	/**
	 * Call the API to delete a message
	 * @param chatMessage A message from the adapter
	 */
	private void deleteMessage(ChatMessage chatMessage) {
		// Sends the delete request for one message; the result returns as DELETE_MESSAGE.
		Bundle bundle = new Bundle();
		bundle.putString("sessionId", CurrentSession.getSessionID());
		bundle.putString("messageID", chatMessage.ID);
		bundle.putString("chatroomId", mChatRoom.ID);
		// Holds the message until the reply; a second delete before then replaces the one held.
		mDeletedMessage = chatMessage;
		new Communicator<GenericBooleanResponse>(false, bundle, getParent().getHandler(), URL.Url.DELETEMESSAGE, INTERNAL_MESSAGES.DELETE_MESSAGE, getActivity(), new TypeReference<FbResponse<GenericBooleanResponse>>() {}).start();
	}

	//////////////////////////////////
	///////////// QUOTE //////////////
	//////////////////////////////////

	/**
	 * Sets the quoted message layout with the selected message
	 * @param chatMessage A message from the adapter
	 */
	private void showQuoteView(ChatMessage chatMessage) {
		// Colors the quote box by author: gray for messages with no author, blue for the current
		// player, white for others.
		if (chatMessage.author == null) {
			mQuoteLayout.setBackgroundResource(R.drawable.rectangle_gray_chat_corners_rounded);
			mQuoteText.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor_invert));
		} else if (chatMessage.author.playerID == CurrentSession.getPlayerInfo().playerID) {
			mQuoteLayout.setBackgroundResource(R.drawable.rectangle_blue_chat_corners_rounded);
			mQuoteText.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor));
			mQuoteName.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor));
		} else {
			mQuoteLayout.setBackgroundResource(R.drawable.rectangle_white_chat_corners_rounded);
			mQuoteText.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor_invert));
			mQuoteName.setTextColor(ContextCompat.getColor(getFBApplication(), R.color.textcolor_invert));
		}
		// The quoted ID is held until a send reply or the close button clears it.
		mMessageId = chatMessage.ID;
		mQuoteMainLayout.setVisibility(View.VISIBLE);
		// With no author the name row keeps its space but is not visible.
		if (chatMessage.author == null) {
			mQuoteName.setVisibility(View.INVISIBLE);
		} else {
			mQuoteName.setText(chatMessage.author.pseudo);
			mQuoteName.setVisibility(View.VISIBLE);
		}
		mQuoteText.setText(chatMessage.body);
	}

	/**
	 * Called when the permissions are given (or not by the user)
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Starts as granted, so an empty results array also counts as granted.
		boolean hasGrantedPermissions = true;
		// Go through all permissions
		for (int result : grantResults) {
			// Any single denial blocks the follow-up action.
			if (result == PackageManager.PERMISSION_DENIED) {
				// If at least one permission is denied : we don't go further
				hasGrantedPermissions = false;
			}
		}
		if (hasGrantedPermissions) {
			switch (requestCode) {
				// Grants for request 110 open the image picker, as onAddPhotoClick does when
				// permissions are already held.
				case 110:
					safedk_ChatRoomConversationFragment_startActivityForResult_b78b06d9f8dd788a6014b2d3f84a771c(this, ImageUtils.getPickImageIntent(getContext()), PICK_IMAGE_ID);
					break;
			}
		}
	}

	/**
	 * Logs the call through the SafeDK Logger, then starts the activity for a result from the
	 * fragment; a null intent is ignored.
	 */
	public static void safedk_ChatRoomConversationFragment_startActivityForResult_b78b06d9f8dd788a6014b2d3f84a771c(ChatRoomConversationFragment fragment, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/chatroom/ChatRoomConversationFragment;->startActivityForResult(Landroid/content/Intent;I)V");
		// Skips the start when the picker intent is null.
		if (intent == null) {
			return;
		}
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as above for a plain startActivity from a FragmentActivity, with the same null check on
	 * the intent.
	 */
	public static void safedk_FragmentActivity_startActivity_d3edafe57f96ad3eaceffb43aee7b6ff(FragmentActivity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
