/*
 * Binds a row layout, rooted at a LinearLayout, that holds three NexaBold texts for date, rank and
 * result plus a separator view. The inflate overloads create the views and hand the root to bind.
 * bind looks up all four children in order and either returns a binding with every field non-null
 * or throws, naming the first missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ItemIobcTournamentDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaBold itemIobcTournamentDate;

  @NonNull
  public final NexaBold itemIobcTournamentRank;

  @NonNull
  public final NexaBold itemIobcTournamentResult;

  @NonNull
  public final View itemIobcTournamentSeparator;

  private ItemIobcTournamentDataBinding(@NonNull LinearLayout rootView,
      @NonNull NexaBold itemIobcTournamentDate, @NonNull NexaBold itemIobcTournamentRank,
      @NonNull NexaBold itemIobcTournamentResult, @NonNull View itemIobcTournamentSeparator) {
    this.rootView = rootView;
    this.itemIobcTournamentDate = itemIobcTournamentDate;
    this.itemIobcTournamentRank = itemIobcTournamentRank;
    this.itemIobcTournamentResult = itemIobcTournamentResult;
    this.itemIobcTournamentSeparator = itemIobcTournamentSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIobcTournamentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIobcTournamentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it only when asked, so a null parent
    // with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.item_iobc_tournament_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIobcTournamentDataBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, and a miss breaks out of the block, which skips the
    // return, so the code after the block runs only on failure. Example: if the date is found but
    // the rank is not, id ends as R.id.item_iobc_tournament_rank and the message names that id.
    missingId: {
      id = R.id.item_iobc_tournament_date;
      NexaBold itemIobcTournamentDate = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentDate == null) {
        break missingId;
      }

      id = R.id.item_iobc_tournament_rank;
      NexaBold itemIobcTournamentRank = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentRank == null) {
        break missingId;
      }

      id = R.id.item_iobc_tournament_result;
      NexaBold itemIobcTournamentResult = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentResult == null) {
        break missingId;
      }

      id = R.id.item_iobc_tournament_separator;
      View itemIobcTournamentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemIobcTournamentSeparator == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ItemIobcTournamentDataBinding((LinearLayout) rootView, itemIobcTournamentDate,
          itemIobcTournamentRank, itemIobcTournamentResult, itemIobcTournamentSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
