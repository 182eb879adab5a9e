/*
 * Binds the twenty-six views of the R.layout.replayresult layout, rooted in a LinearLayout, into
 * final fields that callers fill in and read. The fields are legend and close texts, three
 * TableRows, and three parallel groups named Most, Played and Replay, each with a contract
 * ImageView and declarer, rank, result, score and tricks texts. inflate creates the tree and hands
 * it to bind, which requires every id, stops at the first one missing and throws. Only after all
 * are found does bind construct the binding; getRoot gives back the root for attaching.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ReplayresultBinding implements ViewBinding {
  /**
   * Root of the tree; it is not looked up, since findChildViewById searches only below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular replayresultClose;

  @NonNull
  public final NexaRegular replayresultLegendRank;

  @NonNull
  public final NexaRegular replayresultLegendResult;

  /**
   * First of three TableRow fields; bind requires all three, so each is non-null once the binding
   * exists.
   */
  @NonNull
  public final TableRow replayresultLine1;

  @NonNull
  public final TableRow replayresultLine2;

  @NonNull
  public final TableRow replayresultLine3;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast;
   * its concrete class comes from the layout.
   */
  @NonNull
  public final View replayresultLinemostplayed;

  /**
   * Most group: a contract image plus declarer, rank, results, score and tricks texts. The Played
   * and Replay groups below repeat this pattern, with Result in the singular.
   */
  @NonNull
  public final ImageView replayresultMostContract;

  @NonNull
  public final NexaRegular replayresultMostDeclarer;

  @NonNull
  public final NexaRegular replayresultMostRank;

  @NonNull
  public final NexaRegular replayresultMostResults;

  @NonNull
  public final NexaRegular replayresultMostScore;

  @NonNull
  public final NexaRegular replayresultMostTricks;

  @NonNull
  public final ImageView replayresultPlayedContract;

  @NonNull
  public final NexaRegular replayresultPlayedDeclarer;

  @NonNull
  public final NexaRegular replayresultPlayedRank;

  @NonNull
  public final NexaRegular replayresultPlayedResult;

  @NonNull
  public final NexaRegular replayresultPlayedScore;

  @NonNull
  public final NexaRegular replayresultPlayedTricks;

  /**
   * A NexaRegular text outside the three groups, required by bind in the same way as the rest.
   */
  @NonNull
  public final NexaRegular replayresultReplay;

  @NonNull
  public final ImageView replayresultReplayContract;

  @NonNull
  public final NexaRegular replayresultReplayDeclarer;

  @NonNull
  public final NexaRegular replayresultReplayRank;

  @NonNull
  public final NexaRegular replayresultReplayResult;

  @NonNull
  public final NexaRegular replayresultReplayScore;

  @NonNull
  public final NexaRegular replayresultReplayTricks;

  private ReplayresultBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular replayresultClose, @NonNull NexaRegular replayresultLegendRank,
      @NonNull NexaRegular replayresultLegendResult, @NonNull TableRow replayresultLine1,
      @NonNull TableRow replayresultLine2, @NonNull TableRow replayresultLine3,
      @NonNull View replayresultLinemostplayed, @NonNull ImageView replayresultMostContract,
      @NonNull NexaRegular replayresultMostDeclarer, @NonNull NexaRegular replayresultMostRank,
      @NonNull NexaRegular replayresultMostResults, @NonNull NexaRegular replayresultMostScore,
      @NonNull NexaRegular replayresultMostTricks,
      @NonNull ImageView replayresultPlayedContract,
      @NonNull NexaRegular replayresultPlayedDeclarer,
      @NonNull NexaRegular replayresultPlayedRank, @NonNull NexaRegular replayresultPlayedResult,
      @NonNull NexaRegular replayresultPlayedScore, @NonNull NexaRegular replayresultPlayedTricks,
      @NonNull NexaRegular replayresultReplay, @NonNull ImageView replayresultReplayContract,
      @NonNull NexaRegular replayresultReplayDeclarer, @NonNull NexaRegular replayresultReplayRank,
      @NonNull NexaRegular replayresultReplayResult,
      @NonNull NexaRegular replayresultReplayScore,
      @NonNull NexaRegular replayresultReplayTricks) {
    this.rootView = rootView;
    this.replayresultClose = replayresultClose;
    this.replayresultLegendRank = replayresultLegendRank;
    this.replayresultLegendResult = replayresultLegendResult;
    this.replayresultLine1 = replayresultLine1;
    this.replayresultLine2 = replayresultLine2;
    this.replayresultLine3 = replayresultLine3;
    this.replayresultLinemostplayed = replayresultLinemostplayed;
    this.replayresultMostContract = replayresultMostContract;
    this.replayresultMostDeclarer = replayresultMostDeclarer;
    this.replayresultMostRank = replayresultMostRank;
    this.replayresultMostResults = replayresultMostResults;
    this.replayresultMostScore = replayresultMostScore;
    this.replayresultMostTricks = replayresultMostTricks;
    this.replayresultPlayedContract = replayresultPlayedContract;
    this.replayresultPlayedDeclarer = replayresultPlayedDeclarer;
    this.replayresultPlayedRank = replayresultPlayedRank;
    this.replayresultPlayedResult = replayresultPlayedResult;
    this.replayresultPlayedScore = replayresultPlayedScore;
    this.replayresultPlayedTricks = replayresultPlayedTricks;
    this.replayresultReplay = replayresultReplay;
    this.replayresultReplayContract = replayresultReplayContract;
    this.replayresultReplayDeclarer = replayresultReplayDeclarer;
    this.replayresultReplayRank = replayresultReplayRank;
    this.replayresultReplayResult = replayresultReplayResult;
    this.replayresultReplayScore = replayresultReplayScore;
    this.replayresultReplayTricks = replayresultReplayTricks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root unchanged; repeated calls yield the same LinearLayout instance.
    return rootView;
  }

  @NonNull
  public static ReplayresultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller attaches the root later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent,
    // so bind below receives the LinearLayout. A true flag is honoured by the addView call and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.replayresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the same view that was added to the parent, if any.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, such as one inflated elsewhere from
   * R.layout.replayresult. It never returns null and throws NullPointerException for the first
   * absent view instead.
   */
  @NonNull
  public static ReplayresultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Order follows the id names alphabetically. With replayresult_line2 and
    // replayresult_most_score both absent, the break at line2 happens first, and only that id
    // reaches the message.
    missingId: {
      id = R.id.replayresult_close;
      NexaRegular replayresultClose = ViewBindings.findChildViewById(rootView, id);
      if (replayresultClose == null) {
        break missingId;
      }

      id = R.id.replayresult_legend_rank;
      NexaRegular replayresultLegendRank = ViewBindings.findChildViewById(rootView, id);
      if (replayresultLegendRank == null) {
        break missingId;
      }

      id = R.id.replayresult_legend_result;
      NexaRegular replayresultLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (replayresultLegendResult == null) {
        break missingId;
      }

      id = R.id.replayresult_line1;
      TableRow replayresultLine1 = ViewBindings.findChildViewById(rootView, id);
      if (replayresultLine1 == null) {
        break missingId;
      }

      id = R.id.replayresult_line2;
      TableRow replayresultLine2 = ViewBindings.findChildViewById(rootView, id);
      if (replayresultLine2 == null) {
        break missingId;
      }

      id = R.id.replayresult_line3;
      TableRow replayresultLine3 = ViewBindings.findChildViewById(rootView, id);
      if (replayresultLine3 == null) {
        break missingId;
      }

      // The target type is View, so any view class with this id satisfies the assignment. The
      // typed lookups around it go through a generic return, so a view of the wrong class would
      // fail with ClassCastException at assignment.
      id = R.id.replayresult_linemostplayed;
      View replayresultLinemostplayed = ViewBindings.findChildViewById(rootView, id);
      if (replayresultLinemostplayed == null) {
        break missingId;
      }

      id = R.id.replayresult_most_contract;
      ImageView replayresultMostContract = ViewBindings.findChildViewById(rootView, id);
      if (replayresultMostContract == null) {
        break missingId;
      }

      id = R.id.replayresult_most_declarer;
      NexaRegular replayresultMostDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (replayresultMostDeclarer == null) {
        break missingId;
      }

      id = R.id.replayresult_most_rank;
      NexaRegular replayresultMostRank = ViewBindings.findChildViewById(rootView, id);
      if (replayresultMostRank == null) {
        break missingId;
      }

      id = R.id.replayresult_most_results;
      NexaRegular replayresultMostResults = ViewBindings.findChildViewById(rootView, id);
      if (replayresultMostResults == null) {
        break missingId;
      }

      id = R.id.replayresult_most_score;
      NexaRegular replayresultMostScore = ViewBindings.findChildViewById(rootView, id);
      if (replayresultMostScore == null) {
        break missingId;
      }

      id = R.id.replayresult_most_tricks;
      NexaRegular replayresultMostTricks = ViewBindings.findChildViewById(rootView, id);
      if (replayresultMostTricks == null) {
        break missingId;
      }

      id = R.id.replayresult_played_contract;
      ImageView replayresultPlayedContract = ViewBindings.findChildViewById(rootView, id);
      if (replayresultPlayedContract == null) {
        break missingId;
      }

      id = R.id.replayresult_played_declarer;
      NexaRegular replayresultPlayedDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (replayresultPlayedDeclarer == null) {
        break missingId;
      }

      id = R.id.replayresult_played_rank;
      NexaRegular replayresultPlayedRank = ViewBindings.findChildViewById(rootView, id);
      if (replayresultPlayedRank == null) {
        break missingId;
      }

      id = R.id.replayresult_played_result;
      NexaRegular replayresultPlayedResult = ViewBindings.findChildViewById(rootView, id);
      if (replayresultPlayedResult == null) {
        break missingId;
      }

      id = R.id.replayresult_played_score;
      NexaRegular replayresultPlayedScore = ViewBindings.findChildViewById(rootView, id);
      if (replayresultPlayedScore == null) {
        break missingId;
      }

      id = R.id.replayresult_played_tricks;
      NexaRegular replayresultPlayedTricks = ViewBindings.findChildViewById(rootView, id);
      if (replayresultPlayedTricks == null) {
        break missingId;
      }

      id = R.id.replayresult_replay;
      NexaRegular replayresultReplay = ViewBindings.findChildViewById(rootView, id);
      if (replayresultReplay == null) {
        break missingId;
      }

      id = R.id.replayresult_replay_contract;
      ImageView replayresultReplayContract = ViewBindings.findChildViewById(rootView, id);
      if (replayresultReplayContract == null) {
        break missingId;
      }

      id = R.id.replayresult_replay_declarer;
      NexaRegular replayresultReplayDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (replayresultReplayDeclarer == null) {
        break missingId;
      }

      id = R.id.replayresult_replay_rank;
      NexaRegular replayresultReplayRank = ViewBindings.findChildViewById(rootView, id);
      if (replayresultReplayRank == null) {
        break missingId;
      }

      id = R.id.replayresult_replay_result;
      NexaRegular replayresultReplayResult = ViewBindings.findChildViewById(rootView, id);
      if (replayresultReplayResult == null) {
        break missingId;
      }

      id = R.id.replayresult_replay_score;
      NexaRegular replayresultReplayScore = ViewBindings.findChildViewById(rootView, id);
      if (replayresultReplayScore == null) {
        break missingId;
      }

      id = R.id.replayresult_replay_tricks;
      NexaRegular replayresultReplayTricks = ViewBindings.findChildViewById(rootView, id);
      if (replayresultReplayTricks == null) {
        break missingId;
      }

      // Reached only after all twenty-six checks pass; the LinearLayout cast assumes the layout's
      // root type and throws ClassCastException for a view of another class passed to bind.
      return new ReplayresultBinding((LinearLayout) rootView, replayresultClose,
          replayresultLegendRank, replayresultLegendResult, replayresultLine1, replayresultLine2,
          replayresultLine3, replayresultLinemostplayed, replayresultMostContract,
          replayresultMostDeclarer, replayresultMostRank, replayresultMostResults,
          replayresultMostScore, replayresultMostTricks, replayresultPlayedContract,
          replayresultPlayedDeclarer, replayresultPlayedRank, replayresultPlayedResult,
          replayresultPlayedScore, replayresultPlayedTricks, replayresultReplay,
          replayresultReplayContract, replayresultReplayDeclarer, replayresultReplayRank,
          replayresultReplayResult, replayresultReplayScore, replayresultReplayTricks);
    }
    // getResourceName maps id to its full resource name, so when replayresult_replay_tricks is the
    // first view missing, the exception text ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind get either a binding
    // with every field set or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
