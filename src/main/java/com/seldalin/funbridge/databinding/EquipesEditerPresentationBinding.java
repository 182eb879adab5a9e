/*
 * Binds the equipes_editer_presentation layout: it inflates the layout or accepts an existing
 * copy, then keeps its root LinearLayout and eight required child views in final fields. Each
 * inflate overload calls bind. bind runs one id lookup per field in a fixed order, builds the
 * instance through the private constructor when all of them succeed, and otherwise throws a
 * NullPointerException naming the first missing id. Whatever is handed to bind must be the
 * layout's root, because that view is cast to LinearLayout.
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

public final class EquipesEditerPresentationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton equipesEditerPresentationBtnAnnuler;

  @NonNull
  public final NexaXButton equipesEditerPresentationBtnValider;

  @NonNull
  public final NexaXBold equipesEditerPresentationDescrConditions;

  @NonNull
  public final RobotoLightEditText equipesEditerPresentationEdittextTeamdescr;

  @NonNull
  public final ScrollView equipesEditerPresentationScrollview;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final NexaRegularButton help;

  /**
   * Declared as plain View, so any widget class with R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private EquipesEditerPresentationBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton equipesEditerPresentationBtnAnnuler,
      @NonNull NexaXButton equipesEditerPresentationBtnValider,
      @NonNull NexaXBold equipesEditerPresentationDescrConditions,
      @NonNull RobotoLightEditText equipesEditerPresentationEdittextTeamdescr,
      @NonNull ScrollView equipesEditerPresentationScrollview, @NonNull ImageView equipesImageBg,
      @NonNull NexaRegularButton help, @NonNull View view) {
    this.rootView = rootView;
    this.equipesEditerPresentationBtnAnnuler = equipesEditerPresentationBtnAnnuler;
    this.equipesEditerPresentationBtnValider = equipesEditerPresentationBtnValider;
    this.equipesEditerPresentationDescrConditions = equipesEditerPresentationDescrConditions;
    this.equipesEditerPresentationEdittextTeamdescr = equipesEditerPresentationEdittextTeamdescr;
    this.equipesEditerPresentationScrollview = equipesEditerPresentationScrollview;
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
  public static EquipesEditerPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesEditerPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root and not the
    // parent. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.equipes_editer_presentation, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesEditerPresentationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null result jumps out of this block to the throw after it. The return inside is
    // reached only when all eight lookups succeed.
    missingId: {
      // The cancel lookup runs before the validate lookup, so if both are absent the error names
      // equipes_editer_presentation_btn_annuler.
      id = R.id.equipes_editer_presentation_btn_annuler;
      NexaXButton equipesEditerPresentationBtnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (equipesEditerPresentationBtnAnnuler == null) {
        break missingId;
      }

      id = R.id.equipes_editer_presentation_btn_valider;
      NexaXButton equipesEditerPresentationBtnValider = ViewBindings.findChildViewById(rootView, id);
      if (equipesEditerPresentationBtnValider == null) {
        break missingId;
      }

      id = R.id.equipes_editer_presentation_descr_conditions;
      NexaXBold equipesEditerPresentationDescrConditions = ViewBindings.findChildViewById(rootView, id);
      if (equipesEditerPresentationDescrConditions == null) {
        break missingId;
      }

      id = R.id.equipes_editer_presentation_edittext_teamdescr;
      RobotoLightEditText equipesEditerPresentationEdittextTeamdescr = ViewBindings.findChildViewById(rootView, id);
      if (equipesEditerPresentationEdittextTeamdescr == null) {
        break missingId;
      }

      id = R.id.equipes_editer_presentation_scrollview;
      ScrollView equipesEditerPresentationScrollview = ViewBindings.findChildViewById(rootView, id);
      if (equipesEditerPresentationScrollview == null) {
        break missingId;
      }

      // equipes_image_bg, help and view are also ids in the creation layout. Each lookup only
      // searches under this rootView, so the same ids in another inflated layout do not interfere.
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

      // A rootView that is not a LinearLayout fails here with ClassCastException after all lookups
      // have passed.
      return new EquipesEditerPresentationBinding((LinearLayout) rootView,
          equipesEditerPresentationBtnAnnuler, equipesEditerPresentationBtnValider,
          equipesEditerPresentationDescrConditions, equipesEditerPresentationEdittextTeamdescr,
          equipesEditerPresentationScrollview, equipesImageBg, help, view);
    }
    // id still holds the value from the failed step, so the message names that exact view, for
    // example one ending in id/view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
