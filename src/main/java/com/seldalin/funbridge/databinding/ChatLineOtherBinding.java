/*
 * Binds the chat_line_other layout: a LinearLayout row with a MessageView body and a NexaRegular
 * date. inflate builds the row from the layout and delegates to bind, which finds both children by
 * id and wraps them with the root. If either child is absent, bind throws with the resource name
 * of the first one missing.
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

public final class ChatLineOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageView chatLineBody;

  @NonNull
  public final NexaRegular chatLineDate;

  private ChatLineOtherBinding(@NonNull LinearLayout rootView, @NonNull MessageView chatLineBody,
      @NonNull NexaRegular chatLineDate) {
    this.rootView = rootView;
    this.chatLineBody = chatLineBody;
    this.chatLineDate = chatLineDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLineOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLineOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root joins the parent through the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_line_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLineOtherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Only two lookups: a missing chat_line_body is reported even when chat_line_date is also
    // absent, because the block exits at the first null.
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

      // The cast to LinearLayout lets getRoot return that type. A root of another class throws
      // ClassCastException.
      return new ChatLineOtherBinding((LinearLayout) rootView, chatLineBody, chatLineDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
