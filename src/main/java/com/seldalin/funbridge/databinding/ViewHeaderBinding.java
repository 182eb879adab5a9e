/*
 * Gives typed access to the view_header layout: a ConstraintLayout root plus two
 * ShapeableImageView children, a NexaXBold title and an ImageView title icon. Calling inflate
 * builds the tree and passes its root to bind. bind finds the four children by id and throws an
 * exception naming the first one that is missing.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its own name; bind sets both from the one
   * root view.
   */
  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final ShapeableImageView headerViewImage;

  @NonNull
  public final ShapeableImageView headerViewImageGradient;

  @NonNull
  public final NexaXBold headerViewTitle;

  @NonNull
  public final ImageView headerViewTitleIcon;

  private ViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerView, @NonNull ShapeableImageView headerViewImage,
      @NonNull ShapeableImageView headerViewImageGradient, @NonNull NexaXBold headerViewTitle,
      @NonNull ImageView headerViewTitleIcon) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.headerViewImage = headerViewImage;
    this.headerViewImageGradient = headerViewImageGradient;
    this.headerViewTitle = headerViewTitle;
    this.headerViewTitleIcon = headerViewTitleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below, because asking the inflater to attach would return the
    // parent rather than this layout's root.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not a lookup: the root itself is cast. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException before any child id is checked.
      ConstraintLayout headerView = (ConstraintLayout) rootView;

      // From here on, id tracks the current lookup so that a break leaves the failing id for the
      // error message.
      id = R.id.header_view_image;
      ShapeableImageView headerViewImage = ViewBindings.findChildViewById(rootView, id);
      if (headerViewImage == null) {
        break missingId;
      }

      id = R.id.header_view_image_gradient;
      ShapeableImageView headerViewImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (headerViewImageGradient == null) {
        break missingId;
      }

      id = R.id.header_view_title;
      NexaXBold headerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTitle == null) {
        break missingId;
      }

      id = R.id.header_view_title_icon;
      ImageView headerViewTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTitleIcon == null) {
        break missingId;
      }

      return new ViewHeaderBinding((ConstraintLayout) rootView, headerView, headerViewImage,
          headerViewImageGradient, headerViewTitle, headerViewTitleIcon);
    }
    // Runs only after a break. It converts the failing id to its resource name and throws a
    // NullPointerException with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
