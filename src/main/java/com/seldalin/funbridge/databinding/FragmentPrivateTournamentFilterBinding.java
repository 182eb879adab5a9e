/*
 * Maps the fragment_private_tournament_filter layout onto typed, non-null fields for its seven
 * views. Callers get an instance either by inflating the layout here or by passing an existing
 * root to bind. bind checks every view by ID, in the field order, before calling the private
 * constructor. The first view that cannot be found stops binding with an exception carrying that
 * view's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FragmentPrivateTournamentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView privateFilterHeader;

  @NonNull
  public final NexaBold privateFilterLabel;

  @NonNull
  public final ProgressBar privateFilterLoader;

  @NonNull
  public final RecyclerView privateFilterRecycler;

  @NonNull
  public final NexaBold privateFilterReset;

  @NonNull
  public final NexaBold privateFilterSeeButton;

  /**
   * A plain View found by its own ID, separate from the privateFilterSeeButton text view.
   */
  @NonNull
  public final View privateFilterSeeButtonBackground;

  /**
   * Private: only bind builds instances, and only once all seven views are non-null.
   */
  private FragmentPrivateTournamentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView privateFilterHeader, @NonNull NexaBold privateFilterLabel,
      @NonNull ProgressBar privateFilterLoader, @NonNull RecyclerView privateFilterRecycler,
      @NonNull NexaBold privateFilterReset, @NonNull NexaBold privateFilterSeeButton,
      @NonNull View privateFilterSeeButtonBackground) {
    this.rootView = rootView;
    this.privateFilterHeader = privateFilterHeader;
    this.privateFilterLabel = privateFilterLabel;
    this.privateFilterLoader = privateFilterLoader;
    this.privateFilterRecycler = privateFilterRecycler;
    this.privateFilterReset = privateFilterReset;
    this.privateFilterSeeButton = privateFilterSeeButton;
    this.privateFilterSeeButtonBackground = privateFilterSeeButtonBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateTournamentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root keeps params that were not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateTournamentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create fitting layout params. Passing false keeps the
    // return value as the layout root, which bind requires, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_private_tournament_filter, parent, false);
    // When attaching, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateTournamentFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID into id. A break therefore exits with id naming the view
    // that was not found, and the remaining lookups are skipped.
    missingId: {
      id = R.id.private_filter_header;
      // Returns null when rootView has no view with this ID, which turns into a break.
      HeaderView privateFilterHeader = ViewBindings.findChildViewById(rootView, id);
      if (privateFilterHeader == null) {
        break missingId;
      }

      id = R.id.private_filter_label;
      NexaBold privateFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateFilterLabel == null) {
        break missingId;
      }

      id = R.id.private_filter_loader;
      ProgressBar privateFilterLoader = ViewBindings.findChildViewById(rootView, id);
      if (privateFilterLoader == null) {
        break missingId;
      }

      id = R.id.private_filter_recycler;
      RecyclerView privateFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (privateFilterRecycler == null) {
        break missingId;
      }

      id = R.id.private_filter_reset;
      // The reset and see-button entries are both NexaBold views. They are told apart only by
      // their IDs.
      NexaBold privateFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (privateFilterReset == null) {
        break missingId;
      }

      id = R.id.private_filter_see_button;
      NexaBold privateFilterSeeButton = ViewBindings.findChildViewById(rootView, id);
      if (privateFilterSeeButton == null) {
        break missingId;
      }

      id = R.id.private_filter_see_button_background;
      View privateFilterSeeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (privateFilterSeeButtonBackground == null) {
        break missingId;
      }

      // All seven lookups succeeded. A root of any type other than ConstraintLayout fails the cast
      // with ClassCastException.
      return new FragmentPrivateTournamentFilterBinding((ConstraintLayout) rootView,
          privateFilterHeader, privateFilterLabel, privateFilterLoader, privateFilterRecycler,
          privateFilterReset, privateFilterSeeButton, privateFilterSeeButtonBackground);
    }
    // getResourceName yields package:type/entry. For example, a missing loader produces a message
    // ending in ":id/private_filter_loader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
