/*
 * Binds the communaute_players_line row layout: a LinearLayout root with three ImageViews, a
 * NexaRegular name view and a plain View. inflate loads the layout and passes the root to bind.
 * bind fetches five children by id in order, reuses the root as the container and builds the
 * binding. The first child that cannot be found stops binding with a NullPointerException naming
 * its id.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class CommunautePlayersLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView communautePlayersLineAvatar;

  /**
   * This field is typed as plain View, so any view class that carries this id is accepted.
   */
  @NonNull
  public final View communautePlayersLineConnected;

  /**
   * This is the root view itself, not a separate child.
   */
  @NonNull
  public final LinearLayout communautePlayersLineContainer;

  @NonNull
  public final ImageView communautePlayersLineDrapeau;

  @NonNull
  public final NexaRegular communautePlayersLineName;

  @NonNull
  public final ImageView communautePlayersLineSerie;

  private CommunautePlayersLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView communautePlayersLineAvatar,
      @NonNull View communautePlayersLineConnected,
      @NonNull LinearLayout communautePlayersLineContainer,
      @NonNull ImageView communautePlayersLineDrapeau, @NonNull NexaRegular communautePlayersLineName,
      @NonNull ImageView communautePlayersLineSerie) {
    this.rootView = rootView;
    this.communautePlayersLineAvatar = communautePlayersLineAvatar;
    this.communautePlayersLineConnected = communautePlayersLineConnected;
    this.communautePlayersLineContainer = communautePlayersLineContainer;
    this.communautePlayersLineDrapeau = communautePlayersLineDrapeau;
    this.communautePlayersLineName = communautePlayersLineName;
    this.communautePlayersLineSerie = communautePlayersLineSerie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunautePlayersLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunautePlayersLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. When attachToParent is true the root
    // is added by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.communaute_players_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunautePlayersLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order avatar, connected, drapeau, name, serie. With the name and serie
      // both missing, the error reports communaute_players_line_name and serie is never searched.
      id = R.id.communaute_players_line_avatar;
      ImageView communautePlayersLineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersLineAvatar == null) {
        break missingId;
      }

      id = R.id.communaute_players_line_connected;
      View communautePlayersLineConnected = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersLineConnected == null) {
        break missingId;
      }

      // The container is the root, cast here in the middle of the sequence. A root that is not a
      // LinearLayout passes the avatar and connected lookups, then throws ClassCastException
      // before the drapeau lookup.
      LinearLayout communautePlayersLineContainer = (LinearLayout) rootView;
      id = R.id.communaute_players_line_drapeau;
      ImageView communautePlayersLineDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersLineDrapeau == null) {
        break missingId;
      }

      id = R.id.communaute_players_line_name;
      NexaRegular communautePlayersLineName = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersLineName == null) {
        break missingId;
      }

      id = R.id.communaute_players_line_serie;
      ImageView communautePlayersLineSerie = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersLineSerie == null) {
        break missingId;
      }

      // rootView is cast again for the root field. Both casts yield the same object, so getRoot
      // and communautePlayersLineContainer return one view.
      return new CommunautePlayersLineBinding((LinearLayout) rootView, communautePlayersLineAvatar,
          communautePlayersLineConnected, communautePlayersLineContainer,
          communautePlayersLineDrapeau, communautePlayersLineName, communautePlayersLineSerie);
    }
    // id is the value set just before the failed lookup, which lets the thrown message pinpoint
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
