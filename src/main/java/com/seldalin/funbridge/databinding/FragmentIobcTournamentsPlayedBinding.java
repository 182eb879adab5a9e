/*
 * Wraps the played-tournaments screen's inflated layout with typed references to six child views
 * and the root. Both inflate overloads end in bind, which finds each child by ID. Bind builds the
 * object through the private constructor only if all six are present; otherwise it throws, naming
 * the first missing ID.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;

/**
 * Can be obtained only from bind or inflate, so an instance always has every field set.
 */
public final class FragmentIobcTournamentsPlayedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iobcPlayedBackgroundIv;

  @NonNull
  public final HeaderView iobcPlayedHeader;

  /**
   * Typed as ConstraintLayout, so if a view of another type carries this ID, the lookup fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout iobcPlayedTournamentsContainer;

  @NonNull
  public final CardView iobcPlayedTournamentsCv;

  @NonNull
  public final LinearLayout iobcPlayedTournamentsEmptyContainer;

  @NonNull
  public final RecyclerView iobcPlayedTournamentsRv;

  /**
   * Stores the references found by bind and does no checks of its own.
   */
  private FragmentIobcTournamentsPlayedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iobcPlayedBackgroundIv, @NonNull HeaderView iobcPlayedHeader,
      @NonNull ConstraintLayout iobcPlayedTournamentsContainer,
      @NonNull CardView iobcPlayedTournamentsCv,
      @NonNull LinearLayout iobcPlayedTournamentsEmptyContainer,
      @NonNull RecyclerView iobcPlayedTournamentsRv) {
    this.rootView = rootView;
    this.iobcPlayedBackgroundIv = iobcPlayedBackgroundIv;
    this.iobcPlayedHeader = iobcPlayedHeader;
    this.iobcPlayedTournamentsContainer = iobcPlayedTournamentsContainer;
    this.iobcPlayedTournamentsCv = iobcPlayedTournamentsCv;
    this.iobcPlayedTournamentsEmptyContainer = iobcPlayedTournamentsEmptyContainer;
    this.iobcPlayedTournamentsRv = iobcPlayedTournamentsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and no container supplies layout parameters.
   */
  @NonNull
  public static FragmentIobcTournamentsPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIobcTournamentsPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed, so the returned view is the layout root, not the parent. Attaching,
    // when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_iobc_tournaments_played, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six children in declaration order. The root must be a ConstraintLayout for the
   * final cast.
   */
  @NonNull
  public static FragmentIobcTournamentsPlayedBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break carries the failing ID out to the error path below.
    missingId: {
      id = R.id.iobc_played_background_iv;
      ImageView iobcPlayedBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (iobcPlayedBackgroundIv == null) {
        break missingId;
      }

      id = R.id.iobc_played_header;
      HeaderView iobcPlayedHeader = ViewBindings.findChildViewById(rootView, id);
      if (iobcPlayedHeader == null) {
        break missingId;
      }

      id = R.id.iobc_played_tournaments_container;
      ConstraintLayout iobcPlayedTournamentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iobcPlayedTournamentsContainer == null) {
        break missingId;
      }

      id = R.id.iobc_played_tournaments_cv;
      CardView iobcPlayedTournamentsCv = ViewBindings.findChildViewById(rootView, id);
      if (iobcPlayedTournamentsCv == null) {
        break missingId;
      }

      id = R.id.iobc_played_tournaments_empty_container;
      LinearLayout iobcPlayedTournamentsEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (iobcPlayedTournamentsEmptyContainer == null) {
        break missingId;
      }

      id = R.id.iobc_played_tournaments_rv;
      RecyclerView iobcPlayedTournamentsRv = ViewBindings.findChildViewById(rootView, id);
      if (iobcPlayedTournamentsRv == null) {
        break missingId;
      }

      // Runs only when every lookup found its view.
      return new FragmentIobcTournamentsPlayedBinding((ConstraintLayout) rootView,
          iobcPlayedBackgroundIv, iobcPlayedHeader, iobcPlayedTournamentsContainer,
          iobcPlayedTournamentsCv, iobcPlayedTournamentsEmptyContainer, iobcPlayedTournamentsRv);
    }
    // The message uses the resource name. For example, a missing list gives one ending in
    // id/iobc_played_tournaments_rv, and it is thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
