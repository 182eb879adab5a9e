/*
 * Binds the mini-bridge dialog layout and exposes eleven of its views: title texts, a trick count,
 * two buttons, images, close and back controls, and a warning block. inflate loads
 * R.layout.dialog_fragment_mini_bridge, optionally adds it to a parent, then calls bind. bind
 * searches under the root for each id in turn, stops at the first one not found, and otherwise
 * passes all eleven views and the cast root to the private constructor. Callers then reach the
 * views through the public final fields and the root through getRoot.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * An instance holds only references into one inflated tree; it keeps no other state and nothing in
 * it changes after construction.
 */
public final class DialogFragmentMiniBridgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold dialogMiniBridgeBack;

  @NonNull
  public final ImageView dialogMiniBridgeClose;

  @NonNull
  public final NexaBoldButton dialogMiniBridgeFirstButton;

  @NonNull
  public final ImageView dialogMiniBridgeImage;

  @NonNull
  public final NexaBoldButton dialogMiniBridgeSecondButton;

  @NonNull
  public final NexaBold dialogMiniBridgeSubTitle;

  @NonNull
  public final NexaXBold dialogMiniBridgeTitle;

  /**
   * Typed as BebasNeueBold, so the layout must declare this id with a class assignable to
   * BebasNeueBold or bind throws ClassCastException.
   */
  @NonNull
  public final BebasNeueBold dialogMiniBridgeTricksCount;

  /**
   * A ConstraintLayout Group, a helper that applies its visibility to the views the layout lists
   * as its members; the binding only holds it and does not set which views those are.
   */
  @NonNull
  public final Group dialogMiniBridgeWarningInverseGroup;

  @NonNull
  public final ImageView dialogMiniBridgeWarningInverseIv;

  @NonNull
  public final NexaBold dialogMiniBridgeWarningInverseTv;

  /**
   * Private; bind is the sole caller, so every parameter has already been found non-null.
   */
  private DialogFragmentMiniBridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold dialogMiniBridgeBack, @NonNull ImageView dialogMiniBridgeClose,
      @NonNull NexaBoldButton dialogMiniBridgeFirstButton,
      @NonNull ImageView dialogMiniBridgeImage,
      @NonNull NexaBoldButton dialogMiniBridgeSecondButton,
      @NonNull NexaBold dialogMiniBridgeSubTitle, @NonNull NexaXBold dialogMiniBridgeTitle,
      @NonNull BebasNeueBold dialogMiniBridgeTricksCount,
      @NonNull Group dialogMiniBridgeWarningInverseGroup,
      @NonNull ImageView dialogMiniBridgeWarningInverseIv,
      @NonNull NexaBold dialogMiniBridgeWarningInverseTv) {
    this.rootView = rootView;
    this.dialogMiniBridgeBack = dialogMiniBridgeBack;
    this.dialogMiniBridgeClose = dialogMiniBridgeClose;
    this.dialogMiniBridgeFirstButton = dialogMiniBridgeFirstButton;
    this.dialogMiniBridgeImage = dialogMiniBridgeImage;
    this.dialogMiniBridgeSecondButton = dialogMiniBridgeSecondButton;
    this.dialogMiniBridgeSubTitle = dialogMiniBridgeSubTitle;
    this.dialogMiniBridgeTitle = dialogMiniBridgeTitle;
    this.dialogMiniBridgeTricksCount = dialogMiniBridgeTricksCount;
    this.dialogMiniBridgeWarningInverseGroup = dialogMiniBridgeWarningInverseGroup;
    this.dialogMiniBridgeWarningInverseIv = dialogMiniBridgeWarningInverseIv;
    this.dialogMiniBridgeWarningInverseTv = dialogMiniBridgeWarningInverseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the exact root bind received, which is the view to attach or set as the dialog's
    // content.
    return rootView;
  }

  @NonNull
  public static DialogFragmentMiniBridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMiniBridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to create matching layout params; attaching is left to
    // the explicit addView so both paths end in bind the same way.
    View root = inflater.inflate(R.layout.dialog_fragment_mini_bridge, parent, false);
    // A true flag needs a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView comes first, a missing view throws while the root stays attached to parent.
    return bind(root);
  }

  /**
   * The root's own id is not part of any check; only its descendants are searched, and the root
   * must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static DialogFragmentMiniBridgeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, and id is set first each time, so a break always leaves id on
      // the view that was not found.
      id = R.id.dialog_mini_bridge_back;
      NexaBold dialogMiniBridgeBack = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeBack == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_close;
      ImageView dialogMiniBridgeClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeClose == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_first_button;
      NexaBoldButton dialogMiniBridgeFirstButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeFirstButton == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_image;
      ImageView dialogMiniBridgeImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeImage == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_second_button;
      NexaBoldButton dialogMiniBridgeSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeSecondButton == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_sub_title;
      NexaBold dialogMiniBridgeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeSubTitle == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_title;
      NexaXBold dialogMiniBridgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_tricks_count;
      BebasNeueBold dialogMiniBridgeTricksCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeTricksCount == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_warning_inverse_group;
      // Looked up like any other child, so the Group needs its own id under the root or bind fails
      // here.
      Group dialogMiniBridgeWarningInverseGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeWarningInverseGroup == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_warning_inverse_iv;
      ImageView dialogMiniBridgeWarningInverseIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeWarningInverseIv == null) {
        break missingId;
      }

      id = R.id.dialog_mini_bridge_warning_inverse_tv;
      NexaBold dialogMiniBridgeWarningInverseTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiniBridgeWarningInverseTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast is the last check and
      // throws ClassCastException if the root is another layout type.
      return new DialogFragmentMiniBridgeBinding((ConstraintLayout) rootView, dialogMiniBridgeBack,
          dialogMiniBridgeClose, dialogMiniBridgeFirstButton, dialogMiniBridgeImage,
          dialogMiniBridgeSecondButton, dialogMiniBridgeSubTitle, dialogMiniBridgeTitle,
          dialogMiniBridgeTricksCount, dialogMiniBridgeWarningInverseGroup,
          dialogMiniBridgeWarningInverseIv, dialogMiniBridgeWarningInverseTv);
    }
    // Example: with dialog_mini_bridge_tricks_count missing, the first seven lookups succeed, id
    // holds R.id.dialog_mini_bridge_tricks_count, and the exception message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
