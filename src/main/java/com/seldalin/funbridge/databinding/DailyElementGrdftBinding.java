/*
 * Wraps the views of the daily_element_grdft layout, whose root is a RelativeLayout, in six typed
 * final fields. The inflate overloads build the tree from that layout and pass its root to bind.
 * bind fetches each child by ID, throws NullPointerException naming the first one absent, and
 * otherwise fills the fields through the private constructor. Because every view is required,
 * callers can use each field without a null check.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.selector.SelectorFlecheADroite;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class DailyElementGrdftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The date, rank and score texts are NexaRegular views; the LinearLayout named center is held
   * alongside them as its own field.
   */
  @NonNull
  public final LinearLayout dailyElementTournamentCenter;

  @NonNull
  public final NexaRegular dailyElementTournamentDate;

  /**
   * Held only as a plain View, so callers get no wider type than View for this element.
   */
  @NonNull
  public final View dailyElementTournamentFond;

  @NonNull
  public final NexaRegular dailyElementTournamentRank;

  @NonNull
  public final NexaRegular dailyElementTournamentScore;

  /**
   * Typed as SelectorFlecheADroite, so bind fails if the view with this ID is missing.
   */
  @NonNull
  public final SelectorFlecheADroite dailyElementTournamentSelected;

  /**
   * Private, so the only way in is through bind, which has already checked each argument.
   */
  private DailyElementGrdftBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dailyElementTournamentCenter,
      @NonNull NexaRegular dailyElementTournamentDate, @NonNull View dailyElementTournamentFond,
      @NonNull NexaRegular dailyElementTournamentRank,
      @NonNull NexaRegular dailyElementTournamentScore,
      @NonNull SelectorFlecheADroite dailyElementTournamentSelected) {
    this.rootView = rootView;
    this.dailyElementTournamentCenter = dailyElementTournamentCenter;
    this.dailyElementTournamentDate = dailyElementTournamentDate;
    this.dailyElementTournamentFond = dailyElementTournamentFond;
    this.dailyElementTournamentRank = dailyElementTournamentRank;
    this.dailyElementTournamentScore = dailyElementTournamentScore;
    this.dailyElementTournamentSelected = dailyElementTournamentSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout passed to bind, not any parent it may later be added to.
    return rootView;
  }

  @NonNull
  public static DailyElementGrdftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyElementGrdftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the parent is still given so
    // the root gets matching layout params.
    View root = inflater.inflate(R.layout.daily_element_grdft, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyElementGrdftBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; a full match returns
    // from inside it.
    missingId: {
      id = R.id.daily_element_tournament_center;
      LinearLayout dailyElementTournamentCenter = ViewBindings.findChildViewById(rootView, id);
      if (dailyElementTournamentCenter == null) {
        break missingId;
      }

      id = R.id.daily_element_tournament_date;
      NexaRegular dailyElementTournamentDate = ViewBindings.findChildViewById(rootView, id);
      if (dailyElementTournamentDate == null) {
        break missingId;
      }

      id = R.id.daily_element_tournament_fond;
      View dailyElementTournamentFond = ViewBindings.findChildViewById(rootView, id);
      if (dailyElementTournamentFond == null) {
        break missingId;
      }

      id = R.id.daily_element_tournament_rank;
      NexaRegular dailyElementTournamentRank = ViewBindings.findChildViewById(rootView, id);
      if (dailyElementTournamentRank == null) {
        break missingId;
      }

      id = R.id.daily_element_tournament_score;
      NexaRegular dailyElementTournamentScore = ViewBindings.findChildViewById(rootView, id);
      if (dailyElementTournamentScore == null) {
        break missingId;
      }

      id = R.id.daily_element_tournament_selected;
      SelectorFlecheADroite dailyElementTournamentSelected = ViewBindings.findChildViewById(rootView, id);
      if (dailyElementTournamentSelected == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root makes this cast throw
      // ClassCastException.
      return new DailyElementGrdftBinding((RelativeLayout) rootView, dailyElementTournamentCenter,
          dailyElementTournamentDate, dailyElementTournamentFond, dailyElementTournamentRank,
          dailyElementTournamentScore, dailyElementTournamentSelected);
    }
    // If, say, only daily_element_tournament_score is absent, the first four lookups pass, id is
    // its ID, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
