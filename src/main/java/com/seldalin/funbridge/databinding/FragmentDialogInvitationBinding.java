/*
 * Holds typed references to nine child views of the fragment_dialog_invitation layout under its
 * LinearLayout root, including a ProgressBar and a NexaXBold named for progress time. inflate
 * turns the layout into views and hands the root to bind, and bind also accepts a root inflated
 * elsewhere. bind checks the nine ids one after another. It either builds the instance with all of
 * them or throws a NullPointerException naming the first absent id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FragmentDialogInvitationBinding implements ViewBinding {
  /**
   * getRoot exposes this with the LinearLayout type, so callers get the concrete root without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons have the NexaXButton type, so nothing but the id bind found them under tells them
   * apart.
   */
  @NonNull
  public final NexaXButton invitationDialogButton;

  @NonNull
  public final NexaXButton invitationDialogDeclineButton;

  @NonNull
  public final NexaRegular invitationDialogMainText;

  @NonNull
  public final RelativeLayout invitationDialogMainTextLayout;

  @NonNull
  public final ProgressBar invitationDialogProgress;

  @NonNull
  public final NexaXBold invitationDialogProgressTime;

  @NonNull
  public final NexaXBold invitationDialogTitle;

  @NonNull
  public final RelativeLayout invitationDialogTitleLayout;

  @NonNull
  public final ImageView invitationDialogTopIcon;

  /**
   * Private, so instances only come from bind, once all nine views are non-null.
   */
  private FragmentDialogInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton invitationDialogButton,
      @NonNull NexaXButton invitationDialogDeclineButton,
      @NonNull NexaRegular invitationDialogMainText,
      @NonNull RelativeLayout invitationDialogMainTextLayout,
      @NonNull ProgressBar invitationDialogProgress,
      @NonNull NexaXBold invitationDialogProgressTime, @NonNull NexaXBold invitationDialogTitle,
      @NonNull RelativeLayout invitationDialogTitleLayout, @NonNull ImageView invitationDialogTopIcon) {
    this.rootView = rootView;
    this.invitationDialogButton = invitationDialogButton;
    this.invitationDialogDeclineButton = invitationDialogDeclineButton;
    this.invitationDialogMainText = invitationDialogMainText;
    this.invitationDialogMainTextLayout = invitationDialogMainTextLayout;
    this.invitationDialogProgress = invitationDialogProgress;
    this.invitationDialogProgressTime = invitationDialogProgressTime;
    this.invitationDialogTitle = invitationDialogTitle;
    this.invitationDialogTitleLayout = invitationDialogTitleLayout;
    this.invitationDialogTopIcon = invitationDialogTopIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root element's layout_ attributes yield no
   * LayoutParams.
   */
  @NonNull
  public static FragmentDialogInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false makes the inflater build LayoutParams from it while
    // returning the layout root, not parent; attaching then happens by hand and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInvitationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which goes into the error below.
    int id;
    // Ids are checked in field order, so with the progress bar and the top icon both absent the
    // error names invitation_dialog_progress, the fifth of nine, and never the icon.
    missingId: {
      id = R.id.invitation_dialog_button;
      // The result is typed by the local variable; a view under this id of another class fails
      // that cast with ClassCastException instead of reaching the null branch.
      NexaXButton invitationDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogButton == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_decline_button;
      NexaXButton invitationDialogDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogDeclineButton == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_main_text;
      NexaRegular invitationDialogMainText = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogMainText == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_main_text_layout;
      RelativeLayout invitationDialogMainTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogMainTextLayout == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_progress;
      ProgressBar invitationDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogProgress == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_progress_time;
      NexaXBold invitationDialogProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogProgressTime == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_title;
      NexaXBold invitationDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogTitle == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_title_layout;
      RelativeLayout invitationDialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogTitleLayout == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_top_icon;
      ImageView invitationDialogTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogTopIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentDialogInvitationBinding((LinearLayout) rootView, invitationDialogButton,
          invitationDialogDeclineButton, invitationDialogMainText, invitationDialogMainTextLayout,
          invitationDialogProgress, invitationDialogProgressTime, invitationDialogTitle,
          invitationDialogTitleLayout, invitationDialogTopIcon);
    }
    // getResourceName returns the package:type/entry form, so the message ends with text such as
    // id/invitation_dialog_top_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
