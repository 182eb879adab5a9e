/*
 * Wraps the views of layout fragment_dialog_pair_tour_start in typed final fields, so callers
 * reach them without repeated lookups. inflate builds the layout without attaching it, optionally
 * adds it to parent, and hands the root to bind; callers may also call bind on a root they
 * inflated themselves. bind looks up twelve children by id and returns an instance only when all
 * of them exist; otherwise it throws, naming the first id it could not find, so a returned
 * instance never holds a null view. The root is exposed through getRoot and also through
 * linearLayout4, which is the same object.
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
import com.seldalin.funbridge.viewutils.PriceTagView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDialogPairTourStartBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to ConstraintLayout before any
   * lookup, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final AvatarView pairDialogAvatar;

  @NonNull
  public final View pairDialogBotImage;

  @NonNull
  public final ConstraintLayoutButton pairDialogButton;

  @NonNull
  public final NexaBold pairDialogButtonLabel;

  @NonNull
  public final PriceTagView pairDialogButtonPrice;

  @NonNull
  public final ImageView pairDialogClose;

  @NonNull
  public final NexaRegularButton pairDialogDeclineButton;

  @NonNull
  public final NexaBold pairDialogMainText;

  @NonNull
  public final NexaBold pairDialogSubTitle;

  @NonNull
  public final NexaXBold pairDialogTitle;

  @NonNull
  public final ImageView pairDialogTopIcon;

  @NonNull
  public final View pairDialogTopImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentDialogPairTourStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout4, @NonNull AvatarView pairDialogAvatar,
      @NonNull View pairDialogBotImage, @NonNull ConstraintLayoutButton pairDialogButton,
      @NonNull NexaBold pairDialogButtonLabel, @NonNull PriceTagView pairDialogButtonPrice,
      @NonNull ImageView pairDialogClose, @NonNull NexaRegularButton pairDialogDeclineButton,
      @NonNull NexaBold pairDialogMainText, @NonNull NexaBold pairDialogSubTitle,
      @NonNull NexaXBold pairDialogTitle, @NonNull ImageView pairDialogTopIcon,
      @NonNull View pairDialogTopImage) {
    this.rootView = rootView;
    this.linearLayout4 = linearLayout4;
    this.pairDialogAvatar = pairDialogAvatar;
    this.pairDialogBotImage = pairDialogBotImage;
    this.pairDialogButton = pairDialogButton;
    this.pairDialogButtonLabel = pairDialogButtonLabel;
    this.pairDialogButtonPrice = pairDialogButtonPrice;
    this.pairDialogClose = pairDialogClose;
    this.pairDialogDeclineButton = pairDialogDeclineButton;
    this.pairDialogMainText = pairDialogMainText;
    this.pairDialogSubTitle = pairDialogSubTitle;
    this.pairDialogTitle = pairDialogTitle;
    this.pairDialogTopIcon = pairDialogTopIcon;
    this.pairDialogTopImage = pairDialogTopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPairTourStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is left detached and the caller must add getRoot to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPairTourStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns this layout's root rather than parent, which
    // bind needs; parent, when given, only supplies layout params.
    @NonNull View root = inflater.inflate(R.layout.fragment_dialog_pair_tour_start, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPairTourStartBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that view's id and skips
    // the constructor, so only a run where all twelve lookups succeed reaches the return.
    missingId: {
      // This cast runs before any lookup, so a wrong root type fails here instead of reaching the
      // missing-id message.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.pair_dialog_avatar;
      // findChildViewById searches beneath rootView and returns null on no match; the result is
      // cast to the variable's type, so a view of another class with this id throws
      // ClassCastException instead of breaking out.
      AvatarView pairDialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogAvatar == null) {
        break missingId;
      }

      id = R.id.pair_dialog_bot_image;
      View pairDialogBotImage = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogBotImage == null) {
        break missingId;
      }

      id = R.id.pair_dialog_button;
      // Example: if this lookup returns null, avatar and bot image were already found, id holds
      // R.id.pair_dialog_button, and the nine lookups after this one never run.
      ConstraintLayoutButton pairDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogButton == null) {
        break missingId;
      }

      id = R.id.pair_dialog_button_label;
      NexaBold pairDialogButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogButtonLabel == null) {
        break missingId;
      }

      id = R.id.pair_dialog_button_price;
      PriceTagView pairDialogButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogButtonPrice == null) {
        break missingId;
      }

      id = R.id.pair_dialog_close;
      ImageView pairDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogClose == null) {
        break missingId;
      }

      id = R.id.pair_dialog_decline_button;
      NexaRegularButton pairDialogDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogDeclineButton == null) {
        break missingId;
      }

      id = R.id.pair_dialog_main_text;
      NexaBold pairDialogMainText = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogMainText == null) {
        break missingId;
      }

      id = R.id.pair_dialog_sub_title;
      NexaBold pairDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.pair_dialog_title;
      NexaXBold pairDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogTitle == null) {
        break missingId;
      }

      id = R.id.pair_dialog_top_icon;
      ImageView pairDialogTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogTopIcon == null) {
        break missingId;
      }

      id = R.id.pair_dialog_top_image;
      View pairDialogTopImage = ViewBindings.findChildViewById(rootView, id);
      if (pairDialogTopImage == null) {
        break missingId;
      }

      // rootView is cast again because the root field and linearLayout4 receive the same object
      // through two parameters.
      return new FragmentDialogPairTourStartBinding((ConstraintLayout) rootView, linearLayout4,
          pairDialogAvatar, pairDialogBotImage, pairDialogButton, pairDialogButtonLabel,
          pairDialogButtonPrice, pairDialogClose, pairDialogDeclineButton, pairDialogMainText,
          pairDialogSubTitle, pairDialogTitle, pairDialogTopIcon, pairDialogTopImage);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view by its layout id instead of a number; this runs only when a break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
