/*
 * Wraps the six views of the defis_history_line layout, whose root is a ConstraintLayout, in typed
 * final fields. The inflate overloads build the tree from that layout and pass its root to bind.
 * bind looks up the avatar, the draws, losses, wins and pseudo texts and the separator, and throws
 * on the first one absent. When all are found, it builds the binding through the private
 * constructor, so every field is non-null.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class DefisHistoryLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar and the four NexaBold texts for draws, losses, pseudo and wins are all required.
   */
  @NonNull
  public final AvatarView defisHistoryLineAvatar;

  @NonNull
  public final NexaBold defisHistoryLineDraws;

  @NonNull
  public final NexaBold defisHistoryLineLosses;

  @NonNull
  public final NexaBold defisHistoryLinePseudo;

  /**
   * Held as a plain View, so it is reached only through the View API.
   */
  @NonNull
  public final View defisHistoryLineSeparator;

  @NonNull
  public final NexaBold defisHistoryLineWins;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private DefisHistoryLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView defisHistoryLineAvatar, @NonNull NexaBold defisHistoryLineDraws,
      @NonNull NexaBold defisHistoryLineLosses, @NonNull NexaBold defisHistoryLinePseudo,
      @NonNull View defisHistoryLineSeparator, @NonNull NexaBold defisHistoryLineWins) {
    this.rootView = rootView;
    this.defisHistoryLineAvatar = defisHistoryLineAvatar;
    this.defisHistoryLineDraws = defisHistoryLineDraws;
    this.defisHistoryLineLosses = defisHistoryLineLosses;
    this.defisHistoryLinePseudo = defisHistoryLinePseudo;
    this.defisHistoryLineSeparator = defisHistoryLineSeparator;
    this.defisHistoryLineWins = defisHistoryLineWins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout given to bind.
    return rootView;
  }

  @NonNull
  public static DefisHistoryLineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefisHistoryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false keeps the returned view the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.defis_history_line, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefisHistoryLineBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    int id;
    // The lookups run in field order; a break carries the failing ID out in id.
    missingId: {
      id = R.id.defis_history_line_avatar;
      AvatarView defisHistoryLineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryLineAvatar == null) {
        break missingId;
      }

      id = R.id.defis_history_line_draws;
      NexaBold defisHistoryLineDraws = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryLineDraws == null) {
        break missingId;
      }

      id = R.id.defis_history_line_losses;
      NexaBold defisHistoryLineLosses = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryLineLosses == null) {
        break missingId;
      }

      id = R.id.defis_history_line_pseudo;
      NexaBold defisHistoryLinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryLinePseudo == null) {
        break missingId;
      }

      id = R.id.defis_history_line_separator;
      View defisHistoryLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryLineSeparator == null) {
        break missingId;
      }

      id = R.id.defis_history_line_wins;
      NexaBold defisHistoryLineWins = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryLineWins == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DefisHistoryLineBinding((ConstraintLayout) rootView, defisHistoryLineAvatar,
          defisHistoryLineDraws, defisHistoryLineLosses, defisHistoryLinePseudo,
          defisHistoryLineSeparator, defisHistoryLineWins);
    }
    // For example, if defis_history_line_losses is the first absent view, the avatar and draws
    // lookups pass, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
