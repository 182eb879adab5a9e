/*
 * Binds stats_value_item_view, a ConstraintLayout root with a single label child. bind looks the
 * label up by ID and either returns a binding holding the label and the root, or throws with the
 * label's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class StatsValueItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold statsValueItemLabel;

  private StatsValueItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold statsValueItemLabel) {
    this.rootView = rootView;
    this.statsValueItemLabel = statsValueItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsValueItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsValueItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to build the root's layout params; the add happens
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.stats_value_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsValueItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the labeled block ends in either the return or a break, and a break
    // always means stats_value_item_label was not found.
    missingId: {
      id = R.id.stats_value_item_label;
      NexaBold statsValueItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (statsValueItemLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new StatsValueItemViewBinding((ConstraintLayout) rootView, statsValueItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
