/*
 * Binds the equipes_classements_line_team layout, whose top view is a LinearLayout, to six typed
 * child-view fields. The inflate overloads build the view tree without letting the inflater attach
 * it and pass it to bind. bind finds each child by id and either returns a binding whose
 * references never change or throws naming the first absent id. getRoot returns the top view for
 * the caller to place.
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
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

/**
 * Instances are created only by bind through the private constructor, so every field is non-null
 * in an existing instance.
 */
public final class EquipesClassementsLineTeamBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Checked first, so it is the id named when the layout contains none of the six children.
   */
  public final ImageView equipesClassementsLineTeamDrapeau;

  public final LinearLayout equipesClassementsLineTeamDrapeauLayout;

  public final NexaRegularButton equipesClassementsLineTeamName;

  public final ImageView equipesClassementsLineTeamProjection;

  public final NexaRegular equipesClassementsLineTeamRank;

  public final NexaRegular equipesClassementsLineTeamTotal;

  private EquipesClassementsLineTeamBinding(LinearLayout rootView,
      ImageView equipesClassementsLineTeamDrapeau,
      LinearLayout equipesClassementsLineTeamDrapeauLayout,
      NexaRegularButton equipesClassementsLineTeamName,
      ImageView equipesClassementsLineTeamProjection, NexaRegular equipesClassementsLineTeamRank,
      NexaRegular equipesClassementsLineTeamTotal) {
    this.rootView = rootView;
    this.equipesClassementsLineTeamDrapeau = equipesClassementsLineTeamDrapeau;
    this.equipesClassementsLineTeamDrapeauLayout = equipesClassementsLineTeamDrapeauLayout;
    this.equipesClassementsLineTeamName = equipesClassementsLineTeamName;
    this.equipesClassementsLineTeamProjection = equipesClassementsLineTeamProjection;
    this.equipesClassementsLineTeamRank = equipesClassementsLineTeamRank;
    this.equipesClassementsLineTeamTotal = equipesClassementsLineTeamTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container layout params are applied to
   * the root.
   */
  @NonNull
  public static EquipesClassementsLineTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because attaching happens here through
   * parent.addView.
   */
  @NonNull
  public static EquipesClassementsLineTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root equal to the layout's own top view rather than
    // parent, which bind relies on when it casts the root.
    View root = inflater.inflate(R.layout.equipes_classements_line_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for the six children in field order. A failed lookup leaves the
   * labeled block with id still set to the missing one.
   */
  @NonNull
  public static EquipesClassementsLineTeamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.equipes_classements_line_team_drapeau;
      ImageView equipesClassementsLineTeamDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLineTeamDrapeau == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_team_drapeau_layout;
      LinearLayout equipesClassementsLineTeamDrapeauLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLineTeamDrapeauLayout == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_team_name;
      // An id found with a different widget type fails here with a ClassCastException rather than
      // the missing-view exception.
      NexaRegularButton equipesClassementsLineTeamName = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLineTeamName == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_team_projection;
      ImageView equipesClassementsLineTeamProjection = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLineTeamProjection == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_team_rank;
      NexaRegular equipesClassementsLineTeamRank = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLineTeamRank == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_team_total;
      NexaRegular equipesClassementsLineTeamTotal = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLineTeamTotal == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to LinearLayout only at this
      // point.
      return new EquipesClassementsLineTeamBinding((LinearLayout) rootView,
          equipesClassementsLineTeamDrapeau, equipesClassementsLineTeamDrapeauLayout,
          equipesClassementsLineTeamName, equipesClassementsLineTeamProjection,
          equipesClassementsLineTeamRank, equipesClassementsLineTeamTotal);
    }
    // Example: if equipes_classements_line_team_total is the only absent id, the five earlier
    // lookups pass. The message then ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
