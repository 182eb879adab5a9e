/*
 * Wraps the game_lin_introduction_btn layout, whose root is a LinearLayoutButton with an optional
 * NexaRegular text. Unlike the other bind methods, bind here never throws for a missing child. It
 * passes whatever the lookup returns, null included, straight to the constructor. GameLinBinding
 * calls this bind on its intro_btn view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class GameLinIntroductionBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutButton rootView;

  /**
   * Null when the bound layout has no view with id game_lin_introduction_btn_text, so callers must
   * check it before use.
   */
  @Nullable
  public final NexaRegular gameLinIntroductionBtnText;

  private GameLinIntroductionBtnBinding(@NonNull LinearLayoutButton rootView,
      @Nullable NexaRegular gameLinIntroductionBtnText) {
    this.rootView = rootView;
    this.gameLinIntroductionBtnText = gameLinIntroductionBtnText;
  }

  @Override
  @NonNull
  public LinearLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLinIntroductionBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLinIntroductionBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_lin_introduction_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLinIntroductionBtnBinding bind(@NonNull View rootView) {
    // The text view is optional in this layout, so it may be null.
    NexaRegular gameLinIntroductionBtnText = ViewBindings.findChildViewById(rootView,
        R.id.game_lin_introduction_btn_text);

    // The cast is the only check made on the root; any other view type fails here with a
    // ClassCastException.
    return new GameLinIntroductionBtnBinding((LinearLayoutButton) rootView,
        gameLinIntroductionBtnText);
  }
}
