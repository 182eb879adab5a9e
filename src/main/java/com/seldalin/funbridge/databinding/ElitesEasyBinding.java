/*
 * Binds the elites_easy layout, whose root must be a LinearLayout, to typed fields for its texts,
 * buttons, archive list and help view. bind resolves eight required children in a fixed order and
 * throws on the first absent one. Three image views are looked up without any check and may be
 * null, so callers must null-check elitesBg, elitesStar and elitesStar1 but can use the other
 * fields directly.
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
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class ElitesEasyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXBold elitesAvailableTournaments;

  /**
   * May be null: bind stores whatever the lookup for elites_bg returns, with no missing-view
   * check.
   */
  @Nullable
  public final ImageView elitesBg;

  @NonNull
  public final NexaRegular elitesEasyDescription;

  @NonNull
  public final NexaRegular elitesEasyTitle;

  @NonNull
  public final LinearLayout elitesListeArchive;

  @NonNull
  public final NexaXButton elitesPlay;

  /**
   * Nullable for the same reason as elitesBg; bind skips the check for elites_star.
   */
  @Nullable
  public final ImageView elitesStar;

  @Nullable
  public final ImageView elitesStar1;

  @NonNull
  public final NexaRegular elitesTextNoarchives;

  @NonNull
  public final NexaXButton elitesVoirPlus;

  /**
   * Typed as a plain View, so any widget under the help id satisfies the binding.
   */
  @NonNull
  public final View help;

  private ElitesEasyBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXBold elitesAvailableTournaments, @Nullable ImageView elitesBg,
      @NonNull NexaRegular elitesEasyDescription, @NonNull NexaRegular elitesEasyTitle,
      @NonNull LinearLayout elitesListeArchive, @NonNull NexaXButton elitesPlay,
      @Nullable ImageView elitesStar, @Nullable ImageView elitesStar1,
      @NonNull NexaRegular elitesTextNoarchives, @NonNull NexaXButton elitesVoirPlus,
      @NonNull View help) {
    this.rootView = rootView;
    this.elitesAvailableTournaments = elitesAvailableTournaments;
    this.elitesBg = elitesBg;
    this.elitesEasyDescription = elitesEasyDescription;
    this.elitesEasyTitle = elitesEasyTitle;
    this.elitesListeArchive = elitesListeArchive;
    this.elitesPlay = elitesPlay;
    this.elitesStar = elitesStar;
    this.elitesStar1 = elitesStar1;
    this.elitesTextNoarchives = elitesTextNoarchives;
    this.elitesVoirPlus = elitesVoirPlus;
    this.help = help;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root, so callers can use LinearLayout methods
    // without their own cast.
    return rootView;
  }

  @NonNull
  public static ElitesEasyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElitesEasyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.elites_easy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElitesEasyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.elites_available_tournaments;
      NexaXBold elitesAvailableTournaments = ViewBindings.findChildViewById(rootView, id);
      if (elitesAvailableTournaments == null) {
        break missingId;
      }

      // id is not reassigned, so an absent elites_bg is never reported; the stale id is harmless
      // because the next assignment comes before any further break.
      ImageView elitesBg = ViewBindings.findChildViewById(rootView, R.id.elites_bg);

      id = R.id.elites_easy_description;
      NexaRegular elitesEasyDescription = ViewBindings.findChildViewById(rootView, id);
      if (elitesEasyDescription == null) {
        break missingId;
      }

      id = R.id.elites_easy_title;
      NexaRegular elitesEasyTitle = ViewBindings.findChildViewById(rootView, id);
      if (elitesEasyTitle == null) {
        break missingId;
      }

      id = R.id.elites_liste_archive;
      LinearLayout elitesListeArchive = ViewBindings.findChildViewById(rootView, id);
      if (elitesListeArchive == null) {
        break missingId;
      }

      id = R.id.elites_play;
      NexaXButton elitesPlay = ViewBindings.findChildViewById(rootView, id);
      if (elitesPlay == null) {
        break missingId;
      }

      // Optional like elites_bg; a null result is stored as is.
      ImageView elitesStar = ViewBindings.findChildViewById(rootView, R.id.elites_star);

      // Looked up by its own id, so it is null in the variants that lack this star.
      ImageView elitesStar1 = ViewBindings.findChildViewById(rootView, R.id.elites_star1);

      id = R.id.elites_text_noarchives;
      NexaRegular elitesTextNoarchives = ViewBindings.findChildViewById(rootView, id);
      if (elitesTextNoarchives == null) {
        break missingId;
      }

      id = R.id.elites_voir_plus;
      NexaXButton elitesVoirPlus = ViewBindings.findChildViewById(rootView, id);
      if (elitesVoirPlus == null) {
        break missingId;
      }

      id = R.id.help;
      View help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The cast runs only after all eight required children were found, so a wrong root type
      // shows up as ClassCastException rather than a missing-view message.
      return new ElitesEasyBinding((LinearLayout) rootView, elitesAvailableTournaments, elitesBg,
          elitesEasyDescription, elitesEasyTitle, elitesListeArchive, elitesPlay, elitesStar,
          elitesStar1, elitesTextNoarchives, elitesVoirPlus, help);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in field order and stop at the first failure, so if both elites_play and help are
    // absent the message names only elites_play.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
