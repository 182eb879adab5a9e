/*
 * Holds typed references to the RelativeLayout root of the
 * funbridge_first_launch_login_screen_without_pwd layout and its two child views. The inflate
 * overloads create the tree and hand its root to bind. Bind builds the binding only when both ids
 * are found, and otherwise throws naming the missing one.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FunbridgeFirstLaunchLoginScreenWithoutPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NexaXButton connectBtn;

  @NonNull
  public final AppCompatImageView funbridgeLogo;

  private FunbridgeFirstLaunchLoginScreenWithoutPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaXButton connectBtn, @NonNull AppCompatImageView funbridgeLogo) {
    this.rootView = rootView;
    this.connectBtn = connectBtn;
    this.funbridgeLogo = funbridgeLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunbridgeFirstLaunchLoginScreenWithoutPwdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunbridgeFirstLaunchLoginScreenWithoutPwdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root rather than the parent; attaching, if
    // requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.funbridge_first_launch_login_screen_without_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunbridgeFirstLaunchLoginScreenWithoutPwdBinding bind(@NonNull View rootView) {
    int id;
    // If connect_btn is missing, id still holds its id at the break, so the error names
    // connect_btn and funbridge_logo is never looked up.
    missingId: {
      id = R.id.connect_btn;
      NexaXButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.funbridge_logo;
      AppCompatImageView funbridgeLogo = ViewBindings.findChildViewById(rootView, id);
      if (funbridgeLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FunbridgeFirstLaunchLoginScreenWithoutPwdBinding((RelativeLayout) rootView,
          connectBtn, funbridgeLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
