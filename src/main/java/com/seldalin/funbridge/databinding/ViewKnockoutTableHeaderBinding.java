/*
 * Gives typed access to the two views of the knockout table header layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind fails with the missing view's
 * resource name if either ID is absent.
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
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class ViewKnockoutTableHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View knockoutTableHeaderSeparatorLeft;

  @NonNull
  public final NexaBoldButton knockoutTableHeaderTv;

  private ViewKnockoutTableHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View knockoutTableHeaderSeparatorLeft,
      @NonNull NexaBoldButton knockoutTableHeaderTv) {
    this.rootView = rootView;
    this.knockoutTableHeaderSeparatorLeft = knockoutTableHeaderSeparatorLeft;
    this.knockoutTableHeaderTv = knockoutTableHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnockoutTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnockoutTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is requested. parent then only supplies layout
    // params, and inflate returns the layout's own root, which is what bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.view_knockout_table_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnockoutTableHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.knockout_table_header_separator_left;
      View knockoutTableHeaderSeparatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableHeaderSeparatorLeft == null) {
        break missingId;
      }

      id = R.id.knockout_table_header_tv;
      NexaBoldButton knockoutTableHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableHeaderTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A rootView of any other type
      // throws a ClassCastException, even if both child IDs were found.
      return new ViewKnockoutTableHeaderBinding((ConstraintLayout) rootView,
          knockoutTableHeaderSeparatorLeft, knockoutTableHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
