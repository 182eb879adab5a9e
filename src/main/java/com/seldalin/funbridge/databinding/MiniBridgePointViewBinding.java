/*
 * Holds typed references to the views of the mini_bridge_point_view layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and a caller may also pass an already
 * inflated view straight to bind. bind looks up seven child views by id in a fixed order and
 * creates the instance only when every one is present. Otherwise the first id that is absent is
 * reported by resource name in a NullPointerException. All references are final and set once in
 * the private constructor.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class MiniBridgePointViewBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts it to ConstraintLayout only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both barriers are looked up by id like any other child, so the layout must give them these ids
   * or bind throws.
   */
  @NonNull
  public final Barrier miniBridgePointBarrierBottom;

  @NonNull
  public final Barrier miniBridgePointBarrierRight;

  /**
   * Found as a child by id, so it is a separate view from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout miniBridgePointContainer;

  @NonNull
  public final ImageView miniBridgePointDrawable;

  @NonNull
  public final ImageView miniBridgePointIv;

  @NonNull
  public final NexaBold miniBridgePointLabel;

  @NonNull
  public final BebasNeueBold miniBridgePointTv;

  private MiniBridgePointViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier miniBridgePointBarrierBottom, @NonNull Barrier miniBridgePointBarrierRight,
      @NonNull ConstraintLayout miniBridgePointContainer, @NonNull ImageView miniBridgePointDrawable,
      @NonNull ImageView miniBridgePointIv, @NonNull NexaBold miniBridgePointLabel,
      @NonNull BebasNeueBold miniBridgePointTv) {
    this.rootView = rootView;
    this.miniBridgePointBarrierBottom = miniBridgePointBarrierBottom;
    this.miniBridgePointBarrierRight = miniBridgePointBarrierRight;
    this.miniBridgePointContainer = miniBridgePointContainer;
    this.miniBridgePointDrawable = miniBridgePointDrawable;
    this.miniBridgePointIv = miniBridgePointIv;
    this.miniBridgePointLabel = miniBridgePointLabel;
    this.miniBridgePointTv = miniBridgePointTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the root, so its layout
   * attributes from the XML take effect only once the caller adds it to a container.
   */
  @NonNull
  public static MiniBridgePointViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so the root gets layout parameters of the
   * parent's type without being added. The add is then done here when asked. If attachToParent is
   * true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static MiniBridgePointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_bridge_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the id into id before the lookup, so a null result breaks out with id naming
   * exactly that view. ViewBindings.findChildViewById searches below rootView, not rootView
   * itself. When two views are missing, only the earlier one in this order is reported.
   */
  @NonNull
  public static MiniBridgePointViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mini_bridge_point_barrier_bottom;
      // The found view is assigned to the declared class, so a view with this id but of another
      // class raises ClassCastException rather than a null.
      Barrier miniBridgePointBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgePointBarrierBottom == null) {
        break missingId;
      }

      id = R.id.mini_bridge_point_barrier_right;
      Barrier miniBridgePointBarrierRight = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgePointBarrierRight == null) {
        break missingId;
      }

      id = R.id.mini_bridge_point_container;
      ConstraintLayout miniBridgePointContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgePointContainer == null) {
        break missingId;
      }

      id = R.id.mini_bridge_point_drawable;
      ImageView miniBridgePointDrawable = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgePointDrawable == null) {
        break missingId;
      }

      id = R.id.mini_bridge_point_iv;
      ImageView miniBridgePointIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgePointIv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_point_label;
      NexaBold miniBridgePointLabel = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgePointLabel == null) {
        break missingId;
      }

      id = R.id.mini_bridge_point_tv;
      BebasNeueBold miniBridgePointTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgePointTv == null) {
        break missingId;
      }

      return new MiniBridgePointViewBinding((ConstraintLayout) rootView,
          miniBridgePointBarrierBottom, miniBridgePointBarrierRight, miniBridgePointContainer,
          miniBridgePointDrawable, miniBridgePointIv, miniBridgePointLabel, miniBridgePointTv);
    }
    // Reached only through a break. For example, a missing label yields a message ending in
    // id/mini_bridge_point_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
