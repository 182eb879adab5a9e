/*
 * Binds the multi invitation info layout, a LinearLayout root with one required NexaRegular child,
 * so callers reach the child through viewMultiInfo and the root through getRoot.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ViewMultiInvitationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular viewMultiInfo;

  private ViewMultiInvitationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular viewMultiInfo) {
    this.rootView = rootView;
    this.viewMultiInfo = viewMultiInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiInvitationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiInvitationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and the manual addView keeps root as the layout root.
    // A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.view_multi_invitation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiInvitationInfoBinding bind(@NonNull View rootView) {
    // With a single lookup, the id is used directly, and no labeled block is needed to track which
    // id failed.
    NexaRegular viewMultiInfo = ViewBindings.findChildViewById(rootView, R.id.view_multi_info);
    if (viewMultiInfo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view_multi_info);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after the lookup. A root of another type that does have the child throws
    // ClassCastException, not the missing-view error.
    return new ViewMultiInvitationInfoBinding((LinearLayout) rootView, viewMultiInfo);
  }
}
