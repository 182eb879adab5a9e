/*
 * Wraps an inflated findedonne_element_gdrs layout whose root is a RelativeLayout, and exposes ten
 * required child views. These are a nested RelativeLayout with its NexaRegular text, a
 * LinearLayout, an ImageView, six NexaRegular text views and a SelectorFlecheADroite. Both inflate
 * methods funnel into bind, which can also be given an already-inflated view. bind looks up every
 * child in a fixed order and casts the root only when constructing the binding. When a child is
 * absent, it throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.selector.SelectorFlecheADroite;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class FindedonneElementGdrsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout distinct from the root; its text child is bound separately as
   * badgeDealChatroomText.
   */
  @NonNull
  public final RelativeLayout badgeDealChatroom;

  @NonNull
  public final NexaRegular badgeDealChatroomText;

  @NonNull
  public final LinearLayout findedonneElementDealsCenter;

  @NonNull
  public final ImageView findedonneElementDealsContract;

  @NonNull
  public final NexaRegular findedonneElementDealsDealNumber;

  @NonNull
  public final NexaRegular findedonneElementDealsDeclarer;

  @NonNull
  public final NexaRegular findedonneElementDealsRank;

  @NonNull
  public final NexaRegular findedonneElementDealsScore;

  /**
   * Typed as the project's SelectorFlecheADroite, so the layout must hold that exact class or a
   * subclass under this id.
   */
  @NonNull
  public final SelectorFlecheADroite findedonneElementDealsSelected;

  @NonNull
  public final NexaRegular findedonneElementDealsTricks;

  /**
   * Private, and reachable only from bind after all ten lookups have returned non-null, which is
   * what keeps every field non-null.
   */
  private FindedonneElementGdrsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeDealChatroom, @NonNull NexaRegular badgeDealChatroomText,
      @NonNull LinearLayout findedonneElementDealsCenter,
      @NonNull ImageView findedonneElementDealsContract,
      @NonNull NexaRegular findedonneElementDealsDealNumber,
      @NonNull NexaRegular findedonneElementDealsDeclarer,
      @NonNull NexaRegular findedonneElementDealsRank,
      @NonNull NexaRegular findedonneElementDealsScore,
      @NonNull SelectorFlecheADroite findedonneElementDealsSelected,
      @NonNull NexaRegular findedonneElementDealsTricks) {
    this.rootView = rootView;
    this.badgeDealChatroom = badgeDealChatroom;
    this.badgeDealChatroomText = badgeDealChatroomText;
    this.findedonneElementDealsCenter = findedonneElementDealsCenter;
    this.findedonneElementDealsContract = findedonneElementDealsContract;
    this.findedonneElementDealsDealNumber = findedonneElementDealsDealNumber;
    this.findedonneElementDealsDeclarer = findedonneElementDealsDeclarer;
    this.findedonneElementDealsRank = findedonneElementDealsRank;
    this.findedonneElementDealsScore = findedonneElementDealsScore;
    this.findedonneElementDealsSelected = findedonneElementDealsSelected;
    this.findedonneElementDealsTricks = findedonneElementDealsTricks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindedonneElementGdrsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindedonneElementGdrsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent still lets it build layout
    // params for the root, and the following step attaches it. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.findedonne_element_gdrs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindedonneElementGdrsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Unlike the LinearLayout bindings, no cast happens before the lookups. A missing child is
      // therefore reported as a NullPointerException before any ClassCastException from a wrong
      // root type.
      id = R.id.badge_deal_chatroom;
      RelativeLayout badgeDealChatroom = ViewBindings.findChildViewById(rootView, id);
      if (badgeDealChatroom == null) {
        break missingId;
      }

      id = R.id.badge_deal_chatroom_text;
      // The badge text is looked up from the root, not from the badgeDealChatroom view found
      // above.
      NexaRegular badgeDealChatroomText = ViewBindings.findChildViewById(rootView, id);
      if (badgeDealChatroomText == null) {
        break missingId;
      }

      id = R.id.findedonne_element_deals_center;
      LinearLayout findedonneElementDealsCenter = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsCenter == null) {
        break missingId;
      }

      id = R.id.findedonne_element_deals_contract;
      ImageView findedonneElementDealsContract = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsContract == null) {
        break missingId;
      }

      // The exception message reports whatever full resource name getResourceName returns for this
      // id.
      id = R.id.findedonne_element_deals_dealNumber;
      NexaRegular findedonneElementDealsDealNumber = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsDealNumber == null) {
        break missingId;
      }

      id = R.id.findedonne_element_deals_declarer;
      NexaRegular findedonneElementDealsDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsDeclarer == null) {
        break missingId;
      }

      id = R.id.findedonne_element_deals_rank;
      NexaRegular findedonneElementDealsRank = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsRank == null) {
        break missingId;
      }

      id = R.id.findedonne_element_deals_score;
      NexaRegular findedonneElementDealsScore = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsScore == null) {
        break missingId;
      }

      id = R.id.findedonne_element_deals_selected;
      // Because findChildViewById is generic, a view with this id that is not a
      // SelectorFlecheADroite throws ClassCastException here instead of being treated as missing.
      SelectorFlecheADroite findedonneElementDealsSelected = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsSelected == null) {
        break missingId;
      }

      id = R.id.findedonne_element_deals_tricks;
      NexaRegular findedonneElementDealsTricks = ViewBindings.findChildViewById(rootView, id);
      if (findedonneElementDealsTricks == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all ten children have been
      // found.
      return new FindedonneElementGdrsBinding((RelativeLayout) rootView, badgeDealChatroom,
          badgeDealChatroomText, findedonneElementDealsCenter, findedonneElementDealsContract,
          findedonneElementDealsDealNumber, findedonneElementDealsDeclarer,
          findedonneElementDealsRank, findedonneElementDealsScore, findedonneElementDealsSelected,
          findedonneElementDealsTricks);
    }
    // Reached only through a break. id keeps the value from the failed lookup, so with several
    // absent children only the earliest in the lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
