/*
 * Binds the myaccount_change_account layout to its avatar, a text view, two ConstraintLayoutButton
 * instances, two image views and a RecyclerView under a LinearLayout root. Inflating goes through
 * one of the inflate overloads, which both hand the root to bind. bind checks seven ids in a fixed
 * order. It creates the binding only when all are found, and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class MyaccountChangeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView changeAccountAvatar;

  @NonNull
  public final NexaXBold changeAccountPseudo;

  /**
   * createNewAccountBtn and useAnotherAccountBtn share a class and are told apart only by id, so
   * swapping the ids in the layout would swap the fields silently.
   */
  @NonNull
  public final ConstraintLayoutButton createNewAccountBtn;

  /**
   * imageView8 and imageView9 are plain ImageViews resolved by these ids; the binding sets no
   * content on them.
   */
  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Only located here; no adapter or layout manager is attached by the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayoutButton useAnotherAccountBtn;

  private MyaccountChangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView changeAccountAvatar, @NonNull NexaXBold changeAccountPseudo,
      @NonNull ConstraintLayoutButton createNewAccountBtn, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayoutButton useAnotherAccountBtn) {
    this.rootView = rootView;
    this.changeAccountAvatar = changeAccountAvatar;
    this.changeAccountPseudo = changeAccountPseudo;
    this.createNewAccountBtn = createNewAccountBtn;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.recyclerView = recyclerView;
    this.useAnotherAccountBtn = useAnotherAccountBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes get no parameters until the caller adds the
   * root to a container.
   */
  @NonNull
  public static MyaccountChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation. It receives the root
   * only when attachToParent is true, and in that case it must not be null.
   */
  @NonNull
  public static MyaccountChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myaccount_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup, so a break leaves it naming the missing child. For example,
   * if the avatar is present but change_account_pseudo is absent, the message names
   * change_account_pseudo even if later views are also absent.
   */
  @NonNull
  public static MyaccountChangeAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_account_avatar;
      // Assigning to a concrete type means a view of another class under this id throws
      // ClassCastException here instead of counting as missing.
      AvatarView changeAccountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountAvatar == null) {
        break missingId;
      }

      id = R.id.change_account_pseudo;
      NexaXBold changeAccountPseudo = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountPseudo == null) {
        break missingId;
      }

      id = R.id.create_new_account_btn;
      ConstraintLayoutButton createNewAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (createNewAccountBtn == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.use_another_account_btn;
      ConstraintLayoutButton useAnotherAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherAccountBtn == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all seven children are found.
      return new MyaccountChangeAccountBinding((LinearLayout) rootView, changeAccountAvatar,
          changeAccountPseudo, createNewAccountBtn, imageView8, imageView9, recyclerView,
          useAnotherAccountBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
