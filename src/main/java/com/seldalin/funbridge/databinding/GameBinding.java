/*
 * Gives typed access to every required view of the game screen layout, whose root is a
 * RelativeLayout. The two inflate methods inflate the layout, optionally attach it to a parent,
 * and then hand the root to bind. bind looks up each required child by resource id in a fixed
 * order and stops at the first one that is absent. When that happens it throws a
 * NullPointerException naming the missing resource; otherwise it passes every reference to the
 * private constructor. After construction the object holds only final references, so it is a fixed
 * snapshot of one inflated tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.CustomViewFlipper;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each public field then points at a view inside the tree returned by getRoot.
 */
public final class GameBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind also passes this same root object as gameRoot, so the
   * two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewButton gameAskArgineAdvice;

  @NonNull
  public final LinearLayout gameButton1;

  @NonNull
  public final LinearLayout gameButton2;

  @NonNull
  public final LinearLayout gameButton3;

  @NonNull
  public final ImageViewButton gameCancel;

  @NonNull
  public final NexaRegular gameCarreau;

  @NonNull
  public final LinearLayout gameCenterbids;

  @NonNull
  public final NexaRegular gameCoeur;

  @NonNull
  public final AppCompatImageView gameDeuxk;

  @NonNull
  public final LinearLayout gameDock;

  @NonNull
  public final AppCompatImageView gameEnchere;

  @NonNull
  public final NexaRegularButton gameExit;

  @NonNull
  public final NexaRegular gameExplanations;

  @NonNull
  public final NexaXBold gameHonneursforcing;

  @NonNull
  public final RelativeLayout gameInfoBidTitleLayout;

  @NonNull
  public final NexaRegular gameMeaning;

  @NonNull
  public final NexaRegular gameMeaningBy;

  @NonNull
  public final LinearLayout gameNbcarteszone;

  @NonNull
  public final LinearLayout gamePanel0;

  @NonNull
  public final LinearLayout gamePanel1;

  @NonNull
  public final LinearLayout gamePanel2;

  @NonNull
  public final NexaRegular gamePiques;

  /**
   * A nested binding, not a view: bind finds the child with id game_reglette and wraps it with
   * RegletteBinding.bind, so the views inside it are reached through this object.
   */
  @NonNull
  public final RegletteBinding gameReglette;

  @NonNull
  public final NexaRegularButton gameRestart;

  @NonNull
  public final NexaRegular gameRestartSidekick;

  @NonNull
  public final NexaRegularButton gameRevendiquer;

  @NonNull
  public final RelativeLayout gameRightpanel;

  @NonNull
  public final LinearLayout gameRightpanelbidinfo;

  @NonNull
  public final LinearLayout gameRightpanelvisionneuseinfo;

  @NonNull
  public final AppCompatImageView gameRightpanelvisionneuseinfoAvatar;

  @NonNull
  public final AppCompatImageView gameRightpanelvisionneuseinfoContract;

  @NonNull
  public final NexaRegular gameRightpanelvisionneuseinfoDeclarer;

  @NonNull
  public final NexaRegular gameRightpanelvisionneuseinfoPseudo;

  @NonNull
  public final NexaRegularButton gameRightpanelvisionneuseinfoReplay;

  @NonNull
  public final NexaRegular gameRightpanelvisionneuseinfoResultat;

  @NonNull
  public final NexaRegular gameRightpanelvisionneuseinfoScore;

  @NonNull
  public final NexaRegular gameRightpanelvisionneuseinfoTricks;

  /**
   * Not looked up among the children; bind casts the root itself into this field, so it is the
   * same instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout gameRoot;

  @NonNull
  public final NexaRegularButton gameSignalerDonne;

  @NonNull
  public final TableLayout gameStopshemas;

  /**
   * Typed as the tooltip container from the supertooltips library, so the view at game_tooltip
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final ToolTipRelativeLayout gameTooltip;

  @NonNull
  public final NexaRegular gameTrefles;

  @NonNull
  public final AppCompatImageView gameTroisk;

  @NonNull
  public final AppCompatImageView gameUnpiquedeux;

  @NonNull
  public final AppCompatImageView gameUnpiqueun;

  /**
   * Typed as the project's own flipper class; bind looks it up under the camel-case resource id
   * game_viewFlipper, unlike the snake-case ids used elsewhere.
   */
  @NonNull
  public final CustomViewFlipper gameViewFlipper;

  /**
   * Declared only as View, so bind accepts any view class at game_view_tuto; callers need a cast
   * to use anything beyond View methods.
   */
  @NonNull
  public final View gameViewTuto;

  @NonNull
  public final NexaRegularButton gameWithdraw;

  @NonNull
  public final NexaRegularButton gameWithdrawtournament;

  /**
   * Also declared as plain View, so any view type at gamecenter_hack satisfies bind.
   */
  @NonNull
  public final View gamecenterHack;

  @NonNull
  public final NexaRegularButton report;

  /**
   * The AndEngine render surface from the layout; bind looks it up last, so a missing surface is
   * reported only when every other required view is present.
   */
  @NonNull
  public final RenderSurfaceView xmlRendersurfaceview;

  private GameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewButton gameAskArgineAdvice, @NonNull LinearLayout gameButton1,
      @NonNull LinearLayout gameButton2, @NonNull LinearLayout gameButton3,
      @NonNull ImageViewButton gameCancel, @NonNull NexaRegular gameCarreau,
      @NonNull LinearLayout gameCenterbids, @NonNull NexaRegular gameCoeur,
      @NonNull AppCompatImageView gameDeuxk, @NonNull LinearLayout gameDock,
      @NonNull AppCompatImageView gameEnchere, @NonNull NexaRegularButton gameExit,
      @NonNull NexaRegular gameExplanations, @NonNull NexaXBold gameHonneursforcing,
      @NonNull RelativeLayout gameInfoBidTitleLayout, @NonNull NexaRegular gameMeaning,
      @NonNull NexaRegular gameMeaningBy, @NonNull LinearLayout gameNbcarteszone,
      @NonNull LinearLayout gamePanel0, @NonNull LinearLayout gamePanel1,
      @NonNull LinearLayout gamePanel2, @NonNull NexaRegular gamePiques,
      @NonNull RegletteBinding gameReglette, @NonNull NexaRegularButton gameRestart,
      @NonNull NexaRegular gameRestartSidekick, @NonNull NexaRegularButton gameRevendiquer,
      @NonNull RelativeLayout gameRightpanel, @NonNull LinearLayout gameRightpanelbidinfo,
      @NonNull LinearLayout gameRightpanelvisionneuseinfo,
      @NonNull AppCompatImageView gameRightpanelvisionneuseinfoAvatar,
      @NonNull AppCompatImageView gameRightpanelvisionneuseinfoContract,
      @NonNull NexaRegular gameRightpanelvisionneuseinfoDeclarer,
      @NonNull NexaRegular gameRightpanelvisionneuseinfoPseudo,
      @NonNull NexaRegularButton gameRightpanelvisionneuseinfoReplay,
      @NonNull NexaRegular gameRightpanelvisionneuseinfoResultat,
      @NonNull NexaRegular gameRightpanelvisionneuseinfoScore,
      @NonNull NexaRegular gameRightpanelvisionneuseinfoTricks,
      @NonNull RelativeLayout gameRoot, @NonNull NexaRegularButton gameSignalerDonne,
      @NonNull TableLayout gameStopshemas, @NonNull ToolTipRelativeLayout gameTooltip,
      @NonNull NexaRegular gameTrefles, @NonNull AppCompatImageView gameTroisk,
      @NonNull AppCompatImageView gameUnpiquedeux, @NonNull AppCompatImageView gameUnpiqueun,
      @NonNull CustomViewFlipper gameViewFlipper, @NonNull View gameViewTuto,
      @NonNull NexaRegularButton gameWithdraw, @NonNull NexaRegularButton gameWithdrawtournament,
      @NonNull View gamecenterHack, @NonNull NexaRegularButton report,
      @NonNull RenderSurfaceView xmlRendersurfaceview) {
    // Plain field assignments with no validation or copying; the binding keeps the exact view
    // instances found in the tree.
    this.rootView = rootView;
    this.gameAskArgineAdvice = gameAskArgineAdvice;
    this.gameButton1 = gameButton1;
    this.gameButton2 = gameButton2;
    this.gameButton3 = gameButton3;
    this.gameCancel = gameCancel;
    this.gameCarreau = gameCarreau;
    this.gameCenterbids = gameCenterbids;
    this.gameCoeur = gameCoeur;
    this.gameDeuxk = gameDeuxk;
    this.gameDock = gameDock;
    this.gameEnchere = gameEnchere;
    this.gameExit = gameExit;
    this.gameExplanations = gameExplanations;
    this.gameHonneursforcing = gameHonneursforcing;
    this.gameInfoBidTitleLayout = gameInfoBidTitleLayout;
    this.gameMeaning = gameMeaning;
    this.gameMeaningBy = gameMeaningBy;
    this.gameNbcarteszone = gameNbcarteszone;
    this.gamePanel0 = gamePanel0;
    this.gamePanel1 = gamePanel1;
    this.gamePanel2 = gamePanel2;
    this.gamePiques = gamePiques;
    this.gameReglette = gameReglette;
    this.gameRestart = gameRestart;
    this.gameRestartSidekick = gameRestartSidekick;
    this.gameRevendiquer = gameRevendiquer;
    this.gameRightpanel = gameRightpanel;
    this.gameRightpanelbidinfo = gameRightpanelbidinfo;
    this.gameRightpanelvisionneuseinfo = gameRightpanelvisionneuseinfo;
    this.gameRightpanelvisionneuseinfoAvatar = gameRightpanelvisionneuseinfoAvatar;
    this.gameRightpanelvisionneuseinfoContract = gameRightpanelvisionneuseinfoContract;
    this.gameRightpanelvisionneuseinfoDeclarer = gameRightpanelvisionneuseinfoDeclarer;
    this.gameRightpanelvisionneuseinfoPseudo = gameRightpanelvisionneuseinfoPseudo;
    this.gameRightpanelvisionneuseinfoReplay = gameRightpanelvisionneuseinfoReplay;
    this.gameRightpanelvisionneuseinfoResultat = gameRightpanelvisionneuseinfoResultat;
    this.gameRightpanelvisionneuseinfoScore = gameRightpanelvisionneuseinfoScore;
    this.gameRightpanelvisionneuseinfoTricks = gameRightpanelvisionneuseinfoTricks;
    this.gameRoot = gameRoot;
    this.gameSignalerDonne = gameSignalerDonne;
    this.gameStopshemas = gameStopshemas;
    this.gameTooltip = gameTooltip;
    this.gameTrefles = gameTrefles;
    this.gameTroisk = gameTroisk;
    this.gameUnpiquedeux = gameUnpiquedeux;
    this.gameUnpiqueun = gameUnpiqueun;
    this.gameViewFlipper = gameViewFlipper;
    this.gameViewTuto = gameViewTuto;
    this.gameWithdraw = gameWithdraw;
    this.gameWithdrawtournament = gameWithdrawtournament;
    this.gamecenterHack = gamecenterHack;
    this.report = report;
    this.xmlRendersurfaceview = xmlRendersurfaceview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received. It is the top of the inflated hierarchy,
    // which is what a caller passes to setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null root, LayoutInflater does not
    // create layout params for the top-level view from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the new root;
    // attaching is done separately below so that bind always gets the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.game, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment and works the same whether or not the root now has a
    // parent.
    return bind(root);
  }

  @NonNull
  public static GameBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break out of the block below it still names
    // the view that was not found, and the error message is built from it.
    int id;
    // Labelled block used as an early exit: any failed lookup breaks out to the throw at the end,
    // and only the return at the bottom of the block avoids it.
    missingId: {
      id = R.id.game_ask_argine_advice;
      // findChildViewById searches the root's descendants, not the root itself, and returns its
      // result as the declared type. If the layout puts a different view class at this id, the
      // assignment fails with a ClassCastException instead of taking the missing-id path.
      ImageViewButton gameAskArgineAdvice = ViewBindings.findChildViewById(rootView, id);
      // This check runs first, so when several views are absent only the earliest in this sequence
      // is reported. For example, if game_dock and report are both missing, the message names
      // game_dock and report is never looked up.
      if (gameAskArgineAdvice == null) {
        break missingId;
      }

      id = R.id.game_button1;
      LinearLayout gameButton1 = ViewBindings.findChildViewById(rootView, id);
      if (gameButton1 == null) {
        break missingId;
      }

      id = R.id.game_button2;
      LinearLayout gameButton2 = ViewBindings.findChildViewById(rootView, id);
      if (gameButton2 == null) {
        break missingId;
      }

      id = R.id.game_button3;
      LinearLayout gameButton3 = ViewBindings.findChildViewById(rootView, id);
      if (gameButton3 == null) {
        break missingId;
      }

      id = R.id.game_cancel;
      ImageViewButton gameCancel = ViewBindings.findChildViewById(rootView, id);
      if (gameCancel == null) {
        break missingId;
      }

      id = R.id.game_carreau;
      NexaRegular gameCarreau = ViewBindings.findChildViewById(rootView, id);
      if (gameCarreau == null) {
        break missingId;
      }

      id = R.id.game_centerbids;
      LinearLayout gameCenterbids = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterbids == null) {
        break missingId;
      }

      id = R.id.game_coeur;
      NexaRegular gameCoeur = ViewBindings.findChildViewById(rootView, id);
      if (gameCoeur == null) {
        break missingId;
      }

      id = R.id.game_deuxk;
      AppCompatImageView gameDeuxk = ViewBindings.findChildViewById(rootView, id);
      if (gameDeuxk == null) {
        break missingId;
      }

      id = R.id.game_dock;
      LinearLayout gameDock = ViewBindings.findChildViewById(rootView, id);
      if (gameDock == null) {
        break missingId;
      }

      id = R.id.game_enchere;
      AppCompatImageView gameEnchere = ViewBindings.findChildViewById(rootView, id);
      if (gameEnchere == null) {
        break missingId;
      }

      id = R.id.game_exit;
      NexaRegularButton gameExit = ViewBindings.findChildViewById(rootView, id);
      if (gameExit == null) {
        break missingId;
      }

      id = R.id.game_explanations;
      NexaRegular gameExplanations = ViewBindings.findChildViewById(rootView, id);
      if (gameExplanations == null) {
        break missingId;
      }

      id = R.id.game_honneursforcing;
      NexaXBold gameHonneursforcing = ViewBindings.findChildViewById(rootView, id);
      if (gameHonneursforcing == null) {
        break missingId;
      }

      id = R.id.game_info_bid_title_layout;
      RelativeLayout gameInfoBidTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameInfoBidTitleLayout == null) {
        break missingId;
      }

      id = R.id.game_meaning;
      NexaRegular gameMeaning = ViewBindings.findChildViewById(rootView, id);
      if (gameMeaning == null) {
        break missingId;
      }

      id = R.id.game_meaning_by;
      NexaRegular gameMeaningBy = ViewBindings.findChildViewById(rootView, id);
      if (gameMeaningBy == null) {
        break missingId;
      }

      id = R.id.game_nbcarteszone;
      LinearLayout gameNbcarteszone = ViewBindings.findChildViewById(rootView, id);
      if (gameNbcarteszone == null) {
        break missingId;
      }

      id = R.id.game_panel0;
      LinearLayout gamePanel0 = ViewBindings.findChildViewById(rootView, id);
      if (gamePanel0 == null) {
        break missingId;
      }

      id = R.id.game_panel1;
      LinearLayout gamePanel1 = ViewBindings.findChildViewById(rootView, id);
      if (gamePanel1 == null) {
        break missingId;
      }

      id = R.id.game_panel2;
      LinearLayout gamePanel2 = ViewBindings.findChildViewById(rootView, id);
      if (gamePanel2 == null) {
        break missingId;
      }

      id = R.id.game_piques;
      NexaRegular gamePiques = ViewBindings.findChildViewById(rootView, id);
      if (gamePiques == null) {
        break missingId;
      }

      id = R.id.game_reglette;
      // Looked up as a plain View because the nested binding, not this class, knows the concrete
      // type and children of the reglette subtree.
      View gameReglette = ViewBindings.findChildViewById(rootView, id);
      if (gameReglette == null) {
        break missingId;
      }
      // RegletteBinding.bind does its own validation of the nested views. A failure inside it
      // propagates from that call, so the missingId path here does not handle it.
      RegletteBinding binding_gameReglette = RegletteBinding.bind(gameReglette);

      id = R.id.game_restart;
      NexaRegularButton gameRestart = ViewBindings.findChildViewById(rootView, id);
      if (gameRestart == null) {
        break missingId;
      }

      id = R.id.game_restart_sidekick;
      NexaRegular gameRestartSidekick = ViewBindings.findChildViewById(rootView, id);
      if (gameRestartSidekick == null) {
        break missingId;
      }

      id = R.id.game_revendiquer;
      NexaRegularButton gameRevendiquer = ViewBindings.findChildViewById(rootView, id);
      if (gameRevendiquer == null) {
        break missingId;
      }

      // The right-panel containers and their child views follow. Each is searched from the root,
      // not from its parent panel, so a child only has to exist somewhere in the tree under the
      // expected id.
      id = R.id.game_rightpanel;
      RelativeLayout gameRightpanel = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanel == null) {
        break missingId;
      }

      id = R.id.game_rightpanelbidinfo;
      LinearLayout gameRightpanelbidinfo = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelbidinfo == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo;
      LinearLayout gameRightpanelvisionneuseinfo = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfo == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_avatar;
      AppCompatImageView gameRightpanelvisionneuseinfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoAvatar == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_contract;
      AppCompatImageView gameRightpanelvisionneuseinfoContract = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoContract == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_declarer;
      NexaRegular gameRightpanelvisionneuseinfoDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoDeclarer == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_pseudo;
      NexaRegular gameRightpanelvisionneuseinfoPseudo = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoPseudo == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_replay;
      NexaRegularButton gameRightpanelvisionneuseinfoReplay = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoReplay == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_resultat;
      NexaRegular gameRightpanelvisionneuseinfoResultat = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoResultat == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_score;
      NexaRegular gameRightpanelvisionneuseinfoScore = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoScore == null) {
        break missingId;
      }

      id = R.id.game_rightpanelvisionneuseinfo_tricks;
      NexaRegular gameRightpanelvisionneuseinfoTricks = ViewBindings.findChildViewById(rootView, id);
      if (gameRightpanelvisionneuseinfoTricks == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById cannot return the root itself.
      // If the layout root is not a RelativeLayout, this throws ClassCastException, but only after
      // all the earlier lookups have passed.
      RelativeLayout gameRoot = (RelativeLayout) rootView;

      // Lookups resume after the root cast. A missing view from here on is still reported through
      // the same id variable and error path.
      id = R.id.game_signaler_donne;
      NexaRegularButton gameSignalerDonne = ViewBindings.findChildViewById(rootView, id);
      if (gameSignalerDonne == null) {
        break missingId;
      }

      id = R.id.game_stopshemas;
      TableLayout gameStopshemas = ViewBindings.findChildViewById(rootView, id);
      if (gameStopshemas == null) {
        break missingId;
      }

      // The tooltip container must also be present under the root. Its absence aborts binding like
      // any other required view, even though the field is only used for overlays.
      id = R.id.game_tooltip;
      ToolTipRelativeLayout gameTooltip = ViewBindings.findChildViewById(rootView, id);
      if (gameTooltip == null) {
        break missingId;
      }

      id = R.id.game_trefles;
      NexaRegular gameTrefles = ViewBindings.findChildViewById(rootView, id);
      if (gameTrefles == null) {
        break missingId;
      }

      id = R.id.game_troisk;
      AppCompatImageView gameTroisk = ViewBindings.findChildViewById(rootView, id);
      if (gameTroisk == null) {
        break missingId;
      }

      id = R.id.game_unpiquedeux;
      AppCompatImageView gameUnpiquedeux = ViewBindings.findChildViewById(rootView, id);
      if (gameUnpiquedeux == null) {
        break missingId;
      }

      id = R.id.game_unpiqueun;
      AppCompatImageView gameUnpiqueun = ViewBindings.findChildViewById(rootView, id);
      if (gameUnpiqueun == null) {
        break missingId;
      }

      id = R.id.game_viewFlipper;
      CustomViewFlipper gameViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (gameViewFlipper == null) {
        break missingId;
      }

      // Any view class at game_view_tuto passes this check, so only its absence can stop bind
      // here.
      id = R.id.game_view_tuto;
      View gameViewTuto = ViewBindings.findChildViewById(rootView, id);
      if (gameViewTuto == null) {
        break missingId;
      }

      id = R.id.game_withdraw;
      NexaRegularButton gameWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (gameWithdraw == null) {
        break missingId;
      }

      id = R.id.game_withdrawtournament;
      NexaRegularButton gameWithdrawtournament = ViewBindings.findChildViewById(rootView, id);
      if (gameWithdrawtournament == null) {
        break missingId;
      }

      // Any view class at gamecenter_hack passes this check, so only its absence can stop bind
      // here.
      id = R.id.gamecenter_hack;
      View gamecenterHack = ViewBindings.findChildViewById(rootView, id);
      if (gamecenterHack == null) {
        break missingId;
      }

      id = R.id.report;
      NexaRegularButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      // Last lookup in the sequence; passing it means every required view has been found and
      // checked for null.
      id = R.id.xml_rendersurfaceview;
      RenderSurfaceView xmlRendersurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (xmlRendersurfaceview == null) {
        break missingId;
      }

      // The root is cast again for the private rootView argument. Together with gameRoot, the same
      // object is passed twice, and binding_gameReglette is passed in place of the raw reglette
      // view.
      return new GameBinding((RelativeLayout) rootView, gameAskArgineAdvice, gameButton1,
          gameButton2, gameButton3, gameCancel, gameCarreau, gameCenterbids, gameCoeur, gameDeuxk,
          gameDock, gameEnchere, gameExit, gameExplanations, gameHonneursforcing,
          gameInfoBidTitleLayout, gameMeaning, gameMeaningBy, gameNbcarteszone, gamePanel0,
          gamePanel1, gamePanel2, gamePiques, binding_gameReglette, gameRestart, gameRestartSidekick,
          gameRevendiquer, gameRightpanel, gameRightpanelbidinfo, gameRightpanelvisionneuseinfo,
          gameRightpanelvisionneuseinfoAvatar, gameRightpanelvisionneuseinfoContract,
          gameRightpanelvisionneuseinfoDeclarer, gameRightpanelvisionneuseinfoPseudo,
          gameRightpanelvisionneuseinfoReplay, gameRightpanelvisionneuseinfoResultat,
          gameRightpanelvisionneuseinfoScore, gameRightpanelvisionneuseinfoTricks, gameRoot,
          gameSignalerDonne, gameStopshemas, gameTooltip, gameTrefles, gameTroisk, gameUnpiquedeux,
          gameUnpiqueun, gameViewFlipper, gameViewTuto, gameWithdraw, gameWithdrawtournament,
          gamecenterHack, report, xmlRendersurfaceview);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // missing game_cancel view produces a name ending in id/game_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
