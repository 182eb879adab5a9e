/*
 * Binds the views of the private_tour_details_old layout to typed final fields, so callers reach
 * them without their own findViewById calls. A caller gets an instance from one of the inflate
 * overloads, which create the view tree and pass it to bind, or calls bind directly on a tree that
 * is already inflated. bind looks up each required child by id in a fixed order. It then either
 * builds the binding in one constructor call or throws, naming the first id it could not find. The
 * ranking spinner is kept as a nested MiniPleaseWaitBinding rather than as a plain view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * Holds one reference per required view, and all of them are non-null once built, because bind
 * reaches the constructor only after every lookup has succeeded.
 */
public final class PrivateTourDetailsOldBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageViewButton btnFavorite;

  @NonNull
  public final LinearLayoutButton btnPlay;

  @NonNull
  public final NexaXBold btnPlayMainText;

  @NonNull
  public final NexaRegular btnPlaySecondaryText;

  @NonNull
  public final LinearLayoutButton btnTournamentChatroom;

  @NonNull
  public final RelativeLayout btnTournamentChatroomBadge;

  @NonNull
  public final NexaRegular btnTournamentChatroomBadgeTxt;

  @NonNull
  public final NexaRegular creatorName;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final NexaRegular detailsLine2;

  @NonNull
  public final NexaRegular detailsNbFavorites;

  @NonNull
  public final NexaRegular detailsNbPlayersText;

  @NonNull
  public final LinearLayout detailsNbPlayersZone;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final ImageView languageFlag;

  @NonNull
  public final ImageView privateTourImageBg;

  @NonNull
  public final NexaRegular rankingNoResultsTxt;

  /**
   * Typed as a binding rather than a view, because bind wraps the found view with
   * MiniPleaseWaitBinding.bind, so callers reach the spinner through that binding's members and
   * its getRoot.
   */
  @NonNull
  public final MiniPleaseWaitBinding rankingSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout screenScrollContent;

  @NonNull
  public final SwipyRefreshLayout swipyRefreshLayout;

  @NonNull
  public final NexaRegular title;

  @NonNull
  public final NexaRegular tournamentDescription;

  /**
   * Private, so instances come only from bind after every view has been found; it stores the
   * arguments as given, with no further checks.
   */
  private PrivateTourDetailsOldBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull ImageViewButton btnFavorite, @NonNull LinearLayoutButton btnPlay,
      @NonNull NexaXBold btnPlayMainText, @NonNull NexaRegular btnPlaySecondaryText,
      @NonNull LinearLayoutButton btnTournamentChatroom,
      @NonNull RelativeLayout btnTournamentChatroomBadge,
      @NonNull NexaRegular btnTournamentChatroomBadgeTxt, @NonNull NexaRegular creatorName,
      @NonNull LinearLayout details, @NonNull NexaRegular detailsLine2,
      @NonNull NexaRegular detailsNbFavorites, @NonNull NexaRegular detailsNbPlayersText,
      @NonNull LinearLayout detailsNbPlayersZone, @NonNull LinearLayout headerContent,
      @NonNull ImageView languageFlag, @NonNull ImageView privateTourImageBg,
      @NonNull NexaRegular rankingNoResultsTxt, @NonNull MiniPleaseWaitBinding rankingSpinner,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout screenScrollContent,
      @NonNull SwipyRefreshLayout swipyRefreshLayout, @NonNull NexaRegular title,
      @NonNull NexaRegular tournamentDescription) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFavorite = btnFavorite;
    this.btnPlay = btnPlay;
    this.btnPlayMainText = btnPlayMainText;
    this.btnPlaySecondaryText = btnPlaySecondaryText;
    this.btnTournamentChatroom = btnTournamentChatroom;
    this.btnTournamentChatroomBadge = btnTournamentChatroomBadge;
    this.btnTournamentChatroomBadgeTxt = btnTournamentChatroomBadgeTxt;
    this.creatorName = creatorName;
    this.details = details;
    this.detailsLine2 = detailsLine2;
    this.detailsNbFavorites = detailsNbFavorites;
    this.detailsNbPlayersText = detailsNbPlayersText;
    this.detailsNbPlayersZone = detailsNbPlayersZone;
    this.headerContent = headerContent;
    this.languageFlag = languageFlag;
    this.privateTourImageBg = privateTourImageBg;
    this.rankingNoResultsTxt = rankingNoResultsTxt;
    this.rankingSpinner = rankingSpinner;
    this.recyclerView = recyclerView;
    this.screenScrollContent = screenScrollContent;
    this.swipyRefreshLayout = swipyRefreshLayout;
    this.title = title;
    this.tournamentDescription = tournamentDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached tree: with a null parent, the root's layout parameters from the XML are
   * not resolved against any parent.
   */
  @NonNull
  public static PrivateTourDetailsOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourDetailsOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when the caller asked to attach, so the
    // returned view is the inflated root itself; passing parent still lets the root's layout
    // params be built for that parent type before the optional addView below.
    View root = inflater.inflate(R.layout.private_tour_details_old, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the tree only here, so a missing id throws even after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static PrivateTourDetailsOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The labeled block is a single failure exit: any null lookup breaks out to the throw below,
    // while the success path returns from inside, so code after the block runs only on failure.
    // Lookups stop at the first missing view; if btn_play is absent, id still holds R.id.btn_play
    // at the break, and later ids are never checked.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; its generic result is assigned to the declared type, so a view of another class under
      // that id fails with ClassCastException.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageViewButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_play;
      LinearLayoutButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_main_text;
      NexaXBold btnPlayMainText = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMainText == null) {
        break missingId;
      }

      id = R.id.btn_play_secondary_text;
      NexaRegular btnPlaySecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySecondaryText == null) {
        break missingId;
      }

      id = R.id.btn_tournament_chatroom;
      LinearLayoutButton btnTournamentChatroom = ViewBindings.findChildViewById(rootView, id);
      if (btnTournamentChatroom == null) {
        break missingId;
      }

      id = R.id.btn_tournament_chatroom_badge;
      RelativeLayout btnTournamentChatroomBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnTournamentChatroomBadge == null) {
        break missingId;
      }

      id = R.id.btn_tournament_chatroom_badge_txt;
      NexaRegular btnTournamentChatroomBadgeTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnTournamentChatroomBadgeTxt == null) {
        break missingId;
      }

      id = R.id.creator_name;
      NexaRegular creatorName = ViewBindings.findChildViewById(rootView, id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.details_line_2;
      NexaRegular detailsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsLine2 == null) {
        break missingId;
      }

      id = R.id.details_nb_favorites;
      NexaRegular detailsNbFavorites = ViewBindings.findChildViewById(rootView, id);
      if (detailsNbFavorites == null) {
        break missingId;
      }

      id = R.id.details_nb_players_text;
      NexaRegular detailsNbPlayersText = ViewBindings.findChildViewById(rootView, id);
      if (detailsNbPlayersText == null) {
        break missingId;
      }

      id = R.id.details_nb_players_zone;
      LinearLayout detailsNbPlayersZone = ViewBindings.findChildViewById(rootView, id);
      if (detailsNbPlayersZone == null) {
        break missingId;
      }

      id = R.id.header_content;
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.language_flag;
      ImageView languageFlag = ViewBindings.findChildViewById(rootView, id);
      if (languageFlag == null) {
        break missingId;
      }

      id = R.id.private_tour_image_bg;
      ImageView privateTourImageBg = ViewBindings.findChildViewById(rootView, id);
      if (privateTourImageBg == null) {
        break missingId;
      }

      id = R.id.ranking_no_results_txt;
      NexaRegular rankingNoResultsTxt = ViewBindings.findChildViewById(rootView, id);
      if (rankingNoResultsTxt == null) {
        break missingId;
      }

      id = R.id.ranking_spinner;
      // Looked up as a plain View because it is handed to MiniPleaseWaitBinding.bind next, which
      // builds the nested binding from it.
      View rankingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rankingSpinner == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside this nested bind surfaces before
      // recycler_view and the later ids are checked.
      MiniPleaseWaitBinding binding_rankingSpinner = MiniPleaseWaitBinding.bind(rankingSpinner);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.screen_scroll_content;
      LinearLayout screenScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (screenScrollContent == null) {
        break missingId;
      }

      id = R.id.swipy_refresh_layout;
      SwipyRefreshLayout swipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      NexaRegular title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tournament_description;
      NexaRegular tournamentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tournamentDescription == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new PrivateTourDetailsOldBinding((LinearLayout) rootView, avatar, btnFavorite, btnPlay,
          btnPlayMainText, btnPlaySecondaryText, btnTournamentChatroom,
          btnTournamentChatroomBadge, btnTournamentChatroomBadgeTxt, creatorName, details,
          detailsLine2, detailsNbFavorites, detailsNbPlayersText, detailsNbPlayersZone,
          headerContent, languageFlag, privateTourImageBg, rankingNoResultsTxt,
          binding_rankingSpinner, recyclerView, screenScrollContent, swipyRefreshLayout, title,
          tournamentDescription);
    }
    // getResourceName gives the full resource name for the id recorded just before the failed
    // lookup, so the message names exactly which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
