/*
 * Holds typed references to the ten views of the holder_knockout_ranking layout, whose root is a
 * ConstraintLayout. Besides the text, avatar and image views, it binds two plain Views named
 * background and header, a plain separator View, and a ConstraintLayout Group. Both inflate
 * overloads pass the new tree to bind, which finds every child by id in a fixed order and calls
 * the private constructor only when all ten are found. Every public field on a returned instance
 * is therefore non-null. Callers read and change these fields directly, and getRoot gives back the
 * root passed to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class HolderKnockoutRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView holderKnockoutRankingAvatar;

  @NonNull
  public final View holderKnockoutRankingBackground;

  @NonNull
  public final NexaBold holderKnockoutRankingGain;

  /**
   * A plain View held separately from the Group below, so it can be changed on its own.
   */
  @NonNull
  public final View holderKnockoutRankingHeader;

  /**
   * A ConstraintLayout Group, which is found by id like any other child. Changing its visibility
   * applies to the views it references in the layout.
   */
  @NonNull
  public final Group holderKnockoutRankingHeaderGroup;

  @NonNull
  public final NexaBold holderKnockoutRankingName;

  @NonNull
  public final View holderKnockoutRankingSeparator;

  @NonNull
  public final NexaBold holderKnockoutRankingStatus;

  @NonNull
  public final NexaHeavy holderKnockoutRankingTitle;

  @NonNull
  public final ImageView holderKnockoutRankingTitleIcon;

  /**
   * Private, so an instance exists only after bind has found all ten views. All fields are final
   * and are set once here.
   */
  private HolderKnockoutRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView holderKnockoutRankingAvatar,
      @NonNull View holderKnockoutRankingBackground, @NonNull NexaBold holderKnockoutRankingGain,
      @NonNull View holderKnockoutRankingHeader, @NonNull Group holderKnockoutRankingHeaderGroup,
      @NonNull NexaBold holderKnockoutRankingName, @NonNull View holderKnockoutRankingSeparator,
      @NonNull NexaBold holderKnockoutRankingStatus, @NonNull NexaHeavy holderKnockoutRankingTitle,
      @NonNull ImageView holderKnockoutRankingTitleIcon) {
    this.rootView = rootView;
    this.holderKnockoutRankingAvatar = holderKnockoutRankingAvatar;
    this.holderKnockoutRankingBackground = holderKnockoutRankingBackground;
    this.holderKnockoutRankingGain = holderKnockoutRankingGain;
    this.holderKnockoutRankingHeader = holderKnockoutRankingHeader;
    this.holderKnockoutRankingHeaderGroup = holderKnockoutRankingHeaderGroup;
    this.holderKnockoutRankingName = holderKnockoutRankingName;
    this.holderKnockoutRankingSeparator = holderKnockoutRankingSeparator;
    this.holderKnockoutRankingStatus = holderKnockoutRankingStatus;
    this.holderKnockoutRankingTitle = holderKnockoutRankingTitle;
    this.holderKnockoutRankingTitleIcon = holderKnockoutRankingTitleIcon;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderKnockoutRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderKnockoutRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so root is the layout's own root and never
    // the parent. The parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.holder_knockout_ranking, parent, false);
    // Attaching calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderKnockoutRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ten lookups run in order, and the first null one jumps past the constructor call. If the
    // gain and title views were both missing, id would hold R.id.holder_knockout_ranking_gain,
    // since gain is checked earlier, and the title lookup would not run.
    missingId: {
      id = R.id.holder_knockout_ranking_avatar;
      AvatarView holderKnockoutRankingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingAvatar == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_background;
      View holderKnockoutRankingBackground = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingBackground == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_gain;
      NexaBold holderKnockoutRankingGain = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingGain == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_header;
      View holderKnockoutRankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingHeader == null) {
        break missingId;
      }

      // The Group is checked under the same rule as the views, so its absence also aborts the
      // bind.
      id = R.id.holder_knockout_ranking_header_group;
      Group holderKnockoutRankingHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingHeaderGroup == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_name;
      NexaBold holderKnockoutRankingName = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingName == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_separator;
      View holderKnockoutRankingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingSeparator == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_status;
      NexaBold holderKnockoutRankingStatus = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingStatus == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_title;
      NexaHeavy holderKnockoutRankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingTitle == null) {
        break missingId;
      }

      id = R.id.holder_knockout_ranking_title_icon;
      ImageView holderKnockoutRankingTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutRankingTitleIcon == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. A root of any type other than ConstraintLayout
      // throws ClassCastException here.
      return new HolderKnockoutRankingBinding((ConstraintLayout) rootView,
          holderKnockoutRankingAvatar, holderKnockoutRankingBackground, holderKnockoutRankingGain,
          holderKnockoutRankingHeader, holderKnockoutRankingHeaderGroup, holderKnockoutRankingName,
          holderKnockoutRankingSeparator, holderKnockoutRankingStatus, holderKnockoutRankingTitle,
          holderKnockoutRankingTitleIcon);
    }
    // Only the first missing id is named. getResourceName converts it to its full resource name,
    // which is then appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
