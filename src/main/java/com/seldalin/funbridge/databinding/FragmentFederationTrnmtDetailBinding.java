/*
 * Binds the views of the fragment_federation_trnmt_detail layout to typed fields so callers can
 * reach them without repeated lookups. Callers go through inflate, which builds the view tree and
 * hands its root to bind, or they call bind directly on a view that is already inflated. bind
 * looks up each child by id and lets the five button-related views and the guideline be absent. It
 * throws a NullPointerException naming the first required id it cannot find. The resulting object
 * only holds view references, keeps no other state and needs no further calls after it is built.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.federation.detail.FederationTrnmtDescriptionView;
import com.seldalin.funbridge.viewutils.federation.detail.FederationTrnmtDetailSubHeaderView;
import com.seldalin.funbridge.viewutils.federation.detail.FederationTrnmtOverView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.tournament.TournamentResultView;

/**
 * Instances come only from bind through the private constructor, so every field marked NonNull has
 * already been checked against null by the time a caller sees it.
 */
public final class FragmentFederationTrnmtDetailBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout whose root is another type
   * fails there with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields marked Nullable here and below are null whenever the inflated layout has no view with
   * that id, so callers must check them before use.
   */
  @Nullable
  public final ConstraintLayoutButton federationTrnmtDetailBtn;

  @Nullable
  public final ConstraintLayout federationTrnmtDetailBtnContainer;

  @Nullable
  public final PriceTagView federationTrnmtDetailBtnCost;

  @Nullable
  public final View federationTrnmtDetailBtnShadow;

  @Nullable
  public final NexaBold federationTrnmtDetailBtnTv;

  /**
   * Each NonNull field matches a lookup in bind that breaks to the error path on null.
   */
  @NonNull
  public final FederationTrnmtDescriptionView federationTrnmtDetailDescription;

  @Nullable
  public final Guideline federationTrnmtDetailGuideline;

  @NonNull
  public final HeaderView federationTrnmtDetailHeader;

  @NonNull
  public final LinearLayout federationTrnmtDetailInfoContainer;

  @NonNull
  public final FederationTrnmtOverView federationTrnmtDetailOver;

  @NonNull
  public final TournamentResultView federationTrnmtDetailResult;

  @NonNull
  public final ConstraintLayout federationTrnmtDetailShare;

  @NonNull
  public final NexaBoldButton federationTrnmtDetailShareBtn;

  @NonNull
  public final NexaBold federationTrnmtDetailShareInfo;

  @NonNull
  public final View federationTrnmtDetailShareSeparator;

  @NonNull
  public final ImageView federationTrnmtDetailShareTitleIv;

  @NonNull
  public final NexaXBold federationTrnmtDetailShareTitleTv;

  @NonNull
  public final FederationTrnmtDetailSubHeaderView federationTrnmtDetailSubHeader;

  /**
   * Only stores references and does no checking of its own, which is why it stays private and is
   * reached only through bind.
   */
  private FragmentFederationTrnmtDetailBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayoutButton federationTrnmtDetailBtn,
      @Nullable ConstraintLayout federationTrnmtDetailBtnContainer,
      @Nullable PriceTagView federationTrnmtDetailBtnCost, @Nullable View federationTrnmtDetailBtnShadow,
      @Nullable NexaBold federationTrnmtDetailBtnTv,
      @NonNull FederationTrnmtDescriptionView federationTrnmtDetailDescription,
      @Nullable Guideline federationTrnmtDetailGuideline, @NonNull HeaderView federationTrnmtDetailHeader,
      @NonNull LinearLayout federationTrnmtDetailInfoContainer,
      @NonNull FederationTrnmtOverView federationTrnmtDetailOver,
      @NonNull TournamentResultView federationTrnmtDetailResult,
      @NonNull ConstraintLayout federationTrnmtDetailShare,
      @NonNull NexaBoldButton federationTrnmtDetailShareBtn,
      @NonNull NexaBold federationTrnmtDetailShareInfo, @NonNull View federationTrnmtDetailShareSeparator,
      @NonNull ImageView federationTrnmtDetailShareTitleIv,
      @NonNull NexaXBold federationTrnmtDetailShareTitleTv,
      @NonNull FederationTrnmtDetailSubHeaderView federationTrnmtDetailSubHeader) {
    this.rootView = rootView;
    this.federationTrnmtDetailBtn = federationTrnmtDetailBtn;
    this.federationTrnmtDetailBtnContainer = federationTrnmtDetailBtnContainer;
    this.federationTrnmtDetailBtnCost = federationTrnmtDetailBtnCost;
    this.federationTrnmtDetailBtnShadow = federationTrnmtDetailBtnShadow;
    this.federationTrnmtDetailBtnTv = federationTrnmtDetailBtnTv;
    this.federationTrnmtDetailDescription = federationTrnmtDetailDescription;
    this.federationTrnmtDetailGuideline = federationTrnmtDetailGuideline;
    this.federationTrnmtDetailHeader = federationTrnmtDetailHeader;
    this.federationTrnmtDetailInfoContainer = federationTrnmtDetailInfoContainer;
    this.federationTrnmtDetailOver = federationTrnmtDetailOver;
    this.federationTrnmtDetailResult = federationTrnmtDetailResult;
    this.federationTrnmtDetailShare = federationTrnmtDetailShare;
    this.federationTrnmtDetailShareBtn = federationTrnmtDetailShareBtn;
    this.federationTrnmtDetailShareInfo = federationTrnmtDetailShareInfo;
    this.federationTrnmtDetailShareSeparator = federationTrnmtDetailShareSeparator;
    this.federationTrnmtDetailShareTitleIv = federationTrnmtDetailShareTitleIv;
    this.federationTrnmtDetailShareTitleTv = federationTrnmtDetailShareTitleTv;
    this.federationTrnmtDetailSubHeader = federationTrnmtDetailSubHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call, so it can be handed to a fragment as its
    // content view.
    return rootView;
  }

  @NonNull
  public static FragmentFederationTrnmtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFederationTrnmtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the call returns the inflated root itself
    // rather than the parent, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_federation_trnmt_detail, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing required view throws only after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFederationTrnmtDetailBinding bind(@NonNull View rootView) {
    // Button-related views and the guideline exist only in some layout variants and may be null;
    // every other view is required.
    int id;
    // Each required lookup stores its id in id before searching, so breaking out of this block
    // leaves exactly that id for the error message below the block.
    missingId: {
      // This lookup and the other four button-related ones are never null-checked, so a null
      // result passes straight into the constructor.
      ConstraintLayoutButton federationTrnmtDetailBtn = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_detail_btn);

      ConstraintLayout federationTrnmtDetailBtnContainer = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_detail_btn_container);

      PriceTagView federationTrnmtDetailBtnCost = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_detail_btn_cost);

      View federationTrnmtDetailBtnShadow = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_detail_btn_shadow);

      NexaBold federationTrnmtDetailBtnTv = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_detail_btn_tv);

      // If the description view is absent, id holds its id and control jumps past the return to
      // the throw; later lookups never run, so only the first missing required view is reported.
      id = R.id.federation_trnmt_detail_description;
      FederationTrnmtDescriptionView federationTrnmtDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailDescription == null) {
        break missingId;
      }

      // Like the button views, the guideline may be null and is not checked.
      Guideline federationTrnmtDetailGuideline = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_detail_guideline);

      id = R.id.federation_trnmt_detail_header;
      HeaderView federationTrnmtDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailHeader == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_info_container;
      LinearLayout federationTrnmtDetailInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailInfoContainer == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_over;
      FederationTrnmtOverView federationTrnmtDetailOver = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailOver == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_result;
      TournamentResultView federationTrnmtDetailResult = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailResult == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_share;
      ConstraintLayout federationTrnmtDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailShare == null) {
        break missingId;
      }

      // The share section is checked view by view; a layout that has the share container but not
      // its button still fails here with the button's id.
      id = R.id.federation_trnmt_detail_share_btn;
      NexaBoldButton federationTrnmtDetailShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailShareBtn == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_share_info;
      NexaBold federationTrnmtDetailShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailShareInfo == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_share_separator;
      View federationTrnmtDetailShareSeparator = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailShareSeparator == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_share_title_iv;
      ImageView federationTrnmtDetailShareTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailShareTitleIv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_share_title_tv;
      NexaXBold federationTrnmtDetailShareTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailShareTitleTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_detail_sub_header;
      FederationTrnmtDetailSubHeaderView federationTrnmtDetailSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDetailSubHeader == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null, so all thirteen NonNull
      // arguments hold views.
      return new FragmentFederationTrnmtDetailBinding((ConstraintLayout) rootView,
          federationTrnmtDetailBtn, federationTrnmtDetailBtnContainer, federationTrnmtDetailBtnCost,
          federationTrnmtDetailBtnShadow, federationTrnmtDetailBtnTv, federationTrnmtDetailDescription,
          federationTrnmtDetailGuideline, federationTrnmtDetailHeader, federationTrnmtDetailInfoContainer,
          federationTrnmtDetailOver, federationTrnmtDetailResult, federationTrnmtDetailShare,
          federationTrnmtDetailShareBtn, federationTrnmtDetailShareInfo, federationTrnmtDetailShareSeparator,
          federationTrnmtDetailShareTitleIv, federationTrnmtDetailShareTitleTv, federationTrnmtDetailSubHeader);
    }
    // getResourceName turns the integer id into its full resource name, made of package, type and
    // entry name, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here for a missing view, so callers get an exception naming
    // the id rather than a later null dereference when a required field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
