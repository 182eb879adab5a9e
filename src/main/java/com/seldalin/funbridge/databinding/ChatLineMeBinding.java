/*
 * Binds the chat_line_me layout: a ConstraintLayout row with a see-game button, a message body, a
 * date, a message image, a pin image and a quote group. The quote group is made of its own
 * ConstraintLayout, a plain view and two bold texts. inflate creates the row and passes it to
 * bind, which checks all ten children by id in declaration order and only then builds the holder.
 * Each field is looked up directly from the row root, so every field points into the same tree
 * that getRoot returns.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ChatLineMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageViewButton btnSeeGame;

  @NonNull
  public final MessageView chatLineBody;

  @NonNull
  public final NexaBold chatLineDate;

  @NonNull
  public final ImageView chatLineMessageImage;

  /**
   * chatLineMessageLayout and chatLineMessageQuoteLayout are ConstraintLayouts found by id inside
   * the row, separate from the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout chatLineMessageLayout;

  @NonNull
  public final View chatLineMessageQuoteGray;

  @NonNull
  public final ConstraintLayout chatLineMessageQuoteLayout;

  @NonNull
  public final NexaBold chatLineMessageQuoteName;

  @NonNull
  public final NexaBold chatLineMessageQuoteText;

  @NonNull
  public final ImageView chatLinePinned;

  /**
   * Private, and called only from bind after every lookup has succeeded, so none of the eleven
   * arguments is null.
   */
  private ChatLineMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageViewButton btnSeeGame, @NonNull MessageView chatLineBody,
      @NonNull NexaBold chatLineDate, @NonNull ImageView chatLineMessageImage,
      @NonNull ConstraintLayout chatLineMessageLayout, @NonNull View chatLineMessageQuoteGray,
      @NonNull ConstraintLayout chatLineMessageQuoteLayout,
      @NonNull NexaBold chatLineMessageQuoteName, @NonNull NexaBold chatLineMessageQuoteText,
      @NonNull ImageView chatLinePinned) {
    this.rootView = rootView;
    this.btnSeeGame = btnSeeGame;
    this.chatLineBody = chatLineBody;
    this.chatLineDate = chatLineDate;
    this.chatLineMessageImage = chatLineMessageImage;
    this.chatLineMessageLayout = chatLineMessageLayout;
    this.chatLineMessageQuoteGray = chatLineMessageQuoteGray;
    this.chatLineMessageQuoteLayout = chatLineMessageQuoteLayout;
    this.chatLineMessageQuoteName = chatLineMessageQuoteName;
    this.chatLineMessageQuoteText = chatLineMessageQuoteText;
    this.chatLinePinned = chatLinePinned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLineMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLineMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters during inflation. Attachment is the separate
    // addView step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_line_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLineMeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Ten lookups share one exit, and each sets id first. If chat_line_message_image and
    // chat_line_pinned are both missing, the message names chat_line_message_image, the earlier of
    // the two.
    missingId: {
      id = R.id.btn_see_game;
      ImageViewButton btnSeeGame = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeGame == null) {
        break missingId;
      }

      id = R.id.chat_line_body;
      MessageView chatLineBody = ViewBindings.findChildViewById(rootView, id);
      if (chatLineBody == null) {
        break missingId;
      }

      id = R.id.chat_line_date;
      NexaBold chatLineDate = ViewBindings.findChildViewById(rootView, id);
      if (chatLineDate == null) {
        break missingId;
      }

      id = R.id.chat_line_message_image;
      ImageView chatLineMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (chatLineMessageImage == null) {
        break missingId;
      }

      id = R.id.chat_line_message_layout;
      ConstraintLayout chatLineMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLineMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_line_message_quote_gray;
      // Fetched as a plain View, so a view of any class under this id passes the check.
      View chatLineMessageQuoteGray = ViewBindings.findChildViewById(rootView, id);
      if (chatLineMessageQuoteGray == null) {
        break missingId;
      }

      id = R.id.chat_line_message_quote_layout;
      ConstraintLayout chatLineMessageQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLineMessageQuoteLayout == null) {
        break missingId;
      }

      id = R.id.chat_line_message_quote_name;
      NexaBold chatLineMessageQuoteName = ViewBindings.findChildViewById(rootView, id);
      if (chatLineMessageQuoteName == null) {
        break missingId;
      }

      id = R.id.chat_line_message_quote_text;
      NexaBold chatLineMessageQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (chatLineMessageQuoteText == null) {
        break missingId;
      }

      id = R.id.chat_line_pinned;
      ImageView chatLinePinned = ViewBindings.findChildViewById(rootView, id);
      if (chatLinePinned == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found. A row with
      // every child present but a root of another class fails with ClassCastException instead of
      // the missing-view message.
      return new ChatLineMeBinding((ConstraintLayout) rootView, btnSeeGame, chatLineBody,
          chatLineDate, chatLineMessageImage, chatLineMessageLayout, chatLineMessageQuoteGray,
          chatLineMessageQuoteLayout, chatLineMessageQuoteName, chatLineMessageQuoteText,
          chatLinePinned);
    }
    // The message is built from the resource name of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
