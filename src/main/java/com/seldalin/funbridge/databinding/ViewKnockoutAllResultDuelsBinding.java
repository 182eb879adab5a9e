/*
 * Wraps a layout whose root is a horizontal scroll view holding one linear container, giving typed
 * access to both. Both inflate overloads build the view tree and pass it to bind, which can also
 * be called directly on a tree built elsewhere. bind looks up the container and, if it is absent,
 * fails at once with that view's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ViewKnockoutAllResultDuelsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout knockoutAllResultDuelsContainer;

  private ViewKnockoutAllResultDuelsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout knockoutAllResultDuelsContainer) {
    this.rootView = rootView;
    this.knockoutAllResultDuelsContainer = knockoutAllResultDuelsContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnockoutAllResultDuelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnockoutAllResultDuelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching. Attaching, when asked, happens just below through addView.
    View root = inflater.inflate(R.layout.view_knockout_all_result_duels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnockoutAllResultDuelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.knockout_all_result_duels_container;
      LinearLayout knockoutAllResultDuelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutAllResultDuelsContainer == null) {
        break missingId;
      }

      // If bind is given a root that is not a HorizontalScrollView, this cast throws
      // ClassCastException.
      return new ViewKnockoutAllResultDuelsBinding((HorizontalScrollView) rootView,
          knockoutAllResultDuelsContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
