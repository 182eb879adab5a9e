/*
 * Binds a reward cell of one image and one bold text, inflated directly into a caller-supplied
 * parent that then serves as the binding's root. inflate checks the parent, inflates into it and
 * calls bind. bind looks up the two children in order and throws with the resource name of the
 * first one missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewKnockoutRewardsCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView knockoutRewardCellPicto;

  @NonNull
  public final NexaBold knockoutRewardCellText;

  private ViewKnockoutRewardsCellBinding(@NonNull View rootView,
      @NonNull ImageView knockoutRewardCellPicto, @NonNull NexaBold knockoutRewardCellText) {
    this.rootView = rootView;
    this.knockoutRewardCellPicto = knockoutRewardCellPicto;
    this.knockoutRewardCellText = knockoutRewardCellText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnockoutRewardsCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check reports a null parent by name, since the non-null annotation does not
    // prevent null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the cell's views to parent. The returned view is
    // ignored because bind searches from parent.
    inflater.inflate(R.layout.view_knockout_rewards_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewKnockoutRewardsCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.knockout_reward_cell_picto;
      ImageView knockoutRewardCellPicto = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRewardCellPicto == null) {
        break missingId;
      }

      // This lookup runs only if the picto was found. If both views are absent, the picto's id is
      // the one reported.
      id = R.id.knockout_reward_cell_text;
      NexaBold knockoutRewardCellText = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRewardCellText == null) {
        break missingId;
      }

      return new ViewKnockoutRewardsCellBinding(rootView, knockoutRewardCellPicto,
          knockoutRewardCellText);
    }
    // Reached only through a break, this turns the failed id into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
