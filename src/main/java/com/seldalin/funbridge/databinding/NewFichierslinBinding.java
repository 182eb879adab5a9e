/*
 * Binds the new_fichierslin layout: inflate loads it and passes the root to bind, which resolves
 * its children by id and builds the binding through the private constructor. Eleven of the
 * thirteen child views are required, and bind throws on the first one that is missing. The two
 * tableau image views are looked up without a check and may be stored as null. Callers must
 * null-check linLauncherTableau and linLauncherTableau1 before use; every other field is non-null
 * once bind returns.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class NewFichierslinBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView home;

  @NonNull
  public final AppCompatImageView linBg;

  @NonNull
  public final NexaXButton linLauncherDirectAccess;

  @NonNull
  public final NexaXBold linLauncherImageSubtitle;

  @NonNull
  public final ExpandableListView linLauncherList;

  @NonNull
  public final ListView linLauncherListDonnes;

  @NonNull
  public final NexaRegular linLauncherSubtitle;

  /**
   * May be null: bind does no null check on this lookup, so a layout without this id still binds
   * and leaves this field null.
   */
  @Nullable
  public final AppCompatImageView linLauncherTableau;

  /**
   * Follows the same rule as linLauncherTableau: null when the inflated tree lacks this id, with
   * no error raised.
   */
  @Nullable
  public final AppCompatImageView linLauncherTableau1;

  @NonNull
  public final NexaRegular linLauncherTitle;

  @NonNull
  public final ViewFlipper linLauncherViewflipper;

  @NonNull
  public final LinearLayout topLinear;

  /**
   * Private: only bind creates instances, after checking each required argument; the two tableau
   * arguments are passed as found, null included.
   */
  private NewFichierslinBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView home, @NonNull AppCompatImageView linBg,
      @NonNull NexaXButton linLauncherDirectAccess, @NonNull NexaXBold linLauncherImageSubtitle,
      @NonNull ExpandableListView linLauncherList, @NonNull ListView linLauncherListDonnes,
      @NonNull NexaRegular linLauncherSubtitle, @Nullable AppCompatImageView linLauncherTableau,
      @Nullable AppCompatImageView linLauncherTableau1, @NonNull NexaRegular linLauncherTitle,
      @NonNull ViewFlipper linLauncherViewflipper, @NonNull LinearLayout topLinear) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.home = home;
    this.linBg = linBg;
    this.linLauncherDirectAccess = linLauncherDirectAccess;
    this.linLauncherImageSubtitle = linLauncherImageSubtitle;
    this.linLauncherList = linLauncherList;
    this.linLauncherListDonnes = linLauncherListDonnes;
    this.linLauncherSubtitle = linLauncherSubtitle;
    this.linLauncherTableau = linLauncherTableau;
    this.linLauncherTableau1 = linLauncherTableau1;
    this.linLauncherTitle = linLauncherTitle;
    this.linLauncherViewflipper = linLauncherViewflipper;
    this.topLinear = topLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFichierslinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFichierslinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout's root and not the parent; the parent,
    // if any, only provides layout params.
    View root = inflater.inflate(R.layout.new_fichierslin, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; eleven ids must be found under it, while the two tableau ids
   * may be missing.
   */
  @NonNull
  public static NewFichierslinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if cancel and topLinear are both missing the message names cancel;
      // topLinear, checked last, is reported only when everything before it was found.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.lin_bg;
      AppCompatImageView linBg = ViewBindings.findChildViewById(rootView, id);
      if (linBg == null) {
        break missingId;
      }

      id = R.id.lin_launcher_direct_access;
      NexaXButton linLauncherDirectAccess = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherDirectAccess == null) {
        break missingId;
      }

      id = R.id.lin_launcher_image_subtitle;
      NexaXBold linLauncherImageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherImageSubtitle == null) {
        break missingId;
      }

      id = R.id.lin_launcher_list;
      ExpandableListView linLauncherList = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherList == null) {
        break missingId;
      }

      id = R.id.lin_launcher_list_donnes;
      ListView linLauncherListDonnes = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherListDonnes == null) {
        break missingId;
      }

      id = R.id.lin_launcher_subtitle;
      NexaRegular linLauncherSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherSubtitle == null) {
        break missingId;
      }

      // Optional views: they may be absent in some layout variants.
      AppCompatImageView linLauncherTableau = ViewBindings.findChildViewById(rootView, R.id.lin_launcher_tableau);

      // Neither tableau lookup writes id, so a missing tableau can never become the reported id,
      // and the next required check sets id as usual.
      AppCompatImageView linLauncherTableau1 = ViewBindings.findChildViewById(rootView, R.id.lin_launcher_tableau1);

      id = R.id.lin_launcher_title;
      NexaRegular linLauncherTitle = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherTitle == null) {
        break missingId;
      }

      id = R.id.lin_launcher_viewflipper;
      ViewFlipper linLauncherViewflipper = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherViewflipper == null) {
        break missingId;
      }

      id = R.id.top_linear;
      LinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      // All required checks have passed here; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new NewFichierslinBinding((LinearLayout) rootView, cancel, home, linBg,
          linLauncherDirectAccess, linLauncherImageSubtitle, linLauncherList, linLauncherListDonnes,
          linLauncherSubtitle, linLauncherTableau, linLauncherTableau1, linLauncherTitle,
          linLauncherViewflipper, topLinear);
    }
    // id names the first required view that was not found; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
