/*
 * Binds the equipes_recap screen layout, covering its header, selectors, legends, list, title and
 * help button, and returns them as typed final fields. inflate builds the view tree from the
 * layout resource and hands the root to bind. bind finds each child by ID in a fixed order and
 * throws a NullPointerException naming the first one missing. One child is an included legend
 * layout: bind fetches its container as a plain view and hands it to
 * EquipesRecapLayoutLegendTourBinding.bind, so callers reach that legend's contents through a
 * nested holder, not through views stored directly here.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * All fields are final and assigned once, so the holder is a fixed snapshot of the tree that bind
 * validated.
 */
public final class EquipesRecapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton equipesRecapBtnClassement;

  @NonNull
  public final RelativeLayout equipesRecapHeaderInterclub;

  @NonNull
  public final ImageView equipesRecapImageBgInterclub;

  @NonNull
  public final ImageView equipesRecapImageBgInterclubGradient;

  @NonNull
  public final LinearLayout equipesRecapLegendPeriod;

  /**
   * Holds a nested binding rather than a view; the legend's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final EquipesRecapLayoutLegendTourBinding equipesRecapLegendTour;

  @NonNull
  public final ListView equipesRecapList;

  @NonNull
  public final LinearLayoutButton equipesRecapSelector;

  @NonNull
  public final LinearLayoutButton equipesRecapSelectorInterclub;

  @NonNull
  public final NexaRegular equipesRecapSelectorText;

  @NonNull
  public final NexaBold equipesRecapSelectorTextInterclub;

  @NonNull
  public final NexaRegular equipesRecapTitle;

  @NonNull
  public final NexaRegularButton help;

  private EquipesRecapBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton equipesRecapBtnClassement,
      @NonNull RelativeLayout equipesRecapHeaderInterclub,
      @NonNull ImageView equipesRecapImageBgInterclub,
      @NonNull ImageView equipesRecapImageBgInterclubGradient,
      @NonNull LinearLayout equipesRecapLegendPeriod,
      @NonNull EquipesRecapLayoutLegendTourBinding equipesRecapLegendTour,
      @NonNull ListView equipesRecapList, @NonNull LinearLayoutButton equipesRecapSelector,
      @NonNull LinearLayoutButton equipesRecapSelectorInterclub,
      @NonNull NexaRegular equipesRecapSelectorText,
      @NonNull NexaBold equipesRecapSelectorTextInterclub, @NonNull NexaRegular equipesRecapTitle,
      @NonNull NexaRegularButton help) {
    this.rootView = rootView;
    this.equipesRecapBtnClassement = equipesRecapBtnClassement;
    this.equipesRecapHeaderInterclub = equipesRecapHeaderInterclub;
    this.equipesRecapImageBgInterclub = equipesRecapImageBgInterclub;
    this.equipesRecapImageBgInterclubGradient = equipesRecapImageBgInterclubGradient;
    this.equipesRecapLegendPeriod = equipesRecapLegendPeriod;
    this.equipesRecapLegendTour = equipesRecapLegendTour;
    this.equipesRecapList = equipesRecapList;
    this.equipesRecapSelector = equipesRecapSelector;
    this.equipesRecapSelectorInterclub = equipesRecapSelectorInterclub;
    this.equipesRecapSelectorText = equipesRecapSelectorText;
    this.equipesRecapSelectorTextInterclub = equipesRecapSelectorTextInterclub;
    this.equipesRecapTitle = equipesRecapTitle;
    this.help = help;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent; the resulting root has no container layout params and
   * is not added anywhere.
   */
  @NonNull
  public static EquipesRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent rather than the new
    // root, and bind must receive the root; parent is passed only so that layout params matching
    // it are built.
    View root = inflater.inflate(R.layout.equipes_recap, parent, false);
    // Attaching requires parent to be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesRecapBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before it searches, so on a break id identifies the first absent
    // view and the checks after it are skipped; a change to the order changes which missing view
    // is reported first.
    missingId: {
      id = R.id.equipes_recap_btn_classement;
      // findChildViewById looks only among rootView's descendants, never at rootView itself.
      NexaXButton equipesRecapBtnClassement = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapBtnClassement == null) {
        break missingId;
      }

      id = R.id.equipes_recap_header_interclub;
      RelativeLayout equipesRecapHeaderInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapHeaderInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_recap_image_bg_interclub;
      ImageView equipesRecapImageBgInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapImageBgInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_recap_image_bg_interclub_gradient;
      ImageView equipesRecapImageBgInterclubGradient = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapImageBgInterclubGradient == null) {
        break missingId;
      }

      id = R.id.equipes_recap_legend_period;
      LinearLayout equipesRecapLegendPeriod = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLegendPeriod == null) {
        break missingId;
      }

      id = R.id.equipes_recap_legend_tour;
      // Kept as a plain View because only the nested binding below uses it; its typed children are
      // resolved by that class.
      View equipesRecapLegendTour = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapLegendTour == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so if this nested bind throws, the list, selector,
      // title and help lookups below never run.
      EquipesRecapLayoutLegendTourBinding binding_equipesRecapLegendTour = EquipesRecapLayoutLegendTourBinding.bind(equipesRecapLegendTour);

      id = R.id.equipes_recap_list;
      ListView equipesRecapList = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapList == null) {
        break missingId;
      }

      id = R.id.equipes_recap_selector;
      LinearLayoutButton equipesRecapSelector = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapSelector == null) {
        break missingId;
      }

      id = R.id.equipes_recap_selector_interclub;
      LinearLayoutButton equipesRecapSelectorInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapSelectorInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_recap_selector_text;
      NexaRegular equipesRecapSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapSelectorText == null) {
        break missingId;
      }

      id = R.id.equipes_recap_selector_text_interclub;
      NexaBold equipesRecapSelectorTextInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapSelectorTextInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_recap_title;
      NexaRegular equipesRecapTitle = ViewBindings.findChildViewById(rootView, id);
      if (equipesRecapTitle == null) {
        break missingId;
      }

      // R.id.help is a single app-wide ID, but the search stays within rootView's subtree, so
      // views with the same ID in other layouts are never picked up.
      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The constructor receives the nested legend binding, not the raw legend view found above;
      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new EquipesRecapBinding((LinearLayout) rootView, equipesRecapBtnClassement,
          equipesRecapHeaderInterclub, equipesRecapImageBgInterclub,
          equipesRecapImageBgInterclubGradient, equipesRecapLegendPeriod,
          binding_equipesRecapLegendTour, equipesRecapList, equipesRecapSelector,
          equipesRecapSelectorInterclub, equipesRecapSelectorText, equipesRecapSelectorTextInterclub,
          equipesRecapTitle, help);
    }
    // Reached only through a break; the numeric id is converted to its full resource name so the
    // NullPointerException points to the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
