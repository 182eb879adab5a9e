/*
 * Binds the cell_mini_bridge_tab_sans_atout layout, collecting its separators, inner LinearLayout
 * and two NexaBold text views into public final fields beside the private ConstraintLayout root.
 * Both inflate overloads produce the view tree and pass it to bind, which either returns a
 * complete binding or throws a NullPointerException naming the first view not found. The root also
 * appears as cellTabSansAtoutContainer, so that field and getRoot() return one object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellMiniBridgeTabSansAtoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cellTabSansAtoutBottomSeparator;

  /**
   * Not a child view: bind fills it with the root itself, so changes made through this field
   * affect the whole cell.
   */
  @NonNull
  public final ConstraintLayout cellTabSansAtoutContainer;

  @NonNull
  public final LinearLayout cellTabSansAtoutContractContainer;

  @NonNull
  public final NexaBold cellTabSansAtoutHonorPoint;

  @NonNull
  public final View cellTabSansAtoutLeftSeparator;

  @NonNull
  public final View cellTabSansAtoutRightSeparator;

  @NonNull
  public final NexaBold cellTabSansAtoutTricksNumber;

  /**
   * Reached only from bind, and the first two ConstraintLayout arguments are the same root
   * instance.
   */
  private CellMiniBridgeTabSansAtoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cellTabSansAtoutBottomSeparator,
      @NonNull ConstraintLayout cellTabSansAtoutContainer,
      @NonNull LinearLayout cellTabSansAtoutContractContainer,
      @NonNull NexaBold cellTabSansAtoutHonorPoint, @NonNull View cellTabSansAtoutLeftSeparator,
      @NonNull View cellTabSansAtoutRightSeparator, @NonNull NexaBold cellTabSansAtoutTricksNumber) {
    this.rootView = rootView;
    this.cellTabSansAtoutBottomSeparator = cellTabSansAtoutBottomSeparator;
    this.cellTabSansAtoutContainer = cellTabSansAtoutContainer;
    this.cellTabSansAtoutContractContainer = cellTabSansAtoutContractContainer;
    this.cellTabSansAtoutHonorPoint = cellTabSansAtoutHonorPoint;
    this.cellTabSansAtoutLeftSeparator = cellTabSansAtoutLeftSeparator;
    this.cellTabSansAtoutRightSeparator = cellTabSansAtoutRightSeparator;
    this.cellTabSansAtoutTricksNumber = cellTabSansAtoutTricksNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMiniBridgeTabSansAtoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMiniBridgeTabSansAtoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the cell root is returned and addView can attach it;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_mini_bridge_tab_sans_atout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMiniBridgeTabSansAtoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a failed one leaves its ID here for the message.
    int id;
    missingId: {
      id = R.id.cell_tab_sans_atout_bottom_separator;
      View cellTabSansAtoutBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTabSansAtoutBottomSeparator == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups, not found by ID, so it adds no null check
      // and leaves id unchanged. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout cellTabSansAtoutContainer = (ConstraintLayout) rootView;

      // For example, if the bottom separator is found but this container is absent, the break
      // leaves id at cell_tab_sans_atout_contract_container, and the later views are not searched.
      id = R.id.cell_tab_sans_atout_contract_container;
      LinearLayout cellTabSansAtoutContractContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTabSansAtoutContractContainer == null) {
        break missingId;
      }

      id = R.id.cell_tab_sans_atout_honor_point;
      NexaBold cellTabSansAtoutHonorPoint = ViewBindings.findChildViewById(rootView, id);
      if (cellTabSansAtoutHonorPoint == null) {
        break missingId;
      }

      id = R.id.cell_tab_sans_atout_left_separator;
      View cellTabSansAtoutLeftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTabSansAtoutLeftSeparator == null) {
        break missingId;
      }

      id = R.id.cell_tab_sans_atout_right_separator;
      View cellTabSansAtoutRightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTabSansAtoutRightSeparator == null) {
        break missingId;
      }

      id = R.id.cell_tab_sans_atout_tricks_number;
      NexaBold cellTabSansAtoutTricksNumber = ViewBindings.findChildViewById(rootView, id);
      if (cellTabSansAtoutTricksNumber == null) {
        break missingId;
      }

      return new CellMiniBridgeTabSansAtoutBinding((ConstraintLayout) rootView,
          cellTabSansAtoutBottomSeparator, cellTabSansAtoutContainer,
          cellTabSansAtoutContractContainer, cellTabSansAtoutHonorPoint,
          cellTabSansAtoutLeftSeparator, cellTabSansAtoutRightSeparator, cellTabSansAtoutTricksNumber);
    }
    // Reports the missing view by its resource name, in Android's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
