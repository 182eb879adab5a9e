/*
 * Exposes the child views of the donnes_libres layout as typed final fields: layouts, text views,
 * buttons and plain View entries. The inflate overloads build the layout and pass its root to
 * bind. bind resolves twelve required ids in a fixed order and creates the binding only when each
 * one is found. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. The fields never change after construction, so a binding stays tied to the
 * one view tree it was built from.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class DonnesLibresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout donneslibresArchives;

  @NonNull
  public final LinearLayout donneslibresArchivesEmptylist;

  @NonNull
  public final LinearLayout donneslibresBgHeader;

  @NonNull
  public final NexaRegular donneslibresImpNbDonnes;

  /**
   * Typed as plain View, so bind accepts any widget class at this id, and callers must cast if
   * they need a narrower type.
   */
  @NonNull
  public final View donneslibresImpPoubelle;

  @NonNull
  public final NexaRegular donneslibresImpResultats;

  @NonNull
  public final NexaRegular donneslibresPairesNbDonnes;

  @NonNull
  public final View donneslibresPairesPoubelle;

  @NonNull
  public final NexaRegular donneslibresPairesResultats;

  @NonNull
  public final NexaXButton donneslibresPlayIMP;

  @NonNull
  public final NexaXButton donneslibresPlayParPaires;

  /**
   * Also a plain View, looked up under the bare id R.id.help rather than an id with the
   * donneslibres prefix.
   */
  @NonNull
  public final View help;

  /**
   * Called only from bind once all twelve children are non-null.
   */
  private DonnesLibresBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout donneslibresArchives,
      @NonNull LinearLayout donneslibresArchivesEmptylist,
      @NonNull LinearLayout donneslibresBgHeader, @NonNull NexaRegular donneslibresImpNbDonnes,
      @NonNull View donneslibresImpPoubelle, @NonNull NexaRegular donneslibresImpResultats,
      @NonNull NexaRegular donneslibresPairesNbDonnes, @NonNull View donneslibresPairesPoubelle,
      @NonNull NexaRegular donneslibresPairesResultats, @NonNull NexaXButton donneslibresPlayIMP,
      @NonNull NexaXButton donneslibresPlayParPaires, @NonNull View help) {
    this.rootView = rootView;
    this.donneslibresArchives = donneslibresArchives;
    this.donneslibresArchivesEmptylist = donneslibresArchivesEmptylist;
    this.donneslibresBgHeader = donneslibresBgHeader;
    this.donneslibresImpNbDonnes = donneslibresImpNbDonnes;
    this.donneslibresImpPoubelle = donneslibresImpPoubelle;
    this.donneslibresImpResultats = donneslibresImpResultats;
    this.donneslibresPairesNbDonnes = donneslibresPairesNbDonnes;
    this.donneslibresPairesPoubelle = donneslibresPairesPoubelle;
    this.donneslibresPairesResultats = donneslibresPairesResultats;
    this.donneslibresPlayIMP = donneslibresPlayIMP;
    this.donneslibresPlayParPaires = donneslibresPlayParPaires;
    this.help = help;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonnesLibresBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonnesLibresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root correct layout params while the inflater
    // still returns the layout root.
    View root = inflater.inflate(R.layout.donnes_libres, parent, false);
    // A null parent together with attachToParent true throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonnesLibresBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so it names the first failure. For example, if the first
    // six views exist but donneslibres_paires_nbDonnes does not, the last five lookups are skipped
    // and that id is reported.
    missingId: {
      id = R.id.donneslibres_archives;
      LinearLayout donneslibresArchives = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresArchives == null) {
        break missingId;
      }

      id = R.id.donneslibres_archives_emptylist;
      LinearLayout donneslibresArchivesEmptylist = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresArchivesEmptylist == null) {
        break missingId;
      }

      id = R.id.donneslibres_bg_header;
      LinearLayout donneslibresBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresBgHeader == null) {
        break missingId;
      }

      id = R.id.donneslibres_imp_nbDonnes;
      NexaRegular donneslibresImpNbDonnes = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresImpNbDonnes == null) {
        break missingId;
      }

      id = R.id.donneslibres_imp_poubelle;
      View donneslibresImpPoubelle = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresImpPoubelle == null) {
        break missingId;
      }

      id = R.id.donneslibres_imp_resultats;
      NexaRegular donneslibresImpResultats = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresImpResultats == null) {
        break missingId;
      }

      id = R.id.donneslibres_paires_nbDonnes;
      NexaRegular donneslibresPairesNbDonnes = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresPairesNbDonnes == null) {
        break missingId;
      }

      id = R.id.donneslibres_paires_poubelle;
      View donneslibresPairesPoubelle = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresPairesPoubelle == null) {
        break missingId;
      }

      id = R.id.donneslibres_paires_resultats;
      NexaRegular donneslibresPairesResultats = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresPairesResultats == null) {
        break missingId;
      }

      id = R.id.donneslibres_play_IMP;
      NexaXButton donneslibresPlayIMP = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresPlayIMP == null) {
        break missingId;
      }

      id = R.id.donneslibres_play_ParPaires;
      NexaXButton donneslibresPlayParPaires = ViewBindings.findChildViewById(rootView, id);
      if (donneslibresPlayParPaires == null) {
        break missingId;
      }

      // Last lookup, so a layout missing only help still fails after the eleven earlier views have
      // been found.
      id = R.id.help;
      View help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // already succeeded.
      return new DonnesLibresBinding((LinearLayout) rootView, donneslibresArchives,
          donneslibresArchivesEmptylist, donneslibresBgHeader, donneslibresImpNbDonnes,
          donneslibresImpPoubelle, donneslibresImpResultats, donneslibresPairesNbDonnes,
          donneslibresPairesPoubelle, donneslibresPairesResultats, donneslibresPlayIMP,
          donneslibresPlayParPaires, help);
    }
    // Resolves the id left by the break to its resource name so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
