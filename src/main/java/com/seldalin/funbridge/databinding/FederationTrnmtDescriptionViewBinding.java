/*
 * Binds the federation_trnmt_description_view layout, whose root is a MaterialCardView, to typed
 * image and text children plus a container layout and a guideline. Four children are required and
 * checked in a fixed order; the container, guideline and next-image view are looked up without
 * checks and may be null. federationTrnmtDescriptionCv is not a child but the root itself, so it
 * and getRoot refer to the same view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class FederationTrnmtDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nullable fields here are stored straight from the lookup; check them for null before use.
   */
  @Nullable
  public final ConstraintLayout federationTrnmtContainerCl;

  @Nullable
  public final Guideline federationTrnmtDescriptinGuideline;

  /**
   * Same object as rootView, so code can reach the card by this name as well as through getRoot.
   */
  @NonNull
  public final MaterialCardView federationTrnmtDescriptionCv;

  @NonNull
  public final ImageView federationTrnmtDescriptionInfoIv;

  @Nullable
  public final ImageView federationTrnmtDescriptionInfoNextIv;

  @NonNull
  public final NexaBold federationTrnmtDescriptionInfoNextTv;

  @NonNull
  public final NexaRegular federationTrnmtDescriptionInfoTv;

  @NonNull
  public final ImageView federationTrnmtDescriptionIv;

  private FederationTrnmtDescriptionViewBinding(@NonNull MaterialCardView rootView,
      @Nullable ConstraintLayout federationTrnmtContainerCl,
      @Nullable Guideline federationTrnmtDescriptinGuideline,
      @NonNull MaterialCardView federationTrnmtDescriptionCv,
      @NonNull ImageView federationTrnmtDescriptionInfoIv,
      @Nullable ImageView federationTrnmtDescriptionInfoNextIv,
      @NonNull NexaBold federationTrnmtDescriptionInfoNextTv,
      @NonNull NexaRegular federationTrnmtDescriptionInfoTv,
      @NonNull ImageView federationTrnmtDescriptionIv) {
    this.rootView = rootView;
    this.federationTrnmtContainerCl = federationTrnmtContainerCl;
    this.federationTrnmtDescriptinGuideline = federationTrnmtDescriptinGuideline;
    this.federationTrnmtDescriptionCv = federationTrnmtDescriptionCv;
    this.federationTrnmtDescriptionInfoIv = federationTrnmtDescriptionInfoIv;
    this.federationTrnmtDescriptionInfoNextIv = federationTrnmtDescriptionInfoNextIv;
    this.federationTrnmtDescriptionInfoNextTv = federationTrnmtDescriptionInfoNextTv;
    this.federationTrnmtDescriptionInfoTv = federationTrnmtDescriptionInfoTv;
    this.federationTrnmtDescriptionIv = federationTrnmtDescriptionIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FederationTrnmtDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FederationTrnmtDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.federation_trnmt_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FederationTrnmtDescriptionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing required view.
    int id;
    missingId: {
      // These optional lookups come before any id is set, which compiles only because no break
      // precedes the first assignment; a break on an unassigned id would fail Java's
      // definite-assignment check.
      ConstraintLayout federationTrnmtContainerCl = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_container_cl);

      Guideline federationTrnmtDescriptinGuideline = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_descriptin_guideline);

      // Taken from rootView rather than looked up, since findChildViewById searches only the
      // root's descendants; this cast runs before any check, so a wrong root type throws
      // ClassCastException even when children are missing.
      MaterialCardView federationTrnmtDescriptionCv = (MaterialCardView) rootView;

      id = R.id.federation_trnmt_description_info_iv;
      ImageView federationTrnmtDescriptionInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDescriptionInfoIv == null) {
        break missingId;
      }

      // Optional like the container, though the text view checked next to it is required.
      ImageView federationTrnmtDescriptionInfoNextIv = ViewBindings.findChildViewById(rootView,
          R.id.federation_trnmt_description_info_next_iv);

      id = R.id.federation_trnmt_description_info_next_tv;
      NexaBold federationTrnmtDescriptionInfoNextTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDescriptionInfoNextTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_description_info_tv;
      NexaRegular federationTrnmtDescriptionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDescriptionInfoTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_description_iv;
      ImageView federationTrnmtDescriptionIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtDescriptionIv == null) {
        break missingId;
      }

      // Casts rootView again for the root field; both casts yield the object already held in
      // federationTrnmtDescriptionCv.
      return new FederationTrnmtDescriptionViewBinding((MaterialCardView) rootView,
          federationTrnmtContainerCl, federationTrnmtDescriptinGuideline,
          federationTrnmtDescriptionCv, federationTrnmtDescriptionInfoIv,
          federationTrnmtDescriptionInfoNextIv, federationTrnmtDescriptionInfoNextTv,
          federationTrnmtDescriptionInfoTv, federationTrnmtDescriptionIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only federation_trnmt_description_iv is absent, the three earlier required checks pass
    // and id still holds that id when the block is left, so the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
