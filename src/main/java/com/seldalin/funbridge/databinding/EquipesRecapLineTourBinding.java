/*
 * Holds direct references to the child views of the equipes_recap_line_tour layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * child by id and throws a NullPointerException naming the first required view it cannot find;
 * otherwise it passes every view it found to the private constructor. Six children are required
 * and three may be absent, in which case their fields stay null. The root must be a LinearLayout
 * because bind casts it.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

/**
 * View Binding definition class for {@link R.layout#equipes_recap_line_tour}.
 */
@SuppressWarnings("NullableProblems")
public final class EquipesRecapLineTourBinding implements ViewBinding {
  /**
   * The inflated row itself, returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView equipesRecapLineAvatarLayout;

  /**
   * May be null after bind when the inflated layout has no such child; read it, and the two
   * nullable fields below, only after a null check.
   */
  @Nullable
  public final NexaRegular equipesRecapLineDealsPlayed;

  @Nullable
  public final NexaRegular equipesRecapLineGroup;

  @Nullable
  public final NexaRegular equipesRecapLineGroupeAndDeals;

  @NonNull
  public final ImageView equipesRecapLineIconCaptain;

  @NonNull
  public final NexaRegular equipesRecapLinePoints;

  @NonNull
  public final NexaRegular equipesRecapLinePseudo;

  @NonNull
  public final NexaRegular equipesRecapLineRang;

  @NonNull
  public final NexaRegular equipesRecapLineScore;

  /**
   * Private, so instances come only from bind after every required view has been checked; it just
   * stores the references.
   */
  private EquipesRecapLineTourBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView equipesRecapLineAvatarLayout,
      @Nullable NexaRegular equipesRecapLineDealsPlayed, @Nullable NexaRegular equipesRecapLineGroup,
      @Nullable NexaRegular equipesRecapLineGroupeAndDeals,
      @NonNull ImageView equipesRecapLineIconCaptain, @NonNull NexaRegular equipesRecapLinePoints,
      @NonNull NexaRegular equipesRecapLinePseudo, @NonNull NexaRegular equipesRecapLineRang,
      @NonNull NexaRegular equipesRecapLineScore) {
    this.rootView = rootView;
    this.equipesRecapLineAvatarLayout = equipesRecapLineAvatarLayout;
    this.equipesRecapLineDealsPlayed = equipesRecapLineDealsPlayed;
    this.equipesRecapLineGroup = equipesRecapLineGroup;
    this.equipesRecapLineGroupeAndDeals = equipesRecapLineGroupeAndDeals;
    this.equipesRecapLineIconCaptain = equipesRecapLineIconCaptain;
    this.equipesRecapLinePoints = equipesRecapLinePoints;
    this.equipesRecapLinePseudo = equipesRecapLinePseudo;
    this.equipesRecapLineRang = equipesRecapLineRang;
    this.equipesRecapLineScore = equipesRecapLineScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static EquipesRecapLineTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRecapLineTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params be built for that parent;
    // attaching through inflate would return the parent instead of the row, and bind needs the row
    // itself.
    View root = inflater.inflate(R.layout.equipes_recap_line_tour, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesRecapLineTourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves id holding the missing view's id for the error
    // below; if the avatar is found but the captain icon is not, id ends as
    // R.id.equipes_recap_line_icon_captain.
    missingId: {
      id = R.id.equipes_recap_line_avatar_layout;
      AvatarView equipesRecapLineAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLineAvatarLayout == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      id = R.id.equipes_recap_line_deals_played;
      // No null check here: a missing optional view passes null to the constructor and the search
      // goes on.
      NexaRegular equipesRecapLineDealsPlayed = ViewBindings.findChildViewById(rootView, id);

      id = R.id.equipes_recap_line_group;
      NexaRegular equipesRecapLineGroup = ViewBindings.findChildViewById(rootView, id);

      id = R.id.equipes_recap_line_groupe_and_deals;
      NexaRegular equipesRecapLineGroupeAndDeals = ViewBindings.findChildViewById(rootView, id);

      id = R.id.equipes_recap_line_icon_captain;
      ImageView equipesRecapLineIconCaptain = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLineIconCaptain == null) {
        break missingId;
      }

      id = R.id.equipes_recap_line_points;
      NexaRegular equipesRecapLinePoints = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLinePoints == null) {
        break missingId;
      }

      id = R.id.equipes_recap_line_pseudo;
      NexaRegular equipesRecapLinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLinePseudo == null) {
        break missingId;
      }

      id = R.id.equipes_recap_line_rang;
      NexaRegular equipesRecapLineRang = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLineRang == null) {
        break missingId;
      }

      id = R.id.equipes_recap_line_score;
      NexaRegular equipesRecapLineScore = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLineScore == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all required
      // children were found.
      return new EquipesRecapLineTourBinding((LinearLayout) rootView,
          equipesRecapLineAvatarLayout, equipesRecapLineDealsPlayed, equipesRecapLineGroup,
          equipesRecapLineGroupeAndDeals, equipesRecapLineIconCaptain, equipesRecapLinePoints,
          equipesRecapLinePseudo, equipesRecapLineRang, equipesRecapLineScore);
    }
    // Reached only through a break; getResourceName turns the last id tried into its
    // package:type/entry name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
