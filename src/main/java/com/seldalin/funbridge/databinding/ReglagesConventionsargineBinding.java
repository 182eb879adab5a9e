/*
 * Inflates the reglages_conventionsargine layout and holds its root LinearLayout with thirteen
 * required child views: buttons, two ExpandableListView and two ListView views, a WebView, text
 * views, an image, a RelativeLayout and a CustomViewFlipper. The inflate overloads build the tree
 * and hand it to bind. bind checks all thirteen ids in declaration order and reaches the private
 * constructor only if none is missing. A missing view raises a NullPointerException naming the
 * first absent id; nothing is partially bound.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.CustomViewFlipper;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class ReglagesConventionsargineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaXButton confirmBtn;

  @NonNull
  public final NexaRegularButton help;

  @NonNull
  public final ExpandableListView myaccountConventionsargineChangeprofilExpandableListView;

  @NonNull
  public final NexaRegular myaccountConventionsargineCurrentpresentation;

  @NonNull
  public final NexaXBold myaccountConventionsargineCurrentprofile;

  @NonNull
  public final ExpandableListView myaccountConventionsargineExpandableListView;

  @NonNull
  public final CustomViewFlipper myaccountConventionsargineFlipper;

  @NonNull
  public final ListView myaccountConventionsargineListChoix;

  @NonNull
  public final ListView myaccountConventionsargineSousMenuListView;

  @NonNull
  public final WebView myaccountConventionsargineWebview;

  @NonNull
  public final AppCompatImageView nestedBackBtn;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final NexaXBold titleText;

  private ReglagesConventionsargineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton confirmBtn, @NonNull NexaRegularButton help,
      @NonNull ExpandableListView myaccountConventionsargineChangeprofilExpandableListView,
      @NonNull NexaRegular myaccountConventionsargineCurrentpresentation,
      @NonNull NexaXBold myaccountConventionsargineCurrentprofile,
      @NonNull ExpandableListView myaccountConventionsargineExpandableListView,
      @NonNull CustomViewFlipper myaccountConventionsargineFlipper,
      @NonNull ListView myaccountConventionsargineListChoix,
      @NonNull ListView myaccountConventionsargineSousMenuListView,
      @NonNull WebView myaccountConventionsargineWebview, @NonNull AppCompatImageView nestedBackBtn,
      @NonNull RelativeLayout titleBar, @NonNull NexaXBold titleText) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.help = help;
    this.myaccountConventionsargineChangeprofilExpandableListView = myaccountConventionsargineChangeprofilExpandableListView;
    this.myaccountConventionsargineCurrentpresentation = myaccountConventionsargineCurrentpresentation;
    this.myaccountConventionsargineCurrentprofile = myaccountConventionsargineCurrentprofile;
    this.myaccountConventionsargineExpandableListView = myaccountConventionsargineExpandableListView;
    this.myaccountConventionsargineFlipper = myaccountConventionsargineFlipper;
    this.myaccountConventionsargineListChoix = myaccountConventionsargineListChoix;
    this.myaccountConventionsargineSousMenuListView = myaccountConventionsargineSousMenuListView;
    this.myaccountConventionsargineWebview = myaccountConventionsargineWebview;
    this.nestedBackBtn = nestedBackBtn;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesConventionsargineBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the root is returned detached and without LayoutParams from a container.
    // The caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesConventionsargineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so the call returns the layout root itself, which is what bind must
    // search. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.reglages_conventionsargine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesConventionsargineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id holding the first view
    // that was not found. The code after the block uses it for the error message.
    missingId: {
      id = R.id.confirm_btn;
      NexaXButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // The help and title_bar ids are also used by ReglagesBinding. The lookups are confined to
      // descendants of rootView, so another layout elsewhere on screen with the same ids does not
      // interfere.
      id = R.id.help;
      NexaRegularButton help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // This view and myaccount_conventionsargine_expandableListView share a type. If their ids
      // were swapped in the layout, each would bind to the other's field with no error raised.
      id = R.id.myaccount_conventionsargine_changeprofil_expandableListView;
      ExpandableListView myaccountConventionsargineChangeprofilExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofilExpandableListView == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_currentpresentation;
      NexaRegular myaccountConventionsargineCurrentpresentation = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineCurrentpresentation == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_currentprofile;
      NexaXBold myaccountConventionsargineCurrentprofile = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineCurrentprofile == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_expandableListView;
      ExpandableListView myaccountConventionsargineExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineExpandableListView == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_flipper;
      // The lookup's generic return type is inferred from the variable. A view of another class
      // under this id makes the assignment throw ClassCastException instead of the missing-view
      // exception.
      CustomViewFlipper myaccountConventionsargineFlipper = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineFlipper == null) {
        break missingId;
      }

      // The two ListView lookups have the same type, so only their ids keep listChoix and
      // sousMenuListView apart. A mix-up in the layout would go unnoticed here.
      id = R.id.myaccount_conventionsargine_listChoix;
      ListView myaccountConventionsargineListChoix = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineListChoix == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_sousMenuListView;
      ListView myaccountConventionsargineSousMenuListView = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineSousMenuListView == null) {
        break missingId;
      }

      // The WebView is required like the others. A layout variant without it fails binding as a
      // whole rather than leaving the field null.
      id = R.id.myaccount_conventionsargine_webview;
      WebView myaccountConventionsargineWebview = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineWebview == null) {
        break missingId;
      }

      id = R.id.nested_back_btn;
      AppCompatImageView nestedBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (nestedBackBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      NexaXBold titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The fourteen arguments must follow the constructor's parameter order. The two ListView and
      // two ExpandableListView arguments share types, so a misordering would still compile and
      // bind the wrong views.
      return new ReglagesConventionsargineBinding((LinearLayout) rootView, confirmBtn, help,
          myaccountConventionsargineChangeprofilExpandableListView,
          myaccountConventionsargineCurrentpresentation, myaccountConventionsargineCurrentprofile,
          myaccountConventionsargineExpandableListView, myaccountConventionsargineFlipper,
          myaccountConventionsargineListChoix, myaccountConventionsargineSousMenuListView,
          myaccountConventionsargineWebview, nestedBackBtn, titleBar, titleText);
    }
    // Worked case: if confirm_btn is absent, the first check breaks with id equal to
    // R.id.confirm_btn. The message then ends in a name of the form package:id/confirm_btn, and no
    // later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
