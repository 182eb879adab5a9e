/*
 * Gives typed access to a LinearLayout-rooted layout with two required text views, a description
 * and a name. Both inflate overloads lead into bind, which resolves the description first and then
 * the name. The first view not found ends the lookup and is named in a NullPointerException;
 * otherwise both views go into a new binding.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ReglagesConventionsargineGroupargineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular myaccountConventionsargineGroupargineDescription;

  @NonNull
  public final NexaXBold myaccountConventionsargineGroupargineName;

  /**
   * Fields are set from bind's already checked results; the constructor itself does no null
   * checks.
   */
  private ReglagesConventionsargineGroupargineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular myaccountConventionsargineGroupargineDescription,
      @NonNull NexaXBold myaccountConventionsargineGroupargineName) {
    this.rootView = rootView;
    this.myaccountConventionsargineGroupargineDescription = myaccountConventionsargineGroupargineDescription;
    this.myaccountConventionsargineGroupargineName = myaccountConventionsargineGroupargineName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesConventionsargineGroupargineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into layout params, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesConventionsargineGroupargineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false makes the inflater build the root's layout params without
    // adding the view. Attaching is left to the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.reglages_conventionsargine_groupargine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesConventionsargineGroupargineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The description is checked before the name, so if both are absent the message names the
      // description id.
      id = R.id.myaccount_conventionsargine_groupargine_description;
      NexaRegular myaccountConventionsargineGroupargineDescription = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineGroupargineDescription == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_groupargine_name;
      NexaXBold myaccountConventionsargineGroupargineName = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineGroupargineName == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of another type fails here with
      // ClassCastException, after both lookups have passed.
      return new ReglagesConventionsargineGroupargineBinding((LinearLayout) rootView,
          myaccountConventionsargineGroupargineDescription, myaccountConventionsargineGroupargineName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
