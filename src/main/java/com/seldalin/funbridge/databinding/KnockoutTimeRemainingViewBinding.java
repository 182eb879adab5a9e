/*
 * Binds the knockout time-remaining layout to its icon and its text view. inflate attaches the
 * layout into a required parent and binds against that parent, which becomes the root. bind finds
 * both views by ID and throws a NullPointerException naming the first ID that is missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class KnockoutTimeRemainingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView knockoutTimeIcon;

  @NonNull
  public final NexaBold knockoutTimeTv;

  private KnockoutTimeRemainingViewBinding(@NonNull View rootView,
      @NonNull ImageView knockoutTimeIcon, @NonNull NexaBold knockoutTimeTv) {
    this.rootView = rootView;
    this.knockoutTimeIcon = knockoutTimeIcon;
    this.knockoutTimeTv = knockoutTimeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KnockoutTimeRemainingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before anything is inflated or searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.knockout_time_remaining_view, parent);
    return bind(parent);
  }

  @NonNull
  public static KnockoutTimeRemainingViewBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that the error path below can name the view that was
    // not found. The icon is checked first, so if both views are missing, only the icon's ID is
    // reported.
    int id;
    missingId: {
      id = R.id.knockout_time_icon;
      ImageView knockoutTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTimeIcon == null) {
        break missingId;
      }

      id = R.id.knockout_time_tv;
      NexaBold knockoutTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTimeTv == null) {
        break missingId;
      }

      return new KnockoutTimeRemainingViewBinding(rootView, knockoutTimeIcon, knockoutTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
