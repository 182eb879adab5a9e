/*
 * Binds the chat_pinned_bottom_sheet layout: a ConstraintLayout root holding two ImageViews, a
 * RecyclerView and a NexaBold view. bind finds the four children by id, then reuses the root
 * itself as pinnedBottomSheet, so that field and getRoot return the same object. Instances come
 * only through inflate or bind, and a missing child ends in a NullPointerException naming its id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ChatPinnedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatPinnedArrowIv;

  @NonNull
  public final ImageView chatPinnedIv;

  @NonNull
  public final RecyclerView chatPinnedRv;

  @NonNull
  public final NexaBold chatPinnedTv;

  /**
   * Same reference as rootView: bind takes it from the root, not from a child lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout pinnedBottomSheet;

  private ChatPinnedBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatPinnedArrowIv, @NonNull ImageView chatPinnedIv,
      @NonNull RecyclerView chatPinnedRv, @NonNull NexaBold chatPinnedTv,
      @NonNull ConstraintLayout pinnedBottomSheet) {
    this.rootView = rootView;
    this.chatPinnedArrowIv = chatPinnedArrowIv;
    this.chatPinnedIv = chatPinnedIv;
    this.chatPinnedRv = chatPinnedRv;
    this.chatPinnedTv = chatPinnedTv;
    this.pinnedBottomSheet = pinnedBottomSheet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPinnedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives the inflater its layout params while attach stays false. The root is added by
   * hand only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ChatPinnedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_pinned_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs four id lookups in order, and the first miss breaks to the throw. pinnedBottomSheet needs
   * no lookup.
   */
  @NonNull
  public static ChatPinnedBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_pinned_arrow_iv;
      ImageView chatPinnedArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (chatPinnedArrowIv == null) {
        break missingId;
      }

      id = R.id.chat_pinned_iv;
      ImageView chatPinnedIv = ViewBindings.findChildViewById(rootView, id);
      if (chatPinnedIv == null) {
        break missingId;
      }

      id = R.id.chat_pinned_rv;
      RecyclerView chatPinnedRv = ViewBindings.findChildViewById(rootView, id);
      if (chatPinnedRv == null) {
        break missingId;
      }

      id = R.id.chat_pinned_tv;
      NexaBold chatPinnedTv = ViewBindings.findChildViewById(rootView, id);
      if (chatPinnedTv == null) {
        break missingId;
      }

      // This cast, and the one in the return below, throw ClassCastException if the root is not a
      // ConstraintLayout. It runs after all lookups, so a missing child is reported first.
      ConstraintLayout pinnedBottomSheet = (ConstraintLayout) rootView;

      return new ChatPinnedBottomSheetBinding((ConstraintLayout) rootView, chatPinnedArrowIv,
          chatPinnedIv, chatPinnedRv, chatPinnedTv, pinnedBottomSheet);
    }
    // id still holds the id of the failed lookup, so the message names that view, for example
    // chat_pinned_rv when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
