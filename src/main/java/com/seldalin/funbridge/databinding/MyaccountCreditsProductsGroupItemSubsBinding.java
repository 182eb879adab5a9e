/*
 * Binds the subscription variant of the products group card to typed fields: a title, a button
 * row, and about and restore buttons. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind resolves the children one by one. It returns a fully populated
 * binding or throws at the first child it cannot find. The public fields are final and never null
 * once construction succeeds.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class MyaccountCreditsProductsGroupItemSubsBinding implements ViewBinding {
  /**
   * The root view which this binding is bound to and the same view returned by {@link #getRoot()}.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NexaRegularButton btnAbout;

  @NonNull
  public final NexaRegularButton btnRestore;

  @NonNull
  public final LinearLayout productsGroupButtonsLayout;

  @NonNull
  public final NexaXBold productsGroupTitle;

  private MyaccountCreditsProductsGroupItemSubsBinding(@NonNull CardView rootView,
      @NonNull NexaRegularButton btnAbout, @NonNull NexaRegularButton btnRestore,
      @NonNull LinearLayout productsGroupButtonsLayout, @NonNull NexaXBold productsGroupTitle) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnRestore = btnRestore;
    this.productsGroupButtonsLayout = productsGroupButtonsLayout;
    this.productsGroupTitle = productsGroupTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountCreditsProductsGroupItemSubsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from any container and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountCreditsProductsGroupItemSubsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate hands back this layout's root, not the parent.
    // Attaching is done separately below, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.myaccount_credits_products_group_item_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountCreditsProductsGroupItemSubsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it identifies exactly which child was not found.
    int id;
    missingId: {
      // Lookups run in the order btn_about, btn_restore, products_group_buttons_layout,
      // products_group_title. Only the earliest absent one reaches the exception, even if several
      // are missing.
      id = R.id.btn_about;
      NexaRegularButton btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      NexaRegularButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.products_group_buttons_layout;
      LinearLayout productsGroupButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsGroupButtonsLayout == null) {
        break missingId;
      }

      id = R.id.products_group_title;
      NexaXBold productsGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (productsGroupTitle == null) {
        break missingId;
      }

      // The CardView cast happens only once all four children were found. A root of another type
      // fails here with ClassCastException rather than with the missing-view message.
      return new MyaccountCreditsProductsGroupItemSubsBinding((CardView) rootView, btnAbout,
          btnRestore, productsGroupButtonsLayout, productsGroupTitle);
    }
    // Resolves the int ID to its full resource name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
