/*
 * Binds the notifications_elementtext layout, a LinearLayout, to nine typed children. These are
 * text views in NexaRegular, NexaHeavy and BebasNeue styles, two ImageViews, a LinearLayout and a
 * RelativeLayout. inflate builds the tree and hands its root to bind, which checks the nine ids
 * one after another in field order and only then constructs the holder. Every field is required,
 * so a missing id throws a NullPointerException naming it rather than leaving a null field.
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
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class NotificationsElementtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three fields share the NexaRegular type (action text, body and date), so they differ only by
   * the id they were found under.
   */
  @NonNull
  public final NexaRegular notificationsElementtextActionText;

  @NonNull
  public final BebasNeue notificationsElementtextBadge;

  @NonNull
  public final NexaRegular notificationsElementtextBody;

  @NonNull
  public final ImageView notificationsElementtextCategory;

  @NonNull
  public final LinearLayout notificationsElementtextClic;

  @NonNull
  public final NexaRegular notificationsElementtextDate;

  @NonNull
  public final ImageView notificationsElementtextImage;

  @NonNull
  public final NexaHeavy notificationsElementtextTitle;

  /**
   * Its resource id is notifications_elementtext_title_Layout with a capital L, which bind must
   * use exactly as written.
   */
  @NonNull
  public final RelativeLayout notificationsElementtextTitleLayout;

  /**
   * Private. The only caller is bind, after all nine lookups succeeded, so no argument reaches
   * here as null.
   */
  private NotificationsElementtextBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular notificationsElementtextActionText,
      @NonNull BebasNeue notificationsElementtextBadge,
      @NonNull NexaRegular notificationsElementtextBody,
      @NonNull ImageView notificationsElementtextCategory,
      @NonNull LinearLayout notificationsElementtextClic,
      @NonNull NexaRegular notificationsElementtextDate,
      @NonNull ImageView notificationsElementtextImage,
      @NonNull NexaHeavy notificationsElementtextTitle,
      @NonNull RelativeLayout notificationsElementtextTitleLayout) {
    this.rootView = rootView;
    this.notificationsElementtextActionText = notificationsElementtextActionText;
    this.notificationsElementtextBadge = notificationsElementtextBadge;
    this.notificationsElementtextBody = notificationsElementtextBody;
    this.notificationsElementtextCategory = notificationsElementtextCategory;
    this.notificationsElementtextClic = notificationsElementtextClic;
    this.notificationsElementtextDate = notificationsElementtextDate;
    this.notificationsElementtextImage = notificationsElementtextImage;
    this.notificationsElementtextTitle = notificationsElementtextTitle;
    this.notificationsElementtextTitleLayout = notificationsElementtextTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so attaching or removing it moves all
    // nine bound children with it.
    return rootView;
  }

  @NonNull
  public static NotificationsElementtextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller attaches getRoot() where it
    // needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsElementtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the addView below does, and a
    // null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.notifications_elementtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsElementtextBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checks run in this order, so if both the action text and the badge are missing, the
      // message names notifications_elementtext_action_text.
      id = R.id.notifications_elementtext_action_text;
      NexaRegular notificationsElementtextActionText = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextActionText == null) {
        break missingId;
      }

      id = R.id.notifications_elementtext_badge;
      BebasNeue notificationsElementtextBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextBadge == null) {
        break missingId;
      }

      id = R.id.notifications_elementtext_body;
      NexaRegular notificationsElementtextBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextBody == null) {
        break missingId;
      }

      id = R.id.notifications_elementtext_category;
      ImageView notificationsElementtextCategory = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextCategory == null) {
        break missingId;
      }

      id = R.id.notifications_elementtext_clic;
      LinearLayout notificationsElementtextClic = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextClic == null) {
        break missingId;
      }

      id = R.id.notifications_elementtext_date;
      NexaRegular notificationsElementtextDate = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextDate == null) {
        break missingId;
      }

      id = R.id.notifications_elementtext_image;
      ImageView notificationsElementtextImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextImage == null) {
        break missingId;
      }

      id = R.id.notifications_elementtext_title;
      NexaHeavy notificationsElementtextTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextTitle == null) {
        break missingId;
      }

      // The capital L must match the resource id exactly, or the R.id reference does not compile.
      id = R.id.notifications_elementtext_title_Layout;
      RelativeLayout notificationsElementtextTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsElementtextTitleLayout == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Any other root type throws a ClassCastException,
      // even after every child was found.
      return new NotificationsElementtextBinding((LinearLayout) rootView,
          notificationsElementtextActionText, notificationsElementtextBadge,
          notificationsElementtextBody, notificationsElementtextCategory,
          notificationsElementtextClic, notificationsElementtextDate, notificationsElementtextImage,
          notificationsElementtextTitle, notificationsElementtextTitleLayout);
    }
    // id holds whichever of the nine ids failed, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
