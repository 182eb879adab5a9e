/*
 * Binds stats_popup_detail, a ConstraintLayout with a text label and an AppCompatImageView
 * pointer. bind resolves both children by ID, label first, and builds the binding only when both
 * exist. The inflate overloads differ only in whether a parent supplies layout params and receives
 * the root.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class StatsPopupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold statPopupDetailLabelTv;

  @NonNull
  public final AppCompatImageView statPopupDetailPointer;

  private StatsPopupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold statPopupDetailLabelTv,
      @NonNull AppCompatImageView statPopupDetailPointer) {
    this.rootView = rootView;
    this.statPopupDetailLabelTv = statPopupDetailLabelTv;
    this.statPopupDetailPointer = statPopupDetailPointer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPopupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root is left detached and the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPopupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_popup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPopupDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the label is missing, the pointer is never looked up and the message names
    // stat_popup_detail_label_tv; if only the pointer is missing, id has advanced and the message
    // names stat_popup_detail_pointer.
    missingId: {
      id = R.id.stat_popup_detail_label_tv;
      NexaBold statPopupDetailLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (statPopupDetailLabelTv == null) {
        break missingId;
      }

      id = R.id.stat_popup_detail_pointer;
      AppCompatImageView statPopupDetailPointer = ViewBindings.findChildViewById(rootView, id);
      if (statPopupDetailPointer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child checks, so a wrong root type
      // surfaces as ClassCastException only when both children are present.
      return new StatsPopupDetailBinding((ConstraintLayout) rootView, statPopupDetailLabelTv,
          statPopupDetailPointer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
