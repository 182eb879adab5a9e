/*
 * Binds the holder_multiplayer_private_table layout to twelve typed children. Here the root is a
 * CardView, not a ConstraintLayout. Both inflate overloads pass their root to bind. bind looks up
 * every child in a fixed order and constructs the object only after all lookups return non-null.
 * Several legend fields are plain View, so their lookups match any view class, while the typed
 * fields require that exact class in the layout. The first missing child stops construction with a
 * NullPointerException that names the id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.HistoryAvatarListView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderMultiplayerPrivateTableBinding implements ViewBinding {
  /**
   * The root is a CardView and is returned by getRoot with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final HistoryAvatarListView holderHistoryAvatarLayout;

  @NonNull
  public final NexaBold holderHistoryAverageOnDeal;

  /**
   * Only a reference: no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView holderHistoryDealPrivateRecycler;

  @NonNull
  public final ImageView holderHistoryIconPlayers;

  /**
   * Plain View fields accept any view class the layout uses at their ids, so their view type can
   * change without changing this class.
   */
  @NonNull
  public final View holderHistoryLegendBid;

  /**
   * Typed fields like this one throw ClassCastException in bind if the layout puts a different
   * view class at the id.
   */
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
  public final NexaBold holderHistoryNames;

  /**
   * Private, so the twelve non-null children always come from bind's checked lookups.
   */
  private HolderMultiplayerPrivateTableBinding(@NonNull CardView rootView,
      @NonNull HistoryAvatarListView holderHistoryAvatarLayout,
      @NonNull NexaBold holderHistoryAverageOnDeal,
      @NonNull RecyclerView holderHistoryDealPrivateRecycler,
      @NonNull ImageView holderHistoryIconPlayers, @NonNull View holderHistoryLegendBid,
      @NonNull NexaXBold holderHistoryLegendDeclarer, @NonNull View holderHistoryLegendIcon,
      @NonNull View holderHistoryLegendLayout, @NonNull NexaXBold holderHistoryLegendResult,
      @NonNull NexaXBold holderHistoryLegendScore, @NonNull NexaXBold holderHistoryLegendTrick,
      @NonNull NexaBold holderHistoryNames) {
    this.rootView = rootView;
    this.holderHistoryAvatarLayout = holderHistoryAvatarLayout;
    this.holderHistoryAverageOnDeal = holderHistoryAverageOnDeal;
    this.holderHistoryDealPrivateRecycler = holderHistoryDealPrivateRecycler;
    this.holderHistoryIconPlayers = holderHistoryIconPlayers;
    this.holderHistoryLegendBid = holderHistoryLegendBid;
    this.holderHistoryLegendDeclarer = holderHistoryLegendDeclarer;
    this.holderHistoryLegendIcon = holderHistoryLegendIcon;
    this.holderHistoryLegendLayout = holderHistoryLegendLayout;
    this.holderHistoryLegendResult = holderHistoryLegendResult;
    this.holderHistoryLegendScore = holderHistoryLegendScore;
    this.holderHistoryLegendTrick = holderHistoryLegendTrick;
    this.holderHistoryNames = holderHistoryNames;
  }

  /**
   * Narrows the return type to CardView so callers get card methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. The caller must attach the returned root
   * itself.
   */
  @NonNull
  public static HolderMultiplayerPrivateTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMultiplayerPrivateTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A non-null parent only supplies layout params, so the value
    // returned is always the card root.
    View root = inflater.inflate(R.layout.holder_multiplayer_private_table, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, but the root must be a CardView or the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static HolderMultiplayerPrivateTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this block means one child was missing. id then holds the id of that child
    // for the message below.
    missingId: {
      id = R.id.holder_history_avatar_layout;
      HistoryAvatarListView holderHistoryAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryAvatarLayout == null) {
        break missingId;
      }

      // Example: if the avatar list is found but this view is not, the loop of checks stops here.
      // The message names holder_history_average_on_deal even if later views are also missing.
      id = R.id.holder_history_average_on_deal;
      NexaBold holderHistoryAverageOnDeal = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryAverageOnDeal == null) {
        break missingId;
      }

      id = R.id.holder_history_deal_private_recycler;
      RecyclerView holderHistoryDealPrivateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryDealPrivateRecycler == null) {
        break missingId;
      }

      id = R.id.holder_history_icon_players;
      ImageView holderHistoryIconPlayers = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryIconPlayers == null) {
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

      // This id names a layout but is bound as plain View, so only the View API is reachable
      // without a cast.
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

      id = R.id.holder_history_names;
      NexaBold holderHistoryNames = ViewBindings.findChildViewById(rootView, id);
      if (holderHistoryNames == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast matches the CardView type that
      // getRoot returns.
      return new HolderMultiplayerPrivateTableBinding((CardView) rootView, holderHistoryAvatarLayout,
          holderHistoryAverageOnDeal, holderHistoryDealPrivateRecycler, holderHistoryIconPlayers,
          holderHistoryLegendBid, holderHistoryLegendDeclarer, holderHistoryLegendIcon,
          holderHistoryLegendLayout, holderHistoryLegendResult, holderHistoryLegendScore,
          holderHistoryLegendTrick, holderHistoryNames);
    }
    // getResourceName yields the package:type/entry name of the missing id for a readable
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
