/*
 * Gives typed, non-null field access to eighteen child views of the cell_knockout_table_section
 * layout and to its ConstraintLayout root. Callers get an instance either through an inflate
 * overload, which inflates the layout and passes the new root to bind, or by calling bind directly
 * on a root inflated elsewhere. bind looks up every id in a fixed order and reaches the private
 * constructor only after all eighteen lookups succeed, so no instance ever holds a null view. The
 * fields are final and set once, and the class keeps no other state.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Implements ViewBinding, whose only required member is getRoot; every child view is exposed
 * instead as a public final field.
 */
public final class CellKnockoutTableSectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar, pseudo and score views come in First and Second pairs, each found by its own id,
   * so swapping two ids in the layout swaps which field a caller writes to without any error.
   */
  @NonNull
  public final AvatarView cellKnockoutTableSectionAvatarFirst;

  @NonNull
  public final AvatarView cellKnockoutTableSectionAvatarSecond;

  @NonNull
  public final View cellKnockoutTableSectionBottomLine;

  @NonNull
  public final MaterialCardView cellKnockoutTableSectionCv;

  @NonNull
  public final ConstraintLayout cellKnockoutTableSectionFirst;

  @NonNull
  public final View cellKnockoutTableSectionFocusBottom;

  @NonNull
  public final View cellKnockoutTableSectionFocusTop;

  /**
   * A ConstraintLayout Guideline is a positioning helper that is not drawn, yet it is required
   * like the drawn views: a layout without this id makes bind throw.
   */
  @NonNull
  public final Guideline cellKnockoutTableSectionGuidelineMiddle;

  @NonNull
  public final View cellKnockoutTableSectionMiddleEndLine;

  @NonNull
  public final NexaBold cellKnockoutTableSectionPseudoFirst;

  @NonNull
  public final NexaBold cellKnockoutTableSectionPseudoSecond;

  @NonNull
  public final NexaBold cellKnockoutTableSectionScoreFirst;

  @NonNull
  public final NexaBold cellKnockoutTableSectionScoreSecond;

  @NonNull
  public final ConstraintLayout cellKnockoutTableSectionSecond;

  /**
   * Several fields are typed only as View, so callers can change generic properties such as
   * visibility or background but need a cast for anything more specific.
   */
  @NonNull
  public final View cellKnockoutTableSectionSeparator;

  @NonNull
  public final View cellKnockoutTableSectionSeparatorScoreFirst;

  @NonNull
  public final View cellKnockoutTableSectionSeparatorScoreSecond;

  @NonNull
  public final View cellKnockoutTableSectionTopLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. Many parameters share the type View, so an argument placed in the wrong position would
   * still compile and silently bind the wrong view to a field.
   */
  private CellKnockoutTableSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellKnockoutTableSectionAvatarFirst,
      @NonNull AvatarView cellKnockoutTableSectionAvatarSecond,
      @NonNull View cellKnockoutTableSectionBottomLine,
      @NonNull MaterialCardView cellKnockoutTableSectionCv,
      @NonNull ConstraintLayout cellKnockoutTableSectionFirst,
      @NonNull View cellKnockoutTableSectionFocusBottom,
      @NonNull View cellKnockoutTableSectionFocusTop,
      @NonNull Guideline cellKnockoutTableSectionGuidelineMiddle,
      @NonNull View cellKnockoutTableSectionMiddleEndLine,
      @NonNull NexaBold cellKnockoutTableSectionPseudoFirst,
      @NonNull NexaBold cellKnockoutTableSectionPseudoSecond,
      @NonNull NexaBold cellKnockoutTableSectionScoreFirst,
      @NonNull NexaBold cellKnockoutTableSectionScoreSecond,
      @NonNull ConstraintLayout cellKnockoutTableSectionSecond,
      @NonNull View cellKnockoutTableSectionSeparator,
      @NonNull View cellKnockoutTableSectionSeparatorScoreFirst,
      @NonNull View cellKnockoutTableSectionSeparatorScoreSecond,
      @NonNull View cellKnockoutTableSectionTopLine) {
    this.rootView = rootView;
    this.cellKnockoutTableSectionAvatarFirst = cellKnockoutTableSectionAvatarFirst;
    this.cellKnockoutTableSectionAvatarSecond = cellKnockoutTableSectionAvatarSecond;
    this.cellKnockoutTableSectionBottomLine = cellKnockoutTableSectionBottomLine;
    this.cellKnockoutTableSectionCv = cellKnockoutTableSectionCv;
    this.cellKnockoutTableSectionFirst = cellKnockoutTableSectionFirst;
    this.cellKnockoutTableSectionFocusBottom = cellKnockoutTableSectionFocusBottom;
    this.cellKnockoutTableSectionFocusTop = cellKnockoutTableSectionFocusTop;
    this.cellKnockoutTableSectionGuidelineMiddle = cellKnockoutTableSectionGuidelineMiddle;
    this.cellKnockoutTableSectionMiddleEndLine = cellKnockoutTableSectionMiddleEndLine;
    this.cellKnockoutTableSectionPseudoFirst = cellKnockoutTableSectionPseudoFirst;
    this.cellKnockoutTableSectionPseudoSecond = cellKnockoutTableSectionPseudoSecond;
    this.cellKnockoutTableSectionScoreFirst = cellKnockoutTableSectionScoreFirst;
    this.cellKnockoutTableSectionScoreSecond = cellKnockoutTableSectionScoreSecond;
    this.cellKnockoutTableSectionSecond = cellKnockoutTableSectionSecond;
    this.cellKnockoutTableSectionSeparator = cellKnockoutTableSectionSeparator;
    this.cellKnockoutTableSectionSeparatorScoreFirst = cellKnockoutTableSectionSeparatorScoreFirst;
    this.cellKnockoutTableSectionSeparatorScoreSecond = cellKnockoutTableSectionSeparatorScoreSecond;
    this.cellKnockoutTableSectionTopLine = cellKnockoutTableSectionTopLine;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout because bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static CellKnockoutTableSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellKnockoutTableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the returned view is
    // the layout's own root and not the parent. A non-null parent is still passed so the root's
    // layout params are built for that container's type.
    View root = inflater.inflate(R.layout.cell_knockout_table_section, parent, false);
    // Attaching is done here, after inflation. If attachToParent is true while parent is null,
    // parent.addView dereferences null and throws a NullPointerException, so the flag requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means, provided the view itself is a ConstraintLayout and every
   * id below can be found from it; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static CellKnockoutTableSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out with id
    // still holding the id that failed, while the success path returns from inside the block, so
    // the code after the block runs only on failure.
    missingId: {
      // Lookups run in alphabetical order of their ids, so when several views are missing the
      // error names the first one in that order. For example, with both avatar_first and top_line
      // absent, the exception reports avatar_first.
      id = R.id.cell_knockout_table_section_avatar_first;
      // findChildViewById returns a generic type that is inferred from this assignment. A view
      // that has this id but is not an AvatarView therefore throws a ClassCastException at this
      // line and never reaches the null check.
      AvatarView cellKnockoutTableSectionAvatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionAvatarFirst == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_avatar_second;
      AvatarView cellKnockoutTableSectionAvatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionAvatarSecond == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_bottom_line;
      View cellKnockoutTableSectionBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionBottomLine == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_cv;
      MaterialCardView cellKnockoutTableSectionCv = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionCv == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_first;
      ConstraintLayout cellKnockoutTableSectionFirst = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionFirst == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_focus_bottom;
      View cellKnockoutTableSectionFocusBottom = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionFocusBottom == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_focus_top;
      View cellKnockoutTableSectionFocusTop = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionFocusTop == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_guideline_middle;
      Guideline cellKnockoutTableSectionGuidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionGuidelineMiddle == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_middle_end_line;
      View cellKnockoutTableSectionMiddleEndLine = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionMiddleEndLine == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_pseudo_first;
      NexaBold cellKnockoutTableSectionPseudoFirst = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionPseudoFirst == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_pseudo_second;
      NexaBold cellKnockoutTableSectionPseudoSecond = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionPseudoSecond == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_score_first;
      NexaBold cellKnockoutTableSectionScoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionScoreFirst == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_score_second;
      NexaBold cellKnockoutTableSectionScoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionScoreSecond == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_second;
      ConstraintLayout cellKnockoutTableSectionSecond = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionSecond == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_separator;
      View cellKnockoutTableSectionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionSeparator == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_separator_score_first;
      View cellKnockoutTableSectionSeparatorScoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionSeparatorScoreFirst == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_separator_score_second;
      View cellKnockoutTableSectionSeparatorScoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionSeparatorScoreSecond == null) {
        break missingId;
      }

      // Last check; reaching the return below means all eighteen locals are non-null.
      id = R.id.cell_knockout_table_section_top_line;
      View cellKnockoutTableSectionTopLine = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionTopLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even after every lookup has succeeded.
      return new CellKnockoutTableSectionBinding((ConstraintLayout) rootView,
          cellKnockoutTableSectionAvatarFirst, cellKnockoutTableSectionAvatarSecond,
          cellKnockoutTableSectionBottomLine, cellKnockoutTableSectionCv,
          cellKnockoutTableSectionFirst, cellKnockoutTableSectionFocusBottom,
          cellKnockoutTableSectionFocusTop, cellKnockoutTableSectionGuidelineMiddle,
          cellKnockoutTableSectionMiddleEndLine, cellKnockoutTableSectionPseudoFirst,
          cellKnockoutTableSectionPseudoSecond, cellKnockoutTableSectionScoreFirst,
          cellKnockoutTableSectionScoreSecond, cellKnockoutTableSectionSecond,
          cellKnockoutTableSectionSeparator, cellKnockoutTableSectionSeparatorScoreFirst,
          cellKnockoutTableSectionSeparatorScoreSecond, cellKnockoutTableSectionTopLine);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName expands it
    // to the full package:type/entry name, and throws Resources.NotFoundException instead if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither inflate overload declares it; it passes through either of them
    // unchanged to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
