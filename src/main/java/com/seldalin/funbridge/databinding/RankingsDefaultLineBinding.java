/*
 * Gives typed access to one line of a player ranking list: an avatar and its container, rank,
 * name, a value text and a separator. inflate builds R.layout.rankings_default_line and passes the
 * root to bind. bind finds six child views by id, throws on the first one that is missing, and
 * reuses the root itself as the click zone.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class RankingsDefaultLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout avatarContainer;

  /**
   * Refers to the root view itself, so this field and getRoot() return the same object.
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
   * Looked up last, so when several views are missing, the message names an earlier one rather
   * than this.
   */
  @NonNull
  public final NexaBold value;

  private RankingsDefaultLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull LinearLayout avatarContainer,
      @NonNull ConstraintLayout clickZone, @NonNull NexaBold name, @NonNull NexaBold rank,
      @NonNull View separator, @NonNull NexaBold value) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.clickZone = clickZone;
    this.name = name;
    this.rank = rank;
    this.separator = separator;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingsDefaultLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters set on the root in the layout file are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingsDefaultLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here never changes. Attaching is done by addView so that inflate returns the
    // inflated root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.rankings_default_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingsDefaultLineBinding bind(@NonNull View rootView) {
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

      // The cast comes before the remaining lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of a missing-view error.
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

      id = R.id.value;
      NexaBold value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null views.
      return new RankingsDefaultLineBinding((ConstraintLayout) rootView, avatar, avatarContainer,
          clickZone, name, rank, separator, value);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
