/*
 * Gives typed, direct access to the child views of the equipes_rechercher_joueur layout. A binding
 * comes only from bind, called either on an existing view or through the inflate overloads. bind
 * looks up eleven children in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException whose message carries that view's resource name. When all eleven are
 * present, it casts the root to LinearLayout and passes everything to the private constructor.
 * Every field of a returned binding is therefore non-null and final.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * View Binding definition class for {@link R.layout#equipes_rechercher_joueur}.
 */
@SuppressWarnings("NullableProblems")
public final class EquipesRechercherJoueurBinding implements ViewBinding {
  /**
   * The view bind was given, kept under its LinearLayout type so getRoot can return it without
   * another cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, it is set once by the constructor and is never null in a binding
   * from bind, because bind throws before construction if the view is missing.
   */
  @NonNull
  public final ImageView equipesRechercherJoueurFiltrePaysDrapeau;

  @NonNull
  public final LinearLayoutButton equipesRechercherJoueurFiltrePaysLayout;

  @NonNull
  public final NexaXBold equipesRechercherJoueurFiltrePaysText;

  @NonNull
  public final LinearLayout equipesRechercherJoueurFiltrePaysZone;

  @NonNull
  public final NexaRegular equipesRechercherJoueurListEmpty;

  @NonNull
  public final ListView equipesRechercherJoueurListview;

  @NonNull
  public final NexaBold equipesRechercherJoueurRechercheAmis;

  @NonNull
  public final RobotoLightEditText equipesRechercherJoueurRechercheParNom;

  @NonNull
  public final NexaBold equipesRechercherJoueurRechercheTous;

  /**
   * Bound from R.id.help; the field name is taken from the id as it stands.
   */
  @NonNull
  public final NexaRegularButton help;

  /**
   * Bound from R.id.robotoLight3; like help, it is named after its id, not its type.
   */
  @NonNull
  public final NexaRegular robotoLight3;

  /**
   * Private, so it runs only after bind has confirmed all eleven views exist; it only copies the
   * references.
   */
  private EquipesRechercherJoueurBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView equipesRechercherJoueurFiltrePaysDrapeau,
      @NonNull LinearLayoutButton equipesRechercherJoueurFiltrePaysLayout,
      @NonNull NexaXBold equipesRechercherJoueurFiltrePaysText,
      @NonNull LinearLayout equipesRechercherJoueurFiltrePaysZone,
      @NonNull NexaRegular equipesRechercherJoueurListEmpty,
      @NonNull ListView equipesRechercherJoueurListview,
      @NonNull NexaBold equipesRechercherJoueurRechercheAmis,
      @NonNull RobotoLightEditText equipesRechercherJoueurRechercheParNom,
      @NonNull NexaBold equipesRechercherJoueurRechercheTous, @NonNull NexaRegularButton help,
      @NonNull NexaRegular robotoLight3) {
    this.rootView = rootView;
    this.equipesRechercherJoueurFiltrePaysDrapeau = equipesRechercherJoueurFiltrePaysDrapeau;
    this.equipesRechercherJoueurFiltrePaysLayout = equipesRechercherJoueurFiltrePaysLayout;
    this.equipesRechercherJoueurFiltrePaysText = equipesRechercherJoueurFiltrePaysText;
    this.equipesRechercherJoueurFiltrePaysZone = equipesRechercherJoueurFiltrePaysZone;
    this.equipesRechercherJoueurListEmpty = equipesRechercherJoueurListEmpty;
    this.equipesRechercherJoueurListview = equipesRechercherJoueurListview;
    this.equipesRechercherJoueurRechercheAmis = equipesRechercherJoueurRechercheAmis;
    this.equipesRechercherJoueurRechercheParNom = equipesRechercherJoueurRechercheParNom;
    this.equipesRechercherJoueurRechercheTous = equipesRechercherJoueurRechercheTous;
    this.help = help;
    this.robotoLight3 = robotoLight3;
  }

  /**
   * Returns the same object bind cast, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesRechercherJoueurBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRechercherJoueurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching through the inflater keeps the returned view as
    // this layout's root; attaching there would hand back parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.equipes_rechercher_joueur, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesRechercherJoueurBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view; for
    // example, if the country flag and filter layout are found but the filter text is not, id
    // holds R.id.equipes_rechercher_joueur_filtre_pays_text.
    missingId: {
      id = R.id.equipes_rechercher_joueur_filtre_pays_drapeau;
      // findChildViewById returns null when no child carries the id, and that null is what
      // triggers the break.
      ImageView equipesRechercherJoueurFiltrePaysDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurFiltrePaysDrapeau == null) {
        break missingId;
      }

      id = R.id.equipes_rechercher_joueur_filtre_pays_layout;
      LinearLayoutButton equipesRechercherJoueurFiltrePaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurFiltrePaysLayout == null) {
        break missingId;
      }

      id = R.id.equipes_rechercher_joueur_filtre_pays_text;
      NexaXBold equipesRechercherJoueurFiltrePaysText = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurFiltrePaysText == null) {
        break missingId;
      }

      id = R.id.equipes_rechercher_joueur_filtre_pays_zone;
      LinearLayout equipesRechercherJoueurFiltrePaysZone = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurFiltrePaysZone == null) {
        break missingId;
      }

      id = R.id.equipes_rechercher_joueur_list_empty;
      NexaRegular equipesRechercherJoueurListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurListEmpty == null) {
        break missingId;
      }

      id = R.id.equipes_rechercher_joueur_listview;
      ListView equipesRechercherJoueurListview = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurListview == null) {
        break missingId;
      }

      id = R.id.equipes_rechercher_joueur_recherche_amis;
      NexaBold equipesRechercherJoueurRechercheAmis = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurRechercheAmis == null) {
        break missingId;
      }

      // The lookup's generic return is checked against the declared type only on assignment, so a
      // child with this id but another view class fails with ClassCastException rather than a
      // null.
      id = R.id.equipes_rechercher_joueur_recherche_par_nom;
      RobotoLightEditText equipesRechercherJoueurRechercheParNom = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurRechercheParNom == null) {
        break missingId;
      }

      id = R.id.equipes_rechercher_joueur_recherche_tous;
      NexaBold equipesRechercherJoueurRechercheTous = ViewBindings.findChildViewById(rootView, id);
      if (equipesRechercherJoueurRechercheTous == null) {
        break missingId;
      }

      // Short ids follow the same rule as the long ones: if the view is absent, the whole bind
      // fails.
      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.robotoLight3;
      NexaRegular robotoLight3 = ViewBindings.findChildViewById(rootView, id);
      if (robotoLight3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all
      // children were found.
      return new EquipesRechercherJoueurBinding((LinearLayout) rootView,
          equipesRechercherJoueurFiltrePaysDrapeau, equipesRechercherJoueurFiltrePaysLayout,
          equipesRechercherJoueurFiltrePaysText, equipesRechercherJoueurFiltrePaysZone,
          equipesRechercherJoueurListEmpty, equipesRechercherJoueurListview,
          equipesRechercherJoueurRechercheAmis, equipesRechercherJoueurRechercheParNom,
          equipesRechercherJoueurRechercheTous, help, robotoLight3);
    }
    // Reached only through a break; getResourceName yields the package:type/entry name of the last
    // id tried, which is the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
