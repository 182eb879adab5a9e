/*
 * Wraps a LinearLayout item layout with an AppCompatImageView, a LinearLayoutButton and a
 * NexaXBold child. It is either inflated on its own through the inflate overloads or bound to an
 * existing view by bind. FirstLaunchChooseConventionsLevelBinding uses bind for its included item.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FirstLaunchConventionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView check;

  @NonNull
  public final LinearLayoutButton clickZone;

  @NonNull
  public final NexaXBold mainText;

  /**
   * Private, so instances come only from bind. bind passes each view only after checking that it
   * is non-null.
   */
  private FirstLaunchConventionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView check, @NonNull LinearLayoutButton clickZone,
      @NonNull NexaXBold mainText) {
    this.rootView = rootView;
    this.check = check;
    this.clickZone = clickZone;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLaunchConventionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLaunchConventionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.first_launch_convention_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLaunchConventionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check, click_zone, main_text. The first absent one breaks out with
    // id set to it.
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

      // The cast follows the lookups. A root that is not a LinearLayout throws ClassCastException
      // even when all three children exist.
      return new FirstLaunchConventionItemBinding((LinearLayout) rootView, check, clickZone,
          mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
