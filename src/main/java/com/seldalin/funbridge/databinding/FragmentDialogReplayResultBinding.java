/*
 * Gives callers direct field access to the thirteen child views of
 * R.layout.fragment_dialog_replay_result, so they never search by id themselves. Either inflate
 * method builds the tree and passes its root to bind. bind looks up each child by id, throws if
 * any is absent, and otherwise hands them with the root to the private constructor. getRoot
 * returns the top view that a caller attaches or shows, and the public fields point into that same
 * tree for as long as the binding is kept.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.result.ReplayResultView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Each public field is final and set once in the constructor, and bind reaches the constructor
 * only after every lookup returned a view, so no field of a built instance is null.
 */
public final class FragmentDialogReplayResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete MaterialCardView
   * type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView replayResultDialogClose;

  /**
   * Typed as plain View, like the other dividers and the top image, so any widget class under that
   * id satisfies the lookup.
   */
  @NonNull
  public final View replayResultDialogDivider1;

  @NonNull
  public final View replayResultDialogDivider2;

  @NonNull
  public final View replayResultDialogDivider3;

  @NonNull
  public final ReplayResultView replayResultDialogMostPlayedResult;

  @NonNull
  public final NexaBold replayResultDialogMostPlayedResultLabel;

  @NonNull
  public final ReplayResultView replayResultDialogMyPreviousResult;

  @NonNull
  public final NexaBold replayResultDialogMyPreviousResultLabel;

  @NonNull
  public final ReplayResultView replayResultDialogMyResult;

  @NonNull
  public final NexaBold replayResultDialogMyResultLabel;

  @NonNull
  public final NexaXBold replayResultDialogTitle;

  @NonNull
  public final ImageView replayResultDialogTopIcon;

  @NonNull
  public final View replayResultDialogTopImage;

  /**
   * Private, so bind is the only way to build an instance; the arguments come in the same order as
   * the lookups and fields.
   */
  private FragmentDialogReplayResultBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView replayResultDialogClose, @NonNull View replayResultDialogDivider1,
      @NonNull View replayResultDialogDivider2, @NonNull View replayResultDialogDivider3,
      @NonNull ReplayResultView replayResultDialogMostPlayedResult,
      @NonNull NexaBold replayResultDialogMostPlayedResultLabel,
      @NonNull ReplayResultView replayResultDialogMyPreviousResult,
      @NonNull NexaBold replayResultDialogMyPreviousResultLabel,
      @NonNull ReplayResultView replayResultDialogMyResult,
      @NonNull NexaBold replayResultDialogMyResultLabel, @NonNull NexaXBold replayResultDialogTitle,
      @NonNull ImageView replayResultDialogTopIcon, @NonNull View replayResultDialogTopImage) {
    this.rootView = rootView;
    this.replayResultDialogClose = replayResultDialogClose;
    this.replayResultDialogDivider1 = replayResultDialogDivider1;
    this.replayResultDialogDivider2 = replayResultDialogDivider2;
    this.replayResultDialogDivider3 = replayResultDialogDivider3;
    this.replayResultDialogMostPlayedResult = replayResultDialogMostPlayedResult;
    this.replayResultDialogMostPlayedResultLabel = replayResultDialogMostPlayedResultLabel;
    this.replayResultDialogMyPreviousResult = replayResultDialogMyPreviousResult;
    this.replayResultDialogMyPreviousResultLabel = replayResultDialogMyPreviousResultLabel;
    this.replayResultDialogMyResult = replayResultDialogMyResult;
    this.replayResultDialogMyResultLabel = replayResultDialogMyResultLabel;
    this.replayResultDialogTitle = replayResultDialogTitle;
    this.replayResultDialogTopIcon = replayResultDialogTopIcon;
    this.replayResultDialogTopImage = replayResultDialogTopImage;
  }

  /**
   * Narrows the View return type declared by ViewBinding to MaterialCardView as a covariant
   * override, so callers need no cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root are not turned into
   * layout params.
   */
  @NonNull
  public static FragmentDialogReplayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReplayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here and the
    // view is added below; with true the inflater would return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_dialog_replay_result, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReplayResultBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // failed. Lookups run in field order and stop at the first absent view: if divider2 and the
    // title are both missing, only divider2 is reported.
    missingId: {
      id = R.id.replay_result_dialog_close;
      // findChildViewById searches the views under rootView. Its generic result is cast to
      // ImageView on assignment, so a view of another class under this id throws
      // ClassCastException instead of yielding null.
      ImageView replayResultDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogClose == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_divider1;
      View replayResultDialogDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogDivider1 == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_divider2;
      View replayResultDialogDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogDivider2 == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_divider3;
      View replayResultDialogDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogDivider3 == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_most_played_result;
      // The same assignment cast applies to the custom ReplayResultView, so the layout must
      // declare that class or a subclass under this id.
      ReplayResultView replayResultDialogMostPlayedResult = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogMostPlayedResult == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_most_played_result_label;
      NexaBold replayResultDialogMostPlayedResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogMostPlayedResultLabel == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_my_previous_result;
      ReplayResultView replayResultDialogMyPreviousResult = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogMyPreviousResult == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_my_previous_result_label;
      NexaBold replayResultDialogMyPreviousResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogMyPreviousResultLabel == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_my_result;
      ReplayResultView replayResultDialogMyResult = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogMyResult == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_my_result_label;
      NexaBold replayResultDialogMyResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogMyResultLabel == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_title;
      NexaXBold replayResultDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogTitle == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_top_icon;
      ImageView replayResultDialogTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogTopIcon == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_top_image;
      View replayResultDialogTopImage = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogTopImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a MaterialCardView.
      return new FragmentDialogReplayResultBinding((MaterialCardView) rootView,
          replayResultDialogClose, replayResultDialogDivider1, replayResultDialogDivider2,
          replayResultDialogDivider3, replayResultDialogMostPlayedResult,
          replayResultDialogMostPlayedResultLabel, replayResultDialogMyPreviousResult,
          replayResultDialogMyPreviousResultLabel, replayResultDialogMyResult,
          replayResultDialogMyResultLabel, replayResultDialogTitle, replayResultDialogTopIcon,
          replayResultDialogTopImage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // When the title lookup fails, for instance, the message ends in
    // id/replay_result_dialog_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
