/*
 * Binds the twelve child views of R.layout.fragment_dialog_reward to typed public fields, with a
 * LinearLayout as the root. Both inflate overloads build the tree and pass its root to bind. bind
 * resolves every child by id in a fixed order, stops with an exception at the first one that is
 * missing, and otherwise constructs the binding from the root and all twelve views. getRoot
 * returns that root for display, and the fields stay pointed into the same tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * The constructor is reached only from bind after every lookup succeeded, so each final field
 * holds a non-null view of the declared type.
 */
public final class FragmentDialogRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaBoldButton dialogRewardButton;

  @NonNull
  public final ImageView dialogRewardClose;

  @NonNull
  public final NexaBold dialogRewardGiftDeal;

  @NonNull
  public final ImageView dialogRewardGiftIcon;

  @NonNull
  public final NexaBold dialogRewardGiftSubText;

  @NonNull
  public final NexaXBold dialogRewardGiftText;

  @NonNull
  public final NexaXBold dialogRewardGiftTimer;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View dialogRewardSeparator;

  @NonNull
  public final NexaBoldButton dialogRewardUnlimitedButton;

  @NonNull
  public final ImageView dialogRewardUnlimitedIcon;

  @NonNull
  public final NexaBold dialogRewardUnlimitedSubText;

  @NonNull
  public final NexaXBold dialogRewardUnlimitedText;

  /**
   * Private, so bind is the only factory; the parameter order matches both the field order and the
   * lookup order.
   */
  private FragmentDialogRewardBinding(@NonNull LinearLayout rootView,
      @NonNull NexaBoldButton dialogRewardButton, @NonNull ImageView dialogRewardClose,
      @NonNull NexaBold dialogRewardGiftDeal, @NonNull ImageView dialogRewardGiftIcon,
      @NonNull NexaBold dialogRewardGiftSubText, @NonNull NexaXBold dialogRewardGiftText,
      @NonNull NexaXBold dialogRewardGiftTimer, @NonNull View dialogRewardSeparator,
      @NonNull NexaBoldButton dialogRewardUnlimitedButton, @NonNull ImageView dialogRewardUnlimitedIcon,
      @NonNull NexaBold dialogRewardUnlimitedSubText, @NonNull NexaXBold dialogRewardUnlimitedText) {
    this.rootView = rootView;
    this.dialogRewardButton = dialogRewardButton;
    this.dialogRewardClose = dialogRewardClose;
    this.dialogRewardGiftDeal = dialogRewardGiftDeal;
    this.dialogRewardGiftIcon = dialogRewardGiftIcon;
    this.dialogRewardGiftSubText = dialogRewardGiftSubText;
    this.dialogRewardGiftText = dialogRewardGiftText;
    this.dialogRewardGiftTimer = dialogRewardGiftTimer;
    this.dialogRewardSeparator = dialogRewardSeparator;
    this.dialogRewardUnlimitedButton = dialogRewardUnlimitedButton;
    this.dialogRewardUnlimitedIcon = dialogRewardUnlimitedIcon;
    this.dialogRewardUnlimitedSubText = dialogRewardUnlimitedSubText;
    this.dialogRewardUnlimitedText = dialogRewardUnlimitedText;
  }

  /**
   * Returns LinearLayout, not View, which the ViewBinding interface allows as a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and no attach, so the root's layout_
   * attributes yield no layout params.
   */
  @NonNull
  public static FragmentDialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs, and not
    // the parent; the parent only provides layout params here.
    View root = inflater.inflate(R.layout.fragment_dialog_reward, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRewardBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    // Setting id before each lookup means a break leaves id on the failing view, and the block
    // reports only the first missing view. Example: if both gift_timer and unlimited_icon are
    // absent, the exception names gift_timer, since it is looked up earlier.
    missingId: {
      id = R.id.dialog_reward_button;
      // The generic result of findChildViewById is cast to NexaBoldButton on assignment, so a
      // different view class under this id raises ClassCastException rather than reaching the null
      // check.
      NexaBoldButton dialogRewardButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardButton == null) {
        break missingId;
      }

      id = R.id.dialog_reward_close;
      ImageView dialogRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardClose == null) {
        break missingId;
      }

      id = R.id.dialog_reward_gift_deal;
      NexaBold dialogRewardGiftDeal = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardGiftDeal == null) {
        break missingId;
      }

      id = R.id.dialog_reward_gift_icon;
      ImageView dialogRewardGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardGiftIcon == null) {
        break missingId;
      }

      id = R.id.dialog_reward_gift_sub_text;
      NexaBold dialogRewardGiftSubText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardGiftSubText == null) {
        break missingId;
      }

      id = R.id.dialog_reward_gift_text;
      NexaXBold dialogRewardGiftText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardGiftText == null) {
        break missingId;
      }

      id = R.id.dialog_reward_gift_timer;
      NexaXBold dialogRewardGiftTimer = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardGiftTimer == null) {
        break missingId;
      }

      id = R.id.dialog_reward_separator;
      View dialogRewardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardSeparator == null) {
        break missingId;
      }

      id = R.id.dialog_reward_unlimited_button;
      NexaBoldButton dialogRewardUnlimitedButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardUnlimitedButton == null) {
        break missingId;
      }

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

      // The cast to LinearLayout throws ClassCastException if the inflated or supplied root is
      // some other ViewGroup.
      return new FragmentDialogRewardBinding((LinearLayout) rootView, dialogRewardButton,
          dialogRewardClose, dialogRewardGiftDeal, dialogRewardGiftIcon, dialogRewardGiftSubText,
          dialogRewardGiftText, dialogRewardGiftTimer, dialogRewardSeparator,
          dialogRewardUnlimitedButton, dialogRewardUnlimitedIcon, dialogRewardUnlimitedSubText,
          dialogRewardUnlimitedText);
    }
    // Resolves the failing id to its resource name, such as one ending in
    // id/dialog_reward_separator, so the error identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message names that view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
