/*
 * Gives typed access to the nineteen child views of the premium-plus dialog layout, so callers
 * need no id lookups of their own. Both inflate overloads end in bind. bind finds each view by id
 * in a fixed order and only then calls the private constructor, so every binding it returns holds
 * all of its views. The fields are final and set once, which ties a binding to the one view tree
 * it was made from; a new tree needs a new inflate or bind. If a view is missing, bind stops with
 * a NullPointerException that names the first id it could not find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DialogFragmentPremiumPlusBinding implements ViewBinding {
  /**
   * Root of the view tree, kept private and exposed only through getRoot. It is the same object
   * given to bind, which casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView premiumPlusBadge;

  @NonNull
  public final Barrier premiumPlusBarrier;

  @NonNull
  public final NexaBoldButton premiumPlusButton;

  @NonNull
  public final ImageView premiumPlusClose;

  @NonNull
  public final ImageView premiumPlusCrownImage;

  @NonNull
  public final DotsIndicator premiumPlusDotsIndicator;

  @NonNull
  public final NexaXBold premiumPlusFunbridge;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. Setting
   * visibility on it can therefore change several of the other fields' views at once.
   */
  @NonNull
  public final Group premiumPlusGroup;

  @NonNull
  public final ImageView premiumPlusImage1;

  @NonNull
  public final ImageView premiumPlusImage2;

  @NonNull
  public final ImageView premiumPlusImage3;

  @NonNull
  public final NexaBold premiumPlusInfo1;

  @NonNull
  public final NexaBold premiumPlusInfo2;

  @NonNull
  public final NexaBold premiumPlusInfo3;

  @NonNull
  public final NexaBold premiumPlusNotNow;

  /**
   * The pager, premiumPlusTablayout and premiumPlusDotsIndicator are held as separate fields.
   * Nothing here links them, so any connection between them has to be made by the code that uses
   * this binding.
   */
  @NonNull
  public final ViewPager2 premiumPlusPager;

  @NonNull
  public final NexaXBold premiumPlusSubTitle;

  @NonNull
  public final TabLayout premiumPlusTablayout;

  @NonNull
  public final NexaBold premiumPlusTitle;

  private DialogFragmentPremiumPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView premiumPlusBadge, @NonNull Barrier premiumPlusBarrier,
      @NonNull NexaBoldButton premiumPlusButton, @NonNull ImageView premiumPlusClose,
      @NonNull ImageView premiumPlusCrownImage, @NonNull DotsIndicator premiumPlusDotsIndicator,
      @NonNull NexaXBold premiumPlusFunbridge, @NonNull Group premiumPlusGroup,
      @NonNull ImageView premiumPlusImage1, @NonNull ImageView premiumPlusImage2,
      @NonNull ImageView premiumPlusImage3, @NonNull NexaBold premiumPlusInfo1,
      @NonNull NexaBold premiumPlusInfo2, @NonNull NexaBold premiumPlusInfo3,
      @NonNull NexaBold premiumPlusNotNow, @NonNull ViewPager2 premiumPlusPager,
      @NonNull NexaXBold premiumPlusSubTitle, @NonNull TabLayout premiumPlusTablayout,
      @NonNull NexaBold premiumPlusTitle) {
    this.rootView = rootView;
    this.premiumPlusBadge = premiumPlusBadge;
    this.premiumPlusBarrier = premiumPlusBarrier;
    this.premiumPlusButton = premiumPlusButton;
    this.premiumPlusClose = premiumPlusClose;
    this.premiumPlusCrownImage = premiumPlusCrownImage;
    this.premiumPlusDotsIndicator = premiumPlusDotsIndicator;
    this.premiumPlusFunbridge = premiumPlusFunbridge;
    this.premiumPlusGroup = premiumPlusGroup;
    this.premiumPlusImage1 = premiumPlusImage1;
    this.premiumPlusImage2 = premiumPlusImage2;
    this.premiumPlusImage3 = premiumPlusImage3;
    this.premiumPlusInfo1 = premiumPlusInfo1;
    this.premiumPlusInfo2 = premiumPlusInfo2;
    this.premiumPlusInfo3 = premiumPlusInfo3;
    this.premiumPlusNotNow = premiumPlusNotNow;
    this.premiumPlusPager = premiumPlusPager;
    this.premiumPlusSubTitle = premiumPlusSubTitle;
    this.premiumPlusTablayout = premiumPlusTablayout;
    this.premiumPlusTitle = premiumPlusTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received; the views in the public fields all sit below
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach. The root therefore gets no
   * layout params from a container; use the other overload when a parent's params matter.
   */
  @NonNull
  public static DialogFragmentPremiumPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPremiumPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, inflate would return the
    // parent instead of the layout's root, and bind would then search the wrong view. Here parent
    // only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_fragment_premium_plus, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPremiumPlusBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The lookups run in this fixed order, so when several views are missing only the first in the
    // sequence is reported. For example, with both premium_plus_badge and premium_plus_title
    // absent, the message names premium_plus_badge.
    missingId: {
      id = R.id.premium_plus_badge;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent. Each null check below relies on that return.
      ImageView premiumPlusBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusBadge == null) {
        break missingId;
      }

      id = R.id.premium_plus_barrier;
      Barrier premiumPlusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusBarrier == null) {
        break missingId;
      }

      id = R.id.premium_plus_button;
      NexaBoldButton premiumPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusButton == null) {
        break missingId;
      }

      id = R.id.premium_plus_close;
      ImageView premiumPlusClose = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusClose == null) {
        break missingId;
      }

      id = R.id.premium_plus_crown_image;
      ImageView premiumPlusCrownImage = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusCrownImage == null) {
        break missingId;
      }

      id = R.id.premium_plus_dots_indicator;
      DotsIndicator premiumPlusDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusDotsIndicator == null) {
        break missingId;
      }

      id = R.id.premium_plus_funbridge;
      NexaXBold premiumPlusFunbridge = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusFunbridge == null) {
        break missingId;
      }

      id = R.id.premium_plus_group;
      Group premiumPlusGroup = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusGroup == null) {
        break missingId;
      }

      id = R.id.premium_plus_image_1;
      ImageView premiumPlusImage1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusImage1 == null) {
        break missingId;
      }

      id = R.id.premium_plus_image_2;
      ImageView premiumPlusImage2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusImage2 == null) {
        break missingId;
      }

      id = R.id.premium_plus_image_3;
      ImageView premiumPlusImage3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusImage3 == null) {
        break missingId;
      }

      id = R.id.premium_plus_info_1;
      NexaBold premiumPlusInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusInfo1 == null) {
        break missingId;
      }

      id = R.id.premium_plus_info_2;
      NexaBold premiumPlusInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusInfo2 == null) {
        break missingId;
      }

      id = R.id.premium_plus_info_3;
      NexaBold premiumPlusInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusInfo3 == null) {
        break missingId;
      }

      id = R.id.premium_plus_not_now;
      NexaBold premiumPlusNotNow = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusNotNow == null) {
        break missingId;
      }

      id = R.id.premium_plus_pager;
      ViewPager2 premiumPlusPager = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusPager == null) {
        break missingId;
      }

      id = R.id.premium_plus_sub_title;
      NexaXBold premiumPlusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusSubTitle == null) {
        break missingId;
      }

      id = R.id.premium_plus_tablayout;
      TabLayout premiumPlusTablayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusTablayout == null) {
        break missingId;
      }

      id = R.id.premium_plus_title;
      NexaBold premiumPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlusTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast still throws
      // ClassCastException if the root view is not a ConstraintLayout, even when every child was
      // found.
      return new DialogFragmentPremiumPlusBinding((ConstraintLayout) rootView, premiumPlusBadge,
          premiumPlusBarrier, premiumPlusButton, premiumPlusClose, premiumPlusCrownImage,
          premiumPlusDotsIndicator, premiumPlusFunbridge, premiumPlusGroup, premiumPlusImage1,
          premiumPlusImage2, premiumPlusImage3, premiumPlusInfo1, premiumPlusInfo2, premiumPlusInfo3,
          premiumPlusNotNow, premiumPlusPager, premiumPlusSubTitle, premiumPlusTablayout,
          premiumPlusTitle);
    }
    // Reached only through a break, so id holds the one lookup that failed. getResourceName turns
    // that int into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a required view fail at
    // bind time instead of at the first use of an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
