/*
 * Binds the holder_multiplayer_history_parent layout to six typed children under a
 * ConstraintLayout root. inflate loads the layout and hands it to bind. bind checks the children
 * in a fixed order and builds the object only when all are present. The RecyclerView in this
 * layout is only referenced here; filling it is left to the code that uses the binding.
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

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;

public final class HolderMultiplayerHistoryParentBinding implements ViewBinding {
  /**
   * The root is private and read through getRoot. All view fields are final once the constructor
   * has run.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderHistoryChevron;

  /**
   * Only a reference: this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView holderHistoryChildRecycler;

  /**
   * Typed as plain View, so any view class the layout places at this id passes the lookup without
   * a cast failure.
   */
  @NonNull
  public final View holderHistoryClickZone;

  @NonNull
  public final BebasNeue holderHistoryCount;

  @NonNull
  public final NexaHeavy holderHistoryDate;

  @NonNull
  public final ImageView holderHistoryIcon;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private HolderMultiplayerHistoryParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderHistoryChevron, @NonNull RecyclerView holderHistoryChildRecycler,
      @NonNull View holderHistoryClickZone, @NonNull BebasNeue holderHistoryCount,
      @NonNull NexaHeavy holderHistoryDate, @NonNull ImageView holderHistoryIcon) {
    this.rootView = rootView;
    this.holderHistoryChevron = holderHistoryChevron;
    this.holderHistoryChildRecycler = holderHistoryChildRecycler;
    this.holderHistoryClickZone = holderHistoryClickZone;
    this.holderHistoryCount = holderHistoryCount;
    this.holderHistoryDate = holderHistoryDate;
    this.holderHistoryIcon = holderHistoryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root carries no parent-derived layout params and is not
   * attached.
   */
  @NonNull
  public static HolderMultiplayerHistoryParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMultiplayerHistoryParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so the returned root is
    // always this layout's view.
    View root = inflater.inflate(R.layout.holder_multiplayer_history_parent, parent, false);
    // A null parent is only allowed when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and every child must match its field type, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static HolderMultiplayerHistoryParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks here. id keeps that child's id, so later children are not
    // checked.
    missingId: {
      id = R.id.holder_history_chevron;
      ImageView holderHistoryChevron = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryChevron == null) {
        break missingId;
      }

      id = R.id.holder_history_child_recycler;
      RecyclerView holderHistoryChildRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryChildRecycler == null) {
        break missingId;
      }

      id = R.id.holder_history_click_zone;
      View holderHistoryClickZone = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryClickZone == null) {
        break missingId;
      }

      // If the chevron, recycler and click zone are found but the count view is not, the message
      // names holder_history_count.
      id = R.id.holder_history_count;
      BebasNeue holderHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryCount == null) {
        break missingId;
      }

      id = R.id.holder_history_date;
      NexaHeavy holderHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryDate == null) {
        break missingId;
      }

      id = R.id.holder_history_icon;
      ImageView holderHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryIcon == null) {
        break missingId;
      }

      // Runs only when all six children were found.
      return new HolderMultiplayerHistoryParentBinding((ConstraintLayout) rootView,
          holderHistoryChevron, holderHistoryChildRecycler, holderHistoryClickZone,
          holderHistoryCount, holderHistoryDate, holderHistoryIcon);
    }
    // getResourceName gives the package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
