/*
 * Inflates the fragment_mini_bridge_detail layout and keeps typed references to its container, its
 * header, and the sub-header's layout, icon and label. Both inflate overloads pass the new view
 * tree to bind. bind looks up all five ids under the root in field order and stops at the first
 * one it cannot find. Every field here is required, so an instance that is built never holds a
 * null view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentMiniBridgeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in any instance, because bind throws before construction if any of the five ids is
   * absent.
   */
  @NonNull
  public final LinearLayout miniBridgeDetailContainer;

  @NonNull
  public final HeaderView miniBridgeDetailHeader;

  @NonNull
  public final ConstraintLayout miniBridgeDetailSubHeader;

  @NonNull
  public final ImageView miniBridgeDetailSubHeaderIcon;

  @NonNull
  public final NexaXBold miniBridgeDetailSubHeaderLabel;

  /**
   * Private, so the only way to get an instance is through bind, after all five lookups have
   * succeeded.
   */
  private FragmentMiniBridgeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout miniBridgeDetailContainer, @NonNull HeaderView miniBridgeDetailHeader,
      @NonNull ConstraintLayout miniBridgeDetailSubHeader,
      @NonNull ImageView miniBridgeDetailSubHeaderIcon,
      @NonNull NexaXBold miniBridgeDetailSubHeaderLabel) {
    this.rootView = rootView;
    this.miniBridgeDetailContainer = miniBridgeDetailContainer;
    this.miniBridgeDetailHeader = miniBridgeDetailHeader;
    this.miniBridgeDetailSubHeader = miniBridgeDetailSubHeader;
    this.miniBridgeDetailSubHeaderIcon = miniBridgeDetailSubHeaderIcon;
    this.miniBridgeDetailSubHeaderLabel = miniBridgeDetailSubHeaderLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiniBridgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiniBridgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent, if any, only sets the root's layout params; addView below attaches
    // the root only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mini_bridge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiniBridgeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break carries the last assigned id to the exception below; for example, if the header
    // lookup fails, id is R.id.mini_bridge_detail_header, and the container check has already
    // passed.
    missingId: {
      id = R.id.mini_bridge_detail_container;
      LinearLayout miniBridgeDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailContainer == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_header;
      HeaderView miniBridgeDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailHeader == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_sub_header;
      ConstraintLayout miniBridgeDetailSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailSubHeader == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_sub_header_icon;
      ImageView miniBridgeDetailSubHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailSubHeaderIcon == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_sub_header_label;
      NexaXBold miniBridgeDetailSubHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailSubHeaderLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root view
      // type makes this throw ClassCastException.
      return new FragmentMiniBridgeDetailBinding((ConstraintLayout) rootView,
          miniBridgeDetailContainer, miniBridgeDetailHeader, miniBridgeDetailSubHeader,
          miniBridgeDetailSubHeaderIcon, miniBridgeDetailSubHeaderLabel);
    }
    // getResourceName gives the package:id/name form, so a missing label is reported with
    // package:id/mini_bridge_detail_sub_header_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
