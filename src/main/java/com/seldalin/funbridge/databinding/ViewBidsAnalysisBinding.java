/*
 * Holds typed references to the twenty-three views with ids in the view_bids_analysis layout, all
 * found under one root view. inflate adds that layout's views to a parent the caller supplies,
 * then binds against that parent, so the parent becomes the binding's root. bind looks up each id
 * in a fixed order and builds the binding only if every lookup succeeds. The first missing id
 * stops it with a NullPointerException that names that id. The private constructor makes bind the
 * only way to get an instance, and no field can change once it is built.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Each public field is a view found by id under the root. Callers can read or change those views
 * but cannot swap them for others, because every field is final.
 */
public final class ViewBidsAnalysisBinding implements ViewBinding {
  /**
   * This is either the parent passed to inflate or the view passed to bind. The lookups in bind
   * search its descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bidsAnalysisArrowIv;

  /**
   * This is a ConstraintLayout Group, so changing its visibility also changes the visibility of
   * the views it references.
   */
  @NonNull
  public final Group bidsAnalysisBidGroup;

  @NonNull
  public final ImageView bidsAnalysisBidIv;

  @NonNull
  public final NexaBold bidsAnalysisBidTv;

  @NonNull
  public final LinearLayout bidsAnalysisBidsContainer;

  /**
   * The E, N, S and W fields come in pairs, one RelativeLayout and one NexaXBold per letter. The
   * same four letters appear again in the warning marker ImageViews below.
   */
  @NonNull
  public final RelativeLayout bidsAnalysisBidsELayout;

  @NonNull
  public final NexaXBold bidsAnalysisBidsEText;

  @NonNull
  public final RelativeLayout bidsAnalysisBidsNLayout;

  @NonNull
  public final NexaXBold bidsAnalysisBidsNText;

  @NonNull
  public final RelativeLayout bidsAnalysisBidsSLayout;

  @NonNull
  public final NexaXBold bidsAnalysisBidsSText;

  @NonNull
  public final RelativeLayout bidsAnalysisBidsWLayout;

  @NonNull
  public final NexaXBold bidsAnalysisBidsWText;

  @NonNull
  public final ImageView bidsAnalysisImage;

  @NonNull
  public final NexaBold bidsAnalysisInfo;

  @NonNull
  public final NexaBold bidsAnalysisInfo2;

  /**
   * It is declared as a plain View, so callers get only View methods unless they cast it
   * themselves.
   */
  @NonNull
  public final View bidsAnalysisSeparator;

  @NonNull
  public final NexaXBold bidsAnalysisTitle;

  @NonNull
  public final ImageView bidsAnalysisWarningIv;

  /**
   * There are four marker ImageViews, one per letter, each looked up on its own. A missing marker
   * fails the whole bind even if the other three are present.
   */
  @NonNull
  public final ImageView bidsAnalysisWarningMarkerE;

  @NonNull
  public final ImageView bidsAnalysisWarningMarkerN;

  @NonNull
  public final ImageView bidsAnalysisWarningMarkerS;

  @NonNull
  public final ImageView bidsAnalysisWarningMarkerW;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field here is
   * ever null.
   */
  private ViewBidsAnalysisBinding(@NonNull View rootView, @NonNull ImageView bidsAnalysisArrowIv,
      @NonNull Group bidsAnalysisBidGroup, @NonNull ImageView bidsAnalysisBidIv,
      @NonNull NexaBold bidsAnalysisBidTv, @NonNull LinearLayout bidsAnalysisBidsContainer,
      @NonNull RelativeLayout bidsAnalysisBidsELayout, @NonNull NexaXBold bidsAnalysisBidsEText,
      @NonNull RelativeLayout bidsAnalysisBidsNLayout, @NonNull NexaXBold bidsAnalysisBidsNText,
      @NonNull RelativeLayout bidsAnalysisBidsSLayout, @NonNull NexaXBold bidsAnalysisBidsSText,
      @NonNull RelativeLayout bidsAnalysisBidsWLayout, @NonNull NexaXBold bidsAnalysisBidsWText,
      @NonNull ImageView bidsAnalysisImage, @NonNull NexaBold bidsAnalysisInfo,
      @NonNull NexaBold bidsAnalysisInfo2, @NonNull View bidsAnalysisSeparator,
      @NonNull NexaXBold bidsAnalysisTitle, @NonNull ImageView bidsAnalysisWarningIv,
      @NonNull ImageView bidsAnalysisWarningMarkerE,
      @NonNull ImageView bidsAnalysisWarningMarkerN,
      @NonNull ImageView bidsAnalysisWarningMarkerS,
      @NonNull ImageView bidsAnalysisWarningMarkerW) {
    this.rootView = rootView;
    this.bidsAnalysisArrowIv = bidsAnalysisArrowIv;
    this.bidsAnalysisBidGroup = bidsAnalysisBidGroup;
    this.bidsAnalysisBidIv = bidsAnalysisBidIv;
    this.bidsAnalysisBidTv = bidsAnalysisBidTv;
    this.bidsAnalysisBidsContainer = bidsAnalysisBidsContainer;
    this.bidsAnalysisBidsELayout = bidsAnalysisBidsELayout;
    this.bidsAnalysisBidsEText = bidsAnalysisBidsEText;
    this.bidsAnalysisBidsNLayout = bidsAnalysisBidsNLayout;
    this.bidsAnalysisBidsNText = bidsAnalysisBidsNText;
    this.bidsAnalysisBidsSLayout = bidsAnalysisBidsSLayout;
    this.bidsAnalysisBidsSText = bidsAnalysisBidsSText;
    this.bidsAnalysisBidsWLayout = bidsAnalysisBidsWLayout;
    this.bidsAnalysisBidsWText = bidsAnalysisBidsWText;
    this.bidsAnalysisImage = bidsAnalysisImage;
    this.bidsAnalysisInfo = bidsAnalysisInfo;
    this.bidsAnalysisInfo2 = bidsAnalysisInfo2;
    this.bidsAnalysisSeparator = bidsAnalysisSeparator;
    this.bidsAnalysisTitle = bidsAnalysisTitle;
    this.bidsAnalysisWarningIv = bidsAnalysisWarningIv;
    this.bidsAnalysisWarningMarkerE = bidsAnalysisWarningMarkerE;
    this.bidsAnalysisWarningMarkerN = bidsAnalysisWarningMarkerN;
    this.bidsAnalysisWarningMarkerS = bidsAnalysisWarningMarkerS;
    this.bidsAnalysisWarningMarkerW = bidsAnalysisWarningMarkerW;
  }

  /**
   * Returns the root that bind captured. After inflate, this is the parent argument itself, not a
   * newly created view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent option here: the layout's views are always added to parent, so
   * parent is required.
   */
  @NonNull
  public static ViewBidsAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. This explicit check turns a null parent
    // into a NullPointerException with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is not kept,
    // because the lookups run against parent instead.
    inflater.inflate(R.layout.view_bids_analysis, parent);
    // Binding against parent means the id lookups search all of parent's descendants, including
    // any children it held before this call.
    return bind(parent);
  }

  /**
   * This also works on a view that already contains the layout's views, such as a parent that
   * inflate filled earlier.
   */
  @NonNull
  public static ViewBidsAnalysisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path after it. id
    // keeps the last id tried, so that path knows which view was missing. For example, if
    // bids_analysis_bid_iv is absent, the first two lookups succeed, id is left at
    // bids_analysis_bid_iv, and that is the name reported.
    missingId: {
      // The lookup order decides which id is reported when several are missing. If both
      // bids_analysis_arrow_iv and bids_analysis_title are absent, only bids_analysis_arrow_iv
      // appears in the message.
      id = R.id.bids_analysis_arrow_iv;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but a different type throws ClassCastException here, not the missing-view
      // error.
      ImageView bidsAnalysisArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisArrowIv == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bid_group;
      Group bidsAnalysisBidGroup = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidGroup == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bid_iv;
      ImageView bidsAnalysisBidIv = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidIv == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bid_tv;
      NexaBold bidsAnalysisBidTv = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidTv == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_container;
      LinearLayout bidsAnalysisBidsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsContainer == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_e_layout;
      RelativeLayout bidsAnalysisBidsELayout = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsELayout == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_e_text;
      NexaXBold bidsAnalysisBidsEText = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsEText == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_n_layout;
      RelativeLayout bidsAnalysisBidsNLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsNLayout == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_n_text;
      NexaXBold bidsAnalysisBidsNText = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsNText == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_s_layout;
      RelativeLayout bidsAnalysisBidsSLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsSLayout == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_s_text;
      NexaXBold bidsAnalysisBidsSText = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsSText == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_w_layout;
      RelativeLayout bidsAnalysisBidsWLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsWLayout == null) {
        break missingId;
      }

      id = R.id.bids_analysis_bids_w_text;
      NexaXBold bidsAnalysisBidsWText = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisBidsWText == null) {
        break missingId;
      }

      id = R.id.bids_analysis_image;
      ImageView bidsAnalysisImage = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisImage == null) {
        break missingId;
      }

      id = R.id.bids_analysis_info;
      NexaBold bidsAnalysisInfo = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisInfo == null) {
        break missingId;
      }

      id = R.id.bids_analysis_info2;
      NexaBold bidsAnalysisInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisInfo2 == null) {
        break missingId;
      }

      id = R.id.bids_analysis_separator;
      View bidsAnalysisSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisSeparator == null) {
        break missingId;
      }

      id = R.id.bids_analysis_title;
      NexaXBold bidsAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisTitle == null) {
        break missingId;
      }

      id = R.id.bids_analysis_warning_iv;
      ImageView bidsAnalysisWarningIv = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisWarningIv == null) {
        break missingId;
      }

      id = R.id.bids_analysis_warning_marker_e;
      ImageView bidsAnalysisWarningMarkerE = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisWarningMarkerE == null) {
        break missingId;
      }

      id = R.id.bids_analysis_warning_marker_n;
      ImageView bidsAnalysisWarningMarkerN = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisWarningMarkerN == null) {
        break missingId;
      }

      id = R.id.bids_analysis_warning_marker_s;
      ImageView bidsAnalysisWarningMarkerS = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisWarningMarkerS == null) {
        break missingId;
      }

      id = R.id.bids_analysis_warning_marker_w;
      ImageView bidsAnalysisWarningMarkerW = ViewBindings.findChildViewById(rootView, id);
      if (bidsAnalysisWarningMarkerW == null) {
        break missingId;
      }

      // This is reached only when all twenty-three lookups found a view. Every break skips it and
      // goes straight to the error path.
      return new ViewBidsAnalysisBinding(rootView, bidsAnalysisArrowIv, bidsAnalysisBidGroup,
          bidsAnalysisBidIv, bidsAnalysisBidTv, bidsAnalysisBidsContainer, bidsAnalysisBidsELayout,
          bidsAnalysisBidsEText, bidsAnalysisBidsNLayout, bidsAnalysisBidsNText,
          bidsAnalysisBidsSLayout, bidsAnalysisBidsSText, bidsAnalysisBidsWLayout,
          bidsAnalysisBidsWText, bidsAnalysisImage, bidsAnalysisInfo, bidsAnalysisInfo2,
          bidsAnalysisSeparator, bidsAnalysisTitle, bidsAnalysisWarningIv,
          bidsAnalysisWarningMarkerE, bidsAnalysisWarningMarkerN, bidsAnalysisWarningMarkerS,
          bidsAnalysisWarningMarkerW);
    }
    // getResourceName returns the id in package:type/entry form, so the message shows the full id
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that wants to handle this
    // case must catch that type. The message ends with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
