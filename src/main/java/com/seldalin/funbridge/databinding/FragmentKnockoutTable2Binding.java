/*
 * Inflates or wraps the fragment_knockout_table2 layout and holds typed references to twelve of
 * its views plus the ConstraintLayout root. Both inflate overloads lead into bind. bind looks up
 * every required view by id in a fixed order. It then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. Callers get a fully
 * populated instance or an exception, never a partly filled one, and the references stay tied to
 * the one view tree passed to bind.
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

public final class FragmentKnockoutTable2Binding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed through getRoot, so the ViewBinding
   * contract hands back this same final instance each time.
   */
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

  @NonNull
  public final ConstraintLayout knockoutTableSearchLayout;

  @NonNull
  public final TextInputLayout knockoutTableSearchTil;

  @NonNull
  public final SwipyRefreshLayout knockoutTableSwipyRefreshLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field receives a non-null view
   * from the same tree as rootView.
   */
  private FragmentKnockoutTable2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView knockoutTableAvatarView,
      @NonNull NoSwipeViewPager knockoutTableCurrentTournamentVp,
      @NonNull HeaderView knockoutTableHeaderView, @NonNull ImageViewButton knockoutTableLeftBtn,
      @NonNull ImageViewButton knockoutTableRightBtn, @NonNull RecyclerView knockoutTableRv,
      @NonNull TextInputEditText knockoutTableSearch, @NonNull ImageView knockoutTableSearchClear,
      @NonNull ImageView knockoutTableSearchIv, @NonNull ConstraintLayout knockoutTableSearchLayout,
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

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which bind has already cast the
   * root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has no container to build layout params from, and the root
   * element's layout_ attributes are not applied; the result is left unattached.
   */
  @NonNull
  public static FragmentKnockoutTable2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnockoutTable2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true. Passing parent still lets the
    // inflater create matching layout params, and the addView below then attaches exactly the
    // inflated root, which is also the view bind receives.
    View root = inflater.inflate(R.layout.fragment_knockout_table2, parent, false);
    // With attachToParent true the parent must be non-null, or parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree whose root must be a ConstraintLayout; a different root type
   * fails with ClassCastException at the constructor call, after all lookups pass.
   */
  @NonNull
  public static FragmentKnockoutTable2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so when a lookup fails the code after the labeled
    // block knows which view was absent.
    int id;
    // Each break leaves the block at the first missing view and skips the remaining lookups. For
    // example, if the avatar view exists but knockout_table_current_tournament_vp does not, id
    // still holds that pager id when control reaches the throw.
    missingId: {
      id = R.id.knockout_table_avatar_view;
      // The lookup's result type comes from the declared variable, so a view carrying this id but
      // of another class fails with ClassCastException rather than yielding null.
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

      return new FragmentKnockoutTable2Binding((ConstraintLayout) rootView,
          knockoutTableAvatarView, knockoutTableCurrentTournamentVp, knockoutTableHeaderView,
          knockoutTableLeftBtn, knockoutTableRightBtn, knockoutTableRv, knockoutTableSearch,
          knockoutTableSearchClear, knockoutTableSearchIv, knockoutTableSearchLayout,
          knockoutTableSearchTil, knockoutTableSwipyRefreshLayout);
    }
    // Turns the numeric id into its full package:type/entry name, for example one ending in
    // id/knockout_table_rv, so the message says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
