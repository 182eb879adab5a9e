/*
 * Binds the views of the cell_end_of_deal_all_contracts_other layout to typed fields, so callers
 * reach them without doing their own id lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both finish in bind, or pass a root that was inflated elsewhere
 * straight to bind. bind finds each view by id under that root. It throws a NullPointerException
 * naming the first required view that is absent; otherwise it builds an instance whose fields are
 * final. The three Entame views may be absent and then stay null, so code that uses them must
 * check for null first.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * The constructor is private, so bind is the only way to get an instance. Holding one means every
 * required view was found under the same root.
 */
public final class CellEndOfDealAllContractsOtherBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to ConstraintLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellEndOfDealAllContractsOtherContract;

  @NonNull
  public final FrameLayout cellEndOfDealAllContractsOtherContractContainer;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsOtherDecl;

  /**
   * bind stores this lookup result without checking it, so the field is null when the layout has
   * no view with this id. The same holds for the two Entame fields below.
   */
  @Nullable
  public final NexaBold cellEndOfDealAllContractsOtherEntame;

  @Nullable
  public final FrameLayout cellEndOfDealAllContractsOtherEntameContainer;

  @Nullable
  public final ImageView cellEndOfDealAllContractsOtherEntameIv;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsOtherLev;

  @NonNull
  public final AvatarView cellEndOfDealAllContractsOtherPlayerAvatar;

  @NonNull
  public final LinearLayout cellEndOfDealAllContractsOtherPlayerContainer;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsOtherPlayerPseudo;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsOtherRank;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsOtherResult;

  @NonNull
  public final NexaBold cellEndOfDealAllContractsOtherScore;

  @NonNull
  public final View cellEndOfDealAllContractsOtherSeparator;

  /**
   * Reached only from bind after every required lookup has succeeded. It stores the references
   * without checks of its own, so nullable Entame arguments pass straight through.
   */
  private CellEndOfDealAllContractsOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellEndOfDealAllContractsOtherContract,
      @NonNull FrameLayout cellEndOfDealAllContractsOtherContractContainer,
      @NonNull NexaBold cellEndOfDealAllContractsOtherDecl,
      @Nullable NexaBold cellEndOfDealAllContractsOtherEntame,
      @Nullable FrameLayout cellEndOfDealAllContractsOtherEntameContainer,
      @Nullable ImageView cellEndOfDealAllContractsOtherEntameIv,
      @NonNull NexaBold cellEndOfDealAllContractsOtherLev,
      @NonNull AvatarView cellEndOfDealAllContractsOtherPlayerAvatar,
      @NonNull LinearLayout cellEndOfDealAllContractsOtherPlayerContainer,
      @NonNull NexaBold cellEndOfDealAllContractsOtherPlayerPseudo,
      @NonNull NexaBold cellEndOfDealAllContractsOtherRank,
      @NonNull NexaBold cellEndOfDealAllContractsOtherResult,
      @NonNull NexaBold cellEndOfDealAllContractsOtherScore,
      @NonNull View cellEndOfDealAllContractsOtherSeparator) {
    this.rootView = rootView;
    this.cellEndOfDealAllContractsOtherContract = cellEndOfDealAllContractsOtherContract;
    this.cellEndOfDealAllContractsOtherContractContainer = cellEndOfDealAllContractsOtherContractContainer;
    this.cellEndOfDealAllContractsOtherDecl = cellEndOfDealAllContractsOtherDecl;
    this.cellEndOfDealAllContractsOtherEntame = cellEndOfDealAllContractsOtherEntame;
    this.cellEndOfDealAllContractsOtherEntameContainer = cellEndOfDealAllContractsOtherEntameContainer;
    this.cellEndOfDealAllContractsOtherEntameIv = cellEndOfDealAllContractsOtherEntameIv;
    this.cellEndOfDealAllContractsOtherLev = cellEndOfDealAllContractsOtherLev;
    this.cellEndOfDealAllContractsOtherPlayerAvatar = cellEndOfDealAllContractsOtherPlayerAvatar;
    this.cellEndOfDealAllContractsOtherPlayerContainer = cellEndOfDealAllContractsOtherPlayerContainer;
    this.cellEndOfDealAllContractsOtherPlayerPseudo = cellEndOfDealAllContractsOtherPlayerPseudo;
    this.cellEndOfDealAllContractsOtherRank = cellEndOfDealAllContractsOtherRank;
    this.cellEndOfDealAllContractsOtherResult = cellEndOfDealAllContractsOtherResult;
    this.cellEndOfDealAllContractsOtherScore = cellEndOfDealAllContractsOtherScore;
    this.cellEndOfDealAllContractsOtherSeparator = cellEndOfDealAllContractsOtherSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. This is the same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static CellEndOfDealAllContractsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * During inflation, parent supplies the layout params even when attachToParent is false. When
   * attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static CellEndOfDealAllContractsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root pointing at the
    // cell itself. Passing true to inflate would return parent instead, and bind would then search
    // from the wrong view.
    View root = inflater.inflate(R.layout.cell_end_of_deal_all_contracts_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. A layout missing a required view
    // therefore throws after the cell may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static CellEndOfDealAllContractsOtherBinding bind(@NonNull View rootView) {
    // Looks up each view; the first missing required one breaks out and is reported by id.
    int id;
    // Finishing this block returns a binding, and any break jumps past the return. The code after
    // the block therefore runs only when a required view was not found.
    missingId: {
      // Each lookup first stores its id here, so after a break id still names the view that was
      // missing.
      id = R.id.cell_end_of_deal_all_contracts_other_contract;
      ImageView cellEndOfDealAllContractsOtherContract = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherContract == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_contract_container;
      FrameLayout cellEndOfDealAllContractsOtherContractContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherContractContainer == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_decl;
      NexaBold cellEndOfDealAllContractsOtherDecl = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherDecl == null) {
        break missingId;
      }

      // There is no null check here: a missing Entame, Entame container or Entame image view
      // leaves its field null instead of making bind fail.
      id = R.id.cell_end_of_deal_all_contracts_other_entame;
      NexaBold cellEndOfDealAllContractsOtherEntame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cell_end_of_deal_all_contracts_other_entame_container;
      FrameLayout cellEndOfDealAllContractsOtherEntameContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cell_end_of_deal_all_contracts_other_entame_iv;
      ImageView cellEndOfDealAllContractsOtherEntameIv = ViewBindings.findChildViewById(rootView, id);

      // Required checks resume with Lev. For example, if the contract, its container and Decl are
      // found but Lev is not, id holds the Lev id and the message ends in
      // cell_end_of_deal_all_contracts_other_lev.
      id = R.id.cell_end_of_deal_all_contracts_other_lev;
      NexaBold cellEndOfDealAllContractsOtherLev = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherLev == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_player_avatar;
      AvatarView cellEndOfDealAllContractsOtherPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_player_container;
      LinearLayout cellEndOfDealAllContractsOtherPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherPlayerContainer == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_player_pseudo;
      NexaBold cellEndOfDealAllContractsOtherPlayerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherPlayerPseudo == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_rank;
      NexaBold cellEndOfDealAllContractsOtherRank = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherRank == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_result;
      NexaBold cellEndOfDealAllContractsOtherResult = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherResult == null) {
        break missingId;
      }

      id = R.id.cell_end_of_deal_all_contracts_other_score;
      NexaBold cellEndOfDealAllContractsOtherScore = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherScore == null) {
        break missingId;
      }

      // The separator is typed as a plain View, so any view type carrying this id satisfies the
      // lookup. It is checked last, so it is reported only when every earlier required view
      // exists.
      id = R.id.cell_end_of_deal_all_contracts_other_separator;
      View cellEndOfDealAllContractsOtherSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellEndOfDealAllContractsOtherSeparator == null) {
        break missingId;
      }

      // Reached only when no break fired. Every view passed here was found under this same
      // rootView, so the instance mirrors a single inflated cell.
      return new CellEndOfDealAllContractsOtherBinding((ConstraintLayout) rootView,
          cellEndOfDealAllContractsOtherContract, cellEndOfDealAllContractsOtherContractContainer,
          cellEndOfDealAllContractsOtherDecl, cellEndOfDealAllContractsOtherEntame,
          cellEndOfDealAllContractsOtherEntameContainer, cellEndOfDealAllContractsOtherEntameIv,
          cellEndOfDealAllContractsOtherLev, cellEndOfDealAllContractsOtherPlayerAvatar,
          cellEndOfDealAllContractsOtherPlayerContainer, cellEndOfDealAllContractsOtherPlayerPseudo,
          cellEndOfDealAllContractsOtherRank, cellEndOfDealAllContractsOtherResult,
          cellEndOfDealAllContractsOtherScore, cellEndOfDealAllContractsOtherSeparator);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. It throws a Resources.NotFoundException itself if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a binding with every required
    // view or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
