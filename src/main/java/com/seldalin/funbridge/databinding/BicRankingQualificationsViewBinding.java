/*
 * Holds typed references to the views of the bic_ranking_qualifications_view layout, so callers
 * can reach them without repeated lookups. The inflate overloads build the view tree from that
 * layout and hand its root to bind. bind finds every required child by id below that root and
 * passes them all to the private constructor. Nothing here is optional: if any child id is not
 * found, bind throws instead of returning a partial binding. Once built, the binding only stores
 * final references and adds no behaviour of its own.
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

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from inflate or bind, since the constructor is private; each public field is
 * final and points into the one view tree rooted at rootView.
 */
public final class BicRankingQualificationsViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; typed as ConstraintLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field in this class is non-null: bind refuses to build the binding unless each of
   * these views was found, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView bicRankingQualificationsArrowIv;

  @NonNull
  public final ConstraintLayout bicRankingQualificationsDataContainer;

  @NonNull
  public final ConstraintLayout bicRankingQualificationsDescriptionContainer;

  @NonNull
  public final View bicRankingQualificationsDescriptionSeparator;

  @NonNull
  public final LinearLayout bicRankingQualificationsEndContainer;

  @NonNull
  public final View bicRankingQualificationsFirstSeparator;

  @NonNull
  public final ImageView bicRankingQualificationsIv;

  @NonNull
  public final LinearLayout bicRankingQualificationsLabelContainer;

  /**
   * Fields typed with the viewutils.text classes require the layout to declare that class, or a
   * subclass, under the id; otherwise bind fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final NexaBold bicRankingQualificationsNotPlayedTv;

  @NonNull
  public final BebasNeue bicRankingQualificationsProvisionalTv;

  @NonNull
  public final NexaXBold bicRankingQualificationsRankLabelTv;

  @NonNull
  public final NexaXBold bicRankingQualificationsRankTv;

  @NonNull
  public final NexaXBold bicRankingQualificationsResultLabelTv;

  @NonNull
  public final NexaXBold bicRankingQualificationsResultTv;

  @NonNull
  public final View bicRankingQualificationsSecondSeparator;

  @NonNull
  public final ConstraintLayout bicRankingQualificationsTopContainer;

  @NonNull
  public final NexaXBold bicRankingQualificationsTv;

  @NonNull
  public final NexaBold bicRankingQualificationsUsersTv;

  private BicRankingQualificationsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bicRankingQualificationsArrowIv,
      @NonNull ConstraintLayout bicRankingQualificationsDataContainer,
      @NonNull ConstraintLayout bicRankingQualificationsDescriptionContainer,
      @NonNull View bicRankingQualificationsDescriptionSeparator,
      @NonNull LinearLayout bicRankingQualificationsEndContainer,
      @NonNull View bicRankingQualificationsFirstSeparator,
      @NonNull ImageView bicRankingQualificationsIv,
      @NonNull LinearLayout bicRankingQualificationsLabelContainer,
      @NonNull NexaBold bicRankingQualificationsNotPlayedTv,
      @NonNull BebasNeue bicRankingQualificationsProvisionalTv,
      @NonNull NexaXBold bicRankingQualificationsRankLabelTv,
      @NonNull NexaXBold bicRankingQualificationsRankTv,
      @NonNull NexaXBold bicRankingQualificationsResultLabelTv,
      @NonNull NexaXBold bicRankingQualificationsResultTv,
      @NonNull View bicRankingQualificationsSecondSeparator,
      @NonNull ConstraintLayout bicRankingQualificationsTopContainer,
      @NonNull NexaXBold bicRankingQualificationsTv,
      @NonNull NexaBold bicRankingQualificationsUsersTv) {
    this.rootView = rootView;
    this.bicRankingQualificationsArrowIv = bicRankingQualificationsArrowIv;
    this.bicRankingQualificationsDataContainer = bicRankingQualificationsDataContainer;
    this.bicRankingQualificationsDescriptionContainer = bicRankingQualificationsDescriptionContainer;
    this.bicRankingQualificationsDescriptionSeparator = bicRankingQualificationsDescriptionSeparator;
    this.bicRankingQualificationsEndContainer = bicRankingQualificationsEndContainer;
    this.bicRankingQualificationsFirstSeparator = bicRankingQualificationsFirstSeparator;
    this.bicRankingQualificationsIv = bicRankingQualificationsIv;
    this.bicRankingQualificationsLabelContainer = bicRankingQualificationsLabelContainer;
    this.bicRankingQualificationsNotPlayedTv = bicRankingQualificationsNotPlayedTv;
    this.bicRankingQualificationsProvisionalTv = bicRankingQualificationsProvisionalTv;
    this.bicRankingQualificationsRankLabelTv = bicRankingQualificationsRankLabelTv;
    this.bicRankingQualificationsRankTv = bicRankingQualificationsRankTv;
    this.bicRankingQualificationsResultLabelTv = bicRankingQualificationsResultLabelTv;
    this.bicRankingQualificationsResultTv = bicRankingQualificationsResultTv;
    this.bicRankingQualificationsSecondSeparator = bicRankingQualificationsSecondSeparator;
    this.bicRankingQualificationsTopContainer = bicRankingQualificationsTopContainer;
    this.bicRankingQualificationsTv = bicRankingQualificationsTv;
    this.bicRankingQualificationsUsersTv = bicRankingQualificationsUsersTv;
  }

  /**
   * Returns the ConstraintLayout at the top of the inflated layout, the view a caller adds to a
   * parent or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent until
   * the caller adds it somewhere.
   */
  @NonNull
  public static BicRankingQualificationsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call; when attachToParent is true, parent must be non-null because
   * addView is invoked on it.
   */
  @NonNull
  public static BicRankingQualificationsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than parent;
    // parent is still passed so the root receives layout params generated by parent.
    View root = inflater.inflate(R.layout.bic_ranking_qualifications_view, parent, false);
    // Attaching by hand after inflation keeps the returned view the inflated root, which is what
    // bind needs as its argument.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout resource lacks a required child, this call throws the missing-view
    // NullPointerException from bind.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree; rootView must be a ConstraintLayout with every
   * required id somewhere below it.
   */
  @NonNull
  public static BicRankingQualificationsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error code, with id still holding the id just searched for.
    missingId: {
      id = R.id.bic_ranking_qualifications_arrow_iv;
      // findChildViewById searches below rootView; the result is cast to the declared class at
      // this assignment, so a view of another class under this id throws ClassCastException before
      // the null check.
      ImageView bicRankingQualificationsArrowIv = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order and stop at the first gap; for example, if both the arrow image
      // and the users text are absent, only the arrow id is reported.
      if (bicRankingQualificationsArrowIv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_data_container;
      ConstraintLayout bicRankingQualificationsDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsDataContainer == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_description_container;
      ConstraintLayout bicRankingQualificationsDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_description_separator;
      View bicRankingQualificationsDescriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsDescriptionSeparator == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_end_container;
      LinearLayout bicRankingQualificationsEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsEndContainer == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_first_separator;
      View bicRankingQualificationsFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsFirstSeparator == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_iv;
      ImageView bicRankingQualificationsIv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsIv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_label_container;
      LinearLayout bicRankingQualificationsLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsLabelContainer == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_not_played_tv;
      NexaBold bicRankingQualificationsNotPlayedTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsNotPlayedTv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_provisional_tv;
      BebasNeue bicRankingQualificationsProvisionalTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsProvisionalTv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_rank_label_tv;
      NexaXBold bicRankingQualificationsRankLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsRankLabelTv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_rank_tv;
      NexaXBold bicRankingQualificationsRankTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsRankTv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_result_label_tv;
      NexaXBold bicRankingQualificationsResultLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsResultLabelTv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_result_tv;
      NexaXBold bicRankingQualificationsResultTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsResultTv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_second_separator;
      View bicRankingQualificationsSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsSecondSeparator == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_top_container;
      ConstraintLayout bicRankingQualificationsTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsTopContainer == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_tv;
      NexaXBold bicRankingQualificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsTv == null) {
        break missingId;
      }

      id = R.id.bic_ranking_qualifications_users_tv;
      NexaBold bicRankingQualificationsUsersTv = ViewBindings.findChildViewById(rootView, id);
      if (bicRankingQualificationsUsersTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameters, because several arguments share a type (the separators, the NexaXBold texts)
      // and a swap would still compile. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new BicRankingQualificationsViewBinding((ConstraintLayout) rootView,
          bicRankingQualificationsArrowIv, bicRankingQualificationsDataContainer,
          bicRankingQualificationsDescriptionContainer, bicRankingQualificationsDescriptionSeparator,
          bicRankingQualificationsEndContainer, bicRankingQualificationsFirstSeparator,
          bicRankingQualificationsIv, bicRankingQualificationsLabelContainer,
          bicRankingQualificationsNotPlayedTv, bicRankingQualificationsProvisionalTv,
          bicRankingQualificationsRankLabelTv, bicRankingQualificationsRankTv,
          bicRankingQualificationsResultLabelTv, bicRankingQualificationsResultTv,
          bicRankingQualificationsSecondSeparator, bicRankingQualificationsTopContainer,
          bicRankingQualificationsTv, bicRankingQualificationsUsersTv);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the missing view instead of a number; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
