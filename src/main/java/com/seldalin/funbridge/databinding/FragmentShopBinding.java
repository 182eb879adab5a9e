/*
 * Gives typed access to the views of the shop fragment layout. Both inflate methods create the
 * root and pass it to bind, which looks up six children and builds the instance, throwing when any
 * of them is absent. One child is an included sub layout, which bind wraps in its own
 * ViewShopSubBinding, so its inner views are reached through that nested object. No field here is
 * nullable.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold shopFriendName;

  @NonNull
  public final HeaderView shopHeader;

  /**
   * Holds a binding rather than a view; the included layout's root and its children are reached
   * through this object.
   */
  @NonNull
  public final ViewShopSubBinding shopIncludeSub;

  @NonNull
  public final RecyclerView shopRecycler;

  @NonNull
  public final TabLayout shopTablayout;

  /**
   * A constraint Barrier draws nothing itself and only positions other views, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Barrier shopTopBarrier;

  private FragmentShopBinding(@NonNull ConstraintLayout rootView, @NonNull NexaBold shopFriendName,
      @NonNull HeaderView shopHeader, @NonNull ViewShopSubBinding shopIncludeSub,
      @NonNull RecyclerView shopRecycler, @NonNull TabLayout shopTablayout,
      @NonNull Barrier shopTopBarrier) {
    this.rootView = rootView;
    this.shopFriendName = shopFriendName;
    this.shopHeader = shopHeader;
    this.shopIncludeSub = shopIncludeSub;
    this.shopRecycler = shopRecycler;
    this.shopTablayout = shopTablayout;
    this.shopTopBarrier = shopTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, false makes the inflater return the root itself. Attaching happens
    // by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.shop_friend_name;
      NexaBold shopFriendName = ViewBindings.findChildViewById(rootView, id);
      if (shopFriendName == null) {
        break missingId;
      }

      id = R.id.shop_header;
      HeaderView shopHeader = ViewBindings.findChildViewById(rootView, id);
      if (shopHeader == null) {
        break missingId;
      }

      id = R.id.shop_include_sub;
      // Fetched as a plain View because only its presence is checked here; the typed access comes
      // from the nested bind call.
      View shopIncludeSub = ViewBindings.findChildViewById(rootView, id);
      if (shopIncludeSub == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Nothing here
      // catches, so anything it throws propagates out of this bind.
      ViewShopSubBinding binding_shopIncludeSub = ViewShopSubBinding.bind(shopIncludeSub);

      id = R.id.shop_recycler;
      RecyclerView shopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shopRecycler == null) {
        break missingId;
      }

      id = R.id.shop_tablayout;
      TabLayout shopTablayout = ViewBindings.findChildViewById(rootView, id);
      if (shopTablayout == null) {
        break missingId;
      }

      id = R.id.shop_top_barrier;
      Barrier shopTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (shopTopBarrier == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other class throws ClassCastException
      // after all lookups have passed.
      return new FragmentShopBinding((ConstraintLayout) rootView, shopFriendName, shopHeader,
          binding_shopIncludeSub, shopRecycler, shopTablayout, shopTopBarrier);
    }
    // id still holds the lookup that broke out of the block, so the message names the first
    // required view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
