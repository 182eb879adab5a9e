/*
 * Gives typed access to the statistics fragment layout: its attack and defense blocks, summary,
 * header, scroll container and type selector. Both inflate methods pass the root to bind, which
 * looks up each view under it and builds the instance through the private constructor. Eight views
 * are required and make bind throw when absent. The two success rate views and the three type
 * selector views are stored as null when missing, so one class accepts layouts with or without
 * them.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.stats.StatsBlockView;
import com.seldalin.funbridge.viewutils.stats.StatsSummaryView;
import com.seldalin.funbridge.viewutils.stats.StatsValuesView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatsBlockView statsAttackBlockView;

  /**
   * Nullable: bind accepts its absence, so callers must check before using it.
   */
  @Nullable
  public final StatsValuesView statsAttackSuccessRateValuesView;

  @NonNull
  public final StatsValuesView statsAttackValuesView;

  @NonNull
  public final StatsBlockView statsDefenseBlockView;

  /**
   * Nullable on the same terms as the attack success rate view.
   */
  @Nullable
  public final StatsValuesView statsDefenseSuccessRateValuesView;

  @NonNull
  public final NexaXBold statsDefenseUpdateDateTv;

  @NonNull
  public final StatsValuesView statsDefenseValuesView;

  @NonNull
  public final HeaderView statsHeader;

  @NonNull
  public final ScrollView statsScrollview;

  @NonNull
  public final StatsSummaryView statsSummaryView;

  /**
   * The three type selector fields are independent: bind checks none of them, so any combination
   * may be null. For example, the text field could be present while its TextInputLayout is absent.
   */
  @Nullable
  public final AutoCompleteTextView statsTypeActv;

  @Nullable
  public final NexaBold statsTypeDisplayTv;

  @Nullable
  public final TextInputLayout statsTypeTil;

  /**
   * Private, so only bind creates instances. Several StatsValuesView and StatsBlockView parameters
   * sit side by side, so swapping two of them would compile and put the wrong view in a field.
   */
  private FragmentStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatsBlockView statsAttackBlockView,
      @Nullable StatsValuesView statsAttackSuccessRateValuesView,
      @NonNull StatsValuesView statsAttackValuesView,
      @NonNull StatsBlockView statsDefenseBlockView,
      @Nullable StatsValuesView statsDefenseSuccessRateValuesView,
      @NonNull NexaXBold statsDefenseUpdateDateTv,
      @NonNull StatsValuesView statsDefenseValuesView, @NonNull HeaderView statsHeader,
      @NonNull ScrollView statsScrollview, @NonNull StatsSummaryView statsSummaryView,
      @Nullable AutoCompleteTextView statsTypeActv, @Nullable NexaBold statsTypeDisplayTv,
      @Nullable TextInputLayout statsTypeTil) {
    this.rootView = rootView;
    this.statsAttackBlockView = statsAttackBlockView;
    this.statsAttackSuccessRateValuesView = statsAttackSuccessRateValuesView;
    this.statsAttackValuesView = statsAttackValuesView;
    this.statsDefenseBlockView = statsDefenseBlockView;
    this.statsDefenseSuccessRateValuesView = statsDefenseSuccessRateValuesView;
    this.statsDefenseUpdateDateTv = statsDefenseUpdateDateTv;
    this.statsDefenseValuesView = statsDefenseValuesView;
    this.statsHeader = statsHeader;
    this.statsScrollview = statsScrollview;
    this.statsSummaryView = statsSummaryView;
    this.statsTypeActv = statsTypeActv;
    this.statsTypeDisplayTv = statsTypeDisplayTv;
    this.statsTypeTil = statsTypeTil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout, so callers get the concrete type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the root itself. The manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; the success rate views
    // and the type selector views are optional.
    int id;
    missingId: {
      id = R.id.stats_attack_block_view;
      StatsBlockView statsAttackBlockView = ViewBindings.findChildViewById(rootView, id);
      if (statsAttackBlockView == null) {
        break missingId;
      }

      // No check follows: a missing view leaves null in this local and later in the field, and
      // bind continues with the next lookup.
      id = R.id.stats_attack_success_rate_values_view;
      StatsValuesView statsAttackSuccessRateValuesView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stats_attack_values_view;
      StatsValuesView statsAttackValuesView = ViewBindings.findChildViewById(rootView, id);
      if (statsAttackValuesView == null) {
        break missingId;
      }

      id = R.id.stats_defense_block_view;
      StatsBlockView statsDefenseBlockView = ViewBindings.findChildViewById(rootView, id);
      if (statsDefenseBlockView == null) {
        break missingId;
      }

      id = R.id.stats_defense_success_rate_values_view;
      StatsValuesView statsDefenseSuccessRateValuesView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stats_defense_update_date_tv;
      NexaXBold statsDefenseUpdateDateTv = ViewBindings.findChildViewById(rootView, id);
      if (statsDefenseUpdateDateTv == null) {
        break missingId;
      }

      id = R.id.stats_defense_values_view;
      StatsValuesView statsDefenseValuesView = ViewBindings.findChildViewById(rootView, id);
      if (statsDefenseValuesView == null) {
        break missingId;
      }

      id = R.id.stats_header;
      HeaderView statsHeader = ViewBindings.findChildViewById(rootView, id);
      if (statsHeader == null) {
        break missingId;
      }

      id = R.id.stats_scrollview;
      ScrollView statsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (statsScrollview == null) {
        break missingId;
      }

      id = R.id.stats_summary_view;
      StatsSummaryView statsSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (statsSummaryView == null) {
        break missingId;
      }

      // The last three lookups are optional, so once the summary view is found, bind can no longer
      // reach the throw. These id assignments never feed an error message.
      id = R.id.stats_type_actv;
      AutoCompleteTextView statsTypeActv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stats_type_display_tv;
      NexaBold statsTypeDisplayTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stats_type_til;
      TextInputLayout statsTypeTil = ViewBindings.findChildViewById(rootView, id);

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other
      // class, after every required view has been found.
      return new FragmentStatsBinding((ConstraintLayout) rootView, statsAttackBlockView,
          statsAttackSuccessRateValuesView, statsAttackValuesView, statsDefenseBlockView,
          statsDefenseSuccessRateValuesView, statsDefenseUpdateDateTv, statsDefenseValuesView,
          statsHeader, statsScrollview, statsSummaryView, statsTypeActv, statsTypeDisplayTv,
          statsTypeTil);
    }
    // Optional lookups also overwrite id, but only a required failure reaches this line. If the
    // defense success rate view is absent, id simply moves on with no error. If the header is
    // absent, id equals R.id.stats_header and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers declare nothing, and a layout that lacks a required view
    // fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
