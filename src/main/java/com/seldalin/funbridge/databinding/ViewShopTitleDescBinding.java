/*
 * Wraps the view_shop_title_desc layout in a holder of its ConstraintLayout root, a NexaBold
 * description and a NexaXBold title. Either inflate overload builds the tree, may add it to a
 * parent, and passes it to bind. bind requires both children to be found under the root; if one is
 * missing, it throws a NullPointerException that names the missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewShopTitleDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold viewShopDesc;

  @NonNull
  public final NexaXBold viewShopTitle;

  private ViewShopTitleDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold viewShopDesc, @NonNull NexaXBold viewShopTitle) {
    this.rootView = rootView;
    this.viewShopDesc = viewShopDesc;
    this.viewShopTitle = viewShopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopTitleDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopTitleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent. With attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_shop_title_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopTitleDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The description is checked before the title, so when both are missing the message names
    // view_shop_desc.
    missingId: {
      id = R.id.view_shop_desc;
      NexaBold viewShopDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewShopDesc == null) {
        break missingId;
      }

      id = R.id.view_shop_title;
      NexaXBold viewShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewShopTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a ConstraintLayout.
      return new ViewShopTitleDescBinding((ConstraintLayout) rootView, viewShopDesc,
          viewShopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
