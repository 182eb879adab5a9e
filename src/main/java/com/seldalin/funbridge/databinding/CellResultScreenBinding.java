/*
 * Holds typed references to the thirteen named child views of the cell_result_screen layout and to
 * its ConstraintLayout root, so callers can set text and images without repeated lookups. inflate
 * builds the layout and hands its root to bind, which finds each child by id in a fixed order and
 * creates an instance only once all are found. If any id is absent, bind throws a
 * NullPointerException naming the first missing id. A layout edit that drops or renames one of
 * these ids therefore fails when the cell is bound, not later when a field is used.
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

public final class CellResultScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the private constructor; each refers to a view
   * below rootView and is non-null once bind returns.
   */
  @NonNull
  public final NexaBold cellResultNotPlayed;

  @NonNull
  public final ImageView cellResultScreenArrow;

  @NonNull
  public final FrameLayout cellResultScreenBadgeDealChatroom;

  @NonNull
  public final NexaBold cellResultScreenBadgeDealChatroomText;

  @NonNull
  public final ImageView cellResultScreenContract;

  @NonNull
  public final FrameLayout cellResultScreenContractContainer;

  @NonNull
  public final NexaBold cellResultScreenDeal;

  @NonNull
  public final NexaBold cellResultScreenDecl;

  @NonNull
  public final NexaBold cellResultScreenLev;

  @NonNull
  public final NexaBold cellResultScreenRank;

  @NonNull
  public final NexaBold cellResultScreenResult;

  /**
   * A nested ConstraintLayout separate from rootView, found by its own id rather than through the
   * root cast.
   */
  @NonNull
  public final ConstraintLayout cellResultScreenResultContainer;

  /**
   * Typed as plain View, so the layout may use any view class under this id and the lookup cannot
   * fail on its type.
   */
  @NonNull
  public final View cellResultScreenSeparator;

  /**
   * Private so instances exist only after bind has found every child; several parameters share the
   * NexaBold type, so a swapped argument in bind would still compile and bind the wrong view.
   */
  private CellResultScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellResultNotPlayed, @NonNull ImageView cellResultScreenArrow,
      @NonNull FrameLayout cellResultScreenBadgeDealChatroom,
      @NonNull NexaBold cellResultScreenBadgeDealChatroomText,
      @NonNull ImageView cellResultScreenContract,
      @NonNull FrameLayout cellResultScreenContractContainer, @NonNull NexaBold cellResultScreenDeal,
      @NonNull NexaBold cellResultScreenDecl, @NonNull NexaBold cellResultScreenLev,
      @NonNull NexaBold cellResultScreenRank, @NonNull NexaBold cellResultScreenResult,
      @NonNull ConstraintLayout cellResultScreenResultContainer,
      @NonNull View cellResultScreenSeparator) {
    this.rootView = rootView;
    this.cellResultNotPlayed = cellResultNotPlayed;
    this.cellResultScreenArrow = cellResultScreenArrow;
    this.cellResultScreenBadgeDealChatroom = cellResultScreenBadgeDealChatroom;
    this.cellResultScreenBadgeDealChatroomText = cellResultScreenBadgeDealChatroomText;
    this.cellResultScreenContract = cellResultScreenContract;
    this.cellResultScreenContractContainer = cellResultScreenContractContainer;
    this.cellResultScreenDeal = cellResultScreenDeal;
    this.cellResultScreenDecl = cellResultScreenDecl;
    this.cellResultScreenLev = cellResultScreenLev;
    this.cellResultScreenRank = cellResultScreenRank;
    this.cellResultScreenResult = cellResultScreenResult;
    this.cellResultScreenResultContainer = cellResultScreenResultContainer;
    this.cellResultScreenSeparator = cellResultScreenSeparator;
  }

  /**
   * Covariant override: returns the root already cast in bind, typed as ConstraintLayout instead
   * of the interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout attributes against,
   * so the root gets no layout params until it is added somewhere.
   */
  @NonNull
  public static CellResultScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellResultScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its type shape the root's layout params while
    // attaching stays under the caller's control; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.cell_result_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure, so a layout missing both the arrow
   * and the rank reports only cell_result_screen_arrow.
   */
  @NonNull
  public static CellResultScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cell_result_not_played;
      // The generic lookup result is cast to NexaBold on assignment, so a view of another class
      // under this id throws ClassCastException here instead of being reported as missing.
      NexaBold cellResultNotPlayed = ViewBindings.findChildViewById(rootView, id);
      if (cellResultNotPlayed == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_arrow;
      ImageView cellResultScreenArrow = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenArrow == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_badge_deal_chatroom;
      FrameLayout cellResultScreenBadgeDealChatroom = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenBadgeDealChatroom == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_badge_deal_chatroom_text;
      NexaBold cellResultScreenBadgeDealChatroomText = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenBadgeDealChatroomText == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_contract;
      ImageView cellResultScreenContract = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenContract == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_contract_container;
      FrameLayout cellResultScreenContractContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenContractContainer == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_deal;
      NexaBold cellResultScreenDeal = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenDeal == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_decl;
      NexaBold cellResultScreenDecl = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenDecl == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_lev;
      NexaBold cellResultScreenLev = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenLev == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_rank;
      NexaBold cellResultScreenRank = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRank == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_result;
      NexaBold cellResultScreenResult = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenResult == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_result_container;
      ConstraintLayout cellResultScreenResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenResultContainer == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_separator;
      View cellResultScreenSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenSeparator == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new CellResultScreenBinding((ConstraintLayout) rootView, cellResultNotPlayed,
          cellResultScreenArrow, cellResultScreenBadgeDealChatroom,
          cellResultScreenBadgeDealChatroomText, cellResultScreenContract,
          cellResultScreenContractContainer, cellResultScreenDeal, cellResultScreenDecl,
          cellResultScreenLev, cellResultScreenRank, cellResultScreenResult,
          cellResultScreenResultContainer, cellResultScreenSeparator);
    }
    // id still holds the failed lookup's value because each step assigns id before searching;
    // getResourceName yields the full name such as
    // com.seldalin.funbridge:id/cell_result_screen_arrow for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
