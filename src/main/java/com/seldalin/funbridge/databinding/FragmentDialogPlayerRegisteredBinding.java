/*
 * Wraps the views of layout fragment_dialog_player_registered, whose root is a MaterialCardView,
 * in typed final fields. inflate builds the layout without attaching it, optionally adds the root
 * to parent, and passes it to bind; bind may also be used directly on an existing root. bind
 * resolves thirteen children in a fixed order and returns an instance only when every lookup
 * succeeds; otherwise it throws with the resource name of the first absent id. Unlike the
 * ConstraintLayout-rooted bindings in this package, getRoot here returns a MaterialCardView.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDialogPlayerRegisteredBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so the layout's root must be that class or a subclass; bind checks
   * this only by casting when it builds the instance.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Plain View fields such as this one are looked up without a narrower type, so any view class
   * carrying the id satisfies bind.
   */
  @NonNull
  public final View registeredDialogFirstSeparator;

  @NonNull
  public final View registeredDialogLegendView;

  @NonNull
  public final View registeredDialogLegendViewEmpty;

  @NonNull
  public final View registeredDialogLegendViewEmpty2;

  @NonNull
  public final ImageView registeredDialogPlayersClose;

  @NonNull
  public final ImageView registeredDialogPlayersIcon;

  @NonNull
  public final RecyclerView registeredDialogPlayersRecycler;

  @NonNull
  public final NexaXBold registeredDialogPlayersTitle;

  /**
   * Looked up as NexaBold, separately from registeredDialogTablayout; bind requires both tabs and
   * the TabLayout to exist but does not connect them.
   */
  @NonNull
  public final NexaBold registeredDialogTab1;

  @NonNull
  public final NexaBold registeredDialogTab2;

  @NonNull
  public final TabLayout registeredDialogTablayout;

  @NonNull
  public final View registeredDialogTablayoutIndicator;

  @NonNull
  public final View registeredDialogTopImage;

  /**
   * Private: instances come only from bind, after all thirteen lookups have returned non-null
   * views.
   */
  private FragmentDialogPlayerRegisteredBinding(@NonNull MaterialCardView rootView,
      @NonNull View registeredDialogFirstSeparator, @NonNull View registeredDialogLegendView,
      @NonNull View registeredDialogLegendViewEmpty, @NonNull View registeredDialogLegendViewEmpty2,
      @NonNull ImageView registeredDialogPlayersClose, @NonNull ImageView registeredDialogPlayersIcon,
      @NonNull RecyclerView registeredDialogPlayersRecycler,
      @NonNull NexaXBold registeredDialogPlayersTitle, @NonNull NexaBold registeredDialogTab1,
      @NonNull NexaBold registeredDialogTab2, @NonNull TabLayout registeredDialogTablayout,
      @NonNull View registeredDialogTablayoutIndicator, @NonNull View registeredDialogTopImage) {
    this.rootView = rootView;
    this.registeredDialogFirstSeparator = registeredDialogFirstSeparator;
    this.registeredDialogLegendView = registeredDialogLegendView;
    this.registeredDialogLegendViewEmpty = registeredDialogLegendViewEmpty;
    this.registeredDialogLegendViewEmpty2 = registeredDialogLegendViewEmpty2;
    this.registeredDialogPlayersClose = registeredDialogPlayersClose;
    this.registeredDialogPlayersIcon = registeredDialogPlayersIcon;
    this.registeredDialogPlayersRecycler = registeredDialogPlayersRecycler;
    this.registeredDialogPlayersTitle = registeredDialogPlayersTitle;
    this.registeredDialogTab1 = registeredDialogTab1;
    this.registeredDialogTab2 = registeredDialogTab2;
    this.registeredDialogTablayout = registeredDialogTablayout;
    this.registeredDialogTablayoutIndicator = registeredDialogTablayoutIndicator;
    this.registeredDialogTopImage = registeredDialogTopImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlayerRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlayerRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the card root instead of parent; parent, when given, only
    // provides layout params.
    @NonNull View root = inflater.inflate(R.layout.fragment_dialog_player_registered, parent, false);
    // When true, parent must not be null, and the root is appended after parent's existing
    // children because addView gets no index.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlayerRegisteredBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Labeled block used as a forward jump: a null lookup breaks to the throw below with id
    // unchanged.
    missingId: {
      id = R.id.registered_dialog_first_separator;
      View registeredDialogFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogFirstSeparator == null) {
        break missingId;
      }

      id = R.id.registered_dialog_legend_view;
      View registeredDialogLegendView = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogLegendView == null) {
        break missingId;
      }

      id = R.id.registered_dialog_legend_view_empty;
      View registeredDialogLegendViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogLegendViewEmpty == null) {
        break missingId;
      }

      // Example: with only legend_view_empty2 absent, the first three lookups succeed, id is set
      // to registered_dialog_legend_view_empty2, the break skips the remaining nine lookups, and
      // the message names that id.
      id = R.id.registered_dialog_legend_view_empty2;
      View registeredDialogLegendViewEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogLegendViewEmpty2 == null) {
        break missingId;
      }

      id = R.id.registered_dialog_players_close;
      ImageView registeredDialogPlayersClose = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogPlayersClose == null) {
        break missingId;
      }

      id = R.id.registered_dialog_players_icon;
      ImageView registeredDialogPlayersIcon = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogPlayersIcon == null) {
        break missingId;
      }

      id = R.id.registered_dialog_players_recycler;
      RecyclerView registeredDialogPlayersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogPlayersRecycler == null) {
        break missingId;
      }

      id = R.id.registered_dialog_players_title;
      NexaXBold registeredDialogPlayersTitle = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogPlayersTitle == null) {
        break missingId;
      }

      id = R.id.registered_dialog_tab_1;
      NexaBold registeredDialogTab1 = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogTab1 == null) {
        break missingId;
      }

      id = R.id.registered_dialog_tab_2;
      NexaBold registeredDialogTab2 = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogTab2 == null) {
        break missingId;
      }

      id = R.id.registered_dialog_tablayout;
      // The result is cast to TabLayout, so a view with this id declared as an unrelated class
      // throws ClassCastException here instead of taking the missing-view path.
      TabLayout registeredDialogTablayout = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogTablayout == null) {
        break missingId;
      }

      id = R.id.registered_dialog_tablayout_indicator;
      View registeredDialogTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogTablayoutIndicator == null) {
        break missingId;
      }

      id = R.id.registered_dialog_top_image;
      View registeredDialogTopImage = ViewBindings.findChildViewById(rootView, id);
      if (registeredDialogTopImage == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only after every child is found, so a root of another
      // class fails here with ClassCastException.
      return new FragmentDialogPlayerRegisteredBinding((MaterialCardView) rootView,
          registeredDialogFirstSeparator, registeredDialogLegendView,
          registeredDialogLegendViewEmpty, registeredDialogLegendViewEmpty2,
          registeredDialogPlayersClose, registeredDialogPlayersIcon,
          registeredDialogPlayersRecycler, registeredDialogPlayersTitle, registeredDialogTab1,
          registeredDialogTab2, registeredDialogTablayout, registeredDialogTablayoutIndicator,
          registeredDialogTopImage);
    }
    // getResourceName yields the package:type/entry form of the id for the message; only the break
    // path reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
