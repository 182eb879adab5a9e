/*
 * Binds the multi-criteria dialog layout and exposes its close icon, random-deal button and list
 * as typed fields. inflate loads R.layout.dialog_fragment_multi_criteria and passes the root to
 * bind. bind finds the three children by id and builds the instance, or throws a
 * NullPointerException naming the first id it cannot find.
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
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class DialogFragmentMultiCriteriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogMultiCriteriaClose;

  @NonNull
  public final NexaBoldButton dialogMultiCriteriaRandomDealBtn;

  /**
   * Only found here; the caller must set its adapter and layout manager before anything is listed.
   */
  @NonNull
  public final RecyclerView dialogMultiCriteriaRv;

  /**
   * Private, so instances come only from bind after all three views were found.
   */
  private DialogFragmentMultiCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogMultiCriteriaClose,
      @NonNull NexaBoldButton dialogMultiCriteriaRandomDealBtn,
      @NonNull RecyclerView dialogMultiCriteriaRv) {
    this.rootView = rootView;
    this.dialogMultiCriteriaClose = dialogMultiCriteriaClose;
    this.dialogMultiCriteriaRandomDealBtn = dialogMultiCriteriaRandomDealBtn;
    this.dialogMultiCriteriaRv = dialogMultiCriteriaRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMultiCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMultiCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_multi_criteria, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout whose descendants hold all three ids; a wrong root
   * type throws ClassCastException at the final cast.
   */
  @NonNull
  public static DialogFragmentMultiCriteriaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the first missing view in this
      // order: close, then button, then list.
      id = R.id.dialog_multi_criteria_close;
      ImageView dialogMultiCriteriaClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiCriteriaClose == null) {
        break missingId;
      }

      id = R.id.dialog_multi_criteria_random_deal_btn;
      NexaBoldButton dialogMultiCriteriaRandomDealBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiCriteriaRandomDealBtn == null) {
        break missingId;
      }

      id = R.id.dialog_multi_criteria_rv;
      RecyclerView dialogMultiCriteriaRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiCriteriaRv == null) {
        break missingId;
      }

      return new DialogFragmentMultiCriteriaBinding((ConstraintLayout) rootView,
          dialogMultiCriteriaClose, dialogMultiCriteriaRandomDealBtn, dialogMultiCriteriaRv);
    }
    // Example: if only dialog_multi_criteria_rv is absent, id holds that value and the message
    // names its package:id/dialog_multi_criteria_rv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
