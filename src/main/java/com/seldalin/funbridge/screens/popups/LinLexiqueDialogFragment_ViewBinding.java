/*
 * Binds the title and description text views of a LinLexiqueDialogFragment and routes taps on the
 * OK view to its onClick. The constructor fails at once if a required view is missing or of the
 * wrong type. unbind clears both fields and the listener, and throws if called a second time.
 */
package com.seldalin.funbridge.screens.popups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public class LinLexiqueDialogFragment_ViewBinding implements Unbinder {
  private LinLexiqueDialogFragment target;

  /**
   * Kept only so that unbind can remove the OK view's listener, because the OK view has no field
   * on the fragment.
   */
  private View view7f0a052f;

  public LinLexiqueDialogFragment_ViewBinding(final LinLexiqueDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_lin_lexique_title, "field 'mTitle'", NexaXBold.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.dialog_lin_lexique_desc, "field 'mDesc'", NexaRegular.class);
    view = Utils.findRequiredView(source, R.id.dialog_lin_lexique_ok, "method 'onClick'");
    view7f0a052f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LinLexiqueDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDesc = null;

    view7f0a052f.setOnClickListener(null);
    view7f0a052f = null;
  }
}
