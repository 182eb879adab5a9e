/*
 * Binds a presentation cell whose views are added straight into a caller's parent rather than
 * under a root of their own. The cell contains two separator views, an avatar view, two image
 * views and three bold texts. inflate requires a parent, inflates the layout into it and binds
 * that parent, so the binding's root is the parent. bind resolves eight children in a fixed order
 * and throws with the resource name of the first one missing.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewKnockoutPresentationCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View knockoutPresentationCellBottomSeparator;

  @NonNull
  public final View knockoutPresentationCellMiddleSeparator;

  @NonNull
  public final AvatarView knockoutPresentationCellPrizesAvatarView;

  @NonNull
  public final ImageView knockoutPresentationCellPrizesIcon;

  @NonNull
  public final NexaBold knockoutPresentationCellPrizesLabel;

  @NonNull
  public final NexaBold knockoutPresentationCellPrizesPseudo;

  @NonNull
  public final NexaBold knockoutPresentationCellPrizesValue;

  @NonNull
  public final ImageView knockoutPresentationCellStaff;

  private ViewKnockoutPresentationCellBinding(@NonNull View rootView,
      @NonNull View knockoutPresentationCellBottomSeparator,
      @NonNull View knockoutPresentationCellMiddleSeparator,
      @NonNull AvatarView knockoutPresentationCellPrizesAvatarView,
      @NonNull ImageView knockoutPresentationCellPrizesIcon,
      @NonNull NexaBold knockoutPresentationCellPrizesLabel,
      @NonNull NexaBold knockoutPresentationCellPrizesPseudo,
      @NonNull NexaBold knockoutPresentationCellPrizesValue,
      @NonNull ImageView knockoutPresentationCellStaff) {
    this.rootView = rootView;
    this.knockoutPresentationCellBottomSeparator = knockoutPresentationCellBottomSeparator;
    this.knockoutPresentationCellMiddleSeparator = knockoutPresentationCellMiddleSeparator;
    this.knockoutPresentationCellPrizesAvatarView = knockoutPresentationCellPrizesAvatarView;
    this.knockoutPresentationCellPrizesIcon = knockoutPresentationCellPrizesIcon;
    this.knockoutPresentationCellPrizesLabel = knockoutPresentationCellPrizesLabel;
    this.knockoutPresentationCellPrizesPseudo = knockoutPresentationCellPrizesPseudo;
    this.knockoutPresentationCellPrizesValue = knockoutPresentationCellPrizesValue;
    this.knockoutPresentationCellStaff = knockoutPresentationCellStaff;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnockoutPresentationCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException named "parent". The non-null annotation does
    // not stop a caller from passing null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to that root.
    // The returned view is ignored because bind searches the parent itself.
    inflater.inflate(R.layout.view_knockout_presentation_cell, parent);
    // Binding the parent means lookups cover every child it holds, not only the views just
    // inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewKnockoutPresentationCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Only the first id in this sequence that cannot be found is reported. Later lookups are
      // never tried once one of them fails.
      id = R.id.knockout_presentation_cell_bottom_separator;
      // The separators are declared as plain View, so a view of any class with this id satisfies
      // the lookup.
      View knockoutPresentationCellBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellBottomSeparator == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_cell_middle_separator;
      View knockoutPresentationCellMiddleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellMiddleSeparator == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_cell_prizes_avatar_view;
      AvatarView knockoutPresentationCellPrizesAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellPrizesAvatarView == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_cell_prizes_icon;
      ImageView knockoutPresentationCellPrizesIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellPrizesIcon == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_cell_prizes_label;
      NexaBold knockoutPresentationCellPrizesLabel = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellPrizesLabel == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_cell_prizes_pseudo;
      NexaBold knockoutPresentationCellPrizesPseudo = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellPrizesPseudo == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_cell_prizes_value;
      NexaBold knockoutPresentationCellPrizesValue = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellPrizesValue == null) {
        break missingId;
      }

      id = R.id.knockout_presentation_cell_staff;
      ImageView knockoutPresentationCellStaff = ViewBindings.findChildViewById(rootView, id);
      if (knockoutPresentationCellStaff == null) {
        break missingId;
      }

      // The root is passed without a cast, so any View type is accepted. The other bindings in
      // this package instead require a specific layout class.
      return new ViewKnockoutPresentationCellBinding(rootView,
          knockoutPresentationCellBottomSeparator, knockoutPresentationCellMiddleSeparator,
          knockoutPresentationCellPrizesAvatarView, knockoutPresentationCellPrizesIcon,
          knockoutPresentationCellPrizesLabel, knockoutPresentationCellPrizesPseudo,
          knockoutPresentationCellPrizesValue, knockoutPresentationCellStaff);
    }
    // id holds the lookup that returned null, and its resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
