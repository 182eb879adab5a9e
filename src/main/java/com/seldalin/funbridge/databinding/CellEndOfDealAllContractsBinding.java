/*
 * Holds the views of one inflated cell_end_of_deal_all_contracts layout: its ConstraintLayout root
 * plus twelve required children, each kept in a final field so callers reach them without looking
 * them up again. Both inflate overloads end in bind, and bind can also be called directly on a
 * root the caller already has. bind finds each child by id in a fixed order and builds the object
 * only when all twelve exist, so no field is ever null. The first child not found stops the search
 * and raises a NullPointerException naming its resource.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellEndOfDealAllContractsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element has to be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the private constructor, which only bind calls, and only
   * after every lookup has succeeded.
   */
  @NonNull
  public final ImageView cellEndOfDealAllContractsContract;

  @NonNull
  public final FrameLayout cellEndOfDealAllContractsContractContainer;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsDecl;

  @NonNull
  public final FrameLayout cellEndOfDealAllContractsEntameContainer;

  @NonNull
  public final ImageView cellEndOfDealAllContractsEntameIv;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsLev;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsPlayers;

  @NonNull
  public final FrameLayout cellEndOfDealAllContractsPlayersContainer;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsRank;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsResult;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsScore;

  @NonNull
  public final View cellEndOfDealAllContractsSeparator;

  private CellEndOfDealAllContractsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellEndOfDealAllContractsContract,
      @NonNull FrameLayout cellEndOfDealAllContractsContractContainer,
      @NonNull NexaBold cellEndOfDealAllContractsDecl,
      @NonNull FrameLayout cellEndOfDealAllContractsEntameContainer,
      @NonNull ImageView cellEndOfDealAllContractsEntameIv,
      @NonNull NexaBold cellEndOfDealAllContractsLev, @NonNull NexaBold cellEndOfDealAllContractsPlayers,
      @NonNull FrameLayout cellEndOfDealAllContractsPlayersContainer,
      @NonNull NexaBold cellEndOfDealAllContractsRank,
      @NonNull NexaBold cellEndOfDealAllContractsResult,
      @NonNull NexaBold cellEndOfDealAllContractsScore, @NonNull View cellEndOfDealAllContractsSeparator) {
    this.rootView = rootView;
    this.cellEndOfDealAllContractsContract = cellEndOfDealAllContractsContract;
    this.cellEndOfDealAllContractsContractContainer = cellEndOfDealAllContractsContractContainer;
    this.cellEndOfDealAllContractsDecl = cellEndOfDealAllContractsDecl;
    this.cellEndOfDealAllContractsEntameContainer = cellEndOfDealAllContractsEntameContainer;
    this.cellEndOfDealAllContractsEntameIv = cellEndOfDealAllContractsEntameIv;
    this.cellEndOfDealAllContractsLev = cellEndOfDealAllContractsLev;
    this.cellEndOfDealAllContractsPlayers = cellEndOfDealAllContractsPlayers;
    this.cellEndOfDealAllContractsPlayersContainer = cellEndOfDealAllContractsPlayersContainer;
    this.cellEndOfDealAllContractsRank = cellEndOfDealAllContractsRank;
    this.cellEndOfDealAllContractsResult = cellEndOfDealAllContractsResult;
    this.cellEndOfDealAllContractsScore = cellEndOfDealAllContractsScore;
    this.cellEndOfDealAllContractsSeparator = cellEndOfDealAllContractsSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction: the view inflate produced, or the view given to
    // bind.
    return rootView;
  }

  @NonNull
  public static CellEndOfDealAllContractsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEndOfDealAllContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is passed only to supply layout params, and
    // inflate must return the new root rather than the parent, because bind needs the root.
    View root = inflater.inflate(R.layout.cell_end_of_deal_all_contracts, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only once the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static CellEndOfDealAllContractsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a failed lookup breaks out, it still holds the
    // first missing view's id for the message.
    int id;
    // Each break skips the return and lands on the error path below; the label and the later
    // String local share a name, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.cell_end_of_deal_all_contracts_contract;
      // findChildViewById searches the root's descendants; the result is cast to the declared type
      // on assignment, so a view of another class under this id throws ClassCastException.
      ImageView cellEndOfDealAllContractsContract = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsContract == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_contract_container;
      FrameLayout cellEndOfDealAllContractsContractContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsContractContainer == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_decl;
      NexaBold cellEndOfDealAllContractsDecl = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsDecl == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_entame_container;
      FrameLayout cellEndOfDealAllContractsEntameContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsEntameContainer == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_entame_iv;
      ImageView cellEndOfDealAllContractsEntameIv = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsEntameIv == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_lev;
      NexaBold cellEndOfDealAllContractsLev = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsLev == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_players;
      NexaBold cellEndOfDealAllContractsPlayers = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsPlayers == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_players_container;
      FrameLayout cellEndOfDealAllContractsPlayersContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsPlayersContainer == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_rank;
      NexaBold cellEndOfDealAllContractsRank = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsRank == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_result;
      NexaBold cellEndOfDealAllContractsResult = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsResult == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_score;
      NexaBold cellEndOfDealAllContractsScore = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsScore == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_separator;
      View cellEndOfDealAllContractsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsSeparator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; if rootView is not a ConstraintLayout,
      // this cast throws ClassCastException.
      return new CellEndOfDealAllContractsBinding((ConstraintLayout) rootView,
          cellEndOfDealAllContractsContract, cellEndOfDealAllContractsContractContainer,
          cellEndOfDealAllContractsDecl, cellEndOfDealAllContractsEntameContainer,
          cellEndOfDealAllContractsEntameIv, cellEndOfDealAllContractsLev,
          cellEndOfDealAllContractsPlayers, cellEndOfDealAllContractsPlayersContainer,
          cellEndOfDealAllContractsRank, cellEndOfDealAllContractsResult,
          cellEndOfDealAllContractsScore, cellEndOfDealAllContractsSeparator);
    }
    // getResourceName gives the form package:id/entry, for example ending in
    // id/cell_end_of_deal_all_contracts_lev when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any child fails at bind time instead of at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
