/*
 * Binds the communique_dialog_fragment layout: a LinearLayout root holding a button, a close
 * image, a top icon image, a scroll view, a title layout and two custom text views. inflate builds
 * the views from the layout resource and hands the root to bind. bind looks up all seven children
 * by id in a fixed order and passes them, with the root, to the private constructor. A missing
 * child stops binding with a NullPointerException that names the first id not found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class CommuniqueDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton communiqueDialogButton;

  @NonNull
  public final ImageView communiqueDialogClose;

  @NonNull
  public final NexaRegular communiqueDialogMainText;

  /**
   * The ScrollView is one of the seven required children; binding fails if the layout lacks it.
   */
  @NonNull
  public final ScrollView communiqueDialogScrollview;

  @NonNull
  public final NexaXBold communiqueDialogTitle;

  @NonNull
  public final RelativeLayout communiqueDialogTitleLayout;

  @NonNull
  public final ImageView communiqueDialogTopIcon;

  private CommuniqueDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton communiqueDialogButton, @NonNull ImageView communiqueDialogClose,
      @NonNull NexaRegular communiqueDialogMainText, @NonNull ScrollView communiqueDialogScrollview,
      @NonNull NexaXBold communiqueDialogTitle,
      @NonNull RelativeLayout communiqueDialogTitleLayout,
      @NonNull ImageView communiqueDialogTopIcon) {
    this.rootView = rootView;
    this.communiqueDialogButton = communiqueDialogButton;
    this.communiqueDialogClose = communiqueDialogClose;
    this.communiqueDialogMainText = communiqueDialogMainText;
    this.communiqueDialogScrollview = communiqueDialogScrollview;
    this.communiqueDialogTitle = communiqueDialogTitle;
    this.communiqueDialogTitleLayout = communiqueDialogTitleLayout;
    this.communiqueDialogTopIcon = communiqueDialogTopIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommuniqueDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommuniqueDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, the root is added by hand
    // next, so the parent must not be null.
    View root = inflater.inflate(R.layout.communique_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommuniqueDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break carries the id of the view just searched.
      id = R.id.communique_dialog_button;
      NexaXButton communiqueDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (communiqueDialogButton == null) {
        break missingId;
      }

      id = R.id.communique_dialog_close;
      ImageView communiqueDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (communiqueDialogClose == null) {
        break missingId;
      }

      id = R.id.communique_dialog_main_text;
      NexaRegular communiqueDialogMainText = ViewBindings.findChildViewById(rootView, id);
      if (communiqueDialogMainText == null) {
        break missingId;
      }

      // If every view before this one was found but the scroll view is absent, the exception reads
      // Missing required view with ID: followed by the full resource name of
      // communique_dialog_scrollview.
      id = R.id.communique_dialog_scrollview;
      ScrollView communiqueDialogScrollview = ViewBindings.findChildViewById(rootView, id);
      if (communiqueDialogScrollview == null) {
        break missingId;
      }

      id = R.id.communique_dialog_title;
      NexaXBold communiqueDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (communiqueDialogTitle == null) {
        break missingId;
      }

      id = R.id.communique_dialog_title_layout;
      // The lookup is generic, so a view with this id that is not a RelativeLayout throws
      // ClassCastException instead of returning null.
      RelativeLayout communiqueDialogTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (communiqueDialogTitleLayout == null) {
        break missingId;
      }

      id = R.id.communique_dialog_top_icon;
      ImageView communiqueDialogTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (communiqueDialogTopIcon == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new CommuniqueDialogFragmentBinding((LinearLayout) rootView, communiqueDialogButton,
          communiqueDialogClose, communiqueDialogMainText, communiqueDialogScrollview,
          communiqueDialogTitle, communiqueDialogTitleLayout, communiqueDialogTopIcon);
    }
    // Reached only through a break, so id names the first of the seven views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
