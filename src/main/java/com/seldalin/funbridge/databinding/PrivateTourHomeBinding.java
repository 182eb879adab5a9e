/*
 * Holds typed references to the views of the private_tour_home layout so callers can reach them
 * without repeated lookups. Either inflate method inflates that layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order, wraps the two see-more buttons and the
 * archives spinner in their own binding types, and passes everything to the private constructor.
 * bind throws a NullPointerException naming the first id it cannot find, so a returned instance
 * has every field set. The root must be a LinearLayout, because bind casts it before constructing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * Each public field is final and assigned once in the constructor; callers reach child views
 * through these fields and the root through getRoot.
 */
public final class PrivateTourHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout archivesDataZone;

  /**
   * This field is a binding for an included layout rather than a View, so the included root and
   * its inner views come from that binding's own members.
   */
  @NonNull
  public final BtnVoirPlusBinding btnSeeMoreArchives;

  /**
   * This is a separate BtnVoirPlusBinding instance, bound to a different included root than
   * btnSeeMoreArchives, so changes made through one do not reach the other button's views.
   */
  @NonNull
  public final BtnVoirPlusBinding btnSeeMoreTournaments;

  @NonNull
  public final NexaRegularButton favoritesTournamentsHelp;

  @NonNull
  public final ImageView help;

  @NonNull
  public final View mainSeparatorHorizontal;

  @NonNull
  public final View mainSeparatorVertical;

  @NonNull
  public final NexaRegular noArchivesTxt;

  @NonNull
  public final NexaRegular noTournamentsTxt;

  @NonNull
  public final NexaXButton privateTourHomeBottomBtnSeeAll;

  @NonNull
  public final LinearLayoutButton privateTourHomeBtnCreateAdministrate;

  @NonNull
  public final LinearLayoutButton privateTourHomeBtnSeeAll;

  @NonNull
  public final NexaRegular privateTourHomeBtnSeeAllTxt;

  @NonNull
  public final RecyclerView privateTourHomeListArchives;

  @NonNull
  public final RecyclerView privateTourHomeListTournaments;

  @NonNull
  public final LinearLayout screenScrollContent;

  /**
   * Holds the binding built over the view found under spinner_archives, not that view itself.
   */
  @NonNull
  public final MiniPleaseWaitBinding spinnerArchives;

  @NonNull
  public final LinearLayout tournamentsListsLayoutArchives;

  @NonNull
  public final LinearLayout tournamentsListsLayoutFavorites;

  @NonNull
  public final LinearLayout tournamentsListsMainLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null before calling it.
   */
  private PrivateTourHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout archivesDataZone, @NonNull BtnVoirPlusBinding btnSeeMoreArchives,
      @NonNull BtnVoirPlusBinding btnSeeMoreTournaments,
      @NonNull NexaRegularButton favoritesTournamentsHelp, @NonNull ImageView help,
      @NonNull View mainSeparatorHorizontal, @NonNull View mainSeparatorVertical,
      @NonNull NexaRegular noArchivesTxt, @NonNull NexaRegular noTournamentsTxt,
      @NonNull NexaXButton privateTourHomeBottomBtnSeeAll,
      @NonNull LinearLayoutButton privateTourHomeBtnCreateAdministrate,
      @NonNull LinearLayoutButton privateTourHomeBtnSeeAll,
      @NonNull NexaRegular privateTourHomeBtnSeeAllTxt,
      @NonNull RecyclerView privateTourHomeListArchives,
      @NonNull RecyclerView privateTourHomeListTournaments,
      @NonNull LinearLayout screenScrollContent, @NonNull MiniPleaseWaitBinding spinnerArchives,
      @NonNull LinearLayout tournamentsListsLayoutArchives,
      @NonNull LinearLayout tournamentsListsLayoutFavorites,
      @NonNull LinearLayout tournamentsListsMainLayout) {
    this.rootView = rootView;
    this.archivesDataZone = archivesDataZone;
    this.btnSeeMoreArchives = btnSeeMoreArchives;
    this.btnSeeMoreTournaments = btnSeeMoreTournaments;
    this.favoritesTournamentsHelp = favoritesTournamentsHelp;
    this.help = help;
    this.mainSeparatorHorizontal = mainSeparatorHorizontal;
    this.mainSeparatorVertical = mainSeparatorVertical;
    this.noArchivesTxt = noArchivesTxt;
    this.noTournamentsTxt = noTournamentsTxt;
    this.privateTourHomeBottomBtnSeeAll = privateTourHomeBottomBtnSeeAll;
    this.privateTourHomeBtnCreateAdministrate = privateTourHomeBtnCreateAdministrate;
    this.privateTourHomeBtnSeeAll = privateTourHomeBtnSeeAll;
    this.privateTourHomeBtnSeeAllTxt = privateTourHomeBtnSeeAllTxt;
    this.privateTourHomeListArchives = privateTourHomeListArchives;
    this.privateTourHomeListTournaments = privateTourHomeListTournaments;
    this.screenScrollContent = screenScrollContent;
    this.spinnerArchives = spinnerArchives;
    this.tournamentsListsLayoutArchives = tournamentsListsLayoutArchives;
    this.tournamentsListsLayoutFavorites = tournamentsListsLayoutFavorites;
    this.tournamentsListsMainLayout = tournamentsListsMainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout's root gets no parent-derived layout params and
   * stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static PrivateTourHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so here the parent only supplies layout params.
    // The addView below does the attaching before bind runs. When attachToParent is true, parent
    // must be non-null, otherwise the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.private_tour_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates to the caller. By that point an attached root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static PrivateTourHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block is left by break as soon as a lookup returns null. Only when every lookup
    // succeeds does the return inside it run, so the code after the block is reached only on
    // failure.
    missingId: {
      // id is set before each lookup, so at a break it holds the id of the view being sought. If
      // several views are missing, only the earliest one in this sequence is reported.
      id = R.id.archives_data_zone;
      LinearLayout archivesDataZone = ViewBindings.findChildViewById(rootView, id);
      if (archivesDataZone == null) {
        break missingId;
      }

      id = R.id.btn_see_more_archives;
      View btnSeeMoreArchives = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMoreArchives == null) {
        break missingId;
      }
      // The field keeps this wrapping binding rather than the raw View found above, so a null
      // check on the raw view must happen first.
      BtnVoirPlusBinding binding_btnSeeMoreArchives = BtnVoirPlusBinding.bind(btnSeeMoreArchives);

      id = R.id.btn_see_more_tournaments;
      View btnSeeMoreTournaments = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMoreTournaments == null) {
        break missingId;
      }
      BtnVoirPlusBinding binding_btnSeeMoreTournaments = BtnVoirPlusBinding.bind(btnSeeMoreTournaments);

      id = R.id.favorites_tournaments_help;
      NexaRegularButton favoritesTournamentsHelp = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTournamentsHelp == null) {
        break missingId;
      }

      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.main_separator_horizontal;
      View mainSeparatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (mainSeparatorHorizontal == null) {
        break missingId;
      }

      id = R.id.main_separator_vertical;
      View mainSeparatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (mainSeparatorVertical == null) {
        break missingId;
      }

      id = R.id.no_archives_txt;
      NexaRegular noArchivesTxt = ViewBindings.findChildViewById(rootView, id);
      if (noArchivesTxt == null) {
        break missingId;
      }

      id = R.id.no_tournaments_txt;
      NexaRegular noTournamentsTxt = ViewBindings.findChildViewById(rootView, id);
      if (noTournamentsTxt == null) {
        break missingId;
      }

      id = R.id.private_tour_home_bottom_btn_see_all;
      NexaXButton privateTourHomeBottomBtnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (privateTourHomeBottomBtnSeeAll == null) {
        break missingId;
      }

      id = R.id.private_tour_home_btn_create_administrate;
      LinearLayoutButton privateTourHomeBtnCreateAdministrate = ViewBindings.findChildViewById(rootView, id);
      if (privateTourHomeBtnCreateAdministrate == null) {
        break missingId;
      }

      id = R.id.private_tour_home_btn_see_all;
      LinearLayoutButton privateTourHomeBtnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (privateTourHomeBtnSeeAll == null) {
        break missingId;
      }

      id = R.id.private_tour_home_btn_see_all_txt;
      NexaRegular privateTourHomeBtnSeeAllTxt = ViewBindings.findChildViewById(rootView, id);
      if (privateTourHomeBtnSeeAllTxt == null) {
        break missingId;
      }

      id = R.id.private_tour_home_list_archives;
      RecyclerView privateTourHomeListArchives = ViewBindings.findChildViewById(rootView, id);
      if (privateTourHomeListArchives == null) {
        break missingId;
      }

      id = R.id.private_tour_home_list_tournaments;
      RecyclerView privateTourHomeListTournaments = ViewBindings.findChildViewById(rootView, id);
      if (privateTourHomeListTournaments == null) {
        break missingId;
      }

      id = R.id.screen_scroll_content;
      LinearLayout screenScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (screenScrollContent == null) {
        break missingId;
      }

      id = R.id.spinner_archives;
      View spinnerArchives = ViewBindings.findChildViewById(rootView, id);
      if (spinnerArchives == null) {
        break missingId;
      }
      // As with the see-more buttons, the raw view is checked for null and then wrapped, and the
      // binding is what the constructor receives.
      MiniPleaseWaitBinding binding_spinnerArchives = MiniPleaseWaitBinding.bind(spinnerArchives);

      id = R.id.tournaments_lists_layout_archives;
      LinearLayout tournamentsListsLayoutArchives = ViewBindings.findChildViewById(rootView, id);
      if (tournamentsListsLayoutArchives == null) {
        break missingId;
      }

      id = R.id.tournaments_lists_layout_favorites;
      LinearLayout tournamentsListsLayoutFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tournamentsListsLayoutFavorites == null) {
        break missingId;
      }

      id = R.id.tournaments_lists_main_layout;
      LinearLayout tournamentsListsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournamentsListsMainLayout == null) {
        break missingId;
      }

      // The cast runs only after all child lookups have passed. A root of any other class throws a
      // ClassCastException here instead of the missing-view exception.
      return new PrivateTourHomeBinding((LinearLayout) rootView, archivesDataZone,
          binding_btnSeeMoreArchives, binding_btnSeeMoreTournaments, favoritesTournamentsHelp, help,
          mainSeparatorHorizontal, mainSeparatorVertical, noArchivesTxt, noTournamentsTxt,
          privateTourHomeBottomBtnSeeAll, privateTourHomeBtnCreateAdministrate,
          privateTourHomeBtnSeeAll, privateTourHomeBtnSeeAllTxt, privateTourHomeListArchives,
          privateTourHomeListTournaments, screenScrollContent, binding_spinnerArchives,
          tournamentsListsLayoutArchives, tournamentsListsLayoutFavorites,
          tournamentsListsMainLayout);
    }
    // getResourceName turns the numeric id back into text of the form package:type/entry. For
    // example, if only no_tournaments_txt is absent, eight lookups succeed, id holds
    // R.id.no_tournaments_txt, and the message ends in id/no_tournaments_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind or inflate are not
    // forced to catch it. concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
