/*
 * Binds the popup_duel_result layout: a ConstraintLayout root holding two ImageViews, two
 * NexaXBold texts, a NexaBold text and a NexaBoldButton. inflate produces the view tree, and bind
 * resolves the six children by ID in a fixed order. bind returns a binding only when all six
 * exist; otherwise it throws with the name of the first one missing. The binding holds nothing
 * beyond the root and these six view references.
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

public final class PopupDuelResultBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind. A layout whose root is not a ConstraintLayout fails there
   * with a ClassCastException before any binding is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold popupDuelResultChallengeAgainTv;

  @NonNull
  public final NexaBoldButton popupDuelResultCloseBtn;

  @NonNull
  public final NexaXBold popupDuelResultContentTv;

  @NonNull
  public final ImageView popupDuelResultPictoCloseIv;

  @NonNull
  public final ImageView popupDuelResultPictoIv;

  @NonNull
  public final NexaXBold popupDuelResultScoreTv;

  /**
   * Takes the views in the same order bind looks them up. It is private, so only bind can create
   * an instance, and only after its null checks.
   */
  private PopupDuelResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold popupDuelResultChallengeAgainTv,
      @NonNull NexaBoldButton popupDuelResultCloseBtn, @NonNull NexaXBold popupDuelResultContentTv,
      @NonNull ImageView popupDuelResultPictoCloseIv, @NonNull ImageView popupDuelResultPictoIv,
      @NonNull NexaXBold popupDuelResultScoreTv) {
    this.rootView = rootView;
    this.popupDuelResultChallengeAgainTv = popupDuelResultChallengeAgainTv;
    this.popupDuelResultCloseBtn = popupDuelResultCloseBtn;
    this.popupDuelResultContentTv = popupDuelResultContentTv;
    this.popupDuelResultPictoCloseIv = popupDuelResultPictoCloseIv;
    this.popupDuelResultPictoIv = popupDuelResultPictoIv;
    this.popupDuelResultScoreTv = popupDuelResultScoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDuelResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which leaves the root detached and without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDuelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView below when requested. That
    // path requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_duel_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDuelResultBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in this order: challenge-again text, close button, content text, close
    // picto, picto, score text. id is updated before each lookup. So if both image views were
    // missing, the break would come at popup_duel_result_picto_close_iv, and that ID alone would
    // be reported.
    missingId: {
      id = R.id.popup_duel_result_challenge_again_tv;
      NexaBold popupDuelResultChallengeAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelResultChallengeAgainTv == null) {
        break missingId;
      }

      id = R.id.popup_duel_result_close_btn;
      NexaBoldButton popupDuelResultCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelResultCloseBtn == null) {
        break missingId;
      }

      id = R.id.popup_duel_result_content_tv;
      NexaXBold popupDuelResultContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelResultContentTv == null) {
        break missingId;
      }

      id = R.id.popup_duel_result_picto_close_iv;
      ImageView popupDuelResultPictoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelResultPictoCloseIv == null) {
        break missingId;
      }

      id = R.id.popup_duel_result_picto_iv;
      ImageView popupDuelResultPictoIv = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelResultPictoIv == null) {
        break missingId;
      }

      id = R.id.popup_duel_result_score_tv;
      NexaXBold popupDuelResultScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelResultScoreTv == null) {
        break missingId;
      }

      // Every argument is non-null here, because each null check above would have left the block
      // before this point.
      return new PopupDuelResultBinding((ConstraintLayout) rootView, popupDuelResultChallengeAgainTv,
          popupDuelResultCloseBtn, popupDuelResultContentTv, popupDuelResultPictoCloseIv,
          popupDuelResultPictoIv, popupDuelResultScoreTv);
    }
    // Resolves the stored ID to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
