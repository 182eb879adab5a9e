/*
 * Binds the mini_bridge_count_atout_card_view layout: four NexaBold views,
 * countAtoutCardPointHonorTv and four plain separator views, all resolved under one
 * ConstraintLayout root. inflate creates the layout without attaching it and passes it to bind.
 * bind checks the nine children in order, throws on the first absent one, and otherwise builds an
 * immutable holder. The root is exposed twice, through getRoot and countAtoutCardContainer, and
 * both return the same object.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class MiniBridgeCountAtoutCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout countAtoutCardContainer;

  @NonNull
  public final NexaBold countAtoutCardFirst;

  @NonNull
  public final NexaBold countAtoutCardFourth;

  @NonNull
  public final NexaBold countAtoutCardPointHonorTv;

  @NonNull
  public final NexaBold countAtoutCardSecond;

  /**
   * The separators are typed as plain View, so any view class with these ids satisfies the
   * binding; bind checks only that they are present.
   */
  @NonNull
  public final View countAtoutCardSeparatorFirst;

  @NonNull
  public final View countAtoutCardSeparatorFourth;

  @NonNull
  public final View countAtoutCardSeparatorSecond;

  @NonNull
  public final View countAtoutCardSeparatorThird;

  @NonNull
  public final NexaBold countAtoutCardThird;

  /**
   * Parameter order must match the call in bind exactly. Several adjacent parameters share a type,
   * NexaBold or View, so swapped arguments would still compile.
   */
  private MiniBridgeCountAtoutCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout countAtoutCardContainer,
      @NonNull NexaBold countAtoutCardFirst, @NonNull NexaBold countAtoutCardFourth,
      @NonNull NexaBold countAtoutCardPointHonorTv, @NonNull NexaBold countAtoutCardSecond,
      @NonNull View countAtoutCardSeparatorFirst, @NonNull View countAtoutCardSeparatorFourth,
      @NonNull View countAtoutCardSeparatorSecond, @NonNull View countAtoutCardSeparatorThird,
      @NonNull NexaBold countAtoutCardThird) {
    this.rootView = rootView;
    this.countAtoutCardContainer = countAtoutCardContainer;
    this.countAtoutCardFirst = countAtoutCardFirst;
    this.countAtoutCardFourth = countAtoutCardFourth;
    this.countAtoutCardPointHonorTv = countAtoutCardPointHonorTv;
    this.countAtoutCardSecond = countAtoutCardSecond;
    this.countAtoutCardSeparatorFirst = countAtoutCardSeparatorFirst;
    this.countAtoutCardSeparatorFourth = countAtoutCardSeparatorFourth;
    this.countAtoutCardSeparatorSecond = countAtoutCardSeparatorSecond;
    this.countAtoutCardSeparatorThird = countAtoutCardSeparatorThird;
    this.countAtoutCardThird = countAtoutCardThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBridgeCountAtoutCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBridgeCountAtoutCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_bridge_count_atout_card_view, parent, false);
    // Adding the view here rather than letting the inflater attach it keeps root as the inflated
    // layout; with attachToRoot true the inflater would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBridgeCountAtoutCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException at once instead of reaching the missing-view message. The root is taken
      // directly because findChildViewById searches only descendants.
      ConstraintLayout countAtoutCardContainer = (ConstraintLayout) rootView;

      // Lookups run in alphabetical id order (first, fourth, point_honor_tv, second, separators,
      // third), so if both count_atout_card_second and count_atout_card_third are absent, the
      // exception names second.
      id = R.id.count_atout_card_first;
      NexaBold countAtoutCardFirst = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardFirst == null) {
        break missingId;
      }

      id = R.id.count_atout_card_fourth;
      NexaBold countAtoutCardFourth = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardFourth == null) {
        break missingId;
      }

      id = R.id.count_atout_card_point_honor_tv;
      NexaBold countAtoutCardPointHonorTv = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardPointHonorTv == null) {
        break missingId;
      }

      id = R.id.count_atout_card_second;
      NexaBold countAtoutCardSecond = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardSecond == null) {
        break missingId;
      }

      id = R.id.count_atout_card_separator_first;
      View countAtoutCardSeparatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardSeparatorFirst == null) {
        break missingId;
      }

      id = R.id.count_atout_card_separator_fourth;
      View countAtoutCardSeparatorFourth = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardSeparatorFourth == null) {
        break missingId;
      }

      id = R.id.count_atout_card_separator_second;
      View countAtoutCardSeparatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardSeparatorSecond == null) {
        break missingId;
      }

      id = R.id.count_atout_card_separator_third;
      View countAtoutCardSeparatorThird = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardSeparatorThird == null) {
        break missingId;
      }

      id = R.id.count_atout_card_third;
      NexaBold countAtoutCardThird = ViewBindings.findChildViewById(rootView, id);
      if (countAtoutCardThird == null) {
        break missingId;
      }

      return new MiniBridgeCountAtoutCardViewBinding((ConstraintLayout) rootView,
          countAtoutCardContainer, countAtoutCardFirst, countAtoutCardFourth,
          countAtoutCardPointHonorTv, countAtoutCardSecond, countAtoutCardSeparatorFirst,
          countAtoutCardSeparatorFourth, countAtoutCardSeparatorSecond, countAtoutCardSeparatorThird,
          countAtoutCardThird);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
