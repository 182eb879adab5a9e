/*
 * Wraps the fragment_dialog_generic layout, whose root is a LinearLayout, in typed final
 * references to seven of its child views. Both inflate overloads inflate the layout and pass its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks up the ids in
 * a fixed order and calls the private constructor only when all seven are found. Otherwise it
 * throws a NullPointerException naming the first absent id, so no instance ever holds a null view.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDialogGenericBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, whose LinearLayout return type narrows the View that
   * ViewBinding declares, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final view fields are set once in the constructor and read directly by callers; bind
   * has null-checked each one before construction.
   */
  @NonNull
  public final NexaBoldButton invitationDialogGenericButton;

  @NonNull
  public final NexaRegularButton invitationDialogGenericDeclineButton;

  @NonNull
  public final NexaBold invitationDialogGenericMainText;

  @NonNull
  public final RelativeLayout invitationDialogGenericMainTextLayout;

  @NonNull
  public final NexaXBold invitationDialogGenericTitle;

  @NonNull
  public final ImageView invitationDialogGenericTopIcon;

  @NonNull
  public final RelativeLayout invitationDialogTitleLayout;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check.
   */
  private FragmentDialogGenericBinding(@NonNull LinearLayout rootView,
      @NonNull NexaBoldButton invitationDialogGenericButton,
      @NonNull NexaRegularButton invitationDialogGenericDeclineButton,
      @NonNull NexaBold invitationDialogGenericMainText,
      @NonNull RelativeLayout invitationDialogGenericMainTextLayout,
      @NonNull NexaXBold invitationDialogGenericTitle, @NonNull ImageView invitationDialogGenericTopIcon,
      @NonNull RelativeLayout invitationDialogTitleLayout) {
    this.rootView = rootView;
    this.invitationDialogGenericButton = invitationDialogGenericButton;
    this.invitationDialogGenericDeclineButton = invitationDialogGenericDeclineButton;
    this.invitationDialogGenericMainText = invitationDialogGenericMainText;
    this.invitationDialogGenericMainTextLayout = invitationDialogGenericMainTextLayout;
    this.invitationDialogGenericTitle = invitationDialogGenericTitle;
    this.invitationDialogGenericTopIcon = invitationDialogGenericTopIcon;
    this.invitationDialogTitleLayout = invitationDialogTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element produce no
   * LayoutParams and the returned tree is detached.
   */
  @NonNull
  public static FragmentDialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent but
    // still return the layout's own root rather than parent, which is what bind needs; attaching
    // is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGenericBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which goes into the error below.
    int id;
    // Each lookup assigns id before testing, so at a break id is exactly the failing one; with
    // both the title and the top icon absent, the title is checked first and is the only one
    // reported.
    missingId: {
      id = R.id.invitation_dialog_generic_button;
      NexaBoldButton invitationDialogGenericButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogGenericButton == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_generic_decline_button;
      NexaRegularButton invitationDialogGenericDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogGenericDeclineButton == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_generic_main_text;
      NexaBold invitationDialogGenericMainText = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogGenericMainText == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_generic_main_text_layout;
      RelativeLayout invitationDialogGenericMainTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogGenericMainTextLayout == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_generic_title;
      NexaXBold invitationDialogGenericTitle = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogGenericTitle == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_generic_top_icon;
      ImageView invitationDialogGenericTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogGenericTopIcon == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_title_layout;
      RelativeLayout invitationDialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogTitleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all seven
      // children were found.
      return new FragmentDialogGenericBinding((LinearLayout) rootView, invitationDialogGenericButton,
          invitationDialogGenericDeclineButton, invitationDialogGenericMainText,
          invitationDialogGenericMainTextLayout, invitationDialogGenericTitle,
          invitationDialogGenericTopIcon, invitationDialogTitleLayout);
    }
    // getResourceName yields the package:type/entry form, so the message ends with text such as
    // id/invitation_dialog_title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
