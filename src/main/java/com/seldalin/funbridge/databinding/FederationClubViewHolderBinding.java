/*
 * Binds the federation_club_view_holder layout, whose root is a LinearLayout, to four typed
 * children: a NexaRegularButton, an ImageView flag, a NexaRegular subtitle and a NexaXBold title.
 * bind resolves them in that order and throws on the first absent one, so a returned binding holds
 * no null field. The one-argument inflate leaves the root detached, while the three-argument form
 * takes a parent for LayoutParams and can attach to it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FederationClubViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton vhFederationClubButton;

  @NonNull
  public final ImageView vhFederationClubFlag;

  @NonNull
  public final NexaRegular vhFederationClubSubtitle;

  @NonNull
  public final NexaXBold vhFederationClubTitle;

  private FederationClubViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton vhFederationClubButton, @NonNull ImageView vhFederationClubFlag,
      @NonNull NexaRegular vhFederationClubSubtitle, @NonNull NexaXBold vhFederationClubTitle) {
    this.rootView = rootView;
    this.vhFederationClubButton = vhFederationClubButton;
    this.vhFederationClubFlag = vhFederationClubFlag;
    this.vhFederationClubSubtitle = vhFederationClubSubtitle;
    this.vhFederationClubTitle = vhFederationClubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FederationClubViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FederationClubViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root get LayoutParams matching the parent's type
    // before any addView.
    View root = inflater.inflate(R.layout.federation_club_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, but attaching does not change which children the lookups find.
    return bind(root);
  }

  @NonNull
  public static FederationClubViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.vh_federation_club_button;
      NexaRegularButton vhFederationClubButton = ViewBindings.findChildViewById(rootView, id);
      if (vhFederationClubButton == null) {
        break missingId;
      }

      id = R.id.vh_federation_club_flag;
      ImageView vhFederationClubFlag = ViewBindings.findChildViewById(rootView, id);
      if (vhFederationClubFlag == null) {
        break missingId;
      }

      id = R.id.vh_federation_club_subtitle;
      NexaRegular vhFederationClubSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vhFederationClubSubtitle == null) {
        break missingId;
      }

      id = R.id.vh_federation_club_title;
      NexaXBold vhFederationClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vhFederationClubTitle == null) {
        break missingId;
      }

      // The cast comes after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FederationClubViewHolderBinding((LinearLayout) rootView, vhFederationClubButton,
          vhFederationClubFlag, vhFederationClubSubtitle, vhFederationClubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the flag and title are both absent, the message names vh_federation_club_flag, because
    // the button check passed and the flag check breaks out before the title is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
