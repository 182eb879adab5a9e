/*
 * Binds the knockout table progress layout to typed references for its header, status, timer,
 * next-step, see-board and separator views. inflate inflates the layout straight into a
 * caller-supplied parent and then calls bind on that same parent, so the parent itself becomes the
 * binding's root. bind looks up each view by ID in a fixed order. It builds the binding only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first ID it could
 * not find. Because of this, the public fields are final and never null, and callers can use them
 * without checks.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Holds one final reference per required child view. Instances exist only through bind, which
 * guarantees that every reference was found.
 */
public final class KnockoutTableProgressViewBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding is built by inflate, this is the parent container,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group knockoutTableEndGroup;

  @NonNull
  public final View knockoutTableHeader;

  @NonNull
  public final ImageView knockoutTableHeaderArrow;

  @NonNull
  public final ImageView knockoutTableHeaderIcon;

  @NonNull
  public final NexaXBold knockoutTableHeaderTitle;

  @NonNull
  public final ImageView knockoutTableNextIcon;

  @NonNull
  public final NexaBold knockoutTableNextTitle;

  @NonNull
  public final NexaBold knockoutTableSeeBoard;

  @NonNull
  public final View knockoutTableSeparator1;

  @NonNull
  public final View knockoutTableSeparator2;

  @NonNull
  public final View knockoutTableSeparator3;

  @NonNull
  public final NexaBold knockoutTableStatus;

  @NonNull
  public final ImageView knockoutTableStatusIcon;

  @NonNull
  public final NexaXBold knockoutTableStatusTitle;

  @NonNull
  public final BebasNeue knockoutTableTimer;

  /**
   * Private so that only bind can create instances, and only after all lookups have succeeded; the
   * arguments are stored unchanged.
   */
  private KnockoutTableProgressViewBinding(@NonNull View rootView,
      @NonNull Group knockoutTableEndGroup, @NonNull View knockoutTableHeader,
      @NonNull ImageView knockoutTableHeaderArrow, @NonNull ImageView knockoutTableHeaderIcon,
      @NonNull NexaXBold knockoutTableHeaderTitle, @NonNull ImageView knockoutTableNextIcon,
      @NonNull NexaBold knockoutTableNextTitle, @NonNull NexaBold knockoutTableSeeBoard,
      @NonNull View knockoutTableSeparator1, @NonNull View knockoutTableSeparator2,
      @NonNull View knockoutTableSeparator3, @NonNull NexaBold knockoutTableStatus,
      @NonNull ImageView knockoutTableStatusIcon, @NonNull NexaXBold knockoutTableStatusTitle,
      @NonNull BebasNeue knockoutTableTimer) {
    this.rootView = rootView;
    this.knockoutTableEndGroup = knockoutTableEndGroup;
    this.knockoutTableHeader = knockoutTableHeader;
    this.knockoutTableHeaderArrow = knockoutTableHeaderArrow;
    this.knockoutTableHeaderIcon = knockoutTableHeaderIcon;
    this.knockoutTableHeaderTitle = knockoutTableHeaderTitle;
    this.knockoutTableNextIcon = knockoutTableNextIcon;
    this.knockoutTableNextTitle = knockoutTableNextTitle;
    this.knockoutTableSeeBoard = knockoutTableSeeBoard;
    this.knockoutTableSeparator1 = knockoutTableSeparator1;
    this.knockoutTableSeparator2 = knockoutTableSeparator2;
    this.knockoutTableSeparator3 = knockoutTableSeparator3;
    this.knockoutTableStatus = knockoutTableStatus;
    this.knockoutTableStatusIcon = knockoutTableStatusIcon;
    this.knockoutTableStatusTitle = knockoutTableStatusTitle;
    this.knockoutTableTimer = knockoutTableTimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KnockoutTableProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is attached to it and then searched. A null
    // parent therefore fails here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent and returns
    // parent itself, so the return value is not needed.
    inflater.inflate(R.layout.knockout_table_progress_view, parent);
    // Binding against parent means the lookups search all of parent's children. findChildViewById
    // returns the first match in child order, so another child of parent carrying one of these IDs
    // could be picked instead.
    return bind(parent);
  }

  @NonNull
  public static KnockoutTableProgressViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below, and only full success
    // reaches the return inside it.
    missingId: {
      id = R.id.knockout_table_end_group;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null if rootView is not a ViewGroup. The result is cast to the
      // declared type on assignment, so a view of the wrong class throws ClassCastException
      // instead of reaching the missing-ID error.
      Group knockoutTableEndGroup = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableEndGroup == null) {
        break missingId;
      }

      // Lookups run in alphabetical ID order, and only the first missing ID is reported even when
      // several are absent.
      id = R.id.knockout_table_header;
      View knockoutTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableHeader == null) {
        break missingId;
      }

      id = R.id.knockout_table_header_arrow;
      ImageView knockoutTableHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableHeaderArrow == null) {
        break missingId;
      }

      id = R.id.knockout_table_header_icon;
      ImageView knockoutTableHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableHeaderIcon == null) {
        break missingId;
      }

      id = R.id.knockout_table_header_title;
      NexaXBold knockoutTableHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableHeaderTitle == null) {
        break missingId;
      }

      id = R.id.knockout_table_next_icon;
      ImageView knockoutTableNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableNextIcon == null) {
        break missingId;
      }

      id = R.id.knockout_table_next_title;
      NexaBold knockoutTableNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableNextTitle == null) {
        break missingId;
      }

      id = R.id.knockout_table_see_board;
      NexaBold knockoutTableSeeBoard = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSeeBoard == null) {
        break missingId;
      }

      id = R.id.knockout_table_separator1;
      View knockoutTableSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSeparator1 == null) {
        break missingId;
      }

      id = R.id.knockout_table_separator2;
      View knockoutTableSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSeparator2 == null) {
        break missingId;
      }

      id = R.id.knockout_table_separator3;
      View knockoutTableSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSeparator3 == null) {
        break missingId;
      }

      id = R.id.knockout_table_status;
      NexaBold knockoutTableStatus = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableStatus == null) {
        break missingId;
      }

      id = R.id.knockout_table_status_icon;
      ImageView knockoutTableStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableStatusIcon == null) {
        break missingId;
      }

      id = R.id.knockout_table_status_title;
      NexaXBold knockoutTableStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableStatusTitle == null) {
        break missingId;
      }

      id = R.id.knockout_table_timer;
      BebasNeue knockoutTableTimer = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableTimer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, which is what makes every field non-null.
      return new KnockoutTableProgressViewBinding(rootView, knockoutTableEndGroup,
          knockoutTableHeader, knockoutTableHeaderArrow, knockoutTableHeaderIcon,
          knockoutTableHeaderTitle, knockoutTableNextIcon, knockoutTableNextTitle,
          knockoutTableSeeBoard, knockoutTableSeparator1, knockoutTableSeparator2,
          knockoutTableSeparator3, knockoutTableStatus, knockoutTableStatusIcon,
          knockoutTableStatusTitle, knockoutTableTimer);
    }
    // getResourceName turns the integer ID into its full package:type/entry name. For example, if
    // only the timer is absent, the message ends in id/knockout_table_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
