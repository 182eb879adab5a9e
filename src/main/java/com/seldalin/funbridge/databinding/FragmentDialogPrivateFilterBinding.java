/*
 * Wraps the views of layout fragment_dialog_private_filter in typed final fields. Callers get an
 * instance either from inflate, which inflates detached, optionally attaches the root to parent
 * and then calls bind, or by calling bind on a root they already have. bind looks up eight
 * children in order and builds the instance only when all are present; the first missing id ends
 * the search and is reported by resource name in a NullPointerException.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FragmentDialogPrivateFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout only after all eight children are
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as NexaBold like the label, reset and see-button fields, so bind's lookups require views
   * of that class for all four ids.
   */
  @NonNull
  public final NexaBold dialogPrivateFilterClose;

  @NonNull
  public final NexaBold dialogPrivateFilterLabel;

  @NonNull
  public final ProgressBar dialogPrivateFilterLoader;

  @NonNull
  public final RecyclerView dialogPrivateFilterRecycler;

  @NonNull
  public final NexaBold dialogPrivateFilterReset;

  @NonNull
  public final NexaBold dialogPrivateFilterSeeButton;

  @NonNull
  public final View dialogPrivateFilterSeeButtonBackground;

  @NonNull
  public final View dialogPrivateFilterShadow;

  /**
   * Private; bind is the only caller and passes only views already checked for null.
   */
  private FragmentDialogPrivateFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold dialogPrivateFilterClose, @NonNull NexaBold dialogPrivateFilterLabel,
      @NonNull ProgressBar dialogPrivateFilterLoader,
      @NonNull RecyclerView dialogPrivateFilterRecycler,
      @NonNull NexaBold dialogPrivateFilterReset, @NonNull NexaBold dialogPrivateFilterSeeButton,
      @NonNull View dialogPrivateFilterSeeButtonBackground,
      @NonNull View dialogPrivateFilterShadow) {
    this.rootView = rootView;
    this.dialogPrivateFilterClose = dialogPrivateFilterClose;
    this.dialogPrivateFilterLabel = dialogPrivateFilterLabel;
    this.dialogPrivateFilterLoader = dialogPrivateFilterLoader;
    this.dialogPrivateFilterRecycler = dialogPrivateFilterRecycler;
    this.dialogPrivateFilterReset = dialogPrivateFilterReset;
    this.dialogPrivateFilterSeeButton = dialogPrivateFilterSeeButton;
    this.dialogPrivateFilterSeeButtonBackground = dialogPrivateFilterSeeButtonBackground;
    this.dialogPrivateFilterShadow = dialogPrivateFilterShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPrivateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPrivateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root; attaching is done below, so bind still gets
    // that root when attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.fragment_dialog_private_filter, parent, false);
    // Passing true requires a non-null parent, which receives the root as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPrivateFilterBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Labeled block: a break leaves id set to the absent view and jumps to the throw; a run with
    // no break ends in the return, so the throw is never reached then.
    missingId: {
      id = R.id.dialog_private_filter_close;
      NexaBold dialogPrivateFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterClose == null) {
        break missingId;
      }

      id = R.id.dialog_private_filter_label;
      NexaBold dialogPrivateFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterLabel == null) {
        break missingId;
      }

      // Example: if the loader is missing, close and label were already found, id is
      // R.id.dialog_private_filter_loader, and the five lookups after it never run.
      id = R.id.dialog_private_filter_loader;
      ProgressBar dialogPrivateFilterLoader = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterLoader == null) {
        break missingId;
      }

      id = R.id.dialog_private_filter_recycler;
      RecyclerView dialogPrivateFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_private_filter_reset;
      NexaBold dialogPrivateFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterReset == null) {
        break missingId;
      }

      id = R.id.dialog_private_filter_see_button;
      NexaBold dialogPrivateFilterSeeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterSeeButton == null) {
        break missingId;
      }

      id = R.id.dialog_private_filter_see_button_background;
      View dialogPrivateFilterSeeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterSeeButtonBackground == null) {
        break missingId;
      }

      id = R.id.dialog_private_filter_shadow;
      View dialogPrivateFilterShadow = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateFilterShadow == null) {
        break missingId;
      }

      return new FragmentDialogPrivateFilterBinding((ConstraintLayout) rootView,
          dialogPrivateFilterClose, dialogPrivateFilterLabel, dialogPrivateFilterLoader,
          dialogPrivateFilterRecycler, dialogPrivateFilterReset, dialogPrivateFilterSeeButton,
          dialogPrivateFilterSeeButtonBackground, dialogPrivateFilterShadow);
    }
    // Resolves the int id to its resource name for the message; this runs only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
