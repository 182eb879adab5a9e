/*
 * Binds the snackbar_maintenance_scheduled layout, a ConstraintLayout with a close image, an icon
 * and a NexaBold text. bind resolves the close image, then the icon, then the text by id, and
 * throws naming the first missing one. The container field is the root itself, so
 * snackbarMaintenanceScheduledContainer and getRoot refer to the same view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class SnackbarMaintenanceScheduledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView snackbarMaintenanceScheduledClose;

  /**
   * Never looked up by id: bind fills it with the cast root, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout snackbarMaintenanceScheduledContainer;

  @NonNull
  public final ImageView snackbarMaintenanceScheduledIcon;

  @NonNull
  public final NexaBold snackbarMaintenanceScheduledText;

  private SnackbarMaintenanceScheduledBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView snackbarMaintenanceScheduledClose,
      @NonNull ConstraintLayout snackbarMaintenanceScheduledContainer,
      @NonNull ImageView snackbarMaintenanceScheduledIcon,
      @NonNull NexaBold snackbarMaintenanceScheduledText) {
    this.rootView = rootView;
    this.snackbarMaintenanceScheduledClose = snackbarMaintenanceScheduledClose;
    this.snackbarMaintenanceScheduledContainer = snackbarMaintenanceScheduledContainer;
    this.snackbarMaintenanceScheduledIcon = snackbarMaintenanceScheduledIcon;
    this.snackbarMaintenanceScheduledText = snackbarMaintenanceScheduledText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarMaintenanceScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarMaintenanceScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned ConstraintLayout carries parent's
    // layout params and is what bind gets. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.snackbar_maintenance_scheduled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarMaintenanceScheduledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so the throw below names the view that broke out. A
    // missing icon, for instance, leaves id at snackbar_maintenance_scheduled_icon after the close
    // image was found.
    missingId: {
      id = R.id.snackbar_maintenance_scheduled_close;
      ImageView snackbarMaintenanceScheduledClose = ViewBindings.findChildViewById(rootView, id);
      if (snackbarMaintenanceScheduledClose == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only after the close image was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.snackbar_maintenance_scheduled_icon;
      ImageView snackbarMaintenanceScheduledIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarMaintenanceScheduledIcon == null) {
        break missingId;
      }

      id = R.id.snackbar_maintenance_scheduled_text;
      NexaBold snackbarMaintenanceScheduledText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarMaintenanceScheduledText == null) {
        break missingId;
      }

      return new SnackbarMaintenanceScheduledBinding((ConstraintLayout) rootView,
          snackbarMaintenanceScheduledClose, container, snackbarMaintenanceScheduledIcon,
          snackbarMaintenanceScheduledText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
