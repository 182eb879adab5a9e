/*
 * Gives typed access to the two views of the knockout_progress_view layout, a RecyclerView and a
 * NexaXBold, using the same inflate, bind and store sequence. inflate attaches the layout to
 * parent and binds parent as the root. bind throws before construction if either view is missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class KnockoutProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView knockoutProgressRv;

  @NonNull
  public final NexaXBold knockoutProgressTitle;

  private KnockoutProgressViewBinding(@NonNull View rootView,
      @NonNull RecyclerView knockoutProgressRv, @NonNull NexaXBold knockoutProgressTitle) {
    this.rootView = rootView;
    this.knockoutProgressRv = knockoutProgressRv;
    this.knockoutProgressTitle = knockoutProgressTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KnockoutProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the views to it, so repeated calls add them again.
    inflater.inflate(R.layout.knockout_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static KnockoutProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.knockout_progress_rv;
      RecyclerView knockoutProgressRv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutProgressRv == null) {
        break missingId;
      }

      id = R.id.knockout_progress_title;
      NexaXBold knockoutProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (knockoutProgressTitle == null) {
        break missingId;
      }

      return new KnockoutProgressViewBinding(rootView, knockoutProgressRv, knockoutProgressTitle);
    }
    // Only the id whose lookup failed first can be named here. The list is checked before the
    // title, so when both are absent the message names knockout_progress_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
