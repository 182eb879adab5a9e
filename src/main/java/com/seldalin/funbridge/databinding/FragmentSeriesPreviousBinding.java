/*
 * Connects the previous-period series layout to typed view fields. inflate builds the tree,
 * attaches it to a parent only when asked, and then delegates to bind, which fetches each child by
 * ID in a fixed order and passes them all to the private constructor. Twelve children are
 * required, and the first one found missing in check order aborts binding with a
 * NullPointerException naming it; the header container alone is optional and is stored as null
 * when absent. Fields are final, so an instance keeps the views it was bound with.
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
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * bind is the only route to an instance; both inflate overloads end by calling it.
 */
public final class FragmentSeriesPreviousBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, cast to ConstraintLayout; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AvatarView, so the view with this ID must be of that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AvatarView seriesPreviousCenterOnPlayerBtn;

  @NonNull
  public final ConstraintLayout seriesPreviousContainer;

  @NonNull
  public final ImageView seriesPreviousCurrentIv;

  @NonNull
  public final FBFloatingActionButton seriesPreviousGoToTopBtn;

  @NonNull
  public final HeaderView seriesPreviousHeader;

  /**
   * The only nullable child: null when the inflated layout has no view with this ID, so callers
   * check before using it.
   */
  @Nullable
  public final ConstraintLayout seriesPreviousHeaderContainer;

  @NonNull
  public final NexaBold seriesPreviousPeriodTv;

  @NonNull
  public final NexaXBold seriesPreviousPlayedTournamentsLabel;

  @NonNull
  public final NexaXBold seriesPreviousPlayerLabel;

  @NonNull
  public final NexaXBold seriesPreviousRankLabel;

  @NonNull
  public final NexaXBold seriesPreviousResultLabel;

  @NonNull
  public final RecyclerView seriesPreviousRv;

  @NonNull
  public final ConstraintLayout seriesPreviousSubHeader;

  private FragmentSeriesPreviousBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView seriesPreviousCenterOnPlayerBtn,
      @NonNull ConstraintLayout seriesPreviousContainer, @NonNull ImageView seriesPreviousCurrentIv,
      @NonNull FBFloatingActionButton seriesPreviousGoToTopBtn,
      @NonNull HeaderView seriesPreviousHeader,
      @Nullable ConstraintLayout seriesPreviousHeaderContainer,
      @NonNull NexaBold seriesPreviousPeriodTv,
      @NonNull NexaXBold seriesPreviousPlayedTournamentsLabel,
      @NonNull NexaXBold seriesPreviousPlayerLabel, @NonNull NexaXBold seriesPreviousRankLabel,
      @NonNull NexaXBold seriesPreviousResultLabel, @NonNull RecyclerView seriesPreviousRv,
      @NonNull ConstraintLayout seriesPreviousSubHeader) {
    this.rootView = rootView;
    this.seriesPreviousCenterOnPlayerBtn = seriesPreviousCenterOnPlayerBtn;
    this.seriesPreviousContainer = seriesPreviousContainer;
    this.seriesPreviousCurrentIv = seriesPreviousCurrentIv;
    this.seriesPreviousGoToTopBtn = seriesPreviousGoToTopBtn;
    this.seriesPreviousHeader = seriesPreviousHeader;
    this.seriesPreviousHeaderContainer = seriesPreviousHeaderContainer;
    this.seriesPreviousPeriodTv = seriesPreviousPeriodTv;
    this.seriesPreviousPlayedTournamentsLabel = seriesPreviousPlayedTournamentsLabel;
    this.seriesPreviousPlayerLabel = seriesPreviousPlayerLabel;
    this.seriesPreviousRankLabel = seriesPreviousRankLabel;
    this.seriesPreviousResultLabel = seriesPreviousResultLabel;
    this.seriesPreviousRv = seriesPreviousRv;
    this.seriesPreviousSubHeader = seriesPreviousSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesPreviousBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached with no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only informs the root's layout params, and
    // attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_series_previous, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent.addView is called
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesPreviousBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the required view that was
    // not found.
    int id;
    // The labeled block ends in a return, so the code after it runs only when a break signals a
    // missing required view.
    missingId: {
      id = R.id.series_previous_center_on_player_btn;
      AvatarView seriesPreviousCenterOnPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousCenterOnPlayerBtn == null) {
        break missingId;
      }

      id = R.id.series_previous_container;
      ConstraintLayout seriesPreviousContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousContainer == null) {
        break missingId;
      }

      id = R.id.series_previous_current_iv;
      ImageView seriesPreviousCurrentIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousCurrentIv == null) {
        break missingId;
      }

      id = R.id.series_previous_go_to_top_btn;
      FBFloatingActionButton seriesPreviousGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.series_previous_header;
      HeaderView seriesPreviousHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousHeader == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      id = R.id.series_previous_header_container;
      // Unlike the lookups around it, this result is not checked, so a layout without the view
      // still binds, with the field left null.
      ConstraintLayout seriesPreviousHeaderContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.series_previous_period_tv;
      NexaBold seriesPreviousPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousPeriodTv == null) {
        break missingId;
      }

      id = R.id.series_previous_played_tournaments_label;
      NexaXBold seriesPreviousPlayedTournamentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousPlayedTournamentsLabel == null) {
        break missingId;
      }

      id = R.id.series_previous_player_label;
      NexaXBold seriesPreviousPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousPlayerLabel == null) {
        break missingId;
      }

      id = R.id.series_previous_rank_label;
      NexaXBold seriesPreviousRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousRankLabel == null) {
        break missingId;
      }

      id = R.id.series_previous_result_label;
      NexaXBold seriesPreviousResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousResultLabel == null) {
        break missingId;
      }

      id = R.id.series_previous_rv;
      RecyclerView seriesPreviousRv = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousRv == null) {
        break missingId;
      }

      id = R.id.series_previous_sub_header;
      ConstraintLayout seriesPreviousSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousSubHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; arguments follow the
      // constructor's parameter order.
      return new FragmentSeriesPreviousBinding((ConstraintLayout) rootView,
          seriesPreviousCenterOnPlayerBtn, seriesPreviousContainer, seriesPreviousCurrentIv,
          seriesPreviousGoToTopBtn, seriesPreviousHeader, seriesPreviousHeaderContainer,
          seriesPreviousPeriodTv, seriesPreviousPlayedTournamentsLabel, seriesPreviousPlayerLabel,
          seriesPreviousRankLabel, seriesPreviousResultLabel, seriesPreviousRv,
          seriesPreviousSubHeader);
    }
    // getResourceName gives the full name in package:type/entry form; e.g. if both the player
    // label and the list were absent, the player label is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
