/*
 * Gives typed, non-null access to the five child views of the cell_lin_chapter layout (arrow and
 * icon images, a separator, a subtitle and a title) and to its ConstraintLayout root. Either
 * inflate overload inflates the layout and hands the root to bind, which looks up each id in turn.
 * It builds the binding only when every id is found; otherwise it throws, naming the first missing
 * id.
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

public final class CellLinChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellLinChapterArrow;

  @NonNull
  public final ImageView cellLinChapterIcon;

  @NonNull
  public final View cellLinChapterSeparator;

  @NonNull
  public final NexaBold cellLinChapterSubtitle;

  /**
   * Title and subtitle use different text classes, NexaXBold and NexaBold, so giving one's id to a
   * view of the other class in the layout makes bind throw a ClassCastException.
   */
  @NonNull
  public final NexaXBold cellLinChapterTitle;

  /**
   * Instances come only from bind, after every argument has passed its null check; the two
   * ImageView parameters are adjacent, so swapping them would still compile.
   */
  private CellLinChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellLinChapterArrow, @NonNull ImageView cellLinChapterIcon,
      @NonNull View cellLinChapterSeparator, @NonNull NexaBold cellLinChapterSubtitle,
      @NonNull NexaXBold cellLinChapterTitle) {
    this.rootView = rootView;
    this.cellLinChapterArrow = cellLinChapterArrow;
    this.cellLinChapterIcon = cellLinChapterIcon;
    this.cellLinChapterSeparator = cellLinChapterSeparator;
    this.cellLinChapterSubtitle = cellLinChapterSubtitle;
    this.cellLinChapterTitle = cellLinChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLinChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLinChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root; attaching to a
    // non-null parent happens afterwards if requested.
    View root = inflater.inflate(R.layout.cell_lin_chapter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and parent null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLinChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run arrow, icon, separator, subtitle, title; if both the icon and the title are
      // missing, for example, the error names the icon.
      id = R.id.cell_lin_chapter_arrow;
      ImageView cellLinChapterArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellLinChapterArrow == null) {
        break missingId;
      }

      id = R.id.cell_lin_chapter_icon;
      ImageView cellLinChapterIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellLinChapterIcon == null) {
        break missingId;
      }

      id = R.id.cell_lin_chapter_separator;
      View cellLinChapterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellLinChapterSeparator == null) {
        break missingId;
      }

      id = R.id.cell_lin_chapter_subtitle;
      NexaBold cellLinChapterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cellLinChapterSubtitle == null) {
        break missingId;
      }

      id = R.id.cell_lin_chapter_title;
      NexaXBold cellLinChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellLinChapterTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new CellLinChapterBinding((ConstraintLayout) rootView, cellLinChapterArrow,
          cellLinChapterIcon, cellLinChapterSeparator, cellLinChapterSubtitle, cellLinChapterTitle);
    }
    // id holds the failed id, and getResourceName gives its full resource name for the message,
    // throwing Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
