/*
 * Binds the views of the knockout ranking layout to typed, non-null fields so callers can reach
 * them without repeated lookups. inflate adds the layout's views directly into a parent supplied
 * by the caller, then hands that parent to bind, and the parent becomes the binding's root. bind
 * searches for each required child ID in a fixed order and builds the binding only when every one
 * is found. The first absent ID stops the search and is reported by resource name in a
 * NullPointerException. The private constructor sets every field once, and none is reassigned
 * afterwards.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.elimination.KnockoutPodiumView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, because the constructor is private; getRoot satisfies the
 * ViewBinding contract.
 */
public final class KnockoutRankingViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into, not a
   * view the layout itself declares.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NexaXBold knockoutRankingGainLegend;

  /**
   * Guidelines are required like any other view: if one is absent from the hierarchy, bind throws
   * even though the binding only stores it.
   */
  @NonNull
  public final Guideline knockoutRankingGuide33;

  @NonNull
  public final Guideline knockoutRankingGuide50;

  @NonNull
  public final Guideline knockoutRankingGuide66;

  @NonNull
  public final View knockoutRankingHeader;

  @NonNull
  public final ImageView knockoutRankingHeaderIcon;

  @NonNull
  public final NexaXBold knockoutRankingHeaderTitle;

  @NonNull
  public final NexaXBold knockoutRankingPlayerLegend;

  /**
   * The three podium views are found by three separate IDs, so the layout must keep all three
   * present and distinct.
   */
  @NonNull
  public final KnockoutPodiumView knockoutRankingPodium1;

  @NonNull
  public final KnockoutPodiumView knockoutRankingPodium2;

  @NonNull
  public final KnockoutPodiumView knockoutRankingPodium3;

  @NonNull
  public final ConstraintLayout knockoutRankingPodiumCl;

  @NonNull
  public final RecyclerView knockoutRankingRv;

  @NonNull
  public final NexaBold knockoutRankingSeeAll;

  @NonNull
  public final View knockoutRankingSeparator1;

  @NonNull
  public final NexaXBold knockoutRankingStatusLegend;

  @NonNull
  public final NexaBold knockoutRankingTab1;

  @NonNull
  public final NexaBold knockoutRankingTab2;

  @NonNull
  public final TabLayout knockoutRankingTablayout;

  @NonNull
  public final View knockoutRankingTablayoutIndicator;

  /**
   * Required like every other field, and it is the last ID bind checks before building the
   * binding.
   */
  @NonNull
  public final View view5;

  /**
   * Receives views that bind has already checked for null, and does no checks of its own.
   */
  private KnockoutRankingViewBinding(@NonNull View rootView,
      @NonNull NexaXBold knockoutRankingGainLegend, @NonNull Guideline knockoutRankingGuide33,
      @NonNull Guideline knockoutRankingGuide50, @NonNull Guideline knockoutRankingGuide66,
      @NonNull View knockoutRankingHeader, @NonNull ImageView knockoutRankingHeaderIcon,
      @NonNull NexaXBold knockoutRankingHeaderTitle,
      @NonNull NexaXBold knockoutRankingPlayerLegend,
      @NonNull KnockoutPodiumView knockoutRankingPodium1,
      @NonNull KnockoutPodiumView knockoutRankingPodium2,
      @NonNull KnockoutPodiumView knockoutRankingPodium3,
      @NonNull ConstraintLayout knockoutRankingPodiumCl, @NonNull RecyclerView knockoutRankingRv,
      @NonNull NexaBold knockoutRankingSeeAll, @NonNull View knockoutRankingSeparator1,
      @NonNull NexaXBold knockoutRankingStatusLegend, @NonNull NexaBold knockoutRankingTab1,
      @NonNull NexaBold knockoutRankingTab2, @NonNull TabLayout knockoutRankingTablayout,
      @NonNull View knockoutRankingTablayoutIndicator, @NonNull View view5) {
    this.rootView = rootView;
    this.knockoutRankingGainLegend = knockoutRankingGainLegend;
    this.knockoutRankingGuide33 = knockoutRankingGuide33;
    this.knockoutRankingGuide50 = knockoutRankingGuide50;
    this.knockoutRankingGuide66 = knockoutRankingGuide66;
    this.knockoutRankingHeader = knockoutRankingHeader;
    this.knockoutRankingHeaderIcon = knockoutRankingHeaderIcon;
    this.knockoutRankingHeaderTitle = knockoutRankingHeaderTitle;
    this.knockoutRankingPlayerLegend = knockoutRankingPlayerLegend;
    this.knockoutRankingPodium1 = knockoutRankingPodium1;
    this.knockoutRankingPodium2 = knockoutRankingPodium2;
    this.knockoutRankingPodium3 = knockoutRankingPodium3;
    this.knockoutRankingPodiumCl = knockoutRankingPodiumCl;
    this.knockoutRankingRv = knockoutRankingRv;
    this.knockoutRankingSeeAll = knockoutRankingSeeAll;
    this.knockoutRankingSeparator1 = knockoutRankingSeparator1;
    this.knockoutRankingStatusLegend = knockoutRankingStatusLegend;
    this.knockoutRankingTab1 = knockoutRankingTab1;
    this.knockoutRankingTab2 = knockoutRankingTab2;
    this.knockoutRankingTablayout = knockoutRankingTablayout;
    this.knockoutRankingTablayoutIndicator = knockoutRankingTablayoutIndicator;
    this.view5 = view5;
  }

  /**
   * Returns the parent passed to inflate, or the view passed to bind, so it can contain views
   * beyond those of this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the layout is merged into it. The two-argument
   * LayoutInflater.inflate attaches the inflated views to a non-null root, and bind then searches
   * that same parent.
   */
  @NonNull
  public static KnockoutRankingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, failing with the name "parent" before inflation
    // starts rather than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored, because with a non-null root inflate returns that root; the
    // views are found by searching parent instead.
    inflater.inflate(R.layout.knockout_ranking_view, parent);
    return bind(parent);
  }

  @NonNull
  public static KnockoutRankingViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Every failed lookup breaks out of this block to the error path below; the block cannot
    // complete normally because it ends in a return.
    missingId: {
      // Lookups run in this fixed order, so if several IDs are absent only the first in this order
      // is reported. For example, with both the header and separator removed, the message names
      // the header ID.
      id = R.id.knockout_ranking_gain_legend;
      // The generic result is cast to the declared type at assignment, so a view of a different
      // class under this ID fails with ClassCastException instead of the missing-view message.
      NexaXBold knockoutRankingGainLegend = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingGainLegend == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_guide33;
      Guideline knockoutRankingGuide33 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingGuide33 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_guide50;
      Guideline knockoutRankingGuide50 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingGuide50 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_guide66;
      Guideline knockoutRankingGuide66 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingGuide66 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_header;
      View knockoutRankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingHeader == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_header_icon;
      ImageView knockoutRankingHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingHeaderIcon == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_header_title;
      NexaXBold knockoutRankingHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingHeaderTitle == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_player_legend;
      NexaXBold knockoutRankingPlayerLegend = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingPlayerLegend == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_podium1;
      KnockoutPodiumView knockoutRankingPodium1 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingPodium1 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_podium2;
      KnockoutPodiumView knockoutRankingPodium2 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingPodium2 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_podium3;
      KnockoutPodiumView knockoutRankingPodium3 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingPodium3 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_podium_cl;
      ConstraintLayout knockoutRankingPodiumCl = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingPodiumCl == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_rv;
      RecyclerView knockoutRankingRv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingRv == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_see_all;
      NexaBold knockoutRankingSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingSeeAll == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_separator1;
      View knockoutRankingSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingSeparator1 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_status_legend;
      NexaXBold knockoutRankingStatusLegend = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingStatusLegend == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_tab_1;
      NexaBold knockoutRankingTab1 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingTab1 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_tab_2;
      NexaBold knockoutRankingTab2 = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingTab2 == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_tablayout;
      TabLayout knockoutRankingTablayout = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingTablayout == null) {
        break missingId;
      }

      id = R.id.knockout_ranking_tablayout_indicator;
      View knockoutRankingTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (knockoutRankingTablayoutIndicator == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new KnockoutRankingViewBinding(rootView, knockoutRankingGainLegend,
          knockoutRankingGuide33, knockoutRankingGuide50, knockoutRankingGuide66,
          knockoutRankingHeader, knockoutRankingHeaderIcon, knockoutRankingHeaderTitle,
          knockoutRankingPlayerLegend, knockoutRankingPodium1, knockoutRankingPodium2,
          knockoutRankingPodium3, knockoutRankingPodiumCl, knockoutRankingRv, knockoutRankingSeeAll,
          knockoutRankingSeparator1, knockoutRankingStatusLegend, knockoutRankingTab1,
          knockoutRankingTab2, knockoutRankingTablayout, knockoutRankingTablayoutIndicator, view5);
    }
    // Converts the numeric ID into its resource name so the message identifies the absent view
    // readably; this local variable shares the label's name but is a separate identifier.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with the fixed prefix followed by that resource name, so a layout lacking any required
    // view never yields a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
