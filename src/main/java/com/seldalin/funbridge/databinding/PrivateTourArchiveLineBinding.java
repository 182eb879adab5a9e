/*
 * Gives typed access to the nine child views of one row layout whose root is a LinearLayout, among
 * them a LinearLayoutButton and a badge container with its text. Both inflate overloads funnel
 * into bind. bind looks up each id below the given root and builds the binding only when all are
 * present; otherwise it throws with the first missing id's resource name. No listeners or text are
 * set here.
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

public final class PrivateTourArchiveLineBinding implements ViewBinding {
  /**
   * Not public; callers get the root through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final NexaRegular badgeText;

  @NonNull
  public final ImageView favoriteStar;

  /**
   * Typed as LinearLayoutButton, so a view with id line of another class makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayoutButton line;

  @NonNull
  public final NexaXBold name;

  @NonNull
  public final NexaRegular privateTourArchiveDate;

  @NonNull
  public final NexaRegular rank;

  @NonNull
  public final NexaRegular result;

  @NonNull
  public final ImageView rightArrow;

  private PrivateTourArchiveLineBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout badge, @NonNull NexaRegular badgeText,
      @NonNull ImageView favoriteStar, @NonNull LinearLayoutButton line, @NonNull NexaXBold name,
      @NonNull NexaRegular privateTourArchiveDate, @NonNull NexaRegular rank,
      @NonNull NexaRegular result, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeText = badgeText;
    this.favoriteStar = favoriteStar;
    this.line = line;
    this.name = name;
    this.privateTourArchiveDate = privateTourArchiveDate;
    this.rank = rank;
    this.result = result;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourArchiveLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourArchiveLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the row rather than the parent.
    View root = inflater.inflate(R.layout.private_tour_archive_line, parent, false);
    // parent is used only when attaching, so a null parent is accepted as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view, including one inflated elsewhere, provided it is a LinearLayout and
   * its subtree has all nine ids.
   */
  @NonNull
  public static PrivateTourArchiveLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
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
      ImageView favoriteStar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.private_tour_archive_date;
      NexaRegular privateTourArchiveDate = ViewBindings.findChildViewById(rootView, id);
      if (privateTourArchiveDate == null) {
        break missingId;
      }

      id = R.id.rank;
      NexaRegular rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.result;
      NexaRegular result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // All nine views were found; rootView is cast only now, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new PrivateTourArchiveLineBinding((LinearLayout) rootView, badge, badgeText,
          favoriteStar, line, name, privateTourArchiveDate, rank, result, rightArrow);
    }
    // For example, a tree lacking favorite_star but having badge and badge_text breaks at the
    // third lookup, and the message names favorite_star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
