/*
 * Binds the views of the view_agora layout to eleven typed fields: two FrameLayouts, a
 * RoundedImageView, four ImageViews, a TextView and three LinearLayouts. Its inflate needs a
 * parent, adds the layout's contents to it and binds against that parent, so the caller's
 * container becomes the binding's root. bind can also be called on any container that already
 * holds these views.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewAgoraBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were bound in; after
   * inflate it is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout agoraLocalVideoButtonsLayout;

  @NonNull
  public final ImageView agoraMicNotif;

  @NonNull
  public final RoundedImageView agoraVideoAvatar;

  @NonNull
  public final FrameLayout agoraVideoMainLayout;

  @NonNull
  public final ImageView agoraVideoNotif;

  @NonNull
  public final TextView agoraVideoPlayerPosition;

  @NonNull
  public final FrameLayout agoraVideoViewContainer;

  @NonNull
  public final LinearLayout soundIconLayout;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final LinearLayout videoIconLayout;

  @NonNull
  public final ImageView videoSoundIcon;

  private ViewAgoraBinding(@NonNull View rootView, @NonNull LinearLayout agoraLocalVideoButtonsLayout,
      @NonNull ImageView agoraMicNotif, @NonNull RoundedImageView agoraVideoAvatar,
      @NonNull FrameLayout agoraVideoMainLayout, @NonNull ImageView agoraVideoNotif,
      @NonNull TextView agoraVideoPlayerPosition, @NonNull FrameLayout agoraVideoViewContainer,
      @NonNull LinearLayout soundIconLayout, @NonNull ImageView videoIcon,
      @NonNull LinearLayout videoIconLayout, @NonNull ImageView videoSoundIcon) {
    this.rootView = rootView;
    this.agoraLocalVideoButtonsLayout = agoraLocalVideoButtonsLayout;
    this.agoraMicNotif = agoraMicNotif;
    this.agoraVideoAvatar = agoraVideoAvatar;
    this.agoraVideoMainLayout = agoraVideoMainLayout;
    this.agoraVideoNotif = agoraVideoNotif;
    this.agoraVideoPlayerPosition = agoraVideoPlayerPosition;
    this.agoraVideoViewContainer = agoraVideoViewContainer;
    this.soundIconLayout = soundIconLayout;
    this.videoIcon = videoIcon;
    this.videoIconLayout = videoIconLayout;
    this.videoSoundIcon = videoSoundIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because the object returned has the
   * parent itself as its root.
   */
  @NonNull
  public static ViewAgoraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with the message parent before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once; its return value is not
    // used because the lookups run on parent, and the views stay attached even if bind then
    // throws.
    inflater.inflate(R.layout.view_agora, parent);
    // Binding on parent makes it the root returned by getRoot, not a view taken from the inflated
    // layout.
    return bind(parent);
  }

  @NonNull
  public static ViewAgoraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the error names the first, such
      // as agora_mic_notif ahead of video_icon.
      id = R.id.agora_local_video_buttons_layout;
      LinearLayout agoraLocalVideoButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (agoraLocalVideoButtonsLayout == null) {
        break missingId;
      }

      id = R.id.agora_mic_notif;
      ImageView agoraMicNotif = ViewBindings.findChildViewById(rootView, id);
      if (agoraMicNotif == null) {
        break missingId;
      }

      id = R.id.agora_video_avatar;
      RoundedImageView agoraVideoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (agoraVideoAvatar == null) {
        break missingId;
      }

      id = R.id.agora_video_main_layout;
      FrameLayout agoraVideoMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (agoraVideoMainLayout == null) {
        break missingId;
      }

      id = R.id.agora_video_notif;
      ImageView agoraVideoNotif = ViewBindings.findChildViewById(rootView, id);
      if (agoraVideoNotif == null) {
        break missingId;
      }

      id = R.id.agora_video_player_position;
      TextView agoraVideoPlayerPosition = ViewBindings.findChildViewById(rootView, id);
      if (agoraVideoPlayerPosition == null) {
        break missingId;
      }

      id = R.id.agora_video_view_container;
      FrameLayout agoraVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (agoraVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.sound_icon_layout;
      LinearLayout soundIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundIconLayout == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.video_icon_layout;
      LinearLayout videoIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoIconLayout == null) {
        break missingId;
      }

      id = R.id.video_sound_icon;
      ImageView videoSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSoundIcon == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so a container of any type is
      // accepted.
      return new ViewAgoraBinding(rootView, agoraLocalVideoButtonsLayout, agoraMicNotif,
          agoraVideoAvatar, agoraVideoMainLayout, agoraVideoNotif, agoraVideoPlayerPosition,
          agoraVideoViewContainer, soundIconLayout, videoIcon, videoIconLayout, videoSoundIcon);
    }
    // Only a break reaches this point, so id is the failed lookup, shown in package:type/name form
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
