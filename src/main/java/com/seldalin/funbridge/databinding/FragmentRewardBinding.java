/*
 * Holds typed references to the 14 views of the fragment_reward layout, the header image, title,
 * gift card and unlimited card with their texts and buttons. Both inflate overloads inflate the
 * layout and hand its root to bind, and bind builds the binding only if every one of the 14 ids is
 * found under that root. Unlike bindings with optional views, every field here is guaranteed
 * non-null once construction succeeds.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentRewardBinding implements ViewBinding {
  /**
   * The layout root cast to ConstraintLayout by bind. A different root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field below is required by bind, so none of them can be null in a constructed binding.
   */
  @NonNull
  public final ImageView dialogRewardUnlimitedIcon;

  @NonNull
  public final NexaBold dialogRewardUnlimitedSubText;

  @NonNull
  public final NexaXBold dialogRewardUnlimitedText;

  @NonNull
  public final NexaBoldButton rewardGiftButton;

  @NonNull
  public final CardView rewardGiftCard;

  @NonNull
  public final NexaXBold rewardGiftDeal;

  @NonNull
  public final ImageView rewardGiftIcon;

  @NonNull
  public final NexaBold rewardGiftSubText;

  @NonNull
  public final NexaBold rewardGiftTimer;

  @NonNull
  public final RoundedImageView rewardImageHeader;

  @NonNull
  public final NexaXBold rewardTitle;

  @NonNull
  public final ImageView rewardTitleIcon;

  @NonNull
  public final NexaBoldButton rewardUnlimitedButton;

  @NonNull
  public final CardView rewardUnlimitedCard;

  /**
   * Called only from bind after all 14 views passed their null checks. Several parameters share a
   * type, such as ImageView, NexaBold, NexaXBold, NexaBoldButton and CardView, so arguments passed
   * out of order would still compile. The order must match the call in bind.
   */
  private FragmentRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogRewardUnlimitedIcon, @NonNull NexaBold dialogRewardUnlimitedSubText,
      @NonNull NexaXBold dialogRewardUnlimitedText, @NonNull NexaBoldButton rewardGiftButton,
      @NonNull CardView rewardGiftCard, @NonNull NexaXBold rewardGiftDeal,
      @NonNull ImageView rewardGiftIcon, @NonNull NexaBold rewardGiftSubText,
      @NonNull NexaBold rewardGiftTimer, @NonNull RoundedImageView rewardImageHeader,
      @NonNull NexaXBold rewardTitle, @NonNull ImageView rewardTitleIcon,
      @NonNull NexaBoldButton rewardUnlimitedButton, @NonNull CardView rewardUnlimitedCard) {
    this.rootView = rootView;
    this.dialogRewardUnlimitedIcon = dialogRewardUnlimitedIcon;
    this.dialogRewardUnlimitedSubText = dialogRewardUnlimitedSubText;
    this.dialogRewardUnlimitedText = dialogRewardUnlimitedText;
    this.rewardGiftButton = rewardGiftButton;
    this.rewardGiftCard = rewardGiftCard;
    this.rewardGiftDeal = rewardGiftDeal;
    this.rewardGiftIcon = rewardGiftIcon;
    this.rewardGiftSubText = rewardGiftSubText;
    this.rewardGiftTimer = rewardGiftTimer;
    this.rewardImageHeader = rewardImageHeader;
    this.rewardTitle = rewardTitle;
    this.rewardTitleIcon = rewardTitleIcon;
    this.rewardUnlimitedButton = rewardUnlimitedButton;
    this.rewardUnlimitedCard = rewardUnlimitedCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the fragment root itself, which bind needs
    // for its searches and its cast. Attachment happens afterwards.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is followed by a null check, so binding fails on the first absent view in lookup
   * order. For instance, if both reward_gift_timer and reward_title are missing, the exception
   * names reward_gift_timer because it is looked up first.
   */
  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it identifies exactly the view
      // that was not found.
      id = R.id.dialog_reward_unlimited_icon;
      ImageView dialogRewardUnlimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardUnlimitedIcon == null) {
        break missingId;
      }

      id = R.id.dialog_reward_unlimited_sub_text;
      NexaBold dialogRewardUnlimitedSubText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardUnlimitedSubText == null) {
        break missingId;
      }

      id = R.id.dialog_reward_unlimited_text;
      NexaXBold dialogRewardUnlimitedText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardUnlimitedText == null) {
        break missingId;
      }

      id = R.id.reward_gift_button;
      NexaBoldButton rewardGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftButton == null) {
        break missingId;
      }

      id = R.id.reward_gift_card;
      CardView rewardGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftCard == null) {
        break missingId;
      }

      id = R.id.reward_gift_deal;
      NexaXBold rewardGiftDeal = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftDeal == null) {
        break missingId;
      }

      id = R.id.reward_gift_icon;
      ImageView rewardGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftIcon == null) {
        break missingId;
      }

      id = R.id.reward_gift_sub_text;
      NexaBold rewardGiftSubText = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftSubText == null) {
        break missingId;
      }

      id = R.id.reward_gift_timer;
      NexaBold rewardGiftTimer = ViewBindings.findChildViewById(rootView, id);
      if (rewardGiftTimer == null) {
        break missingId;
      }

      id = R.id.reward_image_header;
      RoundedImageView rewardImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardImageHeader == null) {
        break missingId;
      }

      id = R.id.reward_title;
      NexaXBold rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.reward_title_icon;
      ImageView rewardTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleIcon == null) {
        break missingId;
      }

      id = R.id.reward_unlimited_button;
      NexaBoldButton rewardUnlimitedButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardUnlimitedButton == null) {
        break missingId;
      }

      id = R.id.reward_unlimited_card;
      CardView rewardUnlimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardUnlimitedCard == null) {
        break missingId;
      }

      // Reached only when all 14 checks passed.
      return new FragmentRewardBinding((ConstraintLayout) rootView, dialogRewardUnlimitedIcon,
          dialogRewardUnlimitedSubText, dialogRewardUnlimitedText, rewardGiftButton, rewardGiftCard,
          rewardGiftDeal, rewardGiftIcon, rewardGiftSubText, rewardGiftTimer, rewardImageHeader,
          rewardTitle, rewardTitleIcon, rewardUnlimitedButton, rewardUnlimitedCard);
    }
    // Converts the failing id to its package:id/entry name for the message. An id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
