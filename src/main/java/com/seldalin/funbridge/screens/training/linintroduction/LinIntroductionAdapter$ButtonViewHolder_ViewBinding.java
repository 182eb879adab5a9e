/*
 * Fills ButtonViewHolder.mButton from the view with id green_button, failing when that view is
 * absent or of another type. unbind clears both the field and the stored target.
 */
package com.seldalin.funbridge.screens.training.linintroduction;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public class LinIntroductionAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private LinIntroductionAdapter.ButtonViewHolder target;

  public LinIntroductionAdapter$ButtonViewHolder_ViewBinding(
      LinIntroductionAdapter.ButtonViewHolder target, View source) {
    this.target = target;

    target.mButton = Utils.findRequiredViewAsType(source, R.id.green_button, "field 'mButton'", NexaXButton.class);
  }

  @Override
  public void unbind() {
    LinIntroductionAdapter.ButtonViewHolder target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
  }
}
