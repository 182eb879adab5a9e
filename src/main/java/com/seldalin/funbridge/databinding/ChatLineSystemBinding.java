/*
 * Wraps the chat_line_system layout, whose root is a LinearLayout, with typed references to its
 * body, date and icon views. inflate builds the layout and passes its root to bind. bind looks up
 * the three children in turn and throws NullPointerException naming the first id it cannot find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ChatLineSystemBinding implements ViewBinding {
  /**
   * The root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageView chatLineBody;

  @NonNull
  public final NexaRegular chatLineDate;

  @NonNull
  public final AppCompatImageView chatLineIcon;

  private ChatLineSystemBinding(@NonNull LinearLayout rootView, @NonNull MessageView chatLineBody,
      @NonNull NexaRegular chatLineDate, @NonNull AppCompatImageView chatLineIcon) {
    this.rootView = rootView;
    this.chatLineBody = chatLineBody;
    this.chatLineDate = chatLineDate;
    this.chatLineIcon = chatLineIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLineSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. The parent is
   * also passed to inflate without attaching, so the root gets layout params for that parent type.
   */
  @NonNull
  public static ChatLineSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_line_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up body, then date, then icon. The root must be a LinearLayout, or the cast at the
   * return throws ClassCastException.
   */
  @NonNull
  public static ChatLineSystemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reaches the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.chat_line_body;
      MessageView chatLineBody = ViewBindings.findChildViewById(rootView, id);
      if (chatLineBody == null) {
        break missingId;
      }

      id = R.id.chat_line_date;
      NexaRegular chatLineDate = ViewBindings.findChildViewById(rootView, id);
      if (chatLineDate == null) {
        break missingId;
      }

      id = R.id.chat_line_icon;
      AppCompatImageView chatLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatLineIcon == null) {
        break missingId;
      }

      return new ChatLineSystemBinding((LinearLayout) rootView, chatLineBody, chatLineDate,
          chatLineIcon);
    }
    // Because id holds the id of the lookup that broke out, the message names that view, for
    // example the icon when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
