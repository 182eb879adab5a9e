/*
 * Wraps an inflated RelativeLayout screen with a confirm button, logo, back button and
 * RecyclerView, plus one included item bound through FirstLaunchConventionItemBinding. bind
 * resolves the children in declaration order. For the included item, it finds the item's root view
 * first and then delegates to that class's bind, so this binding holds a nested binding rather
 * than a bare view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FirstLaunchChooseConventionsLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NexaXButton confirmBtn;

  /**
   * A nested binding, not a view. Its getRoot returns the view found for this slot in bind.
   */
  @NonNull
  public final FirstLaunchConventionItemBinding defineByMyselfBtn;

  @NonNull
  public final AppCompatImageView funbridgeLogo;

  @NonNull
  public final LinearLayoutButton nestedBackBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private FirstLaunchChooseConventionsLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaXButton confirmBtn, @NonNull FirstLaunchConventionItemBinding defineByMyselfBtn,
      @NonNull AppCompatImageView funbridgeLogo, @NonNull LinearLayoutButton nestedBackBtn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.defineByMyselfBtn = defineByMyselfBtn;
    this.funbridgeLogo = funbridgeLogo;
    this.nestedBackBtn = nestedBackBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLaunchChooseConventionsLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLaunchChooseConventionsLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_launch_choose_conventions_level, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLaunchChooseConventionsLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_btn;
      NexaXButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.define_by_myselfBtn == 0 ? R.id.define_by_myself_btn : R.id.define_by_myself_btn;
      // Found as a plain View, because its typed children come from the nested binding below.
      View defineByMyselfBtn = ViewBindings.findChildViewById(rootView, id);
      if (defineByMyselfBtn == null) {
        break missingId;
      }
      // The nested bind runs its own checks and cast. If the item lacks check, click_zone or
      // main_text, or its root is not a LinearLayout, the exception is thrown there and names the
      // inner view, not the view this method reports.
      FirstLaunchConventionItemBinding binding_defineByMyselfBtn = FirstLaunchConventionItemBinding.bind(defineByMyselfBtn);

      id = R.id.funbridge_logo;
      AppCompatImageView funbridgeLogo = ViewBindings.findChildViewById(rootView, id);
      if (funbridgeLogo == null) {
        break missingId;
      }

      id = R.id.nested_back_btn;
      LinearLayoutButton nestedBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (nestedBackBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes only after every lookup succeeds. A non-RelativeLayout root then
      // throws ClassCastException.
      return new FirstLaunchChooseConventionsLevelBinding((RelativeLayout) rootView, confirmBtn,
          binding_defineByMyselfBtn, funbridgeLogo, nestedBackBtn, recyclerView);
    }
    // Reached only via a break, so the message names the first id, in lookup order, that found no
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
