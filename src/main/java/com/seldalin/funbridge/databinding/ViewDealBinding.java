/*
 * Holds typed references to the twelve child views of the view_deal layout so callers can reach
 * them without their own id lookups. inflate expands the layout straight into the given parent and
 * then hands that parent to bind, so the parent itself becomes the binding's root. bind looks each
 * child up by id in a fixed order and builds the binding only when all twelve are found; otherwise
 * it throws a NullPointerException naming the first id that came back null. All fields are final
 * and set once in the private constructor, so a binding never changes after bind returns.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewDealBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NexaBold dealContratPlayed;

  @NonNull
  public final NexaXBold dealRankLabel;

  @NonNull
  public final NexaXBold dealRankValue;

  @NonNull
  public final NexaXBold dealResultLabel;

  @NonNull
  public final NexaXBold dealResultValue;

  @NonNull
  public final NexaXBold dealTitle;

  @NonNull
  public final NexaRegular dealTitleDealListBtn;

  @NonNull
  public final NexaRegular dealTitleRankBtn;

  @NonNull
  public final View dealTitleSeparator;

  @NonNull
  public final View dealTitleSeparator2;

  @NonNull
  public final View dealTitleSeparator3;

  @NonNull
  public final Group dealTrainingDealGroup;

  /**
   * Private so that bind is the only way to get an instance, and bind calls it only after every
   * argument has been checked for null.
   */
  private ViewDealBinding(@NonNull View rootView, @NonNull NexaBold dealContratPlayed,
      @NonNull NexaXBold dealRankLabel, @NonNull NexaXBold dealRankValue,
      @NonNull NexaXBold dealResultLabel, @NonNull NexaXBold dealResultValue,
      @NonNull NexaXBold dealTitle, @NonNull NexaRegular dealTitleDealListBtn,
      @NonNull NexaRegular dealTitleRankBtn, @NonNull View dealTitleSeparator,
      @NonNull View dealTitleSeparator2, @NonNull View dealTitleSeparator3,
      @NonNull Group dealTrainingDealGroup) {
    this.rootView = rootView;
    this.dealContratPlayed = dealContratPlayed;
    this.dealRankLabel = dealRankLabel;
    this.dealRankValue = dealRankValue;
    this.dealResultLabel = dealResultLabel;
    this.dealResultValue = dealResultValue;
    this.dealTitle = dealTitle;
    this.dealTitleDealListBtn = dealTitleDealListBtn;
    this.dealTitleRankBtn = dealTitleRankBtn;
    this.dealTitleSeparator = dealTitleSeparator;
    this.dealTitleSeparator2 = dealTitleSeparator2;
    this.dealTitleSeparator3 = dealTitleSeparator3;
    this.dealTrainingDealGroup = dealTrainingDealGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is caught here with a
    // message naming the argument instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the returned view is not
    // needed and parent now holds the layout's children.
    inflater.inflate(R.layout.view_deal, parent);
    // Binding parent means getRoot returns the caller's own container rather than a view this
    // method created.
    return bind(parent);
  }

  @NonNull
  public static ViewDealBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // A break from any check skips the constructor and lands at the throw below with id still
    // holding the lookup that failed; because the lookups run in order, only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.deal_contrat_played;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no child carries the id.
      NexaBold dealContratPlayed = ViewBindings.findChildViewById(rootView, id);
      if (dealContratPlayed == null) {
        break missingId;
      }

      id = R.id.deal_rank_label;
      NexaXBold dealRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealRankLabel == null) {
        break missingId;
      }

      id = R.id.deal_rank_value;
      NexaXBold dealRankValue = ViewBindings.findChildViewById(rootView, id);
      if (dealRankValue == null) {
        break missingId;
      }

      id = R.id.deal_result_label;
      NexaXBold dealResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealResultLabel == null) {
        break missingId;
      }

      id = R.id.deal_result_value;
      NexaXBold dealResultValue = ViewBindings.findChildViewById(rootView, id);
      if (dealResultValue == null) {
        break missingId;
      }

      id = R.id.deal_title;
      NexaXBold dealTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealTitle == null) {
        break missingId;
      }

      id = R.id.deal_title_deal_list_btn;
      NexaRegular dealTitleDealListBtn = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleDealListBtn == null) {
        break missingId;
      }

      id = R.id.deal_title_rank_btn;
      NexaRegular dealTitleRankBtn = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleRankBtn == null) {
        break missingId;
      }

      id = R.id.deal_title_separator;
      View dealTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleSeparator == null) {
        break missingId;
      }

      id = R.id.deal_title_separator2;
      View dealTitleSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleSeparator2 == null) {
        break missingId;
      }

      id = R.id.deal_title_separator3;
      View dealTitleSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleSeparator3 == null) {
        break missingId;
      }

      id = R.id.deal_training_deal_group;
      Group dealTrainingDealGroup = ViewBindings.findChildViewById(rootView, id);
      if (dealTrainingDealGroup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ViewDealBinding(rootView, dealContratPlayed, dealRankLabel, dealRankValue,
          dealResultLabel, dealResultValue, dealTitle, dealTitleDealListBtn, dealTitleRankBtn,
          dealTitleSeparator, dealTitleSeparator2, dealTitleSeparator3, dealTrainingDealGroup);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
