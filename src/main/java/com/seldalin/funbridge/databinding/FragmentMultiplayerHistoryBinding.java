/*
 * Inflates the fragment_multiplayer_history layout and keeps typed references to its header and
 * its RecyclerView. Both inflate overloads pass the new view to bind. bind requires both ids to be
 * under the root, checking the header first, and throws a NullPointerException naming the first
 * one that is missing.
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

public final class FragmentMultiplayerHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView multiplayerHistoryHeader;

  @NonNull
  public final RecyclerView multiplayerHistoryRecycler;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private FragmentMultiplayerHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView multiplayerHistoryHeader,
      @NonNull RecyclerView multiplayerHistoryRecycler) {
    this.rootView = rootView;
    this.multiplayerHistoryHeader = multiplayerHistoryHeader;
    this.multiplayerHistoryRecycler = multiplayerHistoryRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiplayerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiplayerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; the root is added to parent below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_multiplayer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiplayerHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The header is checked first, so if both views are missing, the error names
    // multiplayer_history_header.
    missingId: {
      id = R.id.multiplayer_history_header;
      HeaderView multiplayerHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHistoryHeader == null) {
        break missingId;
      }

      id = R.id.multiplayer_history_recycler;
      RecyclerView multiplayerHistoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHistoryRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new FragmentMultiplayerHistoryBinding((ConstraintLayout) rootView,
          multiplayerHistoryHeader, multiplayerHistoryRecycler);
    }
    // Reached only through a break; getResourceName turns the failing id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
