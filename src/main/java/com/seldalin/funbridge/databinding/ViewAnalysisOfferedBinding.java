/*
 * Binds the view_analysis_offered layout, whose views are inflated straight into a caller-supplied
 * parent, so that parent becomes the binding's root. inflate adds the layout's views to the parent
 * and then runs bind on the parent, which finds the image and the label among its descendants or
 * throws naming the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewAnalysisOfferedBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind, rather than a view
   * the layout created; it is typed View because bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final NexaBold viewAnalysisOfferedLabel;

  private ViewAnalysisOfferedBinding(@NonNull View rootView, @NonNull ImageView imageView12,
      @NonNull NexaBold viewAnalysisOfferedLabel) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.viewAnalysisOfferedLabel = viewAnalysisOfferedLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnalysisOfferedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a message naming the argument, before any inflation; a null parent would
    // leave nowhere to add the views and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to it; the
    // returned view is not kept, since bind searches parent directly.
    inflater.inflate(R.layout.view_analysis_offered, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnalysisOfferedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried so that
    // a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.view_analysis_offered_label;
      NexaBold viewAnalysisOfferedLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAnalysisOfferedLabel == null) {
        break missingId;
      }

      return new ViewAnalysisOfferedBinding(rootView, imageView12, viewAnalysisOfferedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
