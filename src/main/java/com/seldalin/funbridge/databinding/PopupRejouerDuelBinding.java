/*
 * Binds the popup_rejouer_duel layout, a LinearLayout root with one required LinearLayout child,
 * exposing that child as a typed field. With only one view to find, bind checks it inline and
 * throws at once, with no labeled block.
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

public final class PopupRejouerDuelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupRejouerDuelList;

  private PopupRejouerDuelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupRejouerDuelList) {
    this.rootView = rootView;
    this.popupRejouerDuelList = popupRejouerDuelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRejouerDuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRejouerDuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a true attachToParent requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.popup_rejouer_duel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRejouerDuelBinding bind(@NonNull View rootView) {
    // The search covers the root's children; if none carries this id the result is null and the
    // error below names the id.
    int id = R.id.popup_rejouer_duel_list;
    LinearLayout popupRejouerDuelList = ViewBindings.findChildViewById(rootView, id);
    if (popupRejouerDuelList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new PopupRejouerDuelBinding((LinearLayout) rootView, popupRejouerDuelList);
  }
}
