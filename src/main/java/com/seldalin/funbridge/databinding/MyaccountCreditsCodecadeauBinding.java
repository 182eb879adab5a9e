/*
 * Binds the myaccount_credits_codecadeau layout, a LinearLayout root holding one EditText found by
 * id. Inflating goes through the inflate overloads into bind, which throws a NullPointerException
 * naming the id when the EditText is absent.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class MyaccountCreditsCodecadeauBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText myaccountCreditsCodecadeauCodecadeau;

  private MyaccountCreditsCodecadeauBinding(@NonNull LinearLayout rootView,
      @NonNull EditText myaccountCreditsCodecadeauCodecadeau) {
    this.rootView = rootView;
    this.myaccountCreditsCodecadeauCodecadeau = myaccountCreditsCodecadeauCodecadeau;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountCreditsCodecadeauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static MyaccountCreditsCodecadeauBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myaccount_credits_codecadeau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one lookup, the break path always reports myaccount_credits_codecadeau_codecadeau. The
   * root is cast to LinearLayout only after the field is found.
   */
  @NonNull
  public static MyaccountCreditsCodecadeauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myaccount_credits_codecadeau_codecadeau;
      // A view with this id that is not an EditText throws ClassCastException here rather than
      // being reported as missing.
      EditText myaccountCreditsCodecadeauCodecadeau = ViewBindings.findChildViewById(rootView, id);
      if (myaccountCreditsCodecadeauCodecadeau == null) {
        break missingId;
      }

      return new MyaccountCreditsCodecadeauBinding((LinearLayout) rootView,
          myaccountCreditsCodecadeauCodecadeau);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
