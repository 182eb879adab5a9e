/*
 * Holds the views of the team ranking layout in final fields, so callers can reach them without
 * repeated lookups. The layout is inflated straight into a container the caller supplies, and that
 * container becomes the binding's root instead of a view of the layout's own. inflate adds the
 * layout's views to the parent and then passes the parent to bind. bind looks up each of the
 * eleven required children by id in a fixed order and builds the binding only when all of them are
 * found. The first missing view ends binding with a NullPointerException that names its resource.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * The class only keeps references. Every field is set once, in the private constructor, from
 * values that bind has already checked for null.
 */
public final class ViewMyTeamRankingBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the container that received the inflated views;
   * otherwise it is whatever view was passed to bind. getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NexaBold viewMyTeamRankingDivisionCumul;

  /**
   * The field is typed only as View, so any widget that carries this id satisfies the lookup.
   */
  @NonNull
  public final View viewMyTeamRankingFirstSeparator;

  @NonNull
  public final ImageView viewMyTeamRankingForecastCurrentDivisionIv;

  @NonNull
  public final ImageView viewMyTeamRankingForecastDivisionProjectionIv;

  @NonNull
  public final ImageView viewMyTeamRankingForecastFlecheProjectionIv;

  @NonNull
  public final NexaBold viewMyTeamRankingForecastLabel;

  @NonNull
  public final NexaBold viewMyTeamRankingPointLabel;

  @NonNull
  public final NexaXBold viewMyTeamRankingPointValue;

  @NonNull
  public final NexaBold viewMyTeamRankingRankLabel;

  @NonNull
  public final NexaXBold viewMyTeamRankingRankValue;

  @NonNull
  public final NexaXBold viewMyTeamRankingTv;

  /**
   * The constructor is private, so a binding is only made by bind after every argument has been
   * found; the constructor itself checks nothing.
   */
  private ViewMyTeamRankingBinding(@NonNull View rootView,
      @NonNull NexaBold viewMyTeamRankingDivisionCumul,
      @NonNull View viewMyTeamRankingFirstSeparator,
      @NonNull ImageView viewMyTeamRankingForecastCurrentDivisionIv,
      @NonNull ImageView viewMyTeamRankingForecastDivisionProjectionIv,
      @NonNull ImageView viewMyTeamRankingForecastFlecheProjectionIv,
      @NonNull NexaBold viewMyTeamRankingForecastLabel, @NonNull NexaBold viewMyTeamRankingPointLabel,
      @NonNull NexaXBold viewMyTeamRankingPointValue, @NonNull NexaBold viewMyTeamRankingRankLabel,
      @NonNull NexaXBold viewMyTeamRankingRankValue, @NonNull NexaXBold viewMyTeamRankingTv) {
    this.rootView = rootView;
    this.viewMyTeamRankingDivisionCumul = viewMyTeamRankingDivisionCumul;
    this.viewMyTeamRankingFirstSeparator = viewMyTeamRankingFirstSeparator;
    this.viewMyTeamRankingForecastCurrentDivisionIv = viewMyTeamRankingForecastCurrentDivisionIv;
    this.viewMyTeamRankingForecastDivisionProjectionIv = viewMyTeamRankingForecastDivisionProjectionIv;
    this.viewMyTeamRankingForecastFlecheProjectionIv = viewMyTeamRankingForecastFlecheProjectionIv;
    this.viewMyTeamRankingForecastLabel = viewMyTeamRankingForecastLabel;
    this.viewMyTeamRankingPointLabel = viewMyTeamRankingPointLabel;
    this.viewMyTeamRankingPointValue = viewMyTeamRankingPointValue;
    this.viewMyTeamRankingRankLabel = viewMyTeamRankingRankLabel;
    this.viewMyTeamRankingRankValue = viewMyTeamRankingRankValue;
    this.viewMyTeamRankingTv = viewMyTeamRankingTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyTeamRankingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the root to bind, so it cannot be absent. The
    // explicit check fails at once with the message "parent" rather than somewhere inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's views to the parent as
    // children, which is where bind below searches for them.
    inflater.inflate(R.layout.view_my_team_ranking, parent);
    // The parent is bound, not the inflated layout, so getRoot later returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static ViewMyTeamRankingBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress, so after a break it names the view that failed.
    int id;
    // Lookups stop at the first miss. For example, if only the point value view is absent, the
    // first seven lookups succeed, the eighth breaks with id set to
    // R.id.view_my_team_ranking_point_value, and the rank and title views are never searched.
    missingId: {
      id = R.id.view_my_team_ranking_division_cumul;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id. A view of another class that carries this id fails with
      // ClassCastException at this assignment.
      NexaBold viewMyTeamRankingDivisionCumul = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingDivisionCumul == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_first_separator;
      View viewMyTeamRankingFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingFirstSeparator == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_forecast_current_division_iv;
      ImageView viewMyTeamRankingForecastCurrentDivisionIv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingForecastCurrentDivisionIv == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_forecast_division_projection_iv;
      ImageView viewMyTeamRankingForecastDivisionProjectionIv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingForecastDivisionProjectionIv == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_forecast_fleche_projection_iv;
      ImageView viewMyTeamRankingForecastFlecheProjectionIv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingForecastFlecheProjectionIv == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_forecast_label;
      NexaBold viewMyTeamRankingForecastLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingForecastLabel == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_point_label;
      NexaBold viewMyTeamRankingPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingPointLabel == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_point_value;
      NexaXBold viewMyTeamRankingPointValue = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingPointValue == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_rank_label;
      NexaBold viewMyTeamRankingRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingRankLabel == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_rank_value;
      NexaXBold viewMyTeamRankingRankValue = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingRankValue == null) {
        break missingId;
      }

      id = R.id.view_my_team_ranking_tv;
      NexaXBold viewMyTeamRankingTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRankingTv == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned a view.
      return new ViewMyTeamRankingBinding(rootView, viewMyTeamRankingDivisionCumul,
          viewMyTeamRankingFirstSeparator, viewMyTeamRankingForecastCurrentDivisionIv,
          viewMyTeamRankingForecastDivisionProjectionIv, viewMyTeamRankingForecastFlecheProjectionIv,
          viewMyTeamRankingForecastLabel, viewMyTeamRankingPointLabel, viewMyTeamRankingPointValue,
          viewMyTeamRankingRankLabel, viewMyTeamRankingRankValue, viewMyTeamRankingTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists yet, so a layout that lacks a required view never yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
