/*
 * Gives typed access to the views of the communaute_menu layout. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks the child views up by
 * id and hands them to the private constructor, which keeps them in final fields. The tree is
 * therefore searched once, and the binding then holds the root and its children for as long as it
 * lives.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class CommunauteMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View communauteMenuBigSize;

  @NonNull
  public final ExpandableListView communauteMenuListView;

  private CommunauteMenuBinding(@NonNull LinearLayout rootView,
      @NonNull View communauteMenuBigSize, @NonNull ExpandableListView communauteMenuListView) {
    this.rootView = rootView;
    this.communauteMenuBigSize = communauteMenuBigSize;
    this.communauteMenuListView = communauteMenuListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunauteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunauteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params from the
    // parent without attaching the view. Attaching is then done by hand below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.communaute_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunauteMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id set, skipping the return. Reaching
    // the code after the block therefore means a required view was not found.
    missingId: {
      View communauteMenuBigSize = ViewBindings.findChildViewById(rootView, R.id.communaute_menu_bigSize);
      ExpandableListView communauteMenuListView = ViewBindings.findChildViewById(rootView, R.id.communaute_menu_listView);
      if (communauteMenuListView == null) {
        id = R.id.communaute_menu_listView;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CommunauteMenuBinding((LinearLayout) rootView, communauteMenuBigSize,
          communauteMenuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
