/*
 * Holds typed references to the views of the point_expert_tournament_line layout. Both inflate
 * overloads end in bind, and bind finds nine child views by id before calling the private
 * constructor, so every public field of a returned instance is non-null. If any lookup fails, no
 * instance is built and bind throws a NullPointerException naming the first missing id. Fields are
 * final, so a binding points at the same views for its whole lifetime.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * A view binding class for the layout point_expert_tournament_line.xml.
 * Classes of this type provide compile-time assurance that
 * cross-references to resources of id-type view exist and are of specified type,
 * negating the need to manually cast view objects retrieved by findViewById().
 */
public final class PointExpertTournamentLineBinding implements ViewBinding {
  /**
   * The layout's top-level view, reachable only through getRoot; bind casts it to LinearLayout, so
   * the root passed to bind must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned only by the private constructor, which bind reaches after every lookup has succeeded,
   * so callers can use these fields without null checks.
   */
  @NonNull
  public final NexaXButton peTourLineBtnJouer;

  @NonNull
  public final NexaRegular peTourLineCost;

  @NonNull
  public final LinearLayout peTourLineCostLayout;

  @NonNull
  public final NexaXBold peTourLineDate;

  @NonNull
  public final NexaRegular peTourLineDealNumber;

  @NonNull
  public final NexaXBold peTourLineFreeLabel;

  @NonNull
  public final NexaRegular peTourLineHoraire;

  @NonNull
  public final NexaRegular peTourLineNbInscrits;

  /**
   * Typed as plain View, so the element with this id may be any View subclass without failing the
   * lookup.
   */
  @NonNull
  public final View peTourLineSeparateurDebutLigne;

  private PointExpertTournamentLineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton peTourLineBtnJouer, @NonNull NexaRegular peTourLineCost,
      @NonNull LinearLayout peTourLineCostLayout, @NonNull NexaXBold peTourLineDate,
      @NonNull NexaRegular peTourLineDealNumber, @NonNull NexaXBold peTourLineFreeLabel,
      @NonNull NexaRegular peTourLineHoraire, @NonNull NexaRegular peTourLineNbInscrits,
      @NonNull View peTourLineSeparateurDebutLigne) {
    this.rootView = rootView;
    this.peTourLineBtnJouer = peTourLineBtnJouer;
    this.peTourLineCost = peTourLineCost;
    this.peTourLineCostLayout = peTourLineCostLayout;
    this.peTourLineDate = peTourLineDate;
    this.peTourLineDealNumber = peTourLineDealNumber;
    this.peTourLineFreeLabel = peTourLineFreeLabel;
    this.peTourLineHoraire = peTourLineHoraire;
    this.peTourLineNbInscrits = peTourLineNbInscrits;
    this.peTourLineSeparateurDebutLigne = peTourLineSeparateurDebutLigne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointExpertTournamentLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given layout params from a container;
    // the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointExpertTournamentLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root, and
    // attachToRoot is false so inflate returns the layout's own root for bind. If attachToParent
    // is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.point_expert_tournament_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointExpertTournamentLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the throw below, with id still
    // holding the failed lookup; since lookups run in a fixed order, only the first missing view
    // is reported.
    missingId: {
      id = R.id.pe_tour_line_btnJouer;
      // findChildViewById is generic, so its result is cast to NexaXButton on assignment; a view
      // of another type at this id throws ClassCastException rather than breaking out.
      NexaXButton peTourLineBtnJouer = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineBtnJouer == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_cost;
      NexaRegular peTourLineCost = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineCost == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_cost_layout;
      LinearLayout peTourLineCostLayout = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineCostLayout == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_date;
      NexaXBold peTourLineDate = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineDate == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_deal_number;
      NexaRegular peTourLineDealNumber = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineDealNumber == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_free_label;
      NexaXBold peTourLineFreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineFreeLabel == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_horaire;
      NexaRegular peTourLineHoraire = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineHoraire == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_nbInscrits;
      NexaRegular peTourLineNbInscrits = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineNbInscrits == null) {
        break missingId;
      }

      id = R.id.pe_tour_line_separateur_debut_ligne;
      View peTourLineSeparateurDebutLigne = ViewBindings.findChildViewById(rootView, id);
      if (peTourLineSeparateurDebutLigne == null) {
        break missingId;
      }

      return new PointExpertTournamentLineBinding((LinearLayout) rootView, peTourLineBtnJouer,
          peTourLineCost, peTourLineCostLayout, peTourLineDate, peTourLineDealNumber,
          peTourLineFreeLabel, peTourLineHoraire, peTourLineNbInscrits,
          peTourLineSeparateurDebutLigne);
    }
    // Example: if the button and cost views are found but pe_tour_line_cost_layout is absent, id
    // still equals R.id.pe_tour_line_cost_layout, and getResourceName expands it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
