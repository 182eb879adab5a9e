/*
 * Binds the notifications layout, rooted in a RelativeLayout, to typed fields for an optional
 * cancel image, an empty-state panel, a header panel and a ListView. inflate creates the tree and
 * passes its root to bind. bind requires the last three and builds the holder once all are found,
 * while cancel may be absent.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the inflated tree has no view with R.id.cancel, so callers must check it before use.
   */
  @Nullable
  public final ImageView cancel;

  @NonNull
  public final LinearLayout notificationsEmpty;

  @NonNull
  public final LinearLayout notificationsHeader;

  @NonNull
  public final ListView notificationsListView;

  private NotificationsBinding(@NonNull RelativeLayout rootView, @Nullable ImageView cancel,
      @NonNull LinearLayout notificationsEmpty, @NonNull LinearLayout notificationsHeader,
      @NonNull ListView notificationsListView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.notificationsEmpty = notificationsEmpty;
    this.notificationsHeader = notificationsHeader;
    this.notificationsListView = notificationsListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent throws
    // at the addView below.
    View root = inflater.inflate(R.layout.notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id; cancel is optional.
    int id;
    missingId: {
      // Looked up without assigning id and without a null check, so its absence never reaches the
      // error path.
      ImageView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);

      id = R.id.notifications_empty;
      LinearLayout notificationsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmpty == null) {
        break missingId;
      }

      id = R.id.notifications_header;
      LinearLayout notificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationsHeader == null) {
        break missingId;
      }

      id = R.id.notifications_listView;
      ListView notificationsListView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListView == null) {
        break missingId;
      }

      // cancel is passed through as found, null or not. The other three are non-null at this
      // point.
      return new NotificationsBinding((RelativeLayout) rootView, cancel, notificationsEmpty,
          notificationsHeader, notificationsListView);
    }
    // Only the three required ids can be held in id here. For example, if the empty panel exists
    // but the header does not, the message names notifications_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
