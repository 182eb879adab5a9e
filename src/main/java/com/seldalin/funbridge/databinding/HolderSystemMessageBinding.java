/*
 * Binds the holder_system_message layout, a RelativeLayout root with two children, to typed final
 * fields. inflate builds the layout and passes its root to bind. bind finds the two children in a
 * fixed order and throws an exception with the first missing id's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class HolderSystemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NexaRegular holderSystemMessageDate;

  /**
   * Typed as the project's MessageView, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MessageView holderSystemMessageText;

  private HolderSystemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaRegular holderSystemMessageDate, @NonNull MessageView holderSystemMessageText) {
    this.rootView = rootView;
    this.holderSystemMessageDate = holderSystemMessageDate;
    this.holderSystemMessageText = holderSystemMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_system_message, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSystemMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The date is checked first. If both children are missing, only the date's id is reported.
      id = R.id.holder_system_message_date;
      NexaRegular holderSystemMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (holderSystemMessageDate == null) {
        break missingId;
      }

      id = R.id.holder_system_message_text;
      MessageView holderSystemMessageText = ViewBindings.findChildViewById(rootView, id);
      if (holderSystemMessageText == null) {
        break missingId;
      }

      // Reached only with both children found. The cast requires the layout root to be a
      // RelativeLayout.
      return new HolderSystemMessageBinding((RelativeLayout) rootView, holderSystemMessageDate,
          holderSystemMessageText);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
