/*
 * Binds the change_account_line layout to typed fields. inflate builds the view tree and hands it
 * to bind, which finds the avatar, pseudo and trash_btn children by id and wraps them with the
 * root in one holder of final fields. The root is itself a ConstraintLayoutButton and also serves
 * as clickZone, so both fields refer to the same object. A missing child stops binding with an
 * exception that names its resource.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ChangeAccountLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayoutButton rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayoutButton clickZone;

  @NonNull
  public final NexaXBold pseudo;

  @NonNull
  public final AppCompatImageView trashBtn;

  private ChangeAccountLineBinding(@NonNull ConstraintLayoutButton rootView,
      @NonNull AvatarView avatar, @NonNull ConstraintLayoutButton clickZone,
      @NonNull NexaXBold pseudo, @NonNull AppCompatImageView trashBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clickZone = clickZone;
    this.pseudo = pseudo;
    this.trashBtn = trashBtn;
  }

  @Override
  @NonNull
  public ConstraintLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeAccountLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeAccountLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it, and
    // attachToRoot stays false. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.change_account_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeAccountLineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding that view, so the checks run in order.
    // If both pseudo and trash_btn are absent, only pseudo is named.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      ConstraintLayoutButton clickZone = (ConstraintLayoutButton) rootView;

      id = R.id.pseudo;
      NexaXBold pseudo = ViewBindings.findChildViewById(rootView, id);
      if (pseudo == null) {
        break missingId;
      }

      id = R.id.trash_btn;
      AppCompatImageView trashBtn = ViewBindings.findChildViewById(rootView, id);
      if (trashBtn == null) {
        break missingId;
      }

      return new ChangeAccountLineBinding((ConstraintLayoutButton) rootView, avatar, clickZone,
          pseudo, trashBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
