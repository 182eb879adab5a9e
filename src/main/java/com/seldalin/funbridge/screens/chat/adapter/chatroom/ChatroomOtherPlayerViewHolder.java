/*
 * Binds one chat message written by another player into a chatroom row: author name, an optional
 * image, a quoted message, the body through MessageView, an erase button for moderators, a
 * see-game button and the avatar. bindView reads the previous message from cacheChatroom.messages
 * at adapter position minus one to decide whether to show the date and whether to collapse the
 * avatar and name under an earlier message from the same author. Taps and long presses go to
 * ChatListener, and an unread message is reported through doSetChatMessageRead at the end of each
 * bind. In the pinned list the pin marker is hidden, the show link and separator appear, and no
 * previous message is compared.
 */
package com.seldalin.funbridge.screens.chat.adapter.chatroom;

import android.app.Activity;
import android.graphics.Paint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.cloudinary.android.MediaManager;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatroom;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.screens.chat.adapter.ChatListener;
import com.seldalin.funbridge.screens.chat.adapter.MessageViewHolder;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.UtilsKT;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.webservices.ChatMessage;

public class ChatroomOtherPlayerViewHolder extends MessageViewHolder implements MessageView.OnMessageClickListener {

    /**
     * When true, the row is in the pinned-messages list, so the show link and separator appear,
     * the pin marker and see-game button stay hidden, and the row is never grouped with the one
     * above it.
     */
    private boolean isPinnedList;
    private Activity activity;
    private long categoryID;
    private CacheChatroom cacheChatroom;
    /**
     * canModerate and isModerateModeActive must both be true before the erase button can appear;
     * see canEraseMessage.
     */
    private boolean canModerate;
    private boolean isModerateModeActive;
    private ChatListener chatListener;
    private Lifecycle lifecycle;

    /**
     * Fills the view fields inherited from MessageViewHolder; layouts may lack some ids, so
     * bindView null-checks most of these views before touching them.
     */
    public ChatroomOtherPlayerViewHolder(View itemView,
                                  boolean isPinnedList,
                                  Activity activity,
                                  long categoryID,
                                  CacheChatroom cacheChatroom,
                                  boolean canModerate,
                                  boolean isModerateModeActive,
                                  ChatListener chatListener,
                                  Lifecycle lifecycle) {
        super(itemView);
        this.isPinnedList = isPinnedList;
        this.activity = activity;
        this.categoryID = categoryID;
        this.cacheChatroom = cacheChatroom;
        this.canModerate = canModerate;
        this.isModerateModeActive = isModerateModeActive;
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;

        date = itemView.findViewById(R.id.chat_line_date);
        messageLayout = itemView.findViewById(R.id.chat_line_message_layout);
        nom = itemView.findViewById(R.id.chat_line_pseudo);
        message = itemView.findViewById(R.id.chat_line_body);
        image = itemView.findViewById(R.id.chat_line_message_image);
        quoteLayout = itemView.findViewById(R.id.chat_line_message_quote_layout);
        quoteGray = itemView.findViewById(R.id.chat_line_message_quote_gray);
        quoteName = itemView.findViewById(R.id.chat_line_message_quote_name);
        quoteText = itemView.findViewById(R.id.chat_line_message_quote_text);
        avatar = itemView.findViewById(R.id.avatar);
        pinned = itemView.findViewById(R.id.chat_line_pinned);
        show = itemView.findViewById(R.id.chat_line_show);
        separator = itemView.findViewById(R.id.chat_line_separator);
        btnEraseMsg = itemView.findViewById(R.id.btn_erase_msg);
        btnSeeGame = itemView.findViewById(R.id.btn_see_game);
    }

    public void bindView(ChatMessage chatMessage){
        // Holders are recycled, so listeners from a previous message are cleared or replaced on
        // every bind.
        message.setOnLongClickListener(null);

        if(nom != null) {
            nom.setText(chatMessage.author.pseudo);
            nom.setVisibility(View.VISIBLE);
        }

        if (pinned != null) {
            pinned.setVisibility(chatMessage.pinned && !isPinnedList ? View.VISIBLE : View.GONE);
        }

        if (show != null) {
            show.setVisibility(isPinnedList ? View.VISIBLE : View.GONE);
            // Shows the localized "Voir" string in lower case, underlined so it reads as a link.
            show.setText(itemView.getContext().getString(R.string.Voir).toLowerCase());
            show.setPaintFlags(show.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            show.setOnClickListener(v -> {
                chatListener.onShowMessageClickedListener(chatMessage.ID);
            });
        }

        if (separator != null) {
            separator.setVisibility(isPinnedList ? View.VISIBLE : View.GONE);
        }

        if (image != null) {
            if(chatMessage.mediaID != null && !chatMessage.mediaID.isEmpty()){

                image.setOnLongClickListener(v -> {
                    // Long press on the image is ignored for DELETED messages but still consumed;
                    // the last argument is true only when categoryID equals 15.
                    if(!chatMessage.type.equals("DELETED")) chatListener.onMessageClickedListener(image, chatMessage, categoryID == 15);
                    return true;
                });
                image.setOnClickListener(v -> {
                    chatListener.onImageClickedListener(chatMessage.mediaID);
                });

                // Builds a Cloudinary delivery URL for mediaID with a width transformation of 600,
                // which Glide then loads into the image view.
                String mediaUrl =
                        MediaManager.get().url().transformation(
                                new Transformation()
                                        .width(600)
                        ).generate(chatMessage.mediaID);

                Glide.with(activity).load(mediaUrl).into(image);
                image.setVisibility(View.VISIBLE);
            }
            else {
                image.setVisibility(View.GONE);
            }
        }

        // A long press anywhere on the row passes the body view, not the pressed view, as the
        // anchor.
        itemView.setOnLongClickListener(v -> {
            if(!chatMessage.type.equals("DELETED")) chatListener.onMessageClickedListener(this.message, chatMessage, false);
            return true;
        });
        message.setOnLongClickListener(v -> {
            // A long press on the body is ignored when the body is null or empty, or the message
            // is DELETED.
            if(chatMessage.body != null && !chatMessage.body.isEmpty() && !chatMessage.type.equals("DELETED")) chatListener.onMessageClickedListener(this.message, chatMessage, false);
            return true;
        });

        if(quoteLayout != null) {
            if (chatMessage.quotedMessage != null) {
                quoteText.setOnLongClickListener(v -> {
                    if (!chatMessage.type.equals("DELETED")) chatListener.onMessageClickedListener(this.message, chatMessage, false);
                    return true;
                });

                if (chatMessage.quotedMessage.author != null) {
                    quoteName.setText(chatMessage.quotedMessage.author.pseudo);
                    quoteName.setVisibility(View.VISIBLE);
                } else {
                    quoteName.setVisibility(View.GONE);
                }

                // Bodies holding an HTML anchor are rendered as HTML with clickable links; plain
                // bodies go to the YouTube-aware link helper. A null quoted body is shown as empty.
                String quotedBody = chatMessage.quotedMessage.body == null ? "" : chatMessage.quotedMessage.body;
                if(quotedBody.contains("<a href")) {
                    quoteText.setText(HtmlCompat.fromHtml(quotedBody, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    quoteText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    UtilsKT.Companion.setTextAndOpenLinkInYoutubePlayer(activity, quotedBody, quoteText, false);
                }

                quoteLayout.setVisibility(View.VISIBLE);

                // The quote background depends on the quoted author: none gives plain gray shapes,
                // the current session player gives one corner style, and any other player gives
                // another.
                if (chatMessage.quotedMessage.author == null) {
                    quoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat);
                    quoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat);
                } else {
                    if (chatMessage.quotedMessage.author.playerID == CurrentSession.getPlayerInfo().playerID) {
                        quoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_corners_rounded);
                        quoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_bot_right_not_rounded);
                    } else {
                        quoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_bot_corners_rounded);
                        quoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_rounded);
                    }
                }
            } else {
                quoteLayout.setVisibility(View.GONE);
            }
        }

        if(message != null){
            // A null body is shown as an empty string; others are trimmed before MessageView
            // renders them.
            String body = chatMessage.body == null ? "" : chatMessage.body.trim();
            message.initView(body, chatMessage.type, chatMessage.read, this, chatMessage, lifecycle);
            // MODERATED messages get a stroke-only background, on messageLayout when the layout
            // has one, else on the body view.
            if("MODERATED".equals(chatMessage.type)){
                if(messageLayout != null) {
                    messageLayout.setBackgroundResource(R.drawable.rectangle_grisfonce_only_stroke);
                } else {
                    message.setBackgroundResource(R.drawable.rectangle_grisfonce_only_stroke);
                }
            } else {
                if(messageLayout != null) {
                    // Pinned messages outside the pinned list get the red background; all others
                    // get the grey one.
                    messageLayout.setBackgroundResource(chatMessage.pinned && !isPinnedList ? R.drawable.rectangle_red50_chat_3_corners_rounded_top_left : R.drawable.rectangle_grey_chat_3_corners_rounded);
                } else {
                    message.setBackgroundResource(chatMessage.pinned && !isPinnedList ? R.drawable.rectangle_red50_chat_3_corners_rounded_top_left : R.drawable.rectangle_grey_chat_3_corners_rounded);
                }
            }
        }

        if(btnEraseMsg != null) {
            if (canEraseMessage(chatMessage)) {
                // Erase is offered only when canEraseMessage holds; otherwise the listener is
                // cleared so a recycled row cannot erase a previous message.
                btnEraseMsg.setOnClickListener(v -> chatListener.callEraseMessageListener(chatMessage));
                btnEraseMsg.setVisibility(View.VISIBLE);
            } else {
                btnEraseMsg.setOnClickListener(null);
                btnEraseMsg.setVisibility(View.GONE);
            }
        }

        // Assumes cacheChatroom.messages is in adapter order; position 0, NO_POSITION (-1) and the
        // pinned list all give null.
        ChatMessage prevMessage =
                (getAbsoluteAdapterPosition() - 1 >= 0 && !isPinnedList) ?
                        cacheChatroom.messages.get(getAbsoluteAdapterPosition() - 1) :
                        null;

        boolean displayDate;
        boolean samePlayer;

        // 60000 ms is one minute: a message at 10:00:30 after one at 10:00:00 differs by 30000, so
        // its date can be hidden.
        if (prevMessage != null && chatMessage.date - prevMessage.date <= 60000) {
            displayDate = false;
        } else {
            displayDate = true;
        }

        if (prevMessage == null) {
            samePlayer = false;
        } else {
            // Two messages count as the same player when both authors are null or both share a
            // playerID.
            if ((prevMessage.author == null && chatMessage.author == null) ||
                    (prevMessage.author != null && chatMessage.author != null && prevMessage.author.playerID == chatMessage.author.playerID)) {
                samePlayer = true;
            } else {
                samePlayer = false;
            }
        }

        // The date is shown for the first message, after a gap over one minute, or when the author
        // changes.
        if (displayDate || !samePlayer) {
            date.setVisibility(View.VISIBLE);
            date.setText(Utils.formatDateMessage(itemView.getContext(), chatMessage.date, false, false));
        } else {
            date.setVisibility(View.GONE);
        }

        // First message of a run: the avatar height is set back to dp32 because a recycled holder
        // may have been collapsed to dp0 below.
        if (!samePlayer) {
            if (btnSeeGame != null) {
                // See-game appears only when the message carries a gameID and the row is outside
                // the pinned list.
                if (chatMessage.gameID != null && !isPinnedList) {
                    btnSeeGame.setOnClickListener(v -> {
                        chatListener.viewGameForChatMessageListener(chatMessage);
                    });
                    btnSeeGame.setVisibility(View.VISIBLE);
                } else {
                    btnSeeGame.setOnClickListener(null);
                    btnSeeGame.setVisibility(View.GONE);
                }
            }

            if (avatar != null) {
                ViewGroup.LayoutParams params = avatar.getLayoutParams();
                params.height = (int) itemView.getResources().getDimension(R.dimen.dp32);
                avatar.setLayoutParams(params);
                avatar.setPlayerAvatar(chatMessage.author, chatMessage.author.connected, false);
                avatar.setOnClickListener(v -> {
                    chatListener.onAvatarClickedListener(chatMessage.author.playerID, chatMessage.author.pseudo);
                });
                avatar.setVisibility(View.VISIBLE);
            }
        } else {
            if (btnSeeGame != null) {
                btnSeeGame.setVisibility(View.GONE);
            }

            // A follow-up message from the same author collapses the avatar to zero height and
            // hides the name, so it stacks under the first.
            if (prevMessage.author == null && chatMessage.author == null ||
                    prevMessage.author != null && chatMessage.author != null &&
                            prevMessage.author.playerID == chatMessage.author.playerID){

                if (avatar != null) {
                    ViewGroup.LayoutParams params = avatar.getLayoutParams();
                    params.height = (int) itemView.getResources().getDimension(R.dimen.dp0);
                    avatar.setLayoutParams(params);
                    avatar.setVisibility(View.GONE);
                }

                if(nom != null) {
                    nom.setVisibility(View.GONE);
                }
            }
        }

        // Reported on every bind while the message stays unread, after the row is fully set up.
        if(!chatMessage.read){
            chatListener.doSetChatMessageRead(chatMessage);
        }
    }

    /**
     * Erasing needs all four conditions: a chatroom message, not already MODERATED, a player
     * allowed to moderate, and moderate mode switched on.
     */
    private boolean canEraseMessage(ChatMessage chatMessage) {
        return  (chatMessage.chatroomID != null) && // chatroom
                !("MODERATED".equals(chatMessage.type)) && // not moderated
                canModerate && // player can modo
                isModerateModeActive; // moderate mode active
    }

    @Override
    public void playVideo(String ID) {
        chatListener.onVideoClick(ID);
    }

    @Override
    public void onLongClick(View view, ChatMessage chatMessage) {
        chatListener.onMessageClickedListener(view, chatMessage, false);
    }
}
