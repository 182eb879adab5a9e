/*
 * Gives typed access to one line of a series ranking list: an avatar with its container, rank,
 * name, a series badge image and a separator. inflate builds R.layout.rankings_serie_line and
 * passes the root to bind. bind looks up six children by id in field order, throws on the first
 * one missing, and uses the root as the click zone.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class RankingsSerieLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout avatarContainer;

  /**
   * Not a separate child: bind stores the root here, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clickZone;

  @NonNull
  public final NexaBold name;

  @NonNull
  public final NexaBold rank;

  @NonNull
  public final View separator;

  /**
   * This is the only field not shared with RankingsDefaultLineBinding, which has a value text in
   * its place.
   */
  @NonNull
  public final AppCompatImageView serieBadge;

  private RankingsSerieLineBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayout avatarContainer, @NonNull ConstraintLayout clickZone,
      @NonNull NexaBold name, @NonNull NexaBold rank, @NonNull View separator,
      @NonNull AppCompatImageView serieBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.clickZone = clickZone;
    this.name = name;
    this.rank = rank;
    this.separator = separator;
    this.serieBadge = serieBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsSerieLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsSerieLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, inflate returns the inflated root, not the parent, and bind
    // relies on getting that root. addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.rankings_serie_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsSerieLineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // The cast comes before the later lookups, so a root of the wrong type throws
      // ClassCastException here, not a missing-view error.
      ConstraintLayout clickZone = (ConstraintLayout) rootView;

      id = R.id.name;
      NexaBold name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank;
      NexaBold rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.serie_badge;
      // Looked up last, after name, rank and separator. bind returns only if every lookup before
      // this one has also succeeded.
      AppCompatImageView serieBadge = ViewBindings.findChildViewById(rootView, id);
      if (serieBadge == null) {
        break missingId;
      }

      return new RankingsSerieLineBinding((ConstraintLayout) rootView, avatar, avatarContainer,
          clickZone, name, rank, separator, serieBadge);
    }
    // For example, a missing badge leaves id at R.id.serie_badge, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
