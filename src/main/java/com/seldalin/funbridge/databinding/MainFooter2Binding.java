/*
 * Wraps the main_footer2 layout so callers reach its credit, image and pseudo views as typed
 * fields instead of repeated id lookups. Either inflate overload creates the layout and hands it
 * to bind. bind resolves each child once and throws if any is absent. The resulting holder is
 * immutable and keeps the views for as long as the caller keeps it.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class MainFooter2Binding implements ViewBinding {
  /**
   * Always the view that bind received; the layout's top element must be a LinearLayout for the
   * cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular mainFooter2Credit;

  @NonNull
  public final ImageView mainFooter2Image;

  @NonNull
  public final NexaXBold mainFooter2Pseudo;

  /**
   * Private, so every instance comes from bind, which has already checked that all three views
   * exist.
   */
  private MainFooter2Binding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular mainFooter2Credit, @NonNull ImageView mainFooter2Image,
      @NonNull NexaXBold mainFooter2Pseudo) {
    this.rootView = rootView;
    this.mainFooter2Credit = mainFooter2Credit;
    this.mainFooter2Image = mainFooter2Image;
    this.mainFooter2Pseudo = mainFooter2Pseudo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFooter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFooter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the inflater take layout params from
    // parent without attaching. A true attachToParent needs a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.main_footer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFooter2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so after a break id names exactly the first view
    // not found, and later views are never looked up.
    missingId: {
      id = R.id.main_footer2_credit;
      NexaRegular mainFooter2Credit = ViewBindings.findChildViewById(rootView, id);
      if (mainFooter2Credit == null) {
        break missingId;
      }

      id = R.id.main_footer2_image;
      ImageView mainFooter2Image = ViewBindings.findChildViewById(rootView, id);
      if (mainFooter2Image == null) {
        break missingId;
      }

      id = R.id.main_footer2_pseudo;
      NexaXBold mainFooter2Pseudo = ViewBindings.findChildViewById(rootView, id);
      if (mainFooter2Pseudo == null) {
        break missingId;
      }

      return new MainFooter2Binding((LinearLayout) rootView, mainFooter2Credit, mainFooter2Image,
          mainFooter2Pseudo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
