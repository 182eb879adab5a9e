/*
 * Gives typed, final references to the views of the fragment_archives_light layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up eleven child views by
 * resource ID and throws a NullPointerException naming the first ID it cannot find. Since bind is
 * the only caller of the private constructor, every instance holds a full set of non-null views,
 * and getRoot returns the root it was built from.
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

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentArchivesLightBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which meets the ViewBinding contract by returning
   * this layout's top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout archiveLightContainer;

  @NonNull
  public final NexaXBold archiveLightDate;

  @NonNull
  public final HeaderView archiveLightHeader;

  @NonNull
  public final ConstraintLayout archiveLightPrivateTournamentsContainer;

  @NonNull
  public final NexaXBold archiveLightPrivateTournamentsName;

  @NonNull
  public final NexaXBold archiveLightPrivateTournamentsRank;

  @NonNull
  public final NexaXBold archiveLightPrivateTournamentsResult;

  @NonNull
  public final NexaXBold archiveLightRank;

  @NonNull
  public final NexaXBold archiveLightResult;

  @NonNull
  public final RecyclerView archiveLightRv;

  @NonNull
  public final NexaXBold archiveLightZone;

  private FragmentArchivesLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout archiveLightContainer, @NonNull NexaXBold archiveLightDate,
      @NonNull HeaderView archiveLightHeader,
      @NonNull ConstraintLayout archiveLightPrivateTournamentsContainer,
      @NonNull NexaXBold archiveLightPrivateTournamentsName,
      @NonNull NexaXBold archiveLightPrivateTournamentsRank,
      @NonNull NexaXBold archiveLightPrivateTournamentsResult,
      @NonNull NexaXBold archiveLightRank, @NonNull NexaXBold archiveLightResult,
      @NonNull RecyclerView archiveLightRv, @NonNull NexaXBold archiveLightZone) {
    this.rootView = rootView;
    this.archiveLightContainer = archiveLightContainer;
    this.archiveLightDate = archiveLightDate;
    this.archiveLightHeader = archiveLightHeader;
    this.archiveLightPrivateTournamentsContainer = archiveLightPrivateTournamentsContainer;
    this.archiveLightPrivateTournamentsName = archiveLightPrivateTournamentsName;
    this.archiveLightPrivateTournamentsRank = archiveLightPrivateTournamentsRank;
    this.archiveLightPrivateTournamentsResult = archiveLightPrivateTournamentsResult;
    this.archiveLightRank = archiveLightRank;
    this.archiveLightResult = archiveLightResult;
    this.archiveLightRv = archiveLightRv;
    this.archiveLightZone = archiveLightZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no layout parameters for the root, so layout_
   * attributes on the root element take effect only once a container adds the view.
   */
  @NonNull
  public static FragmentArchivesLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchivesLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters from it, but
    // attachment is always false here; the next step adds the view instead.
    View root = inflater.inflate(R.layout.fragment_archives_light, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The root is added
    // before bind runs, so a failed lookup still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchivesLightBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id holding the first
    // ID not found, and the later lookups never run. For example, if archive_light_date is
    // missing, id equals R.id.archive_light_date and only that one ID is reported.
    missingId: {
      id = R.id.archive_light_container;
      // The lookup is generically typed, so a view with this ID but of another class fails here
      // with a ClassCastException instead of the missing-ID error.
      ConstraintLayout archiveLightContainer = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightContainer == null) {
        break missingId;
      }

      id = R.id.archive_light_date;
      NexaXBold archiveLightDate = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightDate == null) {
        break missingId;
      }

      id = R.id.archive_light_header;
      HeaderView archiveLightHeader = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightHeader == null) {
        break missingId;
      }

      id = R.id.archive_light_private_tournaments_container;
      ConstraintLayout archiveLightPrivateTournamentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightPrivateTournamentsContainer == null) {
        break missingId;
      }

      id = R.id.archive_light_private_tournaments_name;
      NexaXBold archiveLightPrivateTournamentsName = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightPrivateTournamentsName == null) {
        break missingId;
      }

      id = R.id.archive_light_private_tournaments_rank;
      NexaXBold archiveLightPrivateTournamentsRank = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightPrivateTournamentsRank == null) {
        break missingId;
      }

      id = R.id.archive_light_private_tournaments_result;
      NexaXBold archiveLightPrivateTournamentsResult = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightPrivateTournamentsResult == null) {
        break missingId;
      }

      id = R.id.archive_light_rank;
      NexaXBold archiveLightRank = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightRank == null) {
        break missingId;
      }

      id = R.id.archive_light_result;
      NexaXBold archiveLightResult = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightResult == null) {
        break missingId;
      }

      id = R.id.archive_light_rv;
      RecyclerView archiveLightRv = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightRv == null) {
        break missingId;
      }

      id = R.id.archive_light_zone;
      NexaXBold archiveLightZone = ViewBindings.findChildViewById(rootView, id);
      if (archiveLightZone == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new FragmentArchivesLightBinding((ConstraintLayout) rootView, archiveLightContainer,
          archiveLightDate, archiveLightHeader, archiveLightPrivateTournamentsContainer,
          archiveLightPrivateTournamentsName, archiveLightPrivateTournamentsRank,
          archiveLightPrivateTournamentsResult, archiveLightRank, archiveLightResult,
          archiveLightRv, archiveLightZone);
    }
    // Turns the numeric ID into its resource name so the message identifies the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
