/*
 * Collects typed references to the eleven child views of the view_dashboard_tiles_news layout.
 * These include three badge images, their LinearLayout container and a ConstraintLayout held in
 * the relativeLayout field. inflate adds the layout's views to the given parent and passes that
 * parent to bind, so the parent becomes the binding root. bind resolves the IDs one after another
 * and stops at the first one it cannot find, throwing with that ID's resource name. Otherwise it
 * builds an instance in which every field is set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewDashboardTilesNewsBinding implements ViewBinding {
  /**
   * The root passed to bind; after inflate it is the parent supplied by the caller, so getRoot
   * never returns a view this class created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dashboardTilesNewsBadgeFree;

  @NonNull
  public final ImageView dashboardTilesNewsBadgePremium;

  @NonNull
  public final ImageView dashboardTilesNewsBadgePremiumPlus;

  @NonNull
  public final LinearLayout dashboardTilesNewsBadges;

  @NonNull
  public final CardView dashboardTilesNewsCardview;

  @NonNull
  public final NexaBold dashboardTilesNewsDescription;

  @NonNull
  public final View dashboardTilesNewsEmptyView;

  @NonNull
  public final ImageView dashboardTilesNewsImage;

  @NonNull
  public final NexaXBold dashboardTilesNewsLabelFree;

  @NonNull
  public final NexaXBold dashboardTilesNewsTitle;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Argument order must match the order in which bind passes the views. Several share a type, so
   * swapping two ImageView or NexaXBold arguments would still compile.
   */
  private ViewDashboardTilesNewsBinding(@NonNull View rootView,
      @NonNull ImageView dashboardTilesNewsBadgeFree,
      @NonNull ImageView dashboardTilesNewsBadgePremium,
      @NonNull ImageView dashboardTilesNewsBadgePremiumPlus,
      @NonNull LinearLayout dashboardTilesNewsBadges, @NonNull CardView dashboardTilesNewsCardview,
      @NonNull NexaBold dashboardTilesNewsDescription, @NonNull View dashboardTilesNewsEmptyView,
      @NonNull ImageView dashboardTilesNewsImage, @NonNull NexaXBold dashboardTilesNewsLabelFree,
      @NonNull NexaXBold dashboardTilesNewsTitle, @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.dashboardTilesNewsBadgeFree = dashboardTilesNewsBadgeFree;
    this.dashboardTilesNewsBadgePremium = dashboardTilesNewsBadgePremium;
    this.dashboardTilesNewsBadgePremiumPlus = dashboardTilesNewsBadgePremiumPlus;
    this.dashboardTilesNewsBadges = dashboardTilesNewsBadges;
    this.dashboardTilesNewsCardview = dashboardTilesNewsCardview;
    this.dashboardTilesNewsDescription = dashboardTilesNewsDescription;
    this.dashboardTilesNewsEmptyView = dashboardTilesNewsEmptyView;
    this.dashboardTilesNewsImage = dashboardTilesNewsImage;
    this.dashboardTilesNewsLabelFree = dashboardTilesNewsLabelFree;
    this.dashboardTilesNewsTitle = dashboardTilesNewsTitle;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardTilesNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated @NonNull, but callers can still pass null, so this check fails
    // early with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means bind searches all of parent's children. A view already in parent
    // with one of these IDs could therefore be matched instead of the newly inflated one.
    inflater.inflate(R.layout.view_dashboard_tiles_news, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDashboardTilesNewsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the code after the block knows which view failed. If the
    // three badge images are found but dashboard_tiles_news_badges is missing, id is
    // R.id.dashboard_tiles_news_badges when the break lands.
    missingId: {
      id = R.id.dashboard_tiles_news_badge_free;
      // The result is cast to the declared type, so an ID that exists under a different view class
      // throws ClassCastException here instead of breaking out.
      ImageView dashboardTilesNewsBadgeFree = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsBadgeFree == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_badge_premium;
      ImageView dashboardTilesNewsBadgePremium = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsBadgePremium == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_badge_premium_plus;
      ImageView dashboardTilesNewsBadgePremiumPlus = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsBadgePremiumPlus == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_badges;
      LinearLayout dashboardTilesNewsBadges = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsBadges == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_cardview;
      CardView dashboardTilesNewsCardview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsCardview == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_description;
      NexaBold dashboardTilesNewsDescription = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsDescription == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_empty_view;
      // Declared as a plain View, so any view class satisfies this lookup; only the absence of the
      // ID fails it.
      View dashboardTilesNewsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsEmptyView == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_image;
      ImageView dashboardTilesNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsImage == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_label_free;
      NexaXBold dashboardTilesNewsLabelFree = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsLabelFree == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_news_title;
      NexaXBold dashboardTilesNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesNewsTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // Read as a ConstraintLayout; a view of another class under R.id.relativeLayout makes this
      // assignment throw.
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Only reached when none of the eleven lookups came back null.
      return new ViewDashboardTilesNewsBinding(rootView, dashboardTilesNewsBadgeFree,
          dashboardTilesNewsBadgePremium, dashboardTilesNewsBadgePremiumPlus,
          dashboardTilesNewsBadges, dashboardTilesNewsCardview, dashboardTilesNewsDescription,
          dashboardTilesNewsEmptyView, dashboardTilesNewsImage, dashboardTilesNewsLabelFree,
          dashboardTilesNewsTitle, relativeLayout);
    }
    // Runs only after a break; the message ends with the resource name of id, for example
    // package:id/dashboard_tiles_news_badges.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
