/*
 * Binds the three child views of the holder_sub_arg layout, a Barrier and two views of the same
 * class, to typed final fields. inflate builds the layout and passes its root to bind. bind checks
 * each id in order and throws an exception naming the first one it cannot find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderSubArgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references. It is
   * bound here by id like any other view.
   */
  @NonNull
  public final Barrier holderArgBarrier;

  @NonNull
  public final NexaBold holderArgName;

  @NonNull
  public final NexaBold holderArgValue;

  private HolderSubArgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier holderArgBarrier, @NonNull NexaBold holderArgName,
      @NonNull NexaBold holderArgValue) {
    this.rootView = rootView;
    this.holderArgBarrier = holderArgBarrier;
    this.holderArgName = holderArgName;
    this.holderArgValue = holderArgValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSubArgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSubArgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_sub_arg, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSubArgBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order sets which id is reported. If both name and value were absent, only the name's
      // id would appear in the message.
      id = R.id.holder_arg_barrier;
      Barrier holderArgBarrier = ViewBindings.findChildViewById(rootView, id);
      if (holderArgBarrier == null) {
        break missingId;
      }

      id = R.id.holder_arg_name;
      NexaBold holderArgName = ViewBindings.findChildViewById(rootView, id);
      if (holderArgName == null) {
        break missingId;
      }

      id = R.id.holder_arg_value;
      NexaBold holderArgValue = ViewBindings.findChildViewById(rootView, id);
      if (holderArgValue == null) {
        break missingId;
      }

      // Reached only with all three found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new HolderSubArgBinding((ConstraintLayout) rootView, holderArgBarrier, holderArgName,
          holderArgValue);
    }
    // getResourceName yields the package:type/entry form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
