/*
 * Inflates the fragment_mini_bridge_home layout and keeps typed references to its header, its
 * sub-header text and the RecyclerView that lists its content. Both inflate overloads pass the new
 * view to bind. bind checks the three ids in order and throws a NullPointerException naming the
 * first one that is missing. All three fields are required, so a built instance never holds a null
 * view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FragmentMiniBridgeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView miniBridgeHomeHeader;

  @NonNull
  public final RecyclerView miniBridgeHomeRecycler;

  @NonNull
  public final NexaBold miniBridgeHomeSubHeader;

  /**
   * Private, so the only way to get an instance is through bind, after all three lookups have
   * succeeded.
   */
  private FragmentMiniBridgeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView miniBridgeHomeHeader, @NonNull RecyclerView miniBridgeHomeRecycler,
      @NonNull NexaBold miniBridgeHomeSubHeader) {
    this.rootView = rootView;
    this.miniBridgeHomeHeader = miniBridgeHomeHeader;
    this.miniBridgeHomeRecycler = miniBridgeHomeRecycler;
    this.miniBridgeHomeSubHeader = miniBridgeHomeSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniBridgeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniBridgeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; addView below attaches the root when
    // attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mini_bridge_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniBridgeHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so a break always reports the view whose lookup just
    // failed; for example, a missing recycler leaves id at R.id.mini_bridge_home_recycler.
    missingId: {
      id = R.id.mini_bridge_home_header;
      HeaderView miniBridgeHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeHomeHeader == null) {
        break missingId;
      }

      id = R.id.mini_bridge_home_recycler;
      RecyclerView miniBridgeHomeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeHomeRecycler == null) {
        break missingId;
      }

      id = R.id.mini_bridge_home_sub_header;
      NexaBold miniBridgeHomeSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeHomeSubHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new FragmentMiniBridgeHomeBinding((ConstraintLayout) rootView, miniBridgeHomeHeader,
          miniBridgeHomeRecycler, miniBridgeHomeSubHeader);
    }
    // Reached only through a break; the message shows the id as a package:id/name resource name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
