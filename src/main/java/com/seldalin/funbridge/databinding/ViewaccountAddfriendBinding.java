/*
 * Gives typed access to the viewaccount_addfriend layout: an EditText named message and two
 * NexaRegular views named cancel and send. bind looks up cancel, message and send in that order,
 * stops at the first id absent under the root and throws with its resource name. When all three
 * exist, it casts the root to LinearLayout and wraps them. Both inflate overloads end in bind, so
 * the same checks apply whether the layout is inflated here or elsewhere.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ViewaccountAddfriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular viewaccountAddfriendCancel;

  @NonNull
  public final EditText viewaccountAddfriendMessage;

  @NonNull
  public final NexaRegular viewaccountAddfriendSend;

  private ViewaccountAddfriendBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular viewaccountAddfriendCancel,
      @NonNull EditText viewaccountAddfriendMessage, @NonNull NexaRegular viewaccountAddfriendSend) {
    this.rootView = rootView;
    this.viewaccountAddfriendCancel = viewaccountAddfriendCancel;
    this.viewaccountAddfriendMessage = viewaccountAddfriendMessage;
    this.viewaccountAddfriendSend = viewaccountAddfriendSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewaccountAddfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the root gets layout params from that parent
   * but is left unattached for the caller to add.
   */
  @NonNull
  public static ViewaccountAddfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewaccount_addfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewaccountAddfriendBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups fixes which id is reported: if both cancel and send are missing,
    // the message names cancel.
    missingId: {
      id = R.id.viewaccount_addfriend_cancel;
      NexaRegular viewaccountAddfriendCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountAddfriendCancel == null) {
        break missingId;
      }

      id = R.id.viewaccount_addfriend_message;
      EditText viewaccountAddfriendMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountAddfriendMessage == null) {
        break missingId;
      }

      id = R.id.viewaccount_addfriend_send;
      NexaRegular viewaccountAddfriendSend = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountAddfriendSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // three children were found.
      return new ViewaccountAddfriendBinding((LinearLayout) rootView, viewaccountAddfriendCancel,
          viewaccountAddfriendMessage, viewaccountAddfriendSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
