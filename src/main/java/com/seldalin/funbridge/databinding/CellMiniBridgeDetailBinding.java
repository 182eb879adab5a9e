/*
 * Wraps an inflated cell_mini_bridge_detail layout in an object whose public final fields point at
 * its six required child views, with the ConstraintLayout root kept private behind getRoot. Both
 * inflate overloads end in bind, and bind is also the entry point for a view that already exists.
 * bind looks up the children in a fixed order and either builds the object with all of them or
 * throws, so callers never see a partly filled binding.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellMiniBridgeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellMiniBridgeDetailArrow;

  @NonNull
  public final View cellMiniBridgeDetailDisabled;

  @NonNull
  public final ImageView cellMiniBridgeDetailIcon;

  @NonNull
  public final View cellMiniBridgeDetailSeparator;

  @NonNull
  public final NexaBold cellMiniBridgeDetailSubtitle;

  @NonNull
  public final NexaXBold cellMiniBridgeDetailTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private CellMiniBridgeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellMiniBridgeDetailArrow, @NonNull View cellMiniBridgeDetailDisabled,
      @NonNull ImageView cellMiniBridgeDetailIcon, @NonNull View cellMiniBridgeDetailSeparator,
      @NonNull NexaBold cellMiniBridgeDetailSubtitle, @NonNull NexaXBold cellMiniBridgeDetailTitle) {
    this.rootView = rootView;
    this.cellMiniBridgeDetailArrow = cellMiniBridgeDetailArrow;
    this.cellMiniBridgeDetailDisabled = cellMiniBridgeDetailDisabled;
    this.cellMiniBridgeDetailIcon = cellMiniBridgeDetailIcon;
    this.cellMiniBridgeDetailSeparator = cellMiniBridgeDetailSeparator;
    this.cellMiniBridgeDetailSubtitle = cellMiniBridgeDetailSubtitle;
    this.cellMiniBridgeDetailTitle = cellMiniBridgeDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMiniBridgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from any container, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMiniBridgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this method returns the cell root; attaching, when asked, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_mini_bridge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMiniBridgeDetailBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so the error path reports the lookup that failed. For
    // example, if the icon is absent, the arrow and disabled lookups have passed and id holds
    // cell_mini_bridge_detail_icon.
    int id;
    missingId: {
      id = R.id.cell_mini_bridge_detail_arrow;
      ImageView cellMiniBridgeDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeDetailArrow == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_detail_disabled;
      View cellMiniBridgeDetailDisabled = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeDetailDisabled == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_detail_icon;
      ImageView cellMiniBridgeDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeDetailIcon == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_detail_separator;
      View cellMiniBridgeDetailSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeDetailSeparator == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_detail_subtitle;
      NexaBold cellMiniBridgeDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_detail_title;
      NexaXBold cellMiniBridgeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeDetailTitle == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of another type fails with ClassCastException.
      return new CellMiniBridgeDetailBinding((ConstraintLayout) rootView, cellMiniBridgeDetailArrow,
          cellMiniBridgeDetailDisabled, cellMiniBridgeDetailIcon, cellMiniBridgeDetailSeparator,
          cellMiniBridgeDetailSubtitle, cellMiniBridgeDetailTitle);
    }
    // Builds the message from the resource name rather than from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
