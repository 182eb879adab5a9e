/*
 * Gives typed, final references to the twelve child views of the holder_pair_participant_ranking
 * layout, so callers reach them as fields without doing their own lookups. Both inflate overloads
 * inflate that layout without letting LayoutInflater attach it, then pass its root to bind. bind
 * looks up every required id in a fixed order. It either builds the binding through the private
 * constructor or throws a NullPointerException naming the first id it could not find. getRoot
 * hands back the ConstraintLayout root that bind received.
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
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class HolderPairParticipantRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child views below are public final. Only bind constructs this class, and it checks each
   * view first, so none of them is null once a binding exists.
   */
  @NonNull
  public final HistoryAvatarView holderPairParticipantRankingAvatar1;

  @NonNull
  public final HistoryAvatarView holderPairParticipantRankingAvatar2;

  @NonNull
  public final ImageView holderPairParticipantRankingContract;

  @NonNull
  public final NexaBold holderPairParticipantRankingDeclarer;

  @NonNull
  public final NexaBold holderPairParticipantRankingEntame;

  @NonNull
  public final ImageView holderPairParticipantRankingIcon;

  @NonNull
  public final NexaBold holderPairParticipantRankingLev;

  @NonNull
  public final NexaBold holderPairParticipantRankingPosition;

  @NonNull
  public final NexaRegular holderPairParticipantRankingPseudo1;

  @NonNull
  public final NexaRegular holderPairParticipantRankingPseudo2;

  @NonNull
  public final NexaBold holderPairParticipantRankingResult;

  @NonNull
  public final NexaBold holderPairParticipantRankingScore;

  /**
   * Private so that bind is the single way to build an instance. It only assigns, so it relies on
   * bind having already checked every argument for null.
   */
  private HolderPairParticipantRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryAvatarView holderPairParticipantRankingAvatar1,
      @NonNull HistoryAvatarView holderPairParticipantRankingAvatar2,
      @NonNull ImageView holderPairParticipantRankingContract,
      @NonNull NexaBold holderPairParticipantRankingDeclarer,
      @NonNull NexaBold holderPairParticipantRankingEntame,
      @NonNull ImageView holderPairParticipantRankingIcon,
      @NonNull NexaBold holderPairParticipantRankingLev,
      @NonNull NexaBold holderPairParticipantRankingPosition,
      @NonNull NexaRegular holderPairParticipantRankingPseudo1,
      @NonNull NexaRegular holderPairParticipantRankingPseudo2,
      @NonNull NexaBold holderPairParticipantRankingResult,
      @NonNull NexaBold holderPairParticipantRankingScore) {
    this.rootView = rootView;
    this.holderPairParticipantRankingAvatar1 = holderPairParticipantRankingAvatar1;
    this.holderPairParticipantRankingAvatar2 = holderPairParticipantRankingAvatar2;
    this.holderPairParticipantRankingContract = holderPairParticipantRankingContract;
    this.holderPairParticipantRankingDeclarer = holderPairParticipantRankingDeclarer;
    this.holderPairParticipantRankingEntame = holderPairParticipantRankingEntame;
    this.holderPairParticipantRankingIcon = holderPairParticipantRankingIcon;
    this.holderPairParticipantRankingLev = holderPairParticipantRankingLev;
    this.holderPairParticipantRankingPosition = holderPairParticipantRankingPosition;
    this.holderPairParticipantRankingPseudo1 = holderPairParticipantRankingPseudo1;
    this.holderPairParticipantRankingPseudo2 = holderPairParticipantRankingPseudo2;
    this.holderPairParticipantRankingResult = holderPairParticipantRankingResult;
    this.holderPairParticipantRankingScore = holderPairParticipantRankingScore;
  }

  /**
   * Returns the same object bind received, narrowed from View to ConstraintLayout by the cast in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: LayoutInflater generates no layout params for the root from a parent,
   * and the result is not attached anywhere.
   */
  @NonNull
  public static HolderPairParticipantRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPairParticipantRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent. Passing parent still lets LayoutInflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.holder_pair_participant_ranking, parent, false);
    // Attaching is done by hand afterwards. A true flag with a null parent throws
    // NullPointerException here, so true must be paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout holding all twelve ids.
   * Only views below rootView are searched; the root itself is never matched.
   */
  @NonNull
  public static HolderPairParticipantRankingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Reaching the end of this labeled block means a lookup failed, and id still holds the id of
    // that lookup. Example: if both avatars are found but contract is null, the break leaves id
    // equal to R.id.holder_pair_participant_ranking_contract and the later lookups never run.
    missingId: {
      id = R.id.holder_pair_participant_ranking_avatar1;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but another class throws ClassCastException rather than
      // producing the missing-view error.
      HistoryAvatarView holderPairParticipantRankingAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingAvatar1 == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_avatar2;
      HistoryAvatarView holderPairParticipantRankingAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingAvatar2 == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_contract;
      ImageView holderPairParticipantRankingContract = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingContract == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_declarer;
      NexaBold holderPairParticipantRankingDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingDeclarer == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_entame;
      NexaBold holderPairParticipantRankingEntame = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingEntame == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_icon;
      ImageView holderPairParticipantRankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_lev;
      NexaBold holderPairParticipantRankingLev = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingLev == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_position;
      NexaBold holderPairParticipantRankingPosition = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingPosition == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_pseudo1;
      NexaRegular holderPairParticipantRankingPseudo1 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingPseudo1 == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_pseudo2;
      NexaRegular holderPairParticipantRankingPseudo2 = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingPseudo2 == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_result;
      NexaBold holderPairParticipantRankingResult = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingResult == null) {
        break missingId;
      }

      id = R.id.holder_pair_participant_ranking_score;
      NexaBold holderPairParticipantRankingScore = ViewBindings.findChildViewById(rootView, id);
      if (holderPairParticipantRankingScore == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new HolderPairParticipantRankingBinding((ConstraintLayout) rootView,
          holderPairParticipantRankingAvatar1, holderPairParticipantRankingAvatar2,
          holderPairParticipantRankingContract, holderPairParticipantRankingDeclarer,
          holderPairParticipantRankingEntame, holderPairParticipantRankingIcon,
          holderPairParticipantRankingLev, holderPairParticipantRankingPosition,
          holderPairParticipantRankingPseudo1, holderPairParticipantRankingPseudo2,
          holderPairParticipantRankingResult, holderPairParticipantRankingScore);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/holder_pair_participant_ranking_contract instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first break, so only the first missing id is reported. When several
    // views are missing, the lookup order decides which one appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
