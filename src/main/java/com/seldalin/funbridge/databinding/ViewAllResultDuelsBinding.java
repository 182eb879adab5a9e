/*
 * Gives typed access to the views of the view_all_result_duels layout: inflate builds the view
 * tree, bind finds twenty-one required children under its root, and the private constructor stores
 * them in final fields so callers never look them up again. The children form five ranked groups,
 * first through fifth, each with a text view, an avatar, a container and a label, plus one
 * progress bar. Both inflate paths end in bind, which either returns a binding with every field
 * set or throws, so no field is left null. The root must be a ConstraintLayout because bind casts
 * it to that type.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Instances come only from bind through the private constructor, and every field is final and set
 * once, so a binding stays tied to the view tree it was built from for its whole life.
 */
public final class ViewAllResultDuelsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same object that was
   * passed to bind, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ranked group of four fields (text, avatar, container, label) is filled from the matching
   * view_all_result_duels_<rank> ids, and all four are non-null once bind returns.
   */
  @NonNull
  public final NexaBold viewAllResultDuelsFifth;

  @NonNull
  public final AvatarView viewAllResultDuelsFifthAvatar;

  @NonNull
  public final ConstraintLayout viewAllResultDuelsFifthContainer;

  @NonNull
  public final NexaBold viewAllResultDuelsFifthLabel;

  @NonNull
  public final NexaBold viewAllResultDuelsFirst;

  @NonNull
  public final AvatarView viewAllResultDuelsFirstAvatar;

  @NonNull
  public final ConstraintLayout viewAllResultDuelsFirstContainer;

  @NonNull
  public final NexaBold viewAllResultDuelsFirstLabel;

  @NonNull
  public final NexaBold viewAllResultDuelsFourth;

  @NonNull
  public final AvatarView viewAllResultDuelsFourthAvatar;

  @NonNull
  public final ConstraintLayout viewAllResultDuelsFourthContainer;

  @NonNull
  public final NexaBold viewAllResultDuelsFourthLabel;

  /**
   * The one view outside the ranked groups; bind looks it up after the fourth-place views and
   * before the second-place ones, following the same alphabetical order as the fields.
   */
  @NonNull
  public final ProgressBar viewAllResultDuelsProgress;

  @NonNull
  public final NexaBold viewAllResultDuelsSecond;

  @NonNull
  public final AvatarView viewAllResultDuelsSecondAvatar;

  @NonNull
  public final ConstraintLayout viewAllResultDuelsSecondContainer;

  @NonNull
  public final NexaBold viewAllResultDuelsSecondLabel;

  @NonNull
  public final NexaBold viewAllResultDuelsThird;

  @NonNull
  public final AvatarView viewAllResultDuelsThirdAvatar;

  @NonNull
  public final ConstraintLayout viewAllResultDuelsThirdContainer;

  @NonNull
  public final NexaBold viewAllResultDuelsThirdLabel;

  /**
   * Private, so bind is the only caller, and by then every argument has been checked for null; the
   * parameters arrive in the same alphabetical order bind uses for its lookups.
   */
  private ViewAllResultDuelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold viewAllResultDuelsFifth, @NonNull AvatarView viewAllResultDuelsFifthAvatar,
      @NonNull ConstraintLayout viewAllResultDuelsFifthContainer,
      @NonNull NexaBold viewAllResultDuelsFifthLabel, @NonNull NexaBold viewAllResultDuelsFirst,
      @NonNull AvatarView viewAllResultDuelsFirstAvatar,
      @NonNull ConstraintLayout viewAllResultDuelsFirstContainer,
      @NonNull NexaBold viewAllResultDuelsFirstLabel, @NonNull NexaBold viewAllResultDuelsFourth,
      @NonNull AvatarView viewAllResultDuelsFourthAvatar,
      @NonNull ConstraintLayout viewAllResultDuelsFourthContainer,
      @NonNull NexaBold viewAllResultDuelsFourthLabel,
      @NonNull ProgressBar viewAllResultDuelsProgress,
      @NonNull NexaBold viewAllResultDuelsSecond, @NonNull AvatarView viewAllResultDuelsSecondAvatar,
      @NonNull ConstraintLayout viewAllResultDuelsSecondContainer,
      @NonNull NexaBold viewAllResultDuelsSecondLabel, @NonNull NexaBold viewAllResultDuelsThird,
      @NonNull AvatarView viewAllResultDuelsThirdAvatar,
      @NonNull ConstraintLayout viewAllResultDuelsThirdContainer,
      @NonNull NexaBold viewAllResultDuelsThirdLabel) {
    this.rootView = rootView;
    this.viewAllResultDuelsFifth = viewAllResultDuelsFifth;
    this.viewAllResultDuelsFifthAvatar = viewAllResultDuelsFifthAvatar;
    this.viewAllResultDuelsFifthContainer = viewAllResultDuelsFifthContainer;
    this.viewAllResultDuelsFifthLabel = viewAllResultDuelsFifthLabel;
    this.viewAllResultDuelsFirst = viewAllResultDuelsFirst;
    this.viewAllResultDuelsFirstAvatar = viewAllResultDuelsFirstAvatar;
    this.viewAllResultDuelsFirstContainer = viewAllResultDuelsFirstContainer;
    this.viewAllResultDuelsFirstLabel = viewAllResultDuelsFirstLabel;
    this.viewAllResultDuelsFourth = viewAllResultDuelsFourth;
    this.viewAllResultDuelsFourthAvatar = viewAllResultDuelsFourthAvatar;
    this.viewAllResultDuelsFourthContainer = viewAllResultDuelsFourthContainer;
    this.viewAllResultDuelsFourthLabel = viewAllResultDuelsFourthLabel;
    this.viewAllResultDuelsProgress = viewAllResultDuelsProgress;
    this.viewAllResultDuelsSecond = viewAllResultDuelsSecond;
    this.viewAllResultDuelsSecondAvatar = viewAllResultDuelsSecondAvatar;
    this.viewAllResultDuelsSecondContainer = viewAllResultDuelsSecondContainer;
    this.viewAllResultDuelsSecondLabel = viewAllResultDuelsSecondLabel;
    this.viewAllResultDuelsThird = viewAllResultDuelsThird;
    this.viewAllResultDuelsThirdAvatar = viewAllResultDuelsThirdAvatar;
    this.viewAllResultDuelsThirdContainer = viewAllResultDuelsThirdContainer;
    this.viewAllResultDuelsThirdLabel = viewAllResultDuelsThirdLabel;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root's own
   * layout_width and layout_height attributes are not applied until the caller adds the view to a
   * container.
   */
  @NonNull
  public static ViewAllResultDuelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllResultDuelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater create layout params suited
    // to parent without adding the view; the view is added below only on request. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_all_result_duels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path finishes here, so a layout lacking any required id fails with the
    // exception thrown at the end of bind.
    return bind(root);
  }

  /**
   * The checks stop at the first missing view, so when several ids are absent only the earliest in
   * this order is reported; for example, with both the fourth avatar and the third label missing,
   * the message names view_all_result_duels_fourth_avatar.
   */
  @NonNull
  public static ViewAllResultDuelsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried so that
    // a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.view_all_result_duels_fifth;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; the declared type is applied by a generic cast at this
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // giving null.
      NexaBold viewAllResultDuelsFifth = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFifth == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_fifth_avatar;
      AvatarView viewAllResultDuelsFifthAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFifthAvatar == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_fifth_container;
      ConstraintLayout viewAllResultDuelsFifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFifthContainer == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_fifth_label;
      NexaBold viewAllResultDuelsFifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFifthLabel == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_first;
      NexaBold viewAllResultDuelsFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFirst == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_first_avatar;
      AvatarView viewAllResultDuelsFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFirstAvatar == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_first_container;
      ConstraintLayout viewAllResultDuelsFirstContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFirstContainer == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_first_label;
      NexaBold viewAllResultDuelsFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFirstLabel == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_fourth;
      NexaBold viewAllResultDuelsFourth = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFourth == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_fourth_avatar;
      AvatarView viewAllResultDuelsFourthAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFourthAvatar == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_fourth_container;
      ConstraintLayout viewAllResultDuelsFourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFourthContainer == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_fourth_label;
      NexaBold viewAllResultDuelsFourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsFourthLabel == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_progress;
      ProgressBar viewAllResultDuelsProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsProgress == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_second;
      NexaBold viewAllResultDuelsSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsSecond == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_second_avatar;
      AvatarView viewAllResultDuelsSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsSecondAvatar == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_second_container;
      ConstraintLayout viewAllResultDuelsSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsSecondContainer == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_second_label;
      NexaBold viewAllResultDuelsSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsSecondLabel == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_third;
      NexaBold viewAllResultDuelsThird = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsThird == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_third_avatar;
      AvatarView viewAllResultDuelsThirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsThirdAvatar == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_third_container;
      ConstraintLayout viewAllResultDuelsThirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsThirdContainer == null) {
        break missingId;
      }

      id = R.id.view_all_result_duels_third_label;
      NexaBold viewAllResultDuelsThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllResultDuelsThirdLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewAllResultDuelsBinding((ConstraintLayout) rootView, viewAllResultDuelsFifth,
          viewAllResultDuelsFifthAvatar, viewAllResultDuelsFifthContainer,
          viewAllResultDuelsFifthLabel, viewAllResultDuelsFirst, viewAllResultDuelsFirstAvatar,
          viewAllResultDuelsFirstContainer, viewAllResultDuelsFirstLabel, viewAllResultDuelsFourth,
          viewAllResultDuelsFourthAvatar, viewAllResultDuelsFourthContainer,
          viewAllResultDuelsFourthLabel, viewAllResultDuelsProgress, viewAllResultDuelsSecond,
          viewAllResultDuelsSecondAvatar, viewAllResultDuelsSecondContainer,
          viewAllResultDuelsSecondLabel, viewAllResultDuelsThird, viewAllResultDuelsThirdAvatar,
          viewAllResultDuelsThirdContainer, viewAllResultDuelsThirdLabel);
    }
    // getResourceName turns the numeric id left by the failed check into its full name of package,
    // type and entry, for example one ending in id/view_all_result_duels_progress when the
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
