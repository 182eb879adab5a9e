/*
 * Wraps an inflated replay layout whose root is a LinearLayout, holding typed references to
 * gameBtnShowAllTricks, the gameCenterbidsCenter container with its four direction texts and the
 * gameCenterbidsPlayeretconvention button, and to four RelativeLayout seats, each paired with a
 * NexaRegular text. Either inflate overload produces a root view and passes it to bind. bind looks
 * up every child by id and calls the private constructor only after all of them are found, so a
 * binding never exists with a missing reference. Callers that already hold an inflated view can
 * call bind directly, and a failed lookup surfaces as a NullPointerException naming the first
 * absent id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

/**
 * Every public field is final and set once by the private constructor, so the references stay tied
 * to the one view tree that was passed to bind.
 */
public final class GameReplayCommandsAndBidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton gameBtnShowAllTricks;

  @NonNull
  public final LinearLayout gameCenterbidsCenter;

  @NonNull
  public final NexaRegular gameCenterbidsEast;

  @NonNull
  public final NexaRegular gameCenterbidsNorth;

  @NonNull
  public final NexaRegularButton gameCenterbidsPlayeretconvention;

  @NonNull
  public final NexaRegular gameCenterbidsSud;

  @NonNull
  public final NexaRegular gameCenterbidsWest;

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

  private GameReplayCommandsAndBidsBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton gameBtnShowAllTricks, @NonNull LinearLayout gameCenterbidsCenter,
      @NonNull NexaRegular gameCenterbidsEast, @NonNull NexaRegular gameCenterbidsNorth,
      @NonNull NexaRegularButton gameCenterbidsPlayeretconvention,
      @NonNull NexaRegular gameCenterbidsSud, @NonNull NexaRegular gameCenterbidsWest,
      @NonNull RelativeLayout gameE, @NonNull NexaRegular gameEText, @NonNull RelativeLayout gameN,
      @NonNull NexaRegular gameNText, @NonNull RelativeLayout gameS, @NonNull NexaRegular gameSText,
      @NonNull RelativeLayout gameW, @NonNull NexaRegular gameWText) {
    this.rootView = rootView;
    this.gameBtnShowAllTricks = gameBtnShowAllTricks;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout reference that bind received, so changes to that tree are
    // visible through this binding.
    return rootView;
  }

  @NonNull
  public static GameReplayCommandsAndBidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameReplayCommandsAndBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because LayoutInflater
    // returns the parent when it attaches the view itself. The parent is passed only so matching
    // layout params are built, and attaching is done by hand below so that the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.game_replay_commands_and_bids, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing, the root is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static GameReplayCommandsAndBidsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups follow the field order and the first null wins. Example: if game_centerbids_center
    // is found but game_centerbids_east is not, id was just set to game_centerbids_east when the
    // break runs, and game_centerbids_north and every later lookup are skipped. Only one missing
    // id is reported per call.
    missingId: {
      id = R.id.game_btn_show_all_tricks;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and the first match in child order wins when ids repeat. The result is cast to the
      // declared type, so a view with this id but another class throws ClassCastException instead
      // of breaking out.
      NexaRegularButton gameBtnShowAllTricks = ViewBindings.findChildViewById(rootView, id);
      if (gameBtnShowAllTricks == null) {
        break missingId;
      }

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
      NexaRegularButton gameCenterbidsPlayeretconvention = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fifteen child lookups succeeded; the cast requires the root itself
      // to be a LinearLayout, and any other root type throws ClassCastException here.
      return new GameReplayCommandsAndBidsBinding((LinearLayout) rootView, gameBtnShowAllTricks,
          gameCenterbidsCenter, gameCenterbidsEast, gameCenterbidsNorth,
          gameCenterbidsPlayeretconvention, gameCenterbidsSud, gameCenterbidsWest, gameE, gameEText,
          gameN, gameNText, gameS, gameSText, gameW, gameWText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
