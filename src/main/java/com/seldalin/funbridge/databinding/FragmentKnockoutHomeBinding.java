/*
 * Maps the views of the fragment_knockout_home layout onto typed final fields under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which searches the
 * root's descendants for each id. bind throws a NullPointerException naming the first required id
 * it cannot find; otherwise it hands all references to the private constructor. The optional
 * second container and the play button, with its background, labels and price tag, are stored as
 * found and may be null. The binding keeps no state beyond these references, which are set once.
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

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.elimination.KnockoutPresentationView;
import com.seldalin.funbridge.viewutils.elimination.KnockoutProgressView;
import com.seldalin.funbridge.viewutils.elimination.KnockoutRankingView;
import com.seldalin.funbridge.viewutils.elimination.KnockoutSubHeaderView;
import com.seldalin.funbridge.viewutils.elimination.KnockoutTableProgressView;
import com.seldalin.funbridge.viewutils.elimination.KnockoutTimeRemainingView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentKnockoutHomeBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it. Unlike the defis
   * binding's container, no field here aliases the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root and required, so it is a separate child view, not the root itself.
   */
  @NonNull
  public final LinearLayout knockoutHomeContainer;

  /**
   * Optional: bind stores whatever the lookup returns, so this is null when the inflated layout
   * lacks the id.
   */
  @Nullable
  public final LinearLayout knockoutHomeContainer2;

  @NonNull
  public final HeaderView knockoutHomeHeaderView;

  /**
   * The play button and its background, labels and price tag are all optional. Each may be null on
   * its own, so callers check each field rather than inferring from the button alone.
   */
  @Nullable
  public final ConstraintLayoutButton knockoutHomePlay;

  @Nullable
  public final View knockoutHomePlayBackground;

  @Nullable
  public final NexaBold knockoutHomePlayLabel;

  @Nullable
  public final PriceTagView knockoutHomePlayPrice;

  @Nullable
  public final NexaBold knockoutHomePlaySecondaryLabel;

  @NonNull
  public final KnockoutPresentationView knockoutHomePresentation;

  @NonNull
  public final KnockoutProgressView knockoutHomeProgressView;

  @NonNull
  public final KnockoutRankingView knockoutHomeRankingView;

  @NonNull
  public final MaterialCardView knockoutHomeRewards;

  @NonNull
  public final LinearLayout knockoutHomeRewardsContainer;

  @NonNull
  public final ConstraintLayout knockoutHomeShare;

  @NonNull
  public final NexaBoldButton knockoutHomeShareBtn;

  @NonNull
  public final NexaBold knockoutHomeShareInfo;

  @NonNull
  public final View knockoutHomeShareSeparator;

  @NonNull
  public final ImageView knockoutHomeShareTitleIv;

  @NonNull
  public final NexaXBold knockoutHomeShareTitleTv;

  @NonNull
  public final KnockoutSubHeaderView knockoutHomeSubHeader;

  @NonNull
  public final KnockoutTableProgressView knockoutHomeTableProgress;

  @NonNull
  public final KnockoutTimeRemainingView knockoutHomeTimeRemaining;

  /**
   * Private, so that only bind creates instances after the required arguments have been checked.
   * It stores the references unchanged.
   */
  private FragmentKnockoutHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout knockoutHomeContainer, @Nullable LinearLayout knockoutHomeContainer2,
      @NonNull HeaderView knockoutHomeHeaderView,
      @Nullable ConstraintLayoutButton knockoutHomePlay,
      @Nullable View knockoutHomePlayBackground, @Nullable NexaBold knockoutHomePlayLabel,
      @Nullable PriceTagView knockoutHomePlayPrice,
      @Nullable NexaBold knockoutHomePlaySecondaryLabel,
      @NonNull KnockoutPresentationView knockoutHomePresentation,
      @NonNull KnockoutProgressView knockoutHomeProgressView,
      @NonNull KnockoutRankingView knockoutHomeRankingView,
      @NonNull MaterialCardView knockoutHomeRewards,
      @NonNull LinearLayout knockoutHomeRewardsContainer,
      @NonNull ConstraintLayout knockoutHomeShare, @NonNull NexaBoldButton knockoutHomeShareBtn,
      @NonNull NexaBold knockoutHomeShareInfo, @NonNull View knockoutHomeShareSeparator,
      @NonNull ImageView knockoutHomeShareTitleIv, @NonNull NexaXBold knockoutHomeShareTitleTv,
      @NonNull KnockoutSubHeaderView knockoutHomeSubHeader,
      @NonNull KnockoutTableProgressView knockoutHomeTableProgress,
      @NonNull KnockoutTimeRemainingView knockoutHomeTimeRemaining) {
    this.rootView = rootView;
    this.knockoutHomeContainer = knockoutHomeContainer;
    this.knockoutHomeContainer2 = knockoutHomeContainer2;
    this.knockoutHomeHeaderView = knockoutHomeHeaderView;
    this.knockoutHomePlay = knockoutHomePlay;
    this.knockoutHomePlayBackground = knockoutHomePlayBackground;
    this.knockoutHomePlayLabel = knockoutHomePlayLabel;
    this.knockoutHomePlayPrice = knockoutHomePlayPrice;
    this.knockoutHomePlaySecondaryLabel = knockoutHomePlaySecondaryLabel;
    this.knockoutHomePresentation = knockoutHomePresentation;
    this.knockoutHomeProgressView = knockoutHomeProgressView;
    this.knockoutHomeRankingView = knockoutHomeRankingView;
    this.knockoutHomeRewards = knockoutHomeRewards;
    this.knockoutHomeRewardsContainer = knockoutHomeRewardsContainer;
    this.knockoutHomeShare = knockoutHomeShare;
    this.knockoutHomeShareBtn = knockoutHomeShareBtn;
    this.knockoutHomeShareInfo = knockoutHomeShareInfo;
    this.knockoutHomeShareSeparator = knockoutHomeShareSeparator;
    this.knockoutHomeShareTitleIv = knockoutHomeShareTitleIv;
    this.knockoutHomeShareTitleTv = knockoutHomeShareTitleTv;
    this.knockoutHomeSubHeader = knockoutHomeSubHeader;
    this.knockoutHomeTableProgress = knockoutHomeTableProgress;
    this.knockoutHomeTimeRemaining = knockoutHomeTimeRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, matching the cast performed in bind.
    return rootView;
  }

  @NonNull
  public static FragmentKnockoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because inflating with attachment would return the parent rather
    // than the layout root that bind casts and searches. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_knockout_home, parent, false);
    // With attachToParent true, the parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, this throws after the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentKnockoutHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed required lookup breaks out of this block with id still set to that lookup's id, so
    // the code after the block can report it. For example, if knockout_home_share_btn is absent,
    // id equals R.id.knockout_home_share_btn at the break.
    missingId: {
      id = R.id.knockout_home_container;
      // The very first lookup is already required, so a missing container fails before any other
      // view is searched.
      LinearLayout knockoutHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeContainer == null) {
        break missingId;
      }

      id = R.id.knockout_home_container2;
      // No null check follows, so a missing second container leaves the field null while binding
      // goes on.
      LinearLayout knockoutHomeContainer2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_home_header_view;
      HeaderView knockoutHomeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeHeaderView == null) {
        break missingId;
      }

      id = R.id.knockout_home_play;
      // The five play-related lookups run without checks; any of them may be null in the resulting
      // binding.
      ConstraintLayoutButton knockoutHomePlay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_home_play_background;
      View knockoutHomePlayBackground = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_home_play_label;
      NexaBold knockoutHomePlayLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_home_play_price;
      PriceTagView knockoutHomePlayPrice = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_home_play_secondary_label;
      NexaBold knockoutHomePlaySecondaryLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.knockout_home_presentation;
      KnockoutPresentationView knockoutHomePresentation = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomePresentation == null) {
        break missingId;
      }

      id = R.id.knockout_home_progress_view;
      KnockoutProgressView knockoutHomeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeProgressView == null) {
        break missingId;
      }

      id = R.id.knockout_home_ranking_view;
      KnockoutRankingView knockoutHomeRankingView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeRankingView == null) {
        break missingId;
      }

      id = R.id.knockout_home_rewards;
      MaterialCardView knockoutHomeRewards = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeRewards == null) {
        break missingId;
      }

      id = R.id.knockout_home_rewards_container;
      LinearLayout knockoutHomeRewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeRewardsContainer == null) {
        break missingId;
      }

      id = R.id.knockout_home_share;
      ConstraintLayout knockoutHomeShare = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeShare == null) {
        break missingId;
      }

      id = R.id.knockout_home_share_btn;
      NexaBoldButton knockoutHomeShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeShareBtn == null) {
        break missingId;
      }

      id = R.id.knockout_home_share_info;
      NexaBold knockoutHomeShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeShareInfo == null) {
        break missingId;
      }

      id = R.id.knockout_home_share_separator;
      View knockoutHomeShareSeparator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeShareSeparator == null) {
        break missingId;
      }

      id = R.id.knockout_home_share_title_iv;
      ImageView knockoutHomeShareTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeShareTitleIv == null) {
        break missingId;
      }

      id = R.id.knockout_home_share_title_tv;
      NexaXBold knockoutHomeShareTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeShareTitleTv == null) {
        break missingId;
      }

      id = R.id.knockout_home_sub_header;
      KnockoutSubHeaderView knockoutHomeSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeSubHeader == null) {
        break missingId;
      }

      id = R.id.knockout_home_table_progress;
      KnockoutTableProgressView knockoutHomeTableProgress = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeTableProgress == null) {
        break missingId;
      }

      id = R.id.knockout_home_time_remaining;
      KnockoutTimeRemainingView knockoutHomeTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (knockoutHomeTimeRemaining == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The root cast happens only here, after
      // all lookups, and throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentKnockoutHomeBinding((ConstraintLayout) rootView, knockoutHomeContainer,
          knockoutHomeContainer2, knockoutHomeHeaderView, knockoutHomePlay,
          knockoutHomePlayBackground, knockoutHomePlayLabel, knockoutHomePlayPrice,
          knockoutHomePlaySecondaryLabel, knockoutHomePresentation, knockoutHomeProgressView,
          knockoutHomeRankingView, knockoutHomeRewards, knockoutHomeRewardsContainer,
          knockoutHomeShare, knockoutHomeShareBtn, knockoutHomeShareInfo, knockoutHomeShareSeparator,
          knockoutHomeShareTitleIv, knockoutHomeShareTitleTv, knockoutHomeSubHeader,
          knockoutHomeTableProgress, knockoutHomeTimeRemaining);
    }
    // Converts the numeric id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no instance ever exists with a null
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
