/*
 * Binds the main screen layout. inflate creates R.layout.main, and bind takes the root itself as
 * the container. bind then reads six views: two frame content areas, a back button with its icon
 * and text, and a dashboard button. mainContainer and getRoot therefore return the same
 * RelativeLayout. Lookups stop at the first absent id, which is reported by its resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken from the cast at the start of bind.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final FrameLayout mainContentglobal;

  @NonNull
  public final LinearLayoutButton menuBack;

  @NonNull
  public final ImageView menuBackIcon;

  @NonNull
  public final NexaRegular menuBackText;

  @NonNull
  public final ImageViewButton menuGotodashboard;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainContainer,
      @NonNull FrameLayout mainContent, @NonNull FrameLayout mainContentglobal,
      @NonNull LinearLayoutButton menuBack, @NonNull ImageView menuBackIcon,
      @NonNull NexaRegular menuBackText, @NonNull ImageViewButton menuGotodashboard) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.mainContent = mainContent;
    this.mainContentglobal = mainContentglobal;
    this.menuBack = menuBack;
    this.menuBackIcon = menuBackIcon;
    this.menuBackText = menuBackText;
    this.menuGotodashboard = menuGotodashboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless overload: the root is neither attached nor given parent-derived LayoutParams.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind requires to be a RelativeLayout.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a wrong root type fails with ClassCastException before any lookup
      // runs, so the missing-id path never reports it.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_contentglobal;
      FrameLayout mainContentglobal = ViewBindings.findChildViewById(rootView, id);
      if (mainContentglobal == null) {
        break missingId;
      }

      id = R.id.menu_back;
      // The view under menu_back must be a LinearLayoutButton, or this assignment throws
      // ClassCastException before the null check.
      LinearLayoutButton menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      // Lookups reach views nested at any depth under the root's children, so this icon and the
      // text are found wherever they sit in that tree.
      id = R.id.menu_back_icon;
      ImageView menuBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuBackIcon == null) {
        break missingId;
      }

      id = R.id.menu_back_text;
      NexaRegular menuBackText = ViewBindings.findChildViewById(rootView, id);
      if (menuBackText == null) {
        break missingId;
      }

      id = R.id.menu_gotodashboard;
      ImageViewButton menuGotodashboard = ViewBindings.findChildViewById(rootView, id);
      if (menuGotodashboard == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, mainContainer, mainContent,
          mainContentglobal, menuBack, menuBackIcon, menuBackText, menuGotodashboard);
    }
    // For example, when only main_contentglobal is absent, mainContent is found first and id stops
    // at R.id.main_contentglobal, whose full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
