/*
 * Binds a layout that is inflated straight into a container the caller supplies. inflate adds the
 * layout's views to parent and then binds parent itself, so getRoot returns that container rather
 * than a view owned by this layout. bind looks up thirteen children by id in a fixed order and
 * throws on the first one it cannot find. The root is kept as a plain View with no cast, so any
 * container type works, and the only binding failures are a missing id or a child of the wrong
 * class.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewMostPlayedContractsBinding implements ViewBinding {
  /**
   * This holds the parent given to inflate, or whatever view was passed to bind. It can therefore
   * contain views that do not belong to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NexaXBold mostPlayedContractLegend;

  /**
   * The Group is a ConstraintLayout helper that is looked up like any other child. Its visibility
   * settings apply to the views it references, so callers can show or hide them together.
   */
  @NonNull
  public final Group mostPlayedGroup;

  @NonNull
  public final ImageView mostPlayedImage;

  @NonNull
  public final View mostPlayedLegendBackground;

  @NonNull
  public final NexaXBold mostPlayedPlayersLegend;

  @NonNull
  public final NexaXBold mostPlayedRankLegend;

  @NonNull
  public final RecyclerView mostPlayedRecycler;

  @NonNull
  public final NexaXBold mostPlayedResultLegend;

  @NonNull
  public final NexaBold mostPlayedSeeAllContracts;

  @NonNull
  public final View mostPlayedSeparator;

  @NonNull
  public final View mostPlayedSeparator2;

  @NonNull
  public final NexaXBold mostPlayedTitle;

  @NonNull
  public final NexaBold mostPlayedTourNotFinished;

  private ViewMostPlayedContractsBinding(@NonNull View rootView,
      @NonNull NexaXBold mostPlayedContractLegend, @NonNull Group mostPlayedGroup,
      @NonNull ImageView mostPlayedImage, @NonNull View mostPlayedLegendBackground,
      @NonNull NexaXBold mostPlayedPlayersLegend, @NonNull NexaXBold mostPlayedRankLegend,
      @NonNull RecyclerView mostPlayedRecycler, @NonNull NexaXBold mostPlayedResultLegend,
      @NonNull NexaBold mostPlayedSeeAllContracts, @NonNull View mostPlayedSeparator,
      @NonNull View mostPlayedSeparator2, @NonNull NexaXBold mostPlayedTitle,
      @NonNull NexaBold mostPlayedTourNotFinished) {
    this.rootView = rootView;
    this.mostPlayedContractLegend = mostPlayedContractLegend;
    this.mostPlayedGroup = mostPlayedGroup;
    this.mostPlayedImage = mostPlayedImage;
    this.mostPlayedLegendBackground = mostPlayedLegendBackground;
    this.mostPlayedPlayersLegend = mostPlayedPlayersLegend;
    this.mostPlayedRankLegend = mostPlayedRankLegend;
    this.mostPlayedRecycler = mostPlayedRecycler;
    this.mostPlayedResultLegend = mostPlayedResultLegend;
    this.mostPlayedSeeAllContracts = mostPlayedSeeAllContracts;
    this.mostPlayedSeparator = mostPlayedSeparator;
    this.mostPlayedSeparator2 = mostPlayedSeparator2;
    this.mostPlayedTitle = mostPlayedTitle;
    this.mostPlayedTourNotFinished = mostPlayedTourNotFinished;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This class offers no inflate method without a container: the layout's views are always added
   * to an existing parent.
   */
  @NonNull
  public static ViewMostPlayedContractsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check exists because @NonNull does not stop a null at run time. Failing here
    // names the argument instead of failing somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent at once. Calling this twice on the
    // same parent adds a second copy, and bind then returns the matching views from the copy found
    // first in child order, which is the earlier one.
    inflater.inflate(R.layout.view_most_played_contracts, parent);
    // Binding parent rather than the inflated result means every lookup searches everything under
    // parent, including children that were added before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewMostPlayedContractsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so when a break leaves the block, the message below names
    // exactly the first child that was not found.
    int id;
    missingId: {
      id = R.id.most_played_contract_legend;
      NexaXBold mostPlayedContractLegend = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedContractLegend == null) {
        break missingId;
      }

      id = R.id.most_played_group;
      Group mostPlayedGroup = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedGroup == null) {
        break missingId;
      }

      id = R.id.most_played_image;
      ImageView mostPlayedImage = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedImage == null) {
        break missingId;
      }

      id = R.id.most_played_legend_background;
      View mostPlayedLegendBackground = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedLegendBackground == null) {
        break missingId;
      }

      id = R.id.most_played_players_legend;
      NexaXBold mostPlayedPlayersLegend = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedPlayersLegend == null) {
        break missingId;
      }

      id = R.id.most_played_rank_legend;
      NexaXBold mostPlayedRankLegend = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedRankLegend == null) {
        break missingId;
      }

      id = R.id.most_played_recycler;
      // The declared type makes the assignment check the found view's class, so anything other
      // than a RecyclerView under this id throws ClassCastException during binding.
      RecyclerView mostPlayedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedRecycler == null) {
        break missingId;
      }

      id = R.id.most_played_result_legend;
      NexaXBold mostPlayedResultLegend = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedResultLegend == null) {
        break missingId;
      }

      id = R.id.most_played_see_all_contracts;
      NexaBold mostPlayedSeeAllContracts = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedSeeAllContracts == null) {
        break missingId;
      }

      id = R.id.most_played_separator;
      View mostPlayedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedSeparator == null) {
        break missingId;
      }

      id = R.id.most_played_separator2;
      View mostPlayedSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedSeparator2 == null) {
        break missingId;
      }

      id = R.id.most_played_title;
      NexaXBold mostPlayedTitle = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedTitle == null) {
        break missingId;
      }

      id = R.id.most_played_tour_not_finished;
      NexaBold mostPlayedTourNotFinished = ViewBindings.findChildViewById(rootView, id);
      if (mostPlayedTourNotFinished == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot hands back the very view the caller
      // bound.
      return new ViewMostPlayedContractsBinding(rootView, mostPlayedContractLegend, mostPlayedGroup,
          mostPlayedImage, mostPlayedLegendBackground, mostPlayedPlayersLegend, mostPlayedRankLegend,
          mostPlayedRecycler, mostPlayedResultLegend, mostPlayedSeeAllContracts, mostPlayedSeparator,
          mostPlayedSeparator2, mostPlayedTitle, mostPlayedTourNotFinished);
    }
    // This line is reached only through a break. getResourceName converts the failing id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
