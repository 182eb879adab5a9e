/*
 * Binds an inflated holder_pair_invitation layout to a handle over its ConstraintLayout root and
 * eight children: an AvatarView, a NexaBoldButton, a NexaRegularButton, a plain View, a
 * PriceTagView, a NexaXBold and two Space views. Inflating and binding follow one path: either
 * inflate method inflates the layout without attaching, adds it to the parent if asked, then calls
 * bind. bind checks the IDs in alphabetical order of their names and throws on the first one it
 * cannot find, so a returned handle always has all eight references set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * All fields are final and assigned once in the private constructor, so the handle stays tied to
 * the view tree passed to bind.
 */
public final class HolderPairInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView holderPairInvitationAvatar;

  @NonNull
  public final NexaBoldButton holderPairInvitationButton;

  @NonNull
  public final NexaRegularButton holderPairInvitationDecline;

  /**
   * Typed as View, so this lookup only fails when no child carries the ID, never because of its
   * class.
   */
  @NonNull
  public final View holderPairInvitationDivider;

  @NonNull
  public final PriceTagView holderPairInvitationPrice;

  @NonNull
  public final NexaXBold holderPairInvitationPseudo;

  /**
   * Space views are looked up and held like any other child, so removing one from the layout makes
   * bind throw even if no caller reads the field.
   */
  @NonNull
  public final Space holderPairInvitationSpaceBot;

  @NonNull
  public final Space holderPairInvitationSpaceTop;

  private HolderPairInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView holderPairInvitationAvatar,
      @NonNull NexaBoldButton holderPairInvitationButton,
      @NonNull NexaRegularButton holderPairInvitationDecline, @NonNull View holderPairInvitationDivider,
      @NonNull PriceTagView holderPairInvitationPrice, @NonNull NexaXBold holderPairInvitationPseudo,
      @NonNull Space holderPairInvitationSpaceBot, @NonNull Space holderPairInvitationSpaceTop) {
    this.rootView = rootView;
    this.holderPairInvitationAvatar = holderPairInvitationAvatar;
    this.holderPairInvitationButton = holderPairInvitationButton;
    this.holderPairInvitationDecline = holderPairInvitationDecline;
    this.holderPairInvitationDivider = holderPairInvitationDivider;
    this.holderPairInvitationPrice = holderPairInvitationPrice;
    this.holderPairInvitationPseudo = holderPairInvitationPseudo;
    this.holderPairInvitationSpaceBot = holderPairInvitationSpaceBot;
    this.holderPairInvitationSpaceTop = holderPairInvitationSpaceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPairInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the caller to add the root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPairInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater pick matching layout params, while false keeps it from
    // attaching the view itself.
    View root = inflater.inflate(R.layout.holder_pair_invitation, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPairInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id identifies the view that was
    // absent.
    missingId: {
      id = R.id.holder_pair_invitation_avatar;
      AvatarView holderPairInvitationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationAvatar == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_button;
      NexaBoldButton holderPairInvitationButton = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationButton == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_decline;
      NexaRegularButton holderPairInvitationDecline = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationDecline == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_divider;
      View holderPairInvitationDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationDivider == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_price;
      PriceTagView holderPairInvitationPrice = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationPrice == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_pseudo;
      NexaXBold holderPairInvitationPseudo = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationPseudo == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_space_bot;
      Space holderPairInvitationSpaceBot = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationSpaceBot == null) {
        break missingId;
      }

      id = R.id.holder_pair_invitation_space_top;
      Space holderPairInvitationSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (holderPairInvitationSpaceTop == null) {
        break missingId;
      }

      // Only reached after all eight lookups found their view; the cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new HolderPairInvitationBinding((ConstraintLayout) rootView,
          holderPairInvitationAvatar, holderPairInvitationButton, holderPairInvitationDecline,
          holderPairInvitationDivider, holderPairInvitationPrice, holderPairInvitationPseudo,
          holderPairInvitationSpaceBot, holderPairInvitationSpaceTop);
    }
    // For example, if the decline button is missing but the avatar and button are present, id
    // still holds R.id.holder_pair_invitation_decline here, and its resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
