/*
 * Binds the views of the holder_new_group_conversation_person layout to typed final fields. Both
 * inflate methods inflate the layout and hand its root to bind, and bind can also be called
 * directly on an inflated root. bind looks up seven child views by id in a fixed order. It builds
 * the binding only when every one exists, and otherwise throws naming the first id it could not
 * find. The references are set once in the private constructor and never change.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class HolderNewGroupConversationPersonBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view with the matching holder_new_group_conv_person id and is
   * never null on a constructed instance.
   */
  @NonNull
  public final NexaRegular holderNewGroupConvPersonAdmin;

  @NonNull
  public final AvatarView holderNewGroupConvPersonAvatar;

  @NonNull
  public final CheckBox holderNewGroupConvPersonCheckbox;

  /**
   * Typed LinearLayout, so the child view with this id must be a LinearLayout for callers to use
   * it under this type.
   */
  @NonNull
  public final LinearLayout holderNewGroupConvPersonLayout;

  @NonNull
  public final NexaRegular holderNewGroupConvPersonName;

  @NonNull
  public final ImageView holderNewGroupConvPersonRemove;

  /**
   * The transparency field is typed as plain View, so anything past View methods needs a cast.
   */
  @NonNull
  public final View holderNewGroupConvPersonTransparency;

  /**
   * Only bind calls this, after checking each of the seven views for null.
   */
  private HolderNewGroupConversationPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaRegular holderNewGroupConvPersonAdmin,
      @NonNull AvatarView holderNewGroupConvPersonAvatar,
      @NonNull CheckBox holderNewGroupConvPersonCheckbox,
      @NonNull LinearLayout holderNewGroupConvPersonLayout,
      @NonNull NexaRegular holderNewGroupConvPersonName,
      @NonNull ImageView holderNewGroupConvPersonRemove,
      @NonNull View holderNewGroupConvPersonTransparency) {
    this.rootView = rootView;
    this.holderNewGroupConvPersonAdmin = holderNewGroupConvPersonAdmin;
    this.holderNewGroupConvPersonAvatar = holderNewGroupConvPersonAvatar;
    this.holderNewGroupConvPersonCheckbox = holderNewGroupConvPersonCheckbox;
    this.holderNewGroupConvPersonLayout = holderNewGroupConvPersonLayout;
    this.holderNewGroupConvPersonName = holderNewGroupConvPersonName;
    this.holderNewGroupConvPersonRemove = holderNewGroupConvPersonRemove;
    this.holderNewGroupConvPersonTransparency = holderNewGroupConvPersonTransparency;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no parent layout
   * params.
   */
  @NonNull
  public static HolderNewGroupConversationPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderNewGroupConversationPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's root. The parent is passed
    // only so that layout params can be built for it.
    View root = inflater.inflate(R.layout.holder_new_group_conversation_person, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout that holds all seven ids; otherwise a
   * NullPointerException or ClassCastException is thrown.
   */
  @NonNull
  public static HolderNewGroupConversationPersonBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out past the return. For example, if
    // holder_new_group_conv_person_checkbox is missing, admin and avatar were found, id holds the
    // checkbox id at the break, and the remaining four lookups never run.
    missingId: {
      id = R.id.holder_new_group_conv_person_admin;
      NexaRegular holderNewGroupConvPersonAdmin = ViewBindings.findChildViewById(rootView, id);
      if (holderNewGroupConvPersonAdmin == null) {
        break missingId;
      }

      id = R.id.holder_new_group_conv_person_avatar;
      AvatarView holderNewGroupConvPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderNewGroupConvPersonAvatar == null) {
        break missingId;
      }

      id = R.id.holder_new_group_conv_person_checkbox;
      CheckBox holderNewGroupConvPersonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (holderNewGroupConvPersonCheckbox == null) {
        break missingId;
      }

      id = R.id.holder_new_group_conv_person_layout;
      LinearLayout holderNewGroupConvPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderNewGroupConvPersonLayout == null) {
        break missingId;
      }

      id = R.id.holder_new_group_conv_person_name;
      NexaRegular holderNewGroupConvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (holderNewGroupConvPersonName == null) {
        break missingId;
      }

      id = R.id.holder_new_group_conv_person_remove;
      ImageView holderNewGroupConvPersonRemove = ViewBindings.findChildViewById(rootView, id);
      if (holderNewGroupConvPersonRemove == null) {
        break missingId;
      }

      id = R.id.holder_new_group_conv_person_transparency;
      View holderNewGroupConvPersonTransparency = ViewBindings.findChildViewById(rootView, id);
      if (holderNewGroupConvPersonTransparency == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, and this is the only place the root is
      // cast.
      return new HolderNewGroupConversationPersonBinding((RelativeLayout) rootView,
          holderNewGroupConvPersonAdmin, holderNewGroupConvPersonAvatar,
          holderNewGroupConvPersonCheckbox, holderNewGroupConvPersonLayout,
          holderNewGroupConvPersonName, holderNewGroupConvPersonRemove,
          holderNewGroupConvPersonTransparency);
    }
    // Maps the numeric id to its package:type/entry name so the exception can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
