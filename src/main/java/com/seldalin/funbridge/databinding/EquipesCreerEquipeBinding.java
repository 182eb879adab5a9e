/*
 * Inflates the equipes_creer_equipe layout, or wraps a copy of it that is already inflated, and
 * exposes its root LinearLayout and nine child views as final fields. Both inflate overloads end
 * in bind. bind looks up each child by id under the root, stops at the first one that is absent,
 * and otherwise passes them all to the private constructor. Callers get an instance only through
 * inflate or bind, and only when every listed view is found, so no field is ever null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class EquipesCreerEquipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton equipesCreerEquipeBtnValider;

  @NonNull
  public final NexaXBold equipesCreerEquipeDescrConditions;

  @NonNull
  public final RobotoLightEditText equipesCreerEquipeEdittextTeamdescr;

  @NonNull
  public final RobotoLightEditText equipesCreerEquipeEdittextTeamname;

  @NonNull
  public final NexaXBold equipesCreerEquipeNameConditions;

  @NonNull
  public final ScrollView equipesCreerEquipesScrollview;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final NexaRegularButton help;

  /**
   * Typed only as View, so whatever widget carries R.id.view is accepted without a narrower type
   * check.
   */
  @NonNull
  public final View view;

  private EquipesCreerEquipeBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton equipesCreerEquipeBtnValider,
      @NonNull NexaXBold equipesCreerEquipeDescrConditions,
      @NonNull RobotoLightEditText equipesCreerEquipeEdittextTeamdescr,
      @NonNull RobotoLightEditText equipesCreerEquipeEdittextTeamname,
      @NonNull NexaXBold equipesCreerEquipeNameConditions,
      @NonNull ScrollView equipesCreerEquipesScrollview, @NonNull ImageView equipesImageBg,
      @NonNull NexaRegularButton help, @NonNull View view) {
    this.rootView = rootView;
    this.equipesCreerEquipeBtnValider = equipesCreerEquipeBtnValider;
    this.equipesCreerEquipeDescrConditions = equipesCreerEquipeDescrConditions;
    this.equipesCreerEquipeEdittextTeamdescr = equipesCreerEquipeEdittextTeamdescr;
    this.equipesCreerEquipeEdittextTeamname = equipesCreerEquipeEdittextTeamname;
    this.equipesCreerEquipeNameConditions = equipesCreerEquipeNameConditions;
    this.equipesCreerEquipesScrollview = equipesCreerEquipesScrollview;
    this.equipesImageBg = equipesImageBg;
    this.help = help;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesCreerEquipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like inflating with no parent: the returned root has no parent and no layout params
    // taken from one, and the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesCreerEquipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // and still return the layout's own root. With true it would return the parent, which bind
    // would then cast and search instead.
    View root = inflater.inflate(R.layout.equipes_creer_equipe, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesCreerEquipeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw. Only the first absent id in this order is reported; later ids are never checked.
    missingId: {
      id = R.id.equipes_creer_equipe_btn_valider;
      // findChildViewById takes its return type from the variable, so a view of another class at
      // this id fails here with a ClassCastException rather than returning null.
      NexaXButton equipesCreerEquipeBtnValider = ViewBindings.findChildViewById(rootView, id);
      if (equipesCreerEquipeBtnValider == null) {
        break missingId;
      }

      id = R.id.equipes_creer_equipe_descr_conditions;
      NexaXBold equipesCreerEquipeDescrConditions = ViewBindings.findChildViewById(rootView, id);
      if (equipesCreerEquipeDescrConditions == null) {
        break missingId;
      }

      id = R.id.equipes_creer_equipe_edittext_teamdescr;
      RobotoLightEditText equipesCreerEquipeEdittextTeamdescr = ViewBindings.findChildViewById(rootView, id);
      if (equipesCreerEquipeEdittextTeamdescr == null) {
        break missingId;
      }

      id = R.id.equipes_creer_equipe_edittext_teamname;
      RobotoLightEditText equipesCreerEquipeEdittextTeamname = ViewBindings.findChildViewById(rootView, id);
      if (equipesCreerEquipeEdittextTeamname == null) {
        break missingId;
      }

      id = R.id.equipes_creer_equipe_name_conditions;
      NexaXBold equipesCreerEquipeNameConditions = ViewBindings.findChildViewById(rootView, id);
      if (equipesCreerEquipeNameConditions == null) {
        break missingId;
      }

      id = R.id.equipes_creer_equipes_scrollview;
      ScrollView equipesCreerEquipesScrollview = ViewBindings.findChildViewById(rootView, id);
      if (equipesCreerEquipesScrollview == null) {
        break missingId;
      }

      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new EquipesCreerEquipeBinding((LinearLayout) rootView, equipesCreerEquipeBtnValider,
          equipesCreerEquipeDescrConditions, equipesCreerEquipeEdittextTeamdescr,
          equipesCreerEquipeEdittextTeamname, equipesCreerEquipeNameConditions,
          equipesCreerEquipesScrollview, equipesImageBg, help, view);
    }
    // getResourceName returns the package:type/entry form, so a missing help view produces a
    // message ending in id/help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
