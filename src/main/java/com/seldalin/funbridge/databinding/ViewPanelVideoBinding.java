/*
 * Holds the views of the video panel layout, whose root is a RelativeLayout, in final fields for
 * the binding's callers. bind treats eleven children as required and throws on the first one
 * missing. It looks up twelve others without a check and stores null for any that are absent, so
 * the same binding fits bound trees that lack them. The root is exposed twice, through getRoot and
 * through videoPanelLayout. Both inflate overloads end in bind on the layout's own root.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.AgoraView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPanelVideoBinding implements ViewBinding {
  /**
   * This is the inflated root; videoPanelLayout holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout videoPanel;

  /**
   * This is one of four panel views of the same type that bind stores without checking. Callers
   * must test each one for null before use.
   */
  @Nullable
  public final AgoraView videoPanel1;

  @Nullable
  public final AgoraView videoPanel2;

  @Nullable
  public final AgoraView videoPanel3;

  @Nullable
  public final AgoraView videoPanel4;

  @NonNull
  public final RelativeLayout videoPanelCameraLayout;

  @NonNull
  public final SwitchCompat videoPanelCameraSwitch;

  /**
   * Like the panel views above, this is optional and is null whenever the bound tree has no view
   * with this id.
   */
  @Nullable
  public final RelativeLayout videoPanelHint;

  @Nullable
  public final ImageView videoPanelHintImage;

  @NonNull
  public final LinearLayoutButton videoPanelJoin;

  @NonNull
  public final ImageView videoPanelJoinIcon;

  @NonNull
  public final NexaBold videoPanelJoinLabel;

  /**
   * The joined and not-joined layouts are found independently, so either, both or neither may be
   * null.
   */
  @Nullable
  public final LinearLayout videoPanelJoinedLayout;

  /**
   * This is not a child lookup. bind sets it to the root itself, so it always refers to the same
   * view as getRoot().
   */
  @NonNull
  public final RelativeLayout videoPanelLayout;

  @NonNull
  public final RelativeLayout videoPanelMicLayout;

  @NonNull
  public final SwitchCompat videoPanelMicSwitch;

  @Nullable
  public final RelativeLayout videoPanelNotJoinedLayout;

  @NonNull
  public final ImageView videoPanelOpenBtn;

  @NonNull
  public final ImageView videoPanelOpenBtnIcon;

  @NonNull
  public final RelativeLayout videoPanelOpenBtnLayout;

  @Nullable
  public final RoundedImageView videoPanelPresentationImage;

  @Nullable
  public final NexaBold videoPanelSubtitle;

  @Nullable
  public final NexaXBold videoPanelTitle;

  @Nullable
  public final NexaXBold videoPanelTitleTablet;

  /**
   * The Nullable parameters accept null as given, while the NonNull ones rely on the checks in
   * bind, since the constructor performs none.
   */
  private ViewPanelVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout videoPanel, @Nullable AgoraView videoPanel1,
      @Nullable AgoraView videoPanel2, @Nullable AgoraView videoPanel3,
      @Nullable AgoraView videoPanel4, @NonNull RelativeLayout videoPanelCameraLayout,
      @NonNull SwitchCompat videoPanelCameraSwitch, @Nullable RelativeLayout videoPanelHint,
      @Nullable ImageView videoPanelHintImage, @NonNull LinearLayoutButton videoPanelJoin,
      @NonNull ImageView videoPanelJoinIcon, @NonNull NexaBold videoPanelJoinLabel,
      @Nullable LinearLayout videoPanelJoinedLayout, @NonNull RelativeLayout videoPanelLayout,
      @NonNull RelativeLayout videoPanelMicLayout, @NonNull SwitchCompat videoPanelMicSwitch,
      @Nullable RelativeLayout videoPanelNotJoinedLayout, @NonNull ImageView videoPanelOpenBtn,
      @NonNull ImageView videoPanelOpenBtnIcon, @NonNull RelativeLayout videoPanelOpenBtnLayout,
      @Nullable RoundedImageView videoPanelPresentationImage, @Nullable NexaBold videoPanelSubtitle,
      @Nullable NexaXBold videoPanelTitle, @Nullable NexaXBold videoPanelTitleTablet) {
    this.rootView = rootView;
    this.videoPanel = videoPanel;
    this.videoPanel1 = videoPanel1;
    this.videoPanel2 = videoPanel2;
    this.videoPanel3 = videoPanel3;
    this.videoPanel4 = videoPanel4;
    this.videoPanelCameraLayout = videoPanelCameraLayout;
    this.videoPanelCameraSwitch = videoPanelCameraSwitch;
    this.videoPanelHint = videoPanelHint;
    this.videoPanelHintImage = videoPanelHintImage;
    this.videoPanelJoin = videoPanelJoin;
    this.videoPanelJoinIcon = videoPanelJoinIcon;
    this.videoPanelJoinLabel = videoPanelJoinLabel;
    this.videoPanelJoinedLayout = videoPanelJoinedLayout;
    this.videoPanelLayout = videoPanelLayout;
    this.videoPanelMicLayout = videoPanelMicLayout;
    this.videoPanelMicSwitch = videoPanelMicSwitch;
    this.videoPanelNotJoinedLayout = videoPanelNotJoinedLayout;
    this.videoPanelOpenBtn = videoPanelOpenBtn;
    this.videoPanelOpenBtnIcon = videoPanelOpenBtnIcon;
    this.videoPanelOpenBtnLayout = videoPanelOpenBtnLayout;
    this.videoPanelPresentationImage = videoPanelPresentationImage;
    this.videoPanelSubtitle = videoPanelSubtitle;
    this.videoPanelTitle = videoPanelTitle;
    this.videoPanelTitleTablet = videoPanelTitleTablet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToRoot is false, so root is always
    // the panel's own top view.
    View root = inflater.inflate(R.layout.view_panel_video, parent, false);
    // A true flag needs a non-null parent; with parent null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so getRoot returns it rather than the parent.
    return bind(root);
  }

  @NonNull
  public static ViewPanelVideoBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block with its id;
    // optional views are looked up without a check and may be null.
    int id;
    // The required lookups run in field order, with optional ones between them. An optional miss
    // never breaks out. For example, a tree lacking only video_panel_1 and video_panel_hint still
    // binds, with those two fields set to null.
    missingId: {
      id = R.id.video_panel;
      RelativeLayout videoPanel = ViewBindings.findChildViewById(rootView, id);
      if (videoPanel == null) {
        break missingId;
      }

      // No id is recorded here, because a null result is accepted rather than reported.
      AgoraView videoPanel1 = ViewBindings.findChildViewById(rootView, R.id.video_panel_1);

      AgoraView videoPanel2 = ViewBindings.findChildViewById(rootView, R.id.video_panel_2);

      AgoraView videoPanel3 = ViewBindings.findChildViewById(rootView, R.id.video_panel_3);

      AgoraView videoPanel4 = ViewBindings.findChildViewById(rootView, R.id.video_panel_4);

      id = R.id.video_panel_camera_layout;
      RelativeLayout videoPanelCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelCameraLayout == null) {
        break missingId;
      }

      id = R.id.video_panel_camera_switch;
      SwitchCompat videoPanelCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelCameraSwitch == null) {
        break missingId;
      }

      // Both hint views are optional, and a missing hint image does not depend on whether the hint
      // container was found.
      RelativeLayout videoPanelHint = ViewBindings.findChildViewById(rootView, R.id.video_panel_hint);

      ImageView videoPanelHintImage = ViewBindings.findChildViewById(rootView, R.id.video_panel_hint_image);

      id = R.id.video_panel_join;
      LinearLayoutButton videoPanelJoin = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelJoin == null) {
        break missingId;
      }

      id = R.id.video_panel_join_icon;
      ImageView videoPanelJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelJoinIcon == null) {
        break missingId;
      }

      id = R.id.video_panel_join_label;
      NexaBold videoPanelJoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelJoinLabel == null) {
        break missingId;
      }

      LinearLayout videoPanelJoinedLayout = ViewBindings.findChildViewById(rootView,
          R.id.video_panel_joined_layout);

      // The root is taken by cast instead of a lookup, because findChildViewById searches only
      // below rootView. A root that is not a RelativeLayout throws ClassCastException here, before
      // the mic lookups run.
      RelativeLayout videoPanelLayout = (RelativeLayout) rootView;

      id = R.id.video_panel_mic_layout;
      RelativeLayout videoPanelMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelMicLayout == null) {
        break missingId;
      }

      id = R.id.video_panel_mic_switch;
      SwitchCompat videoPanelMicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelMicSwitch == null) {
        break missingId;
      }

      // This is optional, so it falls through to the open-button checks even when null.
      RelativeLayout videoPanelNotJoinedLayout = ViewBindings.findChildViewById(rootView,
          R.id.video_panel_not_joined_layout);

      id = R.id.video_panel_open_btn;
      ImageView videoPanelOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelOpenBtn == null) {
        break missingId;
      }

      id = R.id.video_panel_open_btn_icon;
      ImageView videoPanelOpenBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelOpenBtnIcon == null) {
        break missingId;
      }

      // This is the last required lookup; once it passes, nothing below can break out of the
      // block.
      id = R.id.video_panel_open_btn_layout;
      RelativeLayout videoPanelOpenBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPanelOpenBtnLayout == null) {
        break missingId;
      }

      // The remaining four lookups are optional, and each result is passed on to the constructor
      // as it is, null or not.
      RoundedImageView videoPanelPresentationImage = ViewBindings.findChildViewById(rootView,
          R.id.video_panel_presentation_image);

      NexaBold videoPanelSubtitle = ViewBindings.findChildViewById(rootView, R.id.video_panel_subtitle);

      NexaXBold videoPanelTitle = ViewBindings.findChildViewById(rootView, R.id.video_panel_title);

      NexaXBold videoPanelTitleTablet = ViewBindings.findChildViewById(rootView,
          R.id.video_panel_title_tablet);

      // The root is cast a second time for the root field. Both casts yield the same object as
      // videoPanelLayout.
      return new ViewPanelVideoBinding((RelativeLayout) rootView, videoPanel, videoPanel1,
          videoPanel2, videoPanel3, videoPanel4, videoPanelCameraLayout, videoPanelCameraSwitch,
          videoPanelHint, videoPanelHintImage, videoPanelJoin, videoPanelJoinIcon,
          videoPanelJoinLabel, videoPanelJoinedLayout, videoPanelLayout, videoPanelMicLayout,
          videoPanelMicSwitch, videoPanelNotJoinedLayout, videoPanelOpenBtn, videoPanelOpenBtnIcon,
          videoPanelOpenBtnLayout, videoPanelPresentationImage, videoPanelSubtitle, videoPanelTitle,
          videoPanelTitleTablet);
    }
    // id still holds the last required id assigned before the break. The optional lookups never
    // change it, so the message always names a required view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding is built, so callers never receive one with a
    // required field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
