/*
 * Holds typed references to the views of the funbridge_login_activity_layout resource so callers
 * can use them without looking up ids. Both inflate overloads load the resource and pass its root
 * to bind. bind searches the root for each required child id in a fixed order and builds the
 * holder only when all four are found. Otherwise it throws a NullPointerException that names the
 * resource of the first id it could not find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FunbridgeLoginActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final LinearLayoutButton menuBack;

  @NonNull
  public final ImageView menuBackIcon;

  @NonNull
  public final NexaBold menuBackText;

  private FunbridgeLoginActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContent, @NonNull LinearLayoutButton menuBack,
      @NonNull ImageView menuBackIcon, @NonNull NexaBold menuBackText) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.menuBack = menuBack;
    this.menuBackIcon = menuBackIcon;
    this.menuBackText = menuBackText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunbridgeLoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is detached and the caller must add
    // it to a hierarchy, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunbridgeLoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the inflater returns the layout's own root rather than
    // the parent. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.funbridge_login_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunbridgeLoginActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.menu_back;
      LinearLayoutButton menuBack = ViewBindings.findChildViewById(rootView, id);
      if (menuBack == null) {
        break missingId;
      }

      id = R.id.menu_back_icon;
      ImageView menuBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuBackIcon == null) {
        break missingId;
      }

      id = R.id.menu_back_text;
      NexaBold menuBackText = ViewBindings.findChildViewById(rootView, id);
      if (menuBackText == null) {
        break missingId;
      }

      // bind accepts any View, but this cast needs a ConstraintLayout root. Any other root type
      // fails here with a ClassCastException, after all four lookups have passed.
      return new FunbridgeLoginActivityLayoutBinding((ConstraintLayout) rootView, mainContent,
          menuBack, menuBackIcon, menuBackText);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
