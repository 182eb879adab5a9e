/*
 * Gives typed, ready-made references to the views of the equipes_mes_invitations layout so callers
 * never look them up again. Both inflate overloads build the view tree from that layout resource
 * and pass its root to bind. bind resolves each required child by ID, in a fixed order, and either
 * returns an immutable holder or throws a NullPointerException that names the first child it could
 * not find. Every field then points into the tree returned by getRoot().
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

/**
 * Every field is final and set only in the private constructor, so an instance always describes
 * exactly the tree that was passed to bind.
 */
public final class EquipesMesInvitationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final LinearLayout equipesMesInvitationsListInvitsEnvoyees;

  @NonNull
  public final NexaRegular equipesMesInvitationsListInvitsEnvoyeesEmpty;

  @NonNull
  public final LinearLayout equipesMesInvitationsListInvitsRecues;

  @NonNull
  public final NexaRegular equipesMesInvitationsListInvitsRecuesEmpty;

  @NonNull
  public final NexaRegularButton help;

  private EquipesMesInvitationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView equipesImageBg,
      @NonNull LinearLayout equipesMesInvitationsListInvitsEnvoyees,
      @NonNull NexaRegular equipesMesInvitationsListInvitsEnvoyeesEmpty,
      @NonNull LinearLayout equipesMesInvitationsListInvitsRecues,
      @NonNull NexaRegular equipesMesInvitationsListInvitsRecuesEmpty,
      @NonNull NexaRegularButton help) {
    this.rootView = rootView;
    this.equipesImageBg = equipesImageBg;
    this.equipesMesInvitationsListInvitsEnvoyees = equipesMesInvitationsListInvitsEnvoyees;
    this.equipesMesInvitationsListInvitsEnvoyeesEmpty = equipesMesInvitationsListInvitsEnvoyeesEmpty;
    this.equipesMesInvitationsListInvitsRecues = equipesMesInvitationsListInvitsRecues;
    this.equipesMesInvitationsListInvitsRecuesEmpty = equipesMesInvitationsListInvitsRecuesEmpty;
    this.help = help;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params derived from a
   * container.
   */
  @NonNull
  public static EquipesMesInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesMesInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false because inflate would otherwise return parent instead of the
    // layout's own root, and bind needs that root; parent is still passed so matching layout
    // params are built.
    View root = inflater.inflate(R.layout.equipes_mes_invitations, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesMesInvitationsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id naming the first view not found; once one lookup fails, the views after it are not
    // checked.
    missingId: {
      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      id = R.id.equipes_mes_invitations_list_invits_envoyees;
      LinearLayout equipesMesInvitationsListInvitsEnvoyees = ViewBindings.findChildViewById(rootView, id);
      if (equipesMesInvitationsListInvitsEnvoyees == null) {
        break missingId;
      }

      id = R.id.equipes_mes_invitations_list_invits_envoyees_empty;
      NexaRegular equipesMesInvitationsListInvitsEnvoyeesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (equipesMesInvitationsListInvitsEnvoyeesEmpty == null) {
        break missingId;
      }

      id = R.id.equipes_mes_invitations_list_invits_recues;
      LinearLayout equipesMesInvitationsListInvitsRecues = ViewBindings.findChildViewById(rootView, id);
      if (equipesMesInvitationsListInvitsRecues == null) {
        break missingId;
      }

      id = R.id.equipes_mes_invitations_list_invits_recues_empty;
      NexaRegular equipesMesInvitationsListInvitsRecuesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (equipesMesInvitationsListInvitsRecuesEmpty == null) {
        break missingId;
      }

      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a tree whose top view is a
      // LinearLayout; any other type raises ClassCastException here.
      return new EquipesMesInvitationsBinding((LinearLayout) rootView, equipesImageBg,
          equipesMesInvitationsListInvitsEnvoyees, equipesMesInvitationsListInvitsEnvoyeesEmpty,
          equipesMesInvitationsListInvitsRecues, equipesMesInvitationsListInvitsRecuesEmpty, help);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, for example one ending in id/help, so the exception message identifies the missing
    // view. The local String may share the label's name because Java keeps labels and variables
    // apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
