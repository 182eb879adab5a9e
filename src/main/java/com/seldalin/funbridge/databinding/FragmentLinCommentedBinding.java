/*
 * Holds typed references to the views of the fragment_lin_commented layout, so callers reach each
 * view through a final field instead of repeated id lookups. A binding comes either from inflate,
 * which inflates that layout and hands its root to bind, or from bind on a view that is already
 * inflated. bind looks up each id beneath the root in a fixed order. Every one of the 33 views is
 * required here: the first id with no matching view ends the lookup with a NullPointerException
 * that names it. The root itself must be a ConstraintLayout, and getRoot returns it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.LinHandView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances exist only through bind, since the constructor is private. Each field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentLinCommentedBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is kept private and exposed through
   * getRoot to meet the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four container and text pairs follow, for the ids game_e, game_n, game_s and game_w. Each text
   * view is found by searching from the root, not from inside its container, so it still binds if
   * it sits elsewhere under the root.
   */
  @NonNull
  public final RelativeLayout gameE;

  @NonNull
  public final NexaXBold gameEText;

  @NonNull
  public final RelativeLayout gameN;

  @NonNull
  public final NexaXBold gameNText;

  @NonNull
  public final RelativeLayout gameS;

  @NonNull
  public final NexaXBold gameSText;

  @NonNull
  public final RelativeLayout gameW;

  @NonNull
  public final NexaXBold gameWText;

  @NonNull
  public final ConstraintLayout linCommentedBtnContainer;

  @NonNull
  public final View linCommentedBtnShadow;

  @NonNull
  public final ConstraintLayout linCommentedCenterbids;

  @NonNull
  public final NexaBoldButton linCommentedCloseBtn;

  @NonNull
  public final NexaRegular linCommentedCommentsBids;

  @NonNull
  public final NexaRegular linCommentedCommentsCards;

  @NonNull
  public final NexaXBold linCommentedCommentsCardsTitle;

  @NonNull
  public final ConstraintLayout linCommentedContainer;

  /**
   * One of four LinHandView fields, with linCommentedNorthhand, linCommentedSouthhand and
   * linCommentedWesthand, bound from the ids ending in easthand, northhand, southhand and
   * westhand.
   */
  @NonNull
  public final LinHandView linCommentedEasthand;

  @NonNull
  public final HeaderView linCommentedHeader;

  @NonNull
  public final NexaBold linCommentedMoncontrat;

  /**
   * The moncontrat label has a value row made of this LinearLayout, an ImageView and a text view.
   * The resultat_attendu fields below repeat the same three-part shape.
   */
  @NonNull
  public final LinearLayout linCommentedMoncontratValueContainer;

  @NonNull
  public final ImageView linCommentedMoncontratValueIv;

  @NonNull
  public final NexaBold linCommentedMoncontratValueTv;

  @NonNull
  public final NexaBoldButton linCommentedNextBtn;

  @NonNull
  public final LinHandView linCommentedNorthhand;

  @NonNull
  public final NexaBold linCommentedResultatAttendu;

  @NonNull
  public final LinearLayout linCommentedResultatAttenduValueContainer;

  @NonNull
  public final ImageView linCommentedResultatAttenduValueIv;

  @NonNull
  public final NexaBold linCommentedResultatAttenduValueTv;

  @NonNull
  public final ScrollView linCommentedScrollview;

  @NonNull
  public final LinHandView linCommentedSouthhand;

  @NonNull
  public final ConstraintLayout linCommentedTable;

  @NonNull
  public final NexaXBold linCommentedTitle;

  @NonNull
  public final LinHandView linCommentedWesthand;

  /**
   * Only stores its arguments. bind checks each one for null before calling, so every field holds
   * a view, as its annotation says.
   */
  private FragmentLinCommentedBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout gameE,
      @NonNull NexaXBold gameEText, @NonNull RelativeLayout gameN, @NonNull NexaXBold gameNText,
      @NonNull RelativeLayout gameS, @NonNull NexaXBold gameSText, @NonNull RelativeLayout gameW,
      @NonNull NexaXBold gameWText, @NonNull ConstraintLayout linCommentedBtnContainer,
      @NonNull View linCommentedBtnShadow, @NonNull ConstraintLayout linCommentedCenterbids,
      @NonNull NexaBoldButton linCommentedCloseBtn, @NonNull NexaRegular linCommentedCommentsBids,
      @NonNull NexaRegular linCommentedCommentsCards, @NonNull NexaXBold linCommentedCommentsCardsTitle,
      @NonNull ConstraintLayout linCommentedContainer, @NonNull LinHandView linCommentedEasthand,
      @NonNull HeaderView linCommentedHeader, @NonNull NexaBold linCommentedMoncontrat,
      @NonNull LinearLayout linCommentedMoncontratValueContainer,
      @NonNull ImageView linCommentedMoncontratValueIv, @NonNull NexaBold linCommentedMoncontratValueTv,
      @NonNull NexaBoldButton linCommentedNextBtn, @NonNull LinHandView linCommentedNorthhand,
      @NonNull NexaBold linCommentedResultatAttendu,
      @NonNull LinearLayout linCommentedResultatAttenduValueContainer,
      @NonNull ImageView linCommentedResultatAttenduValueIv,
      @NonNull NexaBold linCommentedResultatAttenduValueTv, @NonNull ScrollView linCommentedScrollview,
      @NonNull LinHandView linCommentedSouthhand, @NonNull ConstraintLayout linCommentedTable,
      @NonNull NexaXBold linCommentedTitle, @NonNull LinHandView linCommentedWesthand) {
    this.rootView = rootView;
    this.gameE = gameE;
    this.gameEText = gameEText;
    this.gameN = gameN;
    this.gameNText = gameNText;
    this.gameS = gameS;
    this.gameSText = gameSText;
    this.gameW = gameW;
    this.gameWText = gameWText;
    this.linCommentedBtnContainer = linCommentedBtnContainer;
    this.linCommentedBtnShadow = linCommentedBtnShadow;
    this.linCommentedCenterbids = linCommentedCenterbids;
    this.linCommentedCloseBtn = linCommentedCloseBtn;
    this.linCommentedCommentsBids = linCommentedCommentsBids;
    this.linCommentedCommentsCards = linCommentedCommentsCards;
    this.linCommentedCommentsCardsTitle = linCommentedCommentsCardsTitle;
    this.linCommentedContainer = linCommentedContainer;
    this.linCommentedEasthand = linCommentedEasthand;
    this.linCommentedHeader = linCommentedHeader;
    this.linCommentedMoncontrat = linCommentedMoncontrat;
    this.linCommentedMoncontratValueContainer = linCommentedMoncontratValueContainer;
    this.linCommentedMoncontratValueIv = linCommentedMoncontratValueIv;
    this.linCommentedMoncontratValueTv = linCommentedMoncontratValueTv;
    this.linCommentedNextBtn = linCommentedNextBtn;
    this.linCommentedNorthhand = linCommentedNorthhand;
    this.linCommentedResultatAttendu = linCommentedResultatAttendu;
    this.linCommentedResultatAttenduValueContainer = linCommentedResultatAttenduValueContainer;
    this.linCommentedResultatAttenduValueIv = linCommentedResultatAttenduValueIv;
    this.linCommentedResultatAttenduValueTv = linCommentedResultatAttenduValueTv;
    this.linCommentedScrollview = linCommentedScrollview;
    this.linCommentedSouthhand = linCommentedSouthhand;
    this.linCommentedTable = linCommentedTable;
    this.linCommentedTitle = linCommentedTitle;
    this.linCommentedWesthand = linCommentedWesthand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call: the root that was passed to bind.
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no parent to build LayoutParams from. The root's layout_
   * attributes in the XML are therefore not applied until it is added to a container.
   */
  @NonNull
  public static FragmentLinCommentedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinCommentedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root; with true it
    // would return parent, and bind would search the wrong view. parent is still passed so the
    // root gets LayoutParams generated from it.
    View root = inflater.inflate(R.layout.fragment_lin_commented, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view surfaces here as the exception from bind, which happens after the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated copy of the layout, not only ones from inflate. The view must be the
   * layout's root, because lookups search beneath it and it is cast to ConstraintLayout at the
   * end.
   */
  @NonNull
  public static FragmentLinCommentedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every required lookup assigns id first and then breaks out on null. The break skips the
    // return and lands at the resource-name lookup with id still holding the failing value.
    missingId: {
      id = R.id.game_e;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class raises ClassCastException rather than the missing-view error.
      RelativeLayout gameE = ViewBindings.findChildViewById(rootView, id);
      if (gameE == null) {
        break missingId;
      }

      id = R.id.game_eText;
      NexaXBold gameEText = ViewBindings.findChildViewById(rootView, id);
      if (gameEText == null) {
        break missingId;
      }

      id = R.id.game_n;
      RelativeLayout gameN = ViewBindings.findChildViewById(rootView, id);
      if (gameN == null) {
        break missingId;
      }

      id = R.id.game_nText;
      NexaXBold gameNText = ViewBindings.findChildViewById(rootView, id);
      if (gameNText == null) {
        break missingId;
      }

      id = R.id.game_s;
      RelativeLayout gameS = ViewBindings.findChildViewById(rootView, id);
      if (gameS == null) {
        break missingId;
      }

      id = R.id.game_sText;
      NexaXBold gameSText = ViewBindings.findChildViewById(rootView, id);
      if (gameSText == null) {
        break missingId;
      }

      id = R.id.game_w;
      RelativeLayout gameW = ViewBindings.findChildViewById(rootView, id);
      if (gameW == null) {
        break missingId;
      }

      id = R.id.game_wText;
      NexaXBold gameWText = ViewBindings.findChildViewById(rootView, id);
      if (gameWText == null) {
        break missingId;
      }

      id = R.id.lin_commented_btn_container;
      ConstraintLayout linCommentedBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedBtnContainer == null) {
        break missingId;
      }

      id = R.id.lin_commented_btn_shadow;
      // Declared as plain View, so any view class under this id is accepted.
      View linCommentedBtnShadow = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedBtnShadow == null) {
        break missingId;
      }

      id = R.id.lin_commented_centerbids;
      ConstraintLayout linCommentedCenterbids = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedCenterbids == null) {
        break missingId;
      }

      id = R.id.lin_commented_close_btn;
      NexaBoldButton linCommentedCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedCloseBtn == null) {
        break missingId;
      }

      id = R.id.lin_commented_comments_bids;
      NexaRegular linCommentedCommentsBids = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedCommentsBids == null) {
        break missingId;
      }

      id = R.id.lin_commented_comments_cards;
      NexaRegular linCommentedCommentsCards = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedCommentsCards == null) {
        break missingId;
      }

      id = R.id.lin_commented_comments_cards_title;
      NexaXBold linCommentedCommentsCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedCommentsCardsTitle == null) {
        break missingId;
      }

      id = R.id.lin_commented_container;
      ConstraintLayout linCommentedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedContainer == null) {
        break missingId;
      }

      id = R.id.lin_commented_easthand;
      LinHandView linCommentedEasthand = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedEasthand == null) {
        break missingId;
      }

      // Example: if only lin_commented_header is absent, the first 17 lookups pass and this is the
      // 18th. id then holds R.id.lin_commented_header at the break, the error names that id, and
      // later views such as lin_commented_westhand are never looked up.
      id = R.id.lin_commented_header;
      HeaderView linCommentedHeader = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedHeader == null) {
        break missingId;
      }

      id = R.id.lin_commented_moncontrat;
      NexaBold linCommentedMoncontrat = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedMoncontrat == null) {
        break missingId;
      }

      id = R.id.lin_commented_moncontrat_value_container;
      LinearLayout linCommentedMoncontratValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedMoncontratValueContainer == null) {
        break missingId;
      }

      id = R.id.lin_commented_moncontrat_value_iv;
      ImageView linCommentedMoncontratValueIv = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedMoncontratValueIv == null) {
        break missingId;
      }

      id = R.id.lin_commented_moncontrat_value_tv;
      NexaBold linCommentedMoncontratValueTv = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedMoncontratValueTv == null) {
        break missingId;
      }

      id = R.id.lin_commented_next_btn;
      NexaBoldButton linCommentedNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedNextBtn == null) {
        break missingId;
      }

      id = R.id.lin_commented_northhand;
      LinHandView linCommentedNorthhand = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedNorthhand == null) {
        break missingId;
      }

      id = R.id.lin_commented_resultat_attendu;
      NexaBold linCommentedResultatAttendu = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedResultatAttendu == null) {
        break missingId;
      }

      id = R.id.lin_commented_resultat_attendu_value_container;
      LinearLayout linCommentedResultatAttenduValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedResultatAttenduValueContainer == null) {
        break missingId;
      }

      id = R.id.lin_commented_resultat_attendu_value_iv;
      ImageView linCommentedResultatAttenduValueIv = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedResultatAttenduValueIv == null) {
        break missingId;
      }

      id = R.id.lin_commented_resultat_attendu_value_tv;
      NexaBold linCommentedResultatAttenduValueTv = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedResultatAttenduValueTv == null) {
        break missingId;
      }

      id = R.id.lin_commented_scrollview;
      ScrollView linCommentedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedScrollview == null) {
        break missingId;
      }

      id = R.id.lin_commented_southhand;
      LinHandView linCommentedSouthhand = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedSouthhand == null) {
        break missingId;
      }

      id = R.id.lin_commented_table;
      ConstraintLayout linCommentedTable = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedTable == null) {
        break missingId;
      }

      id = R.id.lin_commented_title;
      NexaXBold linCommentedTitle = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedTitle == null) {
        break missingId;
      }

      id = R.id.lin_commented_westhand;
      LinHandView linCommentedWesthand = ViewBindings.findChildViewById(rootView, id);
      if (linCommentedWesthand == null) {
        break missingId;
      }

      // Reached only after all 33 lookups returned non-null. The cast of rootView throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentLinCommentedBinding((ConstraintLayout) rootView, gameE, gameEText, gameN,
          gameNText, gameS, gameSText, gameW, gameWText, linCommentedBtnContainer, linCommentedBtnShadow,
          linCommentedCenterbids, linCommentedCloseBtn, linCommentedCommentsBids, linCommentedCommentsCards,
          linCommentedCommentsCardsTitle, linCommentedContainer, linCommentedEasthand, linCommentedHeader,
          linCommentedMoncontrat, linCommentedMoncontratValueContainer, linCommentedMoncontratValueIv,
          linCommentedMoncontratValueTv, linCommentedNextBtn, linCommentedNorthhand,
          linCommentedResultatAttendu, linCommentedResultatAttenduValueContainer,
          linCommentedResultatAttenduValueIv, linCommentedResultatAttenduValueTv, linCommentedScrollview,
          linCommentedSouthhand, linCommentedTable, linCommentedTitle, linCommentedWesthand);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName turns it
    // into the full package:type/entry name, for example one ending in id/game_e when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes through both inflate overloads to their
    // caller without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
