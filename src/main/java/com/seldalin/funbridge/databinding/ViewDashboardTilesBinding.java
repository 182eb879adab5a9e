/*
 * Gives typed access to the ten child views of the view_dashboard_tiles layout, among them the
 * plain Views tilsTop and tilsBot. inflate places the layout's views inside the given parent and
 * delegates to bind with that parent, so getRoot returns the caller's own ViewGroup. bind checks
 * each ID in declaration order and throws on the first absent one, so a returned binding never
 * holds a null field. Code that already has an inflated hierarchy can call bind directly and skip
 * inflate.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewDashboardTilesBinding implements ViewBinding {
  /**
   * Holds whatever bind received; it is kept only to be handed back by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dashboardTilesBackgroundColor;

  @NonNull
  public final BebasNeue dashboardTilesBadge;

  @NonNull
  public final CardView dashboardTilesCardview;

  @NonNull
  public final NexaBold dashboardTilesDescription;

  @NonNull
  public final RelativeLayout dashboardTilesDescriptionLayout;

  @NonNull
  public final ImageView dashboardTilesIcon;

  @NonNull
  public final RoundedImageView dashboardTilesImageBackground;

  @NonNull
  public final NexaXBold dashboardTilesTitle;

  @NonNull
  public final View tilsBot;

  @NonNull
  public final View tilsTop;

  /**
   * Only bind calls this, after confirming that all ten views exist.
   */
  private ViewDashboardTilesBinding(@NonNull View rootView,
      @NonNull ImageView dashboardTilesBackgroundColor, @NonNull BebasNeue dashboardTilesBadge,
      @NonNull CardView dashboardTilesCardview, @NonNull NexaBold dashboardTilesDescription,
      @NonNull RelativeLayout dashboardTilesDescriptionLayout, @NonNull ImageView dashboardTilesIcon,
      @NonNull RoundedImageView dashboardTilesImageBackground,
      @NonNull NexaXBold dashboardTilesTitle, @NonNull View tilsBot, @NonNull View tilsTop) {
    this.rootView = rootView;
    this.dashboardTilesBackgroundColor = dashboardTilesBackgroundColor;
    this.dashboardTilesBadge = dashboardTilesBadge;
    this.dashboardTilesCardview = dashboardTilesCardview;
    this.dashboardTilesDescription = dashboardTilesDescription;
    this.dashboardTilesDescriptionLayout = dashboardTilesDescriptionLayout;
    this.dashboardTilesIcon = dashboardTilesIcon;
    this.dashboardTilesImageBackground = dashboardTilesImageBackground;
    this.dashboardTilesTitle = dashboardTilesTitle;
    this.tilsBot = tilsBot;
    this.tilsTop = tilsTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardTilesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at runtime what the annotation only declares; the exception text is just the word
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No attach flag is passed, so with a non-null parent the views are always added to it, and
    // the parent is what gets bound below.
    inflater.inflate(R.layout.view_dashboard_tiles, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDashboardTilesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it identifies the failing view. For
    // example, if the first eight views are found and tils_bot is not, id equals R.id.tils_bot and
    // tils_top is never searched.
    missingId: {
      id = R.id.dashboard_tiles_background_color;
      ImageView dashboardTilesBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesBackgroundColor == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_badge;
      BebasNeue dashboardTilesBadge = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesBadge == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_cardview;
      CardView dashboardTilesCardview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesCardview == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_description;
      NexaBold dashboardTilesDescription = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesDescription == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_description_layout;
      RelativeLayout dashboardTilesDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_icon;
      ImageView dashboardTilesIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesIcon == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_image_background;
      // The declared type drives the cast: a view under this ID that is not a RoundedImageView
      // causes a ClassCastException here rather than a break.
      RoundedImageView dashboardTilesImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesImageBackground == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_title;
      NexaXBold dashboardTilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesTitle == null) {
        break missingId;
      }

      id = R.id.tils_bot;
      View tilsBot = ViewBindings.findChildViewById(rootView, id);
      if (tilsBot == null) {
        break missingId;
      }

      id = R.id.tils_top;
      View tilsTop = ViewBindings.findChildViewById(rootView, id);
      if (tilsTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ViewDashboardTilesBinding(rootView, dashboardTilesBackgroundColor,
          dashboardTilesBadge, dashboardTilesCardview, dashboardTilesDescription,
          dashboardTilesDescriptionLayout, dashboardTilesIcon, dashboardTilesImageBackground,
          dashboardTilesTitle, tilsBot, tilsTop);
    }
    // getResourceName turns the failing ID into a readable name such as package:id/tils_bot for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
