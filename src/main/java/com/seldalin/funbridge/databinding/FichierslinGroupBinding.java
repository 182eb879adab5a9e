/*
 * Wraps an inflated fichierslin_group layout whose root is a LinearLayout, and exposes that root
 * and three required child views as final fields. Both inflate methods end in bind, and callers
 * can also pass an already-inflated view to bind directly. bind looks the children up in a fixed
 * order. It then either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FichierslinGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both arguments.
   */
  @NonNull
  public final LinearLayout fichierslinLineContainer;

  @NonNull
  public final NexaXBold fichierslinLineName;

  @NonNull
  public final ImageView linLauncherGroupCheck;

  @NonNull
  public final ImageView linlaucherLineArrow;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private FichierslinGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fichierslinLineContainer, @NonNull NexaXBold fichierslinLineName,
      @NonNull ImageView linLauncherGroupCheck, @NonNull ImageView linlaucherLineArrow) {
    this.rootView = rootView;
    this.fichierslinLineContainer = fichierslinLineContainer;
    this.fichierslinLineName = fichierslinLineName;
    this.linLauncherGroupCheck = linLauncherGroupCheck;
    this.linlaucherLineArrow = linlaucherLineArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FichierslinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FichierslinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when a parent is given it can still build layout
    // params for the root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fichierslin_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FichierslinGroupBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout fichierslinLineContainer = (LinearLayout) rootView;

      id = R.id.fichierslin_line_name;
      NexaXBold fichierslinLineName = ViewBindings.findChildViewById(rootView, id);
      if (fichierslinLineName == null) {
        break missingId;
      }

      id = R.id.lin_launcher_group_check;
      ImageView linLauncherGroupCheck = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherGroupCheck == null) {
        break missingId;
      }

      id = R.id.linlaucher_line_arrow;
      ImageView linlaucherLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (linlaucherLineArrow == null) {
        break missingId;
      }

      return new FichierslinGroupBinding((LinearLayout) rootView, fichierslinLineContainer,
          fichierslinLineName, linLauncherGroupCheck, linlaucherLineArrow);
    }
    // This line is reached only through a break, so id still holds the lookup that returned null,
    // and getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
