/*
 * Wraps a layout whose root is a LinearLayout and keeps direct references to seven views inside
 * it, so callers avoid repeated id lookups. Both inflate methods build the view tree and hand it
 * to bind. bind looks up each view by id in a fixed order and either returns a fully populated
 * instance or throws when any view is absent. Every field is set once in the private constructor
 * and never changes, so one instance describes one inflated tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class EquipesTeamInvitationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final LinearLayout equipesTeamInvitationsListInvitsEnvoyees;

  @NonNull
  public final NexaRegular equipesTeamInvitationsListInvitsEnvoyeesEmpty;

  @NonNull
  public final LinearLayout equipesTeamInvitationsListInvitsRecues;

  @NonNull
  public final NexaRegular equipesTeamInvitationsListInvitsRecuesEmpty;

  @NonNull
  public final NexaRegularButton help;

  @NonNull
  public final NexaXBold robotoMedium;

  /**
   * Only bind calls this, and only after all seven lookups have succeeded, so no field can be null
   * once an instance exists.
   */
  private EquipesTeamInvitationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView equipesImageBg, @NonNull LinearLayout equipesTeamInvitationsListInvitsEnvoyees,
      @NonNull NexaRegular equipesTeamInvitationsListInvitsEnvoyeesEmpty,
      @NonNull LinearLayout equipesTeamInvitationsListInvitsRecues,
      @NonNull NexaRegular equipesTeamInvitationsListInvitsRecuesEmpty,
      @NonNull NexaRegularButton help, @NonNull NexaXBold robotoMedium) {
    this.rootView = rootView;
    this.equipesImageBg = equipesImageBg;
    this.equipesTeamInvitationsListInvitsEnvoyees = equipesTeamInvitationsListInvitsEnvoyees;
    this.equipesTeamInvitationsListInvitsEnvoyeesEmpty = equipesTeamInvitationsListInvitsEnvoyeesEmpty;
    this.equipesTeamInvitationsListInvitsRecues = equipesTeamInvitationsListInvitsRecues;
    this.equipesTeamInvitationsListInvitsRecuesEmpty = equipesTeamInvitationsListInvitsRecuesEmpty;
    this.help = help;
    this.robotoMedium = robotoMedium;
  }

  /**
   * Declares LinearLayout instead of View, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesTeamInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no ViewGroup from which to build layout params for the
    // root's XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesTeamInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because attaching during inflation would make the inflater
    // return the parent rather than the new root. The parent is passed only so the root gets
    // matching layout params; attaching happens below. With attachToParent true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.equipes_team_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesTeamInvitationsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set.
    int id;
    // Lookups run in declaration order, so when several views are missing, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitations_list_invits_envoyees;
      LinearLayout equipesTeamInvitationsListInvitsEnvoyees = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationsListInvitsEnvoyees == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitations_list_invits_envoyees_empty;
      NexaRegular equipesTeamInvitationsListInvitsEnvoyeesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationsListInvitsEnvoyeesEmpty == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitations_list_invits_recues;
      LinearLayout equipesTeamInvitationsListInvitsRecues = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationsListInvitsRecues == null) {
        break missingId;
      }

      id = R.id.equipes_team_invitations_list_invits_recues_empty;
      NexaRegular equipesTeamInvitationsListInvitsRecuesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (equipesTeamInvitationsListInvitsRecuesEmpty == null) {
        break missingId;
      }

      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.robotoMedium;
      NexaXBold robotoMedium = ViewBindings.findChildViewById(rootView, id);
      if (robotoMedium == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new EquipesTeamInvitationsBinding((LinearLayout) rootView, equipesImageBg,
          equipesTeamInvitationsListInvitsEnvoyees, equipesTeamInvitationsListInvitsEnvoyeesEmpty,
          equipesTeamInvitationsListInvitsRecues, equipesTeamInvitationsListInvitsRecuesEmpty,
          help, robotoMedium);
    }
    // Converts the failing numeric id into its package:type/name form, so the message points at a
    // named layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
