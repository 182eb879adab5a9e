/*
 * Holds typed references into the history_serie_dialog_fragment layout: a LinearLayout root with
 * the ImageView historyDialogClose, a RecyclerView, a NexaXBold title and the RelativeLayout
 * around the title. Inflating a new view and binding an existing one both go through bind. bind
 * checks the four children in a fixed order and constructs the binding only when all are present;
 * otherwise it throws with the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HistorySerieDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView historyDialogClose;

  @NonNull
  public final RecyclerView historyDialogRecyclerView;

  @NonNull
  public final NexaXBold historyDialogTitle;

  @NonNull
  public final RelativeLayout historyDialogTitleLayout;

  /**
   * Private; the only caller is bind, after all four references were found non-null.
   */
  private HistorySerieDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView historyDialogClose, @NonNull RecyclerView historyDialogRecyclerView,
      @NonNull NexaXBold historyDialogTitle, @NonNull RelativeLayout historyDialogTitleLayout) {
    this.rootView = rootView;
    this.historyDialogClose = historyDialogClose;
    this.historyDialogRecyclerView = historyDialogRecyclerView;
    this.historyDialogTitle = historyDialogTitle;
    this.historyDialogTitleLayout = historyDialogTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySerieDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySerieDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned root is the
    // LinearLayout itself; parent still supplies layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.history_serie_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySerieDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.history_dialog_close;
      ImageView historyDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (historyDialogClose == null) {
        break missingId;
      }

      id = R.id.history_dialog_recyclerView;
      // bind sets no adapter or layout manager on the RecyclerView; configuring it is left to
      // whoever holds the binding.
      RecyclerView historyDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_dialog_title;
      NexaXBold historyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyDialogTitle == null) {
        break missingId;
      }

      id = R.id.history_dialog_title_layout;
      RelativeLayout historyDialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyDialogTitleLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, so a view added to the layout
      // needs a field, a constructor parameter, a lookup and an argument here. A root that is not
      // a LinearLayout throws ClassCastException on this cast.
      return new HistorySerieDialogFragmentBinding((LinearLayout) rootView, historyDialogClose,
          historyDialogRecyclerView, historyDialogTitle, historyDialogTitleLayout);
    }
    // Runs only after a break, with id still holding the last id tried. Example: if
    // historyDialogClose and the RecyclerView were found but the title was not, the message names
    // history_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
