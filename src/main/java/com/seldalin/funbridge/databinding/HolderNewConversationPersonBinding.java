/*
 * Binds the views of the holder_new_conversation_person layout to typed final fields. Either
 * inflate method inflates the layout and passes its root to bind, or a caller can call bind on a
 * root it already has. bind looks up six child views by id in order and constructs the binding
 * only when all are present. The first id found missing is named in a thrown NullPointerException.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class HolderNewConversationPersonBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field comes from the view with the matching holder_new_conv_person id and is
   * non-null on any instance.
   */
  @NonNull
  public final NexaRegular holderNewConvPersonAdmin;

  @NonNull
  public final ImageView holderNewConvPersonAdminCross;

  @NonNull
  public final RelativeLayout holderNewConvPersonAdminLayout;

  @NonNull
  public final ImageView holderNewConvPersonArrow;

  @NonNull
  public final AvatarView holderNewConvPersonAvatar;

  @NonNull
  public final NexaRegular holderNewConvPersonName;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private HolderNewConversationPersonBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular holderNewConvPersonAdmin,
      @NonNull ImageView holderNewConvPersonAdminCross,
      @NonNull RelativeLayout holderNewConvPersonAdminLayout,
      @NonNull ImageView holderNewConvPersonArrow, @NonNull AvatarView holderNewConvPersonAvatar,
      @NonNull NexaRegular holderNewConvPersonName) {
    this.rootView = rootView;
    this.holderNewConvPersonAdmin = holderNewConvPersonAdmin;
    this.holderNewConvPersonAdminCross = holderNewConvPersonAdminCross;
    this.holderNewConvPersonAdminLayout = holderNewConvPersonAdminLayout;
    this.holderNewConvPersonArrow = holderNewConvPersonArrow;
    this.holderNewConvPersonAvatar = holderNewConvPersonAvatar;
    this.holderNewConvPersonName = holderNewConvPersonName;
  }

  /**
   * Returns the narrower LinearLayout type instead of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static HolderNewConversationPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderNewConversationPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the returned view is the layout's
    // root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.holder_new_conversation_person, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing all six ids; a missing id gives a
   * NullPointerException and a wrong root class a ClassCastException.
   */
  @NonNull
  public static HolderNewConversationPersonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break here skips the return. For example, if holder_new_conv_person_arrow is missing, the
    // admin, cross and admin layout lookups have passed, id holds the arrow id, and avatar and
    // name are not looked up.
    missingId: {
      id = R.id.holder_new_conv_person_admin;
      NexaRegular holderNewConvPersonAdmin = ViewBindings.findChildViewById(rootView, id);
      if (holderNewConvPersonAdmin == null) {
        break missingId;
      }

      id = R.id.holder_new_conv_person_admin_cross;
      ImageView holderNewConvPersonAdminCross = ViewBindings.findChildViewById(rootView, id);
      if (holderNewConvPersonAdminCross == null) {
        break missingId;
      }

      id = R.id.holder_new_conv_person_admin_layout;
      RelativeLayout holderNewConvPersonAdminLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderNewConvPersonAdminLayout == null) {
        break missingId;
      }

      id = R.id.holder_new_conv_person_arrow;
      ImageView holderNewConvPersonArrow = ViewBindings.findChildViewById(rootView, id);
      if (holderNewConvPersonArrow == null) {
        break missingId;
      }

      id = R.id.holder_new_conv_person_avatar;
      AvatarView holderNewConvPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderNewConvPersonAvatar == null) {
        break missingId;
      }

      id = R.id.holder_new_conv_person_name;
      NexaRegular holderNewConvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (holderNewConvPersonName == null) {
        break missingId;
      }

      // The cast happens only after all six views are found.
      return new HolderNewConversationPersonBinding((LinearLayout) rootView,
          holderNewConvPersonAdmin, holderNewConvPersonAdminCross, holderNewConvPersonAdminLayout,
          holderNewConvPersonArrow, holderNewConvPersonAvatar, holderNewConvPersonName);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
