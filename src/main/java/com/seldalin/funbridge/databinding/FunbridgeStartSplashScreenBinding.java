/*
 * Holds typed references to the views of the funbridge_start_splash_screen resource: a logo image
 * and a spinner child. The spinner is kept as a nested MiniPleaseWaitBinding rather than as a
 * View. Inflating loads the resource and passes its root to bind. bind finds the logo and the
 * spinner by id, binds the spinner through MiniPleaseWaitBinding.bind, and builds the holder only
 * if both are present. Otherwise it throws a NullPointerException that names the missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class FunbridgeStartSplashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView funbridgeLogo;

  /**
   * This field is a binding rather than a View: the spinner view found by id is passed to
   * MiniPleaseWaitBinding.bind, which resolves that view's own children.
   */
  @NonNull
  public final MiniPleaseWaitBinding spinner;

  private FunbridgeStartSplashScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView funbridgeLogo, @NonNull MiniPleaseWaitBinding spinner) {
    this.rootView = rootView;
    this.funbridgeLogo = funbridgeLogo;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunbridgeStartSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunbridgeStartSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.funbridge_start_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunbridgeStartSplashScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.funbridge_logo;
      ImageView funbridgeLogo = ViewBindings.findChildViewById(rootView, id);
      if (funbridgeLogo == null) {
        break missingId;
      }

      id = R.id.spinner;
      // Looked up as a plain View because only its nested binding is kept. Failures inside
      // MiniPleaseWaitBinding.bind come from that call itself, not from the missingId path below.
      View spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      MiniPleaseWaitBinding binding_spinner = MiniPleaseWaitBinding.bind(spinner);

      return new FunbridgeStartSplashScreenBinding((LinearLayout) rootView, funbridgeLogo,
          binding_spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
