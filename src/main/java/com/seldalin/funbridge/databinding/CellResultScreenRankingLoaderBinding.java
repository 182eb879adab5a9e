/*
 * Wraps the cell_result_screen_ranking_loader layout, a ConstraintLayout root holding a
 * ProgressBar and a NexaRegular text view. inflate creates the layout and hands its root to bind,
 * which looks up the progress bar first and then the text view. bind returns a binding only when
 * both are found; otherwise it throws a NullPointerException naming the first missing id, so a
 * layout lacking both reports serie_loader_pb.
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

public final class CellResultScreenRankingLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar serieLoaderPb;

  @NonNull
  public final NexaRegular serieLoaderTv;

  /**
   * Private so both child references are known to exist before an instance is created.
   */
  private CellResultScreenRankingLoaderBinding(@NonNull ConstraintLayout rootView,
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
  public static CellResultScreenRankingLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellResultScreenRankingLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves the root's layout params while attach stays false; the view is added by
    // hand below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cell_result_screen_ranking_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellResultScreenRankingLoaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.serie_loader_pb;
      ProgressBar serieLoaderPb = ViewBindings.findChildViewById(rootView, id);
      if (serieLoaderPb == null) {
        break missingId;
      }

      id = R.id.serie_loader_tv;
      // Cast to NexaRegular on assignment, so another view class under this id throws
      // ClassCastException rather than being reported as missing.
      NexaRegular serieLoaderTv = ViewBindings.findChildViewById(rootView, id);
      if (serieLoaderTv == null) {
        break missingId;
      }

      return new CellResultScreenRankingLoaderBinding((ConstraintLayout) rootView, serieLoaderPb,
          serieLoaderTv);
    }
    // id still holds the failed lookup's value, which getResourceName expands to a full name such
    // as com.seldalin.funbridge:id/serie_loader_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
