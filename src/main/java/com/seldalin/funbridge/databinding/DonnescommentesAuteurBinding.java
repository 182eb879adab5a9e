/*
 * Gives typed access to the views of the donnescommentes_auteur layout, so callers need no id
 * lookups of their own. Both inflate overloads end in bind, which finds each required child by id.
 * For the spin list child it also builds a nested SpinLayoutBinding. The private constructor runs
 * only once every lookup has succeeded. The binding never changes once built: all fields are final
 * and point into the one view tree under the root LinearLayout, and a missing required view makes
 * bind throw rather than return a partial binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class DonnescommentesAuteurBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXBold donnescommenteesAuteurArchivesNumber;

  @NonNull
  public final NexaRegular donnescommenteesAuteurCost;

  @NonNull
  public final LinearLayout donnescommenteesAuteurCostLayout;

  @NonNull
  public final ImageView donnescommenteesAuteurFlagCommentaires;

  @NonNull
  public final ImageView donnescommenteesAuteurImageJaune;

  @NonNull
  public final NexaXBold donnescommenteesAuteurLangueCommentaires;

  @NonNull
  public final LinearLayout donnescommenteesAuteurListArchives;

  @NonNull
  public final NexaXBold donnescommenteesAuteurNatureClassement;

  @NonNull
  public final NexaRegularButton donnescommenteesAuteurPlay;

  /**
   * Unlike the other fields this holds a nested binding, not a view: bind hands the found child to
   * SpinLayoutBinding.bind, so the views inside it are reached through this object.
   */
  @NonNull
  public final SpinLayoutBinding donnescommenteesAuteurSpinListArchives;

  @NonNull
  public final TextView donnescommenteesAuteurSystemeEnchere;

  @NonNull
  public final NexaRegular donnescommenteesAuteurTextNoarchives;

  @NonNull
  public final NexaXBold donnescommenteesAuteurTournoisDisponibles;

  @NonNull
  public final NexaRegular donnescommenteesDescriptionAuteur;

  @NonNull
  public final NexaXButton donnescommenteesVoirPlus;

  /**
   * Private, so instances come only from bind, either directly or through inflate; bind has
   * already checked every argument for null before calling it.
   */
  private DonnescommentesAuteurBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXBold donnescommenteesAuteurArchivesNumber,
      @NonNull NexaRegular donnescommenteesAuteurCost,
      @NonNull LinearLayout donnescommenteesAuteurCostLayout,
      @NonNull ImageView donnescommenteesAuteurFlagCommentaires,
      @NonNull ImageView donnescommenteesAuteurImageJaune,
      @NonNull NexaXBold donnescommenteesAuteurLangueCommentaires,
      @NonNull LinearLayout donnescommenteesAuteurListArchives,
      @NonNull NexaXBold donnescommenteesAuteurNatureClassement,
      @NonNull NexaRegularButton donnescommenteesAuteurPlay,
      @NonNull SpinLayoutBinding donnescommenteesAuteurSpinListArchives,
      @NonNull TextView donnescommenteesAuteurSystemeEnchere,
      @NonNull NexaRegular donnescommenteesAuteurTextNoarchives,
      @NonNull NexaXBold donnescommenteesAuteurTournoisDisponibles,
      @NonNull NexaRegular donnescommenteesDescriptionAuteur,
      @NonNull NexaXButton donnescommenteesVoirPlus) {
    this.rootView = rootView;
    this.donnescommenteesAuteurArchivesNumber = donnescommenteesAuteurArchivesNumber;
    this.donnescommenteesAuteurCost = donnescommenteesAuteurCost;
    this.donnescommenteesAuteurCostLayout = donnescommenteesAuteurCostLayout;
    this.donnescommenteesAuteurFlagCommentaires = donnescommenteesAuteurFlagCommentaires;
    this.donnescommenteesAuteurImageJaune = donnescommenteesAuteurImageJaune;
    this.donnescommenteesAuteurLangueCommentaires = donnescommenteesAuteurLangueCommentaires;
    this.donnescommenteesAuteurListArchives = donnescommenteesAuteurListArchives;
    this.donnescommenteesAuteurNatureClassement = donnescommenteesAuteurNatureClassement;
    this.donnescommenteesAuteurPlay = donnescommenteesAuteurPlay;
    this.donnescommenteesAuteurSpinListArchives = donnescommenteesAuteurSpinListArchives;
    this.donnescommenteesAuteurSystemeEnchere = donnescommenteesAuteurSystemeEnchere;
    this.donnescommenteesAuteurTextNoarchives = donnescommenteesAuteurTextNoarchives;
    this.donnescommenteesAuteurTournoisDisponibles = donnescommenteesAuteurTournoisDisponibles;
    this.donnescommenteesDescriptionAuteur = donnescommenteesDescriptionAuteur;
    this.donnescommenteesVoirPlus = donnescommenteesVoirPlus;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonnescommentesAuteurBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout attributes have no parent to build params
    // from, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonnescommentesAuteurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attachToRoot stays false
    // so the call returns the inflated root rather than the parent, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.donnescommentes_auteur, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; binding runs after
    // attaching, on the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every id below under it; ViewBindings.findChildViewById
   * searches beneath the root rather than matching the root itself.
   */
  @NonNull
  public static DonnescommentesAuteurBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // A successful pass returns from inside the block, so the lines after it run only after a
    // break.
    missingId: {
      // Lookups follow the constructor's parameter order: if both the cost view and the play
      // button are absent, the break happens at cost, the message names cost's resource, and the
      // play button is never looked up.
      id = R.id.donnescommentees_auteur_archivesNumber;
      NexaXBold donnescommenteesAuteurArchivesNumber = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurArchivesNumber == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_cost;
      NexaRegular donnescommenteesAuteurCost = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurCost == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_cost_layout;
      LinearLayout donnescommenteesAuteurCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurCostLayout == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_flag_commentaires;
      ImageView donnescommenteesAuteurFlagCommentaires = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurFlagCommentaires == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_image_jaune;
      ImageView donnescommenteesAuteurImageJaune = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurImageJaune == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_langueCommentaires;
      NexaXBold donnescommenteesAuteurLangueCommentaires = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurLangueCommentaires == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_listArchives;
      LinearLayout donnescommenteesAuteurListArchives = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurListArchives == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_nature_classement;
      NexaXBold donnescommenteesAuteurNatureClassement = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurNatureClassement == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_play;
      NexaRegularButton donnescommenteesAuteurPlay = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurPlay == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_spinListArchives;
      // Found as a plain View because it is handed whole to SpinLayoutBinding.bind; the field
      // stores the resulting nested binding, not this view.
      View donnescommenteesAuteurSpinListArchives = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurSpinListArchives == null) {
        break missingId;
      }
      // Runs only after the null check, so SpinLayoutBinding.bind never receives null; anything it
      // throws passes straight out of this bind, since nothing here catches it.
      SpinLayoutBinding binding_donnescommenteesAuteurSpinListArchives = SpinLayoutBinding.bind(donnescommenteesAuteurSpinListArchives);

      id = R.id.donnescommentees_auteur_systeme_enchere;
      TextView donnescommenteesAuteurSystemeEnchere = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurSystemeEnchere == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_text_noarchives;
      NexaRegular donnescommenteesAuteurTextNoarchives = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurTextNoarchives == null) {
        break missingId;
      }

      id = R.id.donnescommentees_auteur_tournoisDisponibles;
      NexaXBold donnescommenteesAuteurTournoisDisponibles = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesAuteurTournoisDisponibles == null) {
        break missingId;
      }

      id = R.id.donnescommentees_description_auteur;
      NexaRegular donnescommenteesDescriptionAuteur = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesDescriptionAuteur == null) {
        break missingId;
      }

      id = R.id.donnescommentees_voir_plus;
      NexaXButton donnescommenteesVoirPlus = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesVoirPlus == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast still throws ClassCastException
      // if the root is not a LinearLayout, even when all children were found.
      return new DonnescommentesAuteurBinding((LinearLayout) rootView,
          donnescommenteesAuteurArchivesNumber, donnescommenteesAuteurCost,
          donnescommenteesAuteurCostLayout, donnescommenteesAuteurFlagCommentaires,
          donnescommenteesAuteurImageJaune, donnescommenteesAuteurLangueCommentaires,
          donnescommenteesAuteurListArchives, donnescommenteesAuteurNatureClassement,
          donnescommenteesAuteurPlay, binding_donnescommenteesAuteurSpinListArchives,
          donnescommenteesAuteurSystemeEnchere, donnescommenteesAuteurTextNoarchives,
          donnescommenteesAuteurTournoisDisponibles, donnescommenteesDescriptionAuteur,
          donnescommenteesVoirPlus);
    }
    // id holds the first missing view's id, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
