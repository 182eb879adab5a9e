/*
 * Wraps the enter-licence dialog's view tree and exposes nine of its child views as typed final
 * fields, so callers don't look them up themselves. Both inflate overloads inflate
 * R.layout.dialog_fragment_enter_licence and hand the root to bind. bind finds each child by id
 * under that root, casts the root to ConstraintLayout and builds the instance through the private
 * constructor. If any id is missing, bind throws a NullPointerException naming the first absent id
 * instead of returning a partial object.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class DialogFragmentEnterLicenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView enterLicenceBackgroundIv;

  @NonNull
  public final NexaXButton enterLicenceBtnResetLicence;

  @NonNull
  public final NexaXButton enterLicenceBtnValid;

  @NonNull
  public final NexaRegular enterLicenceCancelTv;

  @NonNull
  public final ImageView enterLicenceLicenceCardIv;

  @NonNull
  public final ImageView enterLicenceLogoIv;

  @NonNull
  public final TextInputEditText enterLicenceTiet;

  @NonNull
  public final TextInputLayout enterLicenceTil;

  @NonNull
  public final NexaBold enterLicenceTitleTv;

  /**
   * Private, so bind is the only way to get an instance and every field has already passed bind's
   * null check.
   */
  private DialogFragmentEnterLicenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView enterLicenceBackgroundIv, @NonNull NexaXButton enterLicenceBtnResetLicence,
      @NonNull NexaXButton enterLicenceBtnValid, @NonNull NexaRegular enterLicenceCancelTv,
      @NonNull ImageView enterLicenceLicenceCardIv, @NonNull ImageView enterLicenceLogoIv,
      @NonNull TextInputEditText enterLicenceTiet, @NonNull TextInputLayout enterLicenceTil,
      @NonNull NexaBold enterLicenceTitleTv) {
    this.rootView = rootView;
    this.enterLicenceBackgroundIv = enterLicenceBackgroundIv;
    this.enterLicenceBtnResetLicence = enterLicenceBtnResetLicence;
    this.enterLicenceBtnValid = enterLicenceBtnValid;
    this.enterLicenceCancelTv = enterLicenceCancelTv;
    this.enterLicenceLicenceCardIv = enterLicenceLicenceCardIv;
    this.enterLicenceLogoIv = enterLicenceLogoIv;
    this.enterLicenceTiet = enterLicenceTiet;
    this.enterLicenceTil = enterLicenceTil;
    this.enterLicenceTitleTv = enterLicenceTitleTv;
  }

  /**
   * Returns the stored root directly, so the view a caller attaches is the same tree the fields
   * point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * adds it somewhere.
   */
  @NonNull
  public static DialogFragmentEnterLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEnterLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container type, while false
    // keeps the view detached so attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_fragment_enter_licence, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the nine ids, but the root itself must be a
   * ConstraintLayout or the final cast throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static DialogFragmentEnterLicenceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at a break id holds exactly the failing one; if
      // several views are missing, only the first in this order is reported.
      id = R.id.enter_licence_background_iv;
      // findChildViewById is generic, so this assignment casts the result; a view with this id but
      // an incompatible class throws ClassCastException instead of breaking out.
      ImageView enterLicenceBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceBackgroundIv == null) {
        break missingId;
      }

      id = R.id.enter_licence_btn_resetLicence;
      NexaXButton enterLicenceBtnResetLicence = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceBtnResetLicence == null) {
        break missingId;
      }

      id = R.id.enter_licence_btn_valid;
      NexaXButton enterLicenceBtnValid = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceBtnValid == null) {
        break missingId;
      }

      id = R.id.enter_licence_cancel_tv;
      NexaRegular enterLicenceCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceCancelTv == null) {
        break missingId;
      }

      id = R.id.enter_licence_licence_card_iv;
      ImageView enterLicenceLicenceCardIv = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceLicenceCardIv == null) {
        break missingId;
      }

      id = R.id.enter_licence_logo_iv;
      ImageView enterLicenceLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceLogoIv == null) {
        break missingId;
      }

      id = R.id.enter_licence_tiet;
      TextInputEditText enterLicenceTiet = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceTiet == null) {
        break missingId;
      }

      id = R.id.enter_licence_til;
      TextInputLayout enterLicenceTil = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceTil == null) {
        break missingId;
      }

      id = R.id.enter_licence_title_tv;
      NexaBold enterLicenceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (enterLicenceTitleTv == null) {
        break missingId;
      }

      return new DialogFragmentEnterLicenceBinding((ConstraintLayout) rootView,
          enterLicenceBackgroundIv, enterLicenceBtnResetLicence, enterLicenceBtnValid,
          enterLicenceCancelTv, enterLicenceLicenceCardIv, enterLicenceLogoIv, enterLicenceTiet,
          enterLicenceTil, enterLicenceTitleTv);
    }
    // Example: if enter_licence_tiet is absent, id equals R.id.enter_licence_tiet here, and the
    // message becomes "Missing required view with ID: " followed by its full
    // package:id/enter_licence_tiet resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
