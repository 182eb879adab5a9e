/*
 * Binds a chat tooltip laid out as a LinearLayout holding four NexaXBold entries (copy, delete,
 * pin, quote) and two plain View dividers. Inflation and binding of an existing view both end in
 * bind, which looks up the six children by id in a fixed order and builds the binding only when
 * every one is present. A missing child stops the lookup at once and is reported by resource name
 * in a NullPointerException.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class TooltipChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXBold tooltipChatCopy;

  @NonNull
  public final NexaXBold tooltipChatDelete;

  /**
   * Typed as a plain View because only its presence under the root is checked, so any view class
   * with this id satisfies the lookup.
   */
  @NonNull
  public final View tooltipChatDeleteDivider;

  @NonNull
  public final NexaXBold tooltipChatPin;

  @NonNull
  public final View tooltipChatPinDivider;

  @NonNull
  public final NexaXBold tooltipChatQuote;

  private TooltipChatBinding(@NonNull LinearLayout rootView, @NonNull NexaXBold tooltipChatCopy,
      @NonNull NexaXBold tooltipChatDelete, @NonNull View tooltipChatDeleteDivider,
      @NonNull NexaXBold tooltipChatPin, @NonNull View tooltipChatPinDivider,
      @NonNull NexaXBold tooltipChatQuote) {
    this.rootView = rootView;
    this.tooltipChatCopy = tooltipChatCopy;
    this.tooltipChatDelete = tooltipChatDelete;
    this.tooltipChatDeleteDivider = tooltipChatDeleteDivider;
    this.tooltipChatPin = tooltipChatPin;
    this.tooltipChatPinDivider = tooltipChatPinDivider;
    this.tooltipChatQuote = tooltipChatQuote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done explicitly so the same path
    // works with or without a parent, and requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tooltip_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names. With both copy and pin missing, the check
      // stops at tooltip_chat_copy and pin is never searched.
      id = R.id.tooltip_chat_copy;
      NexaXBold tooltipChatCopy = ViewBindings.findChildViewById(rootView, id);
      if (tooltipChatCopy == null) {
        break missingId;
      }

      id = R.id.tooltip_chat_delete;
      NexaXBold tooltipChatDelete = ViewBindings.findChildViewById(rootView, id);
      if (tooltipChatDelete == null) {
        break missingId;
      }

      id = R.id.tooltip_chat_delete_divider;
      View tooltipChatDeleteDivider = ViewBindings.findChildViewById(rootView, id);
      if (tooltipChatDeleteDivider == null) {
        break missingId;
      }

      id = R.id.tooltip_chat_pin;
      NexaXBold tooltipChatPin = ViewBindings.findChildViewById(rootView, id);
      if (tooltipChatPin == null) {
        break missingId;
      }

      id = R.id.tooltip_chat_pin_divider;
      View tooltipChatPinDivider = ViewBindings.findChildViewById(rootView, id);
      if (tooltipChatPinDivider == null) {
        break missingId;
      }

      id = R.id.tooltip_chat_quote;
      NexaXBold tooltipChatQuote = ViewBindings.findChildViewById(rootView, id);
      if (tooltipChatQuote == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new TooltipChatBinding((LinearLayout) rootView, tooltipChatCopy, tooltipChatDelete,
          tooltipChatDeleteDivider, tooltipChatPin, tooltipChatPinDivider, tooltipChatQuote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
