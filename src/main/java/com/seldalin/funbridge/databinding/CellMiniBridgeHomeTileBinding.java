/*
 * Gives typed access to the cell_mini_bridge_home_tile layout: the root, a nested ConstraintLayout
 * container, and the arrow, background, icon, label and separator views. inflate builds the tree
 * and delegates to bind, which gathers each child or throws, naming the first one missing. The
 * root is exposed twice, privately for getRoot and publicly as cellMiniBridgeHome, and both refer
 * to one object.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellMiniBridgeHomeTileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout cellMiniBridgeHome;

  @NonNull
  public final ConstraintLayout cellMiniBridgeHomeContainer;

  @NonNull
  public final ImageView cellMiniBridgeHomeTileArrow;

  @NonNull
  public final View cellMiniBridgeHomeTileBackground;

  @NonNull
  public final ImageView cellMiniBridgeHomeTileIcon;

  @NonNull
  public final NexaXBold cellMiniBridgeHomeTileLabel;

  @NonNull
  public final View cellMiniBridgeHomeTileSeparator;

  /**
   * Private: bind is the only caller, and it passes the root for both of the first two parameters.
   */
  private CellMiniBridgeHomeTileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellMiniBridgeHome,
      @NonNull ConstraintLayout cellMiniBridgeHomeContainer,
      @NonNull ImageView cellMiniBridgeHomeTileArrow, @NonNull View cellMiniBridgeHomeTileBackground,
      @NonNull ImageView cellMiniBridgeHomeTileIcon, @NonNull NexaXBold cellMiniBridgeHomeTileLabel,
      @NonNull View cellMiniBridgeHomeTileSeparator) {
    this.rootView = rootView;
    this.cellMiniBridgeHome = cellMiniBridgeHome;
    this.cellMiniBridgeHomeContainer = cellMiniBridgeHomeContainer;
    this.cellMiniBridgeHomeTileArrow = cellMiniBridgeHomeTileArrow;
    this.cellMiniBridgeHomeTileBackground = cellMiniBridgeHomeTileBackground;
    this.cellMiniBridgeHomeTileIcon = cellMiniBridgeHomeTileIcon;
    this.cellMiniBridgeHomeTileLabel = cellMiniBridgeHomeTileLabel;
    this.cellMiniBridgeHomeTileSeparator = cellMiniBridgeHomeTileSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMiniBridgeHomeTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMiniBridgeHomeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the tile root; the explicit addView attaches
    // it only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_mini_bridge_home_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMiniBridgeHomeTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly instead of through findChildViewById, which searches the root's
      // children rather than the root itself. This cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout cellMiniBridgeHome = (ConstraintLayout) rootView;

      // From here each lookup first stores its ID, so a break leaves id naming the missing view.
      // For example, if the container and arrow are found but the background is absent, the
      // message names cell_mini_bridge_home_tile_background.
      id = R.id.cell_mini_bridge_home_container;
      ConstraintLayout cellMiniBridgeHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeHomeContainer == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_home_tile_arrow;
      ImageView cellMiniBridgeHomeTileArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeHomeTileArrow == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_home_tile_background;
      View cellMiniBridgeHomeTileBackground = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeHomeTileBackground == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_home_tile_icon;
      ImageView cellMiniBridgeHomeTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeHomeTileIcon == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_home_tile_label;
      NexaXBold cellMiniBridgeHomeTileLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeHomeTileLabel == null) {
        break missingId;
      }

      id = R.id.cell_mini_bridge_home_tile_separator;
      View cellMiniBridgeHomeTileSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeHomeTileSeparator == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts give the same object.
      return new CellMiniBridgeHomeTileBinding((ConstraintLayout) rootView, cellMiniBridgeHome,
          cellMiniBridgeHomeContainer, cellMiniBridgeHomeTileArrow, cellMiniBridgeHomeTileBackground,
          cellMiniBridgeHomeTileIcon, cellMiniBridgeHomeTileLabel, cellMiniBridgeHomeTileSeparator);
    }
    // Converts the stored ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
