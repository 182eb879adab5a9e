/*
 * Inflates its login-button layout into a given container and keeps only that container, with no
 * typed child fields. getRoot hands back the parent given to inflate, or the view given to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

public final class FacebookLoginButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FacebookLoginButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookLoginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Failing here stops the inflate call below from running with a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.facebook_login_button, parent);
    return bind(parent);
  }

  @NonNull
  public static FacebookLoginButtonBinding bind(@NonNull View rootView) {
    // Needed because the constructor stores the root unchecked and nothing else reads it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FacebookLoginButtonBinding(rootView);
  }
}
