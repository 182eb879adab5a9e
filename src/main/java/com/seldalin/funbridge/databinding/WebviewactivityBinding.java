/*
 * Gives typed access to the webviewactivity layout: a WebView, five ImageViewButton views (home,
 * close, next, previous and top) and a LinearLayout named otherboutons. bind looks up the seven
 * ids under the root in declaration order, stops at the first missing one and throws with its
 * resource name. Only when all seven are present does it cast the root to LinearLayout and build
 * the binding. Both inflate overloads go through bind, so every binding has all of its fields
 * non-null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;

public final class WebviewactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is the bare name home rather than one with the webviewactivity prefix, so the layout
   * must keep that exact id or bind throws.
   */
  @NonNull
  public final ImageViewButton home;

  @NonNull
  public final ImageViewButton webviewactivityClose;

  @NonNull
  public final ImageViewButton webviewactivityNext;

  @NonNull
  public final LinearLayout webviewactivityOtherboutons;

  @NonNull
  public final ImageViewButton webviewactivityPrevious;

  @NonNull
  public final ImageViewButton webviewactivityTop;

  /**
   * This is the WebView instance placed in the hierarchy, so page state loaded through it lives
   * only as long as that view does.
   */
  @NonNull
  public final WebView webviewactivityWebview;

  private WebviewactivityBinding(@NonNull LinearLayout rootView, @NonNull ImageViewButton home,
      @NonNull ImageViewButton webviewactivityClose, @NonNull ImageViewButton webviewactivityNext,
      @NonNull LinearLayout webviewactivityOtherboutons,
      @NonNull ImageViewButton webviewactivityPrevious,
      @NonNull ImageViewButton webviewactivityTop, @NonNull WebView webviewactivityWebview) {
    this.rootView = rootView;
    this.home = home;
    this.webviewactivityClose = webviewactivityClose;
    this.webviewactivityNext = webviewactivityNext;
    this.webviewactivityOtherboutons = webviewactivityOtherboutons;
    this.webviewactivityPrevious = webviewactivityPrevious;
    this.webviewactivityTop = webviewactivityTop;
    this.webviewactivityWebview = webviewactivityWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent. The inflater is still told not to
   * attach, because it would otherwise return the parent instead of the layout's root that bind
   * needs.
   */
  @NonNull
  public static WebviewactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webviewactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewactivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it on the failed id. With both next and
    // top missing, for example, the message names next, because next is checked first.
    missingId: {
      id = R.id.home;
      ImageViewButton home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.webviewactivity_close;
      ImageViewButton webviewactivityClose = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityClose == null) {
        break missingId;
      }

      id = R.id.webviewactivity_next;
      ImageViewButton webviewactivityNext = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityNext == null) {
        break missingId;
      }

      id = R.id.webviewactivity_otherboutons;
      LinearLayout webviewactivityOtherboutons = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityOtherboutons == null) {
        break missingId;
      }

      id = R.id.webviewactivity_previous;
      ImageViewButton webviewactivityPrevious = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityPrevious == null) {
        break missingId;
      }

      id = R.id.webviewactivity_top;
      ImageViewButton webviewactivityTop = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityTop == null) {
        break missingId;
      }

      id = R.id.webviewactivity_webview;
      WebView webviewactivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewactivityWebview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WebviewactivityBinding((LinearLayout) rootView, home, webviewactivityClose,
          webviewactivityNext, webviewactivityOtherboutons, webviewactivityPrevious,
          webviewactivityTop, webviewactivityWebview);
    }
    // getResourceName gives the id's package:type/name form, so the exception message identifies
    // which of the seven views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
