/*
 * Gives typed, non-null access to the seven views of the fragment_pair_tour_home layout. There are
 * two ways in: an inflate overload that builds the layout, or bind on an already inflated root.
 * Both end in bind, which looks up each view by ID and calls the private constructor only once
 * every lookup has succeeded. If any view is missing, binding stops with an exception that names
 * its ID.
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
import com.seldalin.funbridge.viewutils.MediumButtonView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentPairTourHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pairHomeIndicator;

  @NonNull
  public final MediumButtonView pairHomeInvitationBtn;

  @NonNull
  public final RecyclerView pairHomeRecycler;

  @NonNull
  public final NexaXBold pairHomeTabArchive;

  @NonNull
  public final NexaXBold pairHomeTabTour;

  @NonNull
  public final TabLayout pairHomeTablayout;

  @NonNull
  public final HeaderView pairTourHeader;

  private FragmentPairTourHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pairHomeIndicator, @NonNull MediumButtonView pairHomeInvitationBtn,
      @NonNull RecyclerView pairHomeRecycler, @NonNull NexaXBold pairHomeTabArchive,
      @NonNull NexaXBold pairHomeTabTour, @NonNull TabLayout pairHomeTablayout,
      @NonNull HeaderView pairTourHeader) {
    this.rootView = rootView;
    this.pairHomeIndicator = pairHomeIndicator;
    this.pairHomeInvitationBtn = pairHomeInvitationBtn;
    this.pairHomeRecycler = pairHomeRecycler;
    this.pairHomeTabArchive = pairHomeTabArchive;
    this.pairHomeTabTour = pairHomeTabTour;
    this.pairHomeTablayout = pairHomeTablayout;
    this.pairTourHeader = pairTourHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairTourHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairTourHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false so that the call returns the layout root itself rather than the parent, since
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_pair_tour_home, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairTourHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block, so after any break it still holds the ID that failed.
    // Lookups run in a fixed order and the first miss skips the rest.
    missingId: {
      id = R.id.pair_home_indicator;
      // Yields null instead of throwing when rootView holds no view with this ID, which turns into
      // a break below.
      View pairHomeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pairHomeIndicator == null) {
        break missingId;
      }

      id = R.id.pair_home_invitation_btn;
      MediumButtonView pairHomeInvitationBtn = ViewBindings.findChildViewById(rootView, id);
      if (pairHomeInvitationBtn == null) {
        break missingId;
      }

      id = R.id.pair_home_recycler;
      RecyclerView pairHomeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pairHomeRecycler == null) {
        break missingId;
      }

      id = R.id.pair_home_tab_archive;
      NexaXBold pairHomeTabArchive = ViewBindings.findChildViewById(rootView, id);
      if (pairHomeTabArchive == null) {
        break missingId;
      }

      id = R.id.pair_home_tab_tour;
      NexaXBold pairHomeTabTour = ViewBindings.findChildViewById(rootView, id);
      if (pairHomeTabTour == null) {
        break missingId;
      }

      id = R.id.pair_home_tablayout;
      TabLayout pairHomeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (pairHomeTablayout == null) {
        break missingId;
      }

      id = R.id.pair_tour_header;
      HeaderView pairTourHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairTourHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentPairTourHomeBinding((ConstraintLayout) rootView, pairHomeIndicator,
          pairHomeInvitationBtn, pairHomeRecycler, pairHomeTabArchive, pairHomeTabTour,
          pairHomeTablayout, pairTourHeader);
    }
    // getResourceName returns package:type/entry form, so a missing recycler shows up in the
    // message ending in ":id/pair_home_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
