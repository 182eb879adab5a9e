/*
 * Gives typed access to the children of the resultscreen_element_grfd_off layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and throws with the resource name of the first required child it
 * cannot find. Otherwise it hands every reference to the private constructor. A binding holds only
 * final view references set once, so it reflects the tree as it was at bind time.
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

public final class ResultscreenElementGrfdOffBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the passed view, so a root that is not a
   * LinearLayout never produces a binding.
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
   * The only nullable child in this binding: bind stores the lookup result without a check, so
   * callers must test it for null before use.
   */
  @Nullable
  public final NexaRegular resultscreenElementDealEntame;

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
   * Refers to the same object as rootView, because bind passes the cast root for both arguments;
   * it is not a separate child.
   */
  @NonNull
  public final LinearLayout resultscreenElementGrfdContainer;

  /**
   * Private so every instance comes from bind, after all required lookups have succeeded; it only
   * copies its arguments.
   */
  private ResultscreenElementGrfdOffBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView resultscreenElementDealAvatar,
      @NonNull ImageView resultscreenElementDealContract,
      @NonNull NexaRegular resultscreenElementDealDeclarer,
      @Nullable NexaRegular resultscreenElementDealEntame,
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
  public static ResultscreenElementGrfdOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultscreenElementGrfdOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // inflate returns the layout root rather than the parent; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.resultscreen_element_grfd_off, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ResultscreenElementGrfdOffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds the id that just
      // failed; for example, if the avatar and contract are found but the declarer is not, the
      // message names the declarer's resource.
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
      // Optional view: a null result does not break, and the next assignment overwrites id, so its
      // absence never changes which id is reported.
      NexaRegular resultscreenElementDealEntame = ViewBindings.findChildViewById(rootView, id);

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

      // The container is the root itself; a root of another type throws ClassCastException here,
      // and only after all nine required lookups have passed.
      LinearLayout resultscreenElementGrfdContainer = (LinearLayout) rootView;

      return new ResultscreenElementGrfdOffBinding((LinearLayout) rootView,
          resultscreenElementDealAvatar, resultscreenElementDealContract,
          resultscreenElementDealDeclarer, resultscreenElementDealEntame,
          resultscreenElementDealPlayers, resultscreenElementDealPseudo,
          resultscreenElementDealRank, resultscreenElementDealResult, resultscreenElementDealScore,
          resultscreenElementDealTricks, resultscreenElementGrfdContainer);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
