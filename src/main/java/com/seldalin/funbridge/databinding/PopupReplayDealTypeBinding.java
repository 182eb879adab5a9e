/*
 * Binds the popup_replay_deal_type layout, whose root is a ConstraintLayout, to six typed child
 * views: two NexaBoldButton views, a NexaBold and a NexaXBold text view and two ImageViews.
 * inflate builds the view tree and passes it to bind, which checks the ids one after another and
 * returns a binding only when all six are found. Otherwise bind throws a NullPointerException
 * naming the first missing id, so no caller ever sees a binding with an absent view.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class PopupReplayDealTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBoldButton popupReplayDealTypeAllBtn;

  @NonNull
  public final NexaBoldButton popupReplayDealTypeCardsBtn;

  @NonNull
  public final NexaBold popupReplayDealTypeCloseTv;

  @NonNull
  public final NexaXBold popupReplayDealTypeContentTv;

  @NonNull
  public final ImageView popupReplayDealTypePictoCloseIv;

  @NonNull
  public final ImageView popupReplayDealTypePictoReplayIv;

  /**
   * Private, so instances come only from bind, which makes sure every field is non-null. The
   * argument order must match the call in bind: the two buttons and the two images share types, so
   * swapping either pair would compile and bind the wrong views.
   */
  private PopupReplayDealTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBoldButton popupReplayDealTypeAllBtn,
      @NonNull NexaBoldButton popupReplayDealTypeCardsBtn,
      @NonNull NexaBold popupReplayDealTypeCloseTv,
      @NonNull NexaXBold popupReplayDealTypeContentTv,
      @NonNull ImageView popupReplayDealTypePictoCloseIv,
      @NonNull ImageView popupReplayDealTypePictoReplayIv) {
    this.rootView = rootView;
    this.popupReplayDealTypeAllBtn = popupReplayDealTypeAllBtn;
    this.popupReplayDealTypeCardsBtn = popupReplayDealTypeCardsBtn;
    this.popupReplayDealTypeCloseTv = popupReplayDealTypeCloseTv;
    this.popupReplayDealTypeContentTv = popupReplayDealTypeContentTv;
    this.popupReplayDealTypePictoCloseIv = popupReplayDealTypePictoCloseIv;
    this.popupReplayDealTypePictoReplayIv = popupReplayDealTypePictoReplayIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReplayDealTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReplayDealTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and a true
    // attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.popup_replay_deal_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReplayDealTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves the missing view's id. Order is all
    // button, cards button, close text, content text, close picture, replay picture; with both
    // buttons absent, the all button is the one reported.
    missingId: {
      id = R.id.popup_replay_deal_type_all_btn;
      NexaBoldButton popupReplayDealTypeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealTypeAllBtn == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_type_cards_btn;
      NexaBoldButton popupReplayDealTypeCardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealTypeCardsBtn == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_type_close_tv;
      NexaBold popupReplayDealTypeCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealTypeCloseTv == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_type_content_tv;
      NexaXBold popupReplayDealTypeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealTypeContentTv == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_type_picto_close_iv;
      ImageView popupReplayDealTypePictoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealTypePictoCloseIv == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_type_picto_replay_iv;
      ImageView popupReplayDealTypePictoReplayIv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealTypePictoReplayIv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PopupReplayDealTypeBinding((ConstraintLayout) rootView,
          popupReplayDealTypeAllBtn, popupReplayDealTypeCardsBtn, popupReplayDealTypeCloseTv,
          popupReplayDealTypeContentTv, popupReplayDealTypePictoCloseIv,
          popupReplayDealTypePictoReplayIv);
    }
    // getResourceName converts the numeric id into a name of the form package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
