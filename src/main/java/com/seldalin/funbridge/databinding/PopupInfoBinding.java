/*
 * Binds the popup_info layout: a LinearLayout root with one NexaXButton, a NexaRegular text and a
 * NexaXBold title. These are the IDs the simple popup binding uses, minus the annuler button. The
 * inflate overloads produce the root and pass it to bind. bind resolves the three views in order
 * and throws, naming the first one missing.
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

public final class PopupInfoBinding implements ViewBinding {
  /**
   * bind casts the bound view to LinearLayout, so the layout's root must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton popupInfoBtnOk;

  @NonNull
  public final NexaRegular popupInfoText;

  @NonNull
  public final NexaXBold popupInfoTitle;

  private PopupInfoBinding(@NonNull LinearLayout rootView, @NonNull NexaXButton popupInfoBtnOk,
      @NonNull NexaRegular popupInfoText, @NonNull NexaXBold popupInfoTitle) {
    this.rootView = rootView;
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
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added below only if requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInfoBinding bind(@NonNull View rootView) {
    int id;
    // The checks run OK button, text, title. If both text and title are missing, only
    // popup_info_text is reported, since the first null ends the block.
    missingId: {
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

      return new PopupInfoBinding((LinearLayout) rootView, popupInfoBtnOk, popupInfoText,
          popupInfoTitle);
    }
    // Reached only through a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
