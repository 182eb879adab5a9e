/*
 * Binds the equipes_classements layout to typed view references. Both inflate overloads turn the
 * layout into a view tree, and every path ends in bind. bind looks up 26 required child views by
 * resource id and passes them, with the LinearLayout root, to the private constructor. The object
 * keeps only final references that are set once, and getRoot returns the top view for the caller
 * to place. If any child is missing, bind throws instead of returning a partly filled object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXButton;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * Instances come only from bind because the constructor is private, so every instance has passed
 * all lookups.
 */
public final class EquipesClassementsBinding implements ViewBinding {
  /**
   * Holds the top of the tree. bind casts the view it is given to LinearLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor and is non-null whenever an instance
   * exists, because bind throws before construction if any lookup returns null.
   */
  public final NexaBold equipesClassementsDivisionInterclub;

  public final LinearLayoutButton equipesClassementsDivisionInterclubButton;

  public final NexaXButton equipesClassementsFiltreDivisionZone;

  public final NexaXButton equipesClassementsFiltreGroupeZone;

  public final NexaXButton equipesClassementsFiltrePeriodeZone;

  public final NexaXButton equipesClassementsFiltreTourZone;

  public final NexaBold equipesClassementsGroupInterclub;

  public final LinearLayoutButton equipesClassementsGroupInterclubButton;

  public final NexaBold equipesClassementsGroupInterclubLabel;

  public final LinearLayout equipesClassementsHeaderContentLayout;

  public final NexaRegular equipesClassementsHeaderGroupe;

  public final ImageView equipesClassementsInterclubHeaderBg;

  public final ImageView equipesClassementsInterclubHeaderGradient;

  public final LinearLayout equipesClassementsLegendGroup;

  public final LinearLayout equipesClassementsLegendPeriod;

  public final NexaRegular equipesClassementsLegendPeriodCountry;

  public final LinearLayout equipesClassementsLegendTour;

  public final NexaRegular equipesClassementsLegendTourCountry;

  public final RelativeLayout equipesClassementsMainHeaderInterclub;

  public final RelativeLayout equipesClassementsMainHeaderTeam;

  public final RecyclerView equipesClassementsRecyclerview;

  public final SwipyRefreshLayout equipesClassementsSwipyRefreshLayout;

  public final NexaBold equipesClassementsTourInterclub;

  public final LinearLayoutButton equipesClassementsTourInterclubButton;

  public final ImageView equipesImageBg;

  public final NexaRegularButton help;

  /**
   * Stores its arguments unchanged and does no checking of its own. It is reached only from bind,
   * after every lookup has succeeded.
   */
  private EquipesClassementsBinding(LinearLayout rootView,
      NexaBold equipesClassementsDivisionInterclub,
      LinearLayoutButton equipesClassementsDivisionInterclubButton,
      NexaXButton equipesClassementsFiltreDivisionZone,
      NexaXButton equipesClassementsFiltreGroupeZone,
      NexaXButton equipesClassementsFiltrePeriodeZone,
      NexaXButton equipesClassementsFiltreTourZone,
      NexaBold equipesClassementsGroupInterclub,
      LinearLayoutButton equipesClassementsGroupInterclubButton,
      NexaBold equipesClassementsGroupInterclubLabel,
      LinearLayout equipesClassementsHeaderContentLayout,
      NexaRegular equipesClassementsHeaderGroupe, ImageView equipesClassementsInterclubHeaderBg,
      ImageView equipesClassementsInterclubHeaderGradient,
      LinearLayout equipesClassementsLegendGroup,
      LinearLayout equipesClassementsLegendPeriod,
      NexaRegular equipesClassementsLegendPeriodCountry,
      LinearLayout equipesClassementsLegendTour,
      NexaRegular equipesClassementsLegendTourCountry,
      RelativeLayout equipesClassementsMainHeaderInterclub,
      RelativeLayout equipesClassementsMainHeaderTeam,
      RecyclerView equipesClassementsRecyclerview,
      SwipyRefreshLayout equipesClassementsSwipyRefreshLayout,
      NexaBold equipesClassementsTourInterclub,
      LinearLayoutButton equipesClassementsTourInterclubButton, ImageView equipesImageBg,
      NexaRegularButton help) {
    this.rootView = rootView;
    this.equipesClassementsDivisionInterclub = equipesClassementsDivisionInterclub;
    this.equipesClassementsDivisionInterclubButton = equipesClassementsDivisionInterclubButton;
    this.equipesClassementsFiltreDivisionZone = equipesClassementsFiltreDivisionZone;
    this.equipesClassementsFiltreGroupeZone = equipesClassementsFiltreGroupeZone;
    this.equipesClassementsFiltrePeriodeZone = equipesClassementsFiltrePeriodeZone;
    this.equipesClassementsFiltreTourZone = equipesClassementsFiltreTourZone;
    this.equipesClassementsGroupInterclub = equipesClassementsGroupInterclub;
    this.equipesClassementsGroupInterclubButton = equipesClassementsGroupInterclubButton;
    this.equipesClassementsGroupInterclubLabel = equipesClassementsGroupInterclubLabel;
    this.equipesClassementsHeaderContentLayout = equipesClassementsHeaderContentLayout;
    this.equipesClassementsHeaderGroupe = equipesClassementsHeaderGroupe;
    this.equipesClassementsInterclubHeaderBg = equipesClassementsInterclubHeaderBg;
    this.equipesClassementsInterclubHeaderGradient = equipesClassementsInterclubHeaderGradient;
    this.equipesClassementsLegendGroup = equipesClassementsLegendGroup;
    this.equipesClassementsLegendPeriod = equipesClassementsLegendPeriod;
    this.equipesClassementsLegendPeriodCountry = equipesClassementsLegendPeriodCountry;
    this.equipesClassementsLegendTour = equipesClassementsLegendTour;
    this.equipesClassementsLegendTourCountry = equipesClassementsLegendTourCountry;
    this.equipesClassementsMainHeaderInterclub = equipesClassementsMainHeaderInterclub;
    this.equipesClassementsMainHeaderTeam = equipesClassementsMainHeaderTeam;
    this.equipesClassementsRecyclerview = equipesClassementsRecyclerview;
    this.equipesClassementsSwipyRefreshLayout = equipesClassementsSwipyRefreshLayout;
    this.equipesClassementsTourInterclub = equipesClassementsTourInterclub;
    this.equipesClassementsTourInterclubButton = equipesClassementsTourInterclubButton;
    this.equipesImageBg = equipesImageBg;
    this.help = help;
  }

  /**
   * Returns the LinearLayout captured when bind ran. This is the view a caller must place on
   * screen, since the inflate overloads attach nothing unless asked.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * container, and the caller must place getRoot() itself.
   */
  @NonNull
  public static EquipesClassementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.equipes_classements and binds the result. When attachToParent is true,
   * parent must be non-null, because attaching is done below with parent.addView.
   */
  @NonNull
  public static EquipesClassementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false keeps
    // the returned value equal to the inflated root rather than parent, which inflate would return
    // if it attached. Attaching is then done by hand so bind always receives the layout's own top
    // view.
    View root = inflater.inflate(R.layout.equipes_classements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 26 required views in a fixed order and returns a binding only if all are found.
   * rootView must be the top view of this layout, because the children are searched beneath it and
   * the root itself is cast.
   */
  @NonNull
  public static EquipesClassementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives a single failure exit. Any failed lookup breaks out with id still
    // holding the id that failed and falls through to the throw after the block. The success path
    // returns from inside the block and never reaches that throw.
    missingId: {
      // Example: if the layout had no view with id equipes_classements_division_interclub, this
      // first lookup returns null. The block is left at once, and none of the later 25 lookups
      // run.
      id = R.id.equipes_classements_division_interclub;
      NexaBold equipesClassementsDivisionInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsDivisionInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_classements_division_interclub_button;
      // The found view is cast to the declared type on assignment. An id that exists but belongs
      // to a different widget type fails here with a ClassCastException, not with the missing-view
      // exception below.
      LinearLayoutButton equipesClassementsDivisionInterclubButton = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsDivisionInterclubButton == null) {
        break missingId;
      }

      id = R.id.equipes_classements_filtre_division_zone;
      NexaXButton equipesClassementsFiltreDivisionZone = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsFiltreDivisionZone == null) {
        break missingId;
      }

      id = R.id.equipes_classements_filtre_groupe_zone;
      NexaXButton equipesClassementsFiltreGroupeZone = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsFiltreGroupeZone == null) {
        break missingId;
      }

      id = R.id.equipes_classements_filtre_periode_zone;
      NexaXButton equipesClassementsFiltrePeriodeZone = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsFiltrePeriodeZone == null) {
        break missingId;
      }

      id = R.id.equipes_classements_filtre_tour_zone;
      NexaXButton equipesClassementsFiltreTourZone = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsFiltreTourZone == null) {
        break missingId;
      }

      id = R.id.equipes_classements_group_interclub;
      NexaBold equipesClassementsGroupInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsGroupInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_classements_group_interclub_button;
      LinearLayoutButton equipesClassementsGroupInterclubButton = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsGroupInterclubButton == null) {
        break missingId;
      }

      id = R.id.equipes_classements_group_interclub_label;
      NexaBold equipesClassementsGroupInterclubLabel = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsGroupInterclubLabel == null) {
        break missingId;
      }

      id = R.id.equipes_classements_header_content_layout;
      LinearLayout equipesClassementsHeaderContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsHeaderContentLayout == null) {
        break missingId;
      }

      id = R.id.equipes_classements_header_groupe;
      NexaRegular equipesClassementsHeaderGroupe = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsHeaderGroupe == null) {
        break missingId;
      }

      id = R.id.equipes_classements_interclub_header_bg;
      ImageView equipesClassementsInterclubHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsInterclubHeaderBg == null) {
        break missingId;
      }

      id = R.id.equipes_classements_interclub_header_gradient;
      ImageView equipesClassementsInterclubHeaderGradient = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsInterclubHeaderGradient == null) {
        break missingId;
      }

      // Only the first missing id in this sequence is reported. If both legend_group and help were
      // absent, the message would name legend_group.
      id = R.id.equipes_classements_legend_group;
      LinearLayout equipesClassementsLegendGroup = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLegendGroup == null) {
        break missingId;
      }

      id = R.id.equipes_classements_legend_period;
      LinearLayout equipesClassementsLegendPeriod = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLegendPeriod == null) {
        break missingId;
      }

      id = R.id.equipes_classements_legend_period_country;
      NexaRegular equipesClassementsLegendPeriodCountry = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLegendPeriodCountry == null) {
        break missingId;
      }

      id = R.id.equipes_classements_legend_tour;
      LinearLayout equipesClassementsLegendTour = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLegendTour == null) {
        break missingId;
      }

      id = R.id.equipes_classements_legend_tour_country;
      NexaRegular equipesClassementsLegendTourCountry = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLegendTourCountry == null) {
        break missingId;
      }

      id = R.id.equipes_classements_main_header_interclub;
      RelativeLayout equipesClassementsMainHeaderInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsMainHeaderInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_classements_main_header_team;
      RelativeLayout equipesClassementsMainHeaderTeam = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsMainHeaderTeam == null) {
        break missingId;
      }

      id = R.id.equipes_classements_recyclerview;
      RecyclerView equipesClassementsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsRecyclerview == null) {
        break missingId;
      }

      id = R.id.equipes_classements_swipy_refresh_layout;
      SwipyRefreshLayout equipesClassementsSwipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsSwipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.equipes_classements_tour_interclub;
      NexaBold equipesClassementsTourInterclub = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsTourInterclub == null) {
        break missingId;
      }

      id = R.id.equipes_classements_tour_interclub_button;
      LinearLayoutButton equipesClassementsTourInterclubButton = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsTourInterclubButton == null) {
        break missingId;
      }

      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      // help is checked last, so it is reported only when the 25 earlier views were all found.
      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeeded. The root is cast to LinearLayout only at this
      // point, after its children are known to exist.
      return new EquipesClassementsBinding((LinearLayout) rootView,
          equipesClassementsDivisionInterclub, equipesClassementsDivisionInterclubButton,
          equipesClassementsFiltreDivisionZone, equipesClassementsFiltreGroupeZone,
          equipesClassementsFiltrePeriodeZone, equipesClassementsFiltreTourZone,
          equipesClassementsGroupInterclub, equipesClassementsGroupInterclubButton,
          equipesClassementsGroupInterclubLabel, equipesClassementsHeaderContentLayout,
          equipesClassementsHeaderGroupe, equipesClassementsInterclubHeaderBg,
          equipesClassementsInterclubHeaderGradient, equipesClassementsLegendGroup,
          equipesClassementsLegendPeriod, equipesClassementsLegendPeriodCountry,
          equipesClassementsLegendTour, equipesClassementsLegendTourCountry,
          equipesClassementsMainHeaderInterclub, equipesClassementsMainHeaderTeam,
          equipesClassementsRecyclerview, equipesClassementsSwipyRefreshLayout,
          equipesClassementsTourInterclub, equipesClassementsTourInterclubButton, equipesImageBg,
          help);
    }
    // Turns the numeric id of the failed lookup back into its full resource name, in
    // package:type/entry form. For example, if only the help lookup failed, the name ends in
    // id/help.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means callers never get a binding with an empty field. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
