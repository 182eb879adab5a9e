/*
 * Binds the views of the cell_duel layout to typed fields. inflate builds the layout and passes
 * its root to bind, which looks up each required child by id and either returns a binding or
 * throws, naming the first id it could not find. Callers then use the public view fields and
 * getRoot, which returns the ConstraintLayout root.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellDuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellDuelArrowIv;

  @NonNull
  public final NexaBold cellDuelDateTv;

  @NonNull
  public final NexaBold cellDuelResultTv;

  @NonNull
  public final View cellDuelSeparator;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private CellDuelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cellDuelArrowIv,
      @NonNull NexaBold cellDuelDateTv, @NonNull NexaBold cellDuelResultTv,
      @NonNull View cellDuelSeparator) {
    this.rootView = rootView;
    this.cellDuelArrowIv = cellDuelArrowIv;
    this.cellDuelDateTv = cellDuelDateTv;
    this.cellDuelResultTv = cellDuelResultTv;
    this.cellDuelSeparator = cellDuelSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDuelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_* attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the root itself reaches
    // bind; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cell_duel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDuelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding that lookup's id,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.cell_duel_arrow_iv;
      ImageView cellDuelArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDuelArrowIv == null) {
        break missingId;
      }

      id = R.id.cell_duel_date_tv;
      NexaBold cellDuelDateTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDuelDateTv == null) {
        break missingId;
      }

      id = R.id.cell_duel_result_tv;
      NexaBold cellDuelResultTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDuelResultTv == null) {
        break missingId;
      }

      id = R.id.cell_duel_separator;
      View cellDuelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellDuelSeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new CellDuelBinding((ConstraintLayout) rootView, cellDuelArrowIv, cellDuelDateTv,
          cellDuelResultTv, cellDuelSeparator);
    }
    // getResourceName gives the full resource name, such as package:id/cell_duel_date_tv, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
