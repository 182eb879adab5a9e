/*
 * Exposes the views of one equipes_recap_line_period row as typed final fields so callers can fill
 * a row without searching it again. inflate creates the row from its layout resource, optionally
 * adds it to a parent, and passes its root to bind. bind looks up each child by ID in a fixed
 * order, returning a complete holder or throwing a NullPointerException that names the first child
 * it lacks.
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
 * Instances are immutable and exist only once bind has found every required child.
 */
public final class EquipesRecapLinePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView equipesRecapLineAvatarLayout;

  @NonNull
  public final ImageView equipesRecapLineIconCaptain;

  @NonNull
  public final NexaRegular equipesRecapLineNbtoursPlayed;

  @NonNull
  public final NexaRegular equipesRecapLinePoints;

  @NonNull
  public final NexaRegular equipesRecapLinePseudo;

  @NonNull
  public final NexaRegular equipesRecapLineRang;

  @NonNull
  public final NexaRegular equipesRecapLineScore;

  /**
   * Private, so every instance has passed the lookups in bind and holds no null field.
   */
  private EquipesRecapLinePeriodBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView equipesRecapLineAvatarLayout,
      @NonNull ImageView equipesRecapLineIconCaptain,
      @NonNull NexaRegular equipesRecapLineNbtoursPlayed,
      @NonNull NexaRegular equipesRecapLinePoints, @NonNull NexaRegular equipesRecapLinePseudo,
      @NonNull NexaRegular equipesRecapLineRang, @NonNull NexaRegular equipesRecapLineScore) {
    this.rootView = rootView;
    this.equipesRecapLineAvatarLayout = equipesRecapLineAvatarLayout;
    this.equipesRecapLineIconCaptain = equipesRecapLineIconCaptain;
    this.equipesRecapLineNbtoursPlayed = equipesRecapLineNbtoursPlayed;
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
   * Delegates with a null parent and no attachment, giving a free-standing row without container
   * layout params.
   */
  @NonNull
  public static EquipesRecapLinePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRecapLinePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the row's own root, which bind needs; with
    // true it would return parent. parent still supplies the type of layout params built for the
    // root.
    View root = inflater.inflate(R.layout.equipes_recap_line_period, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesRecapLinePeriodBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so breaking out of this block leaves it naming the
    // first missing view; no view after that one is looked up.
    missingId: {
      id = R.id.equipes_recap_line_avatar_layout;
      // The search covers rootView's descendants only, so the root is never returned for this ID.
      AvatarView equipesRecapLineAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLineAvatarLayout == null) {
        break missingId;
      }

      id = R.id.equipes_recap_line_icon_captain;
      ImageView equipesRecapLineIconCaptain = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLineIconCaptain == null) {
        break missingId;
      }

      id = R.id.equipes_recap_line_nbtours_played;
      NexaRegular equipesRecapLineNbtoursPlayed = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLineNbtoursPlayed == null) {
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

      // The row root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new EquipesRecapLinePeriodBinding((LinearLayout) rootView, equipesRecapLineAvatarLayout,
          equipesRecapLineIconCaptain, equipesRecapLineNbtoursPlayed, equipesRecapLinePoints,
          equipesRecapLinePseudo, equipesRecapLineRang, equipesRecapLineScore);
    }
    // Only a break reaches here; getResourceName turns the numeric ID into a readable resource
    // name for the exception message, and no holder is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
