/*
 * Binds the popup_revendiquer layout, a LinearLayout root holding a separate inner LinearLayout
 * and a NexaRegular title, to typed fields. inflate builds the tree and calls bind, which looks up
 * the inner layout and then the title, and builds the binding only if both are found. A missing
 * view ends in a NullPointerException naming its id.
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

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class PopupRevendiquerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the root, this is a distinct LinearLayout found by id among the root's children.
   */
  @NonNull
  public final LinearLayout popupRevendiquerLayout;

  @NonNull
  public final NexaRegular popupRevendiquerTitle;

  private PopupRevendiquerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupRevendiquerLayout, @NonNull NexaRegular popupRevendiquerTitle) {
    this.rootView = rootView;
    this.popupRevendiquerLayout = popupRevendiquerLayout;
    this.popupRevendiquerTitle = popupRevendiquerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRevendiquerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRevendiquerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_revendiquer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRevendiquerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the two lookups, so a break leaves the absent one's id; if both are
    // missing, the inner layout is reported.
    missingId: {
      id = R.id.popup_revendiquer_layout;
      LinearLayout popupRevendiquerLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupRevendiquerLayout == null) {
        break missingId;
      }

      id = R.id.popup_revendiquer_title;
      NexaRegular popupRevendiquerTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupRevendiquerTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root has
      // another type.
      return new PopupRevendiquerBinding((LinearLayout) rootView, popupRevendiquerLayout,
          popupRevendiquerTitle);
    }
    // The numeric id becomes a name of the form package:id/name, appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
