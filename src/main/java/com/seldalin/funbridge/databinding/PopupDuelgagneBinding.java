/*
 * Binds the popup_duelgagne layout: a LinearLayout root with one NexaRegularButton and one
 * NexaRegular text. inflate builds the view tree and passes it to bind. bind looks up the button
 * and then the text, and either returns a binding with both or throws naming the missing one.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

public final class PopupDuelgagneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton popupDuelgagneClose;

  @NonNull
  public final NexaRegular popupDuelgagneTexte;

  /**
   * Private; bind is its only caller, after both lookups succeed.
   */
  private PopupDuelgagneBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton popupDuelgagneClose, @NonNull NexaRegular popupDuelgagneTexte) {
    this.rootView = rootView;
    this.popupDuelgagneClose = popupDuelgagneClose;
    this.popupDuelgagneTexte = popupDuelgagneTexte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDuelgagneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDuelgagneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. addView below does so only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.popup_duelgagne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDuelgagneBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the two lookups. If the button is found but the text is not, the
    // break leaves id at R.id.popup_duelgagne_texte.
    missingId: {
      id = R.id.popup_duelgagne_close;
      NexaRegularButton popupDuelgagneClose = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelgagneClose == null) {
        break missingId;
      }

      id = R.id.popup_duelgagne_texte;
      NexaRegular popupDuelgagneTexte = ViewBindings.findChildViewById(rootView, id);
      if (popupDuelgagneTexte == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails on this cast.
      return new PopupDuelgagneBinding((LinearLayout) rootView, popupDuelgagneClose,
          popupDuelgagneTexte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
