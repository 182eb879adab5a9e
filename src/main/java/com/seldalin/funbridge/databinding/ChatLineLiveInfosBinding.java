/*
 * Binds the chat_line_live_infos layout: a LinearLayout row with a MessageView body, a NexaRegular
 * date and an icon image. inflate builds the row from the layout and hands it to bind, which
 * resolves the three children by id in that order and wraps them with the root. The first missing
 * child stops binding with an exception that names its resource.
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

public final class ChatLineLiveInfosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageView chatLineBody;

  @NonNull
  public final NexaRegular chatLineDate;

  @NonNull
  public final AppCompatImageView chatLineIcon;

  private ChatLineLiveInfosBinding(@NonNull LinearLayout rootView,
      @NonNull MessageView chatLineBody, @NonNull NexaRegular chatLineDate,
      @NonNull AppCompatImageView chatLineIcon) {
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
  public static ChatLineLiveInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLineLiveInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent without attaching to it. The addView below does the
    // attaching, so that branch relies on parent being non-null.
    View root = inflater.inflate(R.layout.chat_line_live_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLineLiveInfosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so the code after the block always reports the view
    // just missed, such as chat_line_icon when only the icon is absent.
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

      return new ChatLineLiveInfosBinding((LinearLayout) rootView, chatLineBody, chatLineDate,
          chatLineIcon);
    }
    // The name is read from the root's own Resources, so the message shows the id's resource name
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
