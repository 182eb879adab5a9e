/*
 * Binds the mini_bridge_lesson_info layout: four directional arrow images, an inner content
 * container, and a content group, image, separator and NexaBold text, all under a ConstraintLayout
 * root. inflate creates the layout detached, adds it to parent only on request, and delegates to
 * bind. bind resolves the children in a fixed order and aborts with the first missing id's
 * resource name. Otherwise it returns an immutable holder whose miniBridgeLessonInfoContainer is
 * the root itself.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class MiniBridgeLessonInfoBinding implements ViewBinding {
  /**
   * The inflated root; getRoot and miniBridgeLessonInfoContainer both return this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView miniBridgeLessonInfoArrowBottom;

  @NonNull
  public final ImageView miniBridgeLessonInfoArrowLeft;

  @NonNull
  public final ImageView miniBridgeLessonInfoArrowRight;

  @NonNull
  public final ImageView miniBridgeLessonInfoArrowTop;

  /**
   * Filled from the root by a cast, not by an id lookup, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout miniBridgeLessonInfoContainer;

  /**
   * Unlike the outer container, this is a descendant found by id. The lookup's generic result is
   * cast to ConstraintLayout on assignment, so a view of another class with this id throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout miniBridgeLessonInfoContentContainer;

  /**
   * Looked up as an ordinary child; bind checks only that it exists, not which views it
   * references.
   */
  @NonNull
  public final Group miniBridgeLessonInfoContentGroup;

  @NonNull
  public final ImageView miniBridgeLessonInfoContentIv;

  @NonNull
  public final View miniBridgeLessonInfoContentSeparator;

  @NonNull
  public final NexaBold miniBridgeLessonInfoContentTv;

  /**
   * Takes ten view parameters in the order bind passes them. The four arrows share the ImageView
   * type with miniBridgeLessonInfoContentIv, so the compiler cannot catch a swap among them.
   */
  private MiniBridgeLessonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView miniBridgeLessonInfoArrowBottom,
      @NonNull ImageView miniBridgeLessonInfoArrowLeft,
      @NonNull ImageView miniBridgeLessonInfoArrowRight,
      @NonNull ImageView miniBridgeLessonInfoArrowTop,
      @NonNull ConstraintLayout miniBridgeLessonInfoContainer,
      @NonNull ConstraintLayout miniBridgeLessonInfoContentContainer,
      @NonNull Group miniBridgeLessonInfoContentGroup, @NonNull ImageView miniBridgeLessonInfoContentIv,
      @NonNull View miniBridgeLessonInfoContentSeparator,
      @NonNull NexaBold miniBridgeLessonInfoContentTv) {
    this.rootView = rootView;
    this.miniBridgeLessonInfoArrowBottom = miniBridgeLessonInfoArrowBottom;
    this.miniBridgeLessonInfoArrowLeft = miniBridgeLessonInfoArrowLeft;
    this.miniBridgeLessonInfoArrowRight = miniBridgeLessonInfoArrowRight;
    this.miniBridgeLessonInfoArrowTop = miniBridgeLessonInfoArrowTop;
    this.miniBridgeLessonInfoContainer = miniBridgeLessonInfoContainer;
    this.miniBridgeLessonInfoContentContainer = miniBridgeLessonInfoContentContainer;
    this.miniBridgeLessonInfoContentGroup = miniBridgeLessonInfoContentGroup;
    this.miniBridgeLessonInfoContentIv = miniBridgeLessonInfoContentIv;
    this.miniBridgeLessonInfoContentSeparator = miniBridgeLessonInfoContentSeparator;
    this.miniBridgeLessonInfoContentTv = miniBridgeLessonInfoContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniBridgeLessonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniBridgeLessonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_bridge_lesson_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniBridgeLessonInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Arrows are checked in the order bottom, left, right, top. If only the left and top arrows
      // are absent, id stops at mini_bridge_lesson_info_arrow_left, and that name appears in the
      // exception.
      id = R.id.mini_bridge_lesson_info_arrow_bottom;
      ImageView miniBridgeLessonInfoArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoArrowBottom == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_info_arrow_left;
      ImageView miniBridgeLessonInfoArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoArrowLeft == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_info_arrow_right;
      ImageView miniBridgeLessonInfoArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoArrowRight == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_info_arrow_top;
      ImageView miniBridgeLessonInfoArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoArrowTop == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrong root type surfaces as ClassCastException only
      // after all four arrows were found. findChildViewById skips the root, so the root cannot be
      // fetched by id.
      ConstraintLayout miniBridgeLessonInfoContainer = (ConstraintLayout) rootView;

      id = R.id.mini_bridge_lesson_info_content_container;
      ConstraintLayout miniBridgeLessonInfoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoContentContainer == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_info_content_group;
      Group miniBridgeLessonInfoContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoContentGroup == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_info_content_iv;
      ImageView miniBridgeLessonInfoContentIv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoContentIv == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_info_content_separator;
      View miniBridgeLessonInfoContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoContentSeparator == null) {
        break missingId;
      }

      id = R.id.mini_bridge_lesson_info_content_tv;
      NexaBold miniBridgeLessonInfoContentTv = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeLessonInfoContentTv == null) {
        break missingId;
      }

      return new MiniBridgeLessonInfoBinding((ConstraintLayout) rootView,
          miniBridgeLessonInfoArrowBottom, miniBridgeLessonInfoArrowLeft,
          miniBridgeLessonInfoArrowRight, miniBridgeLessonInfoArrowTop, miniBridgeLessonInfoContainer,
          miniBridgeLessonInfoContentContainer, miniBridgeLessonInfoContentGroup,
          miniBridgeLessonInfoContentIv, miniBridgeLessonInfoContentSeparator,
          miniBridgeLessonInfoContentTv);
    }
    // The message is the fixed prefix followed by the full resource name. For example, it ends in
    // id/mini_bridge_lesson_info_content_tv when the text view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
