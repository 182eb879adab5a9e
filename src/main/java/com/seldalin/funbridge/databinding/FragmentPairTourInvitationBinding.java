/*
 * Wraps the fragment_pair_tour_invitation layout and gives typed, non-null fields for its six
 * views. Callers either inflate the layout here or pass an existing root to bind. Both routes
 * funnel into bind, which resolves each view by ID before creating the instance. A view missing
 * from the layout makes bind throw, naming the first ID that could not be found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentPairTourInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView pairInvitationHeader;

  @NonNull
  public final View pairInvitationIndicator;

  @NonNull
  public final RecyclerView pairInvitationRecycler;

  @NonNull
  public final NexaXBold pairInvitationTabReceived;

  @NonNull
  public final NexaXBold pairInvitationTabSent;

  @NonNull
  public final TabLayout pairInvitationTablayout;

  /**
   * Only bind constructs this, after confirming none of the six views is null.
   */
  private FragmentPairTourInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView pairInvitationHeader, @NonNull View pairInvitationIndicator,
      @NonNull RecyclerView pairInvitationRecycler, @NonNull NexaXBold pairInvitationTabReceived,
      @NonNull NexaXBold pairInvitationTabSent, @NonNull TabLayout pairInvitationTablayout) {
    this.rootView = rootView;
    this.pairInvitationHeader = pairInvitationHeader;
    this.pairInvitationIndicator = pairInvitationIndicator;
    this.pairInvitationRecycler = pairInvitationRecycler;
    this.pairInvitationTabReceived = pairInvitationTabReceived;
    this.pairInvitationTabSent = pairInvitationTabSent;
    this.pairInvitationTablayout = pairInvitationTablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairTourInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout params are not fitted to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairTourInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root's params for that parent
    // while still returning the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_pair_tour_invitation, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairTourInvitationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. A break therefore leaves id naming the view
    // that was absent, and later lookups are skipped.
    missingId: {
      id = R.id.pair_invitation_header;
      // Null here means no matching view exists under rootView.
      HeaderView pairInvitationHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairInvitationHeader == null) {
        break missingId;
      }

      id = R.id.pair_invitation_indicator;
      View pairInvitationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pairInvitationIndicator == null) {
        break missingId;
      }

      id = R.id.pair_invitation_recycler;
      RecyclerView pairInvitationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairInvitationRecycler == null) {
        break missingId;
      }

      id = R.id.pair_invitation_tab_received;
      NexaXBold pairInvitationTabReceived = ViewBindings.findChildViewById(rootView, id);
      if (pairInvitationTabReceived == null) {
        break missingId;
      }

      id = R.id.pair_invitation_tab_sent;
      NexaXBold pairInvitationTabSent = ViewBindings.findChildViewById(rootView, id);
      if (pairInvitationTabSent == null) {
        break missingId;
      }

      id = R.id.pair_invitation_tablayout;
      TabLayout pairInvitationTablayout = ViewBindings.findChildViewById(rootView, id);
      if (pairInvitationTablayout == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new FragmentPairTourInvitationBinding((ConstraintLayout) rootView, pairInvitationHeader,
          pairInvitationIndicator, pairInvitationRecycler, pairInvitationTabReceived,
          pairInvitationTabSent, pairInvitationTablayout);
    }
    // Turns the failed integer ID into its resource name. For example, a missing sent tab gives a
    // message ending in ":id/pair_invitation_tab_sent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
