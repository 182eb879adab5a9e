/*
 * Wraps a view that is itself the NexaXButton root of btn_voir_plus; bind checks only for null and
 * casts, with no child lookups.
 */
package com.seldalin.funbridge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * Binds btn_voir_plus, the "see more" button included by other layouts: its root is a single
 * NexaXButton with no id'd children.
 */
public final class BtnVoirPlusBinding implements ViewBinding {
  @NonNull
  private final NexaXButton rootView;

  private BtnVoirPlusBinding(@NonNull NexaXButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NexaXButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnVoirPlusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NexaXButton throws ClassCastException here.
    return new BtnVoirPlusBinding((NexaXButton) rootView);
  }
}
