/*
 * Binds the group-creation confirmation layout's views to typed final fields, all of which are
 * required. inflate inflates the layout and passes its root to bind. bind looks up each ID in turn
 * and either builds the binding through the private constructor or throws, naming the first view
 * it could not find. The root must be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * Every field here is NonNull, so once bind returns no field needs a null check.
 */
public final class FragmentConfirmGroupCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fragmentConfirmGroupAddImage;

  @NonNull
  public final RelativeLayout fragmentConfirmGroupEditLayout;

  @NonNull
  public final ImageView fragmentConfirmGroupImage;

  @NonNull
  public final LinearLayout fragmentConfirmGroupImageTextAdd;

  @NonNull
  public final RobotoLightEditText fragmentConfirmGroupName;

  @NonNull
  public final NexaXButton fragmentGroupConfirmationConversationValidate;

  @NonNull
  public final RelativeLayout fragmentGroupConfirmationHeader;

  @NonNull
  public final RelativeLayout fragmentGroupConfirmationLayout;

  @NonNull
  public final NexaXBold fragmentGroupConfirmationParticipantCount;

  @NonNull
  public final RecyclerView fragmentGroupConfirmationRecycler;

  /**
   * Called only from bind, after all ten view lookups have succeeded.
   */
  private FragmentConfirmGroupCreationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fragmentConfirmGroupAddImage,
      @NonNull RelativeLayout fragmentConfirmGroupEditLayout,
      @NonNull ImageView fragmentConfirmGroupImage,
      @NonNull LinearLayout fragmentConfirmGroupImageTextAdd,
      @NonNull RobotoLightEditText fragmentConfirmGroupName,
      @NonNull NexaXButton fragmentGroupConfirmationConversationValidate,
      @NonNull RelativeLayout fragmentGroupConfirmationHeader,
      @NonNull RelativeLayout fragmentGroupConfirmationLayout,
      @NonNull NexaXBold fragmentGroupConfirmationParticipantCount,
      @NonNull RecyclerView fragmentGroupConfirmationRecycler) {
    this.rootView = rootView;
    this.fragmentConfirmGroupAddImage = fragmentConfirmGroupAddImage;
    this.fragmentConfirmGroupEditLayout = fragmentConfirmGroupEditLayout;
    this.fragmentConfirmGroupImage = fragmentConfirmGroupImage;
    this.fragmentConfirmGroupImageTextAdd = fragmentConfirmGroupImageTextAdd;
    this.fragmentConfirmGroupName = fragmentConfirmGroupName;
    this.fragmentGroupConfirmationConversationValidate = fragmentGroupConfirmationConversationValidate;
    this.fragmentGroupConfirmationHeader = fragmentGroupConfirmationHeader;
    this.fragmentGroupConfirmationLayout = fragmentGroupConfirmationLayout;
    this.fragmentGroupConfirmationParticipantCount = fragmentGroupConfirmationParticipantCount;
    this.fragmentGroupConfirmationRecycler = fragmentGroupConfirmationRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmGroupCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmGroupCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView below, so the
    // returned view is always the inflated root that bind expects.
    View root = inflater.inflate(R.layout.fragment_confirm_group_creation, parent, false);
    // Passing true for attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the layout's root LinearLayout. Any other class fails the cast in
   * the return statement.
   */
  @NonNull
  public static FragmentConfirmGroupCreationBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID for the error message.
    int id;
    // Every lookup sets id first, so a break leaves id naming the missing view. The return inside
    // the block is the only path that skips the throw.
    missingId: {
      id = R.id.fragment_confirm_group_add_image;
      RelativeLayout fragmentConfirmGroupAddImage = ViewBindings.findChildViewById(rootView, id);
      // For example, if the add-image container is absent, the block exits here and the error
      // names fragment_confirm_group_add_image. Later views are never searched.
      if (fragmentConfirmGroupAddImage == null) {
        break missingId;
      }

      id = R.id.fragment_confirm_group_edit_layout;
      RelativeLayout fragmentConfirmGroupEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmGroupEditLayout == null) {
        break missingId;
      }

      id = R.id.fragment_confirm_group_image;
      ImageView fragmentConfirmGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmGroupImage == null) {
        break missingId;
      }

      id = R.id.fragment_confirm_group_image_text_add;
      LinearLayout fragmentConfirmGroupImageTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmGroupImageTextAdd == null) {
        break missingId;
      }

      id = R.id.fragment_confirm_group_name;
      // The variable's declared type fixes the generic lookup's result type. A view with this ID
      // that is not a RobotoLightEditText fails with ClassCastException here rather than returning
      // null.
      RobotoLightEditText fragmentConfirmGroupName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmGroupName == null) {
        break missingId;
      }

      id = R.id.fragment_group_confirmation_conversation_validate;
      NexaXButton fragmentGroupConfirmationConversationValidate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGroupConfirmationConversationValidate == null) {
        break missingId;
      }

      id = R.id.fragment_group_confirmation_header;
      RelativeLayout fragmentGroupConfirmationHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGroupConfirmationHeader == null) {
        break missingId;
      }

      id = R.id.fragment_group_confirmation_layout;
      RelativeLayout fragmentGroupConfirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGroupConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.fragment_group_confirmation_participant_count;
      NexaXBold fragmentGroupConfirmationParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGroupConfirmationParticipantCount == null) {
        break missingId;
      }

      id = R.id.fragment_group_confirmation_recycler;
      // Last check. When several views are missing, only the first in this fixed order appears in
      // the error.
      RecyclerView fragmentGroupConfirmationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGroupConfirmationRecycler == null) {
        break missingId;
      }

      return new FragmentConfirmGroupCreationBinding((LinearLayout) rootView,
          fragmentConfirmGroupAddImage, fragmentConfirmGroupEditLayout, fragmentConfirmGroupImage,
          fragmentConfirmGroupImageTextAdd, fragmentConfirmGroupName,
          fragmentGroupConfirmationConversationValidate, fragmentGroupConfirmationHeader,
          fragmentGroupConfirmationLayout, fragmentGroupConfirmationParticipantCount,
          fragmentGroupConfirmationRecycler);
    }
    // The resource name includes package and type, so with the recycler missing the message ends
    // in ":id/fragment_group_confirmation_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
