/*
 * Looks up the dialog fragment's title layout and recycler view in the given source view and
 * stores them on the target fragment. It also hooks a click on the close view to the fragment's
 * onClick through a debouncing listener. unbind reverses all of this and leaves the binding
 * unusable afterwards.
 */
package com.seldalin.funbridge.screens.popups.historySerieDialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldalin.funbridge.R;

public class HistorySerieDialogFragment_ViewBinding implements Unbinder {
  private HistorySerieDialogFragment target;

  private View view7f0a0932;

  public HistorySerieDialogFragment_ViewBinding(final HistorySerieDialogFragment target,
      View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.history_dialog_title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mSerieRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_dialog_recyclerView, "field 'mSerieRecyclerView'", RecyclerView.class);
    view7f0a0932 = Utils.findRequiredView(source, R.id.history_dialog_close, "method 'onClick'");
    view7f0a0932.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HistorySerieDialogFragment target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mSerieRecyclerView = null;

    view7f0a0932.setOnClickListener(null);
    view7f0a0932 = null;
  }
}
