/*
 * Binds the products group card layout to typed fields for its title, its button row and two
 * buttons. inflate builds the tree from the layout resource and hands the root to bind. bind finds
 * each child by ID in a fixed order and either builds the binding with all four set or throws
 * naming the first one missing. Callers can therefore use every public field without null checks.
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

public final class MyaccountCreditsProductsGroupItemBinding implements ViewBinding {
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

  private MyaccountCreditsProductsGroupItemBinding(@NonNull CardView rootView,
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
  public static MyaccountCreditsProductsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree with no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountCreditsProductsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root correct layout params while
    // keeping it as the returned view. Adding it with addView afterwards needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.myaccount_credits_products_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountCreditsProductsGroupItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so when the block is left early it still names the child that
    // failed.
    int id;
    missingId: {
      // Lookups run in the order about, restore, buttons layout, title. If both restore and title
      // are absent, only restore is reported, because the first null breaks out.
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

      // The root is cast to CardView only here, after all lookups succeed. A root of another type
      // passes the ID checks and then throws ClassCastException.
      return new MyaccountCreditsProductsGroupItemBinding((CardView) rootView, btnAbout, btnRestore,
          productsGroupButtonsLayout, productsGroupTitle);
    }
    // The exception message carries the resource name of the first absent child, not its numeric
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
