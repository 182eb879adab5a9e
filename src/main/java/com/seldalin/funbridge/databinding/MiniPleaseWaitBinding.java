/*
 * Wraps the mini_please_wait layout, which binds no child view and exposes only its LinearLayout
 * root. bind does no id lookups, so the only failures are a null root or a root that is not a
 * LinearLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

/**
 * archivesEmptyPleasewait and getRoot return the same LinearLayout.
 */
public final class MiniPleaseWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout archivesEmptyPleasewait;

  private MiniPleaseWaitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout archivesEmptyPleasewait) {
    this.rootView = rootView;
    this.archivesEmptyPleasewait = archivesEmptyPleasewait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPleaseWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPleaseWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_please_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check gives a NullPointerException whose message is "rootView". A root of
   * another class fails the cast with ClassCastException.
   */
  @NonNull
  public static MiniPleaseWaitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout archivesEmptyPleasewait = (LinearLayout) rootView;

    return new MiniPleaseWaitBinding((LinearLayout) rootView, archivesEmptyPleasewait);
  }
}
