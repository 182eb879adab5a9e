/*
 * Binds a layout whose LinearLayout root holds one required ListView. Both inflate overloads
 * create the tree and pass it to bind. bind finds the list by id and returns a binding, or throws
 * a NullPointerException carrying the id's resource name when the list is absent.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ReglagesMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView reglagesMenuListView;

  private ReglagesMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ListView reglagesMenuListView) {
    this.rootView = rootView;
    this.reglagesMenuListView = reglagesMenuListView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params. Adding the view is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reglages_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the cast at construction. The list is searched for below
   * the root, not on the root itself.
   */
  @NonNull
  public static ReglagesMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.reglages_menu_listView;
      ListView reglagesMenuListView = ViewBindings.findChildViewById(rootView, id);
      if (reglagesMenuListView == null) {
        break missingId;
      }

      return new ReglagesMenuBinding((LinearLayout) rootView, reglagesMenuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
