/*
 * Gives typed access to the views of the fragment_duels_history layout: the draws, losses,
 * opponents and wins labels, the header and its label container, a RecyclerView, and the
 * sub-header avatar and title. The inflate overloads create the tree and pass its root to bind,
 * which looks up each child once by id and feeds them to the private constructor; getRoot returns
 * the top LinearLayout. Every view is required, so bind either returns a binding whose nine view
 * fields are all non-null or throws a NullPointerException naming the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDuelsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXBold defisHistoryDrawsLabel;

  @NonNull
  public final HeaderView defisHistoryHeader;

  /**
   * Typed as ConstraintLayout, so layout-specific calls on it need no cast.
   */
  @NonNull
  public final ConstraintLayout defisHistoryHeaderLabel;

  @NonNull
  public final NexaXBold defisHistoryLossesLabel;

  @NonNull
  public final NexaXBold defisHistoryOpponentsLabel;

  @NonNull
  public final RecyclerView defisHistoryRv;

  @NonNull
  public final AvatarView defisHistorySubHeaderAvatar;

  @NonNull
  public final NexaXBold defisHistorySubHeaderTitle;

  @NonNull
  public final NexaXBold defisHistoryWinsLabel;

  /**
   * Private so only bind creates instances, after every argument has passed its null check; it
   * just stores the references.
   */
  private FragmentDuelsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXBold defisHistoryDrawsLabel, @NonNull HeaderView defisHistoryHeader,
      @NonNull ConstraintLayout defisHistoryHeaderLabel,
      @NonNull NexaXBold defisHistoryLossesLabel, @NonNull NexaXBold defisHistoryOpponentsLabel,
      @NonNull RecyclerView defisHistoryRv, @NonNull AvatarView defisHistorySubHeaderAvatar,
      @NonNull NexaXBold defisHistorySubHeaderTitle, @NonNull NexaXBold defisHistoryWinsLabel) {
    this.rootView = rootView;
    this.defisHistoryDrawsLabel = defisHistoryDrawsLabel;
    this.defisHistoryHeader = defisHistoryHeader;
    this.defisHistoryHeaderLabel = defisHistoryHeaderLabel;
    this.defisHistoryLossesLabel = defisHistoryLossesLabel;
    this.defisHistoryOpponentsLabel = defisHistoryOpponentsLabel;
    this.defisHistoryRv = defisHistoryRv;
    this.defisHistorySubHeaderAvatar = defisHistorySubHeaderAvatar;
    this.defisHistorySubHeaderTitle = defisHistorySubHeaderTitle;
    this.defisHistoryWinsLabel = defisHistoryWinsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must place getRoot() into a hierarchy.
   */
  @NonNull
  public static FragmentDuelsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDuelsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent only supplies layout params here, and attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_duels_history, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDuelsHistoryBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup, so after a break it identifies the first required view not
    // found, in the order checked below.
    int id;
    missingId: {
      id = R.id.defis_history_draws_label;
      NexaXBold defisHistoryDrawsLabel = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryDrawsLabel == null) {
        break missingId;
      }

      id = R.id.defis_history_header;
      HeaderView defisHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryHeader == null) {
        break missingId;
      }

      id = R.id.defis_history_header_label;
      ConstraintLayout defisHistoryHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryHeaderLabel == null) {
        break missingId;
      }

      id = R.id.defis_history_losses_label;
      NexaXBold defisHistoryLossesLabel = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryLossesLabel == null) {
        break missingId;
      }

      id = R.id.defis_history_opponents_label;
      NexaXBold defisHistoryOpponentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryOpponentsLabel == null) {
        break missingId;
      }

      id = R.id.defis_history_rv;
      RecyclerView defisHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryRv == null) {
        break missingId;
      }

      id = R.id.defis_history_sub_header_avatar;
      AvatarView defisHistorySubHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (defisHistorySubHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.defis_history_sub_header_title;
      NexaXBold defisHistorySubHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (defisHistorySubHeaderTitle == null) {
        break missingId;
      }

      id = R.id.defis_history_wins_label;
      NexaXBold defisHistoryWinsLabel = ViewBindings.findChildViewById(rootView, id);
      if (defisHistoryWinsLabel == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; a different root type fails
      // here with ClassCastException.
      return new FragmentDuelsHistoryBinding((LinearLayout) rootView, defisHistoryDrawsLabel,
          defisHistoryHeader, defisHistoryHeaderLabel, defisHistoryLossesLabel,
          defisHistoryOpponentsLabel, defisHistoryRv, defisHistorySubHeaderAvatar,
          defisHistorySubHeaderTitle, defisHistoryWinsLabel);
    }
    // Reached only through break missingId; the resource name, of the form package:id/entry, makes
    // the message name the absent view, for example defis_history_rv if the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
