/*
 * Inflates or wraps the equipes_home layout and holds its root LinearLayout together with eleven
 * required child views: containers, four LinearLayoutButton entries, a separator, badge views, a
 * count text and a help button. The inflate overloads delegate to bind. bind checks each id under
 * the root in a fixed order, throws on the first one missing, and otherwise passes every found
 * view to the private constructor. Because of that check, every field of an instance refers to a
 * view that existed in the bound tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class EquipesHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout equipesHeaderContent;

  /**
   * A RelativeLayout lookup, so the view at equipes_home_badge_invitations must be a
   * RelativeLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout equipesHomeBadgeInvitations;

  @NonNull
  public final LinearLayoutButton equipesHomeBtnClassement;

  /**
   * Typed as plain View, so the separator at this id may be any widget class.
   */
  @NonNull
  public final View equipesHomeBtnClassementSeparateur;

  @NonNull
  public final LinearLayoutButton equipesHomeBtnCreerEquipe;

  @NonNull
  public final LinearLayoutButton equipesHomeBtnGererMesInvitations;

  @NonNull
  public final LinearLayoutButton equipesHomeBtnRejoindreEquipe;

  @NonNull
  public final NexaRegular equipesHomeTexteBadgeInvitations;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final NexaXBold equipesNbTeams;

  @NonNull
  public final NexaRegularButton help;

  private EquipesHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout equipesHeaderContent,
      @NonNull RelativeLayout equipesHomeBadgeInvitations,
      @NonNull LinearLayoutButton equipesHomeBtnClassement,
      @NonNull View equipesHomeBtnClassementSeparateur,
      @NonNull LinearLayoutButton equipesHomeBtnCreerEquipe,
      @NonNull LinearLayoutButton equipesHomeBtnGererMesInvitations,
      @NonNull LinearLayoutButton equipesHomeBtnRejoindreEquipe,
      @NonNull NexaRegular equipesHomeTexteBadgeInvitations, @NonNull ImageView equipesImageBg,
      @NonNull NexaXBold equipesNbTeams, @NonNull NexaRegularButton help) {
    this.rootView = rootView;
    this.equipesHeaderContent = equipesHeaderContent;
    this.equipesHomeBadgeInvitations = equipesHomeBadgeInvitations;
    this.equipesHomeBtnClassement = equipesHomeBtnClassement;
    this.equipesHomeBtnClassementSeparateur = equipesHomeBtnClassementSeparateur;
    this.equipesHomeBtnCreerEquipe = equipesHomeBtnCreerEquipe;
    this.equipesHomeBtnGererMesInvitations = equipesHomeBtnGererMesInvitations;
    this.equipesHomeBtnRejoindreEquipe = equipesHomeBtnRejoindreEquipe;
    this.equipesHomeTexteBadgeInvitations = equipesHomeTexteBadgeInvitations;
    this.equipesImageBg = equipesImageBg;
    this.equipesNbTeams = equipesNbTeams;
    this.help = help;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater take layout params from
    // parent while still returning the layout root that bind expects.
    View root = inflater.inflate(R.layout.equipes_home, parent, false);
    // parent must be non-null here, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor call and reaches the resource-name lookup
    // and throw below.
    missingId: {
      // The header container is checked first, so if the tree is not this layout at all, the error
      // names equipes_header_content.
      id = R.id.equipes_header_content;
      LinearLayout equipesHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (equipesHeaderContent == null) {
        break missingId;
      }

      id = R.id.equipes_home_badge_invitations;
      RelativeLayout equipesHomeBadgeInvitations = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBadgeInvitations == null) {
        break missingId;
      }

      id = R.id.equipes_home_btn_classement;
      LinearLayoutButton equipesHomeBtnClassement = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBtnClassement == null) {
        break missingId;
      }

      id = R.id.equipes_home_btn_classement_separateur;
      // Unlike the typed lookups, this one cannot fail on class, only on absence.
      View equipesHomeBtnClassementSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBtnClassementSeparateur == null) {
        break missingId;
      }

      id = R.id.equipes_home_btn_creer_equipe;
      LinearLayoutButton equipesHomeBtnCreerEquipe = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBtnCreerEquipe == null) {
        break missingId;
      }

      id = R.id.equipes_home_btn_gerer_mes_invitations;
      // All four LinearLayoutButton lookups rely on the variable type for the cast, so a plain
      // LinearLayout at one of these ids causes a ClassCastException instead of the missing-view
      // error.
      LinearLayoutButton equipesHomeBtnGererMesInvitations = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBtnGererMesInvitations == null) {
        break missingId;
      }

      id = R.id.equipes_home_btn_rejoindre_equipe;
      LinearLayoutButton equipesHomeBtnRejoindreEquipe = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeBtnRejoindreEquipe == null) {
        break missingId;
      }

      id = R.id.equipes_home_texte_badge_invitations;
      NexaRegular equipesHomeTexteBadgeInvitations = ViewBindings.findChildViewById(rootView, id);
      if (equipesHomeTexteBadgeInvitations == null) {
        break missingId;
      }

      // equipes_image_bg and help also occur in the other team layouts. The search is confined to
      // this rootView, so they resolve to this layout's own views.
      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      id = R.id.equipes_nb_teams;
      NexaXBold equipesNbTeams = ViewBindings.findChildViewById(rootView, id);
      if (equipesNbTeams == null) {
        break missingId;
      }

      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root with all children present fails only
      // here, with ClassCastException.
      return new EquipesHomeBinding((LinearLayout) rootView, equipesHeaderContent,
          equipesHomeBadgeInvitations, equipesHomeBtnClassement, equipesHomeBtnClassementSeparateur,
          equipesHomeBtnCreerEquipe, equipesHomeBtnGererMesInvitations,
          equipesHomeBtnRejoindreEquipe, equipesHomeTexteBadgeInvitations, equipesImageBg,
          equipesNbTeams, help);
    }
    // For a missing equipes_nb_teams view, getResourceName yields the package:type/entry form,
    // giving a message ending in id/equipes_nb_teams.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
