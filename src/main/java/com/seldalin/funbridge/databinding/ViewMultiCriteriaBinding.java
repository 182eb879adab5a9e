/*
 * Binds the multi criteria layout to typed references for its edit icon, title and value text. Its
 * ConstraintLayout root also serves as the public multiCriteriaContainer field. inflate builds the
 * tree and passes the root to bind. bind casts the root, looks up the three children in order, and
 * throws on the first one missing.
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
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewMultiCriteriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, taken from the root itself rather than found by id.
   */
  @NonNull
  public final ConstraintLayout multiCriteriaContainer;

  @NonNull
  public final ImageView multiCriteriaEditIv;

  @NonNull
  public final BebasNeue multiCriteriaTitle;

  @NonNull
  public final NexaBold multiCriteriaValueTv;

  private ViewMultiCriteriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout multiCriteriaContainer, @NonNull ImageView multiCriteriaEditIv,
      @NonNull BebasNeue multiCriteriaTitle, @NonNull NexaBold multiCriteriaValueTv) {
    this.rootView = rootView;
    this.multiCriteriaContainer = multiCriteriaContainer;
    this.multiCriteriaEditIv = multiCriteriaEditIv;
    this.multiCriteriaTitle = multiCriteriaTitle;
    this.multiCriteriaValueTv = multiCriteriaValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiCriteriaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes do not become LayoutParams, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiCriteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and attaching is done by hand so root remains the
    // layout root. attachToParent set to true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.view_multi_criteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiCriteriaBinding bind(@NonNull View rootView) {
    // id names the current lookup, so a break leaves it pointing at the first missing child. If
    // the edit icon is absent, the title and value ids are never checked.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched.
      ConstraintLayout multiCriteriaContainer = (ConstraintLayout) rootView;

      id = R.id.multi_criteria_edit_iv;
      ImageView multiCriteriaEditIv = ViewBindings.findChildViewById(rootView, id);
      if (multiCriteriaEditIv == null) {
        break missingId;
      }

      id = R.id.multi_criteria_title;
      BebasNeue multiCriteriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiCriteriaTitle == null) {
        break missingId;
      }

      id = R.id.multi_criteria_value_tv;
      NexaBold multiCriteriaValueTv = ViewBindings.findChildViewById(rootView, id);
      if (multiCriteriaValueTv == null) {
        break missingId;
      }

      return new ViewMultiCriteriaBinding((ConstraintLayout) rootView, multiCriteriaContainer,
          multiCriteriaEditIv, multiCriteriaTitle, multiCriteriaValueTv);
    }
    // This line is reached only by a break. getResourceName turns the id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
