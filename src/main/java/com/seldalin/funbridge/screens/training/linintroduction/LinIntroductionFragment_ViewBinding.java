/*
 * Generated binding that looks up the fragment's two views by id on bind and nulls them again on
 * unbind.
 */
package com.seldalin.funbridge.screens.training.linintroduction;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;

public class LinIntroductionFragment_ViewBinding implements Unbinder {
  private LinIntroductionFragment target;

  @UiThread
  public LinIntroductionFragment_ViewBinding(LinIntroductionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has the wrong
    // type.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelButton'", ImageViewButton.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_lin_intro_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LinIntroductionFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.mRecycler = null;
  }
}
