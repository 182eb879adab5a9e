/*
 * Holds typed references to the views of the private_home_fragment layout, so callers reach them
 * without repeated findViewById calls. Both inflate overloads end in bind, which resolves every
 * field from the inflated root. bind can also be called directly on a view tree that already
 * exists. The constructor is private, so instances come only from bind: every @NonNull field is
 * then set, and only privateHomeArchivesHeaderContainer can be null. All fields are final, so the
 * references stay fixed for the life of the binding.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class PrivateHomeFragmentBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it receives to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before this is assigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout privateHomeArchivesContainer;

  /**
   * The only field bind stores without a null check: a layout lacking this id still binds, and
   * callers must test the field before use.
   */
  @Nullable
  public final ConstraintLayout privateHomeArchivesHeaderContainer;

  @NonNull
  public final NexaXBold privateHomeArchivesRankLabel;

  @NonNull
  public final NexaXBold privateHomeArchivesResultLabel;

  @NonNull
  public final RecyclerView privateHomeArchivesRv;

  @NonNull
  public final NexaXBold privateHomeArchivesTournamentLabel;

  @NonNull
  public final HeaderView privateHomeHeader;

  @NonNull
  public final ViewPager privateHomePager;

  @NonNull
  public final NexaBold privateHomeTab1;

  @NonNull
  public final NexaBold privateHomeTab2;

  @NonNull
  public final TabLayout privateHomeTablayout;

  @NonNull
  public final View privateHomeTablayoutIndicator;

  @NonNull
  public final ConstraintLayout privateHomeTournamentsContainer;

  @NonNull
  public final FBFloatingActionButton privateHomeTournamentsGoToTopBtn;

  @NonNull
  public final RecyclerView privateHomeTournamentsRecycler;

  /**
   * Private so that the only way in is bind, which has already checked the required views; the
   * constructor itself just stores its arguments.
   */
  private PrivateHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout privateHomeArchivesContainer,
      @Nullable ConstraintLayout privateHomeArchivesHeaderContainer,
      @NonNull NexaXBold privateHomeArchivesRankLabel,
      @NonNull NexaXBold privateHomeArchivesResultLabel, @NonNull RecyclerView privateHomeArchivesRv,
      @NonNull NexaXBold privateHomeArchivesTournamentLabel, @NonNull HeaderView privateHomeHeader,
      @NonNull ViewPager privateHomePager, @NonNull NexaBold privateHomeTab1,
      @NonNull NexaBold privateHomeTab2, @NonNull TabLayout privateHomeTablayout,
      @NonNull View privateHomeTablayoutIndicator,
      @NonNull ConstraintLayout privateHomeTournamentsContainer,
      @NonNull FBFloatingActionButton privateHomeTournamentsGoToTopBtn,
      @NonNull RecyclerView privateHomeTournamentsRecycler) {
    this.rootView = rootView;
    this.privateHomeArchivesContainer = privateHomeArchivesContainer;
    this.privateHomeArchivesHeaderContainer = privateHomeArchivesHeaderContainer;
    this.privateHomeArchivesRankLabel = privateHomeArchivesRankLabel;
    this.privateHomeArchivesResultLabel = privateHomeArchivesResultLabel;
    this.privateHomeArchivesRv = privateHomeArchivesRv;
    this.privateHomeArchivesTournamentLabel = privateHomeArchivesTournamentLabel;
    this.privateHomeHeader = privateHomeHeader;
    this.privateHomePager = privateHomePager;
    this.privateHomeTab1 = privateHomeTab1;
    this.privateHomeTab2 = privateHomeTab2;
    this.privateHomeTablayout = privateHomeTablayout;
    this.privateHomeTablayoutIndicator = privateHomeTablayoutIndicator;
    this.privateHomeTournamentsContainer = privateHomeTournamentsContainer;
    this.privateHomeTournamentsGoToTopBtn = privateHomeTournamentsGoToTopBtn;
    this.privateHomeTournamentsRecycler = privateHomeTournamentsRecycler;
  }

  /**
   * Returns the root given to the constructor, typed as ConstraintLayout rather than the plain
   * View the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * generated from a container.
   */
  @NonNull
  public static PrivateHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent serves only to build the root's
    // layout parameters. Attaching by hand below keeps the return value the inflated root;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.private_home_fragment, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateHomeFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below with id still holding the
    // failing resource id. Success returns from inside the block, so the code after it runs only
    // on failure.
    missingId: {
      // Setting id before each lookup is what lets the error name the right view: if
      // private_home_pager is absent, id equals R.id.private_home_pager when the break happens.
      id = R.id.private_home_archives_container;
      // findChildViewById returns null when no descendant of the root carries the id. A view found
      // under the id but of another class fails the assignment with ClassCastException rather than
      // returning null.
      ConstraintLayout privateHomeArchivesContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeArchivesContainer == null) {
        break missingId;
      }

      // A missing header container does not end binding; the null is passed straight to the
      // constructor.
      id = R.id.private_home_archives_header_container;
      ConstraintLayout privateHomeArchivesHeaderContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_home_archives_rank_label;
      NexaXBold privateHomeArchivesRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeArchivesRankLabel == null) {
        break missingId;
      }

      id = R.id.private_home_archives_result_label;
      NexaXBold privateHomeArchivesResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeArchivesResultLabel == null) {
        break missingId;
      }

      id = R.id.private_home_archives_rv;
      RecyclerView privateHomeArchivesRv = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeArchivesRv == null) {
        break missingId;
      }

      id = R.id.private_home_archives_tournament_label;
      NexaXBold privateHomeArchivesTournamentLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeArchivesTournamentLabel == null) {
        break missingId;
      }

      id = R.id.private_home_header;
      HeaderView privateHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeHeader == null) {
        break missingId;
      }

      id = R.id.private_home_pager;
      ViewPager privateHomePager = ViewBindings.findChildViewById(rootView, id);
      if (privateHomePager == null) {
        break missingId;
      }

      id = R.id.private_home_tab_1;
      NexaBold privateHomeTab1 = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeTab1 == null) {
        break missingId;
      }

      id = R.id.private_home_tab_2;
      NexaBold privateHomeTab2 = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeTab2 == null) {
        break missingId;
      }

      id = R.id.private_home_tablayout;
      TabLayout privateHomeTablayout = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeTablayout == null) {
        break missingId;
      }

      id = R.id.private_home_tablayout_indicator;
      View privateHomeTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeTablayoutIndicator == null) {
        break missingId;
      }

      id = R.id.private_home_tournaments_container;
      ConstraintLayout privateHomeTournamentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeTournamentsContainer == null) {
        break missingId;
      }

      id = R.id.private_home_tournaments_go_to_top_btn;
      FBFloatingActionButton privateHomeTournamentsGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeTournamentsGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.private_home_tournaments_recycler;
      RecyclerView privateHomeTournamentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (privateHomeTournamentsRecycler == null) {
        break missingId;
      }

      // Reached only after all fourteen required lookups succeeded; only the root cast can still
      // fail here.
      return new PrivateHomeFragmentBinding((ConstraintLayout) rootView,
          privateHomeArchivesContainer, privateHomeArchivesHeaderContainer,
          privateHomeArchivesRankLabel, privateHomeArchivesResultLabel, privateHomeArchivesRv,
          privateHomeArchivesTournamentLabel, privateHomeHeader, privateHomePager, privateHomeTab1,
          privateHomeTab2, privateHomeTablayout, privateHomeTablayoutIndicator,
          privateHomeTournamentsContainer, privateHomeTournamentsGoToTopBtn,
          privateHomeTournamentsRecycler);
    }
    // getResourceName maps the int id back to its package:id/entry name, so the message names the
    // layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
