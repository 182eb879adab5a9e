/*
 * Connects the main series screen layout to typed view fields. inflate creates the view tree,
 * attaches it to a parent only on request, and passes the root to bind, which resolves every child
 * by ID in a fixed order. Twelve children are required and abort binding with an exception if
 * absent; the play button container and shadow are optional and stay null when the layout lacks
 * them. The resulting fields are final and never reassigned.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.series.GeneralRankingView;
import com.seldalin.funbridge.viewutils.series.LastTournoisView;
import com.seldalin.funbridge.viewutils.series.TemporaryRankView;
import com.seldalin.funbridge.viewutils.series.WeatherView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBoldButton;

/**
 * Has a private constructor, so bind is the single way to obtain an instance, and every required
 * field it fills is non-null.
 */
public final class FragmentSeriesBinding implements ViewBinding {
  /**
   * Holds the layout's top-level view; bind casts the view it receives to ConstraintLayout to fill
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView seriesContainerSv;

  @NonNull
  public final ImageView seriesCurrentIv;

  @NonNull
  public final GeneralRankingView seriesGeneralRanking;

  @NonNull
  public final HeaderView seriesHeader;

  @NonNull
  public final NexaXBoldButton seriesHistoryBtn;

  @NonNull
  public final LastTournoisView seriesLastTournois;

  @NonNull
  public final NexaBold seriesPeriodTv;

  @NonNull
  public final NexaBoldButton seriesPlayBtn;

  /**
   * May be null when the inflated layout has no such view; read it only after a null check.
   */
  @Nullable
  public final FrameLayout seriesPlayBtnContainer;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup; null when the
   * layout has none.
   */
  @Nullable
  public final View seriesPlayBtnShadow;

  @NonNull
  public final NexaXBoldButton seriesPreviousPeriodRankingBtn;

  @NonNull
  public final ConstraintLayout seriesSubHeader;

  @NonNull
  public final TemporaryRankView seriesTemporaryRank;

  @NonNull
  public final WeatherView seriesWeatherView;

  private FragmentSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView seriesContainerSv, @NonNull ImageView seriesCurrentIv,
      @NonNull GeneralRankingView seriesGeneralRanking, @NonNull HeaderView seriesHeader,
      @NonNull NexaXBoldButton seriesHistoryBtn, @NonNull LastTournoisView seriesLastTournois,
      @NonNull NexaBold seriesPeriodTv, @NonNull NexaBoldButton seriesPlayBtn,
      @Nullable FrameLayout seriesPlayBtnContainer, @Nullable View seriesPlayBtnShadow,
      @NonNull NexaXBoldButton seriesPreviousPeriodRankingBtn,
      @NonNull ConstraintLayout seriesSubHeader, @NonNull TemporaryRankView seriesTemporaryRank,
      @NonNull WeatherView seriesWeatherView) {
    this.rootView = rootView;
    this.seriesContainerSv = seriesContainerSv;
    this.seriesCurrentIv = seriesCurrentIv;
    this.seriesGeneralRanking = seriesGeneralRanking;
    this.seriesHeader = seriesHeader;
    this.seriesHistoryBtn = seriesHistoryBtn;
    this.seriesLastTournois = seriesLastTournois;
    this.seriesPeriodTv = seriesPeriodTv;
    this.seriesPlayBtn = seriesPlayBtn;
    this.seriesPlayBtnContainer = seriesPlayBtnContainer;
    this.seriesPlayBtnShadow = seriesPlayBtnShadow;
    this.seriesPreviousPeriodRankingBtn = seriesPreviousPeriodRankingBtn;
    this.seriesSubHeader = seriesSubHeader;
    this.seriesTemporaryRank = seriesTemporaryRank;
    this.seriesWeatherView = seriesWeatherView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is passed only so the inflater can build layout
    // params for the root, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    // attachToParent true with a null parent fails at the addView call, so callers must supply a
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a required view is missing this still holds that view's
    // ID for the error message.
    int id;
    // Leaving the labeled block via break skips the return and reaches the throw; every path that
    // finds all required views returns from inside it.
    missingId: {
      id = R.id.series_container_sv;
      NestedScrollView seriesContainerSv = ViewBindings.findChildViewById(rootView, id);
      if (seriesContainerSv == null) {
        break missingId;
      }

      id = R.id.series_current_iv;
      ImageView seriesCurrentIv = ViewBindings.findChildViewById(rootView, id);
      if (seriesCurrentIv == null) {
        break missingId;
      }

      id = R.id.series_general_ranking;
      GeneralRankingView seriesGeneralRanking = ViewBindings.findChildViewById(rootView, id);
      if (seriesGeneralRanking == null) {
        break missingId;
      }

      id = R.id.series_header;
      HeaderView seriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesHeader == null) {
        break missingId;
      }

      id = R.id.series_history_btn;
      NexaXBoldButton seriesHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesHistoryBtn == null) {
        break missingId;
      }

      id = R.id.series_last_tournois;
      LastTournoisView seriesLastTournois = ViewBindings.findChildViewById(rootView, id);
      if (seriesLastTournois == null) {
        break missingId;
      }

      id = R.id.series_period_tv;
      NexaBold seriesPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesPeriodTv == null) {
        break missingId;
      }

      id = R.id.series_play_btn;
      NexaBoldButton seriesPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesPlayBtn == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      id = R.id.series_play_btn_container;
      // No null check follows, so a missing container passes through as null rather than ending
      // the lookup.
      FrameLayout seriesPlayBtnContainer = ViewBindings.findChildViewById(rootView, id);

      // Optional: not present in every layout variant
      id = R.id.series_play_btn_shadow;
      View seriesPlayBtnShadow = ViewBindings.findChildViewById(rootView, id);

      // Checks resume after the optional pair; the order here decides which ID is reported when
      // several required views are absent.
      id = R.id.series_previous_period_ranking_btn;
      NexaXBoldButton seriesPreviousPeriodRankingBtn = ViewBindings.findChildViewById(rootView, id);
      if (seriesPreviousPeriodRankingBtn == null) {
        break missingId;
      }

      id = R.id.series_sub_header;
      ConstraintLayout seriesSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (seriesSubHeader == null) {
        break missingId;
      }

      id = R.id.series_temporary_rank;
      TemporaryRankView seriesTemporaryRank = ViewBindings.findChildViewById(rootView, id);
      if (seriesTemporaryRank == null) {
        break missingId;
      }

      id = R.id.series_weather_view;
      WeatherView seriesWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (seriesWeatherView == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or this cast throws ClassCastException; the argument order
      // matches the constructor's parameter list exactly.
      return new FragmentSeriesBinding((ConstraintLayout) rootView, seriesContainerSv,
          seriesCurrentIv, seriesGeneralRanking, seriesHeader, seriesHistoryBtn, seriesLastTournois,
          seriesPeriodTv, seriesPlayBtn, seriesPlayBtnContainer, seriesPlayBtnShadow,
          seriesPreviousPeriodRankingBtn, seriesSubHeader, seriesTemporaryRank, seriesWeatherView);
    }
    // For example, if the history button and the weather view were both absent, the exception
    // names only the history button, since its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
