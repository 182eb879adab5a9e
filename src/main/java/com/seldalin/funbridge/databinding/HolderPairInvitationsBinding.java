/*
 * Wraps an inflated holder_pair_invitations layout, rooted at a CardView, in a handle that exposes
 * eleven children: five NexaBold views, four ImageViews, a plain View and a RecyclerView. Both
 * inflate methods share one path: inflate without attaching, add the root to the parent on
 * request, then call bind. bind resolves each ID in alphabetical order of its name and records the
 * ID it is working on. It then either passes every found view to the private constructor or throws
 * a NullPointerException naming the first ID it could not resolve. Several field names start with
 * holderPairInvitation, yet they point at views found under this layout's root.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * The root is a CardView rather than a ConstraintLayout, so getRoot and the cast in bind use that
 * type.
 */
public final class HolderPairInvitationsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NexaBold holderPairInvitationDate;

  @NonNull
  public final ImageView holderPairInvitationDateIcon;

  @NonNull
  public final NexaBold holderPairInvitationDealCount;

  @NonNull
  public final ImageView holderPairInvitationDealIcon;

  /**
   * Plain View type: any view class with this ID is accepted.
   */
  @NonNull
  public final View holderPairInvitationHeader;

  @NonNull
  public final ImageView holderPairInvitationLapIcon;

  @NonNull
  public final NexaBold holderPairInvitationLapNumber;

  /**
   * bind only finds this RecyclerView; its adapter is not set anywhere here.
   */
  @NonNull
  public final RecyclerView holderPairInvitationRecycler;

  @NonNull
  public final NexaBold holderPairInvitationSubscribers;

  @NonNull
  public final ImageView holderPairInvitationSubscribersIcon;

  @NonNull
  public final NexaBold holderPairInvitationTitle;

  private HolderPairInvitationsBinding(@NonNull CardView rootView,
      @NonNull NexaBold holderPairInvitationDate,
      @NonNull ImageView holderPairInvitationDateIcon,
      @NonNull NexaBold holderPairInvitationDealCount,
      @NonNull ImageView holderPairInvitationDealIcon, @NonNull View holderPairInvitationHeader,
      @NonNull ImageView holderPairInvitationLapIcon,
      @NonNull NexaBold holderPairInvitationLapNumber,
      @NonNull RecyclerView holderPairInvitationRecycler,
      @NonNull NexaBold holderPairInvitationSubscribers,
      @NonNull ImageView holderPairInvitationSubscribersIcon,
      @NonNull NexaBold holderPairInvitationTitle) {
    this.rootView = rootView;
    this.holderPairInvitationDate = holderPairInvitationDate;
    this.holderPairInvitationDateIcon = holderPairInvitationDateIcon;
    this.holderPairInvitationDealCount = holderPairInvitationDealCount;
    this.holderPairInvitationDealIcon = holderPairInvitationDealIcon;
    this.holderPairInvitationHeader = holderPairInvitationHeader;
    this.holderPairInvitationLapIcon = holderPairInvitationLapIcon;
    this.holderPairInvitationLapNumber = holderPairInvitationLapNumber;
    this.holderPairInvitationRecycler = holderPairInvitationRecycler;
    this.holderPairInvitationSubscribers = holderPairInvitationSubscribers;
    this.holderPairInvitationSubscribersIcon = holderPairInvitationSubscribersIcon;
    this.holderPairInvitationTitle = holderPairInvitationTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPairInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPairInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens below, only when attachToParent is true,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_pair_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPairInvitationsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can report which view was absent.
    int id;
    // The labeled block turns every null check into a jump to the shared error path. For example,
    // with date present but date_icon missing, the break at the second check leaves id at
    // R.id.holder_pair_invitation_date_icon.
    missingId: {
      id = R.id.holder_pair_invitation_date;
      NexaBold holderPairInvitationDate = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationDate == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_date_icon;
      ImageView holderPairInvitationDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationDateIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_deal_count;
      NexaBold holderPairInvitationDealCount = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationDealCount == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_deal_icon;
      ImageView holderPairInvitationDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationDealIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_header;
      View holderPairInvitationHeader = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationHeader == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_lap_icon;
      ImageView holderPairInvitationLapIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationLapIcon == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_lap_number;
      NexaBold holderPairInvitationLapNumber = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationLapNumber == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_recycler;
      RecyclerView holderPairInvitationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationRecycler == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_subscribers;
      NexaBold holderPairInvitationSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationSubscribers == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_subscribers_icon;
      ImageView holderPairInvitationSubscribersIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationSubscribersIcon == null) {
        break missingId;
      }

      // Last in alphabetical order, so a missing title is reported only when all ten earlier views
      // were found.
      id = R.id.holder_pair_invitation_title;
      NexaBold holderPairInvitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationTitle == null) {
        break missingId;
      }

      // All eleven views were found; the cast throws ClassCastException if the root view is not a
      // CardView.
      return new HolderPairInvitationsBinding((CardView) rootView, holderPairInvitationDate,
          holderPairInvitationDateIcon, holderPairInvitationDealCount, holderPairInvitationDealIcon,
          holderPairInvitationHeader, holderPairInvitationLapIcon, holderPairInvitationLapNumber,
          holderPairInvitationRecycler, holderPairInvitationSubscribers,
          holderPairInvitationSubscribersIcon, holderPairInvitationTitle);
    }
    // getResourceName gives a name of the form package:id/entry, which is appended to the message.
    // For example, when only the title is missing, the message ends in
    // id/holder_pair_invitation_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
