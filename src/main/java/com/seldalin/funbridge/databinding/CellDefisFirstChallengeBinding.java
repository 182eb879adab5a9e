/*
 * Exposes the cell_defis_first_challenge layout, a MaterialCardView root with five required child
 * views, as public final fields. Either inflate overload creates the views and delegates to bind.
 * bind resolves the five children in a fixed order and builds the binding only when all are
 * present. A missing child ends binding with a NullPointerException carrying that child's resource
 * name, so the layout and this class must keep the same ids.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class CellDefisFirstChallengeBinding implements ViewBinding {
  /**
   * Card that is the layout's root, returned by getRoot; the five child fields all lie inside it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NexaBoldButton cellDefisFirstChallengeArgineBtn;

  @NonNull
  public final NexaBold cellDefisFirstChallengeContentTv;

  @NonNull
  public final NexaBoldButton cellDefisFirstChallengeFriendBtn;

  @NonNull
  public final ImageView cellDefisFirstChallengeIv;

  @NonNull
  public final View cellDefisFirstChallengeSeparator;

  private CellDefisFirstChallengeBinding(@NonNull MaterialCardView rootView,
      @NonNull NexaBoldButton cellDefisFirstChallengeArgineBtn,
      @NonNull NexaBold cellDefisFirstChallengeContentTv,
      @NonNull NexaBoldButton cellDefisFirstChallengeFriendBtn,
      @NonNull ImageView cellDefisFirstChallengeIv,
      @NonNull View cellDefisFirstChallengeSeparator) {
    this.rootView = rootView;
    this.cellDefisFirstChallengeArgineBtn = cellDefisFirstChallengeArgineBtn;
    this.cellDefisFirstChallengeContentTv = cellDefisFirstChallengeContentTv;
    this.cellDefisFirstChallengeFriendBtn = cellDefisFirstChallengeFriendBtn;
    this.cellDefisFirstChallengeIv = cellDefisFirstChallengeIv;
    this.cellDefisFirstChallengeSeparator = cellDefisFirstChallengeSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDefisFirstChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is created without one, so it is neither attached nor
    // given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDefisFirstChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is then done separately.
    View root = inflater.inflate(R.layout.cell_defis_first_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDefisFirstChallengeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    // Lookups run in declaration order and stop at the first miss. With the argine button present
    // but the content text view absent, id ends as cell_defis_first_challenge_content_tv and the
    // later views are never searched.
    missingId: {
      id = R.id.cell_defis_first_challenge_argine_btn;
      NexaBoldButton cellDefisFirstChallengeArgineBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFirstChallengeArgineBtn == null) {
        break missingId;
      }

      id = R.id.cell_defis_first_challenge_content_tv;
      NexaBold cellDefisFirstChallengeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFirstChallengeContentTv == null) {
        break missingId;
      }

      id = R.id.cell_defis_first_challenge_friend_btn;
      NexaBoldButton cellDefisFirstChallengeFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFirstChallengeFriendBtn == null) {
        break missingId;
      }

      id = R.id.cell_defis_first_challenge_iv;
      ImageView cellDefisFirstChallengeIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFirstChallengeIv == null) {
        break missingId;
      }

      id = R.id.cell_defis_first_challenge_separator;
      View cellDefisFirstChallengeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellDefisFirstChallengeSeparator == null) {
        break missingId;
      }

      // All five children were found; the cast requires the layout's root element to be a
      // MaterialCardView.
      return new CellDefisFirstChallengeBinding((MaterialCardView) rootView,
          cellDefisFirstChallengeArgineBtn, cellDefisFirstChallengeContentTv,
          cellDefisFirstChallengeFriendBtn, cellDefisFirstChallengeIv,
          cellDefisFirstChallengeSeparator);
    }
    // The int id is turned into a package:id/entry name, so the exception message names the absent
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
