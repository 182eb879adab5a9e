/*
 * Connects the popup_new_message layout to typed fields. inflate turns the layout into a view tree
 * and passes it to bind, which looks up each required child by its id and hands the found views to
 * the private constructor. Callers get a binding only from inflate or bind, then reach the views
 * through its final fields and getRoot, none of which change after bind succeeds.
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
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class PopupNewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewButton popupNewMessageBtn;

  @NonNull
  public final View popupNewMessageHack;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout popupNewMessageLayout;

  @NonNull
  public final NexaRegular popupNewMessageText;

  @NonNull
  public final ImageView popupNewMessageTypeimage;

  private PopupNewMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewButton popupNewMessageBtn, @NonNull View popupNewMessageHack,
      @NonNull LinearLayout popupNewMessageLayout, @NonNull NexaRegular popupNewMessageText,
      @NonNull ImageView popupNewMessageTypeimage) {
    this.rootView = rootView;
    this.popupNewMessageBtn = popupNewMessageBtn;
    this.popupNewMessageHack = popupNewMessageHack;
    this.popupNewMessageLayout = popupNewMessageLayout;
    this.popupNewMessageText = popupNewMessageText;
    this.popupNewMessageTypeimage = popupNewMessageTypeimage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the returned root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout parameters and
    // attaching is done by hand below; if attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break out of this block leaves id naming the view
    // that was absent. Checks run in a fixed order, so with both the button and the text view
    // missing, the button is the one reported.
    missingId: {
      id = R.id.popup_new_message_btn;
      ImageViewButton popupNewMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupNewMessageBtn == null) {
        break missingId;
      }

      id = R.id.popup_new_message_hack;
      View popupNewMessageHack = ViewBindings.findChildViewById(rootView, id);
      if (popupNewMessageHack == null) {
        break missingId;
      }

      // The lookup helper searches the root's children rather than the root, so the root is used
      // directly here; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout popupNewMessageLayout = (LinearLayout) rootView;

      id = R.id.popup_new_message_text;
      NexaRegular popupNewMessageText = ViewBindings.findChildViewById(rootView, id);
      if (popupNewMessageText == null) {
        break missingId;
      }

      id = R.id.popup_new_message_typeimage;
      ImageView popupNewMessageTypeimage = ViewBindings.findChildViewById(rootView, id);
      if (popupNewMessageTypeimage == null) {
        break missingId;
      }

      return new PopupNewMessageBinding((LinearLayout) rootView, popupNewMessageBtn,
          popupNewMessageHack, popupNewMessageLayout, popupNewMessageText, popupNewMessageTypeimage);
    }
    // getResourceName turns the numeric id into a readable name, so a missing text view yields a
    // message ending in a name of the form package:id/popup_new_message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
