/*
 * Wraps the equipes_team_invitation_line_send layout in a binding with its LinearLayout root and
 * four required children. It looks up the same avatar, pseudo and separateur ids as
 * EquipesTeamInvitationLineBinding, but holds a single NexaXButton, annuler, in place of that
 * class's two buttons. inflate feeds the root to bind, and bind builds an instance only when every
 * lookup succeeds.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class EquipesTeamInvitationLineSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton equipesTeamInvitationLineAnnuler;

  @NonNull
  public final AvatarView equipesTeamInvitationLineAvatar;

  @NonNull
  public final NexaRegular equipesTeamInvitationLinePseudo;

  /**
   * A plain View, so any view class with this id binds without a ClassCastException.
   */
  @NonNull
  public final View equipesTeamInvitationLineSeparateur;

  private EquipesTeamInvitationLineSendBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton equipesTeamInvitationLineAnnuler,
      @NonNull AvatarView equipesTeamInvitationLineAvatar,
      @NonNull NexaRegular equipesTeamInvitationLinePseudo, @NonNull View equipesTeamInvitationLineSeparateur) {
    this.rootView = rootView;
    this.equipesTeamInvitationLineAnnuler = equipesTeamInvitationLineAnnuler;
    this.equipesTeamInvitationLineAvatar = equipesTeamInvitationLineAvatar;
    this.equipesTeamInvitationLinePseudo = equipesTeamInvitationLinePseudo;
    this.equipesTeamInvitationLineSeparateur = equipesTeamInvitationLineSeparateur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesTeamInvitationLineSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesTeamInvitationLineSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root rather than the parent, while the
    // parent still sets the root's LayoutParams.
    View root = inflater.inflate(R.layout.equipes_team_invitation_line_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when a child or
   * the root has an unexpected class.
   */
  @NonNull
  public static EquipesTeamInvitationLineSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // annuler is searched first, so a tree missing both it and the avatar view reports annuler.
      // The shared ids, such as equipes_team_invitation_line_avatar, resolve to the same R.id
      // entry as in EquipesTeamInvitationLineBinding.
      id = R.id.equipes_team_invitation_line_annuler;
      NexaXButton equipesTeamInvitationLineAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationLineAnnuler == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitation_line_avatar;
      AvatarView equipesTeamInvitationLineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationLineAvatar == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitation_line_pseudo;
      NexaRegular equipesTeamInvitationLinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationLinePseudo == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitation_line_separateur;
      View equipesTeamInvitationLineSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationLineSeparateur == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, so no field of the new binding is
      // null.
      return new EquipesTeamInvitationLineSendBinding((LinearLayout) rootView,
          equipesTeamInvitationLineAnnuler, equipesTeamInvitationLineAvatar,
          equipesTeamInvitationLinePseudo, equipesTeamInvitationLineSeparateur);
    }
    // getResourceName expands the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
