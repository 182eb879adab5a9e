/*
 * Gives typed access to one line of the country ranking list. That line holds rank, name, player
 * count and average performance texts, a flag image with its container, and a separator. inflate
 * builds R.layout.rankings_country_line and hands the root to bind. bind looks up seven child
 * views by id and throws on the first one that is absent. The clickable area is the root itself
 * rather than a separate child.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class RankingsCountryLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold averagePerf;

  /**
   * This is the same object as rootView, because bind assigns the root here. Listeners set on
   * clickZone therefore cover the whole line.
   */
  @NonNull
  public final ConstraintLayout clickZone;

  @NonNull
  public final AppCompatImageView countryFlag;

  @NonNull
  public final LinearLayout countryFlagContainer;

  @NonNull
  public final NexaBold name;

  @NonNull
  public final NexaBold nbPlayers;

  @NonNull
  public final NexaBold rank;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  private RankingsCountryLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold averagePerf, @NonNull ConstraintLayout clickZone,
      @NonNull AppCompatImageView countryFlag, @NonNull LinearLayout countryFlagContainer,
      @NonNull NexaBold name, @NonNull NexaBold nbPlayers, @NonNull NexaBold rank,
      @NonNull View separator) {
    this.rootView = rootView;
    this.averagePerf = averagePerf;
    this.clickZone = clickZone;
    this.countryFlag = countryFlag;
    this.countryFlagContainer = countryFlagContainer;
    this.name = name;
    this.nbPlayers = nbPlayers;
    this.rank = rank;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsCountryLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsCountryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so bind always receives the inflated root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rankings_country_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsCountryLineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The views are checked in field order, and only the first missing one is reported.
    missingId: {
      id = R.id.average_perf;
      NexaBold averagePerf = ViewBindings.findChildViewById(rootView, id);
      if (averagePerf == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and reused, so this step cannot break out. A
      // root that is not a ConstraintLayout throws ClassCastException here, before the flag
      // lookups run.
      ConstraintLayout clickZone = (ConstraintLayout) rootView;

      id = R.id.country_flag;
      AppCompatImageView countryFlag = ViewBindings.findChildViewById(rootView, id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_flag_container;
      LinearLayout countryFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagContainer == null) {
        break missingId;
      }

      id = R.id.name;
      NexaBold name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nb_players;
      NexaBold nbPlayers = ViewBindings.findChildViewById(rootView, id);
      if (nbPlayers == null) {
        break missingId;
      }

      id = R.id.rank;
      NexaBold rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clickZone.
      return new RankingsCountryLineBinding((ConstraintLayout) rootView, averagePerf, clickZone,
          countryFlag, countryFlagContainer, name, nbPlayers, rank, separator);
    }
    // For example, if only the flag container is absent, id was last set to
    // R.id.country_flag_container, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
