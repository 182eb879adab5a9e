/*
 * Binds the views of the fragment_end_of_deal_all_contracts layout to typed fields so callers can
 * reach them without their own id lookups. Both inflate entry points inflate the layout,
 * optionally add it to a parent, and hand the root to bind. bind looks up every id under that
 * root, checks the required ones and builds the instance through the private constructor. Required
 * views come back non-null or bind throws, while views marked nullable may be absent and stay
 * null. Three header slots are wrapped in their own cell binding types rather than kept as raw
 * views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.ranking.TargetPlayerView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Holds one reference per looked-up view and implements ViewBinding, so generic code can reach the
 * root through getRoot. Every field is final and set once in the constructor, so a binding never
 * changes after bind returns.
 */
public final class FragmentEndOfDealAllContractsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this card up without a null check, so the field is null whenever the inflated
   * layout lacks its id; callers must check before use.
   */
  @Nullable
  public final MaterialCardView endOfDealAllContractsCardTarget;

  @NonNull
  public final AvatarView endOfDealAllContractsCenterOnPlayerBtn;

  /**
   * Kept as a plain View, so only View methods are available without a cast; the friends and
   * players containers and the tab-layout indicator are typed the same way.
   */
  @NonNull
  public final View endOfDealAllContractsContainer;

  /**
   * A nested binding, not a view: bind finds the header view, then wraps it with
   * CellEndOfDealAllContractsHeaderBinding.bind, and only the wrapper is stored here.
   */
  @NonNull
  public final CellEndOfDealAllContractsHeaderBinding endOfDealAllContractsContractsHeader;

  @NonNull
  public final RecyclerView endOfDealAllContractsContractsRecycler;

  @NonNull
  public final View endOfDealAllContractsFriendsContainer;

  /**
   * Shares the CellEndOfDealAllContractsOtherHeaderBinding type with
   * endOfDealAllContractsPlayersHeader, so the friends and players headers expose the same set of
   * fields.
   */
  @NonNull
  public final CellEndOfDealAllContractsOtherHeaderBinding endOfDealAllContractsFriendsHeader;

  @NonNull
  public final RecyclerView endOfDealAllContractsFriendsRecycler;

  @NonNull
  public final FBFloatingActionButton endOfDealAllContractsGoToTopBtn;

  @NonNull
  public final HeaderView endOfDealAllContractsHeader;

  /**
   * The eight Legend labels are optional: each is looked up alone without a check, so any mix of
   * them can be present or null in a given layout.
   */
  @Nullable
  public final NexaBold endOfDealAllContractsLegendContract;

  @Nullable
  public final NexaBold endOfDealAllContractsLegendDecl;

  @Nullable
  public final NexaBold endOfDealAllContractsLegendEntame;

  @Nullable
  public final NexaBold endOfDealAllContractsLegendLev;

  @Nullable
  public final NexaBold endOfDealAllContractsLegendPlayer;

  @Nullable
  public final NexaBold endOfDealAllContractsLegendRank;

  @Nullable
  public final NexaBold endOfDealAllContractsLegendResult;

  @Nullable
  public final NexaBold endOfDealAllContractsLegendScore;

  /**
   * The Other fields, from this image through endOfDealAllContractsOtherScore, form another
   * optional group; each one is found on its own, so one being null says nothing about the others.
   */
  @Nullable
  public final ImageView endOfDealAllContractsOtherContract;

  @Nullable
  public final FrameLayout endOfDealAllContractsOtherContractContainer;

  @Nullable
  public final NexaBold endOfDealAllContractsOtherDecl;

  @Nullable
  public final FrameLayout endOfDealAllContractsOtherEntameContainer;

  @Nullable
  public final ImageView endOfDealAllContractsOtherEntameIv;

  @Nullable
  public final NexaBold endOfDealAllContractsOtherLev;

  @Nullable
  public final AvatarView endOfDealAllContractsOtherPlayerAvatar;

  @Nullable
  public final ImageView endOfDealAllContractsOtherPlayerChevron;

  @Nullable
  public final LinearLayout endOfDealAllContractsOtherPlayerContainer;

  @Nullable
  public final NexaBold endOfDealAllContractsOtherPlayerPseudo;

  @Nullable
  public final NexaBold endOfDealAllContractsOtherRank;

  @Nullable
  public final NexaBold endOfDealAllContractsOtherResult;

  @Nullable
  public final NexaBold endOfDealAllContractsOtherScore;

  /**
   * Required, like the recyclers, containers and headers: bind throws rather than return a binding
   * without it.
   */
  @NonNull
  public final ViewPager endOfDealAllContractsPager;

  @NonNull
  public final View endOfDealAllContractsPlayersContainer;

  @NonNull
  public final CellEndOfDealAllContractsOtherHeaderBinding endOfDealAllContractsPlayersHeader;

  @NonNull
  public final RecyclerView endOfDealAllContractsPlayersRecycler;

  /**
   * The three tab labels are required NexaBold views, looked up separately from the TabLayout and
   * its indicator view below.
   */
  @NonNull
  public final NexaBold endOfDealAllContractsTab1;

  @NonNull
  public final NexaBold endOfDealAllContractsTab2;

  @NonNull
  public final NexaBold endOfDealAllContractsTab3;

  @NonNull
  public final TabLayout endOfDealAllContractsTablayout;

  @NonNull
  public final View endOfDealAllContractsTablayoutIndicator;

  /**
   * Optional and looked up last, just before the constructor call, so its absence can never cause
   * the missing-view error.
   */
  @Nullable
  public final TargetPlayerView endOfDealAllContractsTargetBtn;

  private FragmentEndOfDealAllContractsBinding(@NonNull ConstraintLayout rootView,
      @Nullable MaterialCardView endOfDealAllContractsCardTarget,
      @NonNull AvatarView endOfDealAllContractsCenterOnPlayerBtn,
      @NonNull View endOfDealAllContractsContainer,
      @NonNull CellEndOfDealAllContractsHeaderBinding endOfDealAllContractsContractsHeader,
      @NonNull RecyclerView endOfDealAllContractsContractsRecycler,
      @NonNull View endOfDealAllContractsFriendsContainer,
      @NonNull CellEndOfDealAllContractsOtherHeaderBinding endOfDealAllContractsFriendsHeader,
      @NonNull RecyclerView endOfDealAllContractsFriendsRecycler,
      @NonNull FBFloatingActionButton endOfDealAllContractsGoToTopBtn,
      @NonNull HeaderView endOfDealAllContractsHeader,
      @Nullable NexaBold endOfDealAllContractsLegendContract,
      @Nullable NexaBold endOfDealAllContractsLegendDecl,
      @Nullable NexaBold endOfDealAllContractsLegendEntame,
      @Nullable NexaBold endOfDealAllContractsLegendLev,
      @Nullable NexaBold endOfDealAllContractsLegendPlayer,
      @Nullable NexaBold endOfDealAllContractsLegendRank,
      @Nullable NexaBold endOfDealAllContractsLegendResult,
      @Nullable NexaBold endOfDealAllContractsLegendScore,
      @Nullable ImageView endOfDealAllContractsOtherContract,
      @Nullable FrameLayout endOfDealAllContractsOtherContractContainer,
      @Nullable NexaBold endOfDealAllContractsOtherDecl,
      @Nullable FrameLayout endOfDealAllContractsOtherEntameContainer,
      @Nullable ImageView endOfDealAllContractsOtherEntameIv,
      @Nullable NexaBold endOfDealAllContractsOtherLev,
      @Nullable AvatarView endOfDealAllContractsOtherPlayerAvatar,
      @Nullable ImageView endOfDealAllContractsOtherPlayerChevron,
      @Nullable LinearLayout endOfDealAllContractsOtherPlayerContainer,
      @Nullable NexaBold endOfDealAllContractsOtherPlayerPseudo,
      @Nullable NexaBold endOfDealAllContractsOtherRank,
      @Nullable NexaBold endOfDealAllContractsOtherResult,
      @Nullable NexaBold endOfDealAllContractsOtherScore, @NonNull ViewPager endOfDealAllContractsPager,
      @NonNull View endOfDealAllContractsPlayersContainer,
      @NonNull CellEndOfDealAllContractsOtherHeaderBinding endOfDealAllContractsPlayersHeader,
      @NonNull RecyclerView endOfDealAllContractsPlayersRecycler,
      @NonNull NexaBold endOfDealAllContractsTab1, @NonNull NexaBold endOfDealAllContractsTab2,
      @NonNull NexaBold endOfDealAllContractsTab3, @NonNull TabLayout endOfDealAllContractsTablayout,
      @NonNull View endOfDealAllContractsTablayoutIndicator,
      @Nullable TargetPlayerView endOfDealAllContractsTargetBtn) {
    this.rootView = rootView;
    this.endOfDealAllContractsCardTarget = endOfDealAllContractsCardTarget;
    this.endOfDealAllContractsCenterOnPlayerBtn = endOfDealAllContractsCenterOnPlayerBtn;
    this.endOfDealAllContractsContainer = endOfDealAllContractsContainer;
    this.endOfDealAllContractsContractsHeader = endOfDealAllContractsContractsHeader;
    this.endOfDealAllContractsContractsRecycler = endOfDealAllContractsContractsRecycler;
    this.endOfDealAllContractsFriendsContainer = endOfDealAllContractsFriendsContainer;
    this.endOfDealAllContractsFriendsHeader = endOfDealAllContractsFriendsHeader;
    this.endOfDealAllContractsFriendsRecycler = endOfDealAllContractsFriendsRecycler;
    this.endOfDealAllContractsGoToTopBtn = endOfDealAllContractsGoToTopBtn;
    this.endOfDealAllContractsHeader = endOfDealAllContractsHeader;
    this.endOfDealAllContractsLegendContract = endOfDealAllContractsLegendContract;
    this.endOfDealAllContractsLegendDecl = endOfDealAllContractsLegendDecl;
    this.endOfDealAllContractsLegendEntame = endOfDealAllContractsLegendEntame;
    this.endOfDealAllContractsLegendLev = endOfDealAllContractsLegendLev;
    this.endOfDealAllContractsLegendPlayer = endOfDealAllContractsLegendPlayer;
    this.endOfDealAllContractsLegendRank = endOfDealAllContractsLegendRank;
    this.endOfDealAllContractsLegendResult = endOfDealAllContractsLegendResult;
    this.endOfDealAllContractsLegendScore = endOfDealAllContractsLegendScore;
    this.endOfDealAllContractsOtherContract = endOfDealAllContractsOtherContract;
    this.endOfDealAllContractsOtherContractContainer = endOfDealAllContractsOtherContractContainer;
    this.endOfDealAllContractsOtherDecl = endOfDealAllContractsOtherDecl;
    this.endOfDealAllContractsOtherEntameContainer = endOfDealAllContractsOtherEntameContainer;
    this.endOfDealAllContractsOtherEntameIv = endOfDealAllContractsOtherEntameIv;
    this.endOfDealAllContractsOtherLev = endOfDealAllContractsOtherLev;
    this.endOfDealAllContractsOtherPlayerAvatar = endOfDealAllContractsOtherPlayerAvatar;
    this.endOfDealAllContractsOtherPlayerChevron = endOfDealAllContractsOtherPlayerChevron;
    this.endOfDealAllContractsOtherPlayerContainer = endOfDealAllContractsOtherPlayerContainer;
    this.endOfDealAllContractsOtherPlayerPseudo = endOfDealAllContractsOtherPlayerPseudo;
    this.endOfDealAllContractsOtherRank = endOfDealAllContractsOtherRank;
    this.endOfDealAllContractsOtherResult = endOfDealAllContractsOtherResult;
    this.endOfDealAllContractsOtherScore = endOfDealAllContractsOtherScore;
    this.endOfDealAllContractsPager = endOfDealAllContractsPager;
    this.endOfDealAllContractsPlayersContainer = endOfDealAllContractsPlayersContainer;
    this.endOfDealAllContractsPlayersHeader = endOfDealAllContractsPlayersHeader;
    this.endOfDealAllContractsPlayersRecycler = endOfDealAllContractsPlayersRecycler;
    this.endOfDealAllContractsTab1 = endOfDealAllContractsTab1;
    this.endOfDealAllContractsTab2 = endOfDealAllContractsTab2;
    this.endOfDealAllContractsTab3 = endOfDealAllContractsTab3;
    this.endOfDealAllContractsTablayout = endOfDealAllContractsTablayout;
    this.endOfDealAllContractsTablayoutIndicator = endOfDealAllContractsTablayoutIndicator;
    this.endOfDealAllContractsTargetBtn = endOfDealAllContractsTargetBtn;
  }

  /**
   * Returns the same view that bind received, cast to ConstraintLayout, and not the parent passed
   * to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attach; the root's layout
   * attributes are then not resolved against any parent, and the caller must add the view wherever
   * it belongs.
   */
  @NonNull
  public static FragmentEndOfDealAllContractsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because parent.addView is called on it
   * with no check.
   */
  @NonNull
  public static FragmentEndOfDealAllContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: with true, LayoutInflater.inflate would return the parent rather than
    // the layout's root, and bind needs the root. Passing parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_end_of_deal_all_contracts, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation has the same effect as attaching during inflate, while
      // root keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    // bind may throw when a required view is missing; if attachToParent was true, the view has by
    // then already been added to parent.
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated root, such as a fragment's view. rootView must be
   * a ConstraintLayout, because the constructor call casts it, so a root of another type throws
   * ClassCastException only after all lookups have succeeded.
   */
  @NonNull
  public static FragmentEndOfDealAllContractsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below; optional views may stay null.
    int id;
    // Each break missingId jumps past the return to the error code, with id still holding the
    // value set for the view that was not found. The block ends in a return, so the error code
    // runs only after a break.
    missingId: {
      // Looked up directly by resource id, without assigning id or checking for null, so a missing
      // card leaves both this local and the field null.
      MaterialCardView endOfDealAllContractsCardTarget = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_card_target);

      // id is set before each required lookup so that a break reports this very id. If, say, only
      // this button is missing, the search stops here, the message names
      // end_of_deal_all_contracts_center_on_player_btn, and no later view is searched.
      id = R.id.end_of_deal_all_contracts_center_on_player_btn;
      AvatarView endOfDealAllContractsCenterOnPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsCenterOnPlayerBtn == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_container;
      View endOfDealAllContractsContainer = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsContainer == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_contracts_header;
      // Found as a plain View first so that the null check can run before any wrapping.
      View endOfDealAllContractsContractsHeader = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsContractsHeader == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the cell binding's bind never gets null;
      // the raw header view is not kept, only the nested binding.
      CellEndOfDealAllContractsHeaderBinding binding_endOfDealAllContractsContractsHeader = CellEndOfDealAllContractsHeaderBinding.bind(endOfDealAllContractsContractsHeader);

      id = R.id.end_of_deal_all_contracts_contracts_recycler;
      RecyclerView endOfDealAllContractsContractsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsContractsRecycler == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_friends_container;
      View endOfDealAllContractsFriendsContainer = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsFriendsContainer == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_friends_header;
      View endOfDealAllContractsFriendsHeader = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsFriendsHeader == null) {
        break missingId;
      }
      // Same pattern for the friends header, but with the Other header binding type that the
      // players header also uses.
      CellEndOfDealAllContractsOtherHeaderBinding binding_endOfDealAllContractsFriendsHeader = CellEndOfDealAllContractsOtherHeaderBinding.bind(endOfDealAllContractsFriendsHeader);

      id = R.id.end_of_deal_all_contracts_friends_recycler;
      RecyclerView endOfDealAllContractsFriendsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsFriendsRecycler == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_go_to_top_btn;
      FBFloatingActionButton endOfDealAllContractsGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_header;
      HeaderView endOfDealAllContractsHeader = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsHeader == null) {
        break missingId;
      }

      // From here through endOfDealAllContractsOtherScore the lookups are optional and leave id
      // untouched. If a later required view is missing, the error still names that required view
      // and never one of these.
      NexaBold endOfDealAllContractsLegendContract = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_contract);

      NexaBold endOfDealAllContractsLegendDecl = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_decl);

      NexaBold endOfDealAllContractsLegendEntame = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_entame);

      NexaBold endOfDealAllContractsLegendLev = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_lev);

      NexaBold endOfDealAllContractsLegendPlayer = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_player);

      NexaBold endOfDealAllContractsLegendRank = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_rank);

      NexaBold endOfDealAllContractsLegendResult = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_result);

      NexaBold endOfDealAllContractsLegendScore = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_legend_score);

      ImageView endOfDealAllContractsOtherContract = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_contract);

      FrameLayout endOfDealAllContractsOtherContractContainer = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_contract_container);

      NexaBold endOfDealAllContractsOtherDecl = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_decl);

      FrameLayout endOfDealAllContractsOtherEntameContainer = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_entame_container);

      ImageView endOfDealAllContractsOtherEntameIv = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_entame_iv);

      NexaBold endOfDealAllContractsOtherLev = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_lev);

      AvatarView endOfDealAllContractsOtherPlayerAvatar = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_player_avatar);

      ImageView endOfDealAllContractsOtherPlayerChevron = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_player_chevron);

      LinearLayout endOfDealAllContractsOtherPlayerContainer = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_player_container);

      NexaBold endOfDealAllContractsOtherPlayerPseudo = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_player_pseudo);

      NexaBold endOfDealAllContractsOtherRank = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_rank);

      NexaBold endOfDealAllContractsOtherResult = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_result);

      NexaBold endOfDealAllContractsOtherScore = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_other_score);

      // Required lookups resume here; id is reassigned before each one, so its value at a break
      // always matches the view just checked.
      id = R.id.end_of_deal_all_contracts_pager;
      ViewPager endOfDealAllContractsPager = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsPager == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_players_container;
      View endOfDealAllContractsPlayersContainer = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsPlayersContainer == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_players_header;
      View endOfDealAllContractsPlayersHeader = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsPlayersHeader == null) {
        break missingId;
      }
      // Third nested binding, built from the players header view once it is known to be non-null.
      CellEndOfDealAllContractsOtherHeaderBinding binding_endOfDealAllContractsPlayersHeader = CellEndOfDealAllContractsOtherHeaderBinding.bind(endOfDealAllContractsPlayersHeader);

      id = R.id.end_of_deal_all_contracts_players_recycler;
      RecyclerView endOfDealAllContractsPlayersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsPlayersRecycler == null) {
        break missingId;
      }

      // Each tab label is checked on its own. With tab_1 present and tab_2 missing, id holds
      // end_of_deal_all_contracts_tab_2 at the break, and tab_3 is never searched.
      id = R.id.end_of_deal_all_contracts_tab_1;
      NexaBold endOfDealAllContractsTab1 = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsTab1 == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_tab_2;
      NexaBold endOfDealAllContractsTab2 = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsTab2 == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_tab_3;
      NexaBold endOfDealAllContractsTab3 = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsTab3 == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_tablayout;
      TabLayout endOfDealAllContractsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsTablayout == null) {
        break missingId;
      }

      id = R.id.end_of_deal_all_contracts_tablayout_indicator;
      View endOfDealAllContractsTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAllContractsTablayoutIndicator == null) {
        break missingId;
      }

      // The last lookup is optional, so once the indicator check passes, bind is certain to reach
      // the constructor call.
      TargetPlayerView endOfDealAllContractsTargetBtn = ViewBindings.findChildViewById(rootView, R.id.end_of_deal_all_contracts_target_btn);

      // Arguments are passed by position, and many share a type, such as the NexaBold labels, so a
      // swapped pair would still compile but store the wrong view in a field. The order must match
      // the constructor's parameter list exactly.
      return new FragmentEndOfDealAllContractsBinding((ConstraintLayout) rootView,
          endOfDealAllContractsCardTarget, endOfDealAllContractsCenterOnPlayerBtn,
          endOfDealAllContractsContainer, binding_endOfDealAllContractsContractsHeader,
          endOfDealAllContractsContractsRecycler, endOfDealAllContractsFriendsContainer,
          binding_endOfDealAllContractsFriendsHeader, endOfDealAllContractsFriendsRecycler,
          endOfDealAllContractsGoToTopBtn, endOfDealAllContractsHeader,
          endOfDealAllContractsLegendContract, endOfDealAllContractsLegendDecl,
          endOfDealAllContractsLegendEntame, endOfDealAllContractsLegendLev,
          endOfDealAllContractsLegendPlayer, endOfDealAllContractsLegendRank,
          endOfDealAllContractsLegendResult, endOfDealAllContractsLegendScore,
          endOfDealAllContractsOtherContract, endOfDealAllContractsOtherContractContainer,
          endOfDealAllContractsOtherDecl, endOfDealAllContractsOtherEntameContainer,
          endOfDealAllContractsOtherEntameIv, endOfDealAllContractsOtherLev,
          endOfDealAllContractsOtherPlayerAvatar, endOfDealAllContractsOtherPlayerChevron,
          endOfDealAllContractsOtherPlayerContainer, endOfDealAllContractsOtherPlayerPseudo,
          endOfDealAllContractsOtherRank, endOfDealAllContractsOtherResult,
          endOfDealAllContractsOtherScore, endOfDealAllContractsPager,
          endOfDealAllContractsPlayersContainer, binding_endOfDealAllContractsPlayersHeader,
          endOfDealAllContractsPlayersRecycler, endOfDealAllContractsTab1, endOfDealAllContractsTab2,
          endOfDealAllContractsTab3, endOfDealAllContractsTablayout,
          endOfDealAllContractsTablayoutIndicator, endOfDealAllContractsTargetBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, such as package:id/end_of_deal_all_contracts_pager, so the message
    // is readable. It throws Resources.NotFoundException instead if the id is unknown to the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing required view is reported, because the search stops at the first
    // break; a layout lacking several required views needs several runs to reveal them all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
