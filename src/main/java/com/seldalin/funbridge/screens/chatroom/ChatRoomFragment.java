/*
 * Hosts the chat screen by placing a conversation list child fragment and, when the layout has a
 * detail container, a conversation child fragment beside it, then routing outside input to them.
 * GET_EVENTS messages from the parent activity are scanned for chat-message events, whose JSON
 * data is parsed and pushed into the list fragment; this handler is registered only between
 * onResume and onPause. A new-conversation screen is opened on top with this fragment as its
 * target, and its result decides whether the two panes are refreshed or a temporary chatroom is
 * created. While the keyboard is open for a focused message field, a row of suit shortcuts appears
 * that appends characters to that field.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

/**
 * Implements OnHandleListener so the parent activity can forward its Message objects through
 * onHandle.
 */
public class ChatRoomFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Request code given to setTargetFragment for the new-conversation screen; onActivityResult
     * reacts only to results carrying this code.
     */
    public static final int REQUEST_CODE = 123456789;
    FrameLayout mListContainer;
    FrameLayout mDetailContainer;
    private ImageView newChatIv;
    ImageView mSpikeImage, mHeartImage, mClubImage, mDiamondImage;
    TextView mSAText;
    LinearLayout mImagesLayout;

    /**
     * Handle from the keyboard visibility registration in onViewCreated, which onDestroyView
     * unregisters so the listener does not outlive the view. It stays null when the layout has no
     * detail container.
     */
    private Unregistrar mUnregistrar;

    @Override
    public void onResume() {
        if (getActivity() != null) {
            // Resize mode is set before resuming so the window shrinks above the keyboard instead
            // of covering the message field; ConfirmGroupCreationFragment sets the same mode when
            // it returns here on tablets.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        super.onResume();
        // Pairs with the unregister call in onPause, so messages reach this fragment only while it
        // is resumed.
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        getParent().unregisterHandleListener(this);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in the inherited global field, which onViewCreated reads for
        // every lookup.
        global = inflater.inflate(R.layout.fragment_chat_room,
                container, false);
        return global;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newChatIv = global.findViewById(R.id.chat_room_new_chat);
        mListContainer = global.findViewById(R.id.chat_room_conversations_list);
        mDetailContainer = global.findViewById(R.id.chat_room_conversations_detail);

        mImagesLayout = global.findViewById(R.id.chat_room__keyboard_images_layout);
        mSpikeImage = global.findViewById(R.id.chat_room_keyboard_spike);
        mHeartImage = global.findViewById(R.id.chat_room_keyboard_heart);
        mClubImage = global.findViewById(R.id.chat_room_keyboard_club);
        mDiamondImage = global.findViewById(R.id.chat_room_keyboard_diamond);
        mSAText = global.findViewById(R.id.chat_room_keyboard_SA);

        newChatIv.setOnClickListener(v -> onNewChatClick());

        // The tag check keeps a recreated view from stacking a second list fragment over the one
        // the child fragment manager restored; the list gets this fragment's arguments unchanged.
        if (getChildFragmentManager().findFragmentByTag("chatListFragment") == null) {
            ChatRoomConversationListFragment mConversationFragment = new ChatRoomConversationListFragment();
            mConversationFragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(mListContainer.getId(), mConversationFragment, "chatListFragment").commit();
        }
        // A null detail container means the layout has no detail pane, so no conversation fragment
        // is created and no keyboard listener is registered below.
        if (mDetailContainer != null && getChildFragmentManager().findFragmentById(mDetailContainer.getId()) == null) {
            getChildFragmentManager().beginTransaction().replace(mDetailContainer.getId(), new ChatRoomConversationFragment()).commit();
        }
        try {
            if (mDetailContainer != null) {
                // The message field and its layout are looked up from the root view on each change
                // because they live inside the child conversation fragment, not in this layout.
                mUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (mDetailContainer != null) {
                            EditText ed = mDetailContainer.getRootView().findViewById(R.id.fragment_chat_room_conversation_edidtext);
                            LinearLayout edLayout = mDetailContainer.getRootView().findViewById(R.id.fragment_chat_room_conversation_edittext_layout);
                            // Click listeners are rebound on every visibility change, since the
                            // field they write into may have been recreated since the last call.
                            setImageClickListener();
                            // The shortcut row shows only when the keyboard opened for the message
                            // field itself; the field layout then gets the dp35 bottom margin to
                            // clear the row, and goes back to dp10 when the row is hidden.
                            if (isOpen && edLayout != null && ed != null && ed.hasFocus()) {
                                mImagesLayout.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) edLayout.getLayoutParams();
                                params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp35));
                                edLayout.setLayoutParams(params);
                            } else if (edLayout != null) {
                                mImagesLayout.setVisibility(View.GONE);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) edLayout.getLayoutParams();
                                params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp10));
                                edLayout.setLayoutParams(params);
                            } else if (mImagesLayout != null) {
                                mImagesLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception during registration is logged and the screen carries on without the
            // shortcut row.
            Log.e(this.getClass().getName(), e.getMessage());
        }
    }

    /**
     * Adds the new-conversation fragment over R.id.main_content through the activity's manager,
     * not the child manager, and puts it on the back stack under NEW_CHAT so back returns here;
     * setTargetFragment routes its result into onActivityResult below.
     */
    public void onNewChatClick() {
        Fragment f = new NewConversationFragment();
        f.setTargetFragment(this, REQUEST_CODE);
        FragmentTransaction transaction = getParent().getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_popenter, R.anim.fragment_popexit);
        transaction.add(R.id.main_content, f, SCREEN.NEW_CHAT.name());
        transaction.addToBackStack(SCREEN.NEW_CHAT.name());
        // commitAllowingStateLoss lets the click commit even after state has been saved, at the
        // cost of losing the transaction if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Binds each suit image and the SA text to append to the current message field; nothing is
     * bound when the field or any of the five views is missing.
     */
    private void setImageClickListener() {
        if (mDetailContainer != null) {
            final EditText ed = mDetailContainer.getRootView().findViewById(R.id.fragment_chat_room_conversation_edidtext);
            if (ed != null && mSpikeImage != null && mHeartImage != null && mClubImage != null && mDiamondImage != null && mSAText != null) {
                mSpikeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each suit shortcut appends its suit character followed by U+FE0F, the
                        // variation selector that requests emoji-style rendering.
                        ed.append("\u2660\ufe0f");
                    }
                });
                mHeartImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed.append("\u2665\ufe0f");
                    }
                });
                mDiamondImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed.append("\u2666\ufe0f");
                    }
                });
                mClubImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed.append("\u2663\ufe0f");
                    }
                });
                mSAText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SA shortcut appends the upper-cased string from
                        // Utils.getStringTiledIndexSA to the end of the text.
                        ed.append(Utils.getStringTiledIndexSA().toUpperCase());
                    }
                });
            }
        }
    }

    @Override
    public void refreshParentState() {
        // Toolbar state is applied only when hosted by MenusActivity: back, home and a black
        // hamburger are shown, and CHAT_ROOM is marked as the current tab.
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(true);
            activity.set_currentTab(SCREEN.CHAT_ROOM);

        }

    }

    @Override
    public void onDestroyView() {
        if (mUnregistrar != null) {
            mUnregistrar.unregister();
        }
        super.onDestroyView();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES, so it must be a valid index; only
        // GET_EVENTS is handled and other values do nothing.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_EVENTS:
                GetEventsResponse reponse = (GetEventsResponse) msg.getData()
                        .getSerializable("RSP");
                if (reponse != null && reponse.listEvent != null && !reponse.listEvent.isEmpty()) {
                    for (Event event : reponse.listEvent) {
                        // An event without fields is skipped, and the scan goes on with the later
                        // events in the same response.
                        if (event.fields == null)
                            continue;
                        for (EventField field : event.fields) {
                            // Only fields named CATEGORY with value CHAT_MESSAGE are parsed, and a
                            // response with several such fields delivers each one in turn.
                            if (field.name.equalsIgnoreCase("CATEGORY") && field.value.equalsIgnoreCase("CHAT_MESSAGE")) {
                                try {
                                    // The field's data string is read as JSON into a ChatMessage
                                    // with unknown properties ignored, so extra keys do not fail
                                    // the parse; a failure is logged and only that field is
                                    // skipped.
                                    JsonParser parser = new JsonFactory().createParser(field.data);
                                    ObjectMapper objectMapper = new ObjectMapper();
                                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                    ChatMessage _response = objectMapper.readValue(parser, ChatMessage.class);
                                    // The list fragment is looked up by its container id, and the
                                    // message is dropped when that fragment is not attached.
                                    ChatRoomConversationListFragment conversationListFragment = (ChatRoomConversationListFragment) getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
                                    if (conversationListFragment != null && conversationListFragment.isAdded()) {
                                        conversationListFragment.updateChatroomWithNewMessage(_response.chatroomID, _response);
                                    }
                                } catch (Exception e) {
                                    Log.e(this.getClass().getName(), e.getMessage());
                                }
                            }
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE) { // path when a new conversation was created and needs to be displayed
            // Result code 558 loads the created chatroom into both panes, and only on tablets; any
            // other result hands the returned intent to the list fragment to build a temporary
            // chatroom.
            if (resultCode == 558) {
                if (isTablette()) {
                    ChatRoomConversationListFragment conversationListFragment = (ChatRoomConversationListFragment) getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
                    if (conversationListFragment != null && conversationListFragment.isAdded()) {
                        // The chatroom is read from the chatroom serializable extra of the result
                        // intent, once for each pane.
                        Chatroom chatroom = (Chatroom) data.getSerializableExtra("chatroom");
                        conversationListFragment.fetchChatroom(chatroom);
                    }
                    ChatRoomConversationFragment conversationFragment = (ChatRoomConversationFragment) getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_detail);
                    if (conversationFragment != null && conversationFragment.isAdded()) {
                        Chatroom chatroom = (Chatroom) data.getSerializableExtra("chatroom");
                        conversationFragment.setConversation(chatroom, null);
                    }
                }
            } else {
                ChatRoomConversationListFragment conversationListFragment = (ChatRoomConversationListFragment) getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
                if (conversationListFragment != null && conversationListFragment.isAdded()) {
                    conversationListFragment.createTempChatroom(data);
                }
            }
        }
    }
}
