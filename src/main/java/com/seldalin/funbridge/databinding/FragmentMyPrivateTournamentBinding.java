/*
 * Binds the views of the fragment_my_private_tournament layout. inflate builds the view tree and
 * passes its root to bind, which looks up nine views below that root and stores them, with the
 * root, in final fields. All nine are required, so bind either returns a complete instance or
 * throws a NullPointerException naming the first id it could not find. getRoot then returns the
 * ConstraintLayout root.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every field is final and, once constructed, non-null, so holders of an instance can read any of
 * them without null checks.
 */
public final class FragmentMyPrivateTournamentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView myPrivateTournamentComingCv;

  @NonNull
  public final RecyclerView myPrivateTournamentComingRv;

  @NonNull
  public final CardView myPrivateTournamentCreateCv;

  @NonNull
  public final ImageView myPrivateTournamentCreateIv;

  @NonNull
  public final NexaXBold myPrivateTournamentCreateLabel;

  @NonNull
  public final HeaderView myPrivateTournamentHeader;

  @NonNull
  public final MaterialCardView myPrivateTournamentInProgressCv;

  @NonNull
  public final RecyclerView myPrivateTournamentInProgressRv;

  @NonNull
  public final NestedScrollView myPrivateTournamentNsv;

  /**
   * Private, so only bind creates instances, after it has verified all nine views; the constructor
   * only copies its arguments.
   */
  private FragmentMyPrivateTournamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView myPrivateTournamentComingCv,
      @NonNull RecyclerView myPrivateTournamentComingRv, @NonNull CardView myPrivateTournamentCreateCv,
      @NonNull ImageView myPrivateTournamentCreateIv,
      @NonNull NexaXBold myPrivateTournamentCreateLabel,
      @NonNull HeaderView myPrivateTournamentHeader,
      @NonNull MaterialCardView myPrivateTournamentInProgressCv,
      @NonNull RecyclerView myPrivateTournamentInProgressRv,
      @NonNull NestedScrollView myPrivateTournamentNsv) {
    this.rootView = rootView;
    this.myPrivateTournamentComingCv = myPrivateTournamentComingCv;
    this.myPrivateTournamentComingRv = myPrivateTournamentComingRv;
    this.myPrivateTournamentCreateCv = myPrivateTournamentCreateCv;
    this.myPrivateTournamentCreateIv = myPrivateTournamentCreateIv;
    this.myPrivateTournamentCreateLabel = myPrivateTournamentCreateLabel;
    this.myPrivateTournamentHeader = myPrivateTournamentHeader;
    this.myPrivateTournamentInProgressCv = myPrivateTournamentInProgressCv;
    this.myPrivateTournamentInProgressRv = myPrivateTournamentInProgressRv;
    this.myPrivateTournamentNsv = myPrivateTournamentNsv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPrivateTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPrivateTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to LayoutInflater only to shape the root's layout params; attachToRoot false
    // keeps attachment under this method's control.
    View root = inflater.inflate(R.layout.fragment_my_private_tournament, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPrivateTournamentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block leaves by return on success, or by break with id naming the view that
    // failed.
    missingId: {
      // For example, if this card view is missing, the block exits here and the exception reports
      // my_private_tournament_coming_cv without the remaining eight being searched.
      id = R.id.my_private_tournament_coming_cv;
      MaterialCardView myPrivateTournamentComingCv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentComingCv == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_coming_rv;
      RecyclerView myPrivateTournamentComingRv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentComingRv == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_create_cv;
      CardView myPrivateTournamentCreateCv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentCreateCv == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_create_iv;
      ImageView myPrivateTournamentCreateIv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentCreateIv == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_create_label;
      NexaXBold myPrivateTournamentCreateLabel = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentCreateLabel == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_header;
      HeaderView myPrivateTournamentHeader = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentHeader == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_in_progress_cv;
      MaterialCardView myPrivateTournamentInProgressCv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentInProgressCv == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_in_progress_rv;
      RecyclerView myPrivateTournamentInProgressRv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentInProgressRv == null) {
        break missingId;
      }

      id = R.id.my_private_tournament_nsv;
      NestedScrollView myPrivateTournamentNsv = ViewBindings.findChildViewById(rootView, id);
      if (myPrivateTournamentNsv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentMyPrivateTournamentBinding((ConstraintLayout) rootView,
          myPrivateTournamentComingCv, myPrivateTournamentComingRv, myPrivateTournamentCreateCv,
          myPrivateTournamentCreateIv, myPrivateTournamentCreateLabel, myPrivateTournamentHeader,
          myPrivateTournamentInProgressCv, myPrivateTournamentInProgressRv,
          myPrivateTournamentNsv);
    }
    // Resolves the failed id to its resource name, so the exception message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
