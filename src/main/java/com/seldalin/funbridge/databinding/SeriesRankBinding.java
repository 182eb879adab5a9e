/*
 * Binds the series ranking layout, which repeats the same set of ids in two places: once in the
 * main row and once inside the seriesRankFriends container. bind first resolves the friends
 * container. Most repeated ids then get one lookup from the root and a second lookup scoped to
 * that container, and the results are stored in the plain and 1-suffixed fields. The root also
 * serves as seriesRankContainer. Any lookup that comes back null ends binding with a
 * NullPointerException naming the id.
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

public final class SeriesRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout seriesRankAll;

  @NonNull
  public final AvatarView seriesRankAvatar;

  @NonNull
  public final AvatarView seriesRankAvatar1;

  @NonNull
  public final LinearLayout seriesRankContainer;

  /**
   * Search scope for the second copies of the repeated ids, so it must be found before any of
   * those lookups run.
   */
  @NonNull
  public final LinearLayout seriesRankFriends;

  @NonNull
  public final NexaRegular seriesRankName;

  @NonNull
  public final NexaRegular seriesRankName1;

  @NonNull
  public final NexaRegular seriesRankNbtournaments;

  @NonNull
  public final NexaRegular seriesRankNbtournaments1;

  @NonNull
  public final ImageView seriesRankProjection;

  /**
   * Declared as a plain View, so it is not cast and callers get no ImageView methods from it.
   */
  @NonNull
  public final View seriesRankProjection1;

  @NonNull
  public final NexaRegular seriesRankRank;

  @NonNull
  public final NexaRegular seriesRankRank1;

  @NonNull
  public final NexaRegular seriesRankScore;

  @NonNull
  public final NexaRegular seriesRankScore1;

  @NonNull
  public final ImageView seriesRankSerie;

  @NonNull
  public final ImageView seriesRankSerie1;

  /**
   * Private, so the only way to build an instance is bind, which supplies all eighteen arguments
   * non-null.
   */
  private SeriesRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout seriesRankAll,
      @NonNull AvatarView seriesRankAvatar, @NonNull AvatarView seriesRankAvatar1,
      @NonNull LinearLayout seriesRankContainer, @NonNull LinearLayout seriesRankFriends,
      @NonNull NexaRegular seriesRankName, @NonNull NexaRegular seriesRankName1,
      @NonNull NexaRegular seriesRankNbtournaments, @NonNull NexaRegular seriesRankNbtournaments1,
      @NonNull ImageView seriesRankProjection, @NonNull View seriesRankProjection1,
      @NonNull NexaRegular seriesRankRank, @NonNull NexaRegular seriesRankRank1,
      @NonNull NexaRegular seriesRankScore, @NonNull NexaRegular seriesRankScore1,
      @NonNull ImageView seriesRankSerie, @NonNull ImageView seriesRankSerie1) {
    this.rootView = rootView;
    this.seriesRankAll = seriesRankAll;
    this.seriesRankAvatar = seriesRankAvatar;
    this.seriesRankAvatar1 = seriesRankAvatar1;
    this.seriesRankContainer = seriesRankContainer;
    this.seriesRankFriends = seriesRankFriends;
    this.seriesRankName = seriesRankName;
    this.seriesRankName1 = seriesRankName1;
    this.seriesRankNbtournaments = seriesRankNbtournaments;
    this.seriesRankNbtournaments1 = seriesRankNbtournaments1;
    this.seriesRankProjection = seriesRankProjection;
    this.seriesRankProjection1 = seriesRankProjection1;
    this.seriesRankRank = seriesRankRank;
    this.seriesRankRank1 = seriesRankRank1;
    this.seriesRankScore = seriesRankScore;
    this.seriesRankScore1 = seriesRankScore1;
    this.seriesRankSerie = seriesRankSerie;
    this.seriesRankSerie1 = seriesRankSerie1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the layout's own root; attaching, if requested, follows
    // through addView.
    View root = inflater.inflate(R.layout.series_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block exits early on the first missing view with id still set to that view's id.
    // Success returns from inside the block.
    missingId: {
      id = R.id.series_rank_all;
      LinearLayout seriesRankAll = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankAll == null) {
        break missingId;
      }

      id = R.id.series_rank_avatar;
      // Searches the root's children in order. Because the friends container also holds a view
      // with this id, which copy is returned depends on the order of children in the layout.
      AvatarView seriesRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankAvatar == null) {
        break missingId;
      }

      // The root is reused as the container without a lookup, so a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout seriesRankContainer = (LinearLayout) rootView;

      // Must come before the scoped lookups below, which use this view as their search root.
      id = R.id.series_rank_friends;
      LinearLayout seriesRankFriends = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankFriends == null) {
        break missingId;
      }

      // The fields ending in 1 are the second views with a shared id, so they are looked up
      // inside seriesRankFriends.
      id = R.id.series_rank_avatar;
      AvatarView seriesRankAvatar1 = ViewBindings.findChildViewById(seriesRankFriends, id);
      if (seriesRankAvatar1 == null) {
        break missingId;
      }

      id = R.id.series_rank_name;
      // Resolved from the root. For example, in a layout where the main row comes before
      // seriesRankFriends, this returns the main row's name and the next lookup returns the copy
      // inside the friends container.
      NexaRegular seriesRankName = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankName == null) {
        break missingId;
      }

      id = R.id.series_rank_name;
      NexaRegular seriesRankName1 = ViewBindings.findChildViewById(seriesRankFriends, id);
      if (seriesRankName1 == null) {
        break missingId;
      }

      id = R.id.series_rank_nbtournaments;
      NexaRegular seriesRankNbtournaments = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankNbtournaments == null) {
        break missingId;
      }

      id = R.id.series_rank_nbtournaments;
      NexaRegular seriesRankNbtournaments1 = ViewBindings.findChildViewById(seriesRankFriends, id);
      if (seriesRankNbtournaments1 == null) {
        break missingId;
      }

      id = R.id.series_rank_projection;
      ImageView seriesRankProjection = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankProjection == null) {
        break missingId;
      }

      id = R.id.series_rank_projection;
      // Looked up as a plain View, matching its field type, while the first copy above is an
      // ImageView.
      View seriesRankProjection1 = ViewBindings.findChildViewById(seriesRankFriends, id);
      if (seriesRankProjection1 == null) {
        break missingId;
      }

      id = R.id.series_rank_rank;
      NexaRegular seriesRankRank = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankRank == null) {
        break missingId;
      }

      id = R.id.series_rank_rank;
      NexaRegular seriesRankRank1 = ViewBindings.findChildViewById(seriesRankFriends, id);
      if (seriesRankRank1 == null) {
        break missingId;
      }

      id = R.id.series_rank_score;
      NexaRegular seriesRankScore = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankScore == null) {
        break missingId;
      }

      id = R.id.series_rank_score;
      NexaRegular seriesRankScore1 = ViewBindings.findChildViewById(seriesRankFriends, id);
      if (seriesRankScore1 == null) {
        break missingId;
      }

      id = R.id.series_rank_serie;
      ImageView seriesRankSerie = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankSerie == null) {
        break missingId;
      }

      id = R.id.series_rank_serie;
      ImageView seriesRankSerie1 = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankSerie1 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them share a
      // type, so a swap would still compile and silently bind the wrong views.
      return new SeriesRankBinding((LinearLayout) rootView, seriesRankAll, seriesRankAvatar,
          seriesRankAvatar1, seriesRankContainer, seriesRankFriends, seriesRankName, seriesRankName1,
          seriesRankNbtournaments, seriesRankNbtournaments1, seriesRankProjection,
          seriesRankProjection1, seriesRankRank, seriesRankRank1, seriesRankScore,
          seriesRankScore1, seriesRankSerie, seriesRankSerie1);
    }
    // id names the lookup that failed. A second copy reports the same name as its first copy,
    // because both share one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
