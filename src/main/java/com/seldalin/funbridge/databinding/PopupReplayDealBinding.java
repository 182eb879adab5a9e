/*
 * Binds the popup_replay_deal layout, whose root is a ConstraintLayout, to five typed child views:
 * two text views of the NexaBold and NexaXBold types, a LinearLayout container and two ImageViews.
 * inflate creates the tree from the layout and always ends in bind, which resolves each id in turn
 * and builds the binding only when every view is present. getRoot hands back the ConstraintLayout
 * that holds them all.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class PopupReplayDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold popupReplayDealCloseTv;

  @NonNull
  public final NexaXBold popupReplayDealContentTv;

  /**
   * Declared as LinearLayout; if the view with this id has another type, the assignment in bind
   * throws ClassCastException, because the lookup's generic result is cast to the declared type.
   */
  @NonNull
  public final LinearLayout popupReplayDealDealListContainer;

  @NonNull
  public final ImageView popupReplayDealPictoCloseIv;

  @NonNull
  public final ImageView popupReplayDealPictoReplayIv;

  private PopupReplayDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold popupReplayDealCloseTv, @NonNull NexaXBold popupReplayDealContentTv,
      @NonNull LinearLayout popupReplayDealDealListContainer,
      @NonNull ImageView popupReplayDealPictoCloseIv,
      @NonNull ImageView popupReplayDealPictoReplayIv) {
    this.rootView = rootView;
    this.popupReplayDealCloseTv = popupReplayDealCloseTv;
    this.popupReplayDealContentTv = popupReplayDealContentTv;
    this.popupReplayDealDealListContainer = popupReplayDealDealListContainer;
    this.popupReplayDealPictoCloseIv = popupReplayDealPictoCloseIv;
    this.popupReplayDealPictoReplayIv = popupReplayDealPictoReplayIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReplayDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReplayDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.popup_replay_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReplayDealBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the absent view's id for the message. The
    // order is close text, content text, list container, close picture, replay picture; with the
    // container and a picture both missing, the container is reported.
    missingId: {
      id = R.id.popup_replay_deal_close_tv;
      NexaBold popupReplayDealCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealCloseTv == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_content_tv;
      NexaXBold popupReplayDealContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealContentTv == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_deal_list_container;
      LinearLayout popupReplayDealDealListContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealDealListContainer == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_picto_close_iv;
      ImageView popupReplayDealPictoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealPictoCloseIv == null) {
        break missingId;
      }

      id = R.id.popup_replay_deal_picto_replay_iv;
      ImageView popupReplayDealPictoReplayIv = ViewBindings.findChildViewById(rootView, id);
      if (popupReplayDealPictoReplayIv == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PopupReplayDealBinding((ConstraintLayout) rootView, popupReplayDealCloseTv,
          popupReplayDealContentTv, popupReplayDealDealListContainer, popupReplayDealPictoCloseIv,
          popupReplayDealPictoReplayIv);
    }
    // The numeric id is turned into a readable name of the form package:id/name and appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
