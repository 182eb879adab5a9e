/*
 * Holds typed references to the views of the bic_sub_header_view layout, some of which a given
 * layout variant may leave out. inflate builds the tree and passes its root to bind, which looks
 * up each id below that root and hands the results to the private constructor. Views whose lookup
 * is followed by a null check are required, and bind throws when one is absent. The others are
 * stored as found, possibly null, and their fields are marked @Nullable. Callers need null checks
 * only on those nullable fields, such as the friend avatar views, the guideline and the left and
 * right containers.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Created only through inflate or bind; fields are final and all refer into the tree under
 * rootView.
 */
public final class BicSubHeaderViewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that class; returned
   * unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaXBold bicSubHeaderAppreciationTv;

  @Nullable
  public final HistoryAvatarListView bicSubHeaderAvatarFriendLayout;

  @Nullable
  public final NexaBold bicSubHeaderAvatarFriendTv;

  /**
   * ConstraintLayoutButton and PriceTagView must match the class declared under their ids;
   * otherwise the assignment in bind throws ClassCastException before the null check runs.
   */
  @NonNull
  public final ConstraintLayoutButton bicSubHeaderBtnContainer;

  @NonNull
  public final PriceTagView bicSubHeaderBtnCost;

  @NonNull
  public final NexaBold bicSubHeaderBtnTv;

  @Nullable
  public final LinearLayout bicSubHeaderContainerLeft;

  @NonNull
  public final NexaBold bicSubHeaderDiamondsTv;

  @Nullable
  public final Guideline bicSubHeaderGuideline;

  @NonNull
  public final NexaXBold bicSubHeaderLabelTv;

  @Nullable
  public final ConstraintLayout bicSubHeaderLeftContainer;

  @NonNull
  public final BebasNeue bicSubHeaderPremiumTv;

  @Nullable
  public final ConstraintLayout bicSubHeaderRightContainer;

  @NonNull
  public final NexaBold bicSubHeaderStartFinalTv;

  @NonNull
  public final NexaBold bicSubHeaderSubscriberCountTv;

  @NonNull
  public final LinearLayout bicSubHeaderTimeInProgressLl;

  @NonNull
  public final NexaBold bicSubHeaderTimeInProgressTv;

  @NonNull
  public final NexaBold bicSubHeaderTimeTv;

  @NonNull
  public final LinearLayout bicSubHeaderUnsubscribeLl;

  @NonNull
  public final NexaRegular bicSubHeaderUnsubscribeTv;

  /**
   * Only bind calls this; required arguments have already passed their null checks, while nullable
   * ones may arrive as null and are stored as they are.
   */
  private BicSubHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold bicSubHeaderAppreciationTv,
      @Nullable HistoryAvatarListView bicSubHeaderAvatarFriendLayout,
      @Nullable NexaBold bicSubHeaderAvatarFriendTv,
      @NonNull ConstraintLayoutButton bicSubHeaderBtnContainer,
      @NonNull PriceTagView bicSubHeaderBtnCost, @NonNull NexaBold bicSubHeaderBtnTv,
      @Nullable LinearLayout bicSubHeaderContainerLeft, @NonNull NexaBold bicSubHeaderDiamondsTv,
      @Nullable Guideline bicSubHeaderGuideline, @NonNull NexaXBold bicSubHeaderLabelTv,
      @Nullable ConstraintLayout bicSubHeaderLeftContainer,
      @NonNull BebasNeue bicSubHeaderPremiumTv,
      @Nullable ConstraintLayout bicSubHeaderRightContainer,
      @NonNull NexaBold bicSubHeaderStartFinalTv,
      @NonNull NexaBold bicSubHeaderSubscriberCountTv,
      @NonNull LinearLayout bicSubHeaderTimeInProgressLl,
      @NonNull NexaBold bicSubHeaderTimeInProgressTv, @NonNull NexaBold bicSubHeaderTimeTv,
      @NonNull LinearLayout bicSubHeaderUnsubscribeLl,
      @NonNull NexaRegular bicSubHeaderUnsubscribeTv) {
    this.rootView = rootView;
    this.bicSubHeaderAppreciationTv = bicSubHeaderAppreciationTv;
    this.bicSubHeaderAvatarFriendLayout = bicSubHeaderAvatarFriendLayout;
    this.bicSubHeaderAvatarFriendTv = bicSubHeaderAvatarFriendTv;
    this.bicSubHeaderBtnContainer = bicSubHeaderBtnContainer;
    this.bicSubHeaderBtnCost = bicSubHeaderBtnCost;
    this.bicSubHeaderBtnTv = bicSubHeaderBtnTv;
    this.bicSubHeaderContainerLeft = bicSubHeaderContainerLeft;
    this.bicSubHeaderDiamondsTv = bicSubHeaderDiamondsTv;
    this.bicSubHeaderGuideline = bicSubHeaderGuideline;
    this.bicSubHeaderLabelTv = bicSubHeaderLabelTv;
    this.bicSubHeaderLeftContainer = bicSubHeaderLeftContainer;
    this.bicSubHeaderPremiumTv = bicSubHeaderPremiumTv;
    this.bicSubHeaderRightContainer = bicSubHeaderRightContainer;
    this.bicSubHeaderStartFinalTv = bicSubHeaderStartFinalTv;
    this.bicSubHeaderSubscriberCountTv = bicSubHeaderSubscriberCountTv;
    this.bicSubHeaderTimeInProgressLl = bicSubHeaderTimeInProgressLl;
    this.bicSubHeaderTimeInProgressTv = bicSubHeaderTimeInProgressTv;
    this.bicSubHeaderTimeTv = bicSubHeaderTimeTv;
    this.bicSubHeaderUnsubscribeLl = bicSubHeaderUnsubscribeLl;
    this.bicSubHeaderUnsubscribeTv = bicSubHeaderUnsubscribeTv;
  }

  /**
   * Returns the ConstraintLayout at the top of the inflated layout, the view a caller attaches or
   * sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BicSubHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without parent-derived layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call; attachToParent true requires a non-null parent, since addView
   * is invoked on it.
   */
  @NonNull
  public static BicSubHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root; parent still supplies the
    // layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.bic_sub_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every required id below it; optional ids may be
   * missing without error.
   */
  @NonNull
  public static BicSubHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views without a null check may be absent from some layout variants.
    int id;
    // The labeled block lets a failed required lookup skip the constructor call and reach the
    // error code with id still holding the id that was not found.
    missingId: {
      id = R.id.bic_sub_header_appreciation_tv;
      NexaXBold bicSubHeaderAppreciationTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderAppreciationTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_avatar_friend_layout;
      // id is overwritten here, but no break follows an optional lookup, so the id reported on
      // failure always belongs to a required view.
      HistoryAvatarListView bicSubHeaderAvatarFriendLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bic_sub_header_avatar_friend_tv;
      NexaBold bicSubHeaderAvatarFriendTv = ViewBindings.findChildViewById(rootView, id);

      // Example: if both the avatar friend text and the button container are missing, the block
      // breaks here with id set to the button container, so only that id is reported.
      id = R.id.bic_sub_header_btn_container;
      ConstraintLayoutButton bicSubHeaderBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderBtnContainer == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_btn_cost;
      PriceTagView bicSubHeaderBtnCost = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderBtnCost == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_btn_tv;
      NexaBold bicSubHeaderBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderBtnTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_container_left;
      LinearLayout bicSubHeaderContainerLeft = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bic_sub_header_diamonds_tv;
      NexaBold bicSubHeaderDiamondsTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderDiamondsTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_guideline;
      // With no null check, a variant without this guideline yields a binding whose guideline
      // field is null.
      Guideline bicSubHeaderGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bic_sub_header_label_tv;
      NexaXBold bicSubHeaderLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderLabelTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_left_container;
      ConstraintLayout bicSubHeaderLeftContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bic_sub_header_premium_tv;
      BebasNeue bicSubHeaderPremiumTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderPremiumTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_right_container;
      ConstraintLayout bicSubHeaderRightContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bic_sub_header_start_final_tv;
      NexaBold bicSubHeaderStartFinalTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderStartFinalTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_subscriber_count_tv;
      NexaBold bicSubHeaderSubscriberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderSubscriberCountTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_time_in_progress_ll;
      LinearLayout bicSubHeaderTimeInProgressLl = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderTimeInProgressLl == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_time_in_progress_tv;
      NexaBold bicSubHeaderTimeInProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderTimeInProgressTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_time_tv;
      NexaBold bicSubHeaderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderTimeTv == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_unsubscribe_ll;
      LinearLayout bicSubHeaderUnsubscribeLl = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderUnsubscribeLl == null) {
        break missingId;
      }

      id = R.id.bic_sub_header_unsubscribe_tv;
      NexaRegular bicSubHeaderUnsubscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (bicSubHeaderUnsubscribeTv == null) {
        break missingId;
      }

      // Reached only when every required view was found. The argument order must match the
      // constructor's parameters, since many arguments share a type, such as the NexaBold texts,
      // and a swap would still compile. The cast throws ClassCastException for a root that is not
      // a ConstraintLayout.
      return new BicSubHeaderViewBinding((ConstraintLayout) rootView, bicSubHeaderAppreciationTv,
          bicSubHeaderAvatarFriendLayout, bicSubHeaderAvatarFriendTv, bicSubHeaderBtnContainer,
          bicSubHeaderBtnCost, bicSubHeaderBtnTv, bicSubHeaderContainerLeft,
          bicSubHeaderDiamondsTv, bicSubHeaderGuideline, bicSubHeaderLabelTv,
          bicSubHeaderLeftContainer, bicSubHeaderPremiumTv, bicSubHeaderRightContainer,
          bicSubHeaderStartFinalTv, bicSubHeaderSubscriberCountTv, bicSubHeaderTimeInProgressLl,
          bicSubHeaderTimeInProgressTv, bicSubHeaderTimeTv, bicSubHeaderUnsubscribeLl,
          bicSubHeaderUnsubscribeTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
