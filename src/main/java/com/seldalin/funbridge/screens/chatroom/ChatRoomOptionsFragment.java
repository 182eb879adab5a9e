/*
 * Shows and edits the settings of one chatroom: its participants, name, image, notification state
 * and admins, plus leaving it. The chatroom comes from the fragment arguments in onCreate, and
 * onViewCreated fills the views from it. For rooms other than SINGLE, onResume asks the server for
 * a fresh copy. Every server request is started through a Communicator, and its reply comes back
 * to onHandle, keyed by INTERNAL_MESSAGES. onHandle then updates mChatroom and the two lists that
 * the participant adapter shares. Changing the image is a chain: pick, save to a file, crop,
 * upload to Cloudinary, then send the new public id to the server.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GenericBooleanResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.SetLinkResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.chatroom.adapter.NewConversationAdapter;
import com.seldalin.funbridge.screens.chatroom.object.HolderType;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.utils.FileUtils;
import com.seldalin.funbridge.utils.ImageUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.PlayerLight;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives server replies as the parent activity's handle listener and receives row clicks from
 * NewConversationAdapter. On tablets it navigates by replacing the parent fragment's detail
 * container; on phones it goes through the activity.
 */
public class ChatRoomOptionsFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener,NewConversationAdapter.OnPersonClickListener{

    /**
     * Chatroom on display. A GET_CHATROOM_IN_OPTIONS or REMOVE_ADMINISTRATOR reply replaces it
     * wholesale, while the mute and rename replies change its muted and name fields in place.
     */
    private Chatroom mChatroom;
    /**
     * Read from the arguments, false by default. On tablets it decides which header shows here and
     * how refreshParentState sets up the activity.
     */
    private boolean mIsFullScreen;
    RelativeLayout mNameLayout,mImageLayout,mHeader,mHeaderTablet,mAdminNameLayout;
    LinearLayout mAddLayout,mRemoveLayout,mSetAdminLayout,mAlertLayout,mQuitLayout,fragmentChatRoomOptionButtons,mTextAdd;
    NexaXBold mCountParticipants,mTabletClose;
    NexaRegular mName,mTextAddText,mAdminName;
    RecyclerView mRecycler;
    ImageView mImage,mTextAddIcon;
    /**
     * The same list instance is handed to the adapter, so refreshes clear and refill it instead of
     * reassigning it. It is also passed serialized to the group editing screen.
     */
    private List<TempPlayer> mTempPlayerList = new ArrayList<>();
    private NewConversationAdapter mAdapter ;
    /**
     * Admin ids as Integer, also shared with the adapter. Long player ids are cast to int before
     * contains, so the lookup compares boxed Integers.
     */
    private List<Integer> mAdminList = new ArrayList<>();
    View mLastDivider;
    TextView mAlertText;
    /**
     * File holding the picked image. The crop screen reads it, the cropped bitmap overwrites it,
     * and the upload sends it.
     */
    private File mFile;
    private Bitmap mGroupBitmap;
    /**
     * Request code for the image picker; the crop screen uses 19 instead.
     */
    private static final int PICK_IMAGE_ID = 234;
    /**
     * Name typed in the rename dialog, kept until the SET_CHATROOM_NAME reply confirms it and it
     * is copied into the views and mChatroom.
     */
    private String mRenamedChat;


    @Override
    public void onResume() {
        super.onResume();
        // Registration must come before the request so that its reply reaches onHandle. SINGLE
        // rooms are never refetched here.
        getParent().registerHandleListener(this);
        if (mChatroom != null && mChatroom.type != null && !mChatroom.type.equalsIgnoreCase("SINGLE")) {
            this.callChatroomWithPlayers(mChatroom.ID);
        }

    }

    @Override
    public void onPause() {
        hideKeyboardFrom(getContext(), getView());
        super.onPause();
        // Undoes the registration made in onResume.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the "chatroom" and "isFullScreen" arguments are read; onViewCreated expects
            // mChatroom to be set.
            mChatroom = (Chatroom) getArguments().getSerializable("chatroom");
            mIsFullScreen = getArguments().getBoolean("isFullScreen", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited global field, which onViewCreated uses for every view lookup.
        global = inflater.inflate(R.layout.fragment_chat_room_options, container, false);
        return global;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        mHeader = global.findViewById(R.id.fragment_chat_room_options_header);
        mAddLayout = global.findViewById(R.id.fragment_chat_room_option_add);
        mName = global.findViewById(R.id.fragment_chat_room_option_name);
        mNameLayout = global.findViewById(R.id.fragment_chat_room_option_name_layout);
        mRemoveLayout = global.findViewById(R.id.fragment_chat_room_option_remove);
        mSetAdminLayout = global.findViewById(R.id.fragment_chat_room_option_set_admin);
        mAlertLayout = global.findViewById(R.id.fragment_chat_room_option_alert);
        mAlertText = global.findViewById(R.id.fragment_chat_room_option_alert_text);
        mQuitLayout = global.findViewById(R.id.fragment_chat_room_option_quit);
        fragmentChatRoomOptionButtons = global.findViewById(R.id.fragment_chat_room_option_buttons);
        mCountParticipants = global.findViewById(R.id.fragment_chat_room_option_count);
        mRecycler = global.findViewById(R.id.fragment_chat_room_option_participants);
        mImage = global.findViewById(R.id.fragment_chat_room_option_image);
        mTextAdd = global.findViewById(R.id.fragment_chat_room_option_image_text_add);
        mTextAddIcon = global.findViewById(R.id.fragment_chat_room_option_image_text_add_icon);
        mTextAddText = global.findViewById(R.id.fragment_chat_room_option_image_text_add_text);
        mImageLayout = global.findViewById(R.id.fragment_chat_room_option_image_layout);
        mAdminNameLayout = global.findViewById(R.id.fragment_chat_room_option_admin_name_layout);
        mAdminName = global.findViewById(R.id.fragment_chat_room_option_admin_name);
        mHeaderTablet = global.findViewById(R.id.fragment_chat_room_options_header_tablet);
        mTabletClose = global.findViewById(R.id.fragment_chat_room_options_header_tablet_close);
        mLastDivider = global.findViewById(R.id.fragment_chat_room_option_last_divider);

        // Each row forwards its click to one handler method below; the admin name row opens the
        // rename dialog.
        mAdminNameLayout.setOnClickListener(v -> onNameLayoutClick(v));

        mAlertLayout.setOnClickListener(v -> onHideShowAlertClick());

        mImageLayout.setOnClickListener(v -> onImageClick());

        mSetAdminLayout.setOnClickListener(v -> onSetAdminClick());

        mRemoveLayout.setOnClickListener(v -> onRemoveParticipantClick());

        mAddLayout.setOnClickListener(v -> onAddParticipantClick());

        mQuitLayout.setOnClickListener(v -> onQuitClick());

        mTabletClose.setOnClickListener(v -> onCloseTabletOption());

        // On a tablet, the embedded form shows the compact header with a close button and the
        // full-screen form shows the normal header. On phones both keep their layout visibility.
        if (isTablette() && !mIsFullScreen){
            mHeaderTablet.setVisibility(View.VISIBLE);
            mHeader.setVisibility(View.GONE);
        } else if (isTablette() && mIsFullScreen){
            mHeaderTablet.setVisibility(View.GONE);
            mHeader.setVisibility(View.VISIBLE);
        }

        if (mChatroom.imageID != null && !mChatroom.imageID.isEmpty()) {
            String publicID = mChatroom.imageID;
            String urlString;
            // Builds a Cloudinary delivery URL for the stored public id, scaled to a width of 250,
            // and lets Glide load it into the image view.
            urlString = MediaManager.get()
                    .url()
                    .transformation(new Transformation().width(250))
                    .generate(publicID);

            Glide
                    .with(view.getContext())
                    .load(urlString)
                    .into(mImage);

            //Modifier l'image
            if (iamAdmin()){
                mTextAddIcon.setImageResource(R.drawable.icon_edit4);
                mTextAddText.setText(R.string.Modify);
                mTextAdd.setVisibility(View.VISIBLE);
                mTextAdd.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.FunBridgeGrayBlue75));
            } else {
                mTextAdd.setVisibility(View.GONE);
            }
        }

        if (mChatroom.participants != null && mChatroom.participants.size() > 0) {
            // On remplit notre liste temporaire avec les participants de la chatroom passée en argument
            for (PlayerLight playerLight : mChatroom.participants) {
                mTempPlayerList.add(new TempPlayer(playerLight));
            }
        }

        // Depends only on mChatroom and the current player, so it can run before the lists are
        // filled.
        showHideButtons();

        mAdminList.clear();
        // Copies the admin ids into the shared list before the adapter is built. addAll throws if
        // administrators is null.
        mAdminList.addAll(mChatroom.administrators);

        // The plural form is picked from the count and formatted with it: 3 participants selects
        // the quantity string for 3 and inserts 3.
        mCountParticipants.setText(getResources().getQuantityString(R.plurals.plural_participant, mTempPlayerList.size(), mTempPlayerList.size()));


        // Turns off nested scrolling for the participant list.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets this fragment as its click listener and the OPTION_GLOBAL row type, and
        // reads both shared lists.
        mAdapter = new NewConversationAdapter(getContext(), mTempPlayerList, this, HolderType.OPTION_GLOBAL, mAdminList);
        mRecycler.setAdapter(mAdapter);

        if (mChatroom.muted){
            mAlertText.setText(getString(R.string.enableNotifications));
        }
        // A muted room offers to enable notifications and an unmuted one offers to disable them.
        mAlertText.setText(mChatroom.muted ? getString(R.string.enableNotifications) : getString(R.string.disableNotifications));

        // For a one-to-one room, the header shows the other person. The loop keeps the last
        // participant whose id differs from the current player: with participants 5 and 9, and the
        // current player 5, it shows 9's avatar and pseudo. Editing the image is not offered.
        if (mChatroom != null && mChatroom.type != null && mChatroom.type.equalsIgnoreCase("SINGLE")) {
            TempPlayer pl = null;
            for (TempPlayer play:mTempPlayerList) {
                if (play.getPlayerID() != CurrentSession.getPlayerInfo().playerID)
                    pl = play;
            }

            if (pl != null) {
                CacheAvatar.loadBitmap(getContext(), pl.playerID, mImage, pl.avatar);
                mName.setText(pl.pseudo);
            }

            mTextAdd.setVisibility(View.GONE);
            mName.setVisibility(View.VISIBLE);

        } else if (mChatroom != null && mChatroom.type != null && mChatroom.type.equalsIgnoreCase("GROUP")) {

            // Group admins get the editable name row and the Modify overlay. Other members see a
            // plain name, the default group icon and no image background.
            if (iamAdmin()){
                mAdminNameLayout.setVisibility(View.VISIBLE);
                mAdminName.setText(mChatroom.name);
                mTextAddIcon.setImageResource(R.drawable.icon_edit4);
                mTextAddText.setText(R.string.Modify);
                mTextAdd.setVisibility(View.VISIBLE);
                mTextAdd.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.FunBridgeGrayBlue75));
            } else {
                mName.setText(mChatroom.name);
                mName.setVisibility(View.VISIBLE);
                mTextAdd.setVisibility(View.GONE);
                mImage.setImageResource((R.drawable.icon_conv_group));
                mImageLayout.setBackgroundResource(0);
            }

        } else if (mChatroom != null && mChatroom.type != null && mChatroom.type.equalsIgnoreCase("TEAM")) {

            // Team rooms show a fixed team picture and the name if there is one; they cannot be
            // edited here.
            mTextAdd.setVisibility(View.GONE);
            mImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.championship_team));
            mImageLayout.setBackgroundResource(R.color.GrisTresTresFonce);
            if (mChatroom.name != null) {
                mName.setText(mChatroom.name);
                mName.setVisibility(View.VISIBLE);
            }

        } else if (mChatroom != null) {
            // Any other room type falls back to the generic avatar and the room name.
            mTextAdd.setVisibility(View.GONE);
            mImage.setImageResource((R.drawable.avatar));
            mImageLayout.setBackgroundResource(0);
            if (mChatroom.name != null) {
                mName.setText(mChatroom.name);
                mName.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Sends the opposite of the current mute state and flips the label at once. mChatroom.muted
     * itself is flipped only when the SET_ALERTS_FOR_CHATROOM reply reports success. For example,
     * a muted room sends enabled=true and the label then offers to disable.
     */
    void onHideShowAlertClick() {
        if (mChatroom.muted){
            callAlertForChatroom(true);
            mAlertText.setText(getString(R.string.disableNotifications));
        }else {
            callAlertForChatroom(false);
            mAlertText.setText(getString(R.string.enableNotifications));
        }
    }

    void onImageClick() {
        // Only admins can open the picker. When ImageUtils returns no intent, nothing happens.
        if (mAdminList.contains((int)CurrentSession.getPlayerInfo().playerID)) {
            Intent pickIntent = ImageUtils.getPickImageIntent(getContext());
            if (pickIntent != null)
                startActivityForResult(pickIntent, PICK_IMAGE_ID);
        }
    }

    /**
     * Opens the group editing screen in "set_admin" mode with the current participants and
     * chatroom. On a tablet it replaces the detail container and does nothing without a parent
     * fragment; on a phone the activity switches to NEW_GROUP_CHAT.
     */
    void onSetAdminClick() {
        Bundle bundle = new Bundle();
        bundle.putString("options","set_admin");
        bundle.putSerializable("players",(Serializable)mTempPlayerList);
        bundle.putSerializable("chatroom",mChatroom);

        if (isTablette()){
            Fragment fr = new NewConversationGroupFragment();
            fr.setArguments(bundle);
            if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().beginTransaction()
                        .replace(R.id.chat_room_conversations_detail, fr)
                        .commit();
            }
        } else {
            getParent().switchContent(SCREEN.NEW_GROUP_CHAT, bundle);
        }
    }

    /**
     * Same navigation as onSetAdminClick, in "remove_participant" mode.
     */
    void onRemoveParticipantClick() {
        Bundle bundle = new Bundle();
        bundle.putString("options","remove_participant");
        bundle.putSerializable("players",(Serializable)mTempPlayerList);
        bundle.putSerializable("chatroom",mChatroom);
        if (isTablette()){
            Fragment fr = new NewConversationGroupFragment();
            fr.setArguments(bundle);
            if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().beginTransaction()
                        .replace(R.id.chat_room_conversations_detail, fr)
                        .commit();
            }
        } else
            getParent().switchContent(SCREEN.NEW_GROUP_CHAT, bundle);
    }

    /**
     * Same navigation as onSetAdminClick, in "add_participant" mode.
     */
    void onAddParticipantClick() {
        Bundle bundle = new Bundle();
        bundle.putString("options","add_participant");
        bundle.putSerializable("players",(Serializable)mTempPlayerList);
        bundle.putSerializable("chatroom",mChatroom);
        if (isTablette()){
            Fragment fr = new NewConversationGroupFragment();
            fr.setArguments(bundle);
            if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().beginTransaction()
                        .replace(R.id.chat_room_conversations_detail, fr)
                        .commit();
            }
        } else
            getParent().switchContent(SCREEN.NEW_GROUP_CHAT, bundle);
    }

    /**
     * Asks for confirmation, then either refuses or sends the leave request whose reply is handled
     * under LEAVE_CHATROOM.
     */
    void onQuitClick() {
        Utils.popupDialog(getActivity(), getString(R.string.leaveChatConfirmation), vv -> {

            // Si on quitte une chatroom duquelle on est le dernier admin alors que l'on n'est pas tout seul
            if (mChatroom.administrators.size() == 1 && mChatroom.administrators.get(0).equals((int)CurrentSession.getPlayerInfo().playerID) &&
                    mChatroom.participants.size() > 1) {
                // Reached when the current player is the only admin and others remain. For
                // example, admins [42], current player 42 and 3 participants gives this warning;
                // with 1 participant the leave goes ahead.
                Utils.nativePopupInfo(getActivity(), getString(R.string.Warning), getString(R.string.errorChatForbiddenLastAdmin), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, true);
            } else {
                Bundle bundle1 = new Bundle();
                bundle1.putString("sessionId", CurrentSession.getSessionID());
                bundle1.putString("chatroomID", mChatroom.ID);
                // The reply arrives in onHandle as LEAVE_CHATROOM and triggers the block offer or
                // the redirection.
                new Communicator<>(false, bundle1, getHandler(), URL.Url.LEAVECHATROOM, INTERNAL_MESSAGES.LEAVE_CHATROOM, getActivity(), new TypeReference<FbResponse<GenericBooleanResponse>>() {
                }).start();
            }
        });
    }

    /**
     * Swaps this screen back to the conversation of the same chatroom inside the parent's detail
     * container. Without a parent fragment nothing happens.
     */
    void onCloseTabletOption() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatroom", mChatroom);

        Fragment fr = new ChatRoomConversationFragment();
        fr.setArguments(bundle);

        if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().beginTransaction()
                    .replace(R.id.chat_room_conversations_detail, fr)
                    .commit();
        }
    }

    void onNameLayoutClick(View view) {
        // Alert dialog with an edit text to rename the chat
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(getString(R.string.chatName));

        // Set up the input
        final EditText edittext = new EditText(requireContext());
        edittext.setText(mChatroom.name);
        edittext.setSelection(edittext.getText().length()); // Set the cursor at the end of the text
        alertDialogBuilder.setView(edittext);

        // Set up the buttons
        alertDialogBuilder.setPositiveButton(getString(R.string.Valider), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed first, so a name made only of spaces counts as empty and no request is
                // sent.
                mRenamedChat = edittext.getText().toString().trim();
                if (!mRenamedChat.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sessionId", CurrentSession.getSessionID());
                    bundle.putString("chatroomID", mChatroom.ID);
                    bundle.putString("name", mRenamedChat);
                    // mRenamedChat is applied only when this request's SET_CHATROOM_NAME reply
                    // reports success.
                    new Communicator<>(false, bundle, getHandler(), URL.Url.SETCHATROOMNAME, INTERNAL_MESSAGES.SET_CHATROOM_NAME, getActivity(), new TypeReference<FbResponse<GenericBooleanResponse>>() {
                    }).start();
                }
            }
        });

        // No action of its own; the dialog just closes.
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * The flag is sent as "enabled", and the reply comes back as SET_ALERTS_FOR_CHATROOM.
     */
    private void callAlertForChatroom(boolean enabled){
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("chatroomID", mChatroom.ID);
        bundle.putBoolean("enabled", enabled);

        new Communicator<>(false,bundle,getHandler(),URL.Url.SETALERTSFORCHATROOM,INTERNAL_MESSAGES.SET_ALERTS_FOR_CHATROOM,getActivity(),new TypeReference<FbResponse<GenericBooleanResponse>>(){}).start();
    }
    private void callChatroomWithPlayers(String chatroomID) {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("chatroomID", mChatroom.ID);
        bundle.putBoolean("includeParticipants", true);
        // Asks for the chatroom with its participants included. The reply is handled under
        // GET_CHATROOM_IN_OPTIONS.
        new Communicator<>(false, bundle, getHandler(), URL.Url.GETCHATROOM, INTERNAL_MESSAGES.GET_CHATROOM_IN_OPTIONS, getActivity(),
                new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {}).start();
    }

    @Override
    public void onHandle(Message msg) {

        // msg.what is used as an ordinal of INTERNAL_MESSAGES, so a value outside the enum throws.
        INTERNAL_MESSAGES type = INTERNAL_MESSAGES.values()[msg.what];

        switch (type) {

            case GET_CHATROOM_IN_OPTIONS:
            // Both replies carry a GetChatroomWithPlayerResponse, so they share this branch. The
            // room and the lists are replaced only when the reply has participants. The shared
            // lists are refilled in place before notifying the adapter, and the buttons are
            // updated even when the reply is empty.
            case REMOVE_ADMINISTRATOR: {
                GetChatroomWithPlayerResponse rsp = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                if (rsp != null && rsp.getChatroom() != null && rsp.getChatroom().participants != null) {
                    mChatroom = rsp.getChatroom();
                    mTempPlayerList.clear();
                    for (PlayerLight pl : mChatroom.participants) {
                        mTempPlayerList.add(new TempPlayer(pl));
                    }
                    mAdminList.clear();
                    mAdminList.addAll(mChatroom.administrators);

                    mAdapter.notifyDataSetChanged();

                    mCountParticipants.setText(getResources().getQuantityString(R.plurals.plural_participant, mTempPlayerList.size(), mTempPlayerList.size()));
                }

                showHideButtons();
                break;
            }
            case LEAVE_CHATROOM: {
                GenericBooleanResponse rao = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
                // Nothing happens unless the server reports success.
                if (rao != null && rao.result) {

                    if (mChatroom.type != null && mChatroom.type.equalsIgnoreCase("SINGLE")) {
                        final PlayerLight playerToBlock;
                        // The other person in a one-to-one room is the first participant unless
                        // that is the current player, in which case it is the second. For example,
                        // with participants [5, 9] and the current player 5, the room offers to
                        // block 9.
                        if(mChatroom.participants.get(0).playerID != CurrentSession.getPlayerInfo().playerID){
                            playerToBlock =  mChatroom.participants.get(0);
                        } else {
                            playerToBlock =  mChatroom.participants.get(1);
                        }
                        // The redirection happens whichever button is chosen.
                        Utils.nativePopupDialog(getActivity(), null, getString(R.string.blockPlayerMessage,playerToBlock.pseudo), getString(R.string.No), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                quitConversationRedirection();
                            }
                        }, getString(R.string.Yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("sessionId", CurrentSession.getSessionID());
                                bundle.putInt("mask", 8);
                                bundle.putLong("playerID", playerToBlock.playerID);

                                // The link request starts and the screen redirects straight away;
                                // onHandle has no SET_LINK case, so its reply is not handled here.
                                new Communicator<SetLinkResponse>(false, bundle, getHandler(), URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getContext(), new TypeReference<FbResponse<SetLinkResponse>>() {}).start();

                                quitConversationRedirection();
                            }
                        }, false);

                    } else {
                        quitConversationRedirection();
                    }

                }
                break;
            }

            case SET_CHATROOM_IMAGE:
                // Ends the busy indicator started when the upload began.
                splashOFF();
                GenericBooleanResponse rbo = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
                // On tablets the list pane gets the new image through mPublicId, which the
                // upload's onSuccess stored.
                if (rbo != null && isTablette() && getParentFragment() != null) {
                    ChatRoomConversationListFragment cl = (ChatRoomConversationListFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
                    if (cl != null && cl.isAdded() && mPublicId != null) {
                        cl.updateChatroomImage(mChatroom.ID, mPublicId);
                    }
                }
                break;

            case SET_ALERTS_FOR_CHATROOM:
                GenericBooleanResponse rbool = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
                if (rbool != null && rbool.result){
                    // Mirrors the state the server accepted. On tablets the list pane is told too.
                    mChatroom.muted =  !mChatroom.muted;

                    if (isTablette() && getParentFragment() != null) {
                        ChatRoomConversationListFragment cl = (ChatRoomConversationListFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
                        if (cl != null && cl.isAdded()) {
                            cl.muteChatroom(mChatroom.ID, mChatroom.muted);
                        }
                    }
                }

                break;

            case SET_CHATROOM_NAME:
                GenericBooleanResponse response = (GenericBooleanResponse) msg.getData().getSerializable("RSP");
                if (response != null && response.result) {

                    // Confirmed name goes to the admin name row and to mChatroom.
                    mAdminName.setText(mRenamedChat);
                    mChatroom.name = mRenamedChat;

                    // Send the new name back to the target fragment
                    if (!isTablette()){
                        // On phones the name is handed back to the target fragment through its
                        // onActivityResult with the target request code; without a target, nothing
                        // is sent.
                        Intent intent = new Intent();
                        intent.putExtra("name", mRenamedChat);
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    private void quitConversationRedirection() {
        // A tablet removes the room from the list pane; a phone goes back to the chat room list
        // screen.
        if (isTablette()) {
            if (getParentFragment() != null) {
                ChatRoomConversationListFragment fragment = (ChatRoomConversationListFragment) getParentFragment().getChildFragmentManager().findFragmentById(R.id.chat_room_conversations_list);
                if (fragment != null && fragment.isAdded())
                    fragment.removeChatroom(mChatroom.ID, true);
            }
        } else {
            if (getParent() instanceof MenusActivity)
                ((MenusActivity) getParent()).backToSpecificFragment(SCREEN.CHAT_ROOM.name());
        }
    }

    /**
     * Only sets GONE; buttons not hidden here keep their layout visibility. SINGLE rooms, and
     * GROUP rooms where the current player is not an admin, lose add, remove and set-admin.
     */
    private void showHideButtons() {

        if (mChatroom != null && mChatroom.type != null && mChatroom.type.equalsIgnoreCase("SINGLE")) {

            mAddLayout.setVisibility(View.GONE);
            mRemoveLayout.setVisibility(View.GONE);
            mSetAdminLayout.setVisibility(View.GONE);

        } else if (mChatroom != null && mChatroom.type != null && mChatroom.type.equalsIgnoreCase("GROUP") && !mChatroom.administrators.contains((int) CurrentSession.getPlayerInfo().playerID)) {

            mAddLayout.setVisibility(View.GONE);
            mRemoveLayout.setVisibility(View.GONE);
            mSetAdminLayout.setVisibility(View.GONE);
        }

        // Unlike the checks above, this type match is case-sensitive. Team rooms also hide quit
        // and the last divider.
        if (mChatroom != null && mChatroom.type != null && mChatroom.type.equals("TEAM")) {
            mAddLayout.setVisibility(View.GONE);
            mRemoveLayout.setVisibility(View.GONE);
            mSetAdminLayout.setVisibility(View.GONE);
            mQuitLayout.setVisibility(View.GONE);
            mLastDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshParentState() {
        // Phones and full-screen tablets set up the activity's hamburger, back and home controls
        // the same way and mark CHAT_ROOM_OPTIONS as the current tab. An embedded tablet form only
        // hides the header.
        if (isTablette() && mIsFullScreen) {// Full screen
            mHeader.setVisibility(View.VISIBLE);

            if (getParent() instanceof MenusActivity) {
                ((MenusActivity) getParent()).setHamburgerVisible(true);
                ((MenusActivity) getParent()).setBack(true);
                ((MenusActivity) getParent()).setHamburgerBlack(false);
                ((MenusActivity) getParent()).setHome(true);
                ((MenusActivity) getParent()).set_currentTab(SCREEN.CHAT_ROOM_OPTIONS);
            }
        } else if (isTablette() && !mIsFullScreen) { // no Full screen
            mHeader.setVisibility(View.GONE);
        } else {
            if (getParent() instanceof MenusActivity) {
                ((MenusActivity) getParent()).setHamburgerVisible(true);
                ((MenusActivity) getParent()).setBack(true);
                ((MenusActivity) getParent()).setHamburgerBlack(false);
                ((MenusActivity) getParent()).setHome(true);
                ((MenusActivity) getParent()).set_currentTab(SCREEN.CHAT_ROOM_OPTIONS);
            }
        }
    }

    /**
     * Row clicks are ignored on this screen.
     */
    @Override
    public void onPersonClick(final TempPlayer player) {

    }

    @Override
    public void onAdminCrossClick(final TempPlayer player) {

        // Asks for confirmation before removing this player from the admins.
        Utils.popupDialog(getActivity(), getString(R.string.Warning), getString(R.string.removeChatAdminConfirmation, player.getPseudo()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Si on est le seul admin et qu'on tente de se retirer soi-même des admins, ne pas l'autoriser
                if (mChatroom.administrators.size() == 1 && mChatroom.administrators.contains((int)player.getPlayerID()) &&
                        CurrentSession.getPlayerInfo().playerID == player.getPlayerID()) {

                    // Shown when the only admin tries to remove themselves. For example, admins
                    // [42] and player 42 as the current player gives this warning, while admins
                    // [42, 7] lets the request through.
                    Utils.nativePopupInfo(getActivity(), getString(R.string.Warning), getString(R.string.errorChatForbiddenLastAdmin), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, true);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("sessionId", CurrentSession.getSessionID());
                    bundle.putString("chatroomID", mChatroom.ID);
                    bundle.putLong("playerID", player.getPlayerID());
                    // This request uses the parent's handler. Its reply carries the updated
                    // chatroom and shares the GET_CHATROOM_IN_OPTIONS branch.
                    new Communicator<>(false, bundle, getParent().getHandler(), URL.Url.REMOVEADMINISTRATOR, INTERNAL_MESSAGES.REMOVE_ADMINISTRATOR, getActivity(),
                            new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {}).start();
                }
            }
        }, null);
    }

    @Override
    public void onAvatarClick(long playerId) {
        // Opens the card of the tapped player.
        getParent().ouvrirCarteDeVisite(playerId, null);
    }


    /**
     * Public id returned by the latest Cloudinary upload, read when the SET_CHATROOM_IMAGE reply
     * arrives.
     */
    private String mPublicId;
    /**
     * Handles two steps of the image change. A picker result is saved to a new file and then
     * cropped. The crop result, code 19, is saved over that file, previewed and uploaded. Any
     * other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cleared at every result so that a bitmap from an earlier pass is never previewed or
        // uploaded.
        mGroupBitmap = null;
        // 19: result of the crop screen
        if (requestCode == 19) {
            if (resultCode == Activity.RESULT_OK) {

                String imagePath = intent.getStringExtra("image-path");

                // The cropped bitmap comes back in the "data" extra and is written over mFile, so
                // the upload sends the cropped image.
                mGroupBitmap = intent.getParcelableExtra("data");

                try {
                    FileUtils.saveBitmap(mGroupBitmap, mFile);
                } catch (IOException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                }

                // Without an image path, the method stops before the preview and upload.
                if (imagePath == null) {
                    return;
                }

                // Si la nouvelle image existe
                if (mGroupBitmap != null) {
                    if (iamAdmin()){
                        mTextAddText.setText(R.string.Modify);
                        mTextAddIcon.setImageResource(R.drawable.icon_edit4);
                        mTextAdd.setVisibility(View.VISIBLE);
                        mTextAdd.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.FunBridgeGrayBlue75));
                    } else {
                        mTextAdd.setVisibility(View.GONE);
                    }

                    // Remove the image margins
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
                    // Clears the image margins so the new bitmap fills the frame.
                    params.setMargins(0, 0, 0, 0);
                    mImage.setLayoutParams(params);
                    mImage.setImageBitmap(mGroupBitmap);
                }

                if (mGroupBitmap != null) {
                    // Unsigned upload of mFile using the chat preset from the context info. The
                    // busy indicator starts when the upload starts. On success, the returned
                    // public_id is stored and sent to the server, and the SET_CHATROOM_IMAGE reply
                    // turns the indicator off. On error it is turned off here.
                    MediaManager.get().upload(mFile.getAbsolutePath()).unsigned(CurrentSession.getContextInfo().cloudinaryChatUploadPreset).callback(new UploadCallback() {
                        @Override
                        public void onStart(String requestId) {
                            splashON();
                        }

                        @Override
                        public void onProgress(String requestId, long bytes, long totalBytes) {
                        }

                        @Override
                        public void onSuccess(String requestId, Map resultData) {
                            mPublicId = String.valueOf(resultData.get("public_id"));
                            Bundle bundle = new Bundle();
                            bundle.putString("sessionId", CurrentSession.getSessionID());
                            bundle.putString("chatroomID", mChatroom.ID);
                            bundle.putString("imageID", String.valueOf(resultData.get("public_id")));
                            new Communicator<>(false, bundle, getHandler(), URL.Url.SETCHATROOMIMAGE, INTERNAL_MESSAGES.SET_CHATROOM_IMAGE, getContext(), new TypeReference<FbResponse<GenericBooleanResponse>>() {
                            }).start();
                        }

                        @Override
                        public void onError(String requestId, ErrorInfo error) {
                            splashOFF();
                        }

                        @Override
                        public void onReschedule(String requestId, ErrorInfo error) {

                        }
                    }).dispatch();
                } else {
                    // No bitmap means no upload, so the indicator is turned off.
                    splashOFF();
                }
            }
        } else if (requestCode == PICK_IMAGE_ID && resultCode == Activity.RESULT_OK) {
            // Decodes the picked image. The current timestamp as text gives each pick its own file
            // name.
            mGroupBitmap = ImageUtils.getBitmapFromResult(getContext(), resultCode, true, intent);
            String timestamp = String.valueOf(new Timestamp(System.currentTimeMillis()));
            mFile = null;
            try {
                mFile = FileUtils.createOrOpenFile(getContext(), 1, timestamp);
                FileUtils.saveBitmap(mGroupBitmap, mFile);
            } catch (IOException e) {
                Log.e(this.getClass().getName(), e.getMessage());
                // If creating or saving the file fails, cropping is skipped.
                return;
            }

            // Cropping starts only once the picked image is saved to mFile.
            startCropImage();
        }
    }

    /**
     * Checks mAdminList, not mChatroom.administrators, so it reflects the last list loaded into
     * the adapter.
     */
    private boolean iamAdmin() {
        boolean admin = false;
        if (mAdminList.contains((int) CurrentSession.getPlayerInfo().playerID)) {
            admin = true;
        }

        return admin;
    }

    /**
     * Needs mFile to be set. It asks the crop screen for a square 1:1 selection scaled to 256 by
     * 256 pixels, and the result returns to onActivityResult with code 19.
     */
    private void startCropImage() {
        Intent intent = new Intent(getContext(), CropImage.class);
        intent.putExtra("image-path", mFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        startActivityForResult(intent, 19);
    }
}
