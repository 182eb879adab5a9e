/*
 * Binds one private_tour_home_item layout, rooted at a LinearLayoutButton, to typed fields for its
 * avatar, texts, icons and players zone. Inflating calls bind on the new root. bind looks up all
 * nine child views, and any missing one aborts with a NullPointerException naming it. Every field
 * is @NonNull and final, so a returned binding never needs null checks.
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

public final class PrivateTourHomeItemBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutButton, not a ConstraintLayout; bind casts to it, and a root of
   * another type throws ClassCastException.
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

  /**
   * Private, so only bind creates instances, after confirming all nine views exist.
   */
  private PrivateTourHomeItemBinding(@NonNull LinearLayoutButton rootView,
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

  @Override
  @NonNull
  public LinearLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, with parent used only for layout parameters.
    // Attaching manually below keeps the returned binding wrapped around the item root.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.private_tour_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTourHomeItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id first, then breaks to the error path on null. A missing language_flag,
    // for example, leaves id equal to R.id.language_flag.
    missingId: {
      id = R.id.avatar;
      // findChildViewById returns null for an id no descendant carries. A view found under the id
      // but of another class fails the assignment with ClassCastException.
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

      // Reached only when all nine lookups succeeded.
      return new PrivateTourHomeItemBinding((LinearLayoutButton) rootView, avatar, creatorName,
          detailsLine2, detailsNbFavorites, detailsNbPlayersText, detailsNbPlayersZone,
          iconAccessRule, languageFlag, tournamentName);
    }
    // Resolves the failing int id to its package:id/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
