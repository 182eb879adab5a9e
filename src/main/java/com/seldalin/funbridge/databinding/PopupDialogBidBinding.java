/*
 * Gives typed access to the views of the popup_dialog_bid layout: a BidView, two NexaXButton
 * buttons, a NexaRegular text and a NexaXBold title under a ConstraintLayout root. Both inflate
 * overloads build the view tree from the layout and pass its root to bind. bind looks up each
 * child by ID and either returns a binding holding all of them or throws when one is missing. The
 * binding keeps no other state; callers reach the views through its final fields and the root
 * through getRoot.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.gamekt.BidView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class PopupDialogBidBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the bound view to ConstraintLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BidView bidView;

  @NonNull
  public final NexaXButton popupInfoBtnAnnuler;

  @NonNull
  public final NexaXButton popupInfoBtnOk;

  @NonNull
  public final NexaRegular popupInfoText;

  @NonNull
  public final NexaXBold popupInfoTitle;

  /**
   * Private so that instances come only from bind, after every child lookup has returned non-null.
   */
  private PopupDialogBidBinding(@NonNull ConstraintLayout rootView, @NonNull BidView bidView,
      @NonNull NexaXButton popupInfoBtnAnnuler, @NonNull NexaXButton popupInfoBtnOk,
      @NonNull NexaRegular popupInfoText, @NonNull NexaXBold popupInfoTitle) {
    this.rootView = rootView;
    this.bidView = bidView;
    this.popupInfoBtnAnnuler = popupInfoBtnAnnuler;
    this.popupInfoBtnOk = popupInfoBtnOk;
    this.popupInfoText = popupInfoText;
    this.popupInfoTitle = popupInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogBidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters, and the
    // add happens explicitly below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_dialog_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogBidBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names the view that was missing. For example, if only the OK button is absent, the break at
    // the third check leaves id equal to R.id.popup_info_btn_ok.
    missingId: {
      id = R.id.bid_view;
      BidView bidView = ViewBindings.findChildViewById(rootView, id);
      if (bidView == null) {
        break missingId;
      }

      id = R.id.popup_info_btn_annuler;
      NexaXButton popupInfoBtnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (popupInfoBtnAnnuler == null) {
        break missingId;
      }

      id = R.id.popup_info_btn_ok;
      NexaXButton popupInfoBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (popupInfoBtnOk == null) {
        break missingId;
      }

      id = R.id.popup_info_text;
      NexaRegular popupInfoText = ViewBindings.findChildViewById(rootView, id);
      if (popupInfoText == null) {
        break missingId;
      }

      id = R.id.popup_info_title;
      NexaXBold popupInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupInfoTitle == null) {
        break missingId;
      }

      return new PopupDialogBidBinding((ConstraintLayout) rootView, bidView, popupInfoBtnAnnuler,
          popupInfoBtnOk, popupInfoText, popupInfoTitle);
    }
    // Turns the numeric ID into its resource name for the message; this line is reached only
    // through a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
