/*
 * Gives typed access to the twenty-six child views of the view_defis_deal_result layout: shared
 * title, separator, button and text views, plus two parallel nine-view sets for player 1 and
 * player 2. inflate expands the layout directly into the caller's parent and binds that parent, so
 * the parent becomes the root. bind looks the views up by id in the same order as the fields and
 * constructor parameters and returns a binding only when every one is found; the first null result
 * stops the scan and is reported by name in a NullPointerException. Because the two player sets
 * mirror each other view class for view class, code filling one set can be pointed at the other
 * unchanged.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewDefisDealResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewDefisDealResultBottomSeparator;

  @NonNull
  public final NexaBold viewDefisDealResultDealListBtn;

  @NonNull
  public final AvatarView viewDefisDealResultPlayer1Avatar;

  @NonNull
  public final ImageView viewDefisDealResultPlayer1Contract;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer1Declarer;

  @NonNull
  public final ImageView viewDefisDealResultPlayer1EntameIv;

  @NonNull
  public final Group viewDefisDealResultPlayer1PlayedGroup;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer1Score;

  @NonNull
  public final ImageView viewDefisDealResultPlayer1ShowIv;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer1Tricks;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer1Unplayed;

  @NonNull
  public final AvatarView viewDefisDealResultPlayer2Avatar;

  @NonNull
  public final ImageView viewDefisDealResultPlayer2Contract;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer2Declarer;

  @NonNull
  public final ImageView viewDefisDealResultPlayer2EntameIv;

  @NonNull
  public final Group viewDefisDealResultPlayer2PlayedGroup;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer2Score;

  @NonNull
  public final ImageView viewDefisDealResultPlayer2ShowIv;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer2Tricks;

  @NonNull
  public final NexaBold viewDefisDealResultPlayer2Unplayed;

  @NonNull
  public final View viewDefisDealResultPlayerSeparator;

  @NonNull
  public final View viewDefisDealResultSeparator;

  @NonNull
  public final NexaBold viewDefisDealResultSubtitle;

  @NonNull
  public final NexaXBold viewDefisDealResultTitle;

  @NonNull
  public final View viewDefisDealResultTitleSeparator;

  @NonNull
  public final NexaXBold viewDefisDealResultTv;

  /**
   * Takes the twenty-six children in field order; private so instances only come from bind after
   * every lookup has succeeded.
   */
  private ViewDefisDealResultBinding(@NonNull View rootView,
      @NonNull View viewDefisDealResultBottomSeparator,
      @NonNull NexaBold viewDefisDealResultDealListBtn,
      @NonNull AvatarView viewDefisDealResultPlayer1Avatar,
      @NonNull ImageView viewDefisDealResultPlayer1Contract,
      @NonNull NexaBold viewDefisDealResultPlayer1Declarer,
      @NonNull ImageView viewDefisDealResultPlayer1EntameIv,
      @NonNull Group viewDefisDealResultPlayer1PlayedGroup,
      @NonNull NexaBold viewDefisDealResultPlayer1Score,
      @NonNull ImageView viewDefisDealResultPlayer1ShowIv,
      @NonNull NexaBold viewDefisDealResultPlayer1Tricks,
      @NonNull NexaBold viewDefisDealResultPlayer1Unplayed,
      @NonNull AvatarView viewDefisDealResultPlayer2Avatar,
      @NonNull ImageView viewDefisDealResultPlayer2Contract,
      @NonNull NexaBold viewDefisDealResultPlayer2Declarer,
      @NonNull ImageView viewDefisDealResultPlayer2EntameIv,
      @NonNull Group viewDefisDealResultPlayer2PlayedGroup,
      @NonNull NexaBold viewDefisDealResultPlayer2Score,
      @NonNull ImageView viewDefisDealResultPlayer2ShowIv,
      @NonNull NexaBold viewDefisDealResultPlayer2Tricks,
      @NonNull NexaBold viewDefisDealResultPlayer2Unplayed,
      @NonNull View viewDefisDealResultPlayerSeparator, @NonNull View viewDefisDealResultSeparator,
      @NonNull NexaBold viewDefisDealResultSubtitle, @NonNull NexaXBold viewDefisDealResultTitle,
      @NonNull View viewDefisDealResultTitleSeparator,
      @NonNull NexaXBold viewDefisDealResultTv) {
    this.rootView = rootView;
    this.viewDefisDealResultBottomSeparator = viewDefisDealResultBottomSeparator;
    this.viewDefisDealResultDealListBtn = viewDefisDealResultDealListBtn;
    this.viewDefisDealResultPlayer1Avatar = viewDefisDealResultPlayer1Avatar;
    this.viewDefisDealResultPlayer1Contract = viewDefisDealResultPlayer1Contract;
    this.viewDefisDealResultPlayer1Declarer = viewDefisDealResultPlayer1Declarer;
    this.viewDefisDealResultPlayer1EntameIv = viewDefisDealResultPlayer1EntameIv;
    this.viewDefisDealResultPlayer1PlayedGroup = viewDefisDealResultPlayer1PlayedGroup;
    this.viewDefisDealResultPlayer1Score = viewDefisDealResultPlayer1Score;
    this.viewDefisDealResultPlayer1ShowIv = viewDefisDealResultPlayer1ShowIv;
    this.viewDefisDealResultPlayer1Tricks = viewDefisDealResultPlayer1Tricks;
    this.viewDefisDealResultPlayer1Unplayed = viewDefisDealResultPlayer1Unplayed;
    this.viewDefisDealResultPlayer2Avatar = viewDefisDealResultPlayer2Avatar;
    this.viewDefisDealResultPlayer2Contract = viewDefisDealResultPlayer2Contract;
    this.viewDefisDealResultPlayer2Declarer = viewDefisDealResultPlayer2Declarer;
    this.viewDefisDealResultPlayer2EntameIv = viewDefisDealResultPlayer2EntameIv;
    this.viewDefisDealResultPlayer2PlayedGroup = viewDefisDealResultPlayer2PlayedGroup;
    this.viewDefisDealResultPlayer2Score = viewDefisDealResultPlayer2Score;
    this.viewDefisDealResultPlayer2ShowIv = viewDefisDealResultPlayer2ShowIv;
    this.viewDefisDealResultPlayer2Tricks = viewDefisDealResultPlayer2Tricks;
    this.viewDefisDealResultPlayer2Unplayed = viewDefisDealResultPlayer2Unplayed;
    this.viewDefisDealResultPlayerSeparator = viewDefisDealResultPlayerSeparator;
    this.viewDefisDealResultSeparator = viewDefisDealResultSeparator;
    this.viewDefisDealResultSubtitle = viewDefisDealResultSubtitle;
    this.viewDefisDealResultTitle = viewDefisDealResultTitle;
    this.viewDefisDealResultTitleSeparator = viewDefisDealResultTitleSeparator;
    this.viewDefisDealResultTv = viewDefisDealResultTv;
  }

  /**
   * After inflate this is the caller's parent; after a direct bind call it is whatever view was
   * passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefisDealResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null argument at run time, so this check gives a
    // clear failure naming parent before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to parent, which
    // is why the return value is ignored.
    inflater.inflate(R.layout.view_defis_deal_result, parent);
    // Binding parent makes the caller's container the root, so every lookup below searches beneath
    // it.
    return bind(parent);
  }

  @NonNull
  public static ViewDefisDealResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // If, for example, the player-2 avatar is missing, the scan stops at that check with id set to
    // view_defis_deal_result_player_2_avatar, skips the remaining lookups and the constructor, and
    // the throw below reports that name even if later views are missing too.
    missingId: {
      id = R.id.view_defis_deal_result_bottom_separator;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // child has the id; its result is cast to the declared type without a check.
      View viewDefisDealResultBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultBottomSeparator == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_deal_list_btn;
      NexaBold viewDefisDealResultDealListBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultDealListBtn == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_avatar;
      AvatarView viewDefisDealResultPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1Avatar == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_contract;
      ImageView viewDefisDealResultPlayer1Contract = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1Contract == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_declarer;
      NexaBold viewDefisDealResultPlayer1Declarer = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1Declarer == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_entame_iv;
      ImageView viewDefisDealResultPlayer1EntameIv = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1EntameIv == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_played_group;
      // The Group is looked up and null-checked like an ordinary view, so the layout must give it
      // this id or binding fails.
      Group viewDefisDealResultPlayer1PlayedGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1PlayedGroup == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_score;
      NexaBold viewDefisDealResultPlayer1Score = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1Score == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_show_iv;
      ImageView viewDefisDealResultPlayer1ShowIv = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1ShowIv == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_tricks;
      NexaBold viewDefisDealResultPlayer1Tricks = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1Tricks == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_1_unplayed;
      NexaBold viewDefisDealResultPlayer1Unplayed = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer1Unplayed == null) {
        break missingId;
      }

      // Player-2 lookups mirror the player-1 block above id for id; adding a view to one player
      // means adding a matching lookup, field and constructor argument here as well.
      id = R.id.view_defis_deal_result_player_2_avatar;
      AvatarView viewDefisDealResultPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2Avatar == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_contract;
      ImageView viewDefisDealResultPlayer2Contract = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2Contract == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_declarer;
      NexaBold viewDefisDealResultPlayer2Declarer = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2Declarer == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_entame_iv;
      ImageView viewDefisDealResultPlayer2EntameIv = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2EntameIv == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_played_group;
      Group viewDefisDealResultPlayer2PlayedGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2PlayedGroup == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_score;
      NexaBold viewDefisDealResultPlayer2Score = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2Score == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_show_iv;
      ImageView viewDefisDealResultPlayer2ShowIv = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2ShowIv == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_tricks;
      NexaBold viewDefisDealResultPlayer2Tricks = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2Tricks == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_player_2_unplayed;
      NexaBold viewDefisDealResultPlayer2Unplayed = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayer2Unplayed == null) {
        break missingId;
      }

      // The remaining shared views follow the player sets, keeping the lookup order alphabetical
      // by id.
      id = R.id.view_defis_deal_result_player_separator;
      View viewDefisDealResultPlayerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultPlayerSeparator == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_separator;
      View viewDefisDealResultSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultSeparator == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_subtitle;
      NexaBold viewDefisDealResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultSubtitle == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_title;
      NexaXBold viewDefisDealResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultTitle == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_title_separator;
      View viewDefisDealResultTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultTitleSeparator == null) {
        break missingId;
      }

      id = R.id.view_defis_deal_result_tv;
      NexaXBold viewDefisDealResultTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisDealResultTv == null) {
        break missingId;
      }

      // Reached only with all twenty-six references non-null; the compiler matches these arguments
      // to the constructor by type alone, so swapping two views of the same class here would go
      // unnoticed.
      return new ViewDefisDealResultBinding(rootView, viewDefisDealResultBottomSeparator,
          viewDefisDealResultDealListBtn, viewDefisDealResultPlayer1Avatar,
          viewDefisDealResultPlayer1Contract, viewDefisDealResultPlayer1Declarer,
          viewDefisDealResultPlayer1EntameIv, viewDefisDealResultPlayer1PlayedGroup,
          viewDefisDealResultPlayer1Score, viewDefisDealResultPlayer1ShowIv,
          viewDefisDealResultPlayer1Tricks, viewDefisDealResultPlayer1Unplayed,
          viewDefisDealResultPlayer2Avatar, viewDefisDealResultPlayer2Contract,
          viewDefisDealResultPlayer2Declarer, viewDefisDealResultPlayer2EntameIv,
          viewDefisDealResultPlayer2PlayedGroup, viewDefisDealResultPlayer2Score,
          viewDefisDealResultPlayer2ShowIv, viewDefisDealResultPlayer2Tricks,
          viewDefisDealResultPlayer2Unplayed, viewDefisDealResultPlayerSeparator,
          viewDefisDealResultSeparator, viewDefisDealResultSubtitle, viewDefisDealResultTitle,
          viewDefisDealResultTitleSeparator, viewDefisDealResultTv);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same NullPointerException and message form as the other bindings in this package,
    // so a missing view fails the same way in each.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
