/*
 * Binds the seven child views of the private_tour_home_tounament_line layout, whose root is a
 * LinearLayout, to typed fields. The inflate methods create the layout and delegate to bind. bind
 * looks up badge, badge_text, favorite_star, line, name, right_arrow and time in that order and
 * throws a NullPointerException naming the first one that is absent. No included layouts are
 * wrapped, so every field is the looked-up view itself.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class PrivateTourHomeTounamentLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final NexaRegular badgeText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View favoriteStar;

  /**
   * line is a LinearLayoutButton found among the root's children, a different object from the root
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayoutButton line;

  @NonNull
  public final NexaXBold name;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final NexaRegular time;

  private PrivateTourHomeTounamentLineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout badge, @NonNull NexaRegular badgeText,
      @NonNull View favoriteStar, @NonNull LinearLayoutButton line, @NonNull NexaXBold name,
      @NonNull ImageView rightArrow, @NonNull NexaRegular time) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeText = badgeText;
    this.favoriteStar = favoriteStar;
    this.line = line;
    this.name = name;
    this.rightArrow = rightArrow;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourHomeTounamentLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourHomeTounamentLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in PrivateTourHomeBinding, the parent only informs layout params here. Attaching is done
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.private_tour_home_tounament_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTourHomeTounamentLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with only right_arrow absent, the first five lookups pass, id holds
    // R.id.right_arrow at the break, and the exception message ends in id/right_arrow.
    missingId: {
      id = R.id.badge;
      RelativeLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_text;
      NexaRegular badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.favorite_star;
      View favoriteStar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStar == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayoutButton line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      NexaXBold name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.time;
      NexaRegular time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so a root of
      // another class fails here with a ClassCastException.
      return new PrivateTourHomeTounamentLineBinding((LinearLayout) rootView, badge, badgeText,
          favoriteStar, line, name, rightArrow, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
