/*
 * Wraps the dialog_image_full layout, a LinearLayout root holding one PhotoView. inflate produces
 * the root and bind finds the PhotoView by id, throwing with its resource name if it is absent.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.seldalin.funbridge.R;

public final class DialogImageFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView dialogImageFullImage;

  private DialogImageFullBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView dialogImageFullImage) {
    this.rootView = rootView;
    this.dialogImageFullImage = dialogImageFullImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; attaching happens
    // just below, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view, so a failed lookup always reports dialog_image_full_image.
      id = R.id.dialog_image_full_image;
      PhotoView dialogImageFullImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageFullImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogImageFullBinding((LinearLayout) rootView, dialogImageFullImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
