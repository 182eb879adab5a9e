/*
 * Turns an inflated view_matrix_bids layout, whose root must be a MaterialCardView, into an object
 * holding direct references to its thirty-two child views: twenty-six NexaBold text views, four
 * ImageViews and two plain Views. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or call bind on a view they already have. bind looks up every
 * child by id in a fixed order and builds the object only when all are present. Otherwise it
 * throws, naming the first id it could not find, so a half-filled binding never exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewMatrixBidsBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot hands back the card without a cast; bind casts the root
   * to this type when it builds the object.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each matrix_bid_* field is a NexaBold found under the id of the same name in snake case, such
   * as matrix_bid_ec for this one; bind fills every one or throws, so none is null after
   * construction.
   */
  @NonNull
  public final NexaBold matrixBidEc;

  @NonNull
  public final NexaBold matrixBidEd;

  @NonNull
  public final NexaBold matrixBidEh;

  /**
   * The five matrixBidEmpty fields are required like all the others: a layout lacking any one of
   * them makes bind throw instead of leaving the field unset.
   */
  @NonNull
  public final NexaBold matrixBidEmpty;

  @NonNull
  public final NexaBold matrixBidEmpty2;

  @NonNull
  public final NexaBold matrixBidEmpty3;

  @NonNull
  public final NexaBold matrixBidEmpty4;

  @NonNull
  public final NexaBold matrixBidEmpty5;

  @NonNull
  public final NexaBold matrixBidEnt;

  @NonNull
  public final NexaBold matrixBidEs;

  @NonNull
  public final NexaBold matrixBidNc;

  @NonNull
  public final NexaBold matrixBidNd;

  @NonNull
  public final NexaBold matrixBidNh;

  @NonNull
  public final NexaBold matrixBidNnt;

  @NonNull
  public final NexaBold matrixBidNs;

  @NonNull
  public final NexaBold matrixBidSc;

  @NonNull
  public final NexaBold matrixBidSd;

  @NonNull
  public final NexaBold matrixBidSh;

  @NonNull
  public final NexaBold matrixBidSnt;

  @NonNull
  public final NexaBold matrixBidSs;

  @NonNull
  public final NexaBold matrixBidWc;

  @NonNull
  public final NexaBold matrixBidWd;

  @NonNull
  public final NexaBold matrixBidWh;

  @NonNull
  public final NexaBold matrixBidWnt;

  @NonNull
  public final NexaBold matrixBidWs;

  /**
   * Despite the shared name prefix, only nexaXBold10 is a NexaBold; nexaXBold11 to nexaXBold14
   * below are bound as ImageView, so the layout must place image views under those ids.
   */
  @NonNull
  public final NexaBold nexaXBold10;

  @NonNull
  public final ImageView nexaXBold11;

  @NonNull
  public final ImageView nexaXBold12;

  @NonNull
  public final ImageView nexaXBold13;

  @NonNull
  public final ImageView nexaXBold14;

  /**
   * view4 and view7 are typed only as View, so any widget declared under those ids satisfies bind.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view7;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling here.
   */
  private ViewMatrixBidsBinding(@NonNull MaterialCardView rootView,
      @NonNull NexaBold matrixBidEc, @NonNull NexaBold matrixBidEd, @NonNull NexaBold matrixBidEh,
      @NonNull NexaBold matrixBidEmpty, @NonNull NexaBold matrixBidEmpty2,
      @NonNull NexaBold matrixBidEmpty3, @NonNull NexaBold matrixBidEmpty4,
      @NonNull NexaBold matrixBidEmpty5, @NonNull NexaBold matrixBidEnt,
      @NonNull NexaBold matrixBidEs, @NonNull NexaBold matrixBidNc, @NonNull NexaBold matrixBidNd,
      @NonNull NexaBold matrixBidNh, @NonNull NexaBold matrixBidNnt, @NonNull NexaBold matrixBidNs,
      @NonNull NexaBold matrixBidSc, @NonNull NexaBold matrixBidSd, @NonNull NexaBold matrixBidSh,
      @NonNull NexaBold matrixBidSnt, @NonNull NexaBold matrixBidSs, @NonNull NexaBold matrixBidWc,
      @NonNull NexaBold matrixBidWd, @NonNull NexaBold matrixBidWh, @NonNull NexaBold matrixBidWnt,
      @NonNull NexaBold matrixBidWs, @NonNull NexaBold nexaXBold10,
      @NonNull ImageView nexaXBold11, @NonNull ImageView nexaXBold12,
      @NonNull ImageView nexaXBold13, @NonNull ImageView nexaXBold14, @NonNull View view4,
      @NonNull View view7) {
    this.rootView = rootView;
    this.matrixBidEc = matrixBidEc;
    this.matrixBidEd = matrixBidEd;
    this.matrixBidEh = matrixBidEh;
    this.matrixBidEmpty = matrixBidEmpty;
    this.matrixBidEmpty2 = matrixBidEmpty2;
    this.matrixBidEmpty3 = matrixBidEmpty3;
    this.matrixBidEmpty4 = matrixBidEmpty4;
    this.matrixBidEmpty5 = matrixBidEmpty5;
    this.matrixBidEnt = matrixBidEnt;
    this.matrixBidEs = matrixBidEs;
    this.matrixBidNc = matrixBidNc;
    this.matrixBidNd = matrixBidNd;
    this.matrixBidNh = matrixBidNh;
    this.matrixBidNnt = matrixBidNnt;
    this.matrixBidNs = matrixBidNs;
    this.matrixBidSc = matrixBidSc;
    this.matrixBidSd = matrixBidSd;
    this.matrixBidSh = matrixBidSh;
    this.matrixBidSnt = matrixBidSnt;
    this.matrixBidSs = matrixBidSs;
    this.matrixBidWc = matrixBidWc;
    this.matrixBidWd = matrixBidWd;
    this.matrixBidWh = matrixBidWh;
    this.matrixBidWnt = matrixBidWnt;
    this.matrixBidWs = matrixBidWs;
    this.nexaXBold10 = nexaXBold10;
    this.nexaXBold11 = nexaXBold11;
    this.nexaXBold12 = nexaXBold12;
    this.nexaXBold13 = nexaXBold13;
    this.nexaXBold14 = nexaXBold14;
    this.view4 = view4;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatrixBidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the card gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatrixBidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies matching layout params,
    // and the returned view is the card itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.view_matrix_bids, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatrixBidsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing and no other bookkeeping is needed.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it; the
    // block itself ends in a return, so reaching that code always means a view was missing.
    missingId: {
      // Lookups run in field order and stop at the first miss: if matrix_bid_ec exists but
      // matrix_bid_ed does not, id is left at R.id.matrix_bid_ed and no later id is searched.
      id = R.id.matrix_bid_ec;
      NexaBold matrixBidEc = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEc == null) {
        break missingId;
      }

      id = R.id.matrix_bid_ed;
      NexaBold matrixBidEd = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEd == null) {
        break missingId;
      }

      id = R.id.matrix_bid_eh;
      NexaBold matrixBidEh = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEh == null) {
        break missingId;
      }

      id = R.id.matrix_bid_empty;
      NexaBold matrixBidEmpty = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEmpty == null) {
        break missingId;
      }

      id = R.id.matrix_bid_empty2;
      NexaBold matrixBidEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEmpty2 == null) {
        break missingId;
      }

      id = R.id.matrix_bid_empty3;
      NexaBold matrixBidEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEmpty3 == null) {
        break missingId;
      }

      id = R.id.matrix_bid_empty4;
      NexaBold matrixBidEmpty4 = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEmpty4 == null) {
        break missingId;
      }

      id = R.id.matrix_bid_empty5;
      NexaBold matrixBidEmpty5 = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEmpty5 == null) {
        break missingId;
      }

      id = R.id.matrix_bid_ent;
      NexaBold matrixBidEnt = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEnt == null) {
        break missingId;
      }

      id = R.id.matrix_bid_es;
      NexaBold matrixBidEs = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidEs == null) {
        break missingId;
      }

      id = R.id.matrix_bid_nc;
      NexaBold matrixBidNc = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidNc == null) {
        break missingId;
      }

      id = R.id.matrix_bid_nd;
      NexaBold matrixBidNd = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidNd == null) {
        break missingId;
      }

      id = R.id.matrix_bid_nh;
      NexaBold matrixBidNh = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidNh == null) {
        break missingId;
      }

      id = R.id.matrix_bid_nnt;
      NexaBold matrixBidNnt = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidNnt == null) {
        break missingId;
      }

      id = R.id.matrix_bid_ns;
      NexaBold matrixBidNs = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidNs == null) {
        break missingId;
      }

      id = R.id.matrix_bid_sc;
      NexaBold matrixBidSc = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidSc == null) {
        break missingId;
      }

      id = R.id.matrix_bid_sd;
      NexaBold matrixBidSd = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidSd == null) {
        break missingId;
      }

      id = R.id.matrix_bid_sh;
      NexaBold matrixBidSh = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidSh == null) {
        break missingId;
      }

      id = R.id.matrix_bid_snt;
      NexaBold matrixBidSnt = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidSnt == null) {
        break missingId;
      }

      id = R.id.matrix_bid_ss;
      NexaBold matrixBidSs = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidSs == null) {
        break missingId;
      }

      id = R.id.matrix_bid_wc;
      NexaBold matrixBidWc = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidWc == null) {
        break missingId;
      }

      id = R.id.matrix_bid_wd;
      NexaBold matrixBidWd = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidWd == null) {
        break missingId;
      }

      id = R.id.matrix_bid_wh;
      NexaBold matrixBidWh = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidWh == null) {
        break missingId;
      }

      id = R.id.matrix_bid_wnt;
      NexaBold matrixBidWnt = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidWnt == null) {
        break missingId;
      }

      id = R.id.matrix_bid_ws;
      NexaBold matrixBidWs = ViewBindings.findChildViewById(rootView, id);
      if (matrixBidWs == null) {
        break missingId;
      }

      id = R.id.nexaXBold10;
      NexaBold nexaXBold10 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold10 == null) {
        break missingId;
      }

      // Assigning the result to an ImageView casts it, so a view of another class under this id
      // fails here with a ClassCastException before the null check runs.
      id = R.id.nexaXBold11;
      ImageView nexaXBold11 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold11 == null) {
        break missingId;
      }

      id = R.id.nexaXBold12;
      ImageView nexaXBold12 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold12 == null) {
        break missingId;
      }

      id = R.id.nexaXBold13;
      ImageView nexaXBold13 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold13 == null) {
        break missingId;
      }

      id = R.id.nexaXBold14;
      ImageView nexaXBold14 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold14 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The cast to MaterialCardView comes only after every child has been found, so a root of
      // another type surfaces as a ClassCastException rather than as the missing-view error.
      return new ViewMatrixBidsBinding((MaterialCardView) rootView, matrixBidEc, matrixBidEd,
          matrixBidEh, matrixBidEmpty, matrixBidEmpty2, matrixBidEmpty3, matrixBidEmpty4,
          matrixBidEmpty5, matrixBidEnt, matrixBidEs, matrixBidNc, matrixBidNd, matrixBidNh,
          matrixBidNnt, matrixBidNs, matrixBidSc, matrixBidSd, matrixBidSh, matrixBidSnt,
          matrixBidSs, matrixBidWc, matrixBidWd, matrixBidWh, matrixBidWnt, matrixBidWs,
          nexaXBold10, nexaXBold11, nexaXBold12, nexaXBold13, nexaXBold14, view4, view7);
    }
    // getResourceName turns the saved id into its full package:type/name string for the message;
    // for an id these resources do not know it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
