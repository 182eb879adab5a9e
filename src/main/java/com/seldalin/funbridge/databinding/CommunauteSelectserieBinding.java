/*
 * Binds the communaute_selectserie layout, a LinearLayout root holding one ImageView. inflate
 * builds the views from the layout resource and calls bind. bind finds the image by id and builds
 * the binding, or throws NullPointerException naming the image id when it is missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class CommunauteSelectserieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView communauteSelectserie;

  private CommunauteSelectserieBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView communauteSelectserie) {
    this.rootView = rootView;
    this.communauteSelectserie = communauteSelectserie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunauteSelectserieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunauteSelectserieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.communaute_selectserie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunauteSelectserieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches beneath the root; a view with this id but of another class throws
      // ClassCastException on assignment.
      ImageView communauteSelectserie = ViewBindings.findChildViewById(rootView, R.id.communaute_selectserie);
      if (communauteSelectserie == null) {
        // id is assigned only on the failure path, which is enough because there is just one
        // lookup.
        id = R.id.communaute_selectserie;
        break missingId;
      }

      return new CommunauteSelectserieBinding((LinearLayout) rootView, communauteSelectserie);
    }
    // The numeric id is turned back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
