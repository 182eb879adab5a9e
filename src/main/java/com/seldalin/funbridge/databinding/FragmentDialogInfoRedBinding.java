/*
 * Binds the fragment_dialog_info_red layout, whose root is a ConstraintLayout, to five typed child
 * views. Both inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * five ids in order and throws on the first one it cannot find, so an instance exists only when
 * all five views are present.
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
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDialogInfoRedBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout, narrower than the View that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold dialogInfoRedInfo;

  @NonNull
  public final ImageView dialogInfoRedLogo;

  @NonNull
  public final NexaBoldButton dialogInfoRedNoBtn;

  @NonNull
  public final NexaXBold dialogInfoRedTitle;

  @NonNull
  public final NexaBold dialogInfoRedYes;

  /**
   * Private, so only bind constructs instances, after every view has been found.
   */
  private FragmentDialogInfoRedBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold dialogInfoRedInfo, @NonNull ImageView dialogInfoRedLogo,
      @NonNull NexaBoldButton dialogInfoRedNoBtn, @NonNull NexaXBold dialogInfoRedTitle,
      @NonNull NexaBold dialogInfoRedYes) {
    this.rootView = rootView;
    this.dialogInfoRedInfo = dialogInfoRedInfo;
    this.dialogInfoRedLogo = dialogInfoRedLogo;
    this.dialogInfoRedNoBtn = dialogInfoRedNoBtn;
    this.dialogInfoRedTitle = dialogInfoRedTitle;
    this.dialogInfoRedYes = dialogInfoRedYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent LayoutParams are applied and the caller gets
   * a detached tree.
   */
  @NonNull
  public static FragmentDialogInfoRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInfoRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built; false keeps the returned view the
    // layout root, and attachToParent then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_info_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInfoRedBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which goes into the error below.
    int id;
    // Lookups follow field order; a layout lacking both dialog_info_red_logo (second) and
    // dialog_info_red_yes (fifth) fails on the logo.
    missingId: {
      id = R.id.dialog_info_red_info;
      NexaBold dialogInfoRedInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoRedInfo == null) {
        break missingId;
      }

      id = R.id.dialog_info_red_logo;
      ImageView dialogInfoRedLogo = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoRedLogo == null) {
        break missingId;
      }

      id = R.id.dialog_info_red_no_btn;
      NexaBoldButton dialogInfoRedNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoRedNoBtn == null) {
        break missingId;
      }

      id = R.id.dialog_info_red_title;
      NexaXBold dialogInfoRedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoRedTitle == null) {
        break missingId;
      }

      id = R.id.dialog_info_red_yes;
      NexaBold dialogInfoRedYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoRedYes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentDialogInfoRedBinding((ConstraintLayout) rootView, dialogInfoRedInfo,
          dialogInfoRedLogo, dialogInfoRedNoBtn, dialogInfoRedTitle, dialogInfoRedYes);
    }
    // The resource name in package:type/entry form is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
