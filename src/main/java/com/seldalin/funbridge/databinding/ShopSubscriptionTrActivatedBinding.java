/*
 * Binds the shop_subscription_tr_activated layout, a LinearLayout with a manage button and two
 * texts for renewal and store type. inflate produces the tree and hands its root to bind, which
 * resolves btn_manage, txt_renewal_in and txt_store_type in that order. It throws at the first one
 * missing, so a binding is returned only with all three present.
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
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class ShopSubscriptionTrActivatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton btnManage;

  @NonNull
  public final NexaRegular txtRenewalIn;

  @NonNull
  public final NexaRegular txtStoreType;

  private ShopSubscriptionTrActivatedBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton btnManage, @NonNull NexaRegular txtRenewalIn,
      @NonNull NexaRegular txtStoreType) {
    this.rootView = rootView;
    this.btnManage = btnManage;
    this.txtRenewalIn = txtRenewalIn;
    this.txtStoreType = txtStoreType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSubscriptionTrActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSubscriptionTrActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here. Attaching is left to addView, so the inflated
    // LinearLayout is what bind receives, and that call needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shop_subscription_tr_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSubscriptionTrActivatedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id being searched, so a break reports it. With txt_store_type absent,
    // the manage button and renewal text are found first and the message names txt_store_type.
    missingId: {
      id = R.id.btn_manage;
      NexaRegularButton btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.txt_renewal_in;
      NexaRegular txtRenewalIn = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewalIn == null) {
        break missingId;
      }

      id = R.id.txt_store_type;
      NexaRegular txtStoreType = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreType == null) {
        break missingId;
      }

      return new ShopSubscriptionTrActivatedBinding((LinearLayout) rootView, btnManage, txtRenewalIn,
          txtStoreType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
