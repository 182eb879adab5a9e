/*
 * Gives typed access to the seven child views of the dialog_fragment_team_tournament_send_request
 * layout and its ConstraintLayout root. Each inflate overload passes the new root to bind. bind
 * finds each view by id and throws on the first one that is absent, so a returned instance always
 * has every field set.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogFragmentTeamTournamentSendRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView sendRequestAvatar;

  @NonNull
  public final NexaBoldButton sendRequestCancelBtn;

  @NonNull
  public final ImageView sendRequestClose;

  @NonNull
  public final NexaBoldButton sendRequestInviteBtn;

  @NonNull
  public final NexaXBold sendRequestPseudo;

  @NonNull
  public final NexaBold sendRequestSubtitle;

  @NonNull
  public final NexaXBold sendRequestTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogFragmentTeamTournamentSendRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView sendRequestAvatar, @NonNull NexaBoldButton sendRequestCancelBtn,
      @NonNull ImageView sendRequestClose, @NonNull NexaBoldButton sendRequestInviteBtn,
      @NonNull NexaXBold sendRequestPseudo, @NonNull NexaBold sendRequestSubtitle,
      @NonNull NexaXBold sendRequestTitle) {
    this.rootView = rootView;
    this.sendRequestAvatar = sendRequestAvatar;
    this.sendRequestCancelBtn = sendRequestCancelBtn;
    this.sendRequestClose = sendRequestClose;
    this.sendRequestInviteBtn = sendRequestInviteBtn;
    this.sendRequestPseudo = sendRequestPseudo;
    this.sendRequestSubtitle = sendRequestSubtitle;
    this.sendRequestTitle = sendRequestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the layout params declared on the root are not
   * applied until it is added to a container.
   */
  @NonNull
  public static DialogFragmentTeamTournamentSendRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTeamTournamentSendRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the return value as the inflated root,
    // not the parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_team_tournament_send_request, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTeamTournamentSendRequestBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labelled block can name the view that
    // was missing.
    int id;
    missingId: {
      // The first lookup in the chain: if send_request_avatar is absent, id stays
      // R.id.send_request_avatar and none of the other six views are searched for.
      id = R.id.send_request_avatar;
      AvatarView sendRequestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestAvatar == null) {
        break missingId;
      }

      id = R.id.send_request_cancel_btn;
      NexaBoldButton sendRequestCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestCancelBtn == null) {
        break missingId;
      }

      id = R.id.send_request_close;
      ImageView sendRequestClose = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestClose == null) {
        break missingId;
      }

      id = R.id.send_request_invite_btn;
      NexaBoldButton sendRequestInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestInviteBtn == null) {
        break missingId;
      }

      id = R.id.send_request_pseudo;
      NexaXBold sendRequestPseudo = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestPseudo == null) {
        break missingId;
      }

      id = R.id.send_request_subtitle;
      NexaBold sendRequestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestSubtitle == null) {
        break missingId;
      }

      id = R.id.send_request_title;
      NexaXBold sendRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestTitle == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogFragmentTeamTournamentSendRequestBinding((ConstraintLayout) rootView,
          sendRequestAvatar, sendRequestCancelBtn, sendRequestClose, sendRequestInviteBtn,
          sendRequestPseudo, sendRequestSubtitle, sendRequestTitle);
    }
    // Converts the failing id into its resource name, so the thrown message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
