/*
 * Binds a row layout whose ConstraintLayout root holds an image and a title text. The inflate
 * overloads create the row and pass it on. bind uses the root itself as the container, then looks
 * up the image and the title in that order. It throws a NullPointerException naming the first id
 * it cannot find.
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

public final class ReglagesMenuLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root view here, not a child it looked up.
   */
  @NonNull
  public final ConstraintLayout reglagesMenuLineContainer;

  @NonNull
  public final ImageView reglagesMenuLineImage;

  @NonNull
  public final NexaBold reglagesMenuLineTitle;

  private ReglagesMenuLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout reglagesMenuLineContainer, @NonNull ImageView reglagesMenuLineImage,
      @NonNull NexaBold reglagesMenuLineTitle) {
    this.rootView = rootView;
    this.reglagesMenuLineContainer = reglagesMenuLineContainer;
    this.reglagesMenuLineImage = reglagesMenuLineImage;
    this.reglagesMenuLineTitle = reglagesMenuLineTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesMenuLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's layout_ attributes give no layout params, and the row comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesMenuLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reglages_menu_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesMenuLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check can run.
      ConstraintLayout reglagesMenuLineContainer = (ConstraintLayout) rootView;

      // The image is checked before the title; when both are missing, the exception names the
      // image id.
      id = R.id.reglages_menu_line_image;
      ImageView reglagesMenuLineImage = ViewBindings.findChildViewById(rootView, id);
      if (reglagesMenuLineImage == null) {
        break missingId;
      }

      id = R.id.reglages_menu_line_title;
      NexaBold reglagesMenuLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (reglagesMenuLineTitle == null) {
        break missingId;
      }

      return new ReglagesMenuLineBinding((ConstraintLayout) rootView, reglagesMenuLineContainer,
          reglagesMenuLineImage, reglagesMenuLineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
