/*
 * Gives typed access to the twelve child views of the federation_trnmt_home_sub_header_view
 * layout, all of them required. inflate builds the tree from the layout resource, attaches it to a
 * parent only on request, and passes the root to bind. bind looks each child up by id in a fixed
 * order and calls the private constructor only when every lookup succeeded. A missing child stops
 * the lookups and ends in a NullPointerException naming that id, so a constructed binding has no
 * null fields.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Each instance pairs one root ConstraintLayout with references taken from that root's own tree.
 */
public final class FederationTrnmtHomeSubHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold federationTrnmtHomeSubHeaderBecomeMemberTv;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for the
   * gift and pen backgrounds.
   */
  @NonNull
  public final View federationTrnmtHomeSubHeaderCardBackground;

  @NonNull
  public final ImageView federationTrnmtHomeSubHeaderCardIv;

  @NonNull
  public final View federationTrnmtHomeSubHeaderGiftBackground;

  @NonNull
  public final ImageView federationTrnmtHomeSubHeaderGiftIv;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so each
   * group's views can be shown or hidden together.
   */
  @NonNull
  public final Group federationTrnmtHomeSubHeaderLicenceFreeGroup;

  @NonNull
  public final NexaBold federationTrnmtHomeSubHeaderLicenceFreeTv;

  @NonNull
  public final Group federationTrnmtHomeSubHeaderLicenceGroup;

  @NonNull
  public final NexaBold federationTrnmtHomeSubHeaderLicenceTv;

  @NonNull
  public final ImageView federationTrnmtHomeSubHeaderNetworkIv;

  @NonNull
  public final View federationTrnmtHomeSubHeaderPenBackground;

  @NonNull
  public final ImageView federationTrnmtHomeSubHeaderPenIv;

  /**
   * Called only from bind, after all twelve lookups returned non-null; it stores the references
   * unchanged.
   */
  private FederationTrnmtHomeSubHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold federationTrnmtHomeSubHeaderBecomeMemberTv,
      @NonNull View federationTrnmtHomeSubHeaderCardBackground,
      @NonNull ImageView federationTrnmtHomeSubHeaderCardIv,
      @NonNull View federationTrnmtHomeSubHeaderGiftBackground,
      @NonNull ImageView federationTrnmtHomeSubHeaderGiftIv,
      @NonNull Group federationTrnmtHomeSubHeaderLicenceFreeGroup,
      @NonNull NexaBold federationTrnmtHomeSubHeaderLicenceFreeTv,
      @NonNull Group federationTrnmtHomeSubHeaderLicenceGroup,
      @NonNull NexaBold federationTrnmtHomeSubHeaderLicenceTv,
      @NonNull ImageView federationTrnmtHomeSubHeaderNetworkIv,
      @NonNull View federationTrnmtHomeSubHeaderPenBackground,
      @NonNull ImageView federationTrnmtHomeSubHeaderPenIv) {
    this.rootView = rootView;
    this.federationTrnmtHomeSubHeaderBecomeMemberTv = federationTrnmtHomeSubHeaderBecomeMemberTv;
    this.federationTrnmtHomeSubHeaderCardBackground = federationTrnmtHomeSubHeaderCardBackground;
    this.federationTrnmtHomeSubHeaderCardIv = federationTrnmtHomeSubHeaderCardIv;
    this.federationTrnmtHomeSubHeaderGiftBackground = federationTrnmtHomeSubHeaderGiftBackground;
    this.federationTrnmtHomeSubHeaderGiftIv = federationTrnmtHomeSubHeaderGiftIv;
    this.federationTrnmtHomeSubHeaderLicenceFreeGroup = federationTrnmtHomeSubHeaderLicenceFreeGroup;
    this.federationTrnmtHomeSubHeaderLicenceFreeTv = federationTrnmtHomeSubHeaderLicenceFreeTv;
    this.federationTrnmtHomeSubHeaderLicenceGroup = federationTrnmtHomeSubHeaderLicenceGroup;
    this.federationTrnmtHomeSubHeaderLicenceTv = federationTrnmtHomeSubHeaderLicenceTv;
    this.federationTrnmtHomeSubHeaderNetworkIv = federationTrnmtHomeSubHeaderNetworkIv;
    this.federationTrnmtHomeSubHeaderPenBackground = federationTrnmtHomeSubHeaderPenBackground;
    this.federationTrnmtHomeSubHeaderPenIv = federationTrnmtHomeSubHeaderPenIv;
  }

  /**
   * Returns the ConstraintLayout that bind received; callers add it to a parent when inflate did
   * not attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root has no parent-derived layout params until the caller adds it.
   */
  @NonNull
  public static FederationTrnmtHomeSubHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FederationTrnmtHomeSubHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root comes back, while a non-null parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.federation_trnmt_home_sub_header_view, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly;
    // the attach also happens before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout, whether or not it came from the inflate
   * methods.
   */
  @NonNull
  public static FederationTrnmtHomeSubHeaderViewBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; a missing one breaks out with its id.
    int id;
    // Every lookup below is followed by a null check that breaks out with id still holding the
    // failed id, so the code after this block knows which view was absent.
    missingId: {
      // Lookups run in declaration order, and only the first missing view is reported; later ones
      // are not tried.
      id = R.id.federation_trnmt_home_sub_header_become_member_tv;
      NexaBold federationTrnmtHomeSubHeaderBecomeMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderBecomeMemberTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_card_background;
      View federationTrnmtHomeSubHeaderCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderCardBackground == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_card_iv;
      ImageView federationTrnmtHomeSubHeaderCardIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderCardIv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_gift_background;
      View federationTrnmtHomeSubHeaderGiftBackground = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderGiftBackground == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_gift_iv;
      ImageView federationTrnmtHomeSubHeaderGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderGiftIv == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type, so a view with this id but another class
      // fails with ClassCastException instead of breaking out.
      id = R.id.federation_trnmt_home_sub_header_licence_free_group;
      Group federationTrnmtHomeSubHeaderLicenceFreeGroup = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderLicenceFreeGroup == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_licence_free_tv;
      NexaBold federationTrnmtHomeSubHeaderLicenceFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderLicenceFreeTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_licence_group;
      Group federationTrnmtHomeSubHeaderLicenceGroup = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderLicenceGroup == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_licence_tv;
      NexaBold federationTrnmtHomeSubHeaderLicenceTv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderLicenceTv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_network_iv;
      ImageView federationTrnmtHomeSubHeaderNetworkIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderNetworkIv == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_pen_background;
      View federationTrnmtHomeSubHeaderPenBackground = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderPenBackground == null) {
        break missingId;
      }

      id = R.id.federation_trnmt_home_sub_header_pen_iv;
      ImageView federationTrnmtHomeSubHeaderPenIv = ViewBindings.findChildViewById(rootView, id);
      if (federationTrnmtHomeSubHeaderPenIv == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root cast fails with ClassCastException
      // if rootView is not a ConstraintLayout.
      return new FederationTrnmtHomeSubHeaderViewBinding((ConstraintLayout) rootView,
          federationTrnmtHomeSubHeaderBecomeMemberTv, federationTrnmtHomeSubHeaderCardBackground,
          federationTrnmtHomeSubHeaderCardIv, federationTrnmtHomeSubHeaderGiftBackground,
          federationTrnmtHomeSubHeaderGiftIv, federationTrnmtHomeSubHeaderLicenceFreeGroup,
          federationTrnmtHomeSubHeaderLicenceFreeTv, federationTrnmtHomeSubHeaderLicenceGroup,
          federationTrnmtHomeSubHeaderLicenceTv, federationTrnmtHomeSubHeaderNetworkIv,
          federationTrnmtHomeSubHeaderPenBackground, federationTrnmtHomeSubHeaderPenIv);
    }
    // Converts the failed id to its package:type/entry resource name. For example, a missing pen
    // image gives a name ending in id/federation_trnmt_home_sub_header_pen_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind's NonNull result always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
