/*
 * Binds the choice_list_item layout, exposing its click area and its text view. inflate builds the
 * layout unattached, adds it to a parent if asked, and hands the root to bind. bind requires both
 * children and throws naming the first one that is absent.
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
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ChoiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutButton clickZone;

  @NonNull
  public final NexaRegular text;

  private ChoiceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutButton clickZone, @NonNull NexaRegular text) {
    this.rootView = rootView;
    this.clickZone = clickZone;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is the item's own view and can be passed
    // straight to bind.
    View root = inflater.inflate(R.layout.choice_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // click_zone is checked before text, so it is the id reported when both are missing.
      id = R.id.click_zone;
      LinearLayoutButton clickZone = ViewBindings.findChildViewById(rootView, id);
      if (clickZone == null) {
        break missingId;
      }

      id = R.id.text;
      NexaRegular text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is thrown
      // instead of the missing-view error.
      return new ChoiceListItemBinding((LinearLayout) rootView, clickZone, text);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
