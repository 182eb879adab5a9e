/*
 * Binds a tournament chatroom row: a LinearLayout root with a RelativeLayout badge, a NexaRegular
 * badge label and a NexaRegular room name. Inflation goes through inflate and ends in bind, which
 * looks up the three children in the order badge, badge_text, chatroom_name. It fails on the first
 * one that is absent, with a NullPointerException naming its resource. The returned binding keeps
 * every view as a final field, so it stays tied to the one inflated view tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class TournamentChatroomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final NexaRegular badgeText;

  @NonNull
  public final NexaRegular chatroomName;

  private TournamentChatroomItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout badge, @NonNull NexaRegular badgeText,
      @NonNull NexaRegular chatroomName) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeText = badgeText;
    this.chatroomName = chatroomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentChatroomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentChatroomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. attachToParent true makes the explicit addView below run,
    // and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.tournament_chatroom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentChatroomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The badge_text view is searched from the root, not from within badge, so it is found
      // wherever it sits in the tree.
      id = R.id.badge;
      RelativeLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_text;
      NexaRegular badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.chatroom_name;
      NexaRegular chatroomName = ViewBindings.findChildViewById(rootView, id);
      if (chatroomName == null) {
        break missingId;
      }

      return new TournamentChatroomItemBinding((LinearLayout) rootView, badge, badgeText,
          chatroomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
