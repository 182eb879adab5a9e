/*
 * Wraps an inflated findedonneallcontracts_element_grfd_off layout whose root is a LinearLayout,
 * and exposes eleven view fields. These are an AvatarView, an ImageView, eight NexaRegular text
 * views and the root again as a container field. Both inflate methods route through bind, which
 * can also wrap an already-inflated view. bind looks up the ten children in a fixed order before
 * touching the root's type. It then either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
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

public final class FindedonneallcontractsElementGrfdOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's AvatarView, so the layout must hold that class or a subclass under this
   * id.
   */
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
   * Not a child but the root itself, cast and stored under a second name once all child lookups
   * have passed.
   */
  @NonNull
  public final LinearLayout resultscreenElementGrfdContainer;

  /**
   * Private, so every instance comes from bind with all eleven views already resolved.
   */
  private FindedonneallcontractsElementGrfdOffBinding(@NonNull LinearLayout rootView,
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
  public static FindedonneallcontractsElementGrfdOffBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindedonneallcontractsElementGrfdOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A non-null parent still lets it build layout
    // params for the root, and the following step attaches it. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.findedonneallcontracts_element_grfd_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindedonneallcontractsElementGrfdOffBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The ten lookups run in field order. When several children are absent, the exception names
      // only the first in this sequence. For example, if both the avatar and the score are
      // missing, only the avatar id is reported.
      id = R.id.resultscreen_element_deal_avatar;
      // findChildViewById returns a generic type, so a view with this id but of an unrelated class
      // throws ClassCastException here rather than being reported as missing.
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

      // The root is cast only after every child lookup has succeeded, so a missing child is
      // reported before any ClassCastException from a root that is not a LinearLayout.
      LinearLayout resultscreenElementGrfdContainer = (LinearLayout) rootView;

      // The same root object is cast again for rootView, so getRoot and
      // resultscreenElementGrfdContainer always return one and the same view.
      return new FindedonneallcontractsElementGrfdOffBinding((LinearLayout) rootView,
          resultscreenElementDealAvatar, resultscreenElementDealContract,
          resultscreenElementDealDeclarer, resultscreenElementDealEntame,
          resultscreenElementDealPlayers, resultscreenElementDealPseudo,
          resultscreenElementDealRank, resultscreenElementDealResult,
          resultscreenElementDealScore, resultscreenElementDealTricks,
          resultscreenElementGrfdContainer);
    }
    // Reached only through a break, with id still set from the lookup that returned null.
    // getResourceName turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
