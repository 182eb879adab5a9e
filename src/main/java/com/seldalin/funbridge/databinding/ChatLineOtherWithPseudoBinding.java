/*
 * Holds typed references to the views of the chat_line_other_with_pseudo layout, so callers reach
 * them without repeated id lookups. An instance comes from inflate, which builds the layout and
 * hands its root to bind, or from bind called directly on an existing root. bind looks up the
 * seventeen child views by id in a fixed order and stops at the first one it cannot find. The
 * private constructor sets every field once, and all fields are final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ChatLineOtherWithPseudoBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot, which narrows the return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and each public field below hold a child view found by bind, one per id. bind checks each
   * one for null before the constructor runs, so callers can use them without null checks.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final Guideline avatarGuideline;

  @NonNull
  public final ImageViewButton btnEraseMsg;

  @NonNull
  public final ImageViewButton btnSeeGame;

  @NonNull
  public final MessageView chatLineBody;

  @NonNull
  public final NexaBold chatLineDate;

  @NonNull
  public final ImageView chatLineMessageImage;

  @NonNull
  public final ConstraintLayout chatLineMessageLayout;

  @NonNull
  public final FrameLayout chatLineMessageLayoutContainer;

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

  @NonNull
  public final NexaBold chatLinePseudo;

  @NonNull
  public final View chatLineSeparator;

  @NonNull
  public final NexaBold chatLineShow;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only stores them.
   */
  private ChatLineOtherWithPseudoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull Guideline avatarGuideline,
      @NonNull ImageViewButton btnEraseMsg, @NonNull ImageViewButton btnSeeGame,
      @NonNull MessageView chatLineBody, @NonNull NexaBold chatLineDate,
      @NonNull ImageView chatLineMessageImage, @NonNull ConstraintLayout chatLineMessageLayout,
      @NonNull FrameLayout chatLineMessageLayoutContainer,
      @NonNull View chatLineMessageQuoteGray, @NonNull ConstraintLayout chatLineMessageQuoteLayout,
      @NonNull NexaBold chatLineMessageQuoteName, @NonNull NexaBold chatLineMessageQuoteText,
      @NonNull ImageView chatLinePinned, @NonNull NexaBold chatLinePseudo,
      @NonNull View chatLineSeparator, @NonNull NexaBold chatLineShow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarGuideline = avatarGuideline;
    this.btnEraseMsg = btnEraseMsg;
    this.btnSeeGame = btnSeeGame;
    this.chatLineBody = chatLineBody;
    this.chatLineDate = chatLineDate;
    this.chatLineMessageImage = chatLineMessageImage;
    this.chatLineMessageLayout = chatLineMessageLayout;
    this.chatLineMessageLayoutContainer = chatLineMessageLayoutContainer;
    this.chatLineMessageQuoteGray = chatLineMessageQuoteGray;
    this.chatLineMessageQuoteLayout = chatLineMessageQuoteLayout;
    this.chatLineMessageQuoteName = chatLineMessageQuoteName;
    this.chatLineMessageQuoteText = chatLineMessageQuoteText;
    this.chatLinePinned = chatLinePinned;
    this.chatLinePseudo = chatLinePseudo;
    this.chatLineSeparator = chatLineSeparator;
    this.chatLineShow = chatLineShow;
  }

  /**
   * Returns the same root that was passed to bind; after inflate this is the view built from the
   * layout resource.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no parent to build layout params from, so
   * whatever adds the root later must supply them.
   */
  @NonNull
  public static ChatLineOtherWithPseudoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the parent still supplies layout params for the
   * root. The root is added by hand only when attachToParent is true. A true flag needs a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static ChatLineOtherWithPseudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here because inflate with attach true returns the parent instead of
    // the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.chat_line_other_with_pseudo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when the root holds every required child; otherwise it throws
   * NullPointerException naming the first id not found. The root must be a ConstraintLayout, or
   * the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ChatLineOtherWithPseudoBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it still names the missing view.
    int id;
    // Any break from this labeled block skips the return and falls through to the throw below.
    // Reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order. If both avatar and btn_see_game were absent, the error would
      // name avatar, because it is checked first.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Even this layout-only Guideline is required: if the layout drops it, bind throws at this
      // step.
      id = R.id.avatar_guideline;
      Guideline avatarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (avatarGuideline == null) {
        break missingId;
      }

      id = R.id.btn_erase_msg;
      ImageViewButton btnEraseMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnEraseMsg == null) {
        break missingId;
      }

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

      id = R.id.chat_line_message_layout_container;
      FrameLayout chatLineMessageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatLineMessageLayoutContainer == null) {
        break missingId;
      }

      id = R.id.chat_line_message_quote_gray;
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

      id = R.id.chat_line_pseudo;
      NexaBold chatLinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (chatLinePseudo == null) {
        break missingId;
      }

      id = R.id.chat_line_separator;
      View chatLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (chatLineSeparator == null) {
        break missingId;
      }

      id = R.id.chat_line_show;
      NexaBold chatLineShow = ViewBindings.findChildViewById(rootView, id);
      if (chatLineShow == null) {
        break missingId;
      }

      // The cast relies on the root's type. The constructor receives the root and then the
      // seventeen children in declaration order.
      return new ChatLineOtherWithPseudoBinding((ConstraintLayout) rootView, avatar, avatarGuideline,
          btnEraseMsg, btnSeeGame, chatLineBody, chatLineDate, chatLineMessageImage,
          chatLineMessageLayout, chatLineMessageLayoutContainer, chatLineMessageQuoteGray,
          chatLineMessageQuoteLayout, chatLineMessageQuoteName, chatLineMessageQuoteText,
          chatLinePinned, chatLinePseudo, chatLineSeparator, chatLineShow);
    }
    // getResourceName turns the int id back into its package:type/name text, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
