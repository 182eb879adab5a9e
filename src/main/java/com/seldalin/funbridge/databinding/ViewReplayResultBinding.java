/*
 * Wraps the view_replay_result layout in a holder with one typed field for each of its seventeen
 * required child views. Either inflate overload builds the view tree from the layout resource and
 * may add it to a parent, then passes the root to bind. bind looks up each child by id under that
 * root and hands them all, with the root cast to ConstraintLayout, to the private constructor. If
 * a child is missing, bind throws a NullPointerException that names the first id not found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances cannot change: every view field is final and non-null, and it is set once by the
 * private constructor, so a binding can only be obtained from bind or from an inflate overload.
 */
public final class ViewReplayResultBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is typed as ConstraintLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView replayResultDialogContract;

  @NonNull
  public final NexaBold replayResultDialogDeclarer;

  @NonNull
  public final NexaBold replayResultDialogEnt;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View replayResultDialogLegendBack1;

  /**
   * The legend fields are NexaXBold, while the fields of the same name without "Legend" are
   * NexaBold. Each declared type must match the layout, because bind casts the lookup result when
   * it assigns it.
   */
  @NonNull
  public final NexaXBold replayResultDialogLegendContract;

  @NonNull
  public final NexaXBold replayResultDialogLegendDeclarer;

  @NonNull
  public final NexaXBold replayResultDialogLegendEnt;

  @NonNull
  public final NexaXBold replayResultDialogLegendRank;

  @NonNull
  public final NexaXBold replayResultDialogLegendResult;

  @NonNull
  public final NexaXBold replayResultDialogLegendScore;

  @NonNull
  public final NexaXBold replayResultDialogLegendTrick;

  @NonNull
  public final NexaBold replayResultDialogRank;

  @NonNull
  public final NexaBold replayResultDialogResult;

  @NonNull
  public final NexaBold replayResultDialogScore;

  @NonNull
  public final NexaBold replayResultDialogTrick;

  /**
   * Both dividers are plain View, so only their presence under the root is required, not their
   * class.
   */
  @NonNull
  public final View replayResultDivider2;

  @NonNull
  public final View replayResultDivider3;

  private ViewReplayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView replayResultDialogContract, @NonNull NexaBold replayResultDialogDeclarer,
      @NonNull NexaBold replayResultDialogEnt, @NonNull View replayResultDialogLegendBack1,
      @NonNull NexaXBold replayResultDialogLegendContract,
      @NonNull NexaXBold replayResultDialogLegendDeclarer,
      @NonNull NexaXBold replayResultDialogLegendEnt, @NonNull NexaXBold replayResultDialogLegendRank,
      @NonNull NexaXBold replayResultDialogLegendResult,
      @NonNull NexaXBold replayResultDialogLegendScore,
      @NonNull NexaXBold replayResultDialogLegendTrick,
      @NonNull NexaBold replayResultDialogRank, @NonNull NexaBold replayResultDialogResult,
      @NonNull NexaBold replayResultDialogScore, @NonNull NexaBold replayResultDialogTrick,
      @NonNull View replayResultDivider2, @NonNull View replayResultDivider3) {
    this.rootView = rootView;
    this.replayResultDialogContract = replayResultDialogContract;
    this.replayResultDialogDeclarer = replayResultDialogDeclarer;
    this.replayResultDialogEnt = replayResultDialogEnt;
    this.replayResultDialogLegendBack1 = replayResultDialogLegendBack1;
    this.replayResultDialogLegendContract = replayResultDialogLegendContract;
    this.replayResultDialogLegendDeclarer = replayResultDialogLegendDeclarer;
    this.replayResultDialogLegendEnt = replayResultDialogLegendEnt;
    this.replayResultDialogLegendRank = replayResultDialogLegendRank;
    this.replayResultDialogLegendResult = replayResultDialogLegendResult;
    this.replayResultDialogLegendScore = replayResultDialogLegendScore;
    this.replayResultDialogLegendTrick = replayResultDialogLegendTrick;
    this.replayResultDialogRank = replayResultDialogRank;
    this.replayResultDialogResult = replayResultDialogResult;
    this.replayResultDialogScore = replayResultDialogScore;
    this.replayResultDialogTrick = replayResultDialogTrick;
    this.replayResultDivider2 = replayResultDivider2;
    this.replayResultDivider3 = replayResultDivider3;
  }

  /**
   * Returns the exact view that bind received, whether it came from inflate or from the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewReplayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ViewReplayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout root rather than
    // parent, and parent is used only to build the root's layout params; the attach is done by
    // hand on the next line.
    View root = inflater.inflate(R.layout.view_replay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids. rootView must itself be a
   * ConstraintLayout, or the cast in the final constructor call throws ClassCastException, which
   * happens only after every child has been found.
   */
  @NonNull
  public static ViewReplayResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the break leaves this
    // labeled block, id still holds that missing id. Lookups run in this fixed order and stop at
    // the first miss. For example, if replay_result_dialog_legend_ent is absent, the first six
    // lookups succeed, the seventh breaks, and the ten after it are never tried.
    missingId: {
      id = R.id.replay_result_dialog_contract;
      // The result is cast to the declared type on assignment, so a view that has this id but is
      // of another class throws ClassCastException here instead of yielding null.
      ImageView replayResultDialogContract = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogContract == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_declarer;
      NexaBold replayResultDialogDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogDeclarer == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_ent;
      NexaBold replayResultDialogEnt = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogEnt == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_back1;
      View replayResultDialogLegendBack1 = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendBack1 == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_contract;
      NexaXBold replayResultDialogLegendContract = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendContract == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_declarer;
      NexaXBold replayResultDialogLegendDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendDeclarer == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_ent;
      NexaXBold replayResultDialogLegendEnt = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendEnt == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_rank;
      NexaXBold replayResultDialogLegendRank = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendRank == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_result;
      NexaXBold replayResultDialogLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendResult == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_score;
      NexaXBold replayResultDialogLegendScore = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendScore == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_legend_trick;
      NexaXBold replayResultDialogLegendTrick = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogLegendTrick == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_rank;
      NexaBold replayResultDialogRank = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogRank == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_result;
      NexaBold replayResultDialogResult = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogResult == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_score;
      NexaBold replayResultDialogScore = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogScore == null) {
        break missingId;
      }

      id = R.id.replay_result_dialog_trick;
      NexaBold replayResultDialogTrick = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDialogTrick == null) {
        break missingId;
      }

      id = R.id.replay_result_divider2;
      View replayResultDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDivider2 == null) {
        break missingId;
      }

      id = R.id.replay_result_divider3;
      View replayResultDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (replayResultDivider3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null.
      return new ViewReplayResultBinding((ConstraintLayout) rootView, replayResultDialogContract,
          replayResultDialogDeclarer, replayResultDialogEnt, replayResultDialogLegendBack1,
          replayResultDialogLegendContract, replayResultDialogLegendDeclarer,
          replayResultDialogLegendEnt, replayResultDialogLegendRank, replayResultDialogLegendResult,
          replayResultDialogLegendScore, replayResultDialogLegendTrick, replayResultDialogRank,
          replayResultDialogResult, replayResultDialogScore, replayResultDialogTrick,
          replayResultDivider2, replayResultDivider3);
    }
    // getResourceName turns the missing id into its full package:type/name form for the message,
    // so callers get an unchecked NullPointerException that carries a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
