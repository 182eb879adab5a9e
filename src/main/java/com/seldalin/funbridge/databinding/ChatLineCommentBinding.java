/*
 * Binds the chat_line_comment layout: a LinearLayout root that holds a MessageView body and two
 * NexaRegular texts for the date and the pseudo. inflate produces the tree and passes it to bind,
 * which finds the three children by id. bind returns a holder only if all three exist; otherwise
 * it throws, naming the first one absent.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ChatLineCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageView chatLineBody;

  @NonNull
  public final NexaRegular chatLineDate;

  @NonNull
  public final NexaRegular chatLinePseudo;

  private ChatLineCommentBinding(@NonNull LinearLayout rootView, @NonNull MessageView chatLineBody,
      @NonNull NexaRegular chatLineDate, @NonNull NexaRegular chatLinePseudo) {
    this.rootView = rootView;
    this.chatLineBody = chatLineBody;
    this.chatLineDate = chatLineDate;
    this.chatLinePseudo = chatLinePseudo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLineCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLineCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters here. The root is attached by the
    // explicit addView, so attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.chat_line_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLineCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Order matters for the report: if chat_line_date and chat_line_pseudo are both missing, the
    // exception names chat_line_date, because the block exits at the first null.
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

      id = R.id.chat_line_pseudo;
      NexaRegular chatLinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (chatLinePseudo == null) {
        break missingId;
      }

      // The cast to LinearLayout lets getRoot return the concrete type. A root of another class
      // throws ClassCastException here.
      return new ChatLineCommentBinding((LinearLayout) rootView, chatLineBody, chatLineDate,
          chatLinePseudo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
