/*
 * Gives typed access to the popup_create_account_success layout: a ConstraintLayout root holding
 * an image, a button and three text views. Callers either inflate the layout, optionally attaching
 * it to a parent, or pass an existing tree to bind. bind resolves the five ids in order and builds
 * the binding only when all are present, so its public fields are never null. A missing view
 * aborts with a NullPointerException that names the first id not found.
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

/**
 * A view binding class for the layout popup_create_account_success.xml.
 * Classes of this type provide compile-time assurance that
 * cross-references to resources of id-type view exist and are of specified type,
 * negating the need to manually cast view objects retrieved by findViewById().
 */
public final class PopupCreateAccountSuccessBinding implements ViewBinding {
  /**
   * Unlike the line layouts, this root is a ConstraintLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null: only bind calls the private constructor, and only after every view was
   * found.
   */
  @NonNull
  public final ImageView popupCreateAccountSuccessIv;

  @NonNull
  public final NexaBoldButton popupCreateAccountSuccessLetsGoBtn;

  @NonNull
  public final NexaBold popupCreateAccountSuccessOpenMyEmailTv;

  @NonNull
  public final NexaBold popupCreateAccountSuccessSubtitleTv;

  @NonNull
  public final NexaXBold popupCreateAccountSuccessTitleTv;

  private PopupCreateAccountSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView popupCreateAccountSuccessIv,
      @NonNull NexaBoldButton popupCreateAccountSuccessLetsGoBtn,
      @NonNull NexaBold popupCreateAccountSuccessOpenMyEmailTv,
      @NonNull NexaBold popupCreateAccountSuccessSubtitleTv,
      @NonNull NexaXBold popupCreateAccountSuccessTitleTv) {
    this.rootView = rootView;
    this.popupCreateAccountSuccessIv = popupCreateAccountSuccessIv;
    this.popupCreateAccountSuccessLetsGoBtn = popupCreateAccountSuccessLetsGoBtn;
    this.popupCreateAccountSuccessOpenMyEmailTv = popupCreateAccountSuccessOpenMyEmailTv;
    this.popupCreateAccountSuccessSubtitleTv = popupCreateAccountSuccessSubtitleTv;
    this.popupCreateAccountSuccessTitleTv = popupCreateAccountSuccessTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent; the caller attaches getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachToRoot is false so the returned
    // view is the layout root that bind expects. attachToParent true with a null parent fails at
    // addView, so a parent must be supplied in that case.
    View root = inflater.inflate(R.layout.popup_create_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCreateAccountSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, bypassing the return, and leaves id set to the
    // view that was not found.
    missingId: {
      id = R.id.popup_create_account_success_iv;
      ImageView popupCreateAccountSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (popupCreateAccountSuccessIv == null) {
        break missingId;
      }

      id = R.id.popup_create_account_success_lets_go_btn;
      // The found view is cast to NexaBoldButton on assignment, so a view of another class at this
      // id throws ClassCastException instead of the missing-view exception.
      NexaBoldButton popupCreateAccountSuccessLetsGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupCreateAccountSuccessLetsGoBtn == null) {
        break missingId;
      }

      id = R.id.popup_create_account_success_open_my_email_tv;
      NexaBold popupCreateAccountSuccessOpenMyEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (popupCreateAccountSuccessOpenMyEmailTv == null) {
        break missingId;
      }

      id = R.id.popup_create_account_success_subtitle_tv;
      NexaBold popupCreateAccountSuccessSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popupCreateAccountSuccessSubtitleTv == null) {
        break missingId;
      }

      id = R.id.popup_create_account_success_title_tv;
      NexaXBold popupCreateAccountSuccessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popupCreateAccountSuccessTitleTv == null) {
        break missingId;
      }

      // Reached after all five views are found; rootView must be a ConstraintLayout or this cast
      // throws.
      return new PopupCreateAccountSuccessBinding((ConstraintLayout) rootView,
          popupCreateAccountSuccessIv, popupCreateAccountSuccessLetsGoBtn,
          popupCreateAccountSuccessOpenMyEmailTv, popupCreateAccountSuccessSubtitleTv,
          popupCreateAccountSuccessTitleTv);
    }
    // Example: if the image, button and email text views resolve but
    // popup_create_account_success_subtitle_tv does not, id holds that fourth id, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
