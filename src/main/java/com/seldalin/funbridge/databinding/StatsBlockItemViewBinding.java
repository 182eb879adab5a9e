/*
 * Binds the stats_block_item_view layout: a ConstraintLayout root with two icons and two labels,
 * each kept as a public final field. inflate creates the view tree and passes its root to bind.
 * bind finds the four children by ID and fails on the first one that is absent. Only then does it
 * build the binding, so every field holds a view once construction succeeds.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class StatsBlockItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView statsBlockItemIcon1;

  @NonNull
  public final ImageView statsBlockItemIcon2;

  @NonNull
  public final NexaXBold statsBlockItemLabel1;

  @NonNull
  public final NexaXBold statsBlockItemLabel2;

  private StatsBlockItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView statsBlockItemIcon1, @NonNull ImageView statsBlockItemIcon2,
      @NonNull NexaXBold statsBlockItemLabel1, @NonNull NexaXBold statsBlockItemLabel2) {
    this.rootView = rootView;
    this.statsBlockItemIcon1 = statsBlockItemIcon1;
    this.statsBlockItemIcon2 = statsBlockItemIcon2;
    this.statsBlockItemLabel1 = statsBlockItemLabel1;
    this.statsBlockItemLabel2 = statsBlockItemLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent and no attachment, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static StatsBlockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the layout's own root; when attachToParent
    // is true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.stats_block_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBlockItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on break it still holds the view that was not
    // found; lookups run in the order icon1, icon2, label1, label2, and only the first gap is
    // reported.
    missingId: {
      id = R.id.stats_block_item_icon1;
      ImageView statsBlockItemIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (statsBlockItemIcon1 == null) {
        break missingId;
      }

      id = R.id.stats_block_item_icon2;
      ImageView statsBlockItemIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (statsBlockItemIcon2 == null) {
        break missingId;
      }

      id = R.id.stats_block_item_label1;
      NexaXBold statsBlockItemLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (statsBlockItemLabel1 == null) {
        break missingId;
      }

      id = R.id.stats_block_item_label2;
      NexaXBold statsBlockItemLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (statsBlockItemLabel2 == null) {
        break missingId;
      }

      return new StatsBlockItemViewBinding((ConstraintLayout) rootView, statsBlockItemIcon1,
          statsBlockItemIcon2, statsBlockItemLabel1, statsBlockItemLabel2);
    }
    // getResourceName turns the integer ID into its full resource name (package, type and entry)
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
