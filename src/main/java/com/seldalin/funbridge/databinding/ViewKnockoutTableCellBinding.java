/*
 * Gives typed access to every view of the knockout table cell layout, so callers can update a cell
 * without repeated ID lookups. An instance comes only from inflate or bind. inflate adds the
 * layout's views under a required parent and then binds that parent. bind looks up each required
 * ID in a fixed order and hands the found views to the private constructor. The root is a plain
 * View because it is whatever view was passed to bind. If any listed ID is absent, bind throws an
 * exception naming it, so no instance holds a missing view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewKnockoutTableCellBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent
   * ViewGroup rather than a view created for this cell, so it can hold other children besides the
   * cell's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView cellKnockoutTableSectionAvatarFirst;

  @NonNull
  public final AvatarView cellKnockoutTableSectionAvatarSecond;

  @NonNull
  public final View cellKnockoutTableSectionBottomLine;

  @NonNull
  public final View cellKnockoutTableSectionBottomRightLine;

  @NonNull
  public final MaterialCardView cellKnockoutTableSectionCv;

  /**
   * The fields ending in First and Second come in matching pairs: avatar, pseudo, score, score
   * separator and section container. Code that fills one member of a pair usually has to fill its
   * partner in the same way.
   */
  @NonNull
  public final ConstraintLayout cellKnockoutTableSectionFirst;

  @NonNull
  public final View cellKnockoutTableSectionFocusBottom;

  @NonNull
  public final View cellKnockoutTableSectionFocusTop;

  /**
   * A ConstraintLayout Guideline draws nothing and only serves as an anchor for constraints. It is
   * still a View, so bind requires it to be present like the others.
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

  @NonNull
  public final View cellKnockoutTableSectionSeparator;

  @NonNull
  public final View cellKnockoutTableSectionSeparatorScoreFirst;

  @NonNull
  public final View cellKnockoutTableSectionSeparatorScoreSecond;

  @NonNull
  public final View cellKnockoutTableSectionStartLine;

  @NonNull
  public final View cellKnockoutTableSectionTopLine;

  @NonNull
  public final View cellKnockoutTableSectionTopRightLine;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument. The fields are assigned without further checks.
   */
  private ViewKnockoutTableCellBinding(@NonNull View rootView,
      @NonNull AvatarView cellKnockoutTableSectionAvatarFirst,
      @NonNull AvatarView cellKnockoutTableSectionAvatarSecond,
      @NonNull View cellKnockoutTableSectionBottomLine,
      @NonNull View cellKnockoutTableSectionBottomRightLine,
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
      @NonNull View cellKnockoutTableSectionStartLine, @NonNull View cellKnockoutTableSectionTopLine,
      @NonNull View cellKnockoutTableSectionTopRightLine) {
    this.rootView = rootView;
    this.cellKnockoutTableSectionAvatarFirst = cellKnockoutTableSectionAvatarFirst;
    this.cellKnockoutTableSectionAvatarSecond = cellKnockoutTableSectionAvatarSecond;
    this.cellKnockoutTableSectionBottomLine = cellKnockoutTableSectionBottomLine;
    this.cellKnockoutTableSectionBottomRightLine = cellKnockoutTableSectionBottomRightLine;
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
    this.cellKnockoutTableSectionStartLine = cellKnockoutTableSectionStartLine;
    this.cellKnockoutTableSectionTopLine = cellKnockoutTableSectionTopLine;
    this.cellKnockoutTableSectionTopRightLine = cellKnockoutTableSectionTopRightLine;
  }

  /**
   * Returns the view given to bind. After inflate, that is the caller's parent and not a view
   * owned by this cell.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings here, there is no attachToParent option. The layout's views are
   * always attached to parent, and the binding then searches from parent.
   */
  @NonNull
  public static ViewKnockoutTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time. A null parent is therefore rejected here
    // with a message naming the argument, because inflating into a parent needs an actual parent
    // to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a non-null root, LayoutInflater attaches the new views to
    // parent and returns parent itself, which is why the next line binds parent.
    inflater.inflate(R.layout.view_knockout_table_cell, parent);
    // bind searches the whole parent. If parent already holds views with the same IDs, for example
    // from an earlier inflate into it, the match found first in child order is the one bound.
    return ViewKnockoutTableCellBinding.bind(parent);
  }

  @NonNull
  public static ViewKnockoutTableCellBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a jump. Any break skips the constructor call and falls through
    // to the error with id set. Only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.cell_knockout_table_section_avatar_first;
      // findChildViewById searches rootView's descendants but not rootView itself, and it returns
      // null when rootView is not a ViewGroup. The result is cast to the declared variable type. A
      // view with the right ID but the wrong class therefore fails with a ClassCastException, not
      // with the missing-ID error.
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

      id = R.id.cell_knockout_table_section_bottom_right_line;
      View cellKnockoutTableSectionBottomRightLine = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionBottomRightLine == null) {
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

      id = R.id.cell_knockout_table_section_start_line;
      View cellKnockoutTableSectionStartLine = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionStartLine == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_top_line;
      View cellKnockoutTableSectionTopLine = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionTopLine == null) {
        break missingId;
      }

      id = R.id.cell_knockout_table_section_top_right_line;
      View cellKnockoutTableSectionTopRightLine = ViewBindings.findChildViewById(rootView, id);
      if (cellKnockoutTableSectionTopRightLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Most parameters
      // share the View type, so swapping two of them would still compile and would bind the wrong
      // views to the fields.
      return new ViewKnockoutTableCellBinding(rootView, cellKnockoutTableSectionAvatarFirst,
          cellKnockoutTableSectionAvatarSecond, cellKnockoutTableSectionBottomLine,
          cellKnockoutTableSectionBottomRightLine, cellKnockoutTableSectionCv,
          cellKnockoutTableSectionFirst, cellKnockoutTableSectionFocusBottom,
          cellKnockoutTableSectionFocusTop, cellKnockoutTableSectionGuidelineMiddle,
          cellKnockoutTableSectionMiddleEndLine, cellKnockoutTableSectionPseudoFirst,
          cellKnockoutTableSectionPseudoSecond, cellKnockoutTableSectionScoreFirst,
          cellKnockoutTableSectionScoreSecond, cellKnockoutTableSectionSecond,
          cellKnockoutTableSectionSeparator, cellKnockoutTableSectionSeparatorScoreFirst,
          cellKnockoutTableSectionSeparatorScoreSecond, cellKnockoutTableSectionStartLine,
          cellKnockoutTableSectionTopLine, cellKnockoutTableSectionTopRightLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, for
    // example com.seldalin.funbridge:id/cell_knockout_table_section_cv. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here, when bind runs, rather than later when the field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
