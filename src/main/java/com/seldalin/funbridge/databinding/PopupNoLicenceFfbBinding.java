/*
 * Binds the popup_no_licence_ffb layout, whose root is a LinearLayout holding four required
 * buttons, to typed fields. inflate builds the view tree and always ends in bind, which finds each
 * button by id and constructs the binding only when all four exist. When any is absent, bind
 * throws naming the first missing id instead of returning a partial binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class PopupNoLicenceFfbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popupLicenceFfbBtnAnnuler;

  @NonNull
  public final Button popupLicenceFfbBtnDevenirLicencie;

  @NonNull
  public final Button popupLicenceFfbBtnSaisirLicence;

  @NonNull
  public final Button popupLicenceFfbBtnSinscrire;

  private PopupNoLicenceFfbBinding(@NonNull LinearLayout rootView,
      @NonNull Button popupLicenceFfbBtnAnnuler,
      @NonNull Button popupLicenceFfbBtnDevenirLicencie,
      @NonNull Button popupLicenceFfbBtnSaisirLicence,
      @NonNull Button popupLicenceFfbBtnSinscrire) {
    this.rootView = rootView;
    this.popupLicenceFfbBtnAnnuler = popupLicenceFfbBtnAnnuler;
    this.popupLicenceFfbBtnDevenirLicencie = popupLicenceFfbBtnDevenirLicencie;
    this.popupLicenceFfbBtnSaisirLicence = popupLicenceFfbBtnSaisirLicence;
    this.popupLicenceFfbBtnSinscrire = popupLicenceFfbBtnSinscrire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoLicenceFfbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoLicenceFfbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.popup_no_licence_ffb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoLicenceFfbBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is set before each one, so the id left after a break
    // names the first absent button; if both saisir_licence and sinscrire are missing, the message
    // names saisir_licence.
    missingId: {
      id = R.id.popup_licence_ffb_btn_annuler;
      Button popupLicenceFfbBtnAnnuler = ViewBindings.findChildViewById(rootView, id);
      if (popupLicenceFfbBtnAnnuler == null) {
        break missingId;
      }

      id = R.id.popup_licence_ffb_btn_devenir_licencie;
      Button popupLicenceFfbBtnDevenirLicencie = ViewBindings.findChildViewById(rootView, id);
      if (popupLicenceFfbBtnDevenirLicencie == null) {
        break missingId;
      }

      id = R.id.popup_licence_ffb_btn_saisir_licence;
      Button popupLicenceFfbBtnSaisirLicence = ViewBindings.findChildViewById(rootView, id);
      if (popupLicenceFfbBtnSaisirLicence == null) {
        break missingId;
      }

      id = R.id.popup_licence_ffb_btn_sinscrire;
      Button popupLicenceFfbBtnSinscrire = ViewBindings.findChildViewById(rootView, id);
      if (popupLicenceFfbBtnSinscrire == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException before any binding exists.
      return new PopupNoLicenceFfbBinding((LinearLayout) rootView, popupLicenceFfbBtnAnnuler,
          popupLicenceFfbBtnDevenirLicencie, popupLicenceFfbBtnSaisirLicence,
          popupLicenceFfbBtnSinscrire);
    }
    // The numeric id becomes a resource name of the form package:id/name, appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
