/*
 * Wraps an inflated fichierslin_line_donne layout whose root is a LinearLayout, and exposes that
 * root and four required children: a NexaRegular text view and three ImageViews. The two inflate
 * methods differ only in whether a parent is used, and both return through bind. bind also accepts
 * an already-inflated view. It checks each child in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first missing id.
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

public final class FichierslinLineDonneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view again under another name, since bind passes the same cast object for both
   * fields.
   */
  @NonNull
  public final LinearLayout fichierslinLineContainer;

  @NonNull
  public final NexaRegular fichierslinLineDonneName;

  @NonNull
  public final ImageView linLauncherDonneCheck;

  @NonNull
  public final ImageView linLauncherIntroductionIcon;

  @NonNull
  public final ImageView linlaucherLineDonneArrow;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private FichierslinLineDonneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fichierslinLineContainer,
      @NonNull NexaRegular fichierslinLineDonneName, @NonNull ImageView linLauncherDonneCheck,
      @NonNull ImageView linLauncherIntroductionIcon,
      @NonNull ImageView linlaucherLineDonneArrow) {
    this.rootView = rootView;
    this.fichierslinLineContainer = fichierslinLineContainer;
    this.fichierslinLineDonneName = fichierslinLineDonneName;
    this.linLauncherDonneCheck = linLauncherDonneCheck;
    this.linLauncherIntroductionIcon = linLauncherIntroductionIcon;
    this.linlaucherLineDonneArrow = linlaucherLineDonneArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FichierslinLineDonneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FichierslinLineDonneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, and the following step
    // attaches instead. A non-null parent still lets the inflater build layout params for the
    // root. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fichierslin_line_donne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FichierslinLineDonneBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Casting first means a non-LinearLayout root throws ClassCastException before any child
      // lookup.
      LinearLayout fichierslinLineContainer = (LinearLayout) rootView;

      // The order of these lookups decides which id is reported when more than one child is
      // absent.
      id = R.id.fichierslin_line_donne_name;
      NexaRegular fichierslinLineDonneName = ViewBindings.findChildViewById(rootView, id);
      if (fichierslinLineDonneName == null) {
        break missingId;
      }

      id = R.id.lin_launcher_donne_check;
      ImageView linLauncherDonneCheck = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherDonneCheck == null) {
        break missingId;
      }

      id = R.id.lin_launcher_introduction_icon;
      ImageView linLauncherIntroductionIcon = ViewBindings.findChildViewById(rootView, id);
      if (linLauncherIntroductionIcon == null) {
        break missingId;
      }

      id = R.id.linlaucher_line_donne_arrow;
      // As with the other lookups, a view with this id but of another class throws
      // ClassCastException here instead of counting as missing.
      ImageView linlaucherLineDonneArrow = ViewBindings.findChildViewById(rootView, id);
      if (linlaucherLineDonneArrow == null) {
        break missingId;
      }

      return new FichierslinLineDonneBinding((LinearLayout) rootView, fichierslinLineContainer,
          fichierslinLineDonneName, linLauncherDonneCheck, linLauncherIntroductionIcon,
          linlaucherLineDonneArrow);
    }
    // The id still set from the failing lookup is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
