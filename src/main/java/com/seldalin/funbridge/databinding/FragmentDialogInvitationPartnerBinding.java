/*
 * Exposes seven typed child views of the fragment_dialog_invitation_partner layout, rooted in a
 * LinearLayout. Among them are an AvatarView, two NexaXButton views, and a ProgressBar together
 * with an ImageView and a NexaXBold. Callers get an instance from inflate, which inflates the
 * layout and delegates to bind, or from bind on an existing root. bind resolves the seven ids in
 * declaration order and needs all of them found before the private constructor runs; otherwise a
 * NullPointerException names the first missing one.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FragmentDialogInvitationPartnerBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout rather than the View declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first in bind, so if this view is absent it is reported, whatever else is also
   * missing.
   */
  @NonNull
  public final AvatarView invitationPartnerDialogAvatar;

  @NonNull
  public final NexaXButton invitationPartnerDialogButton;

  @NonNull
  public final NexaXButton invitationPartnerDialogDeclineButton;

  @NonNull
  public final NexaXBold invitationPartnerDialogMainText;

  @NonNull
  public final ProgressBar invitationPartnerDialogProgress;

  @NonNull
  public final ImageView invitationPartnerDialogProgressImage;

  @NonNull
  public final NexaXBold invitationPartnerDialogProgressTime;

  /**
   * Private; bind is the sole caller and passes only views it has found non-null.
   */
  private FragmentDialogInvitationPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView invitationPartnerDialogAvatar,
      @NonNull NexaXButton invitationPartnerDialogButton,
      @NonNull NexaXButton invitationPartnerDialogDeclineButton,
      @NonNull NexaXBold invitationPartnerDialogMainText,
      @NonNull ProgressBar invitationPartnerDialogProgress,
      @NonNull ImageView invitationPartnerDialogProgressImage,
      @NonNull NexaXBold invitationPartnerDialogProgressTime) {
    this.rootView = rootView;
    this.invitationPartnerDialogAvatar = invitationPartnerDialogAvatar;
    this.invitationPartnerDialogButton = invitationPartnerDialogButton;
    this.invitationPartnerDialogDeclineButton = invitationPartnerDialogDeclineButton;
    this.invitationPartnerDialogMainText = invitationPartnerDialogMainText;
    this.invitationPartnerDialogProgress = invitationPartnerDialogProgress;
    this.invitationPartnerDialogProgressImage = invitationPartnerDialogProgressImage;
    this.invitationPartnerDialogProgressTime = invitationPartnerDialogProgressTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; the tree comes back detached, without parent
   * LayoutParams on its root.
   */
  @NonNull
  public static FragmentDialogInvitationPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInvitationPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; false keeps the returned view the layout root for
    // bind, and attachToParent adds it afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_invitation_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInvitationPartnerBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which goes into the error below.
    int id;
    // With the progress image (sixth) and the progress time (seventh) both absent, the block
    // breaks at the image and the time is never looked up.
    missingId: {
      id = R.id.invitation_partner_dialog_avatar;
      // The typed local forces a cast, so a view of another class under this id throws
      // ClassCastException rather than counting as missing.
      AvatarView invitationPartnerDialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (invitationPartnerDialogAvatar == null) {
        break missingId;
      }

      id = R.id.invitation_partner_dialog_button;
      NexaXButton invitationPartnerDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationPartnerDialogButton == null) {
        break missingId;
      }

      id = R.id.invitation_partner_dialog_decline_button;
      NexaXButton invitationPartnerDialogDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationPartnerDialogDeclineButton == null) {
        break missingId;
      }

      id = R.id.invitation_partner_dialog_main_text;
      NexaXBold invitationPartnerDialogMainText = ViewBindings.findChildViewById(rootView, id);
      if (invitationPartnerDialogMainText == null) {
        break missingId;
      }

      id = R.id.invitation_partner_dialog_progress;
      ProgressBar invitationPartnerDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (invitationPartnerDialogProgress == null) {
        break missingId;
      }

      id = R.id.invitation_partner_dialog_progress_image;
      ImageView invitationPartnerDialogProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (invitationPartnerDialogProgressImage == null) {
        break missingId;
      }

      id = R.id.invitation_partner_dialog_progress_time;
      NexaXBold invitationPartnerDialogProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (invitationPartnerDialogProgressTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new FragmentDialogInvitationPartnerBinding((LinearLayout) rootView,
          invitationPartnerDialogAvatar, invitationPartnerDialogButton,
          invitationPartnerDialogDeclineButton, invitationPartnerDialogMainText,
          invitationPartnerDialogProgress, invitationPartnerDialogProgressImage,
          invitationPartnerDialogProgressTime);
    }
    // The id is turned into its package:type/entry resource name so the exception names the view,
    // not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
