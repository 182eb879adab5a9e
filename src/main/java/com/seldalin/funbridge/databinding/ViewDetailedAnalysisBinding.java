/*
 * Holds typed references to the twenty-four views of the view_detailed_analysis layout. Among them
 * are two ConstraintLayout Groups, an inner ConstraintLayout and several image, text and separator
 * views. inflate places the layout's content straight into a caller-supplied parent and then binds
 * that parent, so getRoot later returns the parent itself. bind looks up each id in one fixed
 * order and constructs the holder only after every lookup succeeds. The first id it cannot find
 * aborts the whole bind with a NullPointerException naming that id's resource, so a partly filled
 * holder never exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewDetailedAnalysisBinding implements ViewBinding {
  /**
   * This is the view passed to bind. When built through inflate it is the parent the caller
   * supplied, so getRoot hands that parent back and not a separate layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView detailedAnalysisCorrectionIv;

  @NonNull
  public final NexaBold detailedAnalysisCorrectionTv;

  @NonNull
  public final NexaBold detailedAnalysisEmptyDesc;

  /**
   * A LinearLayout that bind requires under this id. If the view found there is of another class,
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout detailedAnalysisErrorLinear;

  @NonNull
  public final NexaRegularButton detailedAnalysisHelp;

  @NonNull
  public final ImageView detailedAnalysisImage;

  /**
   * Plain View, so bind imposes no class on this id and any view found there is accepted.
   */
  @NonNull
  public final View detailedAnalysisLoadingBackground;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility
   * to every view it references, so the referenced views can be shown or hidden together through
   * this one field.
   */
  @NonNull
  public final Group detailedAnalysisLoadingGroup;

  @NonNull
  public final ProgressBar detailedAnalysisLoadingPb;

  @NonNull
  public final NexaXBold detailedAnalysisLoadingTv;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView, even when
   * inflate made the caller's parent the root.
   */
  @NonNull
  public final ConstraintLayout detailedAnalysisMainLayout;

  @NonNull
  public final BebasNeueBold detailedAnalysisMajorCount;

  @NonNull
  public final NexaBold detailedAnalysisMajorLabel;

  @NonNull
  public final BebasNeueBold detailedAnalysisMinorCount;

  @NonNull
  public final NexaBold detailedAnalysisMinorLabel;

  @NonNull
  public final BebasNeueBold detailedAnalysisOptiCount;

  @NonNull
  public final NexaBold detailedAnalysisOptiLabel;

  @NonNull
  public final NexaBold detailedAnalysisPremium;

  @NonNull
  public final ImageView detailedAnalysisPremiumCrown;

  /**
   * Another ConstraintLayout Group. It controls the visibility of the views it references as a
   * unit, independently of detailedAnalysisLoadingGroup.
   */
  @NonNull
  public final Group detailedAnalysisPremiumGroup;

  @NonNull
  public final ImageView detailedAnalysisPremiumIcon;

  /**
   * Both separator fields are plain View, so neither id is held to a subclass.
   */
  @NonNull
  public final View detailedAnalysisSeparator;

  @NonNull
  public final View detailedAnalysisSeparator3;

  @NonNull
  public final NexaXBold detailedAnalysisTitle;

  /**
   * Private, so only bind builds instances, and it does so after all twenty-four lookups have
   * returned non-null; every field therefore holds a real view.
   */
  private ViewDetailedAnalysisBinding(@NonNull View rootView,
      @NonNull ImageView detailedAnalysisCorrectionIv,
      @NonNull NexaBold detailedAnalysisCorrectionTv,
      @NonNull NexaBold detailedAnalysisEmptyDesc,
      @NonNull LinearLayout detailedAnalysisErrorLinear,
      @NonNull NexaRegularButton detailedAnalysisHelp, @NonNull ImageView detailedAnalysisImage,
      @NonNull View detailedAnalysisLoadingBackground, @NonNull Group detailedAnalysisLoadingGroup,
      @NonNull ProgressBar detailedAnalysisLoadingPb, @NonNull NexaXBold detailedAnalysisLoadingTv,
      @NonNull ConstraintLayout detailedAnalysisMainLayout,
      @NonNull BebasNeueBold detailedAnalysisMajorCount, @NonNull NexaBold detailedAnalysisMajorLabel,
      @NonNull BebasNeueBold detailedAnalysisMinorCount, @NonNull NexaBold detailedAnalysisMinorLabel,
      @NonNull BebasNeueBold detailedAnalysisOptiCount, @NonNull NexaBold detailedAnalysisOptiLabel,
      @NonNull NexaBold detailedAnalysisPremium, @NonNull ImageView detailedAnalysisPremiumCrown,
      @NonNull Group detailedAnalysisPremiumGroup, @NonNull ImageView detailedAnalysisPremiumIcon,
      @NonNull View detailedAnalysisSeparator, @NonNull View detailedAnalysisSeparator3,
      @NonNull NexaXBold detailedAnalysisTitle) {
    this.rootView = rootView;
    this.detailedAnalysisCorrectionIv = detailedAnalysisCorrectionIv;
    this.detailedAnalysisCorrectionTv = detailedAnalysisCorrectionTv;
    this.detailedAnalysisEmptyDesc = detailedAnalysisEmptyDesc;
    this.detailedAnalysisErrorLinear = detailedAnalysisErrorLinear;
    this.detailedAnalysisHelp = detailedAnalysisHelp;
    this.detailedAnalysisImage = detailedAnalysisImage;
    this.detailedAnalysisLoadingBackground = detailedAnalysisLoadingBackground;
    this.detailedAnalysisLoadingGroup = detailedAnalysisLoadingGroup;
    this.detailedAnalysisLoadingPb = detailedAnalysisLoadingPb;
    this.detailedAnalysisLoadingTv = detailedAnalysisLoadingTv;
    this.detailedAnalysisMainLayout = detailedAnalysisMainLayout;
    this.detailedAnalysisMajorCount = detailedAnalysisMajorCount;
    this.detailedAnalysisMajorLabel = detailedAnalysisMajorLabel;
    this.detailedAnalysisMinorCount = detailedAnalysisMinorCount;
    this.detailedAnalysisMinorLabel = detailedAnalysisMinorLabel;
    this.detailedAnalysisOptiCount = detailedAnalysisOptiCount;
    this.detailedAnalysisOptiLabel = detailedAnalysisOptiLabel;
    this.detailedAnalysisPremium = detailedAnalysisPremium;
    this.detailedAnalysisPremiumCrown = detailedAnalysisPremiumCrown;
    this.detailedAnalysisPremiumGroup = detailedAnalysisPremiumGroup;
    this.detailedAnalysisPremiumIcon = detailedAnalysisPremiumIcon;
    this.detailedAnalysisSeparator = detailedAnalysisSeparator;
    this.detailedAnalysisSeparator3 = detailedAnalysisSeparator3;
    this.detailedAnalysisTitle = detailedAnalysisTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailedAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime. This explicit test makes a null parent fail immediately
    // with "parent" as the message, instead of failing inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root makes LayoutInflater attach the inflated views to it. bind then
    // looks for every id under parent, which becomes this binding's root.
    inflater.inflate(R.layout.view_detailed_analysis, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailedAnalysisBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it survives a break and still names the id that failed to
    // resolve.
    int id;
    // Each failed lookup breaks out to the error code after this block. Reaching the end of the
    // block normally means returning the finished binding, so the code after it runs only on a
    // break.
    missingId: {
      id = R.id.detailed_analysis_correction_iv;
      // findChildViewById searches rootView's children and returns null if no view carries the id.
      // A found view of the wrong class throws ClassCastException at this assignment instead of
      // breaking out.
      ImageView detailedAnalysisCorrectionIv = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisCorrectionIv == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_correction_tv;
      NexaBold detailedAnalysisCorrectionTv = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisCorrectionTv == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_empty_desc;
      NexaBold detailedAnalysisEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisEmptyDesc == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_error_linear;
      LinearLayout detailedAnalysisErrorLinear = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisErrorLinear == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_help;
      NexaRegularButton detailedAnalysisHelp = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisHelp == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_image;
      ImageView detailedAnalysisImage = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisImage == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_loading_background;
      View detailedAnalysisLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisLoadingBackground == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_loading_group;
      // Group is fetched by id like any other view, so a layout lacking this id fails bind just as
      // a missing visible view would.
      Group detailedAnalysisLoadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisLoadingGroup == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_loading_pb;
      ProgressBar detailedAnalysisLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisLoadingPb == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_loading_tv;
      NexaXBold detailedAnalysisLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisLoadingTv == null) {
        break missingId;
      }

      // The order of these lookups fixes which id is reported when several are absent. Only the
      // first missing one reaches the message.
      id = R.id.detailed_analysis_main_layout;
      ConstraintLayout detailedAnalysisMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisMainLayout == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_major_count;
      BebasNeueBold detailedAnalysisMajorCount = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisMajorCount == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_major_label;
      NexaBold detailedAnalysisMajorLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisMajorLabel == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_minor_count;
      BebasNeueBold detailedAnalysisMinorCount = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisMinorCount == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_minor_label;
      NexaBold detailedAnalysisMinorLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisMinorLabel == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_opti_count;
      BebasNeueBold detailedAnalysisOptiCount = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisOptiCount == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_opti_label;
      NexaBold detailedAnalysisOptiLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisOptiLabel == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_premium;
      NexaBold detailedAnalysisPremium = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisPremium == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_premium_crown;
      ImageView detailedAnalysisPremiumCrown = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisPremiumCrown == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_premium_group;
      Group detailedAnalysisPremiumGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisPremiumGroup == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_premium_icon;
      ImageView detailedAnalysisPremiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisPremiumIcon == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_separator;
      View detailedAnalysisSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisSeparator == null) {
        break missingId;
      }

      // A separate id from detailed_analysis_separator, so both must be present for bind to
      // succeed.
      id = R.id.detailed_analysis_separator3;
      View detailedAnalysisSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisSeparator3 == null) {
        break missingId;
      }

      id = R.id.detailed_analysis_title;
      NexaXBold detailedAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailedAnalysisTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups above returned non-null. The arguments follow
      // the constructor's parameter order, so any new view must be added in the same position in
      // both places.
      return new ViewDetailedAnalysisBinding(rootView, detailedAnalysisCorrectionIv,
          detailedAnalysisCorrectionTv, detailedAnalysisEmptyDesc, detailedAnalysisErrorLinear,
          detailedAnalysisHelp, detailedAnalysisImage, detailedAnalysisLoadingBackground,
          detailedAnalysisLoadingGroup, detailedAnalysisLoadingPb, detailedAnalysisLoadingTv,
          detailedAnalysisMainLayout, detailedAnalysisMajorCount, detailedAnalysisMajorLabel,
          detailedAnalysisMinorCount, detailedAnalysisMinorLabel, detailedAnalysisOptiCount,
          detailedAnalysisOptiLabel, detailedAnalysisPremium, detailedAnalysisPremiumCrown,
          detailedAnalysisPremiumGroup, detailedAnalysisPremiumIcon, detailedAnalysisSeparator,
          detailedAnalysisSeparator3, detailedAnalysisTitle);
    }
    // Suppose detailed_analysis_correction_iv and detailed_analysis_correction_tv resolve but
    // detailed_analysis_empty_desc does not. Then id still equals that third id, and
    // getResourceName turns it into its full resource name for the message. The exception thrown
    // is a NullPointerException, so callers catching that type also catch a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
