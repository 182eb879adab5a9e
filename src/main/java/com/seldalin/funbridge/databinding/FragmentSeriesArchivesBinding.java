/*
 * Connects the series archives layout to typed view fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, then hands the root to bind, which finds each
 * child by ID and passes them to the private constructor. Seven child views are required and bind
 * throws if any is absent, while the header container is optional and may be null. All fields are
 * final and set once, so each instance stays tied to the tree it was built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances can only be made through bind, since the constructor is private and both inflate
 * methods end by calling it.
 */
public final class FragmentSeriesArchivesBinding implements ViewBinding {
  /**
   * Not public like the child fields; it is the view given to bind, cast to ConstraintLayout, and
   * is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout seriesArchivesContainer;

  @NonNull
  public final NexaXBold seriesArchivesDateLabel;

  @NonNull
  public final FBFloatingActionButton seriesArchivesGoToTopBtn;

  @NonNull
  public final HeaderView seriesArchivesHeader;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check it, unlike the
   * other fields, which bind only sets when the view was found.
   */
  @Nullable
  public final ConstraintLayout seriesArchivesHeaderContainer;

  @NonNull
  public final NexaXBold seriesArchivesRankLabel;

  @NonNull
  public final NexaXBold seriesArchivesResultLabel;

  @NonNull
  public final RecyclerView seriesArchivesRv;

  private FragmentSeriesArchivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seriesArchivesContainer, @NonNull NexaXBold seriesArchivesDateLabel,
      @NonNull FBFloatingActionButton seriesArchivesGoToTopBtn, @NonNull HeaderView seriesArchivesHeader,
      @Nullable ConstraintLayout seriesArchivesHeaderContainer, @NonNull NexaXBold seriesArchivesRankLabel,
      @NonNull NexaXBold seriesArchivesResultLabel, @NonNull RecyclerView seriesArchivesRv) {
    this.rootView = rootView;
    this.seriesArchivesContainer = seriesArchivesContainer;
    this.seriesArchivesDateLabel = seriesArchivesDateLabel;
    this.seriesArchivesGoToTopBtn = seriesArchivesGoToTopBtn;
    this.seriesArchivesHeader = seriesArchivesHeader;
    this.seriesArchivesHeaderContainer = seriesArchivesHeaderContainer;
    this.seriesArchivesRankLabel = seriesArchivesRankLabel;
    this.seriesArchivesResultLabel = seriesArchivesResultLabel;
    this.seriesArchivesRv = seriesArchivesRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand below; passing parent still lets the
    // inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_series_archives, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesArchivesBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so after a break it names the first required view
    // that was not found.
    int id;
    // A break jumps past the return to the throw below; the block itself always ends in that
    // return, so the throw runs only on a missing required view.
    missingId: {
      id = R.id.series_archives_container;
      ConstraintLayout seriesArchivesContainer = ViewBindings.findChildViewById(rootView, id);
      if (seriesArchivesContainer == null) {
        break missingId;
      }

      id = R.id.series_archives_date_label;
      NexaXBold seriesArchivesDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesArchivesDateLabel == null) {
        break missingId;
      }

      id = R.id.series_archives_go_to_top_btn;
      FBFloatingActionButton seriesArchivesGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesArchivesGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.series_archives_header;
      HeaderView seriesArchivesHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesArchivesHeader == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      id = R.id.series_archives_header_container;
      ConstraintLayout seriesArchivesHeaderContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.series_archives_rank_label;
      NexaXBold seriesArchivesRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesArchivesRankLabel == null) {
        break missingId;
      }

      id = R.id.series_archives_result_label;
      NexaXBold seriesArchivesResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (seriesArchivesResultLabel == null) {
        break missingId;
      }

      id = R.id.series_archives_rv;
      RecyclerView seriesArchivesRv = ViewBindings.findChildViewById(rootView, id);
      if (seriesArchivesRv == null) {
        break missingId;
      }

      return new FragmentSeriesArchivesBinding((ConstraintLayout) rootView, seriesArchivesContainer,
          seriesArchivesDateLabel, seriesArchivesGoToTopBtn, seriesArchivesHeader,
          seriesArchivesHeaderContainer, seriesArchivesRankLabel, seriesArchivesResultLabel,
          seriesArchivesRv);
    }
    // The message uses the full resource name in package:type/entry form; if, say, both the date
    // and rank labels were missing, only the date label is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
