/*
 * Wraps the equipes_invitation_line layout, which is inflated once per invitation line, in an
 * object holding its root LinearLayout and nine views. One of those,
 * equipesInvitationLineFullline, is the root itself and not a child. The inflate overloads
 * delegate to bind. bind looks up the eight children by id in a fixed order and takes the full
 * line by casting the root, then builds the instance or throws a NullPointerException naming the
 * first missing id.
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
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class EquipesInvitationLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton equipesInvitationLineAccepter;

  @NonNull
  public final NexaRegular equipesInvitationLineCapitaine;

  @NonNull
  public final LinearLayoutButton equipesInvitationLineClickZone;

  @NonNull
  public final ImageView equipesInvitationLineDrapeau;

  @NonNull
  public final LinearLayout equipesInvitationLineFullline;

  @NonNull
  public final NexaRegular equipesInvitationLineInfosMembres;

  @NonNull
  public final NexaXBold equipesInvitationLineNomEquipe;

  @NonNull
  public final NexaXButton equipesInvitationLineRefuser;

  @NonNull
  public final View equipesInvitationLineSeparateur;

  private EquipesInvitationLineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton equipesInvitationLineAccepter,
      @NonNull NexaRegular equipesInvitationLineCapitaine,
      @NonNull LinearLayoutButton equipesInvitationLineClickZone,
      @NonNull ImageView equipesInvitationLineDrapeau,
      @NonNull LinearLayout equipesInvitationLineFullline,
      @NonNull NexaRegular equipesInvitationLineInfosMembres,
      @NonNull NexaXBold equipesInvitationLineNomEquipe,
      @NonNull NexaXButton equipesInvitationLineRefuser,
      @NonNull View equipesInvitationLineSeparateur) {
    this.rootView = rootView;
    this.equipesInvitationLineAccepter = equipesInvitationLineAccepter;
    this.equipesInvitationLineCapitaine = equipesInvitationLineCapitaine;
    this.equipesInvitationLineClickZone = equipesInvitationLineClickZone;
    this.equipesInvitationLineDrapeau = equipesInvitationLineDrapeau;
    this.equipesInvitationLineFullline = equipesInvitationLineFullline;
    this.equipesInvitationLineInfosMembres = equipesInvitationLineInfosMembres;
    this.equipesInvitationLineNomEquipe = equipesInvitationLineNomEquipe;
    this.equipesInvitationLineRefuser = equipesInvitationLineRefuser;
    this.equipesInvitationLineSeparateur = equipesInvitationLineSeparateur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesInvitationLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller places the returned line into its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesInvitationLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the line layout params from its parent
    // and still returns the line's root, which bind needs to cast.
    View root = inflater.inflate(R.layout.equipes_invitation_line, parent, false);
    // A true flag with a null parent fails, since addView is called on parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesInvitationLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of the block to the throw; the constructor is reached only when
    // all eight children are found.
    missingId: {
      // Accept is checked first, so a view tree lacking every id reports
      // equipes_invitation_line_accepter.
      id = R.id.equipes_invitation_line_accepter;
      NexaXButton equipesInvitationLineAccepter = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineAccepter == null) {
        break missingId;
      }

      id = R.id.equipes_invitation_line_capitaine;
      NexaRegular equipesInvitationLineCapitaine = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineCapitaine == null) {
        break missingId;
      }

      id = R.id.equipes_invitation_line_click_zone;
      LinearLayoutButton equipesInvitationLineClickZone = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineClickZone == null) {
        break missingId;
      }

      id = R.id.equipes_invitation_line_drapeau;
      ImageView equipesInvitationLineDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineDrapeau == null) {
        break missingId;
      }

      // The full line is the root view itself, so it is obtained by casting rootView rather than
      // by a lookup among its descendants, and no id is recorded for it. This cast throws
      // ClassCastException before the remaining lookups if rootView is not a LinearLayout.
      LinearLayout equipesInvitationLineFullline = (LinearLayout) rootView;

      id = R.id.equipes_invitation_line_infos_membres;
      NexaRegular equipesInvitationLineInfosMembres = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineInfosMembres == null) {
        break missingId;
      }

      id = R.id.equipes_invitation_line_nom_equipe;
      NexaXBold equipesInvitationLineNomEquipe = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineNomEquipe == null) {
        break missingId;
      }

      id = R.id.equipes_invitation_line_refuser;
      NexaXButton equipesInvitationLineRefuser = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineRefuser == null) {
        break missingId;
      }

      id = R.id.equipes_invitation_line_separateur;
      // Declared as View, so the separator can be any widget class; only its absence stops the
      // bind.
      View equipesInvitationLineSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesInvitationLineSeparateur == null) {
        break missingId;
      }

      // The same rootView is passed both as the root and, through equipesInvitationLineFullline,
      // as a field, so the instance holds two references to one object.
      return new EquipesInvitationLineBinding((LinearLayout) rootView,
          equipesInvitationLineAccepter, equipesInvitationLineCapitaine,
          equipesInvitationLineClickZone, equipesInvitationLineDrapeau,
          equipesInvitationLineFullline, equipesInvitationLineInfosMembres,
          equipesInvitationLineNomEquipe, equipesInvitationLineRefuser,
          equipesInvitationLineSeparateur);
    }
    // id keeps the value of the failed step, so a missing separator gives a message ending in
    // id/equipes_invitation_line_separateur.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
