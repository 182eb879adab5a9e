/*
 * Gives typed access to the views of the last-tournaments card layout, whose root is a
 * MaterialCardView: two arrow images, text views, two separators, a gauge container and a
 * horizontal scroll view. inflate creates the layout, optionally adds it to a parent, and passes
 * the layout's own root to bind. bind checks the nine required IDs in a fixed order and stops at
 * the first one it cannot find. The thrown error names that resource, so a layout change that
 * drops or renames an ID fails as soon as the card is bound.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewLastTournoisBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to it. Callers can therefore use card
   * properties through getRoot without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView viewLastTournoisArrowLeft;

  @NonNull
  public final ImageView viewLastTournoisArrowRight;

  @NonNull
  public final NexaBold viewLastTournoisBonusTv;

  @NonNull
  public final View viewLastTournoisFirstSeparator;

  /**
   * This LinearLayout is a plain container in the layout. Views added to it at run time are not
   * tracked by this binding.
   */
  @NonNull
  public final LinearLayout viewLastTournoisGaugeContainer;

  @NonNull
  public final HorizontalScrollView viewLastTournoisGaugeSv;

  @NonNull
  public final NexaBold viewLastTournoisInfo;

  @NonNull
  public final View viewLastTournoisSecondSeparator;

  @NonNull
  public final NexaXBold viewLastTournoisTv;

  /**
   * Private, so the only route to an instance is bind, which has already checked each argument for
   * null.
   */
  private ViewLastTournoisBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView viewLastTournoisArrowLeft,
      @NonNull ImageView viewLastTournoisArrowRight, @NonNull NexaBold viewLastTournoisBonusTv,
      @NonNull View viewLastTournoisFirstSeparator,
      @NonNull LinearLayout viewLastTournoisGaugeContainer,
      @NonNull HorizontalScrollView viewLastTournoisGaugeSv,
      @NonNull NexaBold viewLastTournoisInfo,
      @NonNull View viewLastTournoisSecondSeparator, @NonNull NexaXBold viewLastTournoisTv) {
    this.rootView = rootView;
    this.viewLastTournoisArrowLeft = viewLastTournoisArrowLeft;
    this.viewLastTournoisArrowRight = viewLastTournoisArrowRight;
    this.viewLastTournoisBonusTv = viewLastTournoisBonusTv;
    this.viewLastTournoisFirstSeparator = viewLastTournoisFirstSeparator;
    this.viewLastTournoisGaugeContainer = viewLastTournoisGaugeContainer;
    this.viewLastTournoisGaugeSv = viewLastTournoisGaugeSv;
    this.viewLastTournoisInfo = viewLastTournoisInfo;
    this.viewLastTournoisSecondSeparator = viewLastTournoisSecondSeparator;
    this.viewLastTournoisTv = viewLastTournoisTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLastTournoisBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLastTournoisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the card itself rather than parent. That
    // matters because bind casts its argument to MaterialCardView.
    View root = inflater.inflate(R.layout.view_last_tournois, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLastTournoisBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first. The first null result breaks out with id identifying that
    // view, and every later lookup is skipped.
    missingId: {
      id = R.id.view_last_tournois_arrow_left;
      ImageView viewLastTournoisArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisArrowLeft == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_arrow_right;
      ImageView viewLastTournoisArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisArrowRight == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_bonus_tv;
      NexaBold viewLastTournoisBonusTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisBonusTv == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_first_separator;
      View viewLastTournoisFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisFirstSeparator == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_gauge_container;
      LinearLayout viewLastTournoisGaugeContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisGaugeContainer == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_gauge_sv;
      // HorizontalScrollView is matched by the declared type. A view with this ID but a different
      // class fails with a ClassCastException instead of the missing-ID error.
      HorizontalScrollView viewLastTournoisGaugeSv = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisGaugeSv == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_info;
      NexaBold viewLastTournoisInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisInfo == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_second_separator;
      View viewLastTournoisSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisSecondSeparator == null) {
        break missingId;
      }

      id = R.id.view_last_tournois_tv;
      NexaXBold viewLastTournoisTv = ViewBindings.findChildViewById(rootView, id);
      if (viewLastTournoisTv == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed. A root that is not a
      // MaterialCardView therefore throws a ClassCastException rather than the missing-ID error.
      return new ViewLastTournoisBinding((MaterialCardView) rootView, viewLastTournoisArrowLeft,
          viewLastTournoisArrowRight, viewLastTournoisBonusTv, viewLastTournoisFirstSeparator,
          viewLastTournoisGaugeContainer, viewLastTournoisGaugeSv, viewLastTournoisInfo,
          viewLastTournoisSecondSeparator, viewLastTournoisTv);
    }
    // Reached only through a break. The numeric id is turned into a readable name such as
    // com.seldalin.funbridge:id/view_last_tournois_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
