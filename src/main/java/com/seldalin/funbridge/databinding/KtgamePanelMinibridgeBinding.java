/*
 * Binds the mini-bridge game panel layout, whose root is a ConstraintLayout, to typed references
 * for its point views, decision table, distribution texts and visibility checkbox. Unlike the
 * knockout bindings in this package, inflate here creates a standalone root, optionally adds it to
 * a parent, and binds against that new root. bind looks up all nineteen child views by ID in a
 * fixed order, and only then casts the root to ConstraintLayout and builds the binding. The first
 * missing ID aborts with a NullPointerException that names it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgePointView;
import com.seldalin.funbridge.viewutils.minibridge.game.MiniBridgeTabSansAtoutView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Every field is final and non-null because instances are built only by bind, after all lookups
 * pass.
 */
public final class KtgamePanelMinibridgeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands callers the layout root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nine fields share the MiniBridgePointView type. If two of their IDs were swapped in the
   * layout, bind would still succeed, because only the ID decides which field receives which view.
   */
  @NonNull
  public final MiniBridgePointView panelHonorPointAs;

  @NonNull
  public final MiniBridgePointView panelHonorPointChicane;

  @NonNull
  public final MiniBridgeTabSansAtoutView panelHonorPointDecisionTable;

  @NonNull
  public final NexaBold panelHonorPointDecisionTableBack;

  @NonNull
  public final NexaBold panelHonorPointDecisionTableTitleTv;

  @NonNull
  public final NexaBold panelHonorPointDistributionFirstSubtitleTv;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all the views it references, so
   * they can be shown or hidden as one unit.
   */
  @NonNull
  public final Group panelHonorPointDistributionGroup;

  @NonNull
  public final NexaBold panelHonorPointDistributionSecondSubtitleTv;

  @NonNull
  public final NexaBold panelHonorPointDistributionTitleTv;

  @NonNull
  public final MiniBridgePointView panelHonorPointDoubleton;

  @NonNull
  public final MiniBridgePointView panelHonorPointFrom10Trump;

  @NonNull
  public final MiniBridgePointView panelHonorPointJack;

  @NonNull
  public final MiniBridgePointView panelHonorPointKing;

  @NonNull
  public final MiniBridgePointView panelHonorPointNinethTrump;

  @NonNull
  public final MiniBridgePointView panelHonorPointQueen;

  @NonNull
  public final MiniBridgePointView panelHonorPointSingleton;

  @NonNull
  public final NexaBold panelHonorPointTitleTv;

  /**
   * Typed as CheckBox, so its checked state can be read and changed directly.
   */
  @NonNull
  public final CheckBox panelHonorPointVisibilityCb;

  @NonNull
  public final NexaBold panelHonorPointVisibilityTv;

  /**
   * Private and reached only from bind; it stores the references unchanged, in the same order as
   * the parameters.
   */
  private KtgamePanelMinibridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiniBridgePointView panelHonorPointAs,
      @NonNull MiniBridgePointView panelHonorPointChicane,
      @NonNull MiniBridgeTabSansAtoutView panelHonorPointDecisionTable,
      @NonNull NexaBold panelHonorPointDecisionTableBack,
      @NonNull NexaBold panelHonorPointDecisionTableTitleTv,
      @NonNull NexaBold panelHonorPointDistributionFirstSubtitleTv,
      @NonNull Group panelHonorPointDistributionGroup,
      @NonNull NexaBold panelHonorPointDistributionSecondSubtitleTv,
      @NonNull NexaBold panelHonorPointDistributionTitleTv,
      @NonNull MiniBridgePointView panelHonorPointDoubleton,
      @NonNull MiniBridgePointView panelHonorPointFrom10Trump,
      @NonNull MiniBridgePointView panelHonorPointJack,
      @NonNull MiniBridgePointView panelHonorPointKing,
      @NonNull MiniBridgePointView panelHonorPointNinethTrump,
      @NonNull MiniBridgePointView panelHonorPointQueen,
      @NonNull MiniBridgePointView panelHonorPointSingleton,
      @NonNull NexaBold panelHonorPointTitleTv, @NonNull CheckBox panelHonorPointVisibilityCb,
      @NonNull NexaBold panelHonorPointVisibilityTv) {
    this.rootView = rootView;
    this.panelHonorPointAs = panelHonorPointAs;
    this.panelHonorPointChicane = panelHonorPointChicane;
    this.panelHonorPointDecisionTable = panelHonorPointDecisionTable;
    this.panelHonorPointDecisionTableBack = panelHonorPointDecisionTableBack;
    this.panelHonorPointDecisionTableTitleTv = panelHonorPointDecisionTableTitleTv;
    this.panelHonorPointDistributionFirstSubtitleTv = panelHonorPointDistributionFirstSubtitleTv;
    this.panelHonorPointDistributionGroup = panelHonorPointDistributionGroup;
    this.panelHonorPointDistributionSecondSubtitleTv = panelHonorPointDistributionSecondSubtitleTv;
    this.panelHonorPointDistributionTitleTv = panelHonorPointDistributionTitleTv;
    this.panelHonorPointDoubleton = panelHonorPointDoubleton;
    this.panelHonorPointFrom10Trump = panelHonorPointFrom10Trump;
    this.panelHonorPointJack = panelHonorPointJack;
    this.panelHonorPointKing = panelHonorPointKing;
    this.panelHonorPointNinethTrump = panelHonorPointNinethTrump;
    this.panelHonorPointQueen = panelHonorPointQueen;
    this.panelHonorPointSingleton = panelHonorPointSingleton;
    this.panelHonorPointTitleTv = panelHonorPointTitleTv;
    this.panelHonorPointVisibilityCb = panelHonorPointVisibilityCb;
    this.panelHonorPointVisibilityTv = panelHonorPointVisibilityTv;
  }

  /**
   * Narrows the interface's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtgamePanelMinibridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML that depend on a parent are not
    // applied, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtgamePanelMinibridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. A non-null parent only supplies the root's layout params,
    // and the call returns the new root instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.ktgame_panel_minibridge, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException. Adding the root after inflation keeps it, not parent, as the binding's
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtgamePanelMinibridgeBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so the error path can report it.
    int id;
    missingId: {
      id = R.id.panel_honor_point_as;
      // The result is cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException instead of the missing-ID error.
      MiniBridgePointView panelHonorPointAs = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointAs == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_chicane;
      MiniBridgePointView panelHonorPointChicane = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointChicane == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_decision_table;
      MiniBridgeTabSansAtoutView panelHonorPointDecisionTable = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDecisionTable == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_decision_table_back;
      NexaBold panelHonorPointDecisionTableBack = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDecisionTableBack == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_decision_table_title_tv;
      NexaBold panelHonorPointDecisionTableTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDecisionTableTitleTv == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_distribution_first_subtitle_tv;
      NexaBold panelHonorPointDistributionFirstSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDistributionFirstSubtitleTv == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_distribution_group;
      // The Group is looked up like any other child, so it needs its own ID inside the layout.
      Group panelHonorPointDistributionGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDistributionGroup == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_distribution_second_subtitle_tv;
      NexaBold panelHonorPointDistributionSecondSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDistributionSecondSubtitleTv == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_distribution_title_tv;
      NexaBold panelHonorPointDistributionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDistributionTitleTv == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_doubleton;
      MiniBridgePointView panelHonorPointDoubleton = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointDoubleton == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_from10_trump;
      MiniBridgePointView panelHonorPointFrom10Trump = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointFrom10Trump == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_jack;
      MiniBridgePointView panelHonorPointJack = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointJack == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_king;
      MiniBridgePointView panelHonorPointKing = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointKing == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_nineth_trump;
      MiniBridgePointView panelHonorPointNinethTrump = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointNinethTrump == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_queen;
      MiniBridgePointView panelHonorPointQueen = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointQueen == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_singleton;
      MiniBridgePointView panelHonorPointSingleton = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointSingleton == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_title_tv;
      NexaBold panelHonorPointTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointTitleTv == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_visibility_cb;
      CheckBox panelHonorPointVisibilityCb = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointVisibilityCb == null) {
        break missingId;
      }

      id = R.id.panel_honor_point_visibility_tv;
      NexaBold panelHonorPointVisibilityTv = ViewBindings.findChildViewById(rootView, id);
      if (panelHonorPointVisibilityTv == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed. So a missing child is reported
      // before a root of the wrong type, which fails here with ClassCastException.
      return new KtgamePanelMinibridgeBinding((ConstraintLayout) rootView, panelHonorPointAs,
          panelHonorPointChicane, panelHonorPointDecisionTable, panelHonorPointDecisionTableBack,
          panelHonorPointDecisionTableTitleTv, panelHonorPointDistributionFirstSubtitleTv,
          panelHonorPointDistributionGroup, panelHonorPointDistributionSecondSubtitleTv,
          panelHonorPointDistributionTitleTv, panelHonorPointDoubleton, panelHonorPointFrom10Trump,
          panelHonorPointJack, panelHonorPointKing, panelHonorPointNinethTrump, panelHonorPointQueen,
          panelHonorPointSingleton, panelHonorPointTitleTv, panelHonorPointVisibilityCb,
          panelHonorPointVisibilityTv);
    }
    // Example: if only panel_honor_point_queen is absent, the fourteen lookups before it succeed,
    // id is left at the queen's ID, and the message ends with id/panel_honor_point_queen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
