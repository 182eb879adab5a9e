/*
 * Binds the credits promo line layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind, which casts the root and looks up the price and
 * title children by ID. The root also serves as the container field, so both hold one object. bind
 * either returns a binding with every field set or throws, so callers never see a null field.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class MyaccountCreditsLinepromoBinding implements ViewBinding {
  /**
   * The root view which this binding is bound to and the same view returned by {@link #getRoot()}.
   */
  @NonNull
  private final LinearLayoutButton rootView;

  /**
   * Holds the same object as rootView, because bind uses the root itself as the container.
   */
  @NonNull
  public final LinearLayoutButton myaccountCreditsLineContainer;

  @NonNull
  public final NexaRegular myaccountCreditsLinePrice;

  @NonNull
  public final NexaRegular myaccountCreditsLineTitle;

  private MyaccountCreditsLinepromoBinding(@NonNull LinearLayoutButton rootView,
      @NonNull LinearLayoutButton myaccountCreditsLineContainer,
      @NonNull NexaRegular myaccountCreditsLinePrice,
      @NonNull NexaRegular myaccountCreditsLineTitle) {
    this.rootView = rootView;
    this.myaccountCreditsLineContainer = myaccountCreditsLineContainer;
    this.myaccountCreditsLinePrice = myaccountCreditsLinePrice;
    this.myaccountCreditsLineTitle = myaccountCreditsLineTitle;
  }

  @Override
  @NonNull
  public LinearLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountCreditsLinepromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned tree is detached and has no parent layout params; the caller
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountCreditsLinepromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root, not the parent, which is the
    // view bind needs. The parent still supplies layout params. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.myaccount_credits_linepromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountCreditsLinepromoBinding bind(@NonNull View rootView) {
    // If the root is not a LinearLayoutButton, this throws ClassCastException before any ID
    // lookup.
    LinearLayoutButton myaccountCreditsLineContainer = (LinearLayoutButton) rootView;

    int id;
    // Each lookup stores its ID first, so a break leaves id at the first child not found. For
    // example, if the price is found but the title is absent, id ends at
    // myaccount_credits_line_title.
    missingId: {
      id = R.id.myaccount_credits_line_price;
      NexaRegular myaccountCreditsLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (myaccountCreditsLinePrice == null) {
        break missingId;
      }

      id = R.id.myaccount_credits_line_title;
      NexaRegular myaccountCreditsLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (myaccountCreditsLineTitle == null) {
        break missingId;
      }

      return new MyaccountCreditsLinepromoBinding((LinearLayoutButton) rootView,
          myaccountCreditsLineContainer, myaccountCreditsLinePrice, myaccountCreditsLineTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
