/*
 * Holds typed references to the thirteen views of the view_defis_result layout, so callers reach
 * them without looking each one up again. inflate adds that layout's content directly into a
 * parent the caller supplies, then passes the parent to bind, so the parent itself becomes the
 * root. bind resolves every id in a fixed order and builds the holder only when all of them are
 * found. The first id that cannot be found ends the search and is reported by its resource name in
 * a NullPointerException. All references are final and set once in the private constructor, so a
 * built holder never changes.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.duels.AllResultDuelsView;
import com.seldalin.funbridge.viewutils.elimination.KnockoutAllResultDuelsView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewDefisResultBinding implements ViewBinding {
  /**
   * This is the view given to bind. After inflate it is the caller's parent rather than a newly
   * created view, so getRoot hands back that same parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AllResultDuelsView viewDefisResultAllResultContainer;

  @NonNull
  public final KnockoutAllResultDuelsView viewDefisResultAllResultKnockoutContainer;

  @NonNull
  public final NexaBold viewDefisResultAllResultTitleTv;

  /**
   * A ConstraintLayout Barrier takes its position from an edge of the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Barrier viewDefisResultBarrier;

  @NonNull
  public final AvatarView viewDefisResultPlayer1Avatar;

  @NonNull
  public final NexaBold viewDefisResultPlayer1Pseudo;

  @NonNull
  public final AvatarView viewDefisResultPlayer2Avatar;

  @NonNull
  public final NexaBold viewDefisResultPlayer2Pseudo;

  /**
   * Typed as plain View because bind asks for no subclass here, so a view of any class under this
   * id is accepted.
   */
  @NonNull
  public final View viewDefisResultSeparator;

  @NonNull
  public final NexaBold viewDefisResultStatus;

  @NonNull
  public final NexaXBold viewDefisResultTitle;

  /**
   * Also plain View, so no subclass is required under this id, unlike the typed fields around it.
   */
  @NonNull
  public final View viewDefisResultTitleSeparator;

  @NonNull
  public final NexaXBold viewDefisResultTv;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has succeeded;
   * as a result none of these fields is ever null.
   */
  private ViewDefisResultBinding(@NonNull View rootView,
      @NonNull AllResultDuelsView viewDefisResultAllResultContainer,
      @NonNull KnockoutAllResultDuelsView viewDefisResultAllResultKnockoutContainer,
      @NonNull NexaBold viewDefisResultAllResultTitleTv, @NonNull Barrier viewDefisResultBarrier,
      @NonNull AvatarView viewDefisResultPlayer1Avatar,
      @NonNull NexaBold viewDefisResultPlayer1Pseudo,
      @NonNull AvatarView viewDefisResultPlayer2Avatar,
      @NonNull NexaBold viewDefisResultPlayer2Pseudo, @NonNull View viewDefisResultSeparator,
      @NonNull NexaBold viewDefisResultStatus, @NonNull NexaXBold viewDefisResultTitle,
      @NonNull View viewDefisResultTitleSeparator, @NonNull NexaXBold viewDefisResultTv) {
    this.rootView = rootView;
    this.viewDefisResultAllResultContainer = viewDefisResultAllResultContainer;
    this.viewDefisResultAllResultKnockoutContainer = viewDefisResultAllResultKnockoutContainer;
    this.viewDefisResultAllResultTitleTv = viewDefisResultAllResultTitleTv;
    this.viewDefisResultBarrier = viewDefisResultBarrier;
    this.viewDefisResultPlayer1Avatar = viewDefisResultPlayer1Avatar;
    this.viewDefisResultPlayer1Pseudo = viewDefisResultPlayer1Pseudo;
    this.viewDefisResultPlayer2Avatar = viewDefisResultPlayer2Avatar;
    this.viewDefisResultPlayer2Pseudo = viewDefisResultPlayer2Pseudo;
    this.viewDefisResultSeparator = viewDefisResultSeparator;
    this.viewDefisResultStatus = viewDefisResultStatus;
    this.viewDefisResultTitle = viewDefisResultTitle;
    this.viewDefisResultTitleSeparator = viewDefisResultTitleSeparator;
    this.viewDefisResultTv = viewDefisResultTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefisResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime. This check makes a null
    // parent fail here with a message naming the argument, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater's two-argument inflate attaches the layout's views to
    // parent. That is why bind then searches parent instead of a returned view.
    inflater.inflate(R.layout.view_defis_result, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDefisResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    // Every break jumps past the return to the error code after the block. The block ends in a
    // return, so the only way out without returning is a break.
    missingId: {
      id = R.id.view_defis_result_all_result_container;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none carries the id. If a view with the id has a different class, the unchecked cast fails
      // here with ClassCastException rather than the missing-view error.
      AllResultDuelsView viewDefisResultAllResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultAllResultContainer == null) {
        break missingId;
      }

      id = R.id.view_defis_result_all_result_knockout_container;
      KnockoutAllResultDuelsView viewDefisResultAllResultKnockoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultAllResultKnockoutContainer == null) {
        break missingId;
      }

      id = R.id.view_defis_result_all_result_title_tv;
      NexaBold viewDefisResultAllResultTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultAllResultTitleTv == null) {
        break missingId;
      }

      id = R.id.view_defis_result_barrier;
      Barrier viewDefisResultBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultBarrier == null) {
        break missingId;
      }

      id = R.id.view_defis_result_player_1_avatar;
      AvatarView viewDefisResultPlayer1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultPlayer1Avatar == null) {
        break missingId;
      }

      id = R.id.view_defis_result_player_1_pseudo;
      NexaBold viewDefisResultPlayer1Pseudo = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultPlayer1Pseudo == null) {
        break missingId;
      }

      id = R.id.view_defis_result_player_2_avatar;
      AvatarView viewDefisResultPlayer2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultPlayer2Avatar == null) {
        break missingId;
      }

      id = R.id.view_defis_result_player_2_pseudo;
      NexaBold viewDefisResultPlayer2Pseudo = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultPlayer2Pseudo == null) {
        break missingId;
      }

      id = R.id.view_defis_result_separator;
      View viewDefisResultSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultSeparator == null) {
        break missingId;
      }

      id = R.id.view_defis_result_status;
      NexaBold viewDefisResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultStatus == null) {
        break missingId;
      }

      id = R.id.view_defis_result_title;
      NexaXBold viewDefisResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultTitle == null) {
        break missingId;
      }

      id = R.id.view_defis_result_title_separator;
      View viewDefisResultTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultTitleSeparator == null) {
        break missingId;
      }

      id = R.id.view_defis_result_tv;
      NexaXBold viewDefisResultTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDefisResultTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views, in the order above.
      return new ViewDefisResultBinding(rootView, viewDefisResultAllResultContainer,
          viewDefisResultAllResultKnockoutContainer, viewDefisResultAllResultTitleTv,
          viewDefisResultBarrier, viewDefisResultPlayer1Avatar, viewDefisResultPlayer1Pseudo,
          viewDefisResultPlayer2Avatar, viewDefisResultPlayer2Pseudo, viewDefisResultSeparator,
          viewDefisResultStatus, viewDefisResultTitle, viewDefisResultTitleSeparator,
          viewDefisResultTv);
    }
    // Suppose the two containers are found but view_defis_result_all_result_title_tv is not. Then
    // id still holds that third id, and the message carries the full name getResourceName returns
    // for it. Only the first missing id in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
