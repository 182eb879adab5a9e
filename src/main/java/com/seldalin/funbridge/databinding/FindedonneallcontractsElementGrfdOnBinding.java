/*
 * Wraps an inflated row layout whose root is a LinearLayout, with typed references to one
 * AvatarView, one ImageView and eight NexaRegular children, plus the root again as
 * resultscreenElementGrfdContainer. Both inflate overloads end in bind, and bind can also be
 * handed an existing view directly. bind resolves every child once, in declaration order, and
 * builds the binding only when all of them are present. Otherwise it throws, naming the first
 * missing id. All fields are final, so a binding stays tied to the one view tree it was built
 * from.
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

public final class FindedonneallcontractsElementGrfdOnBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the same object as
   * resultscreenElementGrfdContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView resultscreenElementDealAvatar;

  @NonNull
  public final ImageView resultscreenElementDealContract;

  @NonNull
  public final NexaRegular resultscreenElementDealDeclarer;

  @NonNull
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
   * Not a child lookup. bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout resultscreenElementGrfdContainer;

  private FindedonneallcontractsElementGrfdOnBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView resultscreenElementDealAvatar,
      @NonNull ImageView resultscreenElementDealContract,
      @NonNull NexaRegular resultscreenElementDealDeclarer,
      @NonNull NexaRegular resultscreenElementDealEntame,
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
  public static FindedonneallcontractsElementGrfdOnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params in the XML are not applied. The
    // three-argument form lets a container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindedonneallcontractsElementGrfdOnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. A given parent
    // therefore only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.findedonneallcontracts_element_grfd_on, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    // The lookups run after attaching. If a child is missing, bind throws, but the view stays
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static FindedonneallcontractsElementGrfdOnBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error path below, with id still holding the id
    // being looked up. Only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.resultscreen_element_deal_avatar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. Checks run in this fixed order.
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
      NexaRegular resultscreenElementDealEntame = ViewBindings.findChildViewById(rootView, id);
      if (resultscreenElementDealEntame == null) {
        break missingId;
      }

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

      // The root is cast rather than looked up, because findChildViewById never matches the root.
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout resultscreenElementGrfdContainer = (LinearLayout) rootView;

      return new FindedonneallcontractsElementGrfdOnBinding((LinearLayout) rootView,
          resultscreenElementDealAvatar, resultscreenElementDealContract,
          resultscreenElementDealDeclarer, resultscreenElementDealEntame,
          resultscreenElementDealPlayers, resultscreenElementDealPseudo, resultscreenElementDealRank,
          resultscreenElementDealResult, resultscreenElementDealScore, resultscreenElementDealTricks,
          resultscreenElementGrfdContainer);
    }
    // Reached only by a break. Example: if both the avatar and the tricks views are absent, the
    // avatar id is named, because its check breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
