/*
 * Gives typed access to the ten required child views of the holder_their_message layout, whose
 * root is a RelativeLayout. Inflation through either inflate overload ends in bind, and bind may
 * also be called on a root inflated elsewhere. bind checks the ids one after another in
 * alphabetical order, from holder_their_message_avatar to holder_their_message_text. It either
 * returns a fully populated instance or throws naming the first id it could not find, so no partly
 * filled binding is ever built.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class HolderTheirMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView holderTheirMessageAvatar;

  @NonNull
  public final NexaRegular holderTheirMessageDate;

  @NonNull
  public final ImageView holderTheirMessageImage;

  @NonNull
  public final LinearLayout holderTheirMessageLayout;

  @NonNull
  public final NexaRegular holderTheirMessageName;

  @NonNull
  public final View holderTheirMessageQuoteGray;

  /**
   * Typed as RelativeLayout like the root, so callers get RelativeLayout methods on it without a
   * cast.
   */
  @NonNull
  public final RelativeLayout holderTheirMessageQuoteLayout;

  @NonNull
  public final NexaRegular holderTheirMessageQuoteName;

  @NonNull
  public final NexaRegular holderTheirMessageQuoteText;

  @NonNull
  public final MessageView holderTheirMessageText;

  /**
   * Private so instances come only from bind, after all ten lookups have returned non-null views.
   */
  private HolderTheirMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView holderTheirMessageAvatar, @NonNull NexaRegular holderTheirMessageDate,
      @NonNull ImageView holderTheirMessageImage, @NonNull LinearLayout holderTheirMessageLayout,
      @NonNull NexaRegular holderTheirMessageName, @NonNull View holderTheirMessageQuoteGray,
      @NonNull RelativeLayout holderTheirMessageQuoteLayout,
      @NonNull NexaRegular holderTheirMessageQuoteName,
      @NonNull NexaRegular holderTheirMessageQuoteText,
      @NonNull MessageView holderTheirMessageText) {
    this.rootView = rootView;
    this.holderTheirMessageAvatar = holderTheirMessageAvatar;
    this.holderTheirMessageDate = holderTheirMessageDate;
    this.holderTheirMessageImage = holderTheirMessageImage;
    this.holderTheirMessageLayout = holderTheirMessageLayout;
    this.holderTheirMessageName = holderTheirMessageName;
    this.holderTheirMessageQuoteGray = holderTheirMessageQuoteGray;
    this.holderTheirMessageQuoteLayout = holderTheirMessageQuoteLayout;
    this.holderTheirMessageQuoteName = holderTheirMessageQuoteName;
    this.holderTheirMessageQuoteText = holderTheirMessageQuoteText;
    this.holderTheirMessageText = holderTheirMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderTheirMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderTheirMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's own root instead of the parent; the
    // parent, when given, only supplies layout parameters. Passing true for attachToParent
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.holder_their_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderTheirMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing child.
    // For example, in a layout lacking holder_their_message_quote_layout, the first six lookups
    // succeed, id ends as R.id.holder_their_message_quote_layout, and the last three lookups are
    // skipped.
    missingId: {
      id = R.id.holder_their_message_avatar;
      AvatarView holderTheirMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageAvatar == null) {
        break missingId;
      }

      id = R.id.holder_their_message_date;
      NexaRegular holderTheirMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageDate == null) {
        break missingId;
      }

      id = R.id.holder_their_message_image;
      ImageView holderTheirMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageImage == null) {
        break missingId;
      }

      id = R.id.holder_their_message_layout;
      LinearLayout holderTheirMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageLayout == null) {
        break missingId;
      }

      id = R.id.holder_their_message_name;
      NexaRegular holderTheirMessageName = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageName == null) {
        break missingId;
      }

      id = R.id.holder_their_message_quote_gray;
      View holderTheirMessageQuoteGray = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageQuoteGray == null) {
        break missingId;
      }

      id = R.id.holder_their_message_quote_layout;
      RelativeLayout holderTheirMessageQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageQuoteLayout == null) {
        break missingId;
      }

      id = R.id.holder_their_message_quote_name;
      NexaRegular holderTheirMessageQuoteName = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageQuoteName == null) {
        break missingId;
      }

      id = R.id.holder_their_message_quote_text;
      NexaRegular holderTheirMessageQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageQuoteText == null) {
        break missingId;
      }

      id = R.id.holder_their_message_text;
      // The lookup is generic, so assigning its result to MessageView inserts a cast; a view with
      // this id but of another class fails with ClassCastException rather than giving null.
      MessageView holderTheirMessageText = ViewBindings.findChildViewById(rootView, id);
      if (holderTheirMessageText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class fails this cast.
      return new HolderTheirMessageBinding((RelativeLayout) rootView, holderTheirMessageAvatar,
          holderTheirMessageDate, holderTheirMessageImage, holderTheirMessageLayout,
          holderTheirMessageName, holderTheirMessageQuoteGray, holderTheirMessageQuoteLayout,
          holderTheirMessageQuoteName, holderTheirMessageQuoteText, holderTheirMessageText);
    }
    // getResourceName turns the number into a name like
    // package:id/holder_their_message_quote_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
