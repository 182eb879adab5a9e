/*
 * Binds a ranking row laid out as a LinearLayout with three ImageViews and four NexaRegular text
 * views, all fetched by id under the root. The inflate overloads inflate the timezone_rank layout
 * and hand the root to bind, which resolves each child in a fixed order. The first missing child
 * aborts the whole binding with an exception naming its id. The finished binding exposes every
 * child as a public final field, and it exposes the root twice: once through getRoot and once as
 * timezoneRankContainer.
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

public final class TimezoneRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView timezoneRankAvatar;

  /**
   * This is the same object as rootView, not a separate child view, so changes made through either
   * reference affect the one root layout.
   */
  @NonNull
  public final LinearLayout timezoneRankContainer;

  @NonNull
  public final NexaRegular timezoneRankDealsplayed;

  @NonNull
  public final ImageView timezoneRankDrapeau;

  @NonNull
  public final NexaRegular timezoneRankName;

  @NonNull
  public final NexaRegular timezoneRankRank;

  @NonNull
  public final NexaRegular timezoneRankScore;

  @NonNull
  public final ImageView timezoneRankSerie;

  private TimezoneRankBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView timezoneRankAvatar, @NonNull LinearLayout timezoneRankContainer,
      @NonNull NexaRegular timezoneRankDealsplayed, @NonNull ImageView timezoneRankDrapeau,
      @NonNull NexaRegular timezoneRankName, @NonNull NexaRegular timezoneRankRank,
      @NonNull NexaRegular timezoneRankScore, @NonNull ImageView timezoneRankSerie) {
    this.rootView = rootView;
    this.timezoneRankAvatar = timezoneRankAvatar;
    this.timezoneRankContainer = timezoneRankContainer;
    this.timezoneRankDealsplayed = timezoneRankDealsplayed;
    this.timezoneRankDrapeau = timezoneRankDrapeau;
    this.timezoneRankName = timezoneRankName;
    this.timezoneRankRank = timezoneRankRank;
    this.timezoneRankScore = timezoneRankScore;
    this.timezoneRankSerie = timezoneRankSerie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimezoneRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimezoneRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params. Attaching, when asked, happens in the next step, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.timezone_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimezoneRankBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and stays set after a break so the error below can
    // name it.
    int id;
    missingId: {
      id = R.id.timezone_rank_avatar;
      ImageView timezoneRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRankAvatar == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast instead of by a child lookup and
      // cannot be missing. A root of any other type throws ClassCastException here.
      LinearLayout timezoneRankContainer = (LinearLayout) rootView;

      id = R.id.timezone_rank_dealsplayed;
      NexaRegular timezoneRankDealsplayed = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRankDealsplayed == null) {
        break missingId;
      }

      id = R.id.timezone_rank_drapeau;
      ImageView timezoneRankDrapeau = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRankDrapeau == null) {
        break missingId;
      }

      id = R.id.timezone_rank_name;
      NexaRegular timezoneRankName = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRankName == null) {
        break missingId;
      }

      id = R.id.timezone_rank_rank;
      NexaRegular timezoneRankRank = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRankRank == null) {
        break missingId;
      }

      id = R.id.timezone_rank_score;
      NexaRegular timezoneRankScore = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRankScore == null) {
        break missingId;
      }

      id = R.id.timezone_rank_serie;
      ImageView timezoneRankSerie = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRankSerie == null) {
        break missingId;
      }

      return new TimezoneRankBinding((LinearLayout) rootView, timezoneRankAvatar,
          timezoneRankContainer, timezoneRankDealsplayed, timezoneRankDrapeau, timezoneRankName,
          timezoneRankRank, timezoneRankScore, timezoneRankSerie);
    }
    // Example: avatar and dealsplayed are found but drapeau is absent. The break leaves id at
    // R.id.timezone_rank_drapeau, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
