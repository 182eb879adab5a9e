/*
 * Binds the nine views of the cell_end_of_deal_all_contracts_other_header layout to typed fields.
 * The inflate methods inflate that layout and pass its root to bind, and bind also accepts a root
 * inflated elsewhere. bind looks the views up under the root in field order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it returns an instance whose
 * fields are all non-null and final. Unlike CellEndOfDealAllContractsOtherBinding, every view here
 * is required, including the Entame one.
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

/**
 * Only bind creates instances, through the private constructor, so an instance always carries all
 * nine views.
 */
public final class CellEndOfDealAllContractsOtherHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, which throws a
   * ClassCastException if the layout's top element is of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherContract;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherDecl;

  /**
   * Required here, while the Entame views in CellEndOfDealAllContractsOtherBinding are nullable. A
   * header layout without this view makes bind throw.
   */
  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherEntame;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherLev;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherPlayer;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherRank;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherResult;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsHeaderOtherScore;

  /**
   * A plain View, so any view type with this id is accepted. Its id has no other segment, unlike
   * the ids of the text views.
   */
  @NonNull
  public final View cellEndOfDealAllContractsHeaderSeparator;

  /**
   * Stores the views as given without checking them, relying on bind having already confirmed that
   * each one is non-null.
   */
  private CellEndOfDealAllContractsOtherHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherContract,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherDecl,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherEntame,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherLev,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherPlayer,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherRank,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherResult,
      @NonNull NexaBold cellEndOfDealAllContractsHeaderOtherScore,
      @NonNull View cellEndOfDealAllContractsHeaderSeparator) {
    this.rootView = rootView;
    this.cellEndOfDealAllContractsHeaderOtherContract = cellEndOfDealAllContractsHeaderOtherContract;
    this.cellEndOfDealAllContractsHeaderOtherDecl = cellEndOfDealAllContractsHeaderOtherDecl;
    this.cellEndOfDealAllContractsHeaderOtherEntame = cellEndOfDealAllContractsHeaderOtherEntame;
    this.cellEndOfDealAllContractsHeaderOtherLev = cellEndOfDealAllContractsHeaderOtherLev;
    this.cellEndOfDealAllContractsHeaderOtherPlayer = cellEndOfDealAllContractsHeaderOtherPlayer;
    this.cellEndOfDealAllContractsHeaderOtherRank = cellEndOfDealAllContractsHeaderOtherRank;
    this.cellEndOfDealAllContractsHeaderOtherResult = cellEndOfDealAllContractsHeaderOtherResult;
    this.cellEndOfDealAllContractsHeaderOtherScore = cellEndOfDealAllContractsHeaderOtherScore;
    this.cellEndOfDealAllContractsHeaderSeparator = cellEndOfDealAllContractsHeaderSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params. This is the same as passing
   * null and false.
   */
  @NonNull
  public static CellEndOfDealAllContractsOtherHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static CellEndOfDealAllContractsOtherHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the header root itself. With true, it
    // would return parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.cell_end_of_deal_all_contracts_other_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the header already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CellEndOfDealAllContractsOtherHeaderBinding bind(@NonNull View rootView) {
    // Looks up each view; the first missing one breaks out and is reported by id.
    int id;
    // id keeps the id of the most recent lookup, so a break leaves it on the missing view. For
    // example, if Contract, Decl and Entame are found but Lev is not, the message names
    // cell_end_of_deal_all_contracts_header_other_lev.
    missingId: {
      id = R.id.cell_end_of_deal_all_contracts_header_other_contract;
      NexaBold cellEndOfDealAllContractsHeaderOtherContract = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherContract == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_other_decl;
      NexaBold cellEndOfDealAllContractsHeaderOtherDecl = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherDecl == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_other_entame;
      NexaBold cellEndOfDealAllContractsHeaderOtherEntame = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherEntame == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_other_lev;
      NexaBold cellEndOfDealAllContractsHeaderOtherLev = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherLev == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_other_player;
      NexaBold cellEndOfDealAllContractsHeaderOtherPlayer = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherPlayer == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_other_rank;
      NexaBold cellEndOfDealAllContractsHeaderOtherRank = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherRank == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_other_result;
      NexaBold cellEndOfDealAllContractsHeaderOtherResult = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherResult == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_header_other_score;
      NexaBold cellEndOfDealAllContractsHeaderOtherScore = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderOtherScore == null) {
        break missingId;
      }

      // The separator is checked last, so it is reported only when all eight text views were
      // found.
      id = R.id.cell_end_of_deal_all_contracts_header_separator;
      View cellEndOfDealAllContractsHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsHeaderSeparator == null) {
        break missingId;
      }

      // Reached only if no check broke out. The cast requires the root to be a ConstraintLayout.
      return new CellEndOfDealAllContractsOtherHeaderBinding((ConstraintLayout) rootView,
          cellEndOfDealAllContractsHeaderOtherContract, cellEndOfDealAllContractsHeaderOtherDecl,
          cellEndOfDealAllContractsHeaderOtherEntame, cellEndOfDealAllContractsHeaderOtherLev,
          cellEndOfDealAllContractsHeaderOtherPlayer, cellEndOfDealAllContractsHeaderOtherRank,
          cellEndOfDealAllContractsHeaderOtherResult, cellEndOfDealAllContractsHeaderOtherScore,
          cellEndOfDealAllContractsHeaderSeparator);
    }
    // getResourceName gives the package:type/name string of the missing id for the message. It
    // throws a Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
