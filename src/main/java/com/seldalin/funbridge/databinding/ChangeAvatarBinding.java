/*
 * Binds the change_avatar layout to typed fields. inflate builds the view tree from the layout
 * resource and passes it to bind, which resolves one ImageView and five NexaRegularButton children
 * by id and stores them with the root in final public fields. The root is kept as a plain View and
 * never cast, so bind accepts any root class. Callers reach the tree through getRoot and the
 * fields, and nothing is looked up again after binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class ChangeAvatarBinding implements ViewBinding {
  /**
   * Held as View, matching what bind receives, with no cast to a narrower type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView changeAvatarAvatar;

  @NonNull
  public final NexaRegularButton changeAvatarCancel;

  @NonNull
  public final NexaRegularButton changeAvatarErase;

  @NonNull
  public final NexaRegularButton changeAvatarFromcamera;

  @NonNull
  public final NexaRegularButton changeAvatarFromgallery;

  @NonNull
  public final NexaRegularButton changeAvatarSave;

  private ChangeAvatarBinding(@NonNull View rootView, @NonNull ImageView changeAvatarAvatar,
      @NonNull NexaRegularButton changeAvatarCancel, @NonNull NexaRegularButton changeAvatarErase,
      @NonNull NexaRegularButton changeAvatarFromcamera,
      @NonNull NexaRegularButton changeAvatarFromgallery,
      @NonNull NexaRegularButton changeAvatarSave) {
    this.rootView = rootView;
    this.changeAvatarAvatar = changeAvatarAvatar;
    this.changeAvatarCancel = changeAvatarCancel;
    this.changeAvatarErase = changeAvatarErase;
    this.changeAvatarFromcamera = changeAvatarFromcamera;
    this.changeAvatarFromgallery = changeAvatarFromgallery;
    this.changeAvatarSave = changeAvatarSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but does not attach to it. The optional
    // addView below attaches the root, and a null parent with attachToParent true would throw
    // there.
    View root = inflater.inflate(R.layout.change_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labelled block gives every lookup one shared failure path, and id always holds the
    // lookup that just failed. If change_avatar_cancel is missing, the message names that resource
    // and the later buttons are never searched.
    missingId: {
      id = R.id.change_avatar_avatar;
      ImageView changeAvatarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarAvatar == null) {
        break missingId;
      }

      id = R.id.change_avatar_cancel;
      NexaRegularButton changeAvatarCancel = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarCancel == null) {
        break missingId;
      }

      id = R.id.change_avatar_erase;
      NexaRegularButton changeAvatarErase = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarErase == null) {
        break missingId;
      }

      id = R.id.change_avatar_fromcamera;
      NexaRegularButton changeAvatarFromcamera = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarFromcamera == null) {
        break missingId;
      }

      id = R.id.change_avatar_fromgallery;
      NexaRegularButton changeAvatarFromgallery = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarFromgallery == null) {
        break missingId;
      }

      id = R.id.change_avatar_save;
      NexaRegularButton changeAvatarSave = ViewBindings.findChildViewById(rootView, id);
      if (changeAvatarSave == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the binding is non-null.
      return new ChangeAvatarBinding(rootView, changeAvatarAvatar, changeAvatarCancel,
          changeAvatarErase, changeAvatarFromcamera, changeAvatarFromgallery, changeAvatarSave);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
