/*
 * Binds the series_rankingextractline layout, a row with an avatar, a name, a tournament count, a
 * prevision image, and rank and resultat text. inflate creates the tree and passes its root to
 * bind, which resolves six children by id in a fixed order and stops at the first one missing. The
 * container field is not looked up: it is the root view itself, so getRoot and
 * seriesRankingextractlineContainer return the same object.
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

public final class SeriesRankingextractlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView seriesRankingextractlineAvatar;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout seriesRankingextractlineContainer;

  @NonNull
  public final NexaRegular seriesRankingextractlineName;

  @NonNull
  public final NexaRegular seriesRankingextractlineNbtournaments;

  @NonNull
  public final ImageView seriesRankingextractlinePrevision;

  @NonNull
  public final NexaRegular seriesRankingextractlineRank;

  @NonNull
  public final NexaRegular seriesRankingextractlineResultat;

  private SeriesRankingextractlineBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView seriesRankingextractlineAvatar,
      @NonNull LinearLayout seriesRankingextractlineContainer,
      @NonNull NexaRegular seriesRankingextractlineName,
      @NonNull NexaRegular seriesRankingextractlineNbtournaments,
      @NonNull ImageView seriesRankingextractlinePrevision,
      @NonNull NexaRegular seriesRankingextractlineRank,
      @NonNull NexaRegular seriesRankingextractlineResultat) {
    this.rootView = rootView;
    this.seriesRankingextractlineAvatar = seriesRankingextractlineAvatar;
    this.seriesRankingextractlineContainer = seriesRankingextractlineContainer;
    this.seriesRankingextractlineName = seriesRankingextractlineName;
    this.seriesRankingextractlineNbtournaments = seriesRankingextractlineNbtournaments;
    this.seriesRankingextractlinePrevision = seriesRankingextractlinePrevision;
    this.seriesRankingextractlineRank = seriesRankingextractlineRank;
    this.seriesRankingextractlineResultat = seriesRankingextractlineResultat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesRankingextractlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent, so the returned root gets no layout params
    // from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesRankingextractlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params that match parent while still
    // returning the inflated root. attachToParent true needs a non-null parent because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.series_rankingextractline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesRankingextractlineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so when a break leaves the block, id names exactly
    // the view that failed. For example, if only the rank text is missing, the first four lookups
    // succeed and id is left at series_rankingextractline_rank.
    missingId: {
      id = R.id.series_rankingextractline_avatar;
      AvatarView seriesRankingextractlineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingextractlineAvatar == null) {
        break missingId;
      }

      // The container is taken from the root without a lookup, so no id is checked for it. The
      // cast needs the root to be a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.series_rankingextractline_name;
      NexaRegular seriesRankingextractlineName = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingextractlineName == null) {
        break missingId;
      }

      id = R.id.series_rankingextractline_nbtournaments;
      NexaRegular seriesRankingextractlineNbtournaments = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingextractlineNbtournaments == null) {
        break missingId;
      }

      id = R.id.series_rankingextractline_prevision;
      ImageView seriesRankingextractlinePrevision = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingextractlinePrevision == null) {
        break missingId;
      }

      id = R.id.series_rankingextractline_rank;
      NexaRegular seriesRankingextractlineRank = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingextractlineRank == null) {
        break missingId;
      }

      id = R.id.series_rankingextractline_resultat;
      NexaRegular seriesRankingextractlineResultat = ViewBindings.findChildViewById(rootView, id);
      if (seriesRankingextractlineResultat == null) {
        break missingId;
      }

      return new SeriesRankingextractlineBinding((LinearLayout) rootView,
          seriesRankingextractlineAvatar, container, seriesRankingextractlineName,
          seriesRankingextractlineNbtournaments, seriesRankingextractlinePrevision,
          seriesRankingextractlineRank, seriesRankingextractlineResultat);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
