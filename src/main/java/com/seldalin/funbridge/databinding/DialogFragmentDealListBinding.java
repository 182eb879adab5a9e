/*
 * Gives typed access to the views of the dialog_fragment_deal_list layout; inflate builds the
 * tree, attaches it if asked and hands it to bind. Bind finds eleven child ids in a fixed order,
 * throws naming the first id it cannot find, and otherwise builds the binding from them. The root
 * is kept as a plain View and passed through without a cast, so bind accepts a root of any view
 * class.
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

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogFragmentDealListBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind stores rootView without a cast and getRoot returns it as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dealListClose;

  @NonNull
  public final NexaXBold dealListContractLegend;

  @NonNull
  public final NexaXBold dealListDealLegend;

  @NonNull
  public final NexaXBold dealListDeclarerLegend;

  @NonNull
  public final ImageView dealListImage;

  @NonNull
  public final NexaXBold dealListRankLegend;

  /**
   * The list view here is only looked up; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView dealListRecycler;

  @NonNull
  public final NexaXBold dealListResultLegend;

  /**
   * Declared as plain View, so any view class under this id passes without a cast failure.
   */
  @NonNull
  public final View dealListSeparator;

  @NonNull
  public final NexaXBold dealListTitle;

  @NonNull
  public final NexaXBold dealListTrickLegend;

  private DialogFragmentDealListBinding(@NonNull View rootView, @NonNull ImageView dealListClose,
      @NonNull NexaXBold dealListContractLegend, @NonNull NexaXBold dealListDealLegend,
      @NonNull NexaXBold dealListDeclarerLegend, @NonNull ImageView dealListImage,
      @NonNull NexaXBold dealListRankLegend, @NonNull RecyclerView dealListRecycler,
      @NonNull NexaXBold dealListResultLegend, @NonNull View dealListSeparator,
      @NonNull NexaXBold dealListTitle, @NonNull NexaXBold dealListTrickLegend) {
    this.rootView = rootView;
    this.dealListClose = dealListClose;
    this.dealListContractLegend = dealListContractLegend;
    this.dealListDealLegend = dealListDealLegend;
    this.dealListDeclarerLegend = dealListDeclarerLegend;
    this.dealListImage = dealListImage;
    this.dealListRankLegend = dealListRankLegend;
    this.dealListRecycler = dealListRecycler;
    this.dealListResultLegend = dealListResultLegend;
    this.dealListSeparator = dealListSeparator;
    this.dealListTitle = dealListTitle;
    this.dealListTrickLegend = dealListTrickLegend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDealListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout attributes produce no layout params; pass a
    // parent through the other overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent to make layout params; attaching is done separately, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDealListBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the failed lookup's
    // id.
    int id;
    // Lookups run in the order below and the first null breaks out, so if both deal_list_image and
    // deal_list_title were absent, only deal_list_image would be reported.
    missingId: {
      id = R.id.deal_list_close;
      // The generic lookup is cast to ImageView at this assignment, so a view of another class
      // under this id throws ClassCastException instead of returning null.
      ImageView dealListClose = ViewBindings.findChildViewById(rootView, id);
      if (dealListClose == null) {
        break missingId;
      }

      id = R.id.deal_list_contract_legend;
      NexaXBold dealListContractLegend = ViewBindings.findChildViewById(rootView, id);
      if (dealListContractLegend == null) {
        break missingId;
      }

      id = R.id.deal_list_deal_legend;
      NexaXBold dealListDealLegend = ViewBindings.findChildViewById(rootView, id);
      if (dealListDealLegend == null) {
        break missingId;
      }

      id = R.id.deal_list_declarer_legend;
      NexaXBold dealListDeclarerLegend = ViewBindings.findChildViewById(rootView, id);
      if (dealListDeclarerLegend == null) {
        break missingId;
      }

      id = R.id.deal_list_image;
      ImageView dealListImage = ViewBindings.findChildViewById(rootView, id);
      if (dealListImage == null) {
        break missingId;
      }

      id = R.id.deal_list_rank_legend;
      NexaXBold dealListRankLegend = ViewBindings.findChildViewById(rootView, id);
      if (dealListRankLegend == null) {
        break missingId;
      }

      id = R.id.deal_list_recycler;
      RecyclerView dealListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dealListRecycler == null) {
        break missingId;
      }

      id = R.id.deal_list_result_legend;
      NexaXBold dealListResultLegend = ViewBindings.findChildViewById(rootView, id);
      if (dealListResultLegend == null) {
        break missingId;
      }

      id = R.id.deal_list_separator;
      View dealListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dealListSeparator == null) {
        break missingId;
      }

      id = R.id.deal_list_title;
      NexaXBold dealListTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealListTitle == null) {
        break missingId;
      }

      id = R.id.deal_list_trick_legend;
      NexaXBold dealListTrickLegend = ViewBindings.findChildViewById(rootView, id);
      if (dealListTrickLegend == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; rootView goes in uncast.
      return new DialogFragmentDealListBinding(rootView, dealListClose, dealListContractLegend,
          dealListDealLegend, dealListDeclarerLegend, dealListImage, dealListRankLegend,
          dealListRecycler, dealListResultLegend, dealListSeparator, dealListTitle,
          dealListTrickLegend);
    }
    // Turns the int id into a package:type/name string so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
