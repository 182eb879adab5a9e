/*
 * View binding for the chooseconventionfragment layout: it exposes the root LinearLayout, two
 * NexaRegular texts (description and validate), a levels LinearLayout and a profils ListView.
 * inflate builds the tree and bind resolves the four children by ID in declaration order,
 * returning a binding only if every one exists. Otherwise bind throws a NullPointerException
 * naming the first missing ID, so a renamed or removed view in the layout fails at bind time
 * rather than later.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ChooseconventionfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular chooseconventionfragmentDescription;

  @NonNull
  public final LinearLayout chooseconventionfragmentLevels;

  @NonNull
  public final ListView chooseconventionfragmentProfils;

  @NonNull
  public final NexaRegular chooseconventionfragmentValidate;

  private ChooseconventionfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular chooseconventionfragmentDescription,
      @NonNull LinearLayout chooseconventionfragmentLevels,
      @NonNull ListView chooseconventionfragmentProfils,
      @NonNull NexaRegular chooseconventionfragmentValidate) {
    this.rootView = rootView;
    this.chooseconventionfragmentDescription = chooseconventionfragmentDescription;
    this.chooseconventionfragmentLevels = chooseconventionfragmentLevels;
    this.chooseconventionfragmentProfils = chooseconventionfragmentProfils;
    this.chooseconventionfragmentValidate = chooseconventionfragmentValidate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseconventionfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent or parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseconventionfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout root itself; parent, if
    // non-null, still sizes it through its layout params.
    View root = inflater.inflate(R.layout.chooseconventionfragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseconventionfragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break out of this block keeps id set to the lookup that failed; for example, if only
    // the ListView is absent, id is R.id.chooseconventionfragment_profils when the block exits.
    missingId: {
      id = R.id.chooseconventionfragment_description;
      NexaRegular chooseconventionfragmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseconventionfragmentDescription == null) {
        break missingId;
      }

      id = R.id.chooseconventionfragment_levels;
      LinearLayout chooseconventionfragmentLevels = ViewBindings.findChildViewById(rootView, id);
      if (chooseconventionfragmentLevels == null) {
        break missingId;
      }

      id = R.id.chooseconventionfragment_profils;
      ListView chooseconventionfragmentProfils = ViewBindings.findChildViewById(rootView, id);
      if (chooseconventionfragmentProfils == null) {
        break missingId;
      }

      id = R.id.chooseconventionfragment_validate;
      NexaRegular chooseconventionfragmentValidate = ViewBindings.findChildViewById(rootView, id);
      if (chooseconventionfragmentValidate == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ChooseconventionfragmentBinding((LinearLayout) rootView,
          chooseconventionfragmentDescription, chooseconventionfragmentLevels,
          chooseconventionfragmentProfils, chooseconventionfragmentValidate);
    }
    // getResourceName gives the full package:type/name form of the ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
