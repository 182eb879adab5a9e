/*
 * Wraps an inflated fichierslin_line layout whose root is a LinearLayout, and exposes that root
 * and four required child views: two ImageViews, a NexaRegular and a NexaXBold. Both inflate
 * methods finish in bind, which can also be called on an already-inflated view. bind casts the
 * root and looks up each child in a fixed order. It then either returns a fully populated binding
 * or throws a NullPointerException carrying the resource name of the first child it could not
 * find.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FichierslinLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child but the root itself, stored under a second name by bind.
   */
  @NonNull
  public final LinearLayout fichierslinLineContainer;

  @NonNull
  public final ImageView linlaucherLineArrow;

  @NonNull
  public final ImageView linlaucherLineCheck;

  @NonNull
  public final NexaRegular linlauncherLineChapDescr;

  @NonNull
  public final NexaXBold linlauncherLineChapitre;

  /**
   * Private, so instances come only from bind, which passes only views it has already found.
   */
  private FichierslinLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fichierslinLineContainer, @NonNull ImageView linlaucherLineArrow,
      @NonNull ImageView linlaucherLineCheck, @NonNull NexaRegular linlauncherLineChapDescr,
      @NonNull NexaXBold linlauncherLineChapitre) {
    this.rootView = rootView;
    this.fichierslinLineContainer = fichierslinLineContainer;
    this.linlaucherLineArrow = linlaucherLineArrow;
    this.linlaucherLineCheck = linlaucherLineCheck;
    this.linlauncherLineChapDescr = linlauncherLineChapDescr;
    this.linlauncherLineChapitre = linlauncherLineChapitre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FichierslinLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FichierslinLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step rather than to the inflater. A non-null parent
    // still lets the inflater build layout params for the root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fichierslin_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FichierslinLineBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing child is noticed.
      LinearLayout fichierslinLineContainer = (LinearLayout) rootView;

      // When several children are absent, only the first one in this order is named in the
      // exception.
      id = R.id.linlaucher_line_arrow;
      ImageView linlaucherLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (linlaucherLineArrow == null) {
        break missingId;
      }

      id = R.id.linlaucher_line_check;
      ImageView linlaucherLineCheck = ViewBindings.findChildViewById(rootView, id);
      if (linlaucherLineCheck == null) {
        break missingId;
      }

      id = R.id.linlauncher_line_chap_descr;
      NexaRegular linlauncherLineChapDescr = ViewBindings.findChildViewById(rootView, id);
      if (linlauncherLineChapDescr == null) {
        break missingId;
      }

      id = R.id.linlauncher_line_chapitre;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // fails with ClassCastException on this assignment rather than returning null.
      NexaXBold linlauncherLineChapitre = ViewBindings.findChildViewById(rootView, id);
      if (linlauncherLineChapitre == null) {
        break missingId;
      }

      return new FichierslinLineBinding((LinearLayout) rootView, fichierslinLineContainer,
          linlaucherLineArrow, linlaucherLineCheck, linlauncherLineChapDescr,
          linlauncherLineChapitre);
    }
    // id is the one left by the failed lookup, which the message reports as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
