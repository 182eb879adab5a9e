/*
 * Holds typed references to the views of the fragment_lin_detail layout. A binding is built by
 * inflate, which inflates that layout and passes its root to bind, or by bind on an already
 * inflated root. Five views are required; the first absent one ends binding with a
 * NullPointerException that names its id. Four others, the two buttons plus the button container
 * and shadow, are optional and stored as null when absent, so a layout without them still binds.
 * Callers must null-check those fields before use.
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
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentLinDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null: bind stores whatever the lookup returns for lin_detail_btn. The same holds for
   * the next two fields and for linDetailSubHeaderBtn.
   */
  @Nullable
  public final NexaBoldButton linDetailBtn;

  @Nullable
  public final ConstraintLayout linDetailBtnContainer;

  @Nullable
  public final View linDetailBtnShadow;

  @NonNull
  public final LinCardView linDetailCv;

  @NonNull
  public final HeaderView linDetailHeader;

  @Nullable
  public final NexaBoldButton linDetailSubHeaderBtn;

  @NonNull
  public final ConstraintLayout linDetailSubHeaderContainer;

  @NonNull
  public final ImageView linDetailSubHeaderIv;

  @NonNull
  public final NexaXBold linDetailSubHeaderTv;

  /**
   * Only stores its arguments; bind has already checked the five required ones for null.
   */
  private FragmentLinDetailBinding(@NonNull ConstraintLayout rootView,
      @Nullable NexaBoldButton linDetailBtn, @Nullable ConstraintLayout linDetailBtnContainer,
      @Nullable View linDetailBtnShadow, @NonNull LinCardView linDetailCv,
      @NonNull HeaderView linDetailHeader, @Nullable NexaBoldButton linDetailSubHeaderBtn,
      @NonNull ConstraintLayout linDetailSubHeaderContainer, @NonNull ImageView linDetailSubHeaderIv,
      @NonNull NexaXBold linDetailSubHeaderTv) {
    this.rootView = rootView;
    this.linDetailBtn = linDetailBtn;
    this.linDetailBtnContainer = linDetailBtnContainer;
    this.linDetailBtnShadow = linDetailBtnShadow;
    this.linDetailCv = linDetailCv;
    this.linDetailHeader = linDetailHeader;
    this.linDetailSubHeaderBtn = linDetailSubHeaderBtn;
    this.linDetailSubHeaderContainer = linDetailSubHeaderContainer;
    this.linDetailSubHeaderIv = linDetailSubHeaderIv;
    this.linDetailSubHeaderTv = linDetailSubHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind needs. parent only
    // supplies LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinDetailBinding bind(@NonNull View rootView) {
    // Optional views are looked up without a check; the block is left with the id of the
    // first required view that is missing.
    int id;
    missingId: {
      // No id assignment here, so a missing optional view never sets id and cannot be reported as
      // missing.
      NexaBoldButton linDetailBtn = ViewBindings.findChildViewById(rootView, R.id.lin_detail_btn);

      ConstraintLayout linDetailBtnContainer = ViewBindings.findChildViewById(rootView,
          R.id.lin_detail_btn_container);

      View linDetailBtnShadow = ViewBindings.findChildViewById(rootView, R.id.lin_detail_btn_shadow);

      id = R.id.lin_detail_cv;
      LinCardView linDetailCv = ViewBindings.findChildViewById(rootView, id);
      if (linDetailCv == null) {
        break missingId;
      }

      id = R.id.lin_detail_header;
      HeaderView linDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (linDetailHeader == null) {
        break missingId;
      }

      // Looked up between required views; if it is absent, it neither stops binding nor changes
      // id.
      NexaBoldButton linDetailSubHeaderBtn = ViewBindings.findChildViewById(rootView,
          R.id.lin_detail_sub_header_btn);

      id = R.id.lin_detail_sub_header_container;
      ConstraintLayout linDetailSubHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (linDetailSubHeaderContainer == null) {
        break missingId;
      }

      id = R.id.lin_detail_sub_header_iv;
      ImageView linDetailSubHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (linDetailSubHeaderIv == null) {
        break missingId;
      }

      id = R.id.lin_detail_sub_header_tv;
      NexaXBold linDetailSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (linDetailSubHeaderTv == null) {
        break missingId;
      }

      // The rootView cast throws ClassCastException if the view is not a ConstraintLayout. The
      // optional views may be passed as null.
      return new FragmentLinDetailBinding((ConstraintLayout) rootView, linDetailBtn,
          linDetailBtnContainer, linDetailBtnShadow, linDetailCv, linDetailHeader, linDetailSubHeaderBtn,
          linDetailSubHeaderContainer, linDetailSubHeaderIv, linDetailSubHeaderTv);
    }
    // id holds the last required id assigned before the break. For example, it holds
    // lin_detail_header when the card view was found but the header was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
