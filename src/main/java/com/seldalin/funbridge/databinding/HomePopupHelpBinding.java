/*
 * Gives typed access to the two required child views of the home_popup_help layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind, which finds home_popup_contact and then
 * home_popup_help, and throws naming the first one missing.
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

public final class HomePopupHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular homePopupContact;

  @NonNull
  public final NexaRegular homePopupHelp;

  private HomePopupHelpBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular homePopupContact, @NonNull NexaRegular homePopupHelp) {
    this.rootView = rootView;
    this.homePopupContact = homePopupContact;
    this.homePopupHelp = homePopupHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePopupHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePopupHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this layout's own root is returned; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_popup_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePopupHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If home_popup_contact is absent, id stays R.id.home_popup_contact and home_popup_help is
    // never looked up.
    missingId: {
      id = R.id.home_popup_contact;
      NexaRegular homePopupContact = ViewBindings.findChildViewById(rootView, id);
      if (homePopupContact == null) {
        break missingId;
      }

      id = R.id.home_popup_help;
      NexaRegular homePopupHelp = ViewBindings.findChildViewById(rootView, id);
      if (homePopupHelp == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HomePopupHelpBinding((LinearLayout) rootView, homePopupContact, homePopupHelp);
    }
    // Maps the id to a name like package:id/home_popup_contact for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
