/*
 * Gives typed access to the five child views of the private-tournament warning dialog layout.
 * inflate builds the view tree and passes it to bind. bind finds each child by id in a fixed order
 * and only then calls the private constructor, so every public field of a returned binding is
 * non-null. The first id not found stops bind with a NullPointerException that names it. getRoot
 * returns the ConstraintLayout root that bind was given.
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

public final class DialogFragmentPrivateTournamentWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView privateTournamentWarningCloseIv;

  @NonNull
  public final NexaBold privateTournamentWarningCloseTv;

  @NonNull
  public final NexaBold privateTournamentWarningContent;

  @NonNull
  public final ImageView privateTournamentWarningIcon;

  @NonNull
  public final NexaXBold privateTournamentWarningTitle;

  /**
   * Private, and called only by bind after all five lookups have succeeded.
   */
  private DialogFragmentPrivateTournamentWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView privateTournamentWarningCloseIv,
      @NonNull NexaBold privateTournamentWarningCloseTv,
      @NonNull NexaBold privateTournamentWarningContent,
      @NonNull ImageView privateTournamentWarningIcon,
      @NonNull NexaXBold privateTournamentWarningTitle) {
    this.rootView = rootView;
    this.privateTournamentWarningCloseIv = privateTournamentWarningCloseIv;
    this.privateTournamentWarningCloseTv = privateTournamentWarningCloseTv;
    this.privateTournamentWarningContent = privateTournamentWarningContent;
    this.privateTournamentWarningIcon = privateTournamentWarningIcon;
    this.privateTournamentWarningTitle = privateTournamentWarningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent, so the root carries no layout params
   * from a container.
   */
  @NonNull
  public static DialogFragmentPrivateTournamentWarningBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPrivateTournamentWarningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs. When
    // attaching is requested, addView below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_private_tournament_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPrivateTournamentWarningBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookup order is close_iv, close_tv, content, icon, title. If both the icon and the title are
    // missing, the exception names the icon, since it is checked first.
    missingId: {
      id = R.id.private_tournament_warning_close_iv;
      // findChildViewById looks only below rootView and returns null on a miss, which the check
      // after each call depends on.
      ImageView privateTournamentWarningCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentWarningCloseIv == null) {
        break missingId;
      }

      id = R.id.private_tournament_warning_close_tv;
      NexaBold privateTournamentWarningCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentWarningCloseTv == null) {
        break missingId;
      }

      id = R.id.private_tournament_warning_content;
      NexaBold privateTournamentWarningContent = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentWarningContent == null) {
        break missingId;
      }

      id = R.id.private_tournament_warning_icon;
      ImageView privateTournamentWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentWarningIcon == null) {
        break missingId;
      }

      id = R.id.private_tournament_warning_title;
      NexaXBold privateTournamentWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentWarningTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other type throws
      // ClassCastException even after every child was found.
      return new DialogFragmentPrivateTournamentWarningBinding((ConstraintLayout) rootView,
          privateTournamentWarningCloseIv, privateTournamentWarningCloseTv,
          privateTournamentWarningContent, privateTournamentWarningIcon,
          privateTournamentWarningTitle);
    }
    // id still holds the lookup that failed, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
