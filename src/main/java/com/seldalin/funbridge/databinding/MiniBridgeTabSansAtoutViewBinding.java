/*
 * Binds the mini_bridge_tab_sans_atout_view layout, whose root is a MaterialCardView, to typed
 * view references. The inflate overloads inflate the layout without attaching it, add the root to
 * the parent only on request, and then pass it to bind. bind resolves six children by id and takes
 * the card container directly from the root. It builds the binding only if all of them exist, and
 * otherwise throws a NullPointerException naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class MiniBridgeTabSansAtoutViewBinding implements ViewBinding {
  /**
   * The root card, the same object that bind also stores in tabSansAtoutContainer.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View tabSansAtoutBackground;

  /**
   * Not looked up by id: it is the root cast to MaterialCardView, so it and getRoot return the
   * same view.
   */
  @NonNull
  public final MaterialCardView tabSansAtoutContainer;

  @NonNull
  public final ConstraintLayout tabSansAtoutContainerCl;

  @NonNull
  public final NexaXBold tabSansAtoutContract;

  @NonNull
  public final NexaXBold tabSansAtoutHonorPoint;

  /**
   * bind only locates the RecyclerView; it sets no adapter or layout manager, which callers must
   * supply before it shows items.
   */
  @NonNull
  public final RecyclerView tabSansAtoutRv;

  @NonNull
  public final View tabSansAtoutSeparator;

  @NonNull
  public final NexaXBold tabSansAtoutTricksNumber;

  private MiniBridgeTabSansAtoutViewBinding(@NonNull MaterialCardView rootView,
      @NonNull View tabSansAtoutBackground, @NonNull MaterialCardView tabSansAtoutContainer,
      @NonNull ConstraintLayout tabSansAtoutContainerCl, @NonNull NexaXBold tabSansAtoutContract,
      @NonNull NexaXBold tabSansAtoutHonorPoint, @NonNull RecyclerView tabSansAtoutRv,
      @NonNull View tabSansAtoutSeparator, @NonNull NexaXBold tabSansAtoutTricksNumber) {
    this.rootView = rootView;
    this.tabSansAtoutBackground = tabSansAtoutBackground;
    this.tabSansAtoutContainer = tabSansAtoutContainer;
    this.tabSansAtoutContainerCl = tabSansAtoutContainerCl;
    this.tabSansAtoutContract = tabSansAtoutContract;
    this.tabSansAtoutHonorPoint = tabSansAtoutHonorPoint;
    this.tabSansAtoutRv = tabSansAtoutRv;
    this.tabSansAtoutSeparator = tabSansAtoutSeparator;
    this.tabSansAtoutTricksNumber = tabSansAtoutTricksNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBridgeTabSansAtoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MiniBridgeTabSansAtoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_bridge_tab_sans_atout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the written order and stop at the first absence, which is then named in the
   * exception. Setting id before each lookup keeps it pointing at the view that was not found.
   */
  @NonNull
  public static MiniBridgeTabSansAtoutViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_sans_atout_background;
      View tabSansAtoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabSansAtoutBackground == null) {
        break missingId;
      }

      // The root is cast only after the background lookup. So a missing background is reported as
      // a NullPointerException even when the root is not a MaterialCardView; otherwise a wrong
      // root class fails here with ClassCastException.
      MaterialCardView tabSansAtoutContainer = (MaterialCardView) rootView;

      id = R.id.tab_sans_atout_container_cl;
      ConstraintLayout tabSansAtoutContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (tabSansAtoutContainerCl == null) {
        break missingId;
      }

      id = R.id.tab_sans_atout_contract;
      NexaXBold tabSansAtoutContract = ViewBindings.findChildViewById(rootView, id);
      if (tabSansAtoutContract == null) {
        break missingId;
      }

      id = R.id.tab_sans_atout_honor_point;
      NexaXBold tabSansAtoutHonorPoint = ViewBindings.findChildViewById(rootView, id);
      if (tabSansAtoutHonorPoint == null) {
        break missingId;
      }

      id = R.id.tab_sans_atout_rv;
      RecyclerView tabSansAtoutRv = ViewBindings.findChildViewById(rootView, id);
      if (tabSansAtoutRv == null) {
        break missingId;
      }

      id = R.id.tab_sans_atout_separator;
      View tabSansAtoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tabSansAtoutSeparator == null) {
        break missingId;
      }

      id = R.id.tab_sans_atout_tricks_number;
      NexaXBold tabSansAtoutTricksNumber = ViewBindings.findChildViewById(rootView, id);
      if (tabSansAtoutTricksNumber == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor. This cannot fail here, because the
      // same cast already passed above.
      return new MiniBridgeTabSansAtoutViewBinding((MaterialCardView) rootView,
          tabSansAtoutBackground, tabSansAtoutContainer, tabSansAtoutContainerCl,
          tabSansAtoutContract, tabSansAtoutHonorPoint, tabSansAtoutRv, tabSansAtoutSeparator,
          tabSansAtoutTricksNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
