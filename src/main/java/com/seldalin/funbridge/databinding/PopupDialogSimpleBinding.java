/*
 * Binds the popup_dialog_simple layout: a LinearLayout root with two NexaXButton buttons, a
 * NexaRegular text and a NexaXBold title. It uses the same four child IDs as the card and bid
 * popup bindings but has no card or bid view. inflate builds the tree and passes it to bind. bind
 * checks the four children one by one and throws, naming the first one that is absent.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class PopupDialogSimpleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and getRoot returns it as such, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton popupInfoBtnAnnuler;

  @NonNull
  public final NexaXButton popupInfoBtnOk;

  @NonNull
  public final NexaRegular popupInfoText;

  @NonNull
  public final NexaXBold popupInfoTitle;

  /**
   * Only bind calls this, once every child is known to be present.
   */
  private PopupDialogSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton popupInfoBtnAnnuler, @NonNull NexaXButton popupInfoBtnOk,
      @NonNull NexaRegular popupInfoText, @NonNull NexaXBold popupInfoTitle) {
    this.rootView = rootView;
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
  public static PopupDialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters while attachment stays off. With attachToParent true,
    // the explicit addView adds the root, and a null parent there throws.
    View root = inflater.inflate(R.layout.popup_dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogSimpleBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out with id still holding that step's ID. For example, a
    // layout lacking only the title leaves id at R.id.popup_info_title after three successful
    // lookups.
    missingId: {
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

      return new PopupDialogSimpleBinding((LinearLayout) rootView, popupInfoBtnAnnuler, popupInfoBtnOk,
          popupInfoText, popupInfoTitle);
    }
    // Reached only by a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
