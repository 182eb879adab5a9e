/*
 * Binds the myaccount_menu layout, whose LinearLayout root holds one required ListView. The
 * inflate methods create the tree and pass its root to bind, which looks up the list and throws a
 * NullPointerException naming the ID when the list is absent.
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

public final class MyaccountMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView myaccountMenuListView;

  private MyaccountMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ListView myaccountMenuListView) {
    this.rootView = rootView;
    this.myaccountMenuListView = myaccountMenuListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still returns the LinearLayout root, which is the
    // view bind casts.
    View root = inflater.inflate(R.layout.myaccount_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.myaccount_menu_listView;
      ListView myaccountMenuListView = ViewBindings.findChildViewById(rootView, id);
      if (myaccountMenuListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after the
      // list has been found.
      return new MyaccountMenuBinding((LinearLayout) rootView, myaccountMenuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
