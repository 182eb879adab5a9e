/*
 * Binds the views of the holder_multiplayer_table layout to typed final fields, so callers can
 * reach them without their own id lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both finish in bind, or pass a root they already inflated straight to
 * bind. bind looks up twelve child views by id in a fixed order and builds the object only when
 * every one is found. If one is absent, it throws and names the first missing id. An instance
 * holds nothing but these references, set once by the private constructor.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderMultiplayerTableBinding implements ViewBinding {
  /**
   * Root of the layout, typed as CardView because bind casts the root to that class; getRoot hands
   * it back.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is filled by bind from the view with the matching holder_history id, and
   * none can be null once an instance exists.
   */
  @NonNull
  public final AvatarView holderHistoryAvatar;

  @NonNull
  public final NexaBold holderHistoryAverage;

  /**
   * bind only finds this list view, so nothing here gives it an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView holderHistoryDealRecycler;

  /**
   * This field and the legend icon and legend layout fields are typed as plain View, so any use
   * beyond View methods needs a cast.
   */
  @NonNull
  public final View holderHistoryLegendBid;

  @NonNull
  public final NexaXBold holderHistoryLegendDeclarer;

  @NonNull
  public final View holderHistoryLegendIcon;

  @NonNull
  public final View holderHistoryLegendLayout;

  @NonNull
  public final NexaXBold holderHistoryLegendResult;

  @NonNull
  public final NexaXBold holderHistoryLegendScore;

  @NonNull
  public final NexaXBold holderHistoryLegendTrick;

  @NonNull
  public final NexaXBold holderHistoryName;

  @NonNull
  public final BebasNeue holderHistoryPartner;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private HolderMultiplayerTableBinding(@NonNull CardView rootView,
      @NonNull AvatarView holderHistoryAvatar, @NonNull NexaBold holderHistoryAverage,
      @NonNull RecyclerView holderHistoryDealRecycler, @NonNull View holderHistoryLegendBid,
      @NonNull NexaXBold holderHistoryLegendDeclarer, @NonNull View holderHistoryLegendIcon,
      @NonNull View holderHistoryLegendLayout, @NonNull NexaXBold holderHistoryLegendResult,
      @NonNull NexaXBold holderHistoryLegendScore, @NonNull NexaXBold holderHistoryLegendTrick,
      @NonNull NexaXBold holderHistoryName, @NonNull BebasNeue holderHistoryPartner) {
    this.rootView = rootView;
    this.holderHistoryAvatar = holderHistoryAvatar;
    this.holderHistoryAverage = holderHistoryAverage;
    this.holderHistoryDealRecycler = holderHistoryDealRecycler;
    this.holderHistoryLegendBid = holderHistoryLegendBid;
    this.holderHistoryLegendDeclarer = holderHistoryLegendDeclarer;
    this.holderHistoryLegendIcon = holderHistoryLegendIcon;
    this.holderHistoryLegendLayout = holderHistoryLegendLayout;
    this.holderHistoryLegendResult = holderHistoryLegendResult;
    this.holderHistoryLegendScore = holderHistoryLegendScore;
    this.holderHistoryLegendTrick = holderHistoryLegendTrick;
    this.holderHistoryName = holderHistoryName;
    this.holderHistoryPartner = holderHistoryPartner;
  }

  /**
   * Narrows the View return type of ViewBinding to CardView, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent, the inflater has no parent from
   * which to create layout params for the root.
   */
  @NonNull
  public static HolderMultiplayerTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMultiplayerTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent. The parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.holder_multiplayer_table, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a CardView that holds all twelve ids. Otherwise bind fails with
   * a ClassCastException or a NullPointerException.
   */
  @NonNull
  public static HolderMultiplayerTableBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return. Leaving the
    // block therefore always means a view was missing. For example, if holder_history_average is
    // absent, id still holds that value at the break, the message names it, and the later ids are
    // never looked up.
    missingId: {
      id = R.id.holder_history_avatar;
      AvatarView holderHistoryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryAvatar == null) {
        break missingId;
      }

      id = R.id.holder_history_average;
      NexaBold holderHistoryAverage = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryAverage == null) {
        break missingId;
      }

      id = R.id.holder_history_deal_recycler;
      RecyclerView holderHistoryDealRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryDealRecycler == null) {
        break missingId;
      }

      id = R.id.holder_history_legend_bid;
      View holderHistoryLegendBid = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryLegendBid == null) {
        break missingId;
      }

      id = R.id.holder_history_legend_declarer;
      NexaXBold holderHistoryLegendDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryLegendDeclarer == null) {
        break missingId;
      }

      id = R.id.holder_history_legend_icon;
      View holderHistoryLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryLegendIcon == null) {
        break missingId;
      }

      id = R.id.holder_history_legend_layout;
      View holderHistoryLegendLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryLegendLayout == null) {
        break missingId;
      }

      id = R.id.holder_history_legend_result;
      NexaXBold holderHistoryLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryLegendResult == null) {
        break missingId;
      }

      id = R.id.holder_history_legend_score;
      NexaXBold holderHistoryLegendScore = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryLegendScore == null) {
        break missingId;
      }

      id = R.id.holder_history_legend_trick;
      NexaXBold holderHistoryLegendTrick = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryLegendTrick == null) {
        break missingId;
      }

      id = R.id.holder_history_name;
      NexaXBold holderHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryName == null) {
        break missingId;
      }

      id = R.id.holder_history_partner;
      BebasNeue holderHistoryPartner = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryPartner == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a CardView fails here
      // with a ClassCastException rather than with the missing-view message.
      return new HolderMultiplayerTableBinding((CardView) rootView, holderHistoryAvatar,
          holderHistoryAverage, holderHistoryDealRecycler, holderHistoryLegendBid,
          holderHistoryLegendDeclarer, holderHistoryLegendIcon, holderHistoryLegendLayout,
          holderHistoryLegendResult, holderHistoryLegendScore, holderHistoryLegendTrick,
          holderHistoryName, holderHistoryPartner);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the exception
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
