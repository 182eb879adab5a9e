/*
 * Binds the views of the holder_my_message layout to typed final fields. Both inflate methods
 * funnel into bind, which also accepts a root that is already inflated. bind looks up eight child
 * views by id in a fixed order and constructs the binding only if every lookup succeeds. Otherwise
 * it throws a NullPointerException that names the first missing id. The fields are set once and
 * never change.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class HolderMyMessageBinding implements ViewBinding {
  /**
   * Root of the layout, typed as RelativeLayout because bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field comes from the view with the matching holder_my_message id and is non-null
   * for any instance that exists.
   */
  @NonNull
  public final NexaRegular holderMyMessageDate;

  @NonNull
  public final ImageView holderMyMessageImage;

  @NonNull
  public final LinearLayout holderMyMessageLayout;

  /**
   * The quote gray field is a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View holderMyMessageQuoteGray;

  @NonNull
  public final RelativeLayout holderMyMessageQuoteLayout;

  @NonNull
  public final NexaRegular holderMyMessageQuoteName;

  @NonNull
  public final NexaRegular holderMyMessageQuoteText;

  @NonNull
  public final MessageView holderMyMessageText;

  /**
   * Reachable only through bind, which has null-checked every view before calling it.
   */
  private HolderMyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull NexaRegular holderMyMessageDate, @NonNull ImageView holderMyMessageImage,
      @NonNull LinearLayout holderMyMessageLayout, @NonNull View holderMyMessageQuoteGray,
      @NonNull RelativeLayout holderMyMessageQuoteLayout,
      @NonNull NexaRegular holderMyMessageQuoteName, @NonNull NexaRegular holderMyMessageQuoteText,
      @NonNull MessageView holderMyMessageText) {
    this.rootView = rootView;
    this.holderMyMessageDate = holderMyMessageDate;
    this.holderMyMessageImage = holderMyMessageImage;
    this.holderMyMessageLayout = holderMyMessageLayout;
    this.holderMyMessageQuoteGray = holderMyMessageQuoteGray;
    this.holderMyMessageQuoteLayout = holderMyMessageQuoteLayout;
    this.holderMyMessageQuoteName = holderMyMessageQuoteName;
    this.holderMyMessageQuoteText = holderMyMessageQuoteText;
    this.holderMyMessageText = holderMyMessageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static HolderMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. Attaching is done below by hand, so the returned root
    // is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.holder_my_message, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout holding all eight ids.
   */
  @NonNull
  public static HolderMyMessageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and falls through to the throw. For example, if
    // holder_my_message_quote_layout is absent, the five ids looked up before it were found, id
    // holds quote_layout at the break, and the message names it.
    missingId: {
      id = R.id.holder_my_message_date;
      NexaRegular holderMyMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageDate == null) {
        break missingId;
      }

      id = R.id.holder_my_message_image;
      ImageView holderMyMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageImage == null) {
        break missingId;
      }

      id = R.id.holder_my_message_layout;
      LinearLayout holderMyMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageLayout == null) {
        break missingId;
      }

      id = R.id.holder_my_message_quote_gray;
      View holderMyMessageQuoteGray = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageQuoteGray == null) {
        break missingId;
      }

      id = R.id.holder_my_message_quote_layout;
      RelativeLayout holderMyMessageQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageQuoteLayout == null) {
        break missingId;
      }

      id = R.id.holder_my_message_quote_name;
      NexaRegular holderMyMessageQuoteName = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageQuoteName == null) {
        break missingId;
      }

      id = R.id.holder_my_message_quote_text;
      NexaRegular holderMyMessageQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageQuoteText == null) {
        break missingId;
      }

      id = R.id.holder_my_message_text;
      MessageView holderMyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (holderMyMessageText == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only after all eight lookups pass. A root of another
      // class fails here with a ClassCastException.
      return new HolderMyMessageBinding((RelativeLayout) rootView, holderMyMessageDate,
          holderMyMessageImage, holderMyMessageLayout, holderMyMessageQuoteGray,
          holderMyMessageQuoteLayout, holderMyMessageQuoteName, holderMyMessageQuoteText,
          holderMyMessageText);
    }
    // Resolves the id to its package:type/entry name so the message names the view and not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
