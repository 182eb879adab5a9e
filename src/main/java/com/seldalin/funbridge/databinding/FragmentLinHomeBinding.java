/*
 * Inflates the fragment_lin_home layout and keeps typed references to its header, card view,
 * sub-header containers, labels and buttons, so callers reach these views through fields instead
 * of repeated lookups. Both inflate overloads end in bind. bind finds each id under the root and
 * checks the required views in field order, throwing a NullPointerException that names the first
 * one it cannot find. The home button, its container, its shadow and the two sub-header buttons
 * are looked up without a check, so those fields stay null when the inflated layout lacks their
 * ids. bind casts the root view, so the layout's root element must be a ConstraintLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.lin.LinCardView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentLinHomeBinding implements ViewBinding {
  /**
   * The inflated top view, handed out by getRoot; it has the ConstraintLayout type only because
   * bind casts the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView linHeader;

  /**
   * This and the other Nullable fields come from unchecked lookups in bind, so each is null
   * whenever the inflated layout lacks its id; callers must test them before use, unlike the
   * NonNull fields, which bind guarantees.
   */
  @Nullable
  public final NexaBoldButton linHomeBtn;

  @Nullable
  public final ConstraintLayout linHomeBtnContainer;

  @Nullable
  public final View linHomeBtnShadow;

  @NonNull
  public final LinCardView linHomeCv;

  @Nullable
  public final NexaBoldButton linSubHeaderBtn;

  @NonNull
  public final ConstraintLayout linSubHeaderContainer;

  @NonNull
  public final ConstraintLayout linSubHeaderContainerWithIcon;

  @NonNull
  public final NexaBold linSubHeaderTv;

  @Nullable
  public final NexaBoldButton linSubHeaderWithIconBtn;

  @NonNull
  public final ImageView linSubHeaderWithIconIv;

  @NonNull
  public final NexaXBold linSubHeaderWithIconTv;

  /**
   * Private, so instances come only from bind, which has already checked every NonNull argument.
   */
  private FragmentLinHomeBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderView linHeader,
      @Nullable NexaBoldButton linHomeBtn, @Nullable ConstraintLayout linHomeBtnContainer,
      @Nullable View linHomeBtnShadow, @NonNull LinCardView linHomeCv,
      @Nullable NexaBoldButton linSubHeaderBtn, @NonNull ConstraintLayout linSubHeaderContainer,
      @NonNull ConstraintLayout linSubHeaderContainerWithIcon, @NonNull NexaBold linSubHeaderTv,
      @Nullable NexaBoldButton linSubHeaderWithIconBtn, @NonNull ImageView linSubHeaderWithIconIv,
      @NonNull NexaXBold linSubHeaderWithIconTv) {
    this.rootView = rootView;
    this.linHeader = linHeader;
    this.linHomeBtn = linHomeBtn;
    this.linHomeBtnContainer = linHomeBtnContainer;
    this.linHomeBtnShadow = linHomeBtnShadow;
    this.linHomeCv = linHomeCv;
    this.linSubHeaderBtn = linSubHeaderBtn;
    this.linSubHeaderContainer = linSubHeaderContainer;
    this.linSubHeaderContainerWithIcon = linSubHeaderContainerWithIcon;
    this.linSubHeaderTv = linSubHeaderTv;
    this.linSubHeaderWithIconBtn = linSubHeaderWithIconBtn;
    this.linSubHeaderWithIconIv = linSubHeaderWithIconIv;
    this.linSubHeaderWithIconTv = linSubHeaderWithIconTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container; the
    // caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent, when given, supply layout params for the root without
    // attaching it; attaching is left to addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_lin_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each required lookup assigns id before it searches, so a break leaves id holding the view
    // that failed; the optional lookups pass their id directly and leave id unchanged.
    missingId: {
      id = R.id.lin_header;
      HeaderView linHeader = ViewBindings.findChildViewById(rootView, id);
      if (linHeader == null) {
        break missingId;
      }

      // No null check here, so a missing button gives a null field rather than an exception.
      NexaBoldButton linHomeBtn = ViewBindings.findChildViewById(rootView, R.id.lin_home_btn);

      ConstraintLayout linHomeBtnContainer = ViewBindings.findChildViewById(rootView,
          R.id.lin_home_btn_container);

      View linHomeBtnShadow = ViewBindings.findChildViewById(rootView, R.id.lin_home_btn_shadow);

      id = R.id.lin_home_cv;
      LinCardView linHomeCv = ViewBindings.findChildViewById(rootView, id);
      if (linHomeCv == null) {
        break missingId;
      }

      NexaBoldButton linSubHeaderBtn = ViewBindings.findChildViewById(rootView,
          R.id.lin_sub_header_btn);

      id = R.id.lin_sub_header_container;
      ConstraintLayout linSubHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (linSubHeaderContainer == null) {
        break missingId;
      }

      id = R.id.lin_sub_header_container_with_icon;
      ConstraintLayout linSubHeaderContainerWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (linSubHeaderContainerWithIcon == null) {
        break missingId;
      }

      id = R.id.lin_sub_header_tv;
      NexaBold linSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (linSubHeaderTv == null) {
        break missingId;
      }

      NexaBoldButton linSubHeaderWithIconBtn = ViewBindings.findChildViewById(rootView,
          R.id.lin_sub_header_with_icon_btn);

      id = R.id.lin_sub_header_with_icon_iv;
      ImageView linSubHeaderWithIconIv = ViewBindings.findChildViewById(rootView, id);
      if (linSubHeaderWithIconIv == null) {
        break missingId;
      }

      id = R.id.lin_sub_header_with_icon_tv;
      NexaXBold linSubHeaderWithIconTv = ViewBindings.findChildViewById(rootView, id);
      if (linSubHeaderWithIconTv == null) {
        break missingId;
      }

      // Reached only when every required view was found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentLinHomeBinding((ConstraintLayout) rootView, linHeader, linHomeBtn,
          linHomeBtnContainer, linHomeBtnShadow, linHomeCv, linSubHeaderBtn, linSubHeaderContainer,
          linSubHeaderContainerWithIcon, linSubHeaderTv, linSubHeaderWithIconBtn,
          linSubHeaderWithIconIv, linSubHeaderWithIconTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into the package:id/name
    // form, so a missing card view is reported with package:id/lin_home_cv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
