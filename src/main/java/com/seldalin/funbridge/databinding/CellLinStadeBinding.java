/*
 * Gives typed, non-null access to the four child views of the cell_lin_stade layout (arrow, icon,
 * separator and title) and to its ConstraintLayout root. Both inflate overloads inflate the layout
 * and pass its root to bind, which resolves the ids one by one. The private constructor runs only
 * once every lookup has returned a view; otherwise bind throws a NullPointerException naming the
 * first missing id.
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
 * Matches CellLinDonneBinding field for field in type, but it reads the cell_lin_stade ids, so the
 * two bindings cannot be used in place of each other unless the layouts share ids.
 */
public final class CellLinStadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellLinStadeArrow;

  @NonNull
  public final ImageView cellLinStadeIcon;

  @NonNull
  public final View cellLinStadeSeparator;

  @NonNull
  public final NexaXBold cellLinStadeTitle;

  /**
   * Called only from bind after all null checks; the adjacent ImageView parameters would compile
   * even if swapped.
   */
  private CellLinStadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellLinStadeArrow, @NonNull ImageView cellLinStadeIcon,
      @NonNull View cellLinStadeSeparator, @NonNull NexaXBold cellLinStadeTitle) {
    this.rootView = rootView;
    this.cellLinStadeArrow = cellLinStadeArrow;
    this.cellLinStadeIcon = cellLinStadeIcon;
    this.cellLinStadeSeparator = cellLinStadeSeparator;
    this.cellLinStadeTitle = cellLinStadeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLinStadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLinStadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the method returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.cell_lin_stade, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLinStadeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked as arrow, icon, separator, title; with both icon and separator missing,
      // for example, the message names the icon.
      id = R.id.cell_lin_stade_arrow;
      ImageView cellLinStadeArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellLinStadeArrow == null) {
        break missingId;
      }

      id = R.id.cell_lin_stade_icon;
      ImageView cellLinStadeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellLinStadeIcon == null) {
        break missingId;
      }

      id = R.id.cell_lin_stade_separator;
      View cellLinStadeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellLinStadeSeparator == null) {
        break missingId;
      }

      id = R.id.cell_lin_stade_title;
      // A view carrying this id but not of class NexaXBold throws a ClassCastException at this
      // assignment.
      NexaXBold cellLinStadeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellLinStadeTitle == null) {
        break missingId;
      }

      // All four views are non-null here; the cast throws a ClassCastException if the root is not
      // a ConstraintLayout.
      return new CellLinStadeBinding((ConstraintLayout) rootView, cellLinStadeArrow, cellLinStadeIcon,
          cellLinStadeSeparator, cellLinStadeTitle);
    }
    // id still holds the failed id, which is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
