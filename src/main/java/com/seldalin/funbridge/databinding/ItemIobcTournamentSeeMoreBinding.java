/*
 * Binds a footer layout, rooted at a LinearLayout, that contains a single NexaBoldButton. inflate
 * builds the views and passes the root to bind. bind returns a binding only if the button exists,
 * and otherwise throws with the button's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class ItemIobcTournamentSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaBoldButton itemIobcTournamentSeeMoreBtn;

  private ItemIobcTournamentSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull NexaBoldButton itemIobcTournamentSeeMoreBtn) {
    this.rootView = rootView;
    this.itemIobcTournamentSeeMoreBtn = itemIobcTournamentSeeMoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIobcTournamentSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIobcTournamentSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by the inflater, and only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_iobc_tournament_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIobcTournamentSeeMoreBinding bind(@NonNull View rootView) {
    // A null result means the layout lacks the button id, which is reported below rather than
    // returned.
    NexaBoldButton itemIobcTournamentSeeMoreBtn = ViewBindings.findChildViewById(rootView, R.id.item_iobc_tournament_see_more_btn);
    if (itemIobcTournamentSeeMoreBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_iobc_tournament_see_more_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a LinearLayout for this cast to succeed.
    return new ItemIobcTournamentSeeMoreBinding((LinearLayout) rootView, itemIobcTournamentSeeMoreBtn);
  }
}
