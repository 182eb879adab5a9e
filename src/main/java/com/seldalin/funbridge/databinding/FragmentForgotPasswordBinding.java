/*
 * Binds the fragment_forgot_password layout. The inflate overloads inflate it without attaching
 * and pass the root to bind, which finds twelve children by id and feeds them to the private
 * constructor in a fixed order. Two of the fields are ConstraintLayout Groups, whose visibility
 * carries over to the views they reference. A missing child stops bind with a NullPointerException
 * naming its resource, so no instance ever holds a null field.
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
import com.seldalin.funbridge.viewutils.FBInputView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of the two Group fields, the other being forgotPasswordSendGroup; setting its visibility
   * applies to every view it lists in the layout.
   */
  @NonNull
  public final Group forgotPasswordConfirmGroup;

  @NonNull
  public final NexaBold forgotPasswordConfirmInfoTv;

  @NonNull
  public final ImageView forgotPasswordConfirmIv;

  @NonNull
  public final NexaBoldButton forgotPasswordConfirmOpenMailBtn;

  @NonNull
  public final NexaBoldButton forgotPasswordConfirmResendBtn;

  @NonNull
  public final NexaXBold forgotPasswordConfirmSubtitleTv;

  @NonNull
  public final NexaBold forgotPasswordInfoTv;

  @NonNull
  public final FBInputView forgotPasswordMailTv;

  @NonNull
  public final NexaBoldButton forgotPasswordSendBtn;

  @NonNull
  public final Group forgotPasswordSendGroup;

  @NonNull
  public final NexaXBold forgotPasswordSubtitleTv;

  @NonNull
  public final NexaXBold forgotPasswordTitleTv;

  /**
   * Argument order must match the call in bind, because many parameters share a type: three
   * NexaBoldButton, three NexaXBold, two NexaBold and two Group. A swap would still compile but
   * would bind the wrong view.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group forgotPasswordConfirmGroup, @NonNull NexaBold forgotPasswordConfirmInfoTv,
      @NonNull ImageView forgotPasswordConfirmIv,
      @NonNull NexaBoldButton forgotPasswordConfirmOpenMailBtn,
      @NonNull NexaBoldButton forgotPasswordConfirmResendBtn,
      @NonNull NexaXBold forgotPasswordConfirmSubtitleTv, @NonNull NexaBold forgotPasswordInfoTv,
      @NonNull FBInputView forgotPasswordMailTv, @NonNull NexaBoldButton forgotPasswordSendBtn,
      @NonNull Group forgotPasswordSendGroup, @NonNull NexaXBold forgotPasswordSubtitleTv,
      @NonNull NexaXBold forgotPasswordTitleTv) {
    this.rootView = rootView;
    this.forgotPasswordConfirmGroup = forgotPasswordConfirmGroup;
    this.forgotPasswordConfirmInfoTv = forgotPasswordConfirmInfoTv;
    this.forgotPasswordConfirmIv = forgotPasswordConfirmIv;
    this.forgotPasswordConfirmOpenMailBtn = forgotPasswordConfirmOpenMailBtn;
    this.forgotPasswordConfirmResendBtn = forgotPasswordConfirmResendBtn;
    this.forgotPasswordConfirmSubtitleTv = forgotPasswordConfirmSubtitleTv;
    this.forgotPasswordInfoTv = forgotPasswordInfoTv;
    this.forgotPasswordMailTv = forgotPasswordMailTv;
    this.forgotPasswordSendBtn = forgotPasswordSendBtn;
    this.forgotPasswordSendGroup = forgotPasswordSendGroup;
    this.forgotPasswordSubtitleTv = forgotPasswordSubtitleTv;
    this.forgotPasswordTitleTv = forgotPasswordTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflating
   * with attach set to false keeps the returned view equal to the layout root, which bind needs
   * for its search and cast.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast in the return throws, but only after
   * all twelve lookups pass.
   */
  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.forgot_password_confirm_group;
      Group forgotPasswordConfirmGroup = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmGroup == null) {
        break missingId;
      }

      id = R.id.forgot_password_confirm_info_tv;
      NexaBold forgotPasswordConfirmInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmInfoTv == null) {
        break missingId;
      }

      id = R.id.forgot_password_confirm_iv;
      ImageView forgotPasswordConfirmIv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmIv == null) {
        break missingId;
      }

      id = R.id.forgot_password_confirm_open_mail_btn;
      NexaBoldButton forgotPasswordConfirmOpenMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmOpenMailBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password_confirm_resend_btn;
      NexaBoldButton forgotPasswordConfirmResendBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmResendBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password_confirm_subtitle_tv;
      NexaXBold forgotPasswordConfirmSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmSubtitleTv == null) {
        break missingId;
      }

      id = R.id.forgot_password_info_tv;
      NexaBold forgotPasswordInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordInfoTv == null) {
        break missingId;
      }

      id = R.id.forgot_password_mail_tv;
      // If the view with this id is not an FBInputView, the generic lookup's assignment throws
      // ClassCastException instead of taking the missing-view path.
      FBInputView forgotPasswordMailTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordMailTv == null) {
        break missingId;
      }

      id = R.id.forgot_password_send_btn;
      NexaBoldButton forgotPasswordSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSendBtn == null) {
        break missingId;
      }

      id = R.id.forgot_password_send_group;
      Group forgotPasswordSendGroup = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSendGroup == null) {
        break missingId;
      }

      id = R.id.forgot_password_subtitle_tv;
      NexaXBold forgotPasswordSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSubtitleTv == null) {
        break missingId;
      }

      id = R.id.forgot_password_title_tv;
      // Last check; reaching the return means no child was null.
      NexaXBold forgotPasswordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTitleTv == null) {
        break missingId;
      }

      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView,
          forgotPasswordConfirmGroup, forgotPasswordConfirmInfoTv, forgotPasswordConfirmIv,
          forgotPasswordConfirmOpenMailBtn, forgotPasswordConfirmResendBtn,
          forgotPasswordConfirmSubtitleTv, forgotPasswordInfoTv, forgotPasswordMailTv,
          forgotPasswordSendBtn, forgotPasswordSendGroup, forgotPasswordSubtitleTv,
          forgotPasswordTitleTv);
    }
    // Example: if the first two lookups succeed but forgot_password_confirm_iv is absent, id holds
    // that resource when the block is left, so the message names it and the later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
