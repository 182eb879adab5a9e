/*
 * Inflates or wraps the cell_serie_header layout and checks that it holds an image view and a
 * separator view, exposing both, plus the ConstraintLayout root, as fields so callers skip
 * repeated lookups.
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

public final class CellSerieHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellSerieHeaderIv;

  @NonNull
  public final View cellSerieHeaderSeparator;

  private CellSerieHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellSerieHeaderIv, @NonNull View cellSerieHeaderSeparator) {
    this.rootView = rootView;
    this.cellSerieHeaderIv = cellSerieHeaderIv;
    this.cellSerieHeaderSeparator = cellSerieHeaderSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSerieHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSerieHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false whatever attachToParent says. Attaching, when asked, is
    // done by the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_serie_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSerieHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and the image is checked first, so if both IDs are absent the
      // message names cell_serie_header_iv.
      id = R.id.cell_serie_header_iv;
      ImageView cellSerieHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderIv == null) {
        break missingId;
      }

      id = R.id.cell_serie_header_separator;
      View cellSerieHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderSeparator == null) {
        break missingId;
      }

      // Reached only when both views were found. The root cast fails with ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new CellSerieHeaderBinding((ConstraintLayout) rootView, cellSerieHeaderIv,
          cellSerieHeaderSeparator);
    }
    // id still holds the ID of the lookup that broke the block; it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
