/*
 * Binds the donnescommentes_menu layout: inflate loads it and passes the root to bind, which
 * resolves six required children by id and builds the binding only if all of them are present. The
 * fields are final references into that one view tree. The separator is typed as plain View, so
 * only View methods can be used on it without a cast.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DonnescommentesMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView donnescommenteesList;

  @NonNull
  public final NexaRegularButton donnescommenteesMenuAchat;

  @NonNull
  public final NexaXBold donnescommenteesMenuCredit;

  @NonNull
  public final LinearLayout donnescommenteesMenuCreditzone;

  @NonNull
  public final NexaRegular donnescommenteesMenuExplication;

  @NonNull
  public final View donnescommenteesMenuSeparateur;

  /**
   * Private: instances come only from bind, which has checked every argument for null first.
   */
  private DonnescommentesMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ListView donnescommenteesList, @NonNull NexaRegularButton donnescommenteesMenuAchat,
      @NonNull NexaXBold donnescommenteesMenuCredit,
      @NonNull LinearLayout donnescommenteesMenuCreditzone,
      @NonNull NexaRegular donnescommenteesMenuExplication, @NonNull View donnescommenteesMenuSeparateur) {
    this.rootView = rootView;
    this.donnescommenteesList = donnescommenteesList;
    this.donnescommenteesMenuAchat = donnescommenteesMenuAchat;
    this.donnescommenteesMenuCredit = donnescommenteesMenuCredit;
    this.donnescommenteesMenuCreditzone = donnescommenteesMenuCreditzone;
    this.donnescommenteesMenuExplication = donnescommenteesMenuExplication;
    this.donnescommenteesMenuSeparateur = donnescommenteesMenuSeparateur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonnescommentesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add getRoot() to its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonnescommentesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root and not the parent; the
    // parent, when given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.donnescommentes_menu, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search stops at the first missing id in the order below: if the list and the credit zone
   * are both absent, the error names the list's id, because the list is looked up first.
   */
  @NonNull
  public static DonnescommentesMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.donnescommentees_list;
      ListView donnescommenteesList = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesList == null) {
        break missingId;
      }

      id = R.id.donnescommentees_menu_achat;
      NexaRegularButton donnescommenteesMenuAchat = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesMenuAchat == null) {
        break missingId;
      }

      id = R.id.donnescommentees_menu_credit;
      NexaXBold donnescommenteesMenuCredit = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesMenuCredit == null) {
        break missingId;
      }

      id = R.id.donnescommentees_menu_creditzone;
      LinearLayout donnescommenteesMenuCreditzone = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesMenuCreditzone == null) {
        break missingId;
      }

      id = R.id.donnescommentees_menu_explication;
      NexaRegular donnescommenteesMenuExplication = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesMenuExplication == null) {
        break missingId;
      }

      id = R.id.donnescommentees_menu_separateur;
      View donnescommenteesMenuSeparateur = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesMenuSeparateur == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new DonnescommentesMenuBinding((LinearLayout) rootView, donnescommenteesList,
          donnescommenteesMenuAchat, donnescommenteesMenuCredit, donnescommenteesMenuCreditzone,
          donnescommenteesMenuExplication, donnescommenteesMenuSeparateur);
    }
    // getResourceName gives the package:type/entry name of the first missing id, and the exception
    // message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
