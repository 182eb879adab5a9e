/*
 * Gives typed access to the children of the resultscreentwoplayerstraining layout. The inflate
 * overloads build that layout and pass its root to bind. bind looks up eighteen children by id, in
 * alphabetical order of their field names, and requires all of them. The first one missing stops
 * the lookup, and a NullPointerException names its resource. Once every child is found, the
 * private constructor stores the references in final fields. Unlike the result-screen element
 * bindings, this one has no optional children and no container field aliasing the root.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ResultscreentwoplayerstrainingBinding implements ViewBinding {
  /**
   * Backs getRoot; bind casts the passed view to LinearLayout only after all eighteen children
   * have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rstptContract;

  @NonNull
  public final NexaRegular rstptDealer;

  @NonNull
  public final NexaRegular rstptDeclarer;

  @NonNull
  public final NexaRegular rstptDonnesuivante;

  /**
   * One of four RelativeLayout children, with rstptN, rstptS and rstptW, each looked up under its
   * own id alongside a NexaRegular field whose name adds Text.
   */
  @NonNull
  public final RelativeLayout rstptE;

  @NonNull
  public final NexaRegular rstptEText;

  @NonNull
  public final NexaRegular rstptMode;

  @NonNull
  public final RelativeLayout rstptN;

  @NonNull
  public final NexaRegular rstptNText;

  @NonNull
  public final NexaRegular rstptRejouer;

  @NonNull
  public final NexaRegular rstptRevoir;

  @NonNull
  public final RelativeLayout rstptS;

  @NonNull
  public final NexaRegular rstptSText;

  @NonNull
  public final NexaRegular rstptScore;

  @NonNull
  public final NexaRegular rstptTricks;

  @NonNull
  public final NexaRegular rstptVulnerability;

  @NonNull
  public final RelativeLayout rstptW;

  @NonNull
  public final NexaRegular rstptWText;

  /**
   * Private, so instances exist only through bind; every argument has already passed a null check,
   * so each field here is non-null.
   */
  private ResultscreentwoplayerstrainingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rstptContract, @NonNull NexaRegular rstptDealer,
      @NonNull NexaRegular rstptDeclarer, @NonNull NexaRegular rstptDonnesuivante,
      @NonNull RelativeLayout rstptE, @NonNull NexaRegular rstptEText, @NonNull NexaRegular rstptMode,
      @NonNull RelativeLayout rstptN, @NonNull NexaRegular rstptNText,
      @NonNull NexaRegular rstptRejouer, @NonNull NexaRegular rstptRevoir,
      @NonNull RelativeLayout rstptS, @NonNull NexaRegular rstptSText, @NonNull NexaRegular rstptScore,
      @NonNull NexaRegular rstptTricks, @NonNull NexaRegular rstptVulnerability,
      @NonNull RelativeLayout rstptW, @NonNull NexaRegular rstptWText) {
    this.rootView = rootView;
    this.rstptContract = rstptContract;
    this.rstptDealer = rstptDealer;
    this.rstptDeclarer = rstptDeclarer;
    this.rstptDonnesuivante = rstptDonnesuivante;
    this.rstptE = rstptE;
    this.rstptEText = rstptEText;
    this.rstptMode = rstptMode;
    this.rstptN = rstptN;
    this.rstptNText = rstptNText;
    this.rstptRejouer = rstptRejouer;
    this.rstptRevoir = rstptRevoir;
    this.rstptS = rstptS;
    this.rstptSText = rstptSText;
    this.rstptScore = rstptScore;
    this.rstptTricks = rstptTricks;
    this.rstptVulnerability = rstptVulnerability;
    this.rstptW = rstptW;
    this.rstptWText = rstptWText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultscreentwoplayerstrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root has no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultscreentwoplayerstrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; the parent, when given, is
    // used only for layout params.
    View root = inflater.inflate(R.layout.resultscreentwoplayerstraining, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not just one from inflate; it either returns a
   * binding with every field set or throws.
   */
  @NonNull
  public static ResultscreentwoplayerstrainingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id that was not found;
      // for example, if the first five children are found but rstpt_eText is not, the message
      // names rstpt_eText.
      id = R.id.rstpt_contract;
      ImageView rstptContract = ViewBindings.findChildViewById(rootView, id);
      if (rstptContract == null) {
        break missingId;
      }

      id = R.id.rstpt_dealer;
      NexaRegular rstptDealer = ViewBindings.findChildViewById(rootView, id);
      if (rstptDealer == null) {
        break missingId;
      }

      id = R.id.rstpt_declarer;
      NexaRegular rstptDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (rstptDeclarer == null) {
        break missingId;
      }

      id = R.id.rstpt_donnesuivante;
      NexaRegular rstptDonnesuivante = ViewBindings.findChildViewById(rootView, id);
      if (rstptDonnesuivante == null) {
        break missingId;
      }

      id = R.id.rstpt_e;
      // A view found under this id but of another class throws ClassCastException on assignment
      // here rather than breaking out, since the generic lookup result is cast to RelativeLayout.
      RelativeLayout rstptE = ViewBindings.findChildViewById(rootView, id);
      if (rstptE == null) {
        break missingId;
      }

      id = R.id.rstpt_eText;
      NexaRegular rstptEText = ViewBindings.findChildViewById(rootView, id);
      if (rstptEText == null) {
        break missingId;
      }

      id = R.id.rstpt_mode;
      NexaRegular rstptMode = ViewBindings.findChildViewById(rootView, id);
      if (rstptMode == null) {
        break missingId;
      }

      id = R.id.rstpt_n;
      RelativeLayout rstptN = ViewBindings.findChildViewById(rootView, id);
      if (rstptN == null) {
        break missingId;
      }

      id = R.id.rstpt_nText;
      NexaRegular rstptNText = ViewBindings.findChildViewById(rootView, id);
      if (rstptNText == null) {
        break missingId;
      }

      id = R.id.rstpt_rejouer;
      NexaRegular rstptRejouer = ViewBindings.findChildViewById(rootView, id);
      if (rstptRejouer == null) {
        break missingId;
      }

      id = R.id.rstpt_revoir;
      NexaRegular rstptRevoir = ViewBindings.findChildViewById(rootView, id);
      if (rstptRevoir == null) {
        break missingId;
      }

      id = R.id.rstpt_s;
      RelativeLayout rstptS = ViewBindings.findChildViewById(rootView, id);
      if (rstptS == null) {
        break missingId;
      }

      id = R.id.rstpt_sText;
      NexaRegular rstptSText = ViewBindings.findChildViewById(rootView, id);
      if (rstptSText == null) {
        break missingId;
      }

      id = R.id.rstpt_score;
      NexaRegular rstptScore = ViewBindings.findChildViewById(rootView, id);
      if (rstptScore == null) {
        break missingId;
      }

      id = R.id.rstpt_tricks;
      NexaRegular rstptTricks = ViewBindings.findChildViewById(rootView, id);
      if (rstptTricks == null) {
        break missingId;
      }

      id = R.id.rstpt_vulnerability;
      NexaRegular rstptVulnerability = ViewBindings.findChildViewById(rootView, id);
      if (rstptVulnerability == null) {
        break missingId;
      }

      id = R.id.rstpt_w;
      RelativeLayout rstptW = ViewBindings.findChildViewById(rootView, id);
      if (rstptW == null) {
        break missingId;
      }

      id = R.id.rstpt_wText;
      NexaRegular rstptWText = ViewBindings.findChildViewById(rootView, id);
      if (rstptWText == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type would
      // throw ClassCastException.
      return new ResultscreentwoplayerstrainingBinding((LinearLayout) rootView, rstptContract,
          rstptDealer, rstptDeclarer, rstptDonnesuivante, rstptE, rstptEText, rstptMode, rstptN,
          rstptNText, rstptRejouer, rstptRevoir, rstptS, rstptSText, rstptScore, rstptTricks,
          rstptVulnerability, rstptW, rstptWText);
    }
    // Reached only after a break, with id still holding the failed lookup; getResourceName
    // converts it to the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended to the fixed prefix, so
    // callers see which child the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
