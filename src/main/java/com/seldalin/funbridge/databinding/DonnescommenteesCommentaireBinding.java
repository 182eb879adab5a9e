/*
 * Gives typed access to the donnescommentees_commentaire layout: four HandView hands, the result
 * and contract labels, two comment texts, four buttons, a scroll view, and the game_ bid and seat
 * views. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * all 28 child views by ID in declaration order, and every one is required. The first absent view
 * aborts binding with a NullPointerException carrying its resource name, so a successfully built
 * binding never holds a null field. Nothing here sets text, listeners or visibility; that is left
 * to whoever holds the binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HandView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DonnescommenteesCommentaireBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as the view passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it reports this ID before any other.
   */
  @NonNull
  public final LinearLayout donnescommenteesCommentaireCenterbids;

  /**
   * One of four NexaRegularButton fields, with close, nextdeal and replay. bind only checks that
   * they exist and wires no listeners, so click handling is left to the code that holds the
   * binding.
   */
  @NonNull
  public final NexaRegularButton donnescommenteesCommentaireClassement;

  @NonNull
  public final NexaRegularButton donnescommenteesCommentaireClose;

  /**
   * This and commentsCards are separate required text views. bind sets no text, so each starts
   * with whatever the layout declares.
   */
  @NonNull
  public final NexaRegular donnescommenteesCommentaireCommentsBids;

  @NonNull
  public final NexaRegular donnescommenteesCommentaireCommentsCards;

  /**
   * The binding holds four HandView fields, one per hand field name, and bind requires each of
   * them.
   */
  @NonNull
  public final HandView donnescommenteesCommentaireEasthand;

  /**
   * Declared as NexaXBold, like resultatAttendu. If the layout declared another view type under
   * this ID, the assignment in bind would throw ClassCastException rather than return a wrong
   * type.
   */
  @NonNull
  public final NexaXBold donnescommenteesCommentaireMoncontrat;

  @NonNull
  public final NexaRegularButton donnescommenteesCommentaireNextdeal;

  @NonNull
  public final HandView donnescommenteesCommentaireNorthhand;

  @NonNull
  public final NexaRegularButton donnescommenteesCommentaireReplay;

  @NonNull
  public final NexaXBold donnescommenteesCommentaireResultatAttendu;

  @NonNull
  public final ScrollView donnescommenteesCommentaireScrollview;

  @NonNull
  public final HandView donnescommenteesCommentaireSouthhand;

  @NonNull
  public final HandView donnescommenteesCommentaireWesthand;

  /**
   * The game_ fields use IDs without this layout's prefix. bind still finds them because
   * findChildViewById searches the root's descendants, not only its direct children.
   */
  @NonNull
  public final LinearLayout gameCenterbidsCenter;

  @NonNull
  public final NexaRegular gameCenterbidsEast;

  @NonNull
  public final NexaRegular gameCenterbidsNorth;

  @NonNull
  public final NexaRegular gameCenterbidsPlayeretconvention;

  @NonNull
  public final NexaRegular gameCenterbidsSud;

  @NonNull
  public final NexaRegular gameCenterbidsWest;

  /**
   * Each of gameE, gameN, gameS and gameW is a RelativeLayout paired with a NexaRegular field that
   * has a Text suffix; bind requires both views of each pair.
   */
  @NonNull
  public final RelativeLayout gameE;

  @NonNull
  public final NexaRegular gameEText;

  @NonNull
  public final RelativeLayout gameN;

  @NonNull
  public final NexaRegular gameNText;

  @NonNull
  public final RelativeLayout gameS;

  @NonNull
  public final NexaRegular gameSText;

  @NonNull
  public final RelativeLayout gameW;

  @NonNull
  public final NexaRegular gameWText;

  /**
   * Private so that instances come only from bind, which has already proved every argument
   * non-null; the constructor itself checks nothing and stores the references as given.
   */
  private DonnescommenteesCommentaireBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout donnescommenteesCommentaireCenterbids,
      @NonNull NexaRegularButton donnescommenteesCommentaireClassement,
      @NonNull NexaRegularButton donnescommenteesCommentaireClose,
      @NonNull NexaRegular donnescommenteesCommentaireCommentsBids,
      @NonNull NexaRegular donnescommenteesCommentaireCommentsCards,
      @NonNull HandView donnescommenteesCommentaireEasthand,
      @NonNull NexaXBold donnescommenteesCommentaireMoncontrat,
      @NonNull NexaRegularButton donnescommenteesCommentaireNextdeal,
      @NonNull HandView donnescommenteesCommentaireNorthhand,
      @NonNull NexaRegularButton donnescommenteesCommentaireReplay,
      @NonNull NexaXBold donnescommenteesCommentaireResultatAttendu,
      @NonNull ScrollView donnescommenteesCommentaireScrollview,
      @NonNull HandView donnescommenteesCommentaireSouthhand,
      @NonNull HandView donnescommenteesCommentaireWesthand,
      @NonNull LinearLayout gameCenterbidsCenter, @NonNull NexaRegular gameCenterbidsEast,
      @NonNull NexaRegular gameCenterbidsNorth,
      @NonNull NexaRegular gameCenterbidsPlayeretconvention, @NonNull NexaRegular gameCenterbidsSud,
      @NonNull NexaRegular gameCenterbidsWest, @NonNull RelativeLayout gameE,
      @NonNull NexaRegular gameEText, @NonNull RelativeLayout gameN,
      @NonNull NexaRegular gameNText, @NonNull RelativeLayout gameS,
      @NonNull NexaRegular gameSText, @NonNull RelativeLayout gameW,
      @NonNull NexaRegular gameWText) {
    this.rootView = rootView;
    this.donnescommenteesCommentaireCenterbids = donnescommenteesCommentaireCenterbids;
    this.donnescommenteesCommentaireClassement = donnescommenteesCommentaireClassement;
    this.donnescommenteesCommentaireClose = donnescommenteesCommentaireClose;
    this.donnescommenteesCommentaireCommentsBids = donnescommenteesCommentaireCommentsBids;
    this.donnescommenteesCommentaireCommentsCards = donnescommenteesCommentaireCommentsCards;
    this.donnescommenteesCommentaireEasthand = donnescommenteesCommentaireEasthand;
    this.donnescommenteesCommentaireMoncontrat = donnescommenteesCommentaireMoncontrat;
    this.donnescommenteesCommentaireNextdeal = donnescommenteesCommentaireNextdeal;
    this.donnescommenteesCommentaireNorthhand = donnescommenteesCommentaireNorthhand;
    this.donnescommenteesCommentaireReplay = donnescommenteesCommentaireReplay;
    this.donnescommenteesCommentaireResultatAttendu = donnescommenteesCommentaireResultatAttendu;
    this.donnescommenteesCommentaireScrollview = donnescommenteesCommentaireScrollview;
    this.donnescommenteesCommentaireSouthhand = donnescommenteesCommentaireSouthhand;
    this.donnescommenteesCommentaireWesthand = donnescommenteesCommentaireWesthand;
    this.gameCenterbidsCenter = gameCenterbidsCenter;
    this.gameCenterbidsEast = gameCenterbidsEast;
    this.gameCenterbidsNorth = gameCenterbidsNorth;
    this.gameCenterbidsPlayeretconvention = gameCenterbidsPlayeretconvention;
    this.gameCenterbidsSud = gameCenterbidsSud;
    this.gameCenterbidsWest = gameCenterbidsWest;
    this.gameE = gameE;
    this.gameEText = gameEText;
    this.gameN = gameN;
    this.gameNText = gameNText;
    this.gameS = gameS;
    this.gameSText = gameSText;
    this.gameW = gameW;
    this.gameWText = gameWText;
  }

  /**
   * Returns the LinearLayout root required by the ViewBinding interface, the same view that was
   * given to or inflated by bind.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflated root gets no layout params from a parent and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static DonnescommenteesCommentaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonnescommenteesCommentaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the layout root itself comes back
    // rather than the parent. The parent still supplies layout params, and the addView below does
    // the attaching. parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.donnescommentees_commentaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DonnescommenteesCommentaireBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up; when a check fails, the break leaves it set to
    // that ID for the error message.
    int id;
    // The labeled block is a single exit for all 28 required checks. Any null breaks out to the
    // throw, and the return inside the block runs only when every lookup succeeds.
    missingId: {
      // Lookups run in field declaration order, so the first missing ID in that order is the one
      // reported. For example, if both close and replay are missing, only close is named.
      id = R.id.donnescommentees_commentaire_centerbids;
      LinearLayout donnescommenteesCommentaireCenterbids = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireCenterbids == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_classement;
      NexaRegularButton donnescommenteesCommentaireClassement = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireClassement == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_close;
      NexaRegularButton donnescommenteesCommentaireClose = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireClose == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_commentsBids;
      NexaRegular donnescommenteesCommentaireCommentsBids = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireCommentsBids == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_commentsCards;
      NexaRegular donnescommenteesCommentaireCommentsCards = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireCommentsCards == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_easthand;
      HandView donnescommenteesCommentaireEasthand = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireEasthand == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_moncontrat;
      NexaXBold donnescommenteesCommentaireMoncontrat = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireMoncontrat == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_nextdeal;
      NexaRegularButton donnescommenteesCommentaireNextdeal = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireNextdeal == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_northhand;
      HandView donnescommenteesCommentaireNorthhand = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireNorthhand == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_replay;
      NexaRegularButton donnescommenteesCommentaireReplay = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireReplay == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_resultatAttendu;
      NexaXBold donnescommenteesCommentaireResultatAttendu = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireResultatAttendu == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_scrollview;
      ScrollView donnescommenteesCommentaireScrollview = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireScrollview == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_southhand;
      HandView donnescommenteesCommentaireSouthhand = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireSouthhand == null) {
        break missingId;
      }

      id = R.id.donnescommentees_commentaire_westhand;
      HandView donnescommenteesCommentaireWesthand = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesCommentaireWesthand == null) {
        break missingId;
      }

      // From here on the IDs switch to the game_ prefix; the lookup still searches the root's
      // descendants, so these views can sit anywhere beneath the root.
      id = R.id.game_centerbids_center;
      LinearLayout gameCenterbidsCenter = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterbidsCenter == null) {
        break missingId;
      }

      id = R.id.game_centerbids_east;
      NexaRegular gameCenterbidsEast = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterbidsEast == null) {
        break missingId;
      }

      id = R.id.game_centerbids_north;
      NexaRegular gameCenterbidsNorth = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterbidsNorth == null) {
        break missingId;
      }

      id = R.id.game_centerbids_playeretconvention;
      NexaRegular gameCenterbidsPlayeretconvention = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterbidsPlayeretconvention == null) {
        break missingId;
      }

      id = R.id.game_centerbids_sud;
      NexaRegular gameCenterbidsSud = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterbidsSud == null) {
        break missingId;
      }

      id = R.id.game_centerbids_west;
      NexaRegular gameCenterbidsWest = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterbidsWest == null) {
        break missingId;
      }

      id = R.id.game_e;
      RelativeLayout gameE = ViewBindings.findChildViewById(rootView, id);
      if (gameE == null) {
        break missingId;
      }

      id = R.id.game_eText;
      NexaRegular gameEText = ViewBindings.findChildViewById(rootView, id);
      if (gameEText == null) {
        break missingId;
      }

      id = R.id.game_n;
      RelativeLayout gameN = ViewBindings.findChildViewById(rootView, id);
      if (gameN == null) {
        break missingId;
      }

      id = R.id.game_nText;
      NexaRegular gameNText = ViewBindings.findChildViewById(rootView, id);
      if (gameNText == null) {
        break missingId;
      }

      id = R.id.game_s;
      RelativeLayout gameS = ViewBindings.findChildViewById(rootView, id);
      if (gameS == null) {
        break missingId;
      }

      id = R.id.game_sText;
      NexaRegular gameSText = ViewBindings.findChildViewById(rootView, id);
      if (gameSText == null) {
        break missingId;
      }

      id = R.id.game_w;
      RelativeLayout gameW = ViewBindings.findChildViewById(rootView, id);
      if (gameW == null) {
        break missingId;
      }

      id = R.id.game_wText;
      NexaRegular gameWText = ViewBindings.findChildViewById(rootView, id);
      if (gameWText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type fails here
      // with ClassCastException even though every child was found.
      return new DonnescommenteesCommentaireBinding((LinearLayout) rootView,
          donnescommenteesCommentaireCenterbids, donnescommenteesCommentaireClassement,
          donnescommenteesCommentaireClose, donnescommenteesCommentaireCommentsBids,
          donnescommenteesCommentaireCommentsCards, donnescommenteesCommentaireEasthand,
          donnescommenteesCommentaireMoncontrat, donnescommenteesCommentaireNextdeal,
          donnescommenteesCommentaireNorthhand, donnescommenteesCommentaireReplay,
          donnescommenteesCommentaireResultatAttendu, donnescommenteesCommentaireScrollview,
          donnescommenteesCommentaireSouthhand, donnescommenteesCommentaireWesthand,
          gameCenterbidsCenter, gameCenterbidsEast, gameCenterbidsNorth,
          gameCenterbidsPlayeretconvention, gameCenterbidsSud, gameCenterbidsWest, gameE,
          gameEText, gameN, gameNText, gameS, gameSText, gameW, gameWText);
    }
    // getResourceName turns the failing int ID into its package:type/name form, and the exception
    // reports it. A layout edit that removes or renames any required view therefore surfaces here
    // at bind time, not later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
