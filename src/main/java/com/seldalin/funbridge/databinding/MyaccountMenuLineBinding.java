/*
 * Binds one row of the myaccount_menu_line layout, a ConstraintLayout holding an image and a
 * title. Its root is also exposed as the container field, so rootView and
 * myaccountMenuLineContainer are the same object. Rows are built by inflate or by bind on an
 * existing root. Bind checks the image and then the title, and throws a NullPointerException
 * naming the first missing ID.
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

public final class MyaccountMenuLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its layout name.
   */
  @NonNull
  public final ConstraintLayout myaccountMenuLineContainer;

  @NonNull
  public final ImageView myaccountMenuLineImage;

  @NonNull
  public final NexaBold myaccountMenuLineTitle;

  private MyaccountMenuLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myaccountMenuLineContainer, @NonNull ImageView myaccountMenuLineImage,
      @NonNull NexaBold myaccountMenuLineTitle) {
    this.rootView = rootView;
    this.myaccountMenuLineContainer = myaccountMenuLineContainer;
    this.myaccountMenuLineImage = myaccountMenuLineImage;
    this.myaccountMenuLineTitle = myaccountMenuLineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountMenuLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountMenuLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attaching is done by hand below.
    View root = inflater.inflate(R.layout.myaccount_menu_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountMenuLineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The container is the root itself, so it is taken by a cast rather than by a child lookup,
      // which searches only below the root. A root of another type throws ClassCastException here,
      // before any ID is checked.
      ConstraintLayout myaccountMenuLineContainer = (ConstraintLayout) rootView;

      id = R.id.myaccount_menu_line_image;
      ImageView myaccountMenuLineImage = ViewBindings.findChildViewById(rootView, id);
      if (myaccountMenuLineImage == null) {
        break missingId;
      }

      id = R.id.myaccount_menu_line_title;
      NexaBold myaccountMenuLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (myaccountMenuLineTitle == null) {
        break missingId;
      }

      return new MyaccountMenuLineBinding((ConstraintLayout) rootView, myaccountMenuLineContainer,
          myaccountMenuLineImage, myaccountMenuLineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
