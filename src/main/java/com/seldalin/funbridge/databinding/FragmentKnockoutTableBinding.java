/*
 * Binds the knockout-table layout to twelve typed fields: an avatar, a non-swipeable pager, a
 * header, left and right image buttons, a recycler, a group of search views and a swipe-refresh
 * container. inflate creates the view tree from the layout resource and passes it to bind. bind
 * resolves every child by id and stops at the first one not found. Unlike the ranking binding, all
 * twelve children are required, so any returned binding has every field non-null. The root must be
 * a ConstraintLayout for the cast in bind to succeed.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.NoSwipeViewPager;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

public final class FragmentKnockoutTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView knockoutTableAvatarView;

  @NonNull
  public final NoSwipeViewPager knockoutTableCurrentTournamentVp;

  @NonNull
  public final HeaderView knockoutTableHeaderView;

  @NonNull
  public final ImageViewButton knockoutTableLeftBtn;

  @NonNull
  public final ImageViewButton knockoutTableRightBtn;

  @NonNull
  public final RecyclerView knockoutTableRv;

  @NonNull
  public final TextInputEditText knockoutTableSearch;

  @NonNull
  public final ImageView knockoutTableSearchClear;

  @NonNull
  public final ImageView knockoutTableSearchIv;

  /**
   * Found by id as a descendant of the root, so it is a different object from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout knockoutTableSearchLayout;

  @NonNull
  public final TextInputLayout knockoutTableSearchTil;

  @NonNull
  public final SwipyRefreshLayout knockoutTableSwipyRefreshLayout;

  private FragmentKnockoutTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView knockoutTableAvatarView,
      @NonNull NoSwipeViewPager knockoutTableCurrentTournamentVp,
      @NonNull HeaderView knockoutTableHeaderView, @NonNull ImageViewButton knockoutTableLeftBtn,
      @NonNull ImageViewButton knockoutTableRightBtn, @NonNull RecyclerView knockoutTableRv,
      @NonNull TextInputEditText knockoutTableSearch, @NonNull ImageView knockoutTableSearchClear,
      @NonNull ImageView knockoutTableSearchIv,
      @NonNull ConstraintLayout knockoutTableSearchLayout,
      @NonNull TextInputLayout knockoutTableSearchTil,
      @NonNull SwipyRefreshLayout knockoutTableSwipyRefreshLayout) {
    this.rootView = rootView;
    this.knockoutTableAvatarView = knockoutTableAvatarView;
    this.knockoutTableCurrentTournamentVp = knockoutTableCurrentTournamentVp;
    this.knockoutTableHeaderView = knockoutTableHeaderView;
    this.knockoutTableLeftBtn = knockoutTableLeftBtn;
    this.knockoutTableRightBtn = knockoutTableRightBtn;
    this.knockoutTableRv = knockoutTableRv;
    this.knockoutTableSearch = knockoutTableSearch;
    this.knockoutTableSearchClear = knockoutTableSearchClear;
    this.knockoutTableSearchIv = knockoutTableSearchIv;
    this.knockoutTableSearchLayout = knockoutTableSearchLayout;
    this.knockoutTableSearchTil = knockoutTableSearchTil;
    this.knockoutTableSwipyRefreshLayout = knockoutTableSwipyRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnockoutTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller is responsible for placing getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens below via addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_knockout_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnockoutTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing required view can be reported by name.
    int id;
    // Every lookup here is required, so any null breaks straight to the error path with id still
    // holding the failed lookup's id.
    missingId: {
      id = R.id.knockout_table_avatar_view;
      AvatarView knockoutTableAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableAvatarView == null) {
        break missingId;
      }

      id = R.id.knockout_table_current_tournament_vp;
      NoSwipeViewPager knockoutTableCurrentTournamentVp = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableCurrentTournamentVp == null) {
        break missingId;
      }

      id = R.id.knockout_table_header_view;
      HeaderView knockoutTableHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableHeaderView == null) {
        break missingId;
      }

      id = R.id.knockout_table_left_btn;
      ImageViewButton knockoutTableLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableLeftBtn == null) {
        break missingId;
      }

      id = R.id.knockout_table_right_btn;
      ImageViewButton knockoutTableRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableRightBtn == null) {
        break missingId;
      }

      id = R.id.knockout_table_rv;
      RecyclerView knockoutTableRv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableRv == null) {
        break missingId;
      }

      id = R.id.knockout_table_search;
      TextInputEditText knockoutTableSearch = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSearch == null) {
        break missingId;
      }

      id = R.id.knockout_table_search_clear;
      ImageView knockoutTableSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSearchClear == null) {
        break missingId;
      }

      id = R.id.knockout_table_search_iv;
      ImageView knockoutTableSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSearchIv == null) {
        break missingId;
      }

      id = R.id.knockout_table_search_layout;
      ConstraintLayout knockoutTableSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSearchLayout == null) {
        break missingId;
      }

      id = R.id.knockout_table_search_til;
      TextInputLayout knockoutTableSearchTil = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSearchTil == null) {
        break missingId;
      }

      id = R.id.knockout_table_swipy_refresh_layout;
      SwipyRefreshLayout knockoutTableSwipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTableSwipyRefreshLayout == null) {
        break missingId;
      }

      // Order must follow the constructor. The two ImageViewButtons and the two ImageViews are
      // adjacent parameters of the same type, so swapping either pair would compile yet wire the
      // wrong views. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentKnockoutTableBinding((ConstraintLayout) rootView, knockoutTableAvatarView,
          knockoutTableCurrentTournamentVp, knockoutTableHeaderView, knockoutTableLeftBtn,
          knockoutTableRightBtn, knockoutTableRv, knockoutTableSearch, knockoutTableSearchClear,
          knockoutTableSearchIv, knockoutTableSearchLayout, knockoutTableSearchTil,
          knockoutTableSwipyRefreshLayout);
    }
    // For example, if the search clear icon is missing, the break happens right after id was set
    // to its id, so the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
