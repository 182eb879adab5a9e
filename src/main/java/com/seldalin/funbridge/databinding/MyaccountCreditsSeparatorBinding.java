/*
 * Binds the credits separator row layout, a LinearLayout root holding one title text view, to
 * typed fields. inflate creates the tree from the layout resource and bind resolves the title by
 * ID. bind either returns a binding with the title set or throws naming the missing ID. The root
 * is exposed both through getRoot() and as the container field.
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

public final class MyaccountCreditsSeparatorBinding implements ViewBinding {
  /**
   * The root view which this binding is bound to and the same view returned by {@link #getRoot()}.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myaccountCreditsLineContainer;

  @NonNull
  public final NexaRegular myaccountCreditsLineTitle;

  private MyaccountCreditsSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myaccountCreditsLineContainer,
      @NonNull NexaRegular myaccountCreditsLineTitle) {
    this.rootView = rootView;
    this.myaccountCreditsLineContainer = myaccountCreditsLineContainer;
    this.myaccountCreditsLineTitle = myaccountCreditsLineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountCreditsSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyaccountCreditsSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.myaccount_credits_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyaccountCreditsSeparatorBinding bind(@NonNull View rootView) {
    // This cast runs first, so a root that is not a LinearLayout throws ClassCastException before
    // the title lookup.
    LinearLayout myaccountCreditsLineContainer = (LinearLayout) rootView;

    int id;
    // The title is the only required child. If it is absent, the block is left and id still holds
    // its ID for the message below.
    missingId: {
      id = R.id.myaccount_credits_line_title;
      NexaRegular myaccountCreditsLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (myaccountCreditsLineTitle == null) {
        break missingId;
      }

      return new MyaccountCreditsSeparatorBinding((LinearLayout) rootView,
          myaccountCreditsLineContainer, myaccountCreditsLineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
