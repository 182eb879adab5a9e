/*
 * Wraps the holder_interclub_all_teams layout, whose root is a ConstraintLayout, and exposes four
 * child views: three NexaBold text views and a plain View. inflate inflates without attaching,
 * optionally adds the root to a parent, then hands it to bind. bind resolves each child by id and
 * throws, naming the first one not found.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderInterclubAllTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold holderInterclubTeamCaptain;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View holderInterclubTeamDivider;

  @NonNull
  public final NexaBold holderInterclubTeamMembersCount;

  @NonNull
  public final NexaBold holderInterclubTeamName;

  private HolderInterclubAllTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold holderInterclubTeamCaptain, @NonNull View holderInterclubTeamDivider,
      @NonNull NexaBold holderInterclubTeamMembersCount,
      @NonNull NexaBold holderInterclubTeamName) {
    this.rootView = rootView;
    this.holderInterclubTeamCaptain = holderInterclubTeamCaptain;
    this.holderInterclubTeamDivider = holderInterclubTeamDivider;
    this.holderInterclubTeamMembersCount = holderInterclubTeamMembersCount;
    this.holderInterclubTeamName = holderInterclubTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderInterclubAllTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderInterclubAllTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment is left to the addView below, so a null
    // parent with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.holder_interclub_all_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderInterclubAllTeamsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order captain, divider, members count, name. The id variable is
    // reassigned before each, so the throw below reports the first view in that order that is
    // absent.
    missingId: {
      id = R.id.holder_interclub_team_captain;
      NexaBold holderInterclubTeamCaptain = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTeamCaptain == null) {
        break missingId;
      }

      id = R.id.holder_interclub_team_divider;
      View holderInterclubTeamDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTeamDivider == null) {
        break missingId;
      }

      id = R.id.holder_interclub_team_members_count;
      NexaBold holderInterclubTeamMembersCount = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTeamMembersCount == null) {
        break missingId;
      }

      id = R.id.holder_interclub_team_name;
      NexaBold holderInterclubTeamName = ViewBindings.findChildViewById(rootView, id);
      if (holderInterclubTeamName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the root passed to
      // bind to be a ConstraintLayout.
      return new HolderInterclubAllTeamsBinding((ConstraintLayout) rootView,
          holderInterclubTeamCaptain, holderInterclubTeamDivider, holderInterclubTeamMembersCount,
          holderInterclubTeamName);
    }
    // id still holds the value of the lookup that broke out, and getResourceName gives its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
