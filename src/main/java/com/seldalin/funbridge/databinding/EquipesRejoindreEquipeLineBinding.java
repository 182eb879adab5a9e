/*
 * Wraps the equipes_rejoindre_equipe_line layout. inflate builds the tree and passes its root to
 * bind, which finds five children by id and reuses the root itself for a sixth field before
 * calling the private constructor. As a result equipesRejoindreLineFullline and getRoot return the
 * same object, so changes made through either apply to both.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class EquipesRejoindreEquipeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular equipesRejoindreLineCapitaine;

  @NonNull
  public final ImageView equipesRejoindreLineDivision;

  @NonNull
  public final ImageView equipesRejoindreLineDrapeau;

  /**
   * Not looked up by id: bind sets it to rootView, so it never differs from getRoot.
   */
  @NonNull
  public final LinearLayout equipesRejoindreLineFullline;

  @NonNull
  public final NexaRegular equipesRejoindreLineInfosMembres;

  @NonNull
  public final NexaXBold equipesRejoindreLineNomEquipe;

  /**
   * Stores references only. Every argument was checked non-null in bind, and rootView and
   * equipesRejoindreLineFullline arrive as the same object.
   */
  private EquipesRejoindreEquipeLineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular equipesRejoindreLineCapitaine,
      @NonNull ImageView equipesRejoindreLineDivision, @NonNull ImageView equipesRejoindreLineDrapeau,
      @NonNull LinearLayout equipesRejoindreLineFullline,
      @NonNull NexaRegular equipesRejoindreLineInfosMembres,
      @NonNull NexaXBold equipesRejoindreLineNomEquipe) {
    this.rootView = rootView;
    this.equipesRejoindreLineCapitaine = equipesRejoindreLineCapitaine;
    this.equipesRejoindreLineDivision = equipesRejoindreLineDivision;
    this.equipesRejoindreLineDrapeau = equipesRejoindreLineDrapeau;
    this.equipesRejoindreLineFullline = equipesRejoindreLineFullline;
    this.equipesRejoindreLineInfosMembres = equipesRejoindreLineInfosMembres;
    this.equipesRejoindreLineNomEquipe = equipesRejoindreLineNomEquipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesRejoindreEquipeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRejoindreEquipeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root for bind to search, while
    // the parent still supplies LayoutParams. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.equipes_rejoindre_equipe_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesRejoindreEquipeLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out here with id naming that view, and no later lookup runs.
    missingId: {
      id = R.id.equipes_rejoindre_line_capitaine;
      NexaRegular equipesRejoindreLineCapitaine = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreLineCapitaine == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_line_division;
      ImageView equipesRejoindreLineDivision = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreLineDivision == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_line_drapeau;
      ImageView equipesRejoindreLineDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreLineDrapeau == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is used directly with no
      // lookup or null check. This cast runs before the last two lookups, so a root of another
      // ViewGroup type fails here with ClassCastException rather than reporting a missing view.
      LinearLayout equipesRejoindreLineFullline = (LinearLayout) rootView;

      id = R.id.equipes_rejoindre_line_infos_membres;
      NexaRegular equipesRejoindreLineInfosMembres = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreLineInfosMembres == null) {
        break missingId;
      }

      id = R.id.equipes_rejoindre_line_nom_equipe;
      NexaXBold equipesRejoindreLineNomEquipe = ViewBindings.findChildViewById(rootView, id);
      if (equipesRejoindreLineNomEquipe == null) {
        break missingId;
      }

      return new EquipesRejoindreEquipeLineBinding((LinearLayout) rootView,
          equipesRejoindreLineCapitaine, equipesRejoindreLineDivision, equipesRejoindreLineDrapeau,
          equipesRejoindreLineFullline, equipesRejoindreLineInfosMembres,
          equipesRejoindreLineNomEquipe);
    }
    // For example, a tree lacking equipes_rejoindre_line_drapeau reports a name ending in
    // id/equipes_rejoindre_line_drapeau, and the infos_membres and nom_equipe lookups are never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
