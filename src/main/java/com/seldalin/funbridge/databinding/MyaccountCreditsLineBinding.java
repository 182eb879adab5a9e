/*
 * Binds the myaccount_credits_line layout, whose root is a LinearLayoutButton, to a price and a
 * title text view. The inflate overloads inflate without attaching, optionally add the root to the
 * parent, and pass it to bind. bind takes the container from the root itself and then looks up the
 * two text views by id. A missing text view stops the process with a NullPointerException naming
 * its resource.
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

public final class MyaccountCreditsLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutButton rootView;

  /**
   * Not looked up by id: it is the root cast to LinearLayoutButton, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayoutButton myaccountCreditsLineContainer;

  @NonNull
  public final NexaRegular myaccountCreditsLinePrice;

  @NonNull
  public final NexaRegular myaccountCreditsLineTitle;

  private MyaccountCreditsLineBinding(@NonNull LinearLayoutButton rootView,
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
  public static MyaccountCreditsLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountCreditsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myaccount_credits_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is left unassigned at first, yet it can be read after the block. Every break is preceded by
   * an assignment to id, and the only normal exit is the return, so Java treats id as definitely
   * assigned at the throw.
   */
  @NonNull
  public static MyaccountCreditsLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong class fails with
      // ClassCastException before a missing price or title can be reported.
      LinearLayoutButton myaccountCreditsLineContainer = (LinearLayoutButton) rootView;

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

      return new MyaccountCreditsLineBinding((LinearLayoutButton) rootView,
          myaccountCreditsLineContainer, myaccountCreditsLinePrice, myaccountCreditsLineTitle);
    }
    // Only two ids can appear here: the price's, checked first, or the title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
