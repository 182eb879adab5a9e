/*
 * Inflates or wraps the cell_serie_loader layout and binds its progress bar and text view into
 * final fields, throwing if either is absent so that neither field is ever null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class CellSerieLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar serieLoaderPb;

  @NonNull
  public final NexaRegular serieLoaderTv;

  private CellSerieLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar serieLoaderPb, @NonNull NexaRegular serieLoaderTv) {
    this.rootView = rootView;
    this.serieLoaderPb = serieLoaderPb;
    this.serieLoaderTv = serieLoaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSerieLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSerieLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root from it even when nothing is attached;
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.cell_serie_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSerieLoaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The progress bar is looked up first, so when both views are absent the exception names
      // serie_loader_pb.
      id = R.id.serie_loader_pb;
      ProgressBar serieLoaderPb = ViewBindings.findChildViewById(rootView, id);
      if (serieLoaderPb == null) {
        break missingId;
      }

      id = R.id.serie_loader_tv;
      // The found view is cast to NexaRegular on assignment, so a view with this ID but another
      // class throws ClassCastException instead of going to the error path.
      NexaRegular serieLoaderTv = ViewBindings.findChildViewById(rootView, id);
      if (serieLoaderTv == null) {
        break missingId;
      }

      return new CellSerieLoaderBinding((ConstraintLayout) rootView, serieLoaderPb, serieLoaderTv);
    }
    // Builds the message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
