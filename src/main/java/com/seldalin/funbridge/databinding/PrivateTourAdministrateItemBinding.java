/*
 * Holds typed references to the eleven child views of a single item layout whose root is a
 * RelativeLayout. Instances come only from bind, reached directly or through either inflate
 * overload. bind resolves each id in turn and either constructs the binding with every view or
 * throws, so no field is ever null. The class does no data filling or click handling of its own.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class PrivateTourAdministrateItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it, and getRoot returns the same
   * narrowed type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NexaRegularButton btnChangePassword;

  @NonNull
  public final NexaRegularButton btnDelete;

  /**
   * Declared as plain View, so whatever widget carries btn_left_margin satisfies the lookup; only
   * its presence is checked, not its class.
   */
  @NonNull
  public final View btnLeftMargin;

  @NonNull
  public final View btnRightMargin;

  @NonNull
  public final NexaRegular detailsLine2;

  @NonNull
  public final NexaRegular detailsNbFavorites;

  @NonNull
  public final NexaRegular detailsNbPlayersText;

  @NonNull
  public final LinearLayout detailsNbPlayersZone;

  @NonNull
  public final ImageView iconAccessRule;

  /**
   * Also a plain View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final NexaXBold tournamentName;

  private PrivateTourAdministrateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaRegularButton btnChangePassword, @NonNull NexaRegularButton btnDelete,
      @NonNull View btnLeftMargin, @NonNull View btnRightMargin, @NonNull NexaRegular detailsLine2,
      @NonNull NexaRegular detailsNbFavorites, @NonNull NexaRegular detailsNbPlayersText,
      @NonNull LinearLayout detailsNbPlayersZone, @NonNull ImageView iconAccessRule,
      @NonNull View separator, @NonNull NexaXBold tournamentName) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnDelete = btnDelete;
    this.btnLeftMargin = btnLeftMargin;
    this.btnRightMargin = btnRightMargin;
    this.detailsLine2 = detailsLine2;
    this.detailsNbFavorites = detailsNbFavorites;
    this.detailsNbPlayersText = detailsNbPlayersText;
    this.detailsNbPlayersZone = detailsNbPlayersZone;
    this.iconAccessRule = iconAccessRule;
    this.separator = separator;
    this.tournamentName = tournamentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourAdministrateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied; pass the
    // container through the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourAdministrateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; the parent, if any, only
    // provides layout parameters at this step.
    View root = inflater.inflate(R.layout.private_tour_administrate_item, parent, false);
    // When true, parent must be non-null, and addView appends the item as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in a fixed order, from btn_change_password to tournament_name; the first
   * null stops them, and id still holds that lookup's id for the message.
   */
  @NonNull
  public static PrivateTourAdministrateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btn_change_password;
      // If a view with this id exists but is not a NexaRegularButton, the generic assignment
      // throws ClassCastException instead of reaching the missing-view path.
      NexaRegularButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      NexaRegularButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_left_margin;
      View btnLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftMargin == null) {
        break missingId;
      }

      id = R.id.btn_right_margin;
      View btnRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (btnRightMargin == null) {
        break missingId;
      }

      id = R.id.details_line_2;
      NexaRegular detailsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsLine2 == null) {
        break missingId;
      }

      id = R.id.details_nb_favorites;
      NexaRegular detailsNbFavorites = ViewBindings.findChildViewById(rootView, id);
      if (detailsNbFavorites == null) {
        break missingId;
      }

      id = R.id.details_nb_players_text;
      NexaRegular detailsNbPlayersText = ViewBindings.findChildViewById(rootView, id);
      if (detailsNbPlayersText == null) {
        break missingId;
      }

      id = R.id.details_nb_players_zone;
      LinearLayout detailsNbPlayersZone = ViewBindings.findChildViewById(rootView, id);
      if (detailsNbPlayersZone == null) {
        break missingId;
      }

      id = R.id.icon_access_rule;
      ImageView iconAccessRule = ViewBindings.findChildViewById(rootView, id);
      if (iconAccessRule == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tournament_name;
      NexaXBold tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned views; the root must be a RelativeLayout, or
      // this cast throws.
      return new PrivateTourAdministrateItemBinding((RelativeLayout) rootView, btnChangePassword,
          btnDelete, btnLeftMargin, btnRightMargin, detailsLine2, detailsNbFavorites,
          detailsNbPlayersText, detailsNbPlayersZone, iconAccessRule, separator, tournamentName);
    }
    // Converts the failing id to its resource name, so a missing separator yields a message ending
    // in that entry's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
