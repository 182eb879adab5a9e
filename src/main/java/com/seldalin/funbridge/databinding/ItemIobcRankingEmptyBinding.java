/*
 * Wraps a layout whose root is a ConstraintLayout holding one required CardView, and gives typed
 * access to both. Either inflate overload ends in bind, which checks that the card is present
 * before building the binding, so every instance holds non-null views.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ItemIobcRankingEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView itemIobcRankingEmptyCv;

  private ItemIobcRankingEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView itemIobcRankingEmptyCv) {
    this.rootView = rootView;
    this.itemIobcRankingEmptyCv = itemIobcRankingEmptyCv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIobcRankingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and takes no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIobcRankingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and false to the inflater, because the root is
    // added by hand below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_iobc_ranking_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIobcRankingEmptyBinding bind(@NonNull View rootView) {
    CardView itemIobcRankingEmptyCv = ViewBindings.findChildViewById(rootView, R.id.item_iobc_ranking_empty_cv);
    if (itemIobcRankingEmptyCv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_iobc_ranking_empty_cv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires rootView to be a ConstraintLayout; any other view type throws
    // ClassCastException.
    return new ItemIobcRankingEmptyBinding((ConstraintLayout) rootView, itemIobcRankingEmptyCv);
  }
}
