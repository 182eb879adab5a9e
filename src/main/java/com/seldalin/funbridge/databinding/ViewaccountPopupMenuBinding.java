/*
 * Gives typed access to the viewaccount_popup_menu layout, a LinearLayout holding two NexaRegular
 * views named block and offer. bind finds block first and then offer under the root, and throws
 * naming the first missing id, so a layout lacking both reports block. Otherwise it wraps both
 * views together with the root. inflate creates the root without letting the inflater attach it
 * and, if asked, adds it to the parent before binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ViewaccountPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular viewaccountPopupBlock;

  @NonNull
  public final NexaRegular viewaccountPopupOffer;

  private ViewaccountPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular viewaccountPopupBlock, @NonNull NexaRegular viewaccountPopupOffer) {
    this.rootView = rootView;
    this.viewaccountPopupBlock = viewaccountPopupBlock;
    this.viewaccountPopupOffer = viewaccountPopupOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a root with no parent and no parent-derived layout params, ready to be placed into
   * whatever container the caller chooses.
   */
  @NonNull
  public static ViewaccountPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static ViewaccountPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewaccount_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewaccountPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewaccount_popup_block;
      NexaRegular viewaccountPopupBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPopupBlock == null) {
        break missingId;
      }

      id = R.id.viewaccount_popup_offer;
      NexaRegular viewaccountPopupOffer = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPopupOffer == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new ViewaccountPopupMenuBinding((LinearLayout) rootView, viewaccountPopupBlock,
          viewaccountPopupOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
