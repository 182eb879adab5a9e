/*
 * Holds the views of one inflated cell_end_of_deal_all_contracts_header layout: a ConstraintLayout
 * root, eight NexaBold children and a separator View, each in a final field. Its field suffixes
 * match those of CellEndOfDealAllContractsBinding, but here every column except the separator is a
 * NexaBold. inflate leads to bind, which finds all nine children by id in a fixed order and builds
 * the object only if none is missing; otherwise it throws a NullPointerException carrying the
 * first missing id's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellEndOfDealAllContractsHeaderBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the view it is handed to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nine public fields are final and set only through the private constructor, which bind
   * calls after every lookup has succeeded, so none is null.
   */
  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderContract;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderDecl;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderEntame;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderLev;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderPlayers;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderRank;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderResult;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderScore;

  @NonNull
  public final View cellEndOfDealAllContractsHeaderSeparator;

  private CellEndOfDealAllContractsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderContract,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderDecl,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderEntame,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderLev,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderPlayers,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderRank,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderResult,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderScore,
      @NonNull View cellEndOfDealAllContractsHeaderSeparator) {
    this.rootView = rootView;
    this.cellEndOfDealAllContractsHeaderContract = cellEndOfDealAllContractsHeaderContract;
    this.cellEndOfDealAllContractsHeaderDecl = cellEndOfDealAllContractsHeaderDecl;
    this.cellEndOfDealAllContractsHeaderEntame = cellEndOfDealAllContractsHeaderEntame;
    this.cellEndOfDealAllContractsHeaderLev = cellEndOfDealAllContractsHeaderLev;
    this.cellEndOfDealAllContractsHeaderPlayers = cellEndOfDealAllContractsHeaderPlayers;
    this.cellEndOfDealAllContractsHeaderRank = cellEndOfDealAllContractsHeaderRank;
    this.cellEndOfDealAllContractsHeaderResult = cellEndOfDealAllContractsHeaderResult;
    this.cellEndOfDealAllContractsHeaderScore = cellEndOfDealAllContractsHeaderScore;
    this.cellEndOfDealAllContractsHeaderSeparator = cellEndOfDealAllContractsHeaderSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the one passed to bind, not any parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static CellEndOfDealAllContractsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot to a container itself,
    // and layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEndOfDealAllContractsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done by hand below so
    // that the inflater returns the header root itself.
    View root = inflater.inflate(R.layout.cell_end_of_deal_all_contracts_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEndOfDealAllContractsHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the error path knows which view was not found.
    int id;
    // Breaking out of this block skips the return and falls to the throw; lookups after the first
    // missing one never run.
    missingId: {
      id = R.id.cell_end_of_deal_all_contracts_header_contract;
      // The generic result is cast to NexaBold on assignment; a view of another type with this id
      // throws ClassCastException here.
      NexaBold cellEndOfDealAllContractsHeaderContract = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderContract == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_decl;
      NexaBold cellEndOfDealAllContractsHeaderDecl = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderDecl == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_entame;
      NexaBold cellEndOfDealAllContractsHeaderEntame = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderEntame == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_lev;
      NexaBold cellEndOfDealAllContractsHeaderLev = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderLev == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_players;
      NexaBold cellEndOfDealAllContractsHeaderPlayers = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderPlayers == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_rank;
      NexaBold cellEndOfDealAllContractsHeaderRank = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderRank == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_result;
      NexaBold cellEndOfDealAllContractsHeaderResult = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderResult == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_score;
      NexaBold cellEndOfDealAllContractsHeaderScore = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderScore == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_separator;
      // The separator only has to be some View, so any view class with this id passes.
      View cellEndOfDealAllContractsHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderSeparator == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new CellEndOfDealAllContractsHeaderBinding((ConstraintLayout) rootView,
          cellEndOfDealAllContractsHeaderContract, cellEndOfDealAllContractsHeaderDecl,
          cellEndOfDealAllContractsHeaderEntame, cellEndOfDealAllContractsHeaderLev,
          cellEndOfDealAllContractsHeaderPlayers, cellEndOfDealAllContractsHeaderRank,
          cellEndOfDealAllContractsHeaderResult, cellEndOfDealAllContractsHeaderScore,
          cellEndOfDealAllContractsHeaderSeparator);
    }
    // Looks up the entry name of the failed id, such as one ending in
    // id/cell_end_of_deal_all_contracts_header_rank when the rank column is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
