/*
 * Holds typed references to the views of the private_tour_list_item layout, so a caller can fill
 * in one list row without looking views up again. Either inflate method creates the layout and
 * hands its root to bind, which finds nine required children by ID and builds the holder. bind can
 * also be called directly on a view that was inflated elsewhere. Once built, the holder only keeps
 * references, and every field stays tied to that one inflated view tree.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, directly or through inflate, so each child field points at a view
 * found under this holder's root.
 */
public final class PrivateTourListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayoutButton rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NexaRegular creatorName;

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

  @NonNull
  public final ImageView languageFlag;

  @NonNull
  public final NexaXBold tournamentName;

  private PrivateTourListItemBinding(@NonNull LinearLayoutButton rootView,
      @NonNull AvatarView avatar, @NonNull NexaRegular creatorName,
      @NonNull NexaRegular detailsLine2, @NonNull NexaRegular detailsNbFavorites,
      @NonNull NexaRegular detailsNbPlayersText, @NonNull LinearLayout detailsNbPlayersZone,
      @NonNull ImageView iconAccessRule, @NonNull ImageView languageFlag,
      @NonNull NexaXBold tournamentName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.creatorName = creatorName;
    this.detailsLine2 = detailsLine2;
    this.detailsNbFavorites = detailsNbFavorites;
    this.detailsNbPlayersText = detailsNbPlayersText;
    this.detailsNbPlayersZone = detailsNbPlayersZone;
    this.iconAccessRule = iconAccessRule;
    this.languageFlag = languageFlag;
    this.tournamentName = tournamentName;
  }

  /**
   * Returns the row typed as LinearLayoutButton, narrower than the View that ViewBinding declares,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned row is detached, and the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and the return value
    // stays the row itself. When attachToParent is true, parent must not be null, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.private_tour_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTourListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break the exception can name the exact view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      // Lookups run in a fixed order and the first null ends the labelled block. For example, if
      // avatar is found but creator_name is not, id still holds R.id.creator_name and the message
      // names that resource.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.creator_name;
      NexaRegular creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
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

      id = R.id.language_flag;
      ImageView languageFlag = ViewBindings.findChildViewById(rootView, id);
      if (languageFlag == null) {
        break missingId;
      }

      id = R.id.tournament_name;
      NexaXBold tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      // The cast runs only after all nine children were found, so a root of another type raises
      // ClassCastException here rather than the missing-view error.
      return new PrivateTourListItemBinding((LinearLayoutButton) rootView, avatar, creatorName,
          detailsLine2, detailsNbFavorites, detailsNbPlayersText, detailsNbPlayersZone,
          iconAccessRule, languageFlag, tournamentName);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
