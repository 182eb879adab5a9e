/*
 * Binds the tournois_du_jour_fgmt layout, whose LinearLayout root is exposed twice: through
 * getRoot and through the public tdjFrgmtBg field. The inflate methods create the layout and call
 * bind. bind takes the root by cast and then looks up seven child views by id. It builds the
 * instance only after all seven are found, and otherwise throws a NullPointerException naming the
 * missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class TournoisDuJourFgmtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so any change made through this field is a change to the
   * root itself.
   */
  @NonNull
  public final LinearLayout tdjFrgmtBg;

  /**
   * The six NexaRegular fields come in two groups of three with identical types, so only their
   * argument positions in bind keep them from being swapped.
   */
  @NonNull
  public final NexaRegular tdjFrgmtImpNbDonnes;

  @NonNull
  public final NexaRegular tdjFrgmtImpNbJoueurs;

  @NonNull
  public final NexaRegular tdjFrgmtImpResultat;

  @NonNull
  public final NexaRegular tdjFrgmtMpNbDonnes;

  @NonNull
  public final NexaRegular tdjFrgmtMpNbJoueurs;

  @NonNull
  public final NexaRegular tdjFrgmtMpResultat;

  @NonNull
  public final NexaXBold tdjFrgmtRemainingTime;

  private TournoisDuJourFgmtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tdjFrgmtBg, @NonNull NexaRegular tdjFrgmtImpNbDonnes,
      @NonNull NexaRegular tdjFrgmtImpNbJoueurs, @NonNull NexaRegular tdjFrgmtImpResultat,
      @NonNull NexaRegular tdjFrgmtMpNbDonnes, @NonNull NexaRegular tdjFrgmtMpNbJoueurs,
      @NonNull NexaRegular tdjFrgmtMpResultat, @NonNull NexaXBold tdjFrgmtRemainingTime) {
    this.rootView = rootView;
    this.tdjFrgmtBg = tdjFrgmtBg;
    this.tdjFrgmtImpNbDonnes = tdjFrgmtImpNbDonnes;
    this.tdjFrgmtImpNbJoueurs = tdjFrgmtImpNbJoueurs;
    this.tdjFrgmtImpResultat = tdjFrgmtImpResultat;
    this.tdjFrgmtMpNbDonnes = tdjFrgmtMpNbDonnes;
    this.tdjFrgmtMpNbJoueurs = tdjFrgmtMpNbJoueurs;
    this.tdjFrgmtMpResultat = tdjFrgmtMpResultat;
    this.tdjFrgmtRemainingTime = tdjFrgmtRemainingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournoisDuJourFgmtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournoisDuJourFgmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.tournois_du_jour_fgmt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournoisDuJourFgmtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The root is taken by cast instead of by lookup, because findChildViewById searches only
    // below the given view and would not match the root's own id. A root that is not a
    // LinearLayout throws ClassCastException before any lookup runs.
    missingId: {
      // This view is the root
      LinearLayout tdjFrgmtBg = (LinearLayout) rootView;

      id = R.id.tdj_frgmt_imp_nbDonnes;
      // Example: if tdj_frgmt_imp_nbDonnes is absent, this first lookup returns null, id already
      // holds its value, and the thrown message names it.
      NexaRegular tdjFrgmtImpNbDonnes = ViewBindings.findChildViewById(rootView, id);
      if (tdjFrgmtImpNbDonnes == null) {
        break missingId;
      }

      id = R.id.tdj_frgmt_imp_nbJoueurs;
      NexaRegular tdjFrgmtImpNbJoueurs = ViewBindings.findChildViewById(rootView, id);
      if (tdjFrgmtImpNbJoueurs == null) {
        break missingId;
      }

      id = R.id.tdj_frgmt_imp_resultat;
      NexaRegular tdjFrgmtImpResultat = ViewBindings.findChildViewById(rootView, id);
      if (tdjFrgmtImpResultat == null) {
        break missingId;
      }

      id = R.id.tdj_frgmt_mp_nbDonnes;
      NexaRegular tdjFrgmtMpNbDonnes = ViewBindings.findChildViewById(rootView, id);
      if (tdjFrgmtMpNbDonnes == null) {
        break missingId;
      }

      id = R.id.tdj_frgmt_mp_nbJoueurs;
      NexaRegular tdjFrgmtMpNbJoueurs = ViewBindings.findChildViewById(rootView, id);
      if (tdjFrgmtMpNbJoueurs == null) {
        break missingId;
      }

      id = R.id.tdj_frgmt_mp_resultat;
      NexaRegular tdjFrgmtMpResultat = ViewBindings.findChildViewById(rootView, id);
      if (tdjFrgmtMpResultat == null) {
        break missingId;
      }

      id = R.id.tdj_frgmt_remaining_time;
      NexaXBold tdjFrgmtRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tdjFrgmtRemainingTime == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as the root and as tdjFrgmtBg, so both fields
      // refer to one object.
      return new TournoisDuJourFgmtBinding((LinearLayout) rootView, tdjFrgmtBg, tdjFrgmtImpNbDonnes,
          tdjFrgmtImpNbJoueurs, tdjFrgmtImpResultat, tdjFrgmtMpNbDonnes, tdjFrgmtMpNbJoueurs,
          tdjFrgmtMpResultat, tdjFrgmtRemainingTime);
    }
    // The id set just before the failed lookup is resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
