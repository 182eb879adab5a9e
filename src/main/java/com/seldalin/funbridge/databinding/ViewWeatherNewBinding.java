/*
 * Gives typed access to the view_weather_new layout, whose only child reference is the badge
 * image. inflate builds the layout and passes its root to bind, which returns a binding when the
 * badge id is found under the root and otherwise throws with that id's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ViewWeatherNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewWeatherNewBadgeIv;

  private ViewWeatherNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewWeatherNewBadgeIv) {
    this.rootView = rootView;
    this.viewWeatherNewBadgeIv = viewWeatherNewBadgeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view even when asked, because it would then return the
    // parent instead of this layout's root; the addView below attaches the same root.
    View root = inflater.inflate(R.layout.view_weather_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_weather_new_badge_iv;
      ImageView viewWeatherNewBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherNewBadgeIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new ViewWeatherNewBinding((ConstraintLayout) rootView, viewWeatherNewBadgeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
