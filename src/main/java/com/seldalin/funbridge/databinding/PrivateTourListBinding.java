/*
 * Binds the views of the private_tour_list layout, whose root is a LinearLayout, to typed public
 * fields. Both inflate methods inflate that layout and pass its root to bind. bind checks sixteen
 * child ids in order, wraps the spinner_list_result include in a SpinLayoutBinding, and builds the
 * instance through the private constructor. A missing id ends bind with a NullPointerException
 * naming that id, so no partly filled binding is returned.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXButton;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

public final class PrivateTourListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton accessRuleFilter;

  @NonNull
  public final NexaRegularButton btnFilter;

  @NonNull
  public final LinearLayoutButton btnFilterFavorites;

  /**
   * This image is looked up from the root on its own, not reached through btnFilterFavorites, so
   * both must exist under their own ids for bind to succeed.
   */
  @NonNull
  public final ImageView btnFilterFavoritesImg;

  @NonNull
  public final NexaXButton dealsNumberFilter;

  @NonNull
  public final NexaRegular emptyListResult;

  @NonNull
  public final ImageView equipesImageBg;

  @NonNull
  public final LinearLayout headerContentFilters;

  @NonNull
  public final LinearLayout headerContentLinearLayout;

  /**
   * Here help is a NexaRegular, while PrivateTourHomeBinding's help is an ImageView. The same
   * R.id.help maps to different classes per layout, so code shared between the two bindings must
   * not assume one type.
   */
  @NonNull
  public final NexaRegular help;

  @NonNull
  public final NexaXButton languageFilter;

  @NonNull
  public final NexaXButton rankingsFilter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText researchEditText;

  /**
   * Holds the binding built over the included spinner_list_result root, not the raw view.
   */
  @NonNull
  public final SpinLayoutBinding spinnerListResult;

  @NonNull
  public final SwipyRefreshLayout swipyRefreshLayout;

  /**
   * The constructor is private, so only bind creates instances, after checking each argument for
   * null.
   */
  private PrivateTourListBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton accessRuleFilter, @NonNull NexaRegularButton btnFilter,
      @NonNull LinearLayoutButton btnFilterFavorites, @NonNull ImageView btnFilterFavoritesImg,
      @NonNull NexaXButton dealsNumberFilter, @NonNull NexaRegular emptyListResult,
      @NonNull ImageView equipesImageBg, @NonNull LinearLayout headerContentFilters,
      @NonNull LinearLayout headerContentLinearLayout, @NonNull NexaRegular help,
      @NonNull NexaXButton languageFilter, @NonNull NexaXButton rankingsFilter,
      @NonNull RecyclerView recyclerView, @NonNull EditText researchEditText,
      @NonNull SpinLayoutBinding spinnerListResult,
      @NonNull SwipyRefreshLayout swipyRefreshLayout) {
    this.rootView = rootView;
    this.accessRuleFilter = accessRuleFilter;
    this.btnFilter = btnFilter;
    this.btnFilterFavorites = btnFilterFavorites;
    this.btnFilterFavoritesImg = btnFilterFavoritesImg;
    this.dealsNumberFilter = dealsNumberFilter;
    this.emptyListResult = emptyListResult;
    this.equipesImageBg = equipesImageBg;
    this.headerContentFilters = headerContentFilters;
    this.headerContentLinearLayout = headerContentLinearLayout;
    this.help = help;
    this.languageFilter = languageFilter;
    this.rankingsFilter = rankingsFilter;
    this.recyclerView = recyclerView;
    this.researchEditText = researchEditText;
    this.spinnerListResult = spinnerListResult;
    this.swipyRefreshLayout = swipyRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTourListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. addView then
    // attaches before binding, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.private_tour_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTourListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order written. For example, if recycler_view and research_edit_text are
    // both absent, twelve lookups succeed and the exception names only recycler_view, the
    // thirteenth.
    missingId: {
      id = R.id.access_rule_filter;
      NexaXButton accessRuleFilter = ViewBindings.findChildViewById(rootView, id);
      if (accessRuleFilter == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      NexaRegularButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_filter_favorites;
      LinearLayoutButton btnFilterFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFavorites == null) {
        break missingId;
      }

      id = R.id.btn_filter_favorites_img;
      ImageView btnFilterFavoritesImg = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFavoritesImg == null) {
        break missingId;
      }

      id = R.id.deals_number_filter;
      NexaXButton dealsNumberFilter = ViewBindings.findChildViewById(rootView, id);
      if (dealsNumberFilter == null) {
        break missingId;
      }

      id = R.id.empty_list_result;
      NexaRegular emptyListResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyListResult == null) {
        break missingId;
      }

      id = R.id.equipes_image_bg;
      ImageView equipesImageBg = ViewBindings.findChildViewById(rootView, id);
      if (equipesImageBg == null) {
        break missingId;
      }

      id = R.id.header_content_filters;
      LinearLayout headerContentFilters = ViewBindings.findChildViewById(rootView, id);
      if (headerContentFilters == null) {
        break missingId;
      }

      id = R.id.header_content_linear_layout;
      LinearLayout headerContentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContentLinearLayout == null) {
        break missingId;
      }

      // The generic lookup takes its type from the assignment. If the view under this id is not a
      // NexaRegular, the assignment throws a ClassCastException rather than reaching the
      // missing-view path.
      id = R.id.help;
      NexaRegular help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.language_filter;
      NexaXButton languageFilter = ViewBindings.findChildViewById(rootView, id);
      if (languageFilter == null) {
        break missingId;
      }

      id = R.id.rankings_filter;
      NexaXButton rankingsFilter = ViewBindings.findChildViewById(rootView, id);
      if (rankingsFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.research_edit_text;
      EditText researchEditText = ViewBindings.findChildViewById(rootView, id);
      if (researchEditText == null) {
        break missingId;
      }

      id = R.id.spinner_list_result;
      View spinnerListResult = ViewBindings.findChildViewById(rootView, id);
      if (spinnerListResult == null) {
        break missingId;
      }
      // SpinLayoutBinding.bind receives the included root only after the null check above, and its
      // result replaces the raw view in the constructor call.
      SpinLayoutBinding binding_spinnerListResult = SpinLayoutBinding.bind(spinnerListResult);

      id = R.id.swipy_refresh_layout;
      // The refresh container comes from the com.seldalin.swipyrefreshlayout package, so the
      // layout must declare that exact class under this id.
      SwipyRefreshLayout swipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipyRefreshLayout == null) {
        break missingId;
      }

      // All sixteen lookups have passed at this point. A root that is not a LinearLayout still
      // fails on this cast with a ClassCastException.
      return new PrivateTourListBinding((LinearLayout) rootView, accessRuleFilter, btnFilter,
          btnFilterFavorites, btnFilterFavoritesImg, dealsNumberFilter, emptyListResult,
          equipesImageBg, headerContentFilters, headerContentLinearLayout, help, languageFilter,
          rankingsFilter, recyclerView, researchEditText, binding_spinnerListResult,
          swipyRefreshLayout);
    }
    // The numeric id left over from the break is turned back into its package:type/entry name so
    // the exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
