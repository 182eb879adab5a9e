/*
 * Inflates a layout holding an AppCompatImageView and a NexaRegular view directly into a given
 * container, then binds that container as its root. bind looks up add_edit_btn_icon before
 * add_edit_btn_text and throws with the missing id's resource name if either is absent, so both
 * fields are non-null on any returned binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class FbAddEditBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView addEditBtnIcon;

  @NonNull
  public final NexaRegular addEditBtnText;

  private FbAddEditBtnBinding(@NonNull View rootView, @NonNull AppCompatImageView addEditBtnIcon,
      @NonNull NexaRegular addEditBtnText) {
    this.rootView = rootView;
    this.addEditBtnIcon = addEditBtnIcon;
    this.addEditBtnText = addEditBtnText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FbAddEditBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, so bind searches all of parent's children, including any
    // that were there before this call, not only the new ones.
    inflater.inflate(R.layout.fb_add_edit_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static FbAddEditBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.add_edit_btn_icon;
      AppCompatImageView addEditBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (addEditBtnIcon == null) {
        break missingId;
      }

      id = R.id.add_edit_btn_text;
      NexaRegular addEditBtnText = ViewBindings.findChildViewById(rootView, id);
      if (addEditBtnText == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view type containing both children is accepted.
      return new FbAddEditBtnBinding(rootView, addEditBtnIcon, addEditBtnText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the icon present but add_edit_btn_text absent, id holds R.id.add_edit_btn_text when the
    // block is left, and that name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
