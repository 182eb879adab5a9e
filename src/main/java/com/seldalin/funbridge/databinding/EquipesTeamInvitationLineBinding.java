/*
 * Wraps the equipes_team_invitation_line layout, whose root must be a LinearLayout holding five
 * required children: two NexaXButton, an AvatarView, a NexaRegular and a plain View. inflate
 * builds the tree and hands the root to bind. bind looks each child up by id, stops at the first
 * one missing, and builds the binding only once all five are found.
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

/**
 * The private constructor leaves bind as the only source of instances, so every field of a
 * returned binding is non-null.
 */
public final class EquipesTeamInvitationLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton equipesTeamInvitationLineAccepter;

  @NonNull
  public final AvatarView equipesTeamInvitationLineAvatar;

  @NonNull
  public final NexaRegular equipesTeamInvitationLinePseudo;

  @NonNull
  public final NexaXButton equipesTeamInvitationLineRefuser;

  /**
   * Typed as plain View, so bind accepts any view class carrying the separateur id without a cast
   * failure.
   */
  @NonNull
  public final View equipesTeamInvitationLineSeparateur;

  /**
   * Both NexaXButton arguments share a type, so swapping them in the call from bind would compile
   * yet bind each field to the other button.
   */
  private EquipesTeamInvitationLineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton equipesTeamInvitationLineAccepter,
      @NonNull AvatarView equipesTeamInvitationLineAvatar,
      @NonNull NexaRegular equipesTeamInvitationLinePseudo,
      @NonNull NexaXButton equipesTeamInvitationLineRefuser,
      @NonNull View equipesTeamInvitationLineSeparateur) {
    this.rootView = rootView;
    this.equipesTeamInvitationLineAccepter = equipesTeamInvitationLineAccepter;
    this.equipesTeamInvitationLineAvatar = equipesTeamInvitationLineAvatar;
    this.equipesTeamInvitationLinePseudo = equipesTeamInvitationLinePseudo;
    this.equipesTeamInvitationLineRefuser = equipesTeamInvitationLineRefuser;
    this.equipesTeamInvitationLineSeparateur = equipesTeamInvitationLineSeparateur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesTeamInvitationLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesTeamInvitationLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent. Attaching
    // follows by hand, and a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.equipes_team_invitation_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesTeamInvitationLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below, so when several ids are absent only the first one is
    // reported, starting with accepter.
    missingId: {
      id = R.id.equipes_team_invitation_line_accepter;
      NexaXButton equipesTeamInvitationLineAccepter = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationLineAccepter == null) {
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

      id = R.id.equipes_team_invitation_line_refuser;
      NexaXButton equipesTeamInvitationLineRefuser = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationLineRefuser == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitation_line_separateur;
      View equipesTeamInvitationLineSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationLineSeparateur == null) {
        break missingId;
      }

      // rootView is cast only after all five lookups succeed, so a non-LinearLayout root that
      // contains every id fails here with ClassCastException.
      return new EquipesTeamInvitationLineBinding((LinearLayout) rootView,
          equipesTeamInvitationLineAccepter, equipesTeamInvitationLineAvatar,
          equipesTeamInvitationLinePseudo, equipesTeamInvitationLineRefuser,
          equipesTeamInvitationLineSeparateur);
    }
    // id holds the failing lookup; for example, a tree without the avatar view yields a message
    // ending in id/equipes_team_invitation_line_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
