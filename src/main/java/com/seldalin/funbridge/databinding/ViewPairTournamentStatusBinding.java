/*
 * Holds the views of the pair tournament status layout, whose root is a ConstraintLayout, in final
 * fields. Callers either inflate it through one of two inflate overloads or bind a view they
 * already have. Both inflate paths end in bind on the layout's own root. bind finds eight required
 * children by id in field order and throws on the first one missing.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewPairTournamentStatusBinding implements ViewBinding {
  /**
   * This is the inflated layout's own root, typed as ConstraintLayout through the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBoldButton viewPairStatusButton;

  @NonNull
  public final AvatarView viewPairStatusPair1Avatar;

  @NonNull
  public final NexaBold viewPairStatusPair1Name;

  @NonNull
  public final AvatarView viewPairStatusPair2Avatar;

  @NonNull
  public final NexaBold viewPairStatusPair2Name;

  @NonNull
  public final NexaXBold viewPairStatusText;

  @NonNull
  public final NexaXBold viewPairStatusTitle;

  @NonNull
  public final ImageView viewPairStatusTopIcon;

  private ViewPairTournamentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBoldButton viewPairStatusButton,
      @NonNull AvatarView viewPairStatusPair1Avatar, @NonNull NexaBold viewPairStatusPair1Name,
      @NonNull AvatarView viewPairStatusPair2Avatar, @NonNull NexaBold viewPairStatusPair2Name,
      @NonNull NexaXBold viewPairStatusText, @NonNull NexaXBold viewPairStatusTitle,
      @NonNull ImageView viewPairStatusTopIcon) {
    this.rootView = rootView;
    this.viewPairStatusButton = viewPairStatusButton;
    this.viewPairStatusPair1Avatar = viewPairStatusPair1Avatar;
    this.viewPairStatusPair1Name = viewPairStatusPair1Name;
    this.viewPairStatusPair2Avatar = viewPairStatusPair2Avatar;
    this.viewPairStatusPair2Name = viewPairStatusPair2Name;
    this.viewPairStatusText = viewPairStatusText;
    this.viewPairStatusTitle = viewPairStatusTitle;
    this.viewPairStatusTopIcon = viewPairStatusTopIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPairTournamentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPairTournamentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without adding it. Attaching is left to the flag below, and root is always the
    // layout's own top view.
    View root = inflater.inflate(R.layout.view_pair_tournament_status, parent, false);
    // A true flag needs a non-null parent; with parent null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout's root rather than the parent, so getRoot returns that root.
    return bind(root);
  }

  @NonNull
  public static ViewPairTournamentStatusBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block with its id.
    int id;
    // If only the title view is missing, the first six lookups pass and the seventh breaks with id
    // set to R.id.view_pair_status_title.
    missingId: {
      id = R.id.view_pair_status_button;
      // The lookup searches below rootView and returns null when no descendant has this id. A view
      // of another class with this id throws ClassCastException at the assignment.
      NexaBoldButton viewPairStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusButton == null) {
        break missingId;
      }

      id = R.id.view_pair_status_pair1_avatar;
      AvatarView viewPairStatusPair1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusPair1Avatar == null) {
        break missingId;
      }

      id = R.id.view_pair_status_pair1_name;
      NexaBold viewPairStatusPair1Name = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusPair1Name == null) {
        break missingId;
      }

      id = R.id.view_pair_status_pair2_avatar;
      AvatarView viewPairStatusPair2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusPair2Avatar == null) {
        break missingId;
      }

      id = R.id.view_pair_status_pair2_name;
      NexaBold viewPairStatusPair2Name = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusPair2Name == null) {
        break missingId;
      }

      id = R.id.view_pair_status_text;
      NexaXBold viewPairStatusText = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusText == null) {
        break missingId;
      }

      id = R.id.view_pair_status_title;
      NexaXBold viewPairStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusTitle == null) {
        break missingId;
      }

      id = R.id.view_pair_status_top_icon;
      ImageView viewPairStatusTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPairStatusTopIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all eight children were found.
      return new ViewPairTournamentStatusBinding((ConstraintLayout) rootView, viewPairStatusButton,
          viewPairStatusPair1Avatar, viewPairStatusPair1Name, viewPairStatusPair2Avatar,
          viewPairStatusPair2Name, viewPairStatusText, viewPairStatusTitle, viewPairStatusTopIcon);
    }
    // This turns the failing id into its resource name, so the message identifies the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
