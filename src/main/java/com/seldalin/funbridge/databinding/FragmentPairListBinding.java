/*
 * Gives typed access to the five views of the pair list layout. inflate builds the tree from
 * R.layout.fragment_pair_list, and bind looks each view up by id, throwing a NullPointerException
 * that names the first one absent. The root must be a RelativeLayout, and each view is stored
 * once, in a final field, for the tree it came from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;

public final class FragmentPairListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderView pairListHeader;

  @NonNull
  public final RecyclerView pairListRecycler;

  @NonNull
  public final TextInputEditText pairListSearch;

  /**
   * A second RelativeLayout nested in the tree, separate from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout pairListSearchLayout;

  @NonNull
  public final ProgressBar pairListSearchProgress;

  private FragmentPairListBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderView pairListHeader, @NonNull RecyclerView pairListRecycler,
      @NonNull TextInputEditText pairListSearch, @NonNull RelativeLayout pairListSearchLayout,
      @NonNull ProgressBar pairListSearchProgress) {
    this.rootView = rootView;
    this.pairListHeader = pairListHeader;
    this.pairListRecycler = pairListRecycler;
    this.pairListSearch = pairListSearch;
    this.pairListSearchLayout = pairListSearchLayout;
    this.pairListSearchProgress = pairListSearchProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here; attaching happens after inflation, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_pair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run header, recycler, search, search layout, then progress bar; if both the
      // recycler and the progress bar are missing, only pair_list_recycler is reported.
      id = R.id.pair_list_header;
      HeaderView pairListHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairListHeader == null) {
        break missingId;
      }

      id = R.id.pair_list_recycler;
      RecyclerView pairListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairListRecycler == null) {
        break missingId;
      }

      id = R.id.pair_list_search;
      TextInputEditText pairListSearch = ViewBindings.findChildViewById(rootView, id);
      if (pairListSearch == null) {
        break missingId;
      }

      id = R.id.pair_list_search_layout;
      RelativeLayout pairListSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (pairListSearchLayout == null) {
        break missingId;
      }

      id = R.id.pair_list_search_progress;
      ProgressBar pairListSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pairListSearchProgress == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other root type throws
      // ClassCastException even after all five children were found.
      return new FragmentPairListBinding((RelativeLayout) rootView, pairListHeader,
          pairListRecycler, pairListSearch, pairListSearchLayout, pairListSearchProgress);
    }
    // id still holds the lookup that failed, because each assignment comes just before its own
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
