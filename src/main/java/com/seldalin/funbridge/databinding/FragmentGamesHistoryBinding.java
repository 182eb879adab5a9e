/*
 * Binds the views of the fragment_games_history layout to typed fields, so callers can reach them
 * without repeated lookups. The two inflate methods build the view tree and hand it to bind, which
 * can also be called on a tree inflated elsewhere. bind finds each required child by id, checks
 * that it is present and passes all of them to the private constructor. A binding is therefore
 * only made with every field filled, and it holds nothing beyond these fixed references.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentGamesHistoryBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out through getRoot; bind casts it to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaXBold fragmentGamesResultAverage;

  @NonNull
  public final NexaXBold fragmentGamesResultAverageLabel;

  @NonNull
  public final NexaRegular fragmentGamesResultLabelContract;

  @NonNull
  public final NexaRegular fragmentGamesResultLabelDeal;

  @NonNull
  public final NexaRegular fragmentGamesResultLabelDeclarer;

  @NonNull
  public final NexaRegular fragmentGamesResultLabelResult;

  @NonNull
  public final NexaRegular fragmentGamesResultLabelScore;

  @NonNull
  public final NexaRegular fragmentGamesResultLabelTrick;

  @NonNull
  public final RecyclerView fragmentGamesResultRecycler;

  @NonNull
  public final View fragmentGamesResultSeparator;

  /**
   * Private so that bind is the only way to build an instance; it stores its arguments as given
   * and does no checks of its own, relying on bind to have rejected nulls.
   */
  private FragmentGamesHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold fragmentGamesResultAverage,
      @NonNull NexaXBold fragmentGamesResultAverageLabel,
      @NonNull NexaRegular fragmentGamesResultLabelContract,
      @NonNull NexaRegular fragmentGamesResultLabelDeal,
      @NonNull NexaRegular fragmentGamesResultLabelDeclarer,
      @NonNull NexaRegular fragmentGamesResultLabelResult,
      @NonNull NexaRegular fragmentGamesResultLabelScore,
      @NonNull NexaRegular fragmentGamesResultLabelTrick,
      @NonNull RecyclerView fragmentGamesResultRecycler, @NonNull View fragmentGamesResultSeparator) {
    this.rootView = rootView;
    this.fragmentGamesResultAverage = fragmentGamesResultAverage;
    this.fragmentGamesResultAverageLabel = fragmentGamesResultAverageLabel;
    this.fragmentGamesResultLabelContract = fragmentGamesResultLabelContract;
    this.fragmentGamesResultLabelDeal = fragmentGamesResultLabelDeal;
    this.fragmentGamesResultLabelDeclarer = fragmentGamesResultLabelDeclarer;
    this.fragmentGamesResultLabelResult = fragmentGamesResultLabelResult;
    this.fragmentGamesResultLabelScore = fragmentGamesResultLabelScore;
    this.fragmentGamesResultLabelTrick = fragmentGamesResultLabelTrick;
    this.fragmentGamesResultRecycler = fragmentGamesResultRecycler;
    this.fragmentGamesResultSeparator = fragmentGamesResultSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and nothing is
    // attached; the caller must add getRoot to a view later if it should appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent lets the inflater build layout params for the root, while false keeps the
    // inflater from attaching it; attaching is done below by hand so that bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_games_history, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the throw, so the
    // code after the block only runs when a lookup failed; lookups go in field order and stop at
    // the first miss, so if both the deal and score labels were absent only the deal label's id
    // would be named.
    missingId: {
      id = R.id.fragment_games_result_average;
      NexaXBold fragmentGamesResultAverage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultAverage == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_average_label;
      NexaXBold fragmentGamesResultAverageLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultAverageLabel == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_label_contract;
      NexaRegular fragmentGamesResultLabelContract = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultLabelContract == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_label_deal;
      NexaRegular fragmentGamesResultLabelDeal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultLabelDeal == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_label_declarer;
      NexaRegular fragmentGamesResultLabelDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultLabelDeclarer == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_label_result;
      NexaRegular fragmentGamesResultLabelResult = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultLabelResult == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_label_score;
      NexaRegular fragmentGamesResultLabelScore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultLabelScore == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_label_trick;
      NexaRegular fragmentGamesResultLabelTrick = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultLabelTrick == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_recycler;
      RecyclerView fragmentGamesResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_games_result_separator;
      View fragmentGamesResultSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGamesResultSeparator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if bind
      // was given a root that is not a ConstraintLayout.
      return new FragmentGamesHistoryBinding((ConstraintLayout) rootView,
          fragmentGamesResultAverage, fragmentGamesResultAverageLabel,
          fragmentGamesResultLabelContract, fragmentGamesResultLabelDeal,
          fragmentGamesResultLabelDeclarer, fragmentGamesResultLabelResult,
          fragmentGamesResultLabelScore, fragmentGamesResultLabelTrick, fragmentGamesResultRecycler,
          fragmentGamesResultSeparator);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
