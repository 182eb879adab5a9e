/*
 * Holds typed references to the views of the fragment_duels layout, so callers reach its header
 * labels, info counters, trend views, result list and sub-header without repeated id lookups.
 * Either inflate overload builds the view tree and hands its root to bind. bind resolves each
 * child by id once and passes them all to the private constructor, and getRoot then returns the
 * top LinearLayout. Three views are optional and may be null; a missing required view makes bind
 * throw a NullPointerException naming its resource. The fields are final, so each new inflation
 * needs its own binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.duels.DuelsTrendView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implements ViewBinding, so code written against any binding can take this one and reach its tree
 * through getRoot.
 */
public final class FragmentDuelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nullable because bind stores whatever the duels_header lookup returns without checking it, so
   * callers must test for null before use.
   */
  @Nullable
  public final HeaderView duelsHeader;

  @NonNull
  public final NexaXBold duelsHeaderDrawsLabel;

  @NonNull
  public final NexaXBold duelsHeaderLossesLabel;

  @NonNull
  public final NexaXBold duelsHeaderResultDateLabel;

  @NonNull
  public final NexaXBold duelsHeaderResultResultLabel;

  /**
   * Nullable for the same reason as duelsHeader: bind does not require this id, and the field is
   * plain View, so it needs a cast for anything beyond View methods.
   */
  @Nullable
  public final View duelsHeaderTrendContainer;

  @NonNull
  public final NexaXBold duelsHeaderTrendLabel;

  @NonNull
  public final NexaXBold duelsHeaderWinsLabel;

  @NonNull
  public final ConstraintLayout duelsInfoContainer;

  @NonNull
  public final NexaBold duelsInfoDraws;

  @NonNull
  public final NexaBold duelsInfoLosses;

  @NonNull
  public final DuelsTrendView duelsInfoTrend;

  /**
   * Required, unlike duelsHeaderTrendContainer, yet typed only as View.
   */
  @NonNull
  public final View duelsInfoTrendContainer;

  /**
   * Optional: bind stores this lookup result unchecked, so it can be null even when duelsInfoTrend
   * is present.
   */
  @Nullable
  public final DuelsTrendView duelsInfoTrendHide;

  @NonNull
  public final NexaBold duelsInfoWins;

  @NonNull
  public final RecyclerView duelsResultRv;

  @NonNull
  public final AvatarView duelsSubHeaderAvatar;

  @NonNull
  public final ImageViewButton duelsSubHeaderRazIv;

  @NonNull
  public final NexaXBold duelsSubHeaderTitle;

  private FragmentDuelsBinding(@NonNull LinearLayout rootView, @Nullable HeaderView duelsHeader,
      @NonNull NexaXBold duelsHeaderDrawsLabel, @NonNull NexaXBold duelsHeaderLossesLabel,
      @NonNull NexaXBold duelsHeaderResultDateLabel,
      @NonNull NexaXBold duelsHeaderResultResultLabel, @Nullable View duelsHeaderTrendContainer,
      @NonNull NexaXBold duelsHeaderTrendLabel, @NonNull NexaXBold duelsHeaderWinsLabel,
      @NonNull ConstraintLayout duelsInfoContainer, @NonNull NexaBold duelsInfoDraws,
      @NonNull NexaBold duelsInfoLosses, @NonNull DuelsTrendView duelsInfoTrend,
      @NonNull View duelsInfoTrendContainer, @Nullable DuelsTrendView duelsInfoTrendHide,
      @NonNull NexaBold duelsInfoWins, @NonNull RecyclerView duelsResultRv,
      @NonNull AvatarView duelsSubHeaderAvatar, @NonNull ImageViewButton duelsSubHeaderRazIv,
      @NonNull NexaXBold duelsSubHeaderTitle) {
    this.rootView = rootView;
    this.duelsHeader = duelsHeader;
    this.duelsHeaderDrawsLabel = duelsHeaderDrawsLabel;
    this.duelsHeaderLossesLabel = duelsHeaderLossesLabel;
    this.duelsHeaderResultDateLabel = duelsHeaderResultDateLabel;
    this.duelsHeaderResultResultLabel = duelsHeaderResultResultLabel;
    this.duelsHeaderTrendContainer = duelsHeaderTrendContainer;
    this.duelsHeaderTrendLabel = duelsHeaderTrendLabel;
    this.duelsHeaderWinsLabel = duelsHeaderWinsLabel;
    this.duelsInfoContainer = duelsInfoContainer;
    this.duelsInfoDraws = duelsInfoDraws;
    this.duelsInfoLosses = duelsInfoLosses;
    this.duelsInfoTrend = duelsInfoTrend;
    this.duelsInfoTrendContainer = duelsInfoTrendContainer;
    this.duelsInfoTrendHide = duelsInfoTrendHide;
    this.duelsInfoWins = duelsInfoWins;
    this.duelsResultRv = duelsResultRv;
    this.duelsSubHeaderAvatar = duelsSubHeaderAvatar;
    this.duelsSubHeaderRazIv = duelsSubHeaderRazIv;
    this.duelsSubHeaderTitle = duelsSubHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentDuelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing parent still lets the inflater build layout params suited
    // to it, and attaching is done by hand below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_duels, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuelsBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing;
    // lookups run in this order, so the first absent required view is the one reported.
    int id;
    missingId: {
      id = R.id.duels_header;
      // Not null-checked: if duels_header is absent the field is simply null and binding
      // continues.
      HeaderView duelsHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duels_header_draws_label;
      NexaXBold duelsHeaderDrawsLabel = ViewBindings.findChildViewById(rootView, id);
      if (duelsHeaderDrawsLabel == null) {
        break missingId;
      }

      id = R.id.duels_header_losses_label;
      NexaXBold duelsHeaderLossesLabel = ViewBindings.findChildViewById(rootView, id);
      if (duelsHeaderLossesLabel == null) {
        break missingId;
      }

      id = R.id.duels_header_result_date_label;
      NexaXBold duelsHeaderResultDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (duelsHeaderResultDateLabel == null) {
        break missingId;
      }

      id = R.id.duels_header_result_result_label;
      NexaXBold duelsHeaderResultResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (duelsHeaderResultResultLabel == null) {
        break missingId;
      }

      id = R.id.duels_header_trend_container;
      // Unchecked like duelsHeader, so a missing trend container header leaves this null instead
      // of failing.
      View duelsHeaderTrendContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duels_header_trend_label;
      NexaXBold duelsHeaderTrendLabel = ViewBindings.findChildViewById(rootView, id);
      if (duelsHeaderTrendLabel == null) {
        break missingId;
      }

      id = R.id.duels_header_wins_label;
      NexaXBold duelsHeaderWinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (duelsHeaderWinsLabel == null) {
        break missingId;
      }

      id = R.id.duels_info_container;
      ConstraintLayout duelsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (duelsInfoContainer == null) {
        break missingId;
      }

      id = R.id.duels_info_draws;
      NexaBold duelsInfoDraws = ViewBindings.findChildViewById(rootView, id);
      if (duelsInfoDraws == null) {
        break missingId;
      }

      id = R.id.duels_info_losses;
      NexaBold duelsInfoLosses = ViewBindings.findChildViewById(rootView, id);
      if (duelsInfoLosses == null) {
        break missingId;
      }

      id = R.id.duels_info_trend;
      DuelsTrendView duelsInfoTrend = ViewBindings.findChildViewById(rootView, id);
      if (duelsInfoTrend == null) {
        break missingId;
      }

      id = R.id.duels_info_trend_container;
      View duelsInfoTrendContainer = ViewBindings.findChildViewById(rootView, id);
      if (duelsInfoTrendContainer == null) {
        break missingId;
      }

      id = R.id.duels_info_trend_hide;
      // Also unchecked; a null result is stored as is.
      DuelsTrendView duelsInfoTrendHide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.duels_info_wins;
      NexaBold duelsInfoWins = ViewBindings.findChildViewById(rootView, id);
      if (duelsInfoWins == null) {
        break missingId;
      }

      id = R.id.duels_result_rv;
      RecyclerView duelsResultRv = ViewBindings.findChildViewById(rootView, id);
      if (duelsResultRv == null) {
        break missingId;
      }

      id = R.id.duels_sub_header_avatar;
      AvatarView duelsSubHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (duelsSubHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.duels_sub_header_raz_iv;
      ImageViewButton duelsSubHeaderRazIv = ViewBindings.findChildViewById(rootView, id);
      if (duelsSubHeaderRazIv == null) {
        break missingId;
      }

      id = R.id.duels_sub_header_title;
      NexaXBold duelsSubHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (duelsSubHeaderTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentDuelsBinding((LinearLayout) rootView, duelsHeader, duelsHeaderDrawsLabel,
          duelsHeaderLossesLabel, duelsHeaderResultDateLabel, duelsHeaderResultResultLabel,
          duelsHeaderTrendContainer, duelsHeaderTrendLabel, duelsHeaderWinsLabel,
          duelsInfoContainer, duelsInfoDraws, duelsInfoLosses, duelsInfoTrend,
          duelsInfoTrendContainer, duelsInfoTrendHide, duelsInfoWins, duelsResultRv,
          duelsSubHeaderAvatar, duelsSubHeaderRazIv, duelsSubHeaderTitle);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into a name of
    // the form package:id/entry, so the message points at the exact view, for example the entry
    // duels_info_wins if only that one was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
