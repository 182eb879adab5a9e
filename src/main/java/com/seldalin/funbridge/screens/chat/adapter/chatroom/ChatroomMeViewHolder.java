/*
 * Binds the current player's own chatroom message: a pinned marker, an optional Cloudinary image,
 * an optional quoted message, the body with a background chosen by type and pin state, a date
 * header and a see-game button. Visibility and listeners are set or cleared on every bind because
 * holders are recycled across messages. Long presses on the row, body, image and quote pass true
 * as the last argument only when categoryID is 15, while MessageView's own onLongClick passes
 * whether the author is the current player. The previous message in the cache's full list decides
 * whether the date and the game button show, and binding an unread message asks the listener to
 * mark it read.
 */
package com.seldalin.funbridge.screens.chat.adapter.chatroom;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class ChatroomMeViewHolder extends MessageViewHolder implements MessageView.OnMessageClickListener {
    private Activity activity;
    private long categoryID;
    private boolean isPinnedList;
    private CacheChatroom cacheChatroom;
    private boolean canModerate;
    private boolean isModerateModeActive;
    private ChatListener chatListener;
    private Lifecycle lifecycle;


    public ChatroomMeViewHolder(View itemView, boolean isPinnedList, Activity activityArgs, long categoryIdArgs, CacheChatroom cacheChatroom, boolean canModerate, boolean isModerateModeActive, ChatListener chatListener, Lifecycle lifecycle) {
        super(itemView);

        this.isPinnedList = isPinnedList;
        this.activity = activityArgs;
        this.categoryID = categoryIdArgs;
        this.cacheChatroom = cacheChatroom;
        this.canModerate = canModerate;
        this.isModerateModeActive = isModerateModeActive;
        this.chatListener = chatListener;
        this.lifecycle = lifecycle;

        date = (TextView)itemView.findViewById(R.id.chat_line_date);
        messageLayout = (ConstraintLayout)itemView.findViewById(R.id.chat_line_message_layout);
        message = (MessageView) itemView.findViewById(R.id.chat_line_body);
        image = (ImageView) itemView.findViewById(R.id.chat_line_message_image);
        quoteLayout = (ConstraintLayout)itemView.findViewById(R.id.chat_line_message_quote_layout);
        quoteGray = itemView.findViewById(R.id.chat_line_message_quote_gray);
        quoteName = (TextView)itemView.findViewById(R.id.chat_line_message_quote_name);
        quoteText = (TextView)itemView.findViewById(R.id.chat_line_message_quote_text);
        pinned = (ImageView)itemView.findViewById(R.id.chat_line_pinned);
        btnSeeGame = itemView.findViewById(R.id.btn_see_game);
    }

    public void bindView(ChatMessage msg) {
        // Clears the body listener left over from the recycled holder's previous message; it is
        // set again below with this message captured.
        message.setOnLongClickListener(null);

        if (pinned != null) {
            // The marker shows only for pinned messages in the full list; inside the pinned list
            // it is hidden.
            pinned.setVisibility((msg.pinned && !isPinnedList) ? View.VISIBLE : View.GONE);
        }

        // Display message image
        if (image != null) {
            // A null or empty mediaID means there is no image, and the view is hidden so a
            // recycled holder does not show the previous message's picture.
            if ((msg.mediaID != null) && (!msg.mediaID.isEmpty())) {
                image.setOnLongClickListener(v -> {
                    if (!msg.type.equals("DELETED")) {
                        // The last argument is true only when categoryID equals 15; the row, body
                        // and quote long presses use the same rule.
                        chatListener.onMessageClickedListener(image, msg, categoryID == 15L);
                    }
                    return true;
                });

                image.setOnClickListener(view -> {
                    // A tap passes the raw media id to the listener, not the resized URL.
                    chatListener.onImageClickedListener(msg.mediaID);
                });

                // Cloudinary builds a delivery URL for the media id with a 600-pixel width
                // transformation, and Glide loads it into the view, tied to the activity's
                // lifecycle.
                String url = MediaManager.get().url().transformation(new Transformation().width(600)).generate(msg.mediaID);
                Glide.with(activity).load(url).into(image);

                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

        }

        itemView.setOnLongClickListener(v -> {
            if (!msg.type.equals("DELETED")) {
                chatListener.onMessageClickedListener(message, msg, categoryID == 15L);
            }
            return true;
        });

        message.setOnLongClickListener(v -> {
            // The body long press also needs non-empty text, while the row long press only
            // excludes DELETED messages.
            if ((msg.body != null) && (!msg.body.isEmpty()) && (!msg.type.equals("DELETED"))) {
                chatListener.onMessageClickedListener(message, msg, categoryID == 15L);
            }
            return true;
        });

        if (quoteLayout != null) {
            // Display quoted message
            if (msg.quotedMessage != null) {

                // A long press on the quote text is reported as a press on this message's body
                // view, not on the quoted message.
                quoteText.setOnLongClickListener(v -> {
                    if (!msg.type.equals("DELETED")) {
                        chatListener.onMessageClickedListener(message, msg, categoryID == 15L);
                    }
                    return true;
                });

                // Set the quote author
                if (msg.quotedMessage.author != null) {
                    quoteName.setText(msg.quotedMessage.author.pseudo);
                    quoteName.setVisibility(View.VISIBLE);
                } else {
                    // A quote without an author hides the name so a recycled holder does not keep
                    // an earlier pseudo.
                    quoteName.setVisibility(View.GONE);
                }

                // Set the quote message
                String quoteBody = (msg.quotedMessage.body == null) ? "" : msg.quotedMessage.body;
                // Quote bodies containing an anchor tag are parsed as HTML (flag 0 is the legacy
                // mode) and made clickable with LinkMovementMethod; other text goes through the
                // UtilsKT helper with imageOnly set to false.
                if (quoteBody.contains("<a href")) {
                    quoteText.setText(HtmlCompat.fromHtml(quoteBody, 0));
                    quoteText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    Boolean imageOnly = false;
                    UtilsKT.Companion.setTextAndOpenLinkInYoutubePlayer(activity, quoteBody, quoteText, imageOnly);
                }
                quoteLayout.setVisibility(View.VISIBLE);

                // The quote's colours depend on who wrote the quoted message: no author, the
                // current player, or another player each get their own pair of drawables.
                if (msg.quotedMessage.author == null) {
                    quoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat);
                    quoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat);
                } else if (msg.quotedMessage.author.playerID == CurrentSession.getPlayerInfo().playerID) {
                    // Player message
                    quoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_corners_rounded);
                    quoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_bot_right_not_rounded);
                } else {
                    // Another player message
                    quoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_bot_corners_rounded);
                    quoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_rounded);
                }
            } else {
                // No quoted message
                quoteLayout.setVisibility(View.GONE);
            }
        }

        if (message != null) {
            // Set message
            String msgText = (msg.body == null) ? "" : msg.body.trim();
            // Body text is trimmed and null becomes empty before MessageView renders it with the
            // type and read state.
            message.initView(msgText, msg.type, msg.read, this, msg, lifecycle);

            // Set background
            if ("MODERATED".equals(msg.type)) {
                if (messageLayout != null) {
                    messageLayout.setBackgroundResource(R.drawable.rectangle_bluechat_only_stroke);
                } else {
                    message.setBackgroundResource(R.drawable.rectangle_bluechat_only_stroke);
                }
            } else {
                if (messageLayout != null) {
                    messageLayout.setBackgroundResource((msg.pinned && !isPinnedList)
                            ? R.drawable.rectangle_red50_chat_3_corners_rounded_bottom_right
                            : R.drawable.rectangle_blue_chat_3_corners_rounded);
                } else {
                    message.setBackgroundResource((msg.pinned && !isPinnedList)
                            ? R.drawable.rectangle_red50_chat_3_corners_rounded_bottom_right
                            : R.drawable.rectangle_blue_chat_3_corners_rounded);
                }
            }
        }

        // Display icon to erase message if ChatRoom moderation
        if (btnEraseMsg != null) {
            // The button shows only when canEraseMessage holds; otherwise its listener is cleared
            // so a recycled holder cannot erase an earlier message.
            boolean canEraseMessage = canEraseMessage(msg);
            if (canEraseMessage) {
                btnEraseMsg.setOnClickListener(view -> {
                    chatListener.callEraseMessageListener(msg);
                });
                btnEraseMsg.setVisibility(View.VISIBLE);
            } else {
                // If can't, hide button
                btnEraseMsg.setOnClickListener(null);
                btnEraseMsg.setVisibility(View.GONE);
            }
        }

        // show date if the last message is later than 1 min.
        ChatMessage previousMsg = null;
        // A position of -1 (holder not bound) or 0, or any row of the pinned list, leaves
        // previousMsg null, so the date and the name are treated as shown.
        if ((getAbsoluteAdapterPosition() - 1 >= 0)&&(!isPinnedList)) {
            previousMsg =cacheChatroom.messages.get(getAbsoluteAdapterPosition() - 1);
        }
        boolean displayDate = true;
        // Example: previous message at 0 ms and this one at 50000 ms gives 50000, which is at most
        // 60000, so the date may be hidden.
        if ((previousMsg != null) && (msg.date - previousMsg.date <= 60000)) {
            displayDate = false;
        }

        // show author name and icon if last message is not the one from same author
        boolean displayName = true;
        // Same sender means both authors are null, or both are present with equal playerID.
        if ((previousMsg != null) && ((previousMsg.author == null) && (msg.author == null) || ((previousMsg.author != null) && (msg.author != null) && (previousMsg.author.playerID == msg.author.playerID)))) {
            displayName = false;
        }

        // Set the date message display
        if ((!displayDate) && (!displayName)) {
            date.setVisibility(View.GONE);
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(Utils.formatDateMessage(itemView.getContext(), msg.date, false, false));
        }

        // Display button to see game for a specific message
        if (displayName) {
            if (btnSeeGame != null) {
                if ((msg.gameID != null)&&(!isPinnedList)) {
                    btnSeeGame.setOnClickListener(view -> {
                        chatListener.viewGameForChatMessageListener(msg);
                    });
                    btnSeeGame.setVisibility(View.VISIBLE);
                } else {
                    btnSeeGame.setOnClickListener(null);
                    btnSeeGame.setVisibility(View.GONE);
                }
            }
        } else {
            if (btnSeeGame != null) {
                // The old listener is left in place, but a GONE view cannot be clicked.
                btnSeeGame.setVisibility(View.GONE);
            }
        }

        if (!msg.read) {
            // Each bind of an unread message asks the listener to mark it read.
            chatListener.doSetChatMessageRead(msg);
        }
    }

    private boolean canEraseMessage(ChatMessage msg) {
        // Erasing needs a chatroomID, a type other than MODERATED, and both moderation flags from
        // the adapter; for example, a moderator with moderate mode off gets no button.
        return (msg.chatroomID != null) && !"MODERATED".equals(msg.type) && canModerate && isModerateModeActive;
    }

    public void playVideo(String mediaId) {
        chatListener.onVideoClick(mediaId);
    }


    @Override
    public void onLongClick(View view, ChatMessage msg) {
        // Unlike the other long-press paths, the last argument here is whether the author is the
        // current player, not the category check.
        long playerId = msg.author.getPlayerId();
        boolean currentPlayerMsg = playerId == CurrentSession.getPlayerInfo().playerID;
        chatListener.onMessageClickedListener(view, msg, currentPlayerMsg);
    }
}
