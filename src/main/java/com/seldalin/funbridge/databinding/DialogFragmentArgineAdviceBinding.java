/*
 * Gives typed access to the views of the dialog_fragment_argine_advice layout, with both inflate
 * overloads ending in bind. Bind resolves eight child ids in a fixed order and throws, naming the
 * first id it cannot find. It then reuses the root itself as the ConstraintLayout exposed as
 * linearLayout, so getRoot and that field return one object. A returned instance never holds a
 * null field.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.gamekt.BidView;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class DialogFragmentArgineAdviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BidView dialogArgineAdviceBidView;

  @NonNull
  public final NexaXButton dialogArgineAdviceCancel;

  @NonNull
  public final CardView dialogArgineAdviceCardView;

  /**
   * Bind casts the view found under dialog_argine_advice_group to Barrier, so the layout must put
   * that id on a Barrier.
   */
  @NonNull
  public final Barrier dialogArgineAdviceGroup;

  @NonNull
  public final NexaRegular dialogArgineAdviceInfoText;

  /**
   * Declared as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View dialogArgineAdviceLoader;

  @NonNull
  public final NexaXBold dialogArgineAdviceTitle;

  @NonNull
  public final NexaXButton dialogArgineAdviceValidate;

  /**
   * Never looked up by id: bind assigns the root view here, so this field and getRoot() are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  private DialogFragmentArgineAdviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BidView dialogArgineAdviceBidView, @NonNull NexaXButton dialogArgineAdviceCancel,
      @NonNull CardView dialogArgineAdviceCardView, @NonNull Barrier dialogArgineAdviceGroup,
      @NonNull NexaRegular dialogArgineAdviceInfoText, @NonNull View dialogArgineAdviceLoader,
      @NonNull NexaXBold dialogArgineAdviceTitle, @NonNull NexaXButton dialogArgineAdviceValidate,
      @NonNull ConstraintLayout linearLayout) {
    this.rootView = rootView;
    this.dialogArgineAdviceBidView = dialogArgineAdviceBidView;
    this.dialogArgineAdviceCancel = dialogArgineAdviceCancel;
    this.dialogArgineAdviceCardView = dialogArgineAdviceCardView;
    this.dialogArgineAdviceGroup = dialogArgineAdviceGroup;
    this.dialogArgineAdviceInfoText = dialogArgineAdviceInfoText;
    this.dialogArgineAdviceLoader = dialogArgineAdviceLoader;
    this.dialogArgineAdviceTitle = dialogArgineAdviceTitle;
    this.dialogArgineAdviceValidate = dialogArgineAdviceValidate;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentArgineAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout attributes get no layout params; the three-argument
    // overload accepts a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentArgineAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the next step; the parent here only shapes the root's layout
    // params, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_argine_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentArgineAdviceBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // named in the error.
    int id;
    // Each lookup sets id before searching, so breaking out on the first null leaves exactly that
    // id for the message; later ids are never checked.
    missingId: {
      id = R.id.dialog_argine_advice_bid_view;
      // The generic lookup result is cast to BidView at this assignment, so a view of another
      // class under this id throws ClassCastException.
      BidView dialogArgineAdviceBidView = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceBidView == null) {
        break missingId;
      }

      id = R.id.dialog_argine_advice_cancel;
      NexaXButton dialogArgineAdviceCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceCancel == null) {
        break missingId;
      }

      id = R.id.dialog_argine_advice_card_view;
      CardView dialogArgineAdviceCardView = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceCardView == null) {
        break missingId;
      }

      id = R.id.dialog_argine_advice_group;
      Barrier dialogArgineAdviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceGroup == null) {
        break missingId;
      }

      id = R.id.dialog_argine_advice_info_text;
      NexaRegular dialogArgineAdviceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceInfoText == null) {
        break missingId;
      }

      id = R.id.dialog_argine_advice_loader;
      View dialogArgineAdviceLoader = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceLoader == null) {
        break missingId;
      }

      id = R.id.dialog_argine_advice_title;
      NexaXBold dialogArgineAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceTitle == null) {
        break missingId;
      }

      id = R.id.dialog_argine_advice_validate;
      NexaXButton dialogArgineAdviceValidate = ViewBindings.findChildViewById(rootView, id);
      if (dialogArgineAdviceValidate == null) {
        break missingId;
      }

      // The same root reference is cast again here and passed twice below, once as the root and
      // once as linearLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      return new DialogFragmentArgineAdviceBinding((ConstraintLayout) rootView,
          dialogArgineAdviceBidView, dialogArgineAdviceCancel, dialogArgineAdviceCardView,
          dialogArgineAdviceGroup, dialogArgineAdviceInfoText, dialogArgineAdviceLoader,
          dialogArgineAdviceTitle, dialogArgineAdviceValidate, linearLayout);
    }
    // Only reached after a break; getResourceName turns the int id into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
