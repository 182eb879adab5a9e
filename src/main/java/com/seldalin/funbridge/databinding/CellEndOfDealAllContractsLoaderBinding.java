/*
 * Holds the views of one inflated cell_end_of_deal_all_contracts_loader layout: a ConstraintLayout
 * root with a ProgressBar and a NexaRegular child. inflate ends in bind, which requires both
 * children and throws a NullPointerException naming the first one it cannot find.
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

public final class CellEndOfDealAllContractsLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar serieLoaderPb;

  @NonNull
  public final NexaRegular serieLoaderTv;

  private CellEndOfDealAllContractsLoaderBinding(@NonNull ConstraintLayout rootView,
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
  public static CellEndOfDealAllContractsLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEndOfDealAllContractsLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the loader root, not the parent, is returned and bound; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_end_of_deal_all_contracts_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEndOfDealAllContractsLoaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first, so if both children are absent the message names
      // serie_loader_pb.
      id = R.id.serie_loader_pb;
      ProgressBar serieLoaderPb = ViewBindings.findChildViewById(rootView, id);
      if (serieLoaderPb == null) {
        break missingId;
      }

      id = R.id.serie_loader_tv;
      NexaRegular serieLoaderTv = ViewBindings.findChildViewById(rootView, id);
      if (serieLoaderTv == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast requires the root to be a ConstraintLayout.
      return new CellEndOfDealAllContractsLoaderBinding((ConstraintLayout) rootView, serieLoaderPb,
          serieLoaderTv);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
