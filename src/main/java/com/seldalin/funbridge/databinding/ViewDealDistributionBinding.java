/*
 * Binds the view_deal_distribution layout, whose root must be a ConstraintLayout, to seven typed
 * child references. inflate does not inflate into the parent: it expands the layout without
 * attaching it, adds the new root to the parent only when asked, and then binds that new root.
 * bind finds each child by id in a fixed order, builds the binding only when all seven are
 * present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HandDistributionView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewDealDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaXBold nexaXBold5;

  @NonNull
  public final NexaXBold nexaXBold9;

  @NonNull
  public final ImageView viewDealCenterImage;

  @NonNull
  public final HandDistributionView viewDealE;

  @NonNull
  public final HandDistributionView viewDealN;

  @NonNull
  public final HandDistributionView viewDealS;

  @NonNull
  public final HandDistributionView viewDealW;

  private ViewDealDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold nexaXBold5, @NonNull NexaXBold nexaXBold9,
      @NonNull ImageView viewDealCenterImage, @NonNull HandDistributionView viewDealE,
      @NonNull HandDistributionView viewDealN, @NonNull HandDistributionView viewDealS,
      @NonNull HandDistributionView viewDealW) {
    this.rootView = rootView;
    this.nexaXBold5 = nexaXBold5;
    this.nexaXBold9 = nexaXBold9;
    this.viewDealCenterImage = viewDealCenterImage;
    this.viewDealE = viewDealE;
    this.viewDealN = viewDealN;
    this.viewDealS = viewDealS;
    this.viewDealW = viewDealW;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it, leaving attachment to the addView below.
    View root = inflater.inflate(R.layout.view_deal_distribution, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root, not parent, is bound, so getRoot returns the inflated ConstraintLayout.
    return bind(root);
  }

  @NonNull
  public static ViewDealDistributionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Each failed check breaks to the throw below with id still set to the lookup that failed, and
    // the later views are not looked up at all.
    missingId: {
      id = R.id.nexaXBold5;
      NexaXBold nexaXBold5 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold5 == null) {
        break missingId;
      }

      id = R.id.nexaXBold9;
      NexaXBold nexaXBold9 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold9 == null) {
        break missingId;
      }

      id = R.id.view_deal_center_image;
      ImageView viewDealCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (viewDealCenterImage == null) {
        break missingId;
      }

      id = R.id.view_deal_e;
      HandDistributionView viewDealE = ViewBindings.findChildViewById(rootView, id);
      if (viewDealE == null) {
        break missingId;
      }

      id = R.id.view_deal_n;
      HandDistributionView viewDealN = ViewBindings.findChildViewById(rootView, id);
      if (viewDealN == null) {
        break missingId;
      }

      id = R.id.view_deal_s;
      HandDistributionView viewDealS = ViewBindings.findChildViewById(rootView, id);
      if (viewDealS == null) {
        break missingId;
      }

      id = R.id.view_deal_w;
      HandDistributionView viewDealW = ViewBindings.findChildViewById(rootView, id);
      if (viewDealW == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of another class passes all
      // seven lookups and then throws ClassCastException here.
      return new ViewDealDistributionBinding((ConstraintLayout) rootView, nexaXBold5, nexaXBold9,
          viewDealCenterImage, viewDealE, viewDealN, viewDealS, viewDealW);
    }
    // getResourceName renders the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
