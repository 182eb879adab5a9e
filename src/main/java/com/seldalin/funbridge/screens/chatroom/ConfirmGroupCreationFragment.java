/*
 * Lets the user name a new group chat, optionally attach a square picture, and submit it with the
 * chosen participants plus the current player. The participant list arrives in the fragment
 * arguments. The picture goes from the image picker into a timestamped file, then to the crop
 * activity, and back to onActivityResult, where the cropped bitmap is saved into the same file. On
 * validation that file is first uploaded with an unsigned preset when a bitmap is set, and its
 * public id goes with the create-group request; otherwise the request is sent without an image.
 * The CREATE_GROUP_CHATROOM reply, delivered through onHandle while resumed, returns to the chat
 * room screen and on non-tablets opens the new conversation.
 */
package com.seldalin.funbridge.screens.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.chatroom.adapter.NewConversationAdapter;
import com.seldalin.funbridge.screens.chatroom.object.HolderType;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.utils.FileUtils;
import com.seldalin.funbridge.utils.ImageUtils;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;
import com.safedk.android.utils.Logger;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives the create-group reply through onHandle once registered with the parent activity in
 * onResume.
 */
public class ConfirmGroupCreationFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    private RobotoLightEditText mName;
    private ImageView mImage;
    private NexaXBold mParticipantCount;
    private NexaXButton mValidate;
    private LinearLayout mAddLayoutText;

    private RecyclerView mRecycler;
    private RelativeLayout addImageContainer;
    /**
     * Deserialized from the participantList argument in onCreate and changed in onViewCreated,
     * where the current player is put first; every entry's id is sent as a player.
     */
    private List<TempPlayer> mParticipantList;

    /**
     * Set only after a picture is picked or cropped; whether it is null decides if onValideClick
     * uploads an image first. mFile is the file that both the picked and the cropped bitmap are
     * written to.
     */
    private Bitmap mGroupBitmap;
    private File mFile;
    /**
     * Request code for the image picker; the crop step uses 19 instead.
     */
    private static final int PICK_IMAGE_ID = 234;

    private NewConversationAdapter mAdapter;

    /**
     * The validate button is clickable only when the name has non-whitespace text, so two spaces
     * keep it disabled while " A " enables it.
     */
    protected TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.toString().trim().length() > 0) {
                mValidate.setClickable(true);
            } else {
                mValidate.setClickable(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    @Override
    public void onHandle(Message msg) {
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case CREATE_GROUP_CHATROOM:
                // The progress overlay shown in onValideClick is removed before any navigation,
                // even when the reply holds no chatroom.
                splashOFF();
                GetChatroomWithPlayerResponse reponse = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                // On tablets the stack is popped back to the chat room with resize soft-input
                // restored, and no conversation is opened from here; on other devices, after
                // popping back, the new chatroom is opened as its own conversation screen when the
                // reply carries one.
                if (isTablette()) {
                    if (getParent() instanceof MenusActivity) {
                        MenusActivity activity = (MenusActivity) getParent();
                        if (getActivity() != null) {
                            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                        activity.backToSpecificFragment(SCREEN.CHAT_ROOM.name());
                    }
                } else {
                    if (getParent() instanceof MenusActivity) {
                        ((MenusActivity) getParent()).backToSpecificFragment(SCREEN.CHAT_ROOM.name());
                    }
                    if (reponse != null && reponse.getChatroom() != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("chatroom", reponse.getChatroom());
                        getParent().switchContent(SCREEN.CHAT_ROOM_CONVERSATION, b);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before pausing so it does not stay open over the next screen.
        hideKeyboardFrom(getContext(), getView());
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast of the serializable argument; onViewCreated reads this list, so the
            // fragment needs to be created with a participantList argument.
            mParticipantList =
                    (List<TempPlayer>) getArguments().getSerializable(
                            "participantList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.fragment_confirm_group_creation,
                container, false);
        return global;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mName = global.findViewById(R.id.fragment_confirm_group_name);
        addImageContainer = global.findViewById(R.id.fragment_confirm_group_add_image);
        mImage = global.findViewById(R.id.fragment_confirm_group_image);
        mAddLayoutText = global.findViewById(R.id.fragment_confirm_group_image_text_add);
        mParticipantCount = global.findViewById(R.id.fragment_group_confirmation_participant_count);
        mValidate = global.findViewById(R.id.fragment_group_confirmation_conversation_validate);
        mRecycler = global.findViewById(R.id.fragment_group_confirmation_recycler);

        mValidate.setOnClickListener(v -> onValideClick());
        // Tapping the image area launches the picker intent from ImageUtils, and its result comes
        // back under PICK_IMAGE_ID.
        addImageContainer.setOnClickListener(v -> startActivityForResultSafely(this, ImageUtils.getPickImageIntent(getContext()), PICK_IMAGE_ID));

        // Add current player in the list
        TempPlayer currentPlayer = new TempPlayer(CurrentSession.getPlayerInfo().playerID, CurrentSession.getPlayerInfo().pseudo);
        // The current player is inserted at index 0, so they appear first and are also sent in the
        // players list. Recreating the view does not insert them again.
        if (mParticipantList.isEmpty() || !String.valueOf(mParticipantList.get(0).getPlayerID()).equals(String.valueOf(currentPlayer.getPlayerID()))) {
            mParticipantList.add(0, currentPlayer);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewConversationAdapter(getContext(), mParticipantList, null, HolderType.NO_ARROW, null);
        mRecycler.setAdapter(mAdapter);
        // The count uses a plurals resource with the size as both quantity and argument, so two
        // chosen players plus the current player give 3 and pick the plural form.
        mParticipantCount.setText(getResources().getQuantityString(R.plurals.plural_participant, mParticipantList.size(), mParticipantList.size()));

        // Starts disabled; the text watcher enables it once the name has content.
        mValidate.setClickable(false);
        mName.addTextChangedListener(textWatcher);
    }

    /**
     * Sends the create-group request with the session id, the typed name and every participant id;
     * with a bitmap set, the image file is uploaded first and the request is sent only from the
     * upload's success callback.
     */
    private void onValideClick() {
        if (mGroupBitmap != null) {
            splashON();

            // Unsigned upload using the chat preset from the session context; the public_id in the
            // upload result becomes the request's imageID.
            MediaManager.get().upload(mFile.getAbsolutePath())
                    .unsigned(CurrentSession.getContextInfo().cloudinaryChatUploadPreset)
                    .callback(new UploadCallback() {
                        @Override
                        public void onStart(String requestId) {

                        }

                        @Override
                        public void onProgress(String requestId, long bytes, long totalBytes) {

                        }

                        @Override
                        public void onSuccess(String requestId, Map resultData) {
                            Bundle bundle = new Bundle();
                            bundle.putString("sessionId", CurrentSession.getSessionID());
                            bundle.putString("name", mName.getText().toString());
                            bundle.putString("imageID", String.valueOf(resultData.get("public_id")));
                            ArrayList<String> opponentsList = new ArrayList<>();
                            for (TempPlayer player : mParticipantList) {
                                opponentsList.add(String.valueOf(player.getPlayerID()));
                            }
                            bundle.putStringArrayList("players", opponentsList);
                            // Communicator runs the request and posts the result to this
                            // fragment's handler as CREATE_GROUP_CHATROOM, which onHandle picks
                            // up.
                            new Communicator<>(false, bundle, getHandler(), URL.Url.CREATEGROUPCHATROOM, INTERNAL_MESSAGES.CREATE_GROUP_CHATROOM, getContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
                            }).start();

                        }

                        @Override
                        public void onError(String requestId, ErrorInfo error) {
                            // A failed upload only removes the overlay, and no create-group
                            // request is sent.
                            splashOFF();
                        }

                        @Override
                        public void onReschedule(String requestId, ErrorInfo error) {
                        }
                    }).dispatch();
        } else {
            // Group creation without image.
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("name", mName.getText().toString());
            ArrayList<String> opponentsList = new ArrayList<>();
            for (TempPlayer player : mParticipantList) {
                opponentsList.add(String.valueOf(player.getPlayerID()));
            }
            bundle.putStringArrayList("players", opponentsList);
            new Communicator<>(false, bundle, getHandler(), URL.Url.CREATEGROUPCHATROOM, INTERNAL_MESSAGES.CREATE_GROUP_CHATROOM, getContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {
            }).start();
        }
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(false);
            activity.setHome(true);
            activity.set_currentTab(SCREEN.CONFIRM_GROUP_CHAT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result clears the bitmap first, so a cancelled pick or crop leaves no
        // picture selected.
        mGroupBitmap = null;
        switch (requestCode) {
            // Crop result, request 19: the cropped bitmap from the data extra is written over
            // mFile, and the preview is shown only when the image-path extra is present and the
            // bitmap exists.
            case 19:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("image-path");
                    mGroupBitmap = data.getParcelableExtra("data");
                    try {
                        FileUtils.saveBitmap(mGroupBitmap, mFile);
                    } catch (IOException e) {
                        Log.e(this.getClass().getName(), e.getMessage());
                    }
                    if (path == null) {
                        return;
                    }
                    if (mGroupBitmap != null) {
                        mAddLayoutText.setVisibility(View.GONE);
                        // Margins are cleared so the picture fills the add-image area once the
                        // placeholder text is hidden.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImage.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                        mImage.setLayoutParams(params);
                        mImage.setImageBitmap(mGroupBitmap);
                    }

                }
                break;
            case PICK_IMAGE_ID:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image is decoded and saved to a new file named after the current
                    // Timestamp string; if opening or saving fails, the bitmap is cleared.
                    mGroupBitmap = ImageUtils.getBitmapFromResult(getContext(), resultCode, true, data);
                    Timestamp now = new Timestamp(System.currentTimeMillis());
                    String timestamp = String.valueOf(now);
                    mFile = null;
                    try {
                        mFile = FileUtils.createOrOpenFile(getContext(), 1, timestamp);
                        FileUtils.saveBitmap(mGroupBitmap, mFile);
                    } catch (IOException e) {
                        Log.e(this.getClass().getName(), e.getMessage());
                        mGroupBitmap = null;
                    }
                    // Cropping runs only when the file could be opened.
                    if (mFile != null) {
                        startCropImage();
                    }
                }
                break;
        }
    }

    /**
     * Asks the crop activity for a 1:1 crop of the saved file, scaled to 256 by 256 pixels; its
     * result comes back as request 19.
     */
    private void startCropImage() {
        Intent intent = new Intent(getContext(), CropImage.class);
        intent.putExtra("image-path", mFile.getPath());
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);

        startActivityForResultSafely(this, intent, 19);
    }

    /**
     * Starts the activity for a result from the given fragment, and does nothing when the intent
     * is null.
     */
    public static void startActivityForResultSafely(ConfirmGroupCreationFragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/chatroom/ConfirmGroupCreationFragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

}
