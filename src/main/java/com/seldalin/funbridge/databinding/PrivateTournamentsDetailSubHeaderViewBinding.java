/*
 * Holds direct references to the views of the private tournament detail sub-header, so callers can
 * reach each one without repeated lookups. Both inflate overloads build
 * R.layout.private_tournaments_detail_sub_header_view and pass its root to bind. bind finds every
 * child by id, checks the required ones, and builds one binding whose fields never change. getRoot
 * returns the top ConstraintLayout. Ten child views must be present or bind throws. Four others,
 * marked @Nullable, are stored as null when the layout has no view with their id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

/**
 * Instances come only from bind, since the constructor is private. All fields are final, so a
 * binding keeps pointing at the views that were found when bind ran.
 */
public final class PrivateTournamentsDetailSubHeaderViewBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold privateTournamentsSubHeaderDealsTv;

  @NonNull
  public final ConstraintLayout privateTournamentsSubHeaderFavOff;

  @NonNull
  public final ImageView privateTournamentsSubHeaderFavOn;

  @NonNull
  public final NexaBold privateTournamentsSubHeaderFavorisTv;

  @NonNull
  public final HistoryAvatarListView privateTournamentsSubHeaderFriendLayout;

  /**
   * Null when the bound layout has no view with this id. bind stores the lookup result without a
   * check, so callers must test it before use.
   */
  @Nullable
  public final ConstraintLayout privateTournamentsSubHeaderLeftContainer;

  @NonNull
  public final ImageView privateTournamentsSubHeaderLock;

  /**
   * Optional in the same way as the left container: whatever the lookup returns is stored here,
   * including null.
   */
  @Nullable
  public final NexaBoldButton privateTournamentsSubHeaderPlay;

  @NonNull
  public final NexaBold privateTournamentsSubHeaderRecurrenceTv;

  /**
   * Also stored unchecked, so it can be null and must be tested before use.
   */
  @Nullable
  public final ConstraintLayout privateTournamentsSubHeaderRightContainer;

  @NonNull
  public final NexaBold privateTournamentsSubHeaderSubscriberCountTv;

  @NonNull
  public final NexaBold privateTournamentsSubHeaderTimeInProgressTv;

  @NonNull
  public final NexaBold privateTournamentsSubHeaderTimeTv;

  /**
   * Also optional: bind still returns a binding when the barrier is absent, leaving this null.
   */
  @Nullable
  public final Barrier privateTournamentsSubHeaderTopBarrier;

  /**
   * Only stores its arguments. Every presence check has already been done in bind, so the four
   * optional views are taken as given, null or not.
   */
  private PrivateTournamentsDetailSubHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold privateTournamentsSubHeaderDealsTv,
      @NonNull ConstraintLayout privateTournamentsSubHeaderFavOff,
      @NonNull ImageView privateTournamentsSubHeaderFavOn,
      @NonNull NexaBold privateTournamentsSubHeaderFavorisTv,
      @NonNull HistoryAvatarListView privateTournamentsSubHeaderFriendLayout,
      @Nullable ConstraintLayout privateTournamentsSubHeaderLeftContainer,
      @NonNull ImageView privateTournamentsSubHeaderLock,
      @Nullable NexaBoldButton privateTournamentsSubHeaderPlay,
      @NonNull NexaBold privateTournamentsSubHeaderRecurrenceTv,
      @Nullable ConstraintLayout privateTournamentsSubHeaderRightContainer,
      @NonNull NexaBold privateTournamentsSubHeaderSubscriberCountTv,
      @NonNull NexaBold privateTournamentsSubHeaderTimeInProgressTv,
      @NonNull NexaBold privateTournamentsSubHeaderTimeTv,
      @Nullable Barrier privateTournamentsSubHeaderTopBarrier) {
    this.rootView = rootView;
    this.privateTournamentsSubHeaderDealsTv = privateTournamentsSubHeaderDealsTv;
    this.privateTournamentsSubHeaderFavOff = privateTournamentsSubHeaderFavOff;
    this.privateTournamentsSubHeaderFavOn = privateTournamentsSubHeaderFavOn;
    this.privateTournamentsSubHeaderFavorisTv = privateTournamentsSubHeaderFavorisTv;
    this.privateTournamentsSubHeaderFriendLayout = privateTournamentsSubHeaderFriendLayout;
    this.privateTournamentsSubHeaderLeftContainer = privateTournamentsSubHeaderLeftContainer;
    this.privateTournamentsSubHeaderLock = privateTournamentsSubHeaderLock;
    this.privateTournamentsSubHeaderPlay = privateTournamentsSubHeaderPlay;
    this.privateTournamentsSubHeaderRecurrenceTv = privateTournamentsSubHeaderRecurrenceTv;
    this.privateTournamentsSubHeaderRightContainer = privateTournamentsSubHeaderRightContainer;
    this.privateTournamentsSubHeaderSubscriberCountTv = privateTournamentsSubHeaderSubscriberCountTv;
    this.privateTournamentsSubHeaderTimeInProgressTv = privateTournamentsSubHeaderTimeInProgressTv;
    this.privateTournamentsSubHeaderTimeTv = privateTournamentsSubHeaderTimeTv;
    this.privateTournamentsSubHeaderTopBarrier = privateTournamentsSubHeaderTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root element of the layout file
   * are not applied until the root is added to a container.
   */
  @NonNull
  public static PrivateTournamentsDetailSubHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTournamentsDetailSubHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, and attaching is done by addView below. This
    // way inflate returns the new root rather than the parent, and bind gets that root. Passing
    // parent still lets the inflater build layout params for the root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.private_tournaments_detail_sub_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so if a lookup fails, the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static PrivateTournamentsDetailSubHeaderViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A break leaves the labeled block only when a required view is missing. Reaching the return
    // inside the block means every required view was found.
    missingId: {
      id = R.id.private_tournaments_sub_header_deals_tv;
      NexaBold privateTournamentsSubHeaderDealsTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderDealsTv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_fav_off;
      ConstraintLayout privateTournamentsSubHeaderFavOff = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderFavOff == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_fav_on;
      ImageView privateTournamentsSubHeaderFavOn = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderFavOn == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_favoris_tv;
      NexaBold privateTournamentsSubHeaderFavorisTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderFavorisTv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_friend_layout;
      HistoryAvatarListView privateTournamentsSubHeaderFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderFriendLayout == null) {
        break missingId;
      }

      // Looked up without setting id, because an optional view never needs to appear in the error
      // message.
      ConstraintLayout privateTournamentsSubHeaderLeftContainer = ViewBindings.findChildViewById(rootView,
          R.id.private_tournaments_sub_header_left_container);

      id = R.id.private_tournaments_sub_header_lock;
      ImageView privateTournamentsSubHeaderLock = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderLock == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_play;
      // id is assigned but not checked here. The next required lookup overwrites it before any
      // break can happen, so the message still names the view that is actually missing.
      NexaBoldButton privateTournamentsSubHeaderPlay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tournaments_sub_header_recurrence_tv;
      NexaBold privateTournamentsSubHeaderRecurrenceTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderRecurrenceTv == null) {
        break missingId;
      }

      // Same pattern as the play button: this id is overwritten by the subscriber count lookup
      // before it could reach the error message.
      id = R.id.private_tournaments_sub_header_right_container;
      ConstraintLayout privateTournamentsSubHeaderRightContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tournaments_sub_header_subscriber_count_tv;
      NexaBold privateTournamentsSubHeaderSubscriberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderSubscriberCountTv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_time_in_progress_tv;
      NexaBold privateTournamentsSubHeaderTimeInProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderTimeInProgressTv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_time_tv;
      NexaBold privateTournamentsSubHeaderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsSubHeaderTimeTv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_sub_header_top_barrier;
      // This is the last lookup and it is optional, so control falls through to the constructor
      // even when the barrier is absent.
      Barrier privateTournamentsSubHeaderTopBarrier = ViewBindings.findChildViewById(rootView, id);

      // Casts rootView to ConstraintLayout. A root of any other type throws ClassCastException
      // here, and only after all the lookups have passed.
      return new PrivateTournamentsDetailSubHeaderViewBinding((ConstraintLayout) rootView,
          privateTournamentsSubHeaderDealsTv, privateTournamentsSubHeaderFavOff,
          privateTournamentsSubHeaderFavOn, privateTournamentsSubHeaderFavorisTv,
          privateTournamentsSubHeaderFriendLayout, privateTournamentsSubHeaderLeftContainer,
          privateTournamentsSubHeaderLock, privateTournamentsSubHeaderPlay,
          privateTournamentsSubHeaderRecurrenceTv, privateTournamentsSubHeaderRightContainer,
          privateTournamentsSubHeaderSubscriberCountTv, privateTournamentsSubHeaderTimeInProgressTv,
          privateTournamentsSubHeaderTimeTv, privateTournamentsSubHeaderTopBarrier);
    }
    // id holds the last required id set before the break. For example, if only the lock icon is
    // missing, the message ends with the resource name of private_tournaments_sub_header_lock.
    // getResourceName itself throws if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding is reported as a NullPointerException instead of
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
