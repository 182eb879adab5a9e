/*
 * Wraps an inflated LinearLayout form with one EditText between two NexaRegularButton children.
 * bind looks up cancel, mail and receivepassword in that order. It builds the binding only when
 * all three exist, and otherwise throws naming the first missing id. Both inflate overloads end in
 * bind.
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
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class ForgotpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton forgotpasswordCancel;

  /**
   * The only child typed as a platform widget. The other two are NexaRegularButton.
   */
  @NonNull
  public final EditText forgotpasswordMail;

  @NonNull
  public final NexaRegularButton forgotpasswordReceivepassword;

  private ForgotpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton forgotpasswordCancel, @NonNull EditText forgotpasswordMail,
      @NonNull NexaRegularButton forgotpasswordReceivepassword) {
    this.rootView = rootView;
    this.forgotpasswordCancel = forgotpasswordCancel;
    this.forgotpasswordMail = forgotpasswordMail;
    this.forgotpasswordReceivepassword = forgotpasswordReceivepassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgotpassword, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotpasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.forgotpassword_cancel;
      NexaRegularButton forgotpasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (forgotpasswordCancel == null) {
        break missingId;
      }

      id = R.id.forgotpassword_mail;
      EditText forgotpasswordMail = ViewBindings.findChildViewById(rootView, id);
      if (forgotpasswordMail == null) {
        break missingId;
      }

      id = R.id.forgotpassword_receivepassword;
      NexaRegularButton forgotpasswordReceivepassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotpasswordReceivepassword == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed. A non-LinearLayout root throws
      // ClassCastException.
      return new ForgotpasswordBinding((LinearLayout) rootView, forgotpasswordCancel,
          forgotpasswordMail, forgotpasswordReceivepassword);
    }
    // Example: if both forgotpassword_cancel and forgotpassword_mail are missing, only
    // forgotpassword_cancel is named, because its check breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
