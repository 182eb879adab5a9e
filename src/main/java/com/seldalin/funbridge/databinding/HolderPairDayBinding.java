/*
 * Maps an inflated holder_pair_day layout onto a typed handle: a ConstraintLayout root plus two
 * ImageViews, a RecyclerView, a plain View, a BebasNeue and a NexaHeavy child. Both inflate
 * methods build the tree and hand it to bind. bind looks up the six IDs in turn and builds the
 * object only when all are present; otherwise it throws, naming the first one missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class HolderPairDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderPairDayChevron;

  /**
   * Only located by bind; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView holderPairDayChildRecycler;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View holderPairDayClickZone;

  @NonNull
  public final BebasNeue holderPairDayCount;

  @NonNull
  public final NexaHeavy holderPairDayDate;

  @NonNull
  public final ImageView holderPairDayIcon;

  private HolderPairDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderPairDayChevron, @NonNull RecyclerView holderPairDayChildRecycler,
      @NonNull View holderPairDayClickZone, @NonNull BebasNeue holderPairDayCount,
      @NonNull NexaHeavy holderPairDayDate, @NonNull ImageView holderPairDayIcon) {
    this.rootView = rootView;
    this.holderPairDayChevron = holderPairDayChevron;
    this.holderPairDayChildRecycler = holderPairDayChildRecycler;
    this.holderPairDayClickZone = holderPairDayClickZone;
    this.holderPairDayCount = holderPairDayCount;
    this.holderPairDayDate = holderPairDayDate;
    this.holderPairDayIcon = holderPairDayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPairDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPairDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The parent, when given, only supplies layout params, and
    // attaching is done explicitly below so it happens at most once.
    View root = inflater.inflate(R.layout.holder_pair_day, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPairDayBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it names the lookup that returned null.
    int id;
    // Checks follow alphabetical order of ID name, so when several views are absent the chevron is
    // reported before the icon.
    missingId: {
      id = R.id.holder_pair_day_chevron;
      ImageView holderPairDayChevron = ViewBindings.findChildViewById(rootView, id);
      if (holderPairDayChevron == null) {
        break missingId;
      }

      id = R.id.holder_pair_day_child_recycler;
      RecyclerView holderPairDayChildRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holderPairDayChildRecycler == null) {
        break missingId;
      }

      id = R.id.holder_pair_day_click_zone;
      View holderPairDayClickZone = ViewBindings.findChildViewById(rootView, id);
      if (holderPairDayClickZone == null) {
        break missingId;
      }

      id = R.id.holder_pair_day_count;
      BebasNeue holderPairDayCount = ViewBindings.findChildViewById(rootView, id);
      if (holderPairDayCount == null) {
        break missingId;
      }

      id = R.id.holder_pair_day_date;
      NexaHeavy holderPairDayDate = ViewBindings.findChildViewById(rootView, id);
      if (holderPairDayDate == null) {
        break missingId;
      }

      id = R.id.holder_pair_day_icon;
      ImageView holderPairDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairDayIcon == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point; the root must be a ConstraintLayout or
      // the cast throws.
      return new HolderPairDayBinding((ConstraintLayout) rootView, holderPairDayChevron,
          holderPairDayChildRecycler, holderPairDayClickZone, holderPairDayCount, holderPairDayDate,
          holderPairDayIcon);
    }
    // For example, without the chevron view the message reads "Missing required view with ID: "
    // followed by a name ending in id/holder_pair_day_chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
