/*
 * Binds the fragment_play_with_partner layout, exposing its root and five child views as typed,
 * non-null fields. Both inflate overloads build the layout and pass its root to bind. bind can
 * also be called directly on an existing root. It checks each child ID in turn and builds the
 * instance only if all are present; otherwise it throws with the missing ID's name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;

public final class FragmentPlayWithPartnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderView playWithPartnerHeader;

  @NonNull
  public final RecyclerView playWithPartnerRecycler;

  @NonNull
  public final TextInputEditText playWithPartnerSearch;

  /**
   * A RelativeLayout inside the root, found by its own ID. It is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout playWithPartnerSearchLayout;

  @NonNull
  public final ProgressBar playWithPartnerSearchProgress;

  /**
   * Private: instances come only from bind, after all five lookups returned non-null views.
   */
  private FragmentPlayWithPartnerBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderView playWithPartnerHeader, @NonNull RecyclerView playWithPartnerRecycler,
      @NonNull TextInputEditText playWithPartnerSearch,
      @NonNull RelativeLayout playWithPartnerSearchLayout,
      @NonNull ProgressBar playWithPartnerSearchProgress) {
    this.rootView = rootView;
    this.playWithPartnerHeader = playWithPartnerHeader;
    this.playWithPartnerRecycler = playWithPartnerRecycler;
    this.playWithPartnerSearch = playWithPartnerSearch;
    this.playWithPartnerSearchLayout = playWithPartnerSearchLayout;
    this.playWithPartnerSearchProgress = playWithPartnerSearchProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWithPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not matched
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayWithPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root receives layout params suited to it. Attaching is
    // deferred so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_play_with_partner, parent, false);
    // attachToParent true requires parent to be non-null, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayWithPartnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup and read after the block, so a break leaves it naming the
    // first absent view.
    missingId: {
      id = R.id.play_with_partner_header;
      HeaderView playWithPartnerHeader = ViewBindings.findChildViewById(rootView, id);
      if (playWithPartnerHeader == null) {
        break missingId;
      }

      id = R.id.play_with_partner_recycler;
      RecyclerView playWithPartnerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playWithPartnerRecycler == null) {
        break missingId;
      }

      id = R.id.play_with_partner_search;
      // Found by ID like the others. A missing search field throws, so the whole binding fails.
      TextInputEditText playWithPartnerSearch = ViewBindings.findChildViewById(rootView, id);
      if (playWithPartnerSearch == null) {
        break missingId;
      }

      id = R.id.play_with_partner_search_layout;
      RelativeLayout playWithPartnerSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (playWithPartnerSearchLayout == null) {
        break missingId;
      }

      id = R.id.play_with_partner_search_progress;
      ProgressBar playWithPartnerSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (playWithPartnerSearchProgress == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. The cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new FragmentPlayWithPartnerBinding((RelativeLayout) rootView, playWithPartnerHeader,
          playWithPartnerRecycler, playWithPartnerSearch, playWithPartnerSearchLayout,
          playWithPartnerSearchProgress);
    }
    // Resource names come back as package:type/entry. For example, a missing progress bar ends
    // with ":id/play_with_partner_search_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
