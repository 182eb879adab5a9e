/*
 * Gives typed, non-null access to the four child views of the cell_lin_donne layout (arrow, icon,
 * separator and title) and to its ConstraintLayout root. Inflating through either overload ends in
 * bind, which checks each id in turn and constructs the binding only once all four are found. A
 * missing id raises a NullPointerException naming that id.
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

/**
 * Has the same view types as CellLinStadeBinding but looks up the cell_lin_donne ids, so a root
 * from the other layout binds here only if it also carries these ids.
 */
public final class CellLinDonneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellLinDonneArrow;

  @NonNull
  public final ImageView cellLinDonneIcon;

  @NonNull
  public final View cellLinDonneSeparator;

  @NonNull
  public final NexaXBold cellLinDonneTitle;

  /**
   * Private, so every instance has passed bind's null checks; the arrow and icon are both
   * ImageView, so their arguments could be swapped without a compile error.
   */
  private CellLinDonneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellLinDonneArrow, @NonNull ImageView cellLinDonneIcon,
      @NonNull View cellLinDonneSeparator, @NonNull NexaXBold cellLinDonneTitle) {
    this.rootView = rootView;
    this.cellLinDonneArrow = cellLinDonneArrow;
    this.cellLinDonneIcon = cellLinDonneIcon;
    this.cellLinDonneSeparator = cellLinDonneSeparator;
    this.cellLinDonneTitle = cellLinDonneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLinDonneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLinDonneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the result; any attach happens in the next
    // step.
    View root = inflater.inflate(R.layout.cell_lin_donne, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLinDonneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order arrow, icon, separator, title, so with both arrow and title missing
      // the message names the arrow.
      id = R.id.cell_lin_donne_arrow;
      ImageView cellLinDonneArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellLinDonneArrow == null) {
        break missingId;
      }

      id = R.id.cell_lin_donne_icon;
      ImageView cellLinDonneIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellLinDonneIcon == null) {
        break missingId;
      }

      id = R.id.cell_lin_donne_separator;
      View cellLinDonneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellLinDonneSeparator == null) {
        break missingId;
      }

      id = R.id.cell_lin_donne_title;
      // The inferred generic cast makes a view with this id that is not a NexaXBold throw a
      // ClassCastException here.
      NexaXBold cellLinDonneTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellLinDonneTitle == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new CellLinDonneBinding((ConstraintLayout) rootView, cellLinDonneArrow, cellLinDonneIcon,
          cellLinDonneSeparator, cellLinDonneTitle);
    }
    // id is the first missing id; its full resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
