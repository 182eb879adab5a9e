/*
 * Binds the replay bids layout to typed fields. inflate builds the view tree from
 * R.layout.ktgame_replay_commands_and_bids and hands its root to bind. bind looks up thirteen
 * descendants by id and passes them, with the root, to the private constructor. Every field is
 * final and set once, so a binding instance comes only from bind or inflate and holds every view
 * non-null. A missing id stops bind with an exception naming that id, so no partial binding is
 * ever returned.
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

public final class KtgameReplayCommandsAndBidsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ktgameCenterbidsCenter;

  @NonNull
  public final NexaRegular ktgameCenterbidsEast;

  @NonNull
  public final NexaRegular ktgameCenterbidsNorth;

  @NonNull
  public final NexaRegular ktgameCenterbidsSud;

  @NonNull
  public final NexaRegular ktgameCenterbidsWest;

  @NonNull
  public final RelativeLayout ktgameE;

  @NonNull
  public final NexaRegular ktgameEText;

  @NonNull
  public final RelativeLayout ktgameN;

  @NonNull
  public final NexaRegular ktgameNText;

  @NonNull
  public final RelativeLayout ktgameS;

  @NonNull
  public final NexaRegular ktgameSText;

  @NonNull
  public final RelativeLayout ktgameW;

  @NonNull
  public final NexaRegular ktgameWText;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * it passes in.
   */
  private KtgameReplayCommandsAndBidsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ktgameCenterbidsCenter, @NonNull NexaRegular ktgameCenterbidsEast,
      @NonNull NexaRegular ktgameCenterbidsNorth, @NonNull NexaRegular ktgameCenterbidsSud,
      @NonNull NexaRegular ktgameCenterbidsWest, @NonNull RelativeLayout ktgameE,
      @NonNull NexaRegular ktgameEText, @NonNull RelativeLayout ktgameN,
      @NonNull NexaRegular ktgameNText, @NonNull RelativeLayout ktgameS,
      @NonNull NexaRegular ktgameSText, @NonNull RelativeLayout ktgameW,
      @NonNull NexaRegular ktgameWText) {
    this.rootView = rootView;
    this.ktgameCenterbidsCenter = ktgameCenterbidsCenter;
    this.ktgameCenterbidsEast = ktgameCenterbidsEast;
    this.ktgameCenterbidsNorth = ktgameCenterbidsNorth;
    this.ktgameCenterbidsSud = ktgameCenterbidsSud;
    this.ktgameCenterbidsWest = ktgameCenterbidsWest;
    this.ktgameE = ktgameE;
    this.ktgameEText = ktgameEText;
    this.ktgameN = ktgameN;
    this.ktgameNText = ktgameNText;
    this.ktgameS = ktgameS;
    this.ktgameSText = ktgameSText;
    this.ktgameW = ktgameW;
    this.ktgameWText = ktgameWText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_* attributes have no parent type to be
   * turned into LayoutParams and are not applied.
   */
  @NonNull
  public static KtgameReplayCommandsAndBidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtgameReplayCommandsAndBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that match the
    // parent's type, while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.ktgame_replay_commands_and_bids, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true, or this
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first one that fails decides the reported id.
   * findChildViewById searches only rootView's children and their subtrees, so a rootView that is
   * not a ViewGroup makes the very first lookup fail.
   */
  @NonNull
  public static KtgameReplayCommandsAndBidsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the value assigned just before that lookup.
    missingId: {
      id = R.id.ktgame_centerbids_center;
      // The type is inferred from the variable, so a view found under this id that is not a
      // LinearLayout throws ClassCastException here instead of reaching the null check.
      LinearLayout ktgameCenterbidsCenter = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterbidsCenter == null) {
        break missingId;
      }

      id = R.id.ktgame_centerbids_east;
      NexaRegular ktgameCenterbidsEast = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterbidsEast == null) {
        break missingId;
      }

      id = R.id.ktgame_centerbids_north;
      NexaRegular ktgameCenterbidsNorth = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterbidsNorth == null) {
        break missingId;
      }

      id = R.id.ktgame_centerbids_sud;
      NexaRegular ktgameCenterbidsSud = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterbidsSud == null) {
        break missingId;
      }

      id = R.id.ktgame_centerbids_west;
      NexaRegular ktgameCenterbidsWest = ViewBindings.findChildViewById(rootView, id);
      if (ktgameCenterbidsWest == null) {
        break missingId;
      }

      id = R.id.ktgame_e;
      RelativeLayout ktgameE = ViewBindings.findChildViewById(rootView, id);
      if (ktgameE == null) {
        break missingId;
      }

      id = R.id.ktgame_eText;
      NexaRegular ktgameEText = ViewBindings.findChildViewById(rootView, id);
      if (ktgameEText == null) {
        break missingId;
      }

      id = R.id.ktgame_n;
      RelativeLayout ktgameN = ViewBindings.findChildViewById(rootView, id);
      if (ktgameN == null) {
        break missingId;
      }

      id = R.id.ktgame_nText;
      NexaRegular ktgameNText = ViewBindings.findChildViewById(rootView, id);
      if (ktgameNText == null) {
        break missingId;
      }

      id = R.id.ktgame_s;
      RelativeLayout ktgameS = ViewBindings.findChildViewById(rootView, id);
      if (ktgameS == null) {
        break missingId;
      }

      id = R.id.ktgame_sText;
      NexaRegular ktgameSText = ViewBindings.findChildViewById(rootView, id);
      if (ktgameSText == null) {
        break missingId;
      }

      id = R.id.ktgame_w;
      RelativeLayout ktgameW = ViewBindings.findChildViewById(rootView, id);
      if (ktgameW == null) {
        break missingId;
      }

      id = R.id.ktgame_wText;
      NexaRegular ktgameWText = ViewBindings.findChildViewById(rootView, id);
      if (ktgameWText == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type passes all the
      // checks and then fails here with ClassCastException.
      return new KtgameReplayCommandsAndBidsBinding((LinearLayout) rootView, ktgameCenterbidsCenter,
          ktgameCenterbidsEast, ktgameCenterbidsNorth, ktgameCenterbidsSud, ktgameCenterbidsWest,
          ktgameE, ktgameEText, ktgameN, ktgameNText, ktgameS, ktgameSText, ktgameW, ktgameWText);
    }
    // For example, if ktgame_centerbids_north is absent, the center and east lookups succeed and
    // id still holds R.id.ktgame_centerbids_north. getResourceName then turns that id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
