/*
 * Binds the opt_in_dialog layout, a LinearLayout, to a confirm button and two pairs of a
 * LinearLayoutButton with an AppCompatCheckBox, one pair for newsletter and one for promotional.
 * inflate builds the tree and passes its root to bind, which resolves all five ids in order and
 * returns the holder only if each is found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class OptInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton confirmBtn;

  /**
   * Paired with newsletterChkbox by name only. This class does not link the button and the check
   * box, so any toggling between them is left to the caller.
   */
  @NonNull
  public final LinearLayoutButton newsletterBtn;

  @NonNull
  public final AppCompatCheckBox newsletterChkbox;

  @NonNull
  public final LinearLayoutButton promotionalBtn;

  @NonNull
  public final AppCompatCheckBox promotionalChkbox;

  /**
   * Private, so every instance comes from bind with five non-null views.
   */
  private OptInDialogBinding(@NonNull LinearLayout rootView, @NonNull NexaXButton confirmBtn,
      @NonNull LinearLayoutButton newsletterBtn, @NonNull AppCompatCheckBox newsletterChkbox,
      @NonNull LinearLayoutButton promotionalBtn, @NonNull AppCompatCheckBox promotionalChkbox) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.newsletterBtn = newsletterBtn;
    this.newsletterChkbox = newsletterChkbox;
    this.promotionalBtn = promotionalBtn;
    this.promotionalChkbox = promotionalChkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attachment, if requested, happens through parent.addView,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.opt_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptInDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.confirm_btn;
      NexaXButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.newsletter_btn;
      LinearLayoutButton newsletterBtn = ViewBindings.findChildViewById(rootView, id);
      if (newsletterBtn == null) {
        break missingId;
      }

      // If newsletter_btn was found but this check box was not, the message names
      // newsletter_chkbox.
      id = R.id.newsletter_chkbox;
      AppCompatCheckBox newsletterChkbox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterChkbox == null) {
        break missingId;
      }

      id = R.id.promotional_btn;
      LinearLayoutButton promotionalBtn = ViewBindings.findChildViewById(rootView, id);
      if (promotionalBtn == null) {
        break missingId;
      }

      id = R.id.promotional_chkbox;
      AppCompatCheckBox promotionalChkbox = ViewBindings.findChildViewById(rootView, id);
      if (promotionalChkbox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new OptInDialogBinding((LinearLayout) rootView, confirmBtn, newsletterBtn,
          newsletterChkbox, promotionalBtn, promotionalChkbox);
    }
    // getResourceName converts the failing numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
