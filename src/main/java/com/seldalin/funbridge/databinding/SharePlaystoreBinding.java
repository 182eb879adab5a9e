/*
 * Binds the share_playstore layout, a LinearLayout holding three NexaRegularButton views for
 * dontremind, notnow and share. inflate builds the tree, and bind resolves the three buttons by id
 * in that order. It fails with a NullPointerException naming the first id it cannot find, so a
 * returned binding has every field non-null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class SharePlaystoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton sharePlaystoreDontremind;

  @NonNull
  public final NexaRegularButton sharePlaystoreNotnow;

  @NonNull
  public final NexaRegularButton sharePlaystoreShare;

  private SharePlaystoreBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton sharePlaystoreDontremind,
      @NonNull NexaRegularButton sharePlaystoreNotnow,
      @NonNull NexaRegularButton sharePlaystoreShare) {
    this.rootView = rootView;
    this.sharePlaystoreDontremind = sharePlaystoreDontremind;
    this.sharePlaystoreNotnow = sharePlaystoreNotnow;
    this.sharePlaystoreShare = sharePlaystoreShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePlaystoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePlaystoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params yet returns
    // this layout's own root. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.share_playstore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePlaystoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before every lookup, so after a break it holds the id that was missing. With
    // only share absent, the first two buttons are found and the message names
    // share_playstore_share.
    missingId: {
      id = R.id.share_playstore_dontremind;
      NexaRegularButton sharePlaystoreDontremind = ViewBindings.findChildViewById(rootView, id);
      if (sharePlaystoreDontremind == null) {
        break missingId;
      }

      id = R.id.share_playstore_notnow;
      NexaRegularButton sharePlaystoreNotnow = ViewBindings.findChildViewById(rootView, id);
      if (sharePlaystoreNotnow == null) {
        break missingId;
      }

      id = R.id.share_playstore_share;
      NexaRegularButton sharePlaystoreShare = ViewBindings.findChildViewById(rootView, id);
      if (sharePlaystoreShare == null) {
        break missingId;
      }

      return new SharePlaystoreBinding((LinearLayout) rootView, sharePlaystoreDontremind,
          sharePlaystoreNotnow, sharePlaystoreShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
