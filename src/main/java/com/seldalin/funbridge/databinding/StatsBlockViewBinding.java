/*
 * Binds the stats_block_view layout, a MaterialCardView with a title, a separator view and a
 * LinearLayout list container. The inflate overloads build the tree and hand it to bind. bind
 * fetches the three children by ID and throws before any binding exists if one is absent, so
 * callers get either a complete binding or an exception.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class StatsBlockViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout statsBlockContainerList;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View statsBlockSeparatorTitle;

  @NonNull
  public final NexaXBold statsBlockTitle;

  private StatsBlockViewBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout statsBlockContainerList, @NonNull View statsBlockSeparatorTitle,
      @NonNull NexaXBold statsBlockTitle) {
    this.rootView = rootView;
    this.statsBlockContainerList = statsBlockContainerList;
    this.statsBlockSeparatorTitle = statsBlockSeparatorTitle;
    this.statsBlockTitle = statsBlockTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater apply parent-based layout
    // params while leaving the add to the check below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.stats_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBlockViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order container list, separator, title; id keeps the last ID tried, which
    // on break is the missing one. The final cast assumes the root is a MaterialCardView and
    // throws ClassCastException otherwise.
    missingId: {
      id = R.id.stats_block_container_list;
      LinearLayout statsBlockContainerList = ViewBindings.findChildViewById(rootView, id);
      if (statsBlockContainerList == null) {
        break missingId;
      }

      id = R.id.stats_block_separator_title;
      View statsBlockSeparatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsBlockSeparatorTitle == null) {
        break missingId;
      }

      id = R.id.stats_block_title;
      NexaXBold statsBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsBlockTitle == null) {
        break missingId;
      }

      return new StatsBlockViewBinding((MaterialCardView) rootView, statsBlockContainerList,
          statsBlockSeparatorTitle, statsBlockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
