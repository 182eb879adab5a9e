/*
 * Wraps the equipes_rejoindre_equipe layout in an object that holds its root and eighteen child
 * views. Both inflate overloads build the tree from the layout resource and pass its root to bind.
 * bind looks up every child by id and only then calls the private constructor, so a caller that
 * already holds an inflated tree can call bind directly and gets the same checks. A finished
 * instance keeps no state besides these final references, and none of them is null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * every instance has passed all its lookups.
 */
public final class EquipesRejoindreEquipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are set once in the constructor and keep pointing at the views found at bind
   * time, even if the tree is changed later.
   */
  @NonNull
  public final LinearLayout equipesHeaderContent;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final SwipyRefreshLayout equipesListerSwipyRefreshLayout;

  @NonNull
  public final NexaXBold equipesNbTeams;

  @NonNull
  public final NexaRegular equipesRejoindreEmptyList;

  @NonNull
  public final ImageView equipesRejoindreFiltrePaysDrapeau;

  @NonNull
  public final LinearLayoutButton equipesRejoindreFiltrePaysLayout;

  @NonNull
  public final LinearLayout equipesRejoindreFiltrePaysMainLayout;

  @NonNull
  public final NexaXBold equipesRejoindreFiltrePaysText;

  @NonNull
  public final ImageView equipesRejoindreInterclubBg;

  @NonNull
  public final ImageView equipesRejoindreInterclubGradient;

  @NonNull
  public final RelativeLayout equipesRejoindreInterclubMainHeaderContent;

  @NonNull
  public final NexaXBold equipesRejoindreInterclubTotal;

  @NonNull
  public final ListView equipesRejoindreListview;

  @NonNull
  public final RelativeLayout equipesRejoindreMainHeaderContent;

  @NonNull
  public final EditText equipesRejoindreRechercheParNom;

  @NonNull
  public final NexaRegular equipesRejoindreTitre;

  @NonNull
  public final NexaRegularButton help;

  /**
   * Only stores its arguments, since the null checks run earlier in bind. Several parameters share
   * a type (four ImageView, three NexaXBold), so swapping two of them in the call from bind would
   * still compile but point fields at the wrong views.
   */
  private EquipesRejoindreEquipeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout equipesHeaderContent, @NonNull ImageView equipesImageBg,
      @NonNull SwipyRefreshLayout equipesListerSwipyRefreshLayout,
      @NonNull NexaXBold equipesNbTeams, @NonNull NexaRegular equipesRejoindreEmptyList,
      @NonNull ImageView equipesRejoindreFiltrePaysDrapeau,
      @NonNull LinearLayoutButton equipesRejoindreFiltrePaysLayout,
      @NonNull LinearLayout equipesRejoindreFiltrePaysMainLayout,
      @NonNull NexaXBold equipesRejoindreFiltrePaysText,
      @NonNull ImageView equipesRejoindreInterclubBg,
      @NonNull ImageView equipesRejoindreInterclubGradient,
      @NonNull RelativeLayout equipesRejoindreInterclubMainHeaderContent,
      @NonNull NexaXBold equipesRejoindreInterclubTotal, @NonNull ListView equipesRejoindreListview,
      @NonNull RelativeLayout equipesRejoindreMainHeaderContent,
      @NonNull EditText equipesRejoindreRechercheParNom, @NonNull NexaRegular equipesRejoindreTitre,
      @NonNull NexaRegularButton help) {
    this.rootView = rootView;
    this.equipesHeaderContent = equipesHeaderContent;
    this.equipesImageBg = equipesImageBg;
    this.equipesListerSwipyRefreshLayout = equipesListerSwipyRefreshLayout;
    this.equipesNbTeams = equipesNbTeams;
    this.equipesRejoindreEmptyList = equipesRejoindreEmptyList;
    this.equipesRejoindreFiltrePaysDrapeau = equipesRejoindreFiltrePaysDrapeau;
    this.equipesRejoindreFiltrePaysLayout = equipesRejoindreFiltrePaysLayout;
    this.equipesRejoindreFiltrePaysMainLayout = equipesRejoindreFiltrePaysMainLayout;
    this.equipesRejoindreFiltrePaysText = equipesRejoindreFiltrePaysText;
    this.equipesRejoindreInterclubBg = equipesRejoindreInterclubBg;
    this.equipesRejoindreInterclubGradient = equipesRejoindreInterclubGradient;
    this.equipesRejoindreInterclubMainHeaderContent = equipesRejoindreInterclubMainHeaderContent;
    this.equipesRejoindreInterclubTotal = equipesRejoindreInterclubTotal;
    this.equipesRejoindreListview = equipesRejoindreListview;
    this.equipesRejoindreMainHeaderContent = equipesRejoindreMainHeaderContent;
    this.equipesRejoindreRechercheParNom = equipesRejoindreRechercheParNom;
    this.equipesRejoindreTitre = equipesRejoindreTitre;
    this.help = help;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent until
   * it is added somewhere.
   */
  @NonNull
  public static EquipesRejoindreEquipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRejoindreEquipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built for that parent type. attachToRoot
    // stays false so inflate returns the layout's own root rather than the parent, which bind
    // would otherwise search. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.equipes_rejoindre_equipe, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if all eighteen ids are found below rootView and rootView is a LinearLayout;
   * otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static EquipesRejoindreEquipeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor while id still holds the failing id.
    missingId: {
      id = R.id.equipes_header_content;
      // findChildViewById returns null when rootView is not a ViewGroup, and it searches the
      // children and their descendants but not rootView itself. When ids repeat it takes the match
      // under the earliest child. It casts to the declared type, so a view of another class with
      // this id throws ClassCastException.
      LinearLayout equipesHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (equipesHeaderContent == null) {
        break missingId;
      }

      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      id = R.id.equipes_lister_swipy_refresh_layout;
      SwipyRefreshLayout equipesListerSwipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesListerSwipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.equipes_nb_teams;
      NexaXBold equipesNbTeams = ViewBindings.findChildViewById(rootView, id);
      if (equipesNbTeams == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_empty_list;
      NexaRegular equipesRejoindreEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreEmptyList == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_filtre_pays_drapeau;
      ImageView equipesRejoindreFiltrePaysDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreFiltrePaysDrapeau == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_filtre_pays_layout;
      LinearLayoutButton equipesRejoindreFiltrePaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreFiltrePaysLayout == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_filtre_pays_main_layout;
      LinearLayout equipesRejoindreFiltrePaysMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreFiltrePaysMainLayout == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_filtre_pays_text;
      NexaXBold equipesRejoindreFiltrePaysText = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreFiltrePaysText == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_interclub_bg;
      ImageView equipesRejoindreInterclubBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreInterclubBg == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_interclub_gradient;
      ImageView equipesRejoindreInterclubGradient = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreInterclubGradient == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_interclub_main_header_content;
      RelativeLayout equipesRejoindreInterclubMainHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreInterclubMainHeaderContent == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_interclub_total;
      NexaXBold equipesRejoindreInterclubTotal = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreInterclubTotal == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_listview;
      ListView equipesRejoindreListview = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreListview == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_main_header_content;
      RelativeLayout equipesRejoindreMainHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreMainHeaderContent == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_recherche_par_nom;
      EditText equipesRejoindreRechercheParNom = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreRechercheParNom == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_titre;
      NexaRegular equipesRejoindreTitre = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreTitre == null) {
        break missingId;
      }

      // The order of these blocks decides which id is reported: a tree missing both
      // equipes_nb_teams and help reports only equipes_nb_teams, since that lookup comes first.
      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing view is reported before a
      // wrong root type.
      return new EquipesRejoindreEquipeBinding((LinearLayout) rootView, equipesHeaderContent,
          equipesImageBg, equipesListerSwipyRefreshLayout, equipesNbTeams,
          equipesRejoindreEmptyList, equipesRejoindreFiltrePaysDrapeau,
          equipesRejoindreFiltrePaysLayout, equipesRejoindreFiltrePaysMainLayout,
          equipesRejoindreFiltrePaysText, equipesRejoindreInterclubBg,
          equipesRejoindreInterclubGradient, equipesRejoindreInterclubMainHeaderContent,
          equipesRejoindreInterclubTotal, equipesRejoindreListview,
          equipesRejoindreMainHeaderContent, equipesRejoindreRechercheParNom, equipesRejoindreTitre,
          help);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/equipes_nb_teams in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so the message names the
    // view rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
