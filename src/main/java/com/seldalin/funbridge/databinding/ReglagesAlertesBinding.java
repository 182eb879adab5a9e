/*
 * Inflates the reglages_alertes layout and holds typed references to its root ScrollView, three
 * CheckBox views and three TableRow views. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up all six views by id and calls the private constructor only when every one
 * is found, so any instance always has all fields non-null. A caller that already has the inflated
 * tree can call bind directly.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ReglagesAlertesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox myaccountAlertesEndperiod;

  @NonNull
  public final CheckBox myaccountAlertesNewsletter;

  @NonNull
  public final CheckBox myaccountAlertesPromotionals;

  @NonNull
  public final TableRow myaccountAlertesRowEndperiod;

  @NonNull
  public final TableRow myaccountAlertesRowNewsletter;

  @NonNull
  public final TableRow myaccountAlertesRowPromotionals;

  private ReglagesAlertesBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox myaccountAlertesEndperiod, @NonNull CheckBox myaccountAlertesNewsletter,
      @NonNull CheckBox myaccountAlertesPromotionals, @NonNull TableRow myaccountAlertesRowEndperiod,
      @NonNull TableRow myaccountAlertesRowNewsletter,
      @NonNull TableRow myaccountAlertesRowPromotionals) {
    this.rootView = rootView;
    this.myaccountAlertesEndperiod = myaccountAlertesEndperiod;
    this.myaccountAlertesNewsletter = myaccountAlertesNewsletter;
    this.myaccountAlertesPromotionals = myaccountAlertesPromotionals;
    this.myaccountAlertesRowEndperiod = myaccountAlertesRowEndperiod;
    this.myaccountAlertesRowNewsletter = myaccountAlertesRowNewsletter;
    this.myaccountAlertesRowPromotionals = myaccountAlertesRowPromotionals;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesAlertesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes are not turned
    // into LayoutParams. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesAlertesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit it. Attachment is
    // always false here so the call returns the layout root rather than the parent. Attaching is
    // done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reglages_alertes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesAlertesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the break leaves id on that
    // view's id. Checks run in field order, so only the first missing view is ever reported.
    missingId: {
      id = R.id.myaccount_alertes_endperiod;
      CheckBox myaccountAlertesEndperiod = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAlertesEndperiod == null) {
        break missingId;
      }

      id = R.id.myaccount_alertes_newsletter;
      CheckBox myaccountAlertesNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAlertesNewsletter == null) {
        break missingId;
      }

      id = R.id.myaccount_alertes_promotionals;
      CheckBox myaccountAlertesPromotionals = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAlertesPromotionals == null) {
        break missingId;
      }

      id = R.id.myaccount_alertes_row_endperiod;
      TableRow myaccountAlertesRowEndperiod = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAlertesRowEndperiod == null) {
        break missingId;
      }

      id = R.id.myaccount_alertes_row_newsletter;
      TableRow myaccountAlertesRowNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAlertesRowNewsletter == null) {
        break missingId;
      }

      id = R.id.myaccount_alertes_row_promotionals;
      TableRow myaccountAlertesRowPromotionals = ViewBindings.findChildViewById(rootView, id);
      if (myaccountAlertesRowPromotionals == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ReglagesAlertesBinding((ScrollView) rootView, myaccountAlertesEndperiod,
          myaccountAlertesNewsletter, myaccountAlertesPromotionals, myaccountAlertesRowEndperiod,
          myaccountAlertesRowNewsletter, myaccountAlertesRowPromotionals);
    }
    // Worked case: if only the newsletter checkbox is absent, the first lookup succeeds and the
    // second breaks with id equal to R.id.myaccount_alertes_newsletter. The message then ends in a
    // name of the form package:id/myaccount_alertes_newsletter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
