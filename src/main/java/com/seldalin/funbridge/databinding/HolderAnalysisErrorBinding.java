/*
 * Binds the holder_analysis_error layout: a ConstraintLayout root with a plain View
 * holderAnalysisMinorCircle and a NexaBold holderAnalysisMinorDesc. inflate produces the root and
 * hands it to bind, which finds both children before calling the private constructor, so a
 * returned binding always has both references set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderAnalysisErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class with this id and no ClassCastException can
   * arise for this lookup.
   */
  @NonNull
  public final View holderAnalysisMinorCircle;

  @NonNull
  public final NexaBold holderAnalysisMinorDesc;

  private HolderAnalysisErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View holderAnalysisMinorCircle, @NonNull NexaBold holderAnalysisMinorDesc) {
    this.rootView = rootView;
    this.holderAnalysisMinorCircle = holderAnalysisMinorCircle;
    this.holderAnalysisMinorDesc = holderAnalysisMinorDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAnalysisErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAnalysisErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by hand below, so the ConstraintLayout
    // root is what bind receives; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.holder_analysis_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAnalysisErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.holder_analysis_minor_circle;
      View holderAnalysisMinorCircle = ViewBindings.findChildViewById(rootView, id);
      if (holderAnalysisMinorCircle == null) {
        break missingId;
      }

      id = R.id.holder_analysis_minor_desc;
      NexaBold holderAnalysisMinorDesc = ViewBindings.findChildViewById(rootView, id);
      if (holderAnalysisMinorDesc == null) {
        break missingId;
      }

      // Reached after both lookups succeed; a root that is not a ConstraintLayout fails this cast
      // with ClassCastException.
      return new HolderAnalysisErrorBinding((ConstraintLayout) rootView,
          holderAnalysisMinorCircle, holderAnalysisMinorDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
