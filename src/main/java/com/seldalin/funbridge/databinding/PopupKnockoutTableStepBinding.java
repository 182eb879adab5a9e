/*
 * Binds the popup_knockout_table_step layout: a ConstraintLayout root holding a NexaBold text, a
 * NexaXBold text, a ScrollView, a LinearLayout and two ImageViews. inflate creates the view tree
 * and hands its root to bind. bind resolves the six children by ID and only then builds the
 * binding; a missing child stops the process with an exception naming it. The ScrollView and the
 * list container are each found by their own ID from the root, so neither field is derived from
 * the other.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class PopupKnockoutTableStepBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout's top element must be a ConstraintLayout or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold popupKnockoutTableStepCloseTv;

  @NonNull
  public final NexaXBold popupKnockoutTableStepContentTv;

  /**
   * Looked up by its own ID rather than through the ScrollView field, so it is bound wherever it
   * sits below the root.
   */
  @NonNull
  public final LinearLayout popupKnockoutTableStepListContainer;

  @NonNull
  public final ScrollView popupKnockoutTableStepListSv;

  @NonNull
  public final ImageView popupKnockoutTableStepPictoCloseIv;

  @NonNull
  public final ImageView popupKnockoutTableStepPictoIv;

  /**
   * Private; instances come only from bind, and only once all six views have been found.
   */
  private PopupKnockoutTableStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold popupKnockoutTableStepCloseTv,
      @NonNull NexaXBold popupKnockoutTableStepContentTv,
      @NonNull LinearLayout popupKnockoutTableStepListContainer,
      @NonNull ScrollView popupKnockoutTableStepListSv,
      @NonNull ImageView popupKnockoutTableStepPictoCloseIv,
      @NonNull ImageView popupKnockoutTableStepPictoIv) {
    this.rootView = rootView;
    this.popupKnockoutTableStepCloseTv = popupKnockoutTableStepCloseTv;
    this.popupKnockoutTableStepContentTv = popupKnockoutTableStepContentTv;
    this.popupKnockoutTableStepListContainer = popupKnockoutTableStepListContainer;
    this.popupKnockoutTableStepListSv = popupKnockoutTableStepListSv;
    this.popupKnockoutTableStepPictoCloseIv = popupKnockoutTableStepPictoCloseIv;
    this.popupKnockoutTableStepPictoIv = popupKnockoutTableStepPictoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKnockoutTableStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKnockoutTableStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here. The explicit addView below handles it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_knockout_table_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKnockoutTableStepBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go close text, content text, list container, ScrollView, close picto, picto, and
    // id is set before each. So if the ScrollView and both ImageViews were missing, the break at
    // the fourth check would leave id at popup_knockout_table_step_list_sv, and only that ID would
    // be named.
    missingId: {
      id = R.id.popup_knockout_table_step_close_tv;
      NexaBold popupKnockoutTableStepCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (popupKnockoutTableStepCloseTv == null) {
        break missingId;
      }

      id = R.id.popup_knockout_table_step_content_tv;
      NexaXBold popupKnockoutTableStepContentTv = ViewBindings.findChildViewById(rootView, id);
      if (popupKnockoutTableStepContentTv == null) {
        break missingId;
      }

      id = R.id.popup_knockout_table_step_list_container;
      LinearLayout popupKnockoutTableStepListContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupKnockoutTableStepListContainer == null) {
        break missingId;
      }

      id = R.id.popup_knockout_table_step_list_sv;
      ScrollView popupKnockoutTableStepListSv = ViewBindings.findChildViewById(rootView, id);
      if (popupKnockoutTableStepListSv == null) {
        break missingId;
      }

      id = R.id.popup_knockout_table_step_picto_close_iv;
      ImageView popupKnockoutTableStepPictoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (popupKnockoutTableStepPictoCloseIv == null) {
        break missingId;
      }

      id = R.id.popup_knockout_table_step_picto_iv;
      ImageView popupKnockoutTableStepPictoIv = ViewBindings.findChildViewById(rootView, id);
      if (popupKnockoutTableStepPictoIv == null) {
        break missingId;
      }

      // All six arguments are non-null here, because any null lookup would have left the block
      // before this return.
      return new PopupKnockoutTableStepBinding((ConstraintLayout) rootView,
          popupKnockoutTableStepCloseTv, popupKnockoutTableStepContentTv,
          popupKnockoutTableStepListContainer, popupKnockoutTableStepListSv,
          popupKnockoutTableStepPictoCloseIv, popupKnockoutTableStepPictoIv);
    }
    // Converts the stored ID to its resource name and throws a NullPointerException instead of
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
