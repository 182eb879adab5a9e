/*
 * Binds the holder_most_played_contract layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload loads the layout and passes the root to bind. bind can
 * also be called on a root that is already inflated. It finds nine required children by id and
 * builds the object through the private constructor. Every field is final and non-null, so a built
 * instance needs no null checks. If any child is missing, construction stops with an exception
 * that names its id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderMostPlayedContractBinding implements ViewBinding {
  /**
   * The layout's top view stays private and is reached only through getRoot, which returns it with
   * its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a child that bind found under the matching id. The binding only holds the
   * references and sets no content on these views.
   */
  @NonNull
  public final ImageView holderMostPlayedContractContract;

  @NonNull
  public final NexaBold holderMostPlayedContractDeclarer;

  @NonNull
  public final View holderMostPlayedContractDivider;

  @NonNull
  public final NexaBold holderMostPlayedContractLev;

  @NonNull
  public final NexaBold holderMostPlayedContractPlayers;

  @NonNull
  public final LinearLayout holderMostPlayedContractPlayersLayout;

  @NonNull
  public final NexaBold holderMostPlayedContractPosition;

  @NonNull
  public final NexaBold holderMostPlayedContractResult;

  @NonNull
  public final NexaBold holderMostPlayedContractScore;

  /**
   * Private, so instances come only from bind, which has already confirmed that all ten arguments
   * are non-null.
   */
  private HolderMostPlayedContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderMostPlayedContractContract,
      @NonNull NexaBold holderMostPlayedContractDeclarer, @NonNull View holderMostPlayedContractDivider,
      @NonNull NexaBold holderMostPlayedContractLev, @NonNull NexaBold holderMostPlayedContractPlayers,
      @NonNull LinearLayout holderMostPlayedContractPlayersLayout,
      @NonNull NexaBold holderMostPlayedContractPosition,
      @NonNull NexaBold holderMostPlayedContractResult, @NonNull NexaBold holderMostPlayedContractScore) {
    this.rootView = rootView;
    this.holderMostPlayedContractContract = holderMostPlayedContractContract;
    this.holderMostPlayedContractDeclarer = holderMostPlayedContractDeclarer;
    this.holderMostPlayedContractDivider = holderMostPlayedContractDivider;
    this.holderMostPlayedContractLev = holderMostPlayedContractLev;
    this.holderMostPlayedContractPlayers = holderMostPlayedContractPlayers;
    this.holderMostPlayedContractPlayersLayout = holderMostPlayedContractPlayersLayout;
    this.holderMostPlayedContractPosition = holderMostPlayedContractPosition;
    this.holderMostPlayedContractResult = holderMostPlayedContractResult;
    this.holderMostPlayedContractScore = holderMostPlayedContractScore;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, which saves callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent supplies layout params. The caller
   * must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static HolderMostPlayedContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMostPlayedContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing parent still lets the inflater build layout params
    // from it. Attaching by hand below means bind always gets the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.holder_most_played_contract, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout. If that root is not a ConstraintLayout, the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static HolderMostPlayedContractBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return. id is then left at the first child not
    // found, in the order checked below.
    missingId: {
      id = R.id.holder_most_played_contract_contract;
      ImageView holderMostPlayedContractContract = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractContract == null) {
        break missingId;
      }

      // Example: the contract image is found but the declarer is not. The break leaves id at
      // R.id.holder_most_played_contract_declarer, and the message names that entry, not any later
      // missing one.
      id = R.id.holder_most_played_contract_declarer;
      NexaBold holderMostPlayedContractDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractDeclarer == null) {
        break missingId;
      }

      id = R.id.holder_most_played_contract_divider;
      View holderMostPlayedContractDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractDivider == null) {
        break missingId;
      }

      id = R.id.holder_most_played_contract_lev;
      NexaBold holderMostPlayedContractLev = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractLev == null) {
        break missingId;
      }

      id = R.id.holder_most_played_contract_players;
      NexaBold holderMostPlayedContractPlayers = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractPlayers == null) {
        break missingId;
      }

      id = R.id.holder_most_played_contract_players_layout;
      LinearLayout holderMostPlayedContractPlayersLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractPlayersLayout == null) {
        break missingId;
      }

      id = R.id.holder_most_played_contract_position;
      NexaBold holderMostPlayedContractPosition = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractPosition == null) {
        break missingId;
      }

      id = R.id.holder_most_played_contract_result;
      NexaBold holderMostPlayedContractResult = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractResult == null) {
        break missingId;
      }

      id = R.id.holder_most_played_contract_score;
      NexaBold holderMostPlayedContractScore = ViewBindings.findChildViewById(rootView, id);
      if (holderMostPlayedContractScore == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new HolderMostPlayedContractBinding((ConstraintLayout) rootView,
          holderMostPlayedContractContract, holderMostPlayedContractDeclarer,
          holderMostPlayedContractDivider, holderMostPlayedContractLev, holderMostPlayedContractPlayers,
          holderMostPlayedContractPlayersLayout, holderMostPlayedContractPosition,
          holderMostPlayedContractResult, holderMostPlayedContractScore);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which reads better in
    // a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so the layout must
    // contain every id looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
