/*
 * Binds the notifications_elementweb layout, a LinearLayout, to typed fields for a category panel,
 * a date text, an image, a WebView and a container. inflate builds the tree and passes its root to
 * bind. bind looks up four ids and uses the root itself as the container, building the holder only
 * when all four lookups succeed.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class NotificationsElementwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationsElementwebCategory;

  /**
   * Always the same object as getRoot(), since bind assigns the root to it instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout notificationsElementwebContainer;

  @NonNull
  public final NexaRegular notificationsElementwebDate;

  @NonNull
  public final ImageView notificationsElementwebImage;

  @NonNull
  public final WebView notificationsElementwebWebview;

  /**
   * Private; reached only from bind, with every argument non-null.
   */
  private NotificationsElementwebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationsElementwebCategory,
      @NonNull LinearLayout notificationsElementwebContainer,
      @NonNull NexaRegular notificationsElementwebDate,
      @NonNull ImageView notificationsElementwebImage,
      @NonNull WebView notificationsElementwebWebview) {
    this.rootView = rootView;
    this.notificationsElementwebCategory = notificationsElementwebCategory;
    this.notificationsElementwebContainer = notificationsElementwebContainer;
    this.notificationsElementwebDate = notificationsElementwebDate;
    this.notificationsElementwebImage = notificationsElementwebImage;
    this.notificationsElementwebWebview = notificationsElementwebWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsElementwebBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsElementwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notifications_elementweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsElementwebBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.notifications_elementweb_category;
      LinearLayout notificationsElementwebCategory = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementwebCategory == null) {
        break missingId;
      }

      // The container is the root view, so no lookup or null check applies and it can never be the
      // missing id reported below.
      LinearLayout notificationsElementwebContainer = (LinearLayout) rootView;

      id = R.id.notifications_elementweb_date;
      NexaRegular notificationsElementwebDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementwebDate == null) {
        break missingId;
      }

      id = R.id.notifications_elementweb_image;
      ImageView notificationsElementwebImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementwebImage == null) {
        break missingId;
      }

      id = R.id.notifications_elementweb_webview;
      WebView notificationsElementwebWebview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementwebWebview == null) {
        break missingId;
      }

      // The root is cast twice, once as container and once as root. A root that is not a
      // LinearLayout therefore already throws at the earlier cast.
      return new NotificationsElementwebBinding((LinearLayout) rootView,
          notificationsElementwebCategory, notificationsElementwebContainer,
          notificationsElementwebDate, notificationsElementwebImage, notificationsElementwebWebview);
    }
    // If the tree lacks both date and image, id was last set to notifications_elementweb_date, so
    // that is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
