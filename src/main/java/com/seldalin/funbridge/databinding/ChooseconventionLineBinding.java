/*
 * View binding for the chooseconvention_line layout, exposing its root LinearLayout, a description
 * NexaRegular and a radio ImageView. Either inflate overload builds the tree and passes it to
 * bind, which finds the description and then the radio by ID and throws NullPointerException
 * naming the first one missing.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ChooseconventionLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular chooseconventionLineDescription;

  @NonNull
  public final ImageView chooseconventionLineRadio;

  private ChooseconventionLineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular chooseconventionLineDescription,
      @NonNull ImageView chooseconventionLineRadio) {
    this.rootView = rootView;
    this.chooseconventionLineDescription = chooseconventionLineDescription;
    this.chooseconventionLineRadio = chooseconventionLineRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseconventionLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseconventionLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.chooseconvention_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseconventionLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break skips the return, leaving id at the missing view's ID for the
    // message below.
    missingId: {
      id = R.id.chooseconvention_line_description;
      NexaRegular chooseconventionLineDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseconventionLineDescription == null) {
        break missingId;
      }

      id = R.id.chooseconvention_line_radio;
      ImageView chooseconventionLineRadio = ViewBindings.findChildViewById(rootView, id);
      if (chooseconventionLineRadio == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ChooseconventionLineBinding((LinearLayout) rootView, chooseconventionLineDescription,
          chooseconventionLineRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
