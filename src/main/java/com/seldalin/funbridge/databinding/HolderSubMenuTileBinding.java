/*
 * Binds the holder_sub_menu_tile layout, whose root is a RelativeLayoutButton, to nine typed child
 * references. Both inflate overloads build the layout and pass its root to bind. bind finds each
 * child by id in a fixed order and builds the binding through the private constructor only when
 * none is missing. The references are final, so a binding stays tied to the tree it was created
 * from. Unlike the other holder bindings, getRoot returns the project's RelativeLayoutButton type,
 * so callers can use that type's methods without a cast.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HolderSubMenuTileBinding implements ViewBinding {
  /**
   * Typed as RelativeLayoutButton because bind casts the root to it. A layout whose root is
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayoutButton rootView;

  @NonNull
  public final ImageView holderSubMenuBackgroundColor;

  @NonNull
  public final ImageView holderSubMenuBackgroundRightImage;

  @NonNull
  public final BebasNeue holderSubMenuBadge;

  /**
   * A CardView from the androidx cardview library, bound only by reference. This class sets no
   * card properties.
   */
  @NonNull
  public final CardView holderSubMenuCardview;

  @NonNull
  public final NexaBold holderSubMenuDescription;

  @NonNull
  public final ImageView holderSubMenuIcon;

  /**
   * Uses RoundedImageView from the makeramen library. The lookup needs the view under this id to
   * be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView holderSubMenuImageBackground;

  @NonNull
  public final NexaXBold holderSubMenuTitle;

  /**
   * A plain RelativeLayout child, separate from the root. It is found by its own id, not by the
   * root's type.
   */
  @NonNull
  public final RelativeLayout holderSubMenuTitleLayout;

  private HolderSubMenuTileBinding(@NonNull RelativeLayoutButton rootView,
      @NonNull ImageView holderSubMenuBackgroundColor,
      @NonNull ImageView holderSubMenuBackgroundRightImage, @NonNull BebasNeue holderSubMenuBadge,
      @NonNull CardView holderSubMenuCardview, @NonNull NexaBold holderSubMenuDescription,
      @NonNull ImageView holderSubMenuIcon,
      @NonNull RoundedImageView holderSubMenuImageBackground, @NonNull NexaXBold holderSubMenuTitle,
      @NonNull RelativeLayout holderSubMenuTitleLayout) {
    this.rootView = rootView;
    this.holderSubMenuBackgroundColor = holderSubMenuBackgroundColor;
    this.holderSubMenuBackgroundRightImage = holderSubMenuBackgroundRightImage;
    this.holderSubMenuBadge = holderSubMenuBadge;
    this.holderSubMenuCardview = holderSubMenuCardview;
    this.holderSubMenuDescription = holderSubMenuDescription;
    this.holderSubMenuIcon = holderSubMenuIcon;
    this.holderSubMenuImageBackground = holderSubMenuImageBackground;
    this.holderSubMenuTitle = holderSubMenuTitle;
    this.holderSubMenuTitleLayout = holderSubMenuTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSubMenuTileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSubMenuTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives layout parameters that suit parent without
    // attaching. Attaching happens next, so the value returned here is the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.holder_sub_menu_tile, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSubMenuTileBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing id, so at most one id is reported
      // per failure. Each generic result is cast on assignment, so a view of the wrong class
      // throws ClassCastException instead of being skipped.
      id = R.id.holder_sub_menu_background_color;
      ImageView holderSubMenuBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuBackgroundColor == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_background_right_image;
      ImageView holderSubMenuBackgroundRightImage = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuBackgroundRightImage == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_badge;
      BebasNeue holderSubMenuBadge = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuBadge == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_cardview;
      CardView holderSubMenuCardview = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuCardview == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_description;
      NexaBold holderSubMenuDescription = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuDescription == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_icon;
      ImageView holderSubMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuIcon == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_image_background;
      RoundedImageView holderSubMenuImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuImageBackground == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_title;
      NexaXBold holderSubMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuTitle == null) {
        break missingId;
      }

      id = R.id.holder_sub_menu_title_layout;
      RelativeLayout holderSubMenuTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderSubMenuTitleLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast here, so its class is
      // checked last, after the children.
      return new HolderSubMenuTileBinding((RelativeLayoutButton) rootView,
          holderSubMenuBackgroundColor, holderSubMenuBackgroundRightImage, holderSubMenuBadge,
          holderSubMenuCardview, holderSubMenuDescription, holderSubMenuIcon,
          holderSubMenuImageBackground, holderSubMenuTitle, holderSubMenuTitleLayout);
    }
    // getResourceName gives the id's package:type/entry name. For example, a missing badge
    // produces a message ending in id/holder_sub_menu_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
