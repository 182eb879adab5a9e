/*
 * Binds the lin introduction screen. inflate builds R.layout.lin_introduction, optionally adds it
 * to a parent, and passes the root to bind. bind looks up six views: a recycler, a back button, a
 * header, and a sub-header container with its icon and text. The binding is built only when all
 * six are present. The root must be a ConstraintLayout, and that is checked by a cast that happens
 * after the lookups.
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
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class LinIntroductionBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the object bind was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentLinIntroRecycler;

  @NonNull
  public final LinearLayoutButton linIntroDialogBack;

  @NonNull
  public final HeaderView linIntroHeader;

  /**
   * Found by id among the root's descendants, so it is a separate view from the root even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout linIntroSubHeaderContainer;

  @NonNull
  public final ImageView linIntroSubHeaderIv;

  @NonNull
  public final NexaXBold linIntroSubHeaderTv;

  private LinIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentLinIntroRecycler,
      @NonNull LinearLayoutButton linIntroDialogBack, @NonNull HeaderView linIntroHeader,
      @NonNull ConstraintLayout linIntroSubHeaderContainer,
      @NonNull ImageView linIntroSubHeaderIv, @NonNull NexaXBold linIntroSubHeaderTv) {
    this.rootView = rootView;
    this.fragmentLinIntroRecycler = fragmentLinIntroRecycler;
    this.linIntroDialogBack = linIntroDialogBack;
    this.linIntroHeader = linIntroHeader;
    this.linIntroSubHeaderContainer = linIntroSubHeaderContainer;
    this.linIntroSubHeaderIv = linIntroSubHeaderIv;
    this.linIntroSubHeaderTv = linIntroSubHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so no parent-specific LayoutParams are created for the
   * root and nothing is attached.
   */
  @NonNull
  public static LinIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for building LayoutParams. Attaching happens separately
    // below, so both paths return the inflated root rather than parent.
    View root = inflater.inflate(R.layout.lin_introduction, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check lands after this block, where id names the view that failed.
    missingId: {
      id = R.id.fragment_lin_intro_recycler;
      // Any view with this id that is not a RecyclerView fails with ClassCastException on this
      // assignment, before the null check is reached.
      RecyclerView fragmentLinIntroRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLinIntroRecycler == null) {
        break missingId;
      }

      id = R.id.lin_intro_dialog_back;
      LinearLayoutButton linIntroDialogBack = ViewBindings.findChildViewById(rootView, id);
      if (linIntroDialogBack == null) {
        break missingId;
      }

      id = R.id.lin_intro_header;
      HeaderView linIntroHeader = ViewBindings.findChildViewById(rootView, id);
      if (linIntroHeader == null) {
        break missingId;
      }

      id = R.id.lin_intro_sub_header_container;
      ConstraintLayout linIntroSubHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (linIntroSubHeaderContainer == null) {
        break missingId;
      }

      id = R.id.lin_intro_sub_header_iv;
      ImageView linIntroSubHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (linIntroSubHeaderIv == null) {
        break missingId;
      }

      id = R.id.lin_intro_sub_header_tv;
      NexaXBold linIntroSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (linIntroSubHeaderTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout gets through all six lookups and only then throws
      // ClassCastException.
      return new LinIntroductionBinding((ConstraintLayout) rootView, fragmentLinIntroRecycler,
          linIntroDialogBack, linIntroHeader, linIntroSubHeaderContainer, linIntroSubHeaderIv,
          linIntroSubHeaderTv);
    }
    // The message carries the resource name, such as the one for lin_intro_header if only that
    // view is absent, rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
