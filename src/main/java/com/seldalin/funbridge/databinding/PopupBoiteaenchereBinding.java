/*
 * Wraps the popup_boiteaenchere layout, giving typed access to two text views and three image
 * views under a LinearLayout root. inflate builds the tree and optionally adds it to a parent,
 * then hands it to bind. bind tries the five ids in a fixed order and builds the binding only when
 * every view was found; otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the same root that bind received.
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

/**
 * A view binding class for the layout popup_boiteaenchere.xml.
 * Classes of this type provide compile-time assurance that
 * cross-references to resources of id-type view exist and are of specified type,
 * negating the need to manually cast view objects retrieved by findViewById().
 */
public final class PopupBoiteaenchereBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once the binding exists, because bind returns an
   * instance only after every lookup succeeds.
   */
  @NonNull
  public final NexaRegular popupBoiteaenchereClose;

  @NonNull
  public final ImageView popupBoiteaenchereEnchere;

  @NonNull
  public final NexaRegular popupBoiteaenchereNeplusafficher;

  @NonNull
  public final ImageView popupBoiteaenchereOtherenchere;

  @NonNull
  public final ImageView popupBoiteaenchereSameenchere;

  private PopupBoiteaenchereBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular popupBoiteaenchereClose,
      @NonNull ImageView popupBoiteaenchereEnchere,
      @NonNull NexaRegular popupBoiteaenchereNeplusafficher,
      @NonNull ImageView popupBoiteaenchereOtherenchere,
      @NonNull ImageView popupBoiteaenchereSameenchere) {
    this.rootView = rootView;
    this.popupBoiteaenchereClose = popupBoiteaenchereClose;
    this.popupBoiteaenchereEnchere = popupBoiteaenchereEnchere;
    this.popupBoiteaenchereNeplusafficher = popupBoiteaenchereNeplusafficher;
    this.popupBoiteaenchereOtherenchere = popupBoiteaenchereOtherenchere;
    this.popupBoiteaenchereSameenchere = popupBoiteaenchereSameenchere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBoiteaenchereBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBoiteaenchereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root for bind;
    // addView does the attaching afterwards, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_boiteaenchere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBoiteaenchereBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here, skipping the return, so the code below runs only for a
    // missing view and id names it.
    missingId: {
      id = R.id.popup_boiteaenchere_close;
      NexaRegular popupBoiteaenchereClose = ViewBindings.findChildViewById(rootView, id);
      if (popupBoiteaenchereClose == null) {
        break missingId;
      }

      id = R.id.popup_boiteaenchere_enchere;
      // The generic lookup casts on assignment; an element at this id that is not an ImageView
      // throws ClassCastException rather than taking the missing-view path.
      ImageView popupBoiteaenchereEnchere = ViewBindings.findChildViewById(rootView, id);
      if (popupBoiteaenchereEnchere == null) {
        break missingId;
      }

      id = R.id.popup_boiteaenchere_neplusafficher;
      NexaRegular popupBoiteaenchereNeplusafficher = ViewBindings.findChildViewById(rootView, id);
      if (popupBoiteaenchereNeplusafficher == null) {
        break missingId;
      }

      id = R.id.popup_boiteaenchere_otherenchere;
      ImageView popupBoiteaenchereOtherenchere = ViewBindings.findChildViewById(rootView, id);
      if (popupBoiteaenchereOtherenchere == null) {
        break missingId;
      }

      id = R.id.popup_boiteaenchere_sameenchere;
      ImageView popupBoiteaenchereSameenchere = ViewBindings.findChildViewById(rootView, id);
      if (popupBoiteaenchereSameenchere == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views; the cast requires rootView to be a
      // LinearLayout.
      return new PopupBoiteaenchereBinding((LinearLayout) rootView, popupBoiteaenchereClose,
          popupBoiteaenchereEnchere, popupBoiteaenchereNeplusafficher,
          popupBoiteaenchereOtherenchere, popupBoiteaenchereSameenchere);
    }
    // Example: with popup_boiteaenchere_close and popup_boiteaenchere_enchere present but
    // popup_boiteaenchere_neplusafficher absent, id is left at the third id and its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
