/*
 * Wraps an inflated screen whose root is a RelativeLayout, exposing a NexaXButton, an
 * AppCompatImageView, a LinearLayoutButton and a RecyclerView found under it, plus the root itself
 * under the name funbridge. Both inflate overloads end in bind. bind looks up each child once and
 * throws when one is absent.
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

public final class FirstLaunchChooseConventionsBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NexaXButton confirmBtn;

  /**
   * Same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout funbridge;

  @NonNull
  public final AppCompatImageView funbridgeLogo;

  @NonNull
  public final LinearLayoutButton nestedBackBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private FirstLaunchChooseConventionsBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaXButton confirmBtn, @NonNull RelativeLayout funbridge,
      @NonNull AppCompatImageView funbridgeLogo, @NonNull LinearLayoutButton nestedBackBtn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.funbridge = funbridge;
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
  public static FirstLaunchChooseConventionsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLaunchChooseConventionsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_launch_choose_conventions_base, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLaunchChooseConventionsBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared throw below, with id still naming the view that was
    // missing.
    missingId: {
      id = R.id.confirm_btn;
      NexaXButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException after confirm_btn is found but before the later ids are checked.
      RelativeLayout funbridge = (RelativeLayout) rootView;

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

      return new FirstLaunchChooseConventionsBaseBinding((RelativeLayout) rootView, confirmBtn,
          funbridge, funbridgeLogo, nestedBackBtn, recyclerView);
    }
    // Turns the integer id into its resource name for the message. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
