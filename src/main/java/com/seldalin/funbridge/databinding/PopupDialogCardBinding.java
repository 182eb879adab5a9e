/*
 * Binds the popup_dialog_card layout, whose LinearLayout root holds a CardView, two NexaXButton
 * buttons, a NexaRegular text and a NexaXBold title. Either inflate overload produces the root
 * view and hands it to bind. bind resolves the five children in a fixed order and builds the
 * binding only if all are found. Apart from the root type and the CardView in place of a BidView,
 * the lookups and failure handling match PopupDialogBidBinding.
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
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class PopupDialogCardBinding implements ViewBinding {
  /**
   * bind casts the bound view to LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NexaXButton popupInfoBtnAnnuler;

  @NonNull
  public final NexaXButton popupInfoBtnOk;

  @NonNull
  public final NexaRegular popupInfoText;

  @NonNull
  public final NexaXBold popupInfoTitle;

  private PopupDialogCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull NexaXButton popupInfoBtnAnnuler, @NonNull NexaXButton popupInfoBtnOk,
      @NonNull NexaRegular popupInfoText, @NonNull NexaXBold popupInfoTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.popupInfoBtnAnnuler = popupInfoBtnAnnuler;
    this.popupInfoBtnOk = popupInfoBtnOk;
    this.popupInfoText = popupInfoText;
    this.popupInfoTitle = popupInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that has no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. addView below does that only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_dialog_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogCardBinding bind(@NonNull View rootView) {
    int id;
    // Each check first stores the ID it is about to look up, so a break leaves id on the first
    // missing view in this order: card, annuler button, OK button, text, title. If both text and
    // title were absent, only popup_info_text would be reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      // Reached only when all five lookups returned non-null, which is why the fields can be
      // marked NonNull.
      return new PopupDialogCardBinding((LinearLayout) rootView, cardView, popupInfoBtnAnnuler,
          popupInfoBtnOk, popupInfoText, popupInfoTitle);
    }
    // Builds the message from the resource name of the stored ID and fails with a
    // NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
