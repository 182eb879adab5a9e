/*
 * Binds the equipes_classements_line_player layout, whose top view is a LinearLayout, to seven
 * typed child-view fields. Both inflate overloads inflate the layout without letting the inflater
 * attach it, then hand the tree to bind. bind looks up every child by id and throws naming the
 * first one missing; otherwise it builds the binding, whose references never change. getRoot gives
 * back the top view.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

/**
 * The private constructor means instances exist only through bind, so all seven fields are
 * non-null in any instance.
 */
public final class EquipesClassementsLinePlayerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Its lookup comes first, so this is the id reported when the layout lacks every child.
   */
  public final AvatarView equipesClassementsLinePlayerAvatarLayout;

  public final ImageView equipesClassementsLinePlayerIconCaptain;

  public final NexaRegular equipesClassementsLinePlayerImp;

  public final NexaRegular equipesClassementsLinePlayerPoints;

  public final NexaRegular equipesClassementsLinePlayerPseudo;

  public final NexaRegular equipesClassementsLinePlayerRank;

  public final NexaRegularButton equipesClassementsLinePlayerTeamname;

  private EquipesClassementsLinePlayerBinding(LinearLayout rootView,
      AvatarView equipesClassementsLinePlayerAvatarLayout,
      ImageView equipesClassementsLinePlayerIconCaptain,
      NexaRegular equipesClassementsLinePlayerImp,
      NexaRegular equipesClassementsLinePlayerPoints,
      NexaRegular equipesClassementsLinePlayerPseudo, NexaRegular equipesClassementsLinePlayerRank,
      NexaRegularButton equipesClassementsLinePlayerTeamname) {
    this.rootView = rootView;
    this.equipesClassementsLinePlayerAvatarLayout = equipesClassementsLinePlayerAvatarLayout;
    this.equipesClassementsLinePlayerIconCaptain = equipesClassementsLinePlayerIconCaptain;
    this.equipesClassementsLinePlayerImp = equipesClassementsLinePlayerImp;
    this.equipesClassementsLinePlayerPoints = equipesClassementsLinePlayerPoints;
    this.equipesClassementsLinePlayerPseudo = equipesClassementsLinePlayerPseudo;
    this.equipesClassementsLinePlayerRank = equipesClassementsLinePlayerRank;
    this.equipesClassementsLinePlayerTeamname = equipesClassementsLinePlayerTeamname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no container layout params and must
   * be placed by the caller.
   */
  @NonNull
  public static EquipesClassementsLinePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since attaching is done with
   * parent.addView after inflating with attach set to false.
   */
  @NonNull
  public static EquipesClassementsLinePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout's own root instead of parent,
    // which bind needs because it casts that root.
    View root = inflater.inflate(R.layout.equipes_classements_line_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in field order. A null result breaks out of the labeled block,
   * with id left on the lookup that failed.
   */
  @NonNull
  public static EquipesClassementsLinePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.equipes_classements_line_player_avatar_layout;
      AvatarView equipesClassementsLinePlayerAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLinePlayerAvatarLayout == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_player_icon_captain;
      // An id that exists but belongs to a different widget type fails on this assignment with a
      // ClassCastException, not with the missing-view exception.
      ImageView equipesClassementsLinePlayerIconCaptain = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLinePlayerIconCaptain == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_player_imp;
      NexaRegular equipesClassementsLinePlayerImp = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLinePlayerImp == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_player_points;
      NexaRegular equipesClassementsLinePlayerPoints = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLinePlayerPoints == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_player_pseudo;
      NexaRegular equipesClassementsLinePlayerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLinePlayerPseudo == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_player_rank;
      NexaRegular equipesClassementsLinePlayerRank = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLinePlayerRank == null) {
        break missingId;
      }

      id = R.id.equipes_classements_line_player_teamname;
      NexaRegularButton equipesClassementsLinePlayerTeamname = ViewBindings.findChildViewById(rootView, id);
      if (equipesClassementsLinePlayerTeamname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new EquipesClassementsLinePlayerBinding((LinearLayout) rootView,
          equipesClassementsLinePlayerAvatarLayout, equipesClassementsLinePlayerIconCaptain,
          equipesClassementsLinePlayerImp, equipesClassementsLinePlayerPoints,
          equipesClassementsLinePlayerPseudo, equipesClassementsLinePlayerRank,
          equipesClassementsLinePlayerTeamname);
    }
    // Example: if no view has id equipes_classements_line_player_rank, the sixth lookup breaks
    // out. The message then ends with that resource name, and the teamname lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
