/*
 * Wraps the view_weather layout so callers get typed references to its child views instead of
 * looking them up by id themselves. Both inflate overloads only create the root and then hand it
 * to bind, so every binding passes through the same checks whether the layout is inflated here or
 * elsewhere. bind looks up each required id under the root and builds the binding only when all of
 * them are found; otherwise it throws, naming the first id that is missing. The fields point at
 * the same view objects that live under getRoot, so changes made through them show in that
 * hierarchy.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.series.WeatherGaugeView;
import com.seldalin.funbridge.viewutils.series.WeatherNewView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * All references are final and set once in the constructor, so a binding stays tied to a single
 * inflated hierarchy; each inflate or bind call gives a new instance.
 */
public final class ViewWeatherBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, and typed as the card because bind casts the root to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView viewWeatherArrowIv;

  @NonNull
  public final NexaBold viewWeatherAverage;

  @NonNull
  public final NexaBold viewWeatherAverageValue;

  /**
   * This is the only field that may be null: bind stores whatever the lookup returns for this id
   * without checking it, so callers must null-check it before use.
   */
  @Nullable
  public final View viewWeatherEmpty;

  @NonNull
  public final View viewWeatherFirstSeparator;

  @NonNull
  public final WeatherGaugeView viewWeatherGaugeSv;

  @NonNull
  public final NexaBold viewWeatherInfo;

  @NonNull
  public final WeatherNewView viewWeatherNew;

  @NonNull
  public final Group viewWeatherNewGroup;

  @NonNull
  public final NexaBold viewWeatherNewTv;

  @NonNull
  public final Group viewWeatherNotNewGroup;

  @NonNull
  public final NexaBold viewWeatherPlayed;

  @NonNull
  public final NexaBold viewWeatherPlayedValue;

  @NonNull
  public final View viewWeatherSecondSeparator;

  @NonNull
  public final View viewWeatherSeparator;

  @NonNull
  public final NexaXBold viewWeatherTv;

  @NonNull
  public final NexaBold viewWeatherUnlockTv;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * except viewWeatherEmpty.
   */
  private ViewWeatherBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView viewWeatherArrowIv, @NonNull NexaBold viewWeatherAverage,
      @NonNull NexaBold viewWeatherAverageValue, @Nullable View viewWeatherEmpty,
      @NonNull View viewWeatherFirstSeparator, @NonNull WeatherGaugeView viewWeatherGaugeSv,
      @NonNull NexaBold viewWeatherInfo, @NonNull WeatherNewView viewWeatherNew,
      @NonNull Group viewWeatherNewGroup, @NonNull NexaBold viewWeatherNewTv,
      @NonNull Group viewWeatherNotNewGroup, @NonNull NexaBold viewWeatherPlayed,
      @NonNull NexaBold viewWeatherPlayedValue, @NonNull View viewWeatherSecondSeparator,
      @NonNull View viewWeatherSeparator, @NonNull NexaXBold viewWeatherTv,
      @NonNull NexaBold viewWeatherUnlockTv) {
    this.rootView = rootView;
    this.viewWeatherArrowIv = viewWeatherArrowIv;
    this.viewWeatherAverage = viewWeatherAverage;
    this.viewWeatherAverageValue = viewWeatherAverageValue;
    this.viewWeatherEmpty = viewWeatherEmpty;
    this.viewWeatherFirstSeparator = viewWeatherFirstSeparator;
    this.viewWeatherGaugeSv = viewWeatherGaugeSv;
    this.viewWeatherInfo = viewWeatherInfo;
    this.viewWeatherNew = viewWeatherNew;
    this.viewWeatherNewGroup = viewWeatherNewGroup;
    this.viewWeatherNewTv = viewWeatherNewTv;
    this.viewWeatherNotNewGroup = viewWeatherNotNewGroup;
    this.viewWeatherPlayed = viewWeatherPlayed;
    this.viewWeatherPlayedValue = viewWeatherPlayedValue;
    this.viewWeatherSecondSeparator = viewWeatherSecondSeparator;
    this.viewWeatherSeparator = viewWeatherSeparator;
    this.viewWeatherTv = viewWeatherTv;
    this.viewWeatherUnlockTv = viewWeatherUnlockTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until a caller adds
   * it somewhere.
   */
  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView, so a parent is required
   * whenever attaching is requested.
   */
  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the layout's root when it attaches, and bind needs the root. Passing parent
    // still lets the inflater build layout params of the parent's type.
    View root = inflater.inflate(R.layout.view_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, as long as it is a MaterialCardView holding every required id.
   */
  @NonNull
  public static ViewWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id in id, so breaking out of this labelled block
    // leaves id holding the id that failed. Checks run in field order and stop at the first miss:
    // if both the arrow and the gauge views are absent, only the arrow id is reported.
    missingId: {
      id = R.id.view_weather_arrow_iv;
      ImageView viewWeatherArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherArrowIv == null) {
        break missingId;
      }

      id = R.id.view_weather_average;
      NexaBold viewWeatherAverage = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherAverage == null) {
        break missingId;
      }

      id = R.id.view_weather_average_value;
      NexaBold viewWeatherAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherAverageValue == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      View viewWeatherEmpty = ViewBindings.findChildViewById(rootView, R.id.view_weather_empty);

      // The optional lookup above never assigns id, so it cannot change which id a failure
      // reports.
      id = R.id.view_weather_first_separator;
      View viewWeatherFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherFirstSeparator == null) {
        break missingId;
      }

      id = R.id.view_weather_gauge_sv;
      WeatherGaugeView viewWeatherGaugeSv = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherGaugeSv == null) {
        break missingId;
      }

      id = R.id.view_weather_info;
      NexaBold viewWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherInfo == null) {
        break missingId;
      }

      id = R.id.view_weather_new;
      WeatherNewView viewWeatherNew = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherNew == null) {
        break missingId;
      }

      id = R.id.view_weather_new_group;
      Group viewWeatherNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherNewGroup == null) {
        break missingId;
      }

      id = R.id.view_weather_new_tv;
      NexaBold viewWeatherNewTv = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherNewTv == null) {
        break missingId;
      }

      id = R.id.view_weather_not_new_group;
      Group viewWeatherNotNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherNotNewGroup == null) {
        break missingId;
      }

      id = R.id.view_weather_played;
      NexaBold viewWeatherPlayed = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherPlayed == null) {
        break missingId;
      }

      id = R.id.view_weather_played_value;
      NexaBold viewWeatherPlayedValue = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherPlayedValue == null) {
        break missingId;
      }

      id = R.id.view_weather_second_separator;
      View viewWeatherSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherSecondSeparator == null) {
        break missingId;
      }

      id = R.id.view_weather_separator;
      View viewWeatherSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherSeparator == null) {
        break missingId;
      }

      id = R.id.view_weather_tv;
      NexaXBold viewWeatherTv = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherTv == null) {
        break missingId;
      }

      id = R.id.view_weather_unlock_tv;
      NexaBold viewWeatherUnlockTv = ViewBindings.findChildViewById(rootView, id);
      if (viewWeatherUnlockTv == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new ViewWeatherBinding((MaterialCardView) rootView, viewWeatherArrowIv,
          viewWeatherAverage, viewWeatherAverageValue, viewWeatherEmpty, viewWeatherFirstSeparator,
          viewWeatherGaugeSv, viewWeatherInfo, viewWeatherNew, viewWeatherNewGroup, viewWeatherNewTv,
          viewWeatherNotNewGroup, viewWeatherPlayed, viewWeatherPlayedValue,
          viewWeatherSecondSeparator, viewWeatherSeparator, viewWeatherTv, viewWeatherUnlockTv);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
