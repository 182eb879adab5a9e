/*
 * Binds the layout R.layout.communaute, whose root must be a LinearLayout, to two required views
 * and one optional FrameLayout. Instances come from bind, reached either directly or through the
 * inflate methods; a missing required view makes bind throw instead of returning.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommunauteBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final FrameLayout communauteIncludelayout;

  /**
   * Null when the bound tree has no communaute_includemenu; check before use.
   */
  @Nullable
  public final FrameLayout communauteIncludemenu;

  @NotNull
  public final NexaRegular communauteTitle;

  private CommunauteBinding(@NotNull LinearLayout rootView,
      @NotNull FrameLayout communauteIncludelayout, @Nullable FrameLayout communauteIncludemenu,
      @NotNull NexaRegular communauteTitle) {
    this.rootView = rootView;
    this.communauteIncludelayout = communauteIncludelayout;
    this.communauteIncludemenu = communauteIncludemenu;
    this.communauteTitle = communauteTitle;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static CommunauteBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static CommunauteBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and returns the layout root; the attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.communaute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static CommunauteBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the two checked lookups set id, so a break always reports one of them, never the
    // optional menu.
    missingId: {
      id = R.id.communaute_includelayout;
      FrameLayout communauteIncludelayout = ViewBindings.findChildViewById(rootView, id);
      if (communauteIncludelayout == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      FrameLayout communauteIncludemenu = ViewBindings.findChildViewById(rootView,
          R.id.communaute_includemenu);

      id = R.id.communaute_title;
      NexaRegular communauteTitle = ViewBindings.findChildViewById(rootView, id);
      if (communauteTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has another type.
      return new CommunauteBinding((LinearLayout) rootView, communauteIncludelayout,
          communauteIncludemenu, communauteTitle);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
