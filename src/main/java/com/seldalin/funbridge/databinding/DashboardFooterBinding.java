/*
 * Wraps the dashboard_footer layout, whose root is a RelativeLayoutButton holding one required
 * RoundImageView. The inflate overloads build the tree and pass its root to bind, which either
 * returns a binding or throws NullPointerException naming the missing image ID.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.RoundImageView;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;

public final class DashboardFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayoutButton rootView;

  /**
   * The only required child; without it no binding is built.
   */
  @NonNull
  public final RoundImageView dashboardFooterImage;

  private DashboardFooterBinding(@NonNull RelativeLayoutButton rootView,
      @NonNull RoundImageView dashboardFooterImage) {
    this.rootView = rootView;
    this.dashboardFooterImage = dashboardFooterImage;
  }

  @Override
  @NonNull
  public RelativeLayoutButton getRoot() {
    // The root itself, typed as RelativeLayoutButton.
    return rootView;
  }

  @NonNull
  public static DashboardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_footer, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFooterBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.dashboard_footer_image;
      // Only the children of rootView are searched for this ID.
      RoundImageView dashboardFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFooterImage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayoutButton and throws ClassCastException
      // otherwise.
      return new DashboardFooterBinding((RelativeLayoutButton) rootView, dashboardFooterImage);
    }
    // id can only hold dashboard_footer_image here, since that is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
