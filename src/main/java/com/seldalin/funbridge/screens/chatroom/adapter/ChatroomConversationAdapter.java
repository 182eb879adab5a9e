/*
 * Shows a chat conversation in a RecyclerView, using one of three row layouts per message: system
 * notices, messages whose author ID matches the current player, and messages from other players.
 * getItemViewType picks the layout from the message type and author. onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder fills it from the shared message list. While binding,
 * showDate decides whether a timestamp header appears above the row. Taps and long presses,
 * including those each MessageView reports back through this adapter, go to the
 * OnMessageClickListener supplied by the owning screen.
 */
package com.seldalin.funbridge.screens.chatroom.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cloudinary.Transformation;
import com.cloudinary.android.MediaManager;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.UtilsKT;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.webservices.ChatMessage;

import java.util.List;

/**
 * Implements MessageView.OnMessageClickListener so that every MessageView bound here can call
 * playVideo and onLongClick on this adapter, which relays them to mListener.
 */
public class ChatroomConversationAdapter extends RecyclerView.Adapter implements MessageView.OnMessageClickListener {

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. Any code other than 1 or 2 inflates the system layout.
     */
    private final int TYPE_SYSTEM = 0;
    private final int TYPE_ME = 1;
    private final int TYPE_THEM = 2;

    /**
     * Receives every tap and long press the rows produce. The long-click and avatar handlers skip
     * the call when it is null.
     */
    private final OnMessageClickListener mListener;

    /**
     * This is the same list object the caller passed in, not a copy. A caller that changes it must
     * follow with the matching RecyclerView notify call before the next layout pass, because
     * positions index straight into it in getItemViewType, onBindViewHolder and showDate.
     */
    private List<ChatMessage> mMessages;
    private final Activity mActivity;
    /**
     * Read once when the adapter is constructed, so getItemViewType keeps splitting rows by the
     * player who was logged in at that moment. The quote styling in onBindViewHolder instead reads
     * CurrentSession again on each bind.
     */
    private final long MY_ID = CurrentSession.getPlayerInfo().playerID;

    private Typeface mRegularTF;
    private Typeface mItalicTF;
    /**
     * Passed to MessageView.initView for every row type. The adapter makes no other use of it.
     */
    private Lifecycle mLifecycle;

    public ChatroomConversationAdapter(Activity activity, List<ChatMessage> messages, OnMessageClickListener listener,
                                       Lifecycle lifecycle) {
        mMessages = messages;
        mActivity = activity;
        mListener = listener;
        mLifecycle = lifecycle;
        mItalicTF = Constants.getTfItalic(mActivity);
        mRegularTF = Constants.getTfRegular(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ME) {
            View v = inflater.inflate(R.layout.holder_my_message, parent, false);
            holder = new MyMessageHolder(v);
        } else if (viewType == TYPE_THEM) {
            View v = inflater.inflate(R.layout.holder_their_message, parent, false);
            holder = new TheirMessageHolder(v);
        } else {
            View v = inflater.inflate(R.layout.holder_system_message, parent, false);
            holder = new SystemMessageHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ChatMessage message = mMessages.get(position);
        switch (holder.getItemViewType()) {
            case TYPE_SYSTEM:
                SystemMessageHolder systemHolder = (SystemMessageHolder) holder;

                // Date
                showDate(systemHolder.mDate, position);

                // Data
                systemHolder.mText.initView(message.body, message.type, message.read, this, message, mLifecycle);

                // The long press is registered on both the row and the text view, so pressing
                // either reaches the listener. It fires only for a non-empty body whose type is
                // not DELETED. Returning true consumes the event whether or not the listener was
                // called.
                systemHolder.mView.setOnLongClickListener(v -> {
                    if (mListener != null && message.body != null && !message.body.isEmpty() && !message.type.equals("DELETED")) {
                        mListener.onMessageClick(systemHolder.mText, message);
                    }
                    return true;
                });

                systemHolder.mText.setOnLongClickListener(v -> {
                    if (mListener != null && message.body != null && !message.body.isEmpty() && !message.type.equals("DELETED")) {
                        mListener.onMessageClick(systemHolder.mText, message);
                    }
                    return true;
                });
                break;
            case TYPE_ME:
                MyMessageHolder myHolder = (MyMessageHolder) holder;

                // Date
                showDate(myHolder.mDate, position);

                // Data
                myHolder.mText.initView(message.body, message.type, message.read, this, message, mLifecycle);
                // Shows an image only when mediaID is non-empty. The ID becomes a Cloudinary
                // delivery URL with a 600-pixel width transformation, loaded by Glide against the
                // activity. Otherwise the view is collapsed so a recycled row does not show an
                // older picture.
                if (message.mediaID != null && !message.mediaID.isEmpty()) {
                    // The tap hands back the raw mediaID, not the resized URL built below.
                    myHolder.mImage.setOnClickListener(view -> mListener.onImageClick(message.mediaID));
                    String imageUrl = MediaManager.get().url().transformation(new Transformation().width(600)).generate(message.mediaID);
                    Glide.with(mActivity).load(imageUrl).into(myHolder.mImage);
                    myHolder.mImage.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mImage.setVisibility(View.GONE);
                }

                // Long pressing the row or the quoted text uses the same guard as the system rows.
                // Both pass mText as the view, not the view that was actually pressed.
                myHolder.mView.setOnLongClickListener(v -> {
                    if (mListener != null && message.body != null && !message.body.isEmpty() && !message.type.equals("DELETED")) {
                        mListener.onMessageClick(myHolder.mText, message);
                    }
                    return true;
                });

                myHolder.mQuoteText.setOnLongClickListener(v -> {
                    if (mListener != null && message.body != null && !message.body.isEmpty() && !message.type.equals("DELETED")) {
                        mListener.onMessageClick(myHolder.mText, message);
                    }
                    return true;
                });
                // reply
                if (message.quotedMessage != null) {
                    // The quoted author's pseudo is shown only when the quote carries an author; a
                    // quote without one hides the name line.
                    if (message.quotedMessage.author != null) {
                        myHolder.mQuoteName.setText(message.quotedMessage.author.pseudo);
                        myHolder.mQuoteName.setVisibility(View.VISIBLE);
                    } else {
                        myHolder.mQuoteName.setVisibility(View.GONE);
                    }

                    // A quoted body holding an anchor tag is rendered as HTML with clickable
                    // links. Any other body goes through the helper that opens links in the
                    // YouTube player. A null quoted body is shown as empty.
                    String myQuotedBody = message.quotedMessage.body == null ? "" : message.quotedMessage.body;
                    if (myQuotedBody.contains("<a href")) {
                        myHolder.mQuoteText.setText(HtmlCompat.fromHtml(myQuotedBody, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        myHolder.mQuoteText.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        UtilsKT.Companion.setTextAndOpenLinkInYoutubePlayer(mActivity, myQuotedBody, myHolder.mQuoteText, false);
                    }

                    myHolder.mQuoteLayout.setVisibility(View.VISIBLE);
                    // Three quote styles: no author, quoted author is the current player, or
                    // another player. With no author the name line is hidden, so the gray bar is
                    // aligned to the top of the quote text; in the other cases it is aligned to
                    // the name. addRule overwrites the previous ALIGN_TOP anchor, so a recycled
                    // row switches correctly between cases.
                    if (message.quotedMessage.author == null) {
                        myHolder.mQuoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat);
                        myHolder.mQuoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat);
                        ((RelativeLayout.LayoutParams)myHolder.mQuoteGray.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, myHolder.mQuoteText.getId());
                    } else if (message.quotedMessage.author.playerID == CurrentSession.getPlayerInfo().playerID) { // player is me
                        myHolder.mQuoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_corners_rounded);
                        myHolder.mQuoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_bot_right_not_rounded);
                        ((RelativeLayout.LayoutParams)myHolder.mQuoteGray.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, myHolder.mQuoteName.getId());
                    } else {
                        myHolder.mQuoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_bot_corners_rounded);
                        myHolder.mQuoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_rounded);
                        ((RelativeLayout.LayoutParams)myHolder.mQuoteGray.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, myHolder.mQuoteName.getId());
                    }
                } else {
                    myHolder.mQuoteLayout.setVisibility(View.GONE);
                }

                // A DELETED message keeps its row but gets the gray bubble; any other type gets
                // the blue bubble used for the current player.
                if (message.type.equals("DELETED")) {
                    myHolder.mMessageLayout.setBackgroundResource(R.drawable.rectangle_gray_chat_corners_rounded);
                } else {
                    myHolder.mMessageLayout.setBackgroundResource(R.drawable.rectangle_blue_chat_3_corners_rounded);
                }
                break;
            case TYPE_THEM:
                TheirMessageHolder theirHolder = (TheirMessageHolder) holder;

                // Date
                showDate(theirHolder.mDate, position);

                // Data
                if (message.body != null) {
                    // Unlike the other two row types, these rows hide the text view when body is
                    // null. An empty but non-null body still goes through initView.
                    theirHolder.mText.setVisibility(View.VISIBLE);
                    theirHolder.mText.initView(message.body, message.type, message.read, this, message, mLifecycle);
                } else {
                    theirHolder.mText.setVisibility(View.GONE);
                }

                // The cast requires the message layout's parent in holder_their_message to be a
                // RelativeLayout. Only the left margin is changed; top, right and bottom are
                // carried over from the current params.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) theirHolder.mMessageLayout.getLayoutParams();
                // Resolved to pixels for the screen density. dp55 indents a message whose avatar
                // is hidden, and dp10 is used when the avatar sits beside it.
                int marginIfSamePlayer = mActivity.getResources().getDimensionPixelSize(R.dimen.dp55);
                int marginIfDifferentPlayer = mActivity.getResources().getDimensionPixelSize(R.dimen.dp10);

                // 2 cas possible :
                // 1. le joueur suivant est le mm que le joueur actuel ; on affiche alors plus de nom ou d'avatar et on décale le message + tard
                if ((position + 1) < mMessages.size() && mMessages.get(position + 1).author != null) {

                    // message.author is non-null here because getItemViewType already read its
                    // playerID to choose this branch. The comparison is with the next position, so
                    // in a run of consecutive messages by one author only the last one in list
                    // order shows the name and avatar. Example: authors A, A, B at positions 0 to
                    // 2 give position 0 hidden with a 55dp indent, and positions 1 and 2 shown
                    // with 10dp.
                    if (mMessages.get(position + 1).author.playerID == message.author.playerID) {
                        theirHolder.mAvatar.setVisibility(View.GONE);
                        theirHolder.mName.setVisibility(View.GONE);

                        lp.setMargins(marginIfSamePlayer, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                        theirHolder.mMessageLayout.setLayoutParams(lp);
                    }
                    // 2. Le joueur suivant est different du joueur actuel (ou il n'y a pas de joueur suivant) ; on affiche alors le nom et l'avatar
                    else {
                        theirHolder.mName.setVisibility(View.VISIBLE);
                        theirHolder.mName.setText(message.author.pseudo);

                        theirHolder.mAvatar.setPlayerAvatar(message.author, message.author.connected, false);
                        theirHolder.mAvatar.setVisibility(View.VISIBLE);

                        lp.setMargins(marginIfDifferentPlayer, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                        theirHolder.mMessageLayout.setLayoutParams(lp);
                    }
                } else {
                    // Reached for the last message in the list, or when the next message has no
                    // author; both cases show the name and avatar.
                    theirHolder.mName.setText(message.author.pseudo);
                    theirHolder.mName.setVisibility(View.VISIBLE);

                    theirHolder.mAvatar.setPlayerAvatar(message.author, message.author.connected, false);
                    theirHolder.mAvatar.setVisibility(View.VISIBLE);

                    lp.setMargins(marginIfDifferentPlayer, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                    theirHolder.mMessageLayout.setLayoutParams(lp);
                }

                // Same image handling as in the current player's rows.
                if (message.mediaID != null && !message.mediaID.isEmpty()) {
                    theirHolder.mImage.setOnClickListener(view -> mListener.onImageClick(message.mediaID));
                    String imageUrl = MediaManager.get().url().transformation(new Transformation().width(600)).generate(message.mediaID);
                    Glide.with(mActivity).load(imageUrl).into(theirHolder.mImage);
                    theirHolder.mImage.setVisibility(View.VISIBLE);
                } else {
                    theirHolder.mImage.setVisibility(View.GONE);
                }

                // On long click listener
                theirHolder.itemView.setOnLongClickListener(v -> {
                    if (mListener != null && message.body != null && !message.body.isEmpty() && !message.type.equals("DELETED")) {
                        mListener.onMessageClick(theirHolder.mText, message);
                    }
                    return true;
                });
                // The row, the text and the quoted text all carry the same guarded long press, and
                // each passes mText as the view.
                theirHolder.mText.setOnLongClickListener(v -> {
                    if (mListener != null && message.body != null && !message.body.isEmpty() && !message.type.equals("DELETED")) {
                        mListener.onMessageClick(theirHolder.mText, message);
                    }
                    return true;
                });
                theirHolder.mQuoteText.setOnLongClickListener(v -> {
                    if (mListener != null && message.body != null && !message.body.isEmpty() && !message.type.equals("DELETED")) {
                        mListener.onMessageClick(theirHolder.mText, message);
                    }
                    return true;
                });

                // reply
                if (message.quotedMessage != null) {
                    if (message.quotedMessage.author != null) {
                        theirHolder.mQuoteName.setText(message.quotedMessage.author.pseudo);
                        theirHolder.mQuoteName.setVisibility(View.VISIBLE);
                    } else {
                        theirHolder.mQuoteName.setVisibility(View.GONE);
                    }

                    // The quoted body follows the same HTML-or-player rule as in the current
                    // player's rows.
                    String theirQuotedBody = message.quotedMessage.body == null ? "" : message.quotedMessage.body;
                    if (theirQuotedBody.contains("<a href")) {
                        theirHolder.mQuoteText.setText(HtmlCompat.fromHtml(theirQuotedBody, HtmlCompat.FROM_HTML_MODE_LEGACY));
                        theirHolder.mQuoteText.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        UtilsKT.Companion.setTextAndOpenLinkInYoutubePlayer(mActivity, theirQuotedBody, theirHolder.mQuoteText, false);
                    }

                    theirHolder.mQuoteLayout.setVisibility(View.VISIBLE);
                    if (message.quotedMessage.author == null) {
                        theirHolder.mQuoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat);
                        theirHolder.mQuoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat);
                        ((RelativeLayout.LayoutParams)theirHolder.mQuoteGray.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, theirHolder.mQuoteText.getId());
                    } else if (message.quotedMessage.author.playerID == CurrentSession.getPlayerInfo().playerID) { // player is me
                        theirHolder.mQuoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_corners_rounded);
                        theirHolder.mQuoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_bot_right_not_rounded);
                        ((RelativeLayout.LayoutParams)theirHolder.mQuoteGray.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, theirHolder.mQuoteName.getId());
                    } else {
                        theirHolder.mQuoteGray.setBackgroundResource(R.drawable.rectangle_gray_chat_left_bot_corners_rounded);
                        theirHolder.mQuoteLayout.setBackgroundResource(R.drawable.rectangle_lightgray_chat_corners_rounded);
                        ((RelativeLayout.LayoutParams)theirHolder.mQuoteGray.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, theirHolder.mQuoteName.getId());
                    }
                } else {
                    theirHolder.mQuoteLayout.setVisibility(View.GONE);
                }

                // Other players' messages that are not deleted use the white bubble instead of the
                // blue one.
                if (message.type.equals("DELETED")) {
                    theirHolder.mMessageLayout.setBackgroundResource(R.drawable.rectangle_gray_chat_corners_rounded);
                } else {
                    theirHolder.mMessageLayout.setBackgroundResource(R.drawable.rectangle_white_chat_3_corners_rounded);
                }

                // Reports the author's playerID. A GONE avatar takes no touches, so only rows that
                // show the avatar can trigger this.
                theirHolder.mAvatar.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onAvatarClick(message.author.playerID);
                    }
                });
                break;
        }
    }

    /**
     * Looks up the current player's row views once, when the holder is created, so each bind
     * reuses them without calling findViewById.
     */
    class MyMessageHolder extends RecyclerView.ViewHolder {
        View mView;

        TextView mDate;
        LinearLayout mMessageLayout;
        MessageView mText;
        ImageView mImage;

        View mQuoteLayout;
        View mQuoteGray;
        TextView mQuoteName;
        TextView mQuoteText;

        public MyMessageHolder(View itemView) {
            super(itemView);

            mView = itemView;
            mDate = (TextView) mView.findViewById(R.id.holder_my_message_date);
            mMessageLayout = (LinearLayout) mView.findViewById(R.id.holder_my_message_layout);
            mText = (MessageView) mView.findViewById(R.id.holder_my_message_text);
            mImage = (ImageView) mView.findViewById(R.id.holder_my_message_image);

            mQuoteLayout = mView.findViewById(R.id.holder_my_message_quote_layout);
            mQuoteGray = mView.findViewById(R.id.holder_my_message_quote_gray);
            mQuoteName = (TextView) mView.findViewById(R.id.holder_my_message_quote_name);
            mQuoteText = (TextView) mView.findViewById(R.id.holder_my_message_quote_text);
        }
    }

    /**
     * Caches the other-player row views, adding the name label and avatar that onBindViewHolder
     * shows or hides depending on the author of the next message.
     */
    class TheirMessageHolder extends RecyclerView.ViewHolder {
        View mView;

        TextView mDate;
        LinearLayout mMessageLayout;
        MessageView mText;
        TextView mName;
        ImageView mImage;
        AvatarView mAvatar;

        View mQuoteLayout;
        View mQuoteGray;
        TextView mQuoteName;
        TextView mQuoteText;

        public TheirMessageHolder(View itemView) {
            super(itemView);

            mView = itemView;
            mDate = mView.findViewById(R.id.holder_their_message_date);
            mMessageLayout = mView.findViewById(R.id.holder_their_message_layout);
            mText = mView.findViewById(R.id.holder_their_message_text);
            mName = mView.findViewById(R.id.holder_their_message_name);
            mImage = mView.findViewById(R.id.holder_their_message_image);
            mAvatar = mView.findViewById(R.id.holder_their_message_avatar);

            mQuoteLayout = mView.findViewById(R.id.holder_their_message_quote_layout);
            mQuoteGray = mView.findViewById(R.id.holder_their_message_quote_gray);
            mQuoteName = (TextView) mView.findViewById(R.id.holder_their_message_quote_name);
            mQuoteText = (TextView) mView.findViewById(R.id.holder_their_message_quote_text);
        }
    }

    /**
     * System rows carry only a date header and the message text.
     */
    class SystemMessageHolder extends RecyclerView.ViewHolder {
        View mView;

        TextView mDate;
        MessageView mText;

        public SystemMessageHolder(View itemView) {
            super(itemView);

            mView = itemView;
            mDate = (TextView) mView.findViewById(R.id.holder_system_message_date);
            mText = (MessageView) mView.findViewById(R.id.holder_system_message_text);
        }
    }

    /**
     * First hides the header, because the TextView may come from a recycled row that showed a
     * date. Position 0 always shows the date from formatDateMessageChatroom. Any later row shows
     * the label that isThereMoreThanTenMinutes returns for the previous and current dates, and
     * only when that label is non-null.
     */
    private void showDate(TextView date, int position) {
        long cDate = mMessages.get(position).date;
        date.setVisibility(View.GONE);
        if (position > 0) {
            long pDate = mMessages.get(position - 1).date;
            String dateFormat = Utils.isThereMoreThanTenMinutes(mActivity, pDate, cDate);
            if (dateFormat != null) {
                date.setVisibility(View.VISIBLE);
                date.setText(dateFormat);
            }
        } else {
            date.setVisibility(View.VISIBLE);
            date.setText(Utils.formatDateMessageChatroom(mActivity, cDate, true));
        }
    }

    /**
     * onImageClick gets a mediaID, onVideoClick a video ID relayed from MessageView,
     * onMessageClick the anchor view and message of a long press, and onAvatarClick an author's
     * playerID.
     */
    public interface OnMessageClickListener {
        void onImageClick(String imageID);
        void onVideoClick(String videoID);
        void onMessageClick(View view, ChatMessage message);
        void onAvatarClick(long playerID);
    }

    @Override
    public int getItemViewType(int position) {
        String type = mMessages.get(position).type;
        switch (type) {
            case "DELETED":
            case "PLAYER":
                if (mMessages.get(position).author.playerID == MY_ID) {
                    return TYPE_ME;
                }
                return TYPE_THEM;
            default:
                return TYPE_SYSTEM;
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * Both callbacks arrive from a MessageView that received this adapter as its listener in
     * initView, and both are passed straight on to mListener.
     */
    @Override
    public void playVideo(String videoID) {
        mListener.onVideoClick(videoID);
    }

    @Override
    public void onLongClick(View v, ChatMessage message) {
        mListener.onMessageClick(v, message);
    }

}
