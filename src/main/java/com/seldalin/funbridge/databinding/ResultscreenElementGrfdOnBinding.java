/*
 * Gives typed access to the children of the resultscreen_element_grfd_on layout. Inflating builds
 * that tree and passes its root to bind, which resolves every child by id in a fixed order before
 * constructing the binding. A missing required child aborts the lookup with a NullPointerException
 * naming that child. The entame and flag views may be absent; both are stored as null in that
 * case. Apart from the added flag field, the structure and lookup order match the grfd_off
 * binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ResultscreenElementGrfdOnBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the passed view cast to LinearLayout, so any other root type fails in
   * bind before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView resultscreenElementDealAvatar;

  @NonNull
  public final ImageView resultscreenElementDealContract;

  @NonNull
  public final NexaRegular resultscreenElementDealDeclarer;

  /**
   * Nullable because bind never checks this lookup; code using it has to handle a layout without
   * this view.
   */
  @Nullable
  public final NexaRegular resultscreenElementDealEntame;

  /**
   * The second optional child: like entame it is stored as found, possibly null, and bind never
   * breaks on it.
   */
  @Nullable
  public final ImageView resultscreenElementDealFlag;

  @NonNull
  public final NexaRegular resultscreenElementDealPlayers;

  @NonNull
  public final NexaRegular resultscreenElementDealPseudo;

  @NonNull
  public final NexaRegular resultscreenElementDealRank;

  @NonNull
  public final NexaRegular resultscreenElementDealResult;

  @NonNull
  public final NexaRegular resultscreenElementDealScore;

  @NonNull
  public final NexaRegular resultscreenElementDealTricks;

  /**
   * Same object as rootView, since bind passes the cast root in both positions.
   */
  @NonNull
  public final LinearLayout resultscreenElementGrfdContainer;

  /**
   * Private, so a binding can only come out of bind once the nine required children have been
   * found.
   */
  private ResultscreenElementGrfdOnBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView resultscreenElementDealAvatar,
      @NonNull ImageView resultscreenElementDealContract,
      @NonNull NexaRegular resultscreenElementDealDeclarer,
      @Nullable NexaRegular resultscreenElementDealEntame,
      @Nullable ImageView resultscreenElementDealFlag,
      @NonNull NexaRegular resultscreenElementDealPlayers,
      @NonNull NexaRegular resultscreenElementDealPseudo,
      @NonNull NexaRegular resultscreenElementDealRank,
      @NonNull NexaRegular resultscreenElementDealResult,
      @NonNull NexaRegular resultscreenElementDealScore,
      @NonNull NexaRegular resultscreenElementDealTricks,
      @NonNull LinearLayout resultscreenElementGrfdContainer) {
    this.rootView = rootView;
    this.resultscreenElementDealAvatar = resultscreenElementDealAvatar;
    this.resultscreenElementDealContract = resultscreenElementDealContract;
    this.resultscreenElementDealDeclarer = resultscreenElementDealDeclarer;
    this.resultscreenElementDealEntame = resultscreenElementDealEntame;
    this.resultscreenElementDealFlag = resultscreenElementDealFlag;
    this.resultscreenElementDealPlayers = resultscreenElementDealPlayers;
    this.resultscreenElementDealPseudo = resultscreenElementDealPseudo;
    this.resultscreenElementDealRank = resultscreenElementDealRank;
    this.resultscreenElementDealResult = resultscreenElementDealResult;
    this.resultscreenElementDealScore = resultscreenElementDealScore;
    this.resultscreenElementDealTricks = resultscreenElementDealTricks;
    this.resultscreenElementGrfdContainer = resultscreenElementGrfdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultscreenElementGrfdOnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultscreenElementGrfdOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given;
    // the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.resultscreen_element_grfd_on, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent fails here
    // before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attachment, so a missing-view exception leaves the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ResultscreenElementGrfdOnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Each lookup first stores its id, so the value left after a break identifies the failed
      // child; for example, if avatar, contract and declarer are found but players is not, the
      // message names the players resource.
      id = R.id.resultscreen_element_deal_avatar;
      AvatarView resultscreenElementDealAvatar = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealAvatar == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_contract;
      ImageView resultscreenElementDealContract = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealContract == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_declarer;
      NexaRegular resultscreenElementDealDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealDeclarer == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_entame;
      // The entame lookup is optional: the result is kept even if null, and id moves on at the
      // next line, so it never reaches the error message.
      NexaRegular resultscreenElementDealEntame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resultscreen_element_deal_flag;
      // The flag lookup is also optional and unchecked; a null flag still lets bind return
      // normally.
      ImageView resultscreenElementDealFlag = ViewBindings.findChildViewById(rootView, id);

      id = R.id.resultscreen_element_deal_players;
      NexaRegular resultscreenElementDealPlayers = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealPlayers == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_pseudo;
      NexaRegular resultscreenElementDealPseudo = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealPseudo == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_rank;
      NexaRegular resultscreenElementDealRank = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealRank == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_result;
      NexaRegular resultscreenElementDealResult = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealResult == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_score;
      NexaRegular resultscreenElementDealScore = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealScore == null) {
        break missingId;
      }

      id = R.id.resultscreen_element_deal_tricks;
      NexaRegular resultscreenElementDealTricks = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealTricks == null) {
        break missingId;
      }

      // The container is the root cast once more; this cast runs only after every required lookup
      // has succeeded.
      LinearLayout resultscreenElementGrfdContainer = (LinearLayout) rootView;

      return new ResultscreenElementGrfdOnBinding((LinearLayout) rootView,
          resultscreenElementDealAvatar, resultscreenElementDealContract,
          resultscreenElementDealDeclarer, resultscreenElementDealEntame,
          resultscreenElementDealFlag, resultscreenElementDealPlayers, resultscreenElementDealPseudo,
          resultscreenElementDealRank, resultscreenElementDealResult, resultscreenElementDealScore,
          resultscreenElementDealTricks, resultscreenElementGrfdContainer);
    }
    // Only reachable by breaking out of the labeled block; id then names the first required child
    // that was null.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with the full resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
