/*
 * Wraps the ranking screen's inflated layout and holds a typed reference to each of its twenty-one
 * child views plus the root. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * child by ID and only then builds the object through the private constructor. If any child is
 * absent, no object is made and bind throws, naming the first missing ID. The fields are final and
 * set once, so every reference stays tied to the view tree that bind received.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.bic.BicSubHeaderView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances exist only through bind, so holding one means every listed child was found under the
 * root at binding time.
 */
public final class FragmentIobcRankingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView iobcRankTourAllRecycler;

  @NonNull
  public final ImageView iobcRankTourBackgroundIv;

  @NonNull
  public final AvatarView iobcRankTourCenterOnPlayerBtn;

  @NonNull
  public final RecyclerView iobcRankTourCountryRecycler;

  @NonNull
  public final RecyclerView iobcRankTourFriendsRecycler;

  @NonNull
  public final FBFloatingActionButton iobcRankTourGoToTopBtn;

  @NonNull
  public final HeaderView iobcRankTourHeader;

  /**
   * A ConstraintLayout Group draws nothing itself; it is a helper whose visibility changes apply
   * to the views it references in the layout.
   */
  @NonNull
  public final Group iobcRankTourLabelGroup;

  @NonNull
  public final ViewPager iobcRankTourPager;

  @NonNull
  public final NexaXBold iobcRankTourPlayedLabel;

  @NonNull
  public final NexaXBold iobcRankTourPlayerLabel;

  @NonNull
  public final NexaXBold iobcRankTourRankLabel;

  @NonNull
  public final NexaXBold iobcRankTourResultLabel;

  @NonNull
  public final RecyclerView iobcRankTourSerieRecycler;

  @NonNull
  public final BicSubHeaderView iobcRankTourSubHeader;

  @NonNull
  public final NexaBold iobcRankTourTab1;

  @NonNull
  public final NexaBold iobcRankTourTab2;

  @NonNull
  public final NexaBold iobcRankTourTab3;

  @NonNull
  public final NexaBold iobcRankTourTab4;

  @NonNull
  public final TabLayout iobcRankTourTablayout;

  @NonNull
  public final View iobcRankTourTablayoutIndicator;

  /**
   * Only stores the references. All lookups and null checks happen in bind before this runs, so
   * every argument is expected to be non-null.
   */
  private FragmentIobcRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView iobcRankTourAllRecycler, @NonNull ImageView iobcRankTourBackgroundIv,
      @NonNull AvatarView iobcRankTourCenterOnPlayerBtn,
      @NonNull RecyclerView iobcRankTourCountryRecycler,
      @NonNull RecyclerView iobcRankTourFriendsRecycler,
      @NonNull FBFloatingActionButton iobcRankTourGoToTopBtn, @NonNull HeaderView iobcRankTourHeader,
      @NonNull Group iobcRankTourLabelGroup, @NonNull ViewPager iobcRankTourPager,
      @NonNull NexaXBold iobcRankTourPlayedLabel, @NonNull NexaXBold iobcRankTourPlayerLabel,
      @NonNull NexaXBold iobcRankTourRankLabel, @NonNull NexaXBold iobcRankTourResultLabel,
      @NonNull RecyclerView iobcRankTourSerieRecycler,
      @NonNull BicSubHeaderView iobcRankTourSubHeader, @NonNull NexaBold iobcRankTourTab1,
      @NonNull NexaBold iobcRankTourTab2, @NonNull NexaBold iobcRankTourTab3,
      @NonNull NexaBold iobcRankTourTab4, @NonNull TabLayout iobcRankTourTablayout,
      @NonNull View iobcRankTourTablayoutIndicator) {
    this.rootView = rootView;
    this.iobcRankTourAllRecycler = iobcRankTourAllRecycler;
    this.iobcRankTourBackgroundIv = iobcRankTourBackgroundIv;
    this.iobcRankTourCenterOnPlayerBtn = iobcRankTourCenterOnPlayerBtn;
    this.iobcRankTourCountryRecycler = iobcRankTourCountryRecycler;
    this.iobcRankTourFriendsRecycler = iobcRankTourFriendsRecycler;
    this.iobcRankTourGoToTopBtn = iobcRankTourGoToTopBtn;
    this.iobcRankTourHeader = iobcRankTourHeader;
    this.iobcRankTourLabelGroup = iobcRankTourLabelGroup;
    this.iobcRankTourPager = iobcRankTourPager;
    this.iobcRankTourPlayedLabel = iobcRankTourPlayedLabel;
    this.iobcRankTourPlayerLabel = iobcRankTourPlayerLabel;
    this.iobcRankTourRankLabel = iobcRankTourRankLabel;
    this.iobcRankTourResultLabel = iobcRankTourResultLabel;
    this.iobcRankTourSerieRecycler = iobcRankTourSerieRecycler;
    this.iobcRankTourSubHeader = iobcRankTourSubHeader;
    this.iobcRankTourTab1 = iobcRankTourTab1;
    this.iobcRankTourTab2 = iobcRankTourTab2;
    this.iobcRankTourTab3 = iobcRankTourTab3;
    this.iobcRankTourTab4 = iobcRankTourTab4;
    this.iobcRankTourTablayout = iobcRankTourTablayout;
    this.iobcRankTourTablayoutIndicator = iobcRankTourTablayoutIndicator;
  }

  /**
   * Returns the same root that bind received, so whatever is shown from it is the tree these
   * fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so no container is used to build the
   * root's layout parameters.
   */
  @NonNull
  public static FragmentIobcRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Combines inflation and binding in one call. Passing attachToParent as true needs a non-null
   * parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentIobcRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always declined here and done separately below, so the returned view is the
    // layout root itself rather than the parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_iobc_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing view throws only after the root has
    // already been attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one not found. The root
   * must be a ConstraintLayout, or the cast at the end fails with ClassCastException.
   */
  @NonNull
  public static FragmentIobcRankingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message reports.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw below only
    // when a lookup returned null.
    missingId: {
      // Each step sets id before searching, which keeps id in step with the view being looked up.
      // If several views are missing, only the first one in this order is reported.
      id = R.id.iobc_rank_tour_all_recycler;
      RecyclerView iobcRankTourAllRecycler = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourAllRecycler == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_background_iv;
      ImageView iobcRankTourBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourBackgroundIv == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_center_on_player_btn;
      AvatarView iobcRankTourCenterOnPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourCenterOnPlayerBtn == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_country_recycler;
      RecyclerView iobcRankTourCountryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourCountryRecycler == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_friends_recycler;
      RecyclerView iobcRankTourFriendsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourFriendsRecycler == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_go_to_top_btn;
      FBFloatingActionButton iobcRankTourGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_header;
      HeaderView iobcRankTourHeader = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourHeader == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_label_group;
      Group iobcRankTourLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourLabelGroup == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_pager;
      ViewPager iobcRankTourPager = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourPager == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_played_label;
      NexaXBold iobcRankTourPlayedLabel = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourPlayedLabel == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_player_label;
      NexaXBold iobcRankTourPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourPlayerLabel == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_rank_label;
      NexaXBold iobcRankTourRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourRankLabel == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_result_label;
      NexaXBold iobcRankTourResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourResultLabel == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_serie_recycler;
      RecyclerView iobcRankTourSerieRecycler = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourSerieRecycler == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_sub_header;
      BicSubHeaderView iobcRankTourSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourSubHeader == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_tab_1;
      NexaBold iobcRankTourTab1 = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourTab1 == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_tab_2;
      NexaBold iobcRankTourTab2 = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourTab2 == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_tab_3;
      NexaBold iobcRankTourTab3 = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourTab3 == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_tab_4;
      NexaBold iobcRankTourTab4 = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourTab4 == null) {
        break missingId;
      }

      id = R.id.iobc_rank_tour_tablayout;
      TabLayout iobcRankTourTablayout = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourTablayout == null) {
        break missingId;
      }

      // Read as a plain View, so a view of any type carrying this ID satisfies the lookup.
      id = R.id.iobc_rank_tour_tablayout_indicator;
      View iobcRankTourTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (iobcRankTourTablayoutIndicator == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded.
      return new FragmentIobcRankingBinding((ConstraintLayout) rootView, iobcRankTourAllRecycler,
          iobcRankTourBackgroundIv, iobcRankTourCenterOnPlayerBtn, iobcRankTourCountryRecycler,
          iobcRankTourFriendsRecycler, iobcRankTourGoToTopBtn, iobcRankTourHeader,
          iobcRankTourLabelGroup, iobcRankTourPager, iobcRankTourPlayedLabel,
          iobcRankTourPlayerLabel, iobcRankTourRankLabel, iobcRankTourResultLabel,
          iobcRankTourSerieRecycler, iobcRankTourSubHeader, iobcRankTourTab1, iobcRankTourTab2,
          iobcRankTourTab3, iobcRankTourTab4, iobcRankTourTablayout, iobcRankTourTablayoutIndicator);
    }
    // Turns the integer ID into its resource name in package:type/entry form. For example, a
    // missing pager yields a name ending in id/iobc_rank_tour_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, so the failure names the exact
    // layout entry instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
