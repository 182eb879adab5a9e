/*
 * Binds the views of the R.layout.reglette layout, rooted in a LinearLayout, into final fields,
 * twenty views in all. They are ImageViews, NexaRegular and NexaXBold text views, layout
 * containers, a ProgressBar and one optional view. inflate creates the tree and passes it to bind,
 * which checks each required id in a fixed order, stops at the first absent one and throws. Only
 * when all required views are present does bind build the binding. Callers then reach views
 * through the public fields and the tree through getRoot.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class RegletteBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind receives it and casts it, so it is never one of the looked-up
   * children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView regletteCancel;

  @NonNull
  public final NexaRegular regletteCarreau;

  @NonNull
  public final NexaRegular regletteCoeur;

  @NonNull
  public final ImageView regletteDeuxk;

  @NonNull
  public final ImageView regletteEnchere;

  @NonNull
  public final NexaRegular regletteExplanations;

  @NonNull
  public final NexaXBold regletteHonneursforcing;

  /**
   * The only nullable field: bind stores whatever the lookup returned, so callers must null-check
   * it, and a null value means the inflated layout had no reglette_isBig view.
   */
  @Nullable
  public final View regletteIsBig;

  @NonNull
  public final LinearLayout regletteNbcarteszone;

  @NonNull
  public final NexaRegular reglettePiques;

  @NonNull
  public final NexaXBold reglettePlayBid;

  @NonNull
  public final TableLayout regletteStopshemas;

  @NonNull
  public final NexaRegular regletteTitle;

  @NonNull
  public final RelativeLayout regletteTitleLayout;

  @NonNull
  public final NexaRegular regletteTitlePlayedBy;

  @NonNull
  public final NexaRegular regletteTrefles;

  @NonNull
  public final ImageView regletteTroisk;

  @NonNull
  public final ImageView regletteUnpiquedeux;

  @NonNull
  public final ImageView regletteUnpiqueun;

  @NonNull
  public final ProgressBar regletteWait;

  private RegletteBinding(@NonNull LinearLayout rootView, @NonNull ImageView regletteCancel,
      @NonNull NexaRegular regletteCarreau, @NonNull NexaRegular regletteCoeur,
      @NonNull ImageView regletteDeuxk, @NonNull ImageView regletteEnchere,
      @NonNull NexaRegular regletteExplanations, @NonNull NexaXBold regletteHonneursforcing,
      @Nullable View regletteIsBig, @NonNull LinearLayout regletteNbcarteszone,
      @NonNull NexaRegular reglettePiques, @NonNull NexaXBold reglettePlayBid,
      @NonNull TableLayout regletteStopshemas, @NonNull NexaRegular regletteTitle,
      @NonNull RelativeLayout regletteTitleLayout, @NonNull NexaRegular regletteTitlePlayedBy,
      @NonNull NexaRegular regletteTrefles, @NonNull ImageView regletteTroisk,
      @NonNull ImageView regletteUnpiquedeux, @NonNull ImageView regletteUnpiqueun,
      @NonNull ProgressBar regletteWait) {
    this.rootView = rootView;
    this.regletteCancel = regletteCancel;
    this.regletteCarreau = regletteCarreau;
    this.regletteCoeur = regletteCoeur;
    this.regletteDeuxk = regletteDeuxk;
    this.regletteEnchere = regletteEnchere;
    this.regletteExplanations = regletteExplanations;
    this.regletteHonneursforcing = regletteHonneursforcing;
    this.regletteIsBig = regletteIsBig;
    this.regletteNbcarteszone = regletteNbcarteszone;
    this.reglettePiques = reglettePiques;
    this.reglettePlayBid = reglettePlayBid;
    this.regletteStopshemas = regletteStopshemas;
    this.regletteTitle = regletteTitle;
    this.regletteTitleLayout = regletteTitleLayout;
    this.regletteTitlePlayedBy = regletteTitlePlayedBy;
    this.regletteTrefles = regletteTrefles;
    this.regletteTroisk = regletteTroisk;
    this.regletteUnpiquedeux = regletteUnpiquedeux;
    this.regletteUnpiqueun = regletteUnpiqueun;
    this.regletteWait = regletteWait;
  }

  /**
   * Returns the same LinearLayout the binding was built from, typed narrower than View so callers
   * can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegletteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.reglette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, such as one inflated elsewhere from
   * R.layout.reglette. It throws NullPointerException instead of returning null when a required
   * child is missing.
   */
  @NonNull
  public static RegletteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in alphabetical order of id name and the first null wins. If both
    // reglette_piques and reglette_wait are absent, only reglette_piques is reported, because the
    // break happens before reglette_wait is searched.
    missingId: {
      id = R.id.reglette_cancel;
      ImageView regletteCancel = ViewBindings.findChildViewById(rootView, id);
      if (regletteCancel == null) {
        break missingId;
      }

      id = R.id.reglette_carreau;
      NexaRegular regletteCarreau = ViewBindings.findChildViewById(rootView, id);
      if (regletteCarreau == null) {
        break missingId;
      }

      id = R.id.reglette_coeur;
      NexaRegular regletteCoeur = ViewBindings.findChildViewById(rootView, id);
      if (regletteCoeur == null) {
        break missingId;
      }

      id = R.id.reglette_deuxk;
      ImageView regletteDeuxk = ViewBindings.findChildViewById(rootView, id);
      if (regletteDeuxk == null) {
        break missingId;
      }

      id = R.id.reglette_enchere;
      ImageView regletteEnchere = ViewBindings.findChildViewById(rootView, id);
      if (regletteEnchere == null) {
        break missingId;
      }

      id = R.id.reglette_explanations;
      NexaRegular regletteExplanations = ViewBindings.findChildViewById(rootView, id);
      if (regletteExplanations == null) {
        break missingId;
      }

      id = R.id.reglette_honneursforcing;
      NexaXBold regletteHonneursforcing = ViewBindings.findChildViewById(rootView, id);
      if (regletteHonneursforcing == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants.
      View regletteIsBig = ViewBindings.findChildViewById(rootView, R.id.reglette_isBig);

      // The optional lookup above neither sets id nor breaks, so id is reassigned here before any
      // later failure can be reported.
      id = R.id.reglette_nbcarteszone;
      LinearLayout regletteNbcarteszone = ViewBindings.findChildViewById(rootView, id);
      if (regletteNbcarteszone == null) {
        break missingId;
      }

      id = R.id.reglette_piques;
      NexaRegular reglettePiques = ViewBindings.findChildViewById(rootView, id);
      if (reglettePiques == null) {
        break missingId;
      }

      id = R.id.reglette_play_bid;
      NexaXBold reglettePlayBid = ViewBindings.findChildViewById(rootView, id);
      if (reglettePlayBid == null) {
        break missingId;
      }

      id = R.id.reglette_stopshemas;
      TableLayout regletteStopshemas = ViewBindings.findChildViewById(rootView, id);
      if (regletteStopshemas == null) {
        break missingId;
      }

      id = R.id.reglette_title;
      NexaRegular regletteTitle = ViewBindings.findChildViewById(rootView, id);
      if (regletteTitle == null) {
        break missingId;
      }

      id = R.id.reglette_title_layout;
      RelativeLayout regletteTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (regletteTitleLayout == null) {
        break missingId;
      }

      id = R.id.reglette_title_played_by;
      NexaRegular regletteTitlePlayedBy = ViewBindings.findChildViewById(rootView, id);
      if (regletteTitlePlayedBy == null) {
        break missingId;
      }

      id = R.id.reglette_trefles;
      NexaRegular regletteTrefles = ViewBindings.findChildViewById(rootView, id);
      if (regletteTrefles == null) {
        break missingId;
      }

      id = R.id.reglette_troisk;
      ImageView regletteTroisk = ViewBindings.findChildViewById(rootView, id);
      if (regletteTroisk == null) {
        break missingId;
      }

      id = R.id.reglette_unpiquedeux;
      ImageView regletteUnpiquedeux = ViewBindings.findChildViewById(rootView, id);
      if (regletteUnpiquedeux == null) {
        break missingId;
      }

      id = R.id.reglette_unpiqueun;
      ImageView regletteUnpiqueun = ViewBindings.findChildViewById(rootView, id);
      if (regletteUnpiqueun == null) {
        break missingId;
      }

      id = R.id.reglette_wait;
      ProgressBar regletteWait = ViewBindings.findChildViewById(rootView, id);
      if (regletteWait == null) {
        break missingId;
      }

      // Reached only when all nineteen required lookups returned non-null. regletteIsBig is passed
      // through as found, possibly null, and the root cast assumes a LinearLayout root.
      return new RegletteBinding((LinearLayout) rootView, regletteCancel, regletteCarreau,
          regletteCoeur, regletteDeuxk, regletteEnchere, regletteExplanations,
          regletteHonneursforcing, regletteIsBig, regletteNbcarteszone, reglettePiques,
          reglettePlayBid, regletteStopshemas, regletteTitle, regletteTitleLayout,
          regletteTitlePlayedBy, regletteTrefles, regletteTroisk, regletteUnpiquedeux,
          regletteUnpiqueun, regletteWait);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
