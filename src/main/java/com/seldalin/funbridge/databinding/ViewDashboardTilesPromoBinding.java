/*
 * Binds the eight child views of the view_dashboard_tiles_promo layout to typed fields. inflate
 * adds the layout to a caller-supplied parent and delegates to bind, so the parent itself becomes
 * the root returned by getRoot. bind walks the IDs in a fixed order. It returns a complete binding
 * when all are found and otherwise throws with the resource name of the first missing ID, so no
 * partially filled instance can exist.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewDashboardTilesPromoBinding implements ViewBinding {
  /**
   * Kept only for getRoot; no lookup is repeated against it after bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dashboardTilesBackgroundPromoColor;

  @NonNull
  public final ImageView dashboardTilesImagePromoBackground;

  @NonNull
  public final CardView dashboardTilesPromoCardview;

  @NonNull
  public final ImageView dashboardTilesPromoChevron;

  @NonNull
  public final NexaBold dashboardTilesPromoDescription;

  @NonNull
  public final ImageView dashboardTilesPromoIcon;

  @NonNull
  public final NexaXBold dashboardTilesPromoTitle;

  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Reachable only from bind, which guarantees non-null arguments in declaration order.
   */
  private ViewDashboardTilesPromoBinding(@NonNull View rootView,
      @NonNull ImageView dashboardTilesBackgroundPromoColor,
      @NonNull ImageView dashboardTilesImagePromoBackground,
      @NonNull CardView dashboardTilesPromoCardview, @NonNull ImageView dashboardTilesPromoChevron,
      @NonNull NexaBold dashboardTilesPromoDescription, @NonNull ImageView dashboardTilesPromoIcon,
      @NonNull NexaXBold dashboardTilesPromoTitle, @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.dashboardTilesBackgroundPromoColor = dashboardTilesBackgroundPromoColor;
    this.dashboardTilesImagePromoBackground = dashboardTilesImagePromoBackground;
    this.dashboardTilesPromoCardview = dashboardTilesPromoCardview;
    this.dashboardTilesPromoChevron = dashboardTilesPromoChevron;
    this.dashboardTilesPromoDescription = dashboardTilesPromoDescription;
    this.dashboardTilesPromoIcon = dashboardTilesPromoIcon;
    this.dashboardTilesPromoTitle = dashboardTilesPromoTitle;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardTilesPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check is needed because @NonNull is only an annotation; it throws before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are attached to parent. The returned view is ignored because, with attachment, it is
    // parent itself.
    inflater.inflate(R.layout.view_dashboard_tiles_promo, parent);
    return bind(parent);
  }

  /**
   * Can be called on its own for a hierarchy that already contains these IDs below rootView;
   * rootView itself is not searched.
   */
  @NonNull
  public static ViewDashboardTilesPromoBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id still set. For example, if
    // dashboard_tiles_promo_cardview is missing, id holds R.id.dashboard_tiles_promo_cardview, and
    // the chevron, description, icon, title and relativeLayout lookups never run.
    missingId: {
      id = R.id.dashboard_tiles_background_promo_color;
      ImageView dashboardTilesBackgroundPromoColor = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesBackgroundPromoColor == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_image_promo_background;
      ImageView dashboardTilesImagePromoBackground = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesImagePromoBackground == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_promo_cardview;
      CardView dashboardTilesPromoCardview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesPromoCardview == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_promo_chevron;
      ImageView dashboardTilesPromoChevron = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesPromoChevron == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_promo_description;
      NexaBold dashboardTilesPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesPromoDescription == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_promo_icon;
      ImageView dashboardTilesPromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesPromoIcon == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_promo_title;
      NexaXBold dashboardTilesPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesPromoTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      // Cast to ConstraintLayout; a view of another class under this ID throws ClassCastException
      // rather than reaching the break.
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new ViewDashboardTilesPromoBinding(rootView, dashboardTilesBackgroundPromoColor,
          dashboardTilesImagePromoBackground, dashboardTilesPromoCardview, dashboardTilesPromoChevron,
          dashboardTilesPromoDescription, dashboardTilesPromoIcon, dashboardTilesPromoTitle,
          relativeLayout);
    }
    // getResourceName gives a package:id/entry string, so the thrown message names the missing
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
