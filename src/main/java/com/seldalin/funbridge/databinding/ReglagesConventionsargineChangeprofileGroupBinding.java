/*
 * Binds a layout whose LinearLayout root holds one required text child and exposes that child as a
 * typed field. Both inflate overloads build the view tree and hand it to bind. bind looks the
 * child up by id and either returns a binding or throws a NullPointerException naming the missing
 * id.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ReglagesConventionsargineChangeprofileGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXBold myaccountConventionsargineChangeprofileGroupName;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after its null
   * check.
   */
  private ReglagesConventionsargineChangeprofileGroupBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXBold myaccountConventionsargineChangeprofileGroupName) {
    this.rootView = rootView;
    this.myaccountConventionsargineChangeprofileGroupName = myaccountConventionsargineChangeprofileGroupName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesConventionsargineChangeprofileGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesConventionsargineChangeprofileGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The root is added by the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reglages_conventionsargine_changeprofile_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one when the binding is built. The
   * lookup searches below it, not on the root itself.
   */
  @NonNull
  public static ReglagesConventionsargineChangeprofileGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.myaccount_conventionsargine_changeprofile_group_name;
      NexaXBold myaccountConventionsargineChangeprofileGroupName = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofileGroupName == null) {
        break missingId;
      }

      return new ReglagesConventionsargineChangeprofileGroupBinding((LinearLayout) rootView,
          myaccountConventionsargineChangeprofileGroupName);
    }
    // Reached only through the break, while id still holds the group name id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
