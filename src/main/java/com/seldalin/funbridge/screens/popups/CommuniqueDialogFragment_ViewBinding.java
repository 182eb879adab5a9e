/*
 * Binds the views of a CommuniqueDialogFragment to its fields and wires its two click handlers,
 * using ButterKnife's lookup helpers. The constructor fails at once if a required view is missing
 * or of the wrong type, since findRequiredView and castView throw with the quoted field
 * description. unbind reverses the work, nulling the fragment's fields and removing both click
 * listeners, and may be called only once.
 */
package com.seldalin.funbridge.screens.popups;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public class CommuniqueDialogFragment_ViewBinding implements Unbinder {
  private CommuniqueDialogFragment target;

  /**
   * view7f0a03e4 and view7f0a03e3 hold the close and action views so that unbind can remove their
   * listeners.
   */
  private View view7f0a03e4;

  private View view7f0a03e3;

  public CommuniqueDialogFragment_ViewBinding(final CommuniqueDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.communique_dialog_close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, R.id.communique_dialog_close, "field 'mClose'", ImageView.class);
    view7f0a03e4 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling
    // target.onCloseClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.communique_dialog_top_icon, "field 'mTitleIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.communique_dialog_title, "field 'mTitle'", NexaXBold.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.communique_dialog_main_text, "field 'mText'", NexaRegular.class);
    view = Utils.findRequiredView(source, R.id.communique_dialog_button, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.communique_dialog_button, "field 'mButton'", NexaXButton.class);
    view7f0a03e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.communique_dialog_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommuniqueDialogFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTitleIcon = null;
    target.mTitle = null;
    target.mText = null;
    target.mButton = null;
    target.mTitleLayout = null;

    // Listeners are removed through the stored views rather than through the fragment's fields,
    // which were already nulled above.
    view7f0a03e4.setOnClickListener(null);
    view7f0a03e4 = null;
    view7f0a03e3.setOnClickListener(null);
    view7f0a03e3 = null;
  }
}
