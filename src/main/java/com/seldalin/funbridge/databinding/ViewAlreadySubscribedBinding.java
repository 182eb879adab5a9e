/*
 * Binds the view_already_subscribed layout, whose root is a MaterialCardView, to typed fields for
 * its two required children, an image and a label. inflate creates the view tree and hands it to
 * bind, which looks both children up, throws naming the first missing id, and otherwise builds the
 * binding through the private constructor.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewAlreadySubscribedBinding implements ViewBinding {
  /**
   * Must be a MaterialCardView: bind casts the root it receives to that type, so any other root
   * throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final NexaBold viewAlreadySubscribedLabel;

  private ViewAlreadySubscribedBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView14, @NonNull NexaBold viewAlreadySubscribedLabel) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.viewAlreadySubscribedLabel = viewAlreadySubscribedLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlreadySubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ViewAlreadySubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_already_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlreadySubscribedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the last one tried so that
    // a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The order matters only for reporting: if both children are missing, the message names
      // imageView14, the first id tried.
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.view_already_subscribed_label;
      NexaBold viewAlreadySubscribedLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAlreadySubscribedLabel == null) {
        break missingId;
      }

      // The cast here, not the lookups, is where a root of the wrong type fails.
      return new ViewAlreadySubscribedBinding((MaterialCardView) rootView, imageView14,
          viewAlreadySubscribedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
