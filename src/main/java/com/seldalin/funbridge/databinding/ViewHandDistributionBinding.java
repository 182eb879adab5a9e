/*
 * Gives typed access to the eight child views of the view_hand_distribution layout and to its
 * ConstraintLayout root. The children come in club, diamond, heart and spade pairs, each a
 * NexaBold named for cards plus an ImageView named for an icon. The inflate overloads create the
 * view tree and hand it to bind. bind looks up every child by id and either returns a complete
 * binding or throws an exception naming the first id it could not find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewHandDistributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold viewHandClubCards;

  @NonNull
  public final ImageView viewHandClubIcon;

  @NonNull
  public final NexaBold viewHandDiamondCards;

  @NonNull
  public final ImageView viewHandDiamondIcon;

  @NonNull
  public final NexaBold viewHandHeartCards;

  @NonNull
  public final ImageView viewHandHeartIcon;

  @NonNull
  public final NexaBold viewHandSpadeCards;

  @NonNull
  public final ImageView viewHandSpadeIcon;

  private ViewHandDistributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold viewHandClubCards, @NonNull ImageView viewHandClubIcon,
      @NonNull NexaBold viewHandDiamondCards, @NonNull ImageView viewHandDiamondIcon,
      @NonNull NexaBold viewHandHeartCards, @NonNull ImageView viewHandHeartIcon,
      @NonNull NexaBold viewHandSpadeCards, @NonNull ImageView viewHandSpadeIcon) {
    this.rootView = rootView;
    this.viewHandClubCards = viewHandClubCards;
    this.viewHandClubIcon = viewHandClubIcon;
    this.viewHandDiamondCards = viewHandDiamondCards;
    this.viewHandDiamondIcon = viewHandDiamondIcon;
    this.viewHandHeartCards = viewHandHeartCards;
    this.viewHandHeartIcon = viewHandHeartIcon;
    this.viewHandSpadeCards = viewHandSpadeCards;
    this.viewHandSpadeIcon = viewHandSpadeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHandDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; the caller adds getRoot() wherever
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHandDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, because inflating with attach set to true would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.view_hand_distribution, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHandDistributionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that when a break leaves the block, it names the view that was
    // not found.
    int id;
    // Views are looked up suit by suit, cards before icon. If the club icon and the spade cards
    // are both missing, the club icon id is reported.
    missingId: {
      id = R.id.view_hand_club_cards;
      NexaBold viewHandClubCards = ViewBindings.findChildViewById(rootView, id);
      if (viewHandClubCards == null) {
        break missingId;
      }

      id = R.id.view_hand_club_icon;
      ImageView viewHandClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewHandClubIcon == null) {
        break missingId;
      }

      id = R.id.view_hand_diamond_cards;
      NexaBold viewHandDiamondCards = ViewBindings.findChildViewById(rootView, id);
      if (viewHandDiamondCards == null) {
        break missingId;
      }

      id = R.id.view_hand_diamond_icon;
      ImageView viewHandDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewHandDiamondIcon == null) {
        break missingId;
      }

      id = R.id.view_hand_heart_cards;
      NexaBold viewHandHeartCards = ViewBindings.findChildViewById(rootView, id);
      if (viewHandHeartCards == null) {
        break missingId;
      }

      id = R.id.view_hand_heart_icon;
      ImageView viewHandHeartIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewHandHeartIcon == null) {
        break missingId;
      }

      id = R.id.view_hand_spade_cards;
      NexaBold viewHandSpadeCards = ViewBindings.findChildViewById(rootView, id);
      if (viewHandSpadeCards == null) {
        break missingId;
      }

      id = R.id.view_hand_spade_icon;
      ImageView viewHandSpadeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewHandSpadeIcon == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Another root type raises ClassCastException even
      // though every child was found.
      return new ViewHandDistributionBinding((ConstraintLayout) rootView, viewHandClubCards,
          viewHandClubIcon, viewHandDiamondCards, viewHandDiamondIcon, viewHandHeartCards,
          viewHandHeartIcon, viewHandSpadeCards, viewHandSpadeIcon);
    }
    // Reached only through a break. The id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
