/*
 * Wraps a LinearLayout item layout with four children: an AppCompatImageView, a
 * LinearLayoutButton, a NexaXBold and a NexaRegular. Its first three lookups use the same ids, in
 * the same order, as FirstLaunchConventionItemBinding, and second_text is required as well. Both
 * inflate overloads end in bind, which throws on the first missing child.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FirstLaunchConventionLevelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final LinearLayoutButton clickZone;

  @NonNull
  public final NexaXBold mainText;

  @NonNull
  public final NexaRegular secondText;

  /**
   * Only bind calls this, and only after all four views are confirmed non-null.
   */
  private FirstLaunchConventionLevelItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView check, @NonNull LinearLayoutButton clickZone,
      @NonNull NexaXBold mainText, @NonNull NexaRegular secondText) {
    this.rootView = rootView;
    this.check = check;
    this.clickZone = clickZone;
    this.mainText = mainText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLaunchConventionLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLaunchConventionLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_launch_convention_level_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLaunchConventionLevelItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id holding the view that was not found. Only a full pass
    // returns from inside the block.
    missingId: {
      id = R.id.check;
      AppCompatImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.click_zone;
      LinearLayoutButton clickZone = ViewBindings.findChildViewById(rootView, id);
      if (clickZone == null) {
        break missingId;
      }

      id = R.id.main_text;
      NexaXBold mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // Checked last, so it is reported only when check, click_zone and main_text were all found.
      id = R.id.second_text;
      NexaRegular secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast runs after all lookups. A non-LinearLayout root throws ClassCastException.
      return new FirstLaunchConventionLevelItemBinding((LinearLayout) rootView, check, clickZone,
          mainText, secondText);
    }
    // Builds the message from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
