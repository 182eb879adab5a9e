/*
 * Binds the three text views of one donnescommentees_archives_line row, with the row's
 * LinearLayout as root. Inflating passes the root to bind, which checks the date, then the rank,
 * then the score id. Only when all three exist does it return a binding; otherwise it throws,
 * naming the first missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class DonnescommenteesArchivesLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular donnescommenteesArchivesLineDate;

  @NonNull
  public final NexaRegular donnescommenteesArchivesLineRank;

  @NonNull
  public final NexaRegular donnescommenteesArchivesLineScore;

  /**
   * Private, so the only way to get an instance is through bind's null checks.
   */
  private DonnescommenteesArchivesLineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular donnescommenteesArchivesLineDate,
      @NonNull NexaRegular donnescommenteesArchivesLineRank,
      @NonNull NexaRegular donnescommenteesArchivesLineScore) {
    this.rootView = rootView;
    this.donnescommenteesArchivesLineDate = donnescommenteesArchivesLineDate;
    this.donnescommenteesArchivesLineRank = donnescommenteesArchivesLineRank;
    this.donnescommenteesArchivesLineScore = donnescommenteesArchivesLineScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonnescommenteesArchivesLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, leaving the root detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonnescommenteesArchivesLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so the row root, not the parent, is what gets bound;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.donnescommentees_archives_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonnescommenteesArchivesLineBinding bind(@NonNull View rootView) {
    int id;
    // The check order is date, rank, score. A row lacking both rank and score reports the rank id,
    // because the search stops at the first failure.
    missingId: {
      id = R.id.donnescommentees_archives_line_date;
      NexaRegular donnescommenteesArchivesLineDate = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesArchivesLineDate == null) {
        break missingId;
      }

      id = R.id.donnescommentees_archives_line_rank;
      NexaRegular donnescommenteesArchivesLineRank = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesArchivesLineRank == null) {
        break missingId;
      }

      id = R.id.donnescommentees_archives_line_score;
      NexaRegular donnescommenteesArchivesLineScore = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesArchivesLineScore == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new DonnescommenteesArchivesLineBinding((LinearLayout) rootView,
          donnescommenteesArchivesLineDate, donnescommenteesArchivesLineRank,
          donnescommenteesArchivesLineScore);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
