/*
 * Wraps the views of the donnescommentees layout so callers get typed references instead of
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up each child by ID, stops at the first required view that is absent, and throws a
 * NullPointerException naming it. The credit text and the menu frame are optional and may be null.
 * The other fields are non-null once bind returns.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DonnescommenteesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind accepts a null here, so callers must check this field before use.
   */
  @Nullable
  public final NexaXBold donnescommenteesCredit;

  @NonNull
  public final FrameLayout donnescommenteesIncludelayout;

  /**
   * Optional like the credit field: bind stores whatever the lookup returned, null included.
   */
  @Nullable
  public final FrameLayout donnescommenteesIncludemenu;

  @NonNull
  public final NexaRegular donnescommenteesTitle;

  @NonNull
  public final View help;

  private DonnescommenteesBinding(@NonNull LinearLayout rootView,
      @Nullable NexaXBold donnescommenteesCredit,
      @NonNull FrameLayout donnescommenteesIncludelayout,
      @Nullable FrameLayout donnescommenteesIncludemenu,
      @NonNull NexaRegular donnescommenteesTitle, @NonNull View help) {
    this.rootView = rootView;
    this.donnescommenteesCredit = donnescommenteesCredit;
    this.donnescommenteesIncludelayout = donnescommenteesIncludelayout;
    this.donnescommenteesIncludemenu = donnescommenteesIncludemenu;
    this.donnescommenteesTitle = donnescommenteesTitle;
    this.help = help;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonnescommenteesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonnescommenteesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root itself is returned, while parent still
    // supplies layout params. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.donnescommentees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonnescommenteesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing required view jump straight to the throw below, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.donnescommentees_credit;
      NexaXBold donnescommenteesCredit = ViewBindings.findChildViewById(rootView, id);

      id = R.id.donnescommentees_includelayout;
      FrameLayout donnescommenteesIncludelayout = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesIncludelayout == null) {
        break missingId;
      }

      id = R.id.donnescommentees_includemenu;
      FrameLayout donnescommenteesIncludemenu = ViewBindings.findChildViewById(rootView, id);

      id = R.id.donnescommentees_title;
      NexaRegular donnescommenteesTitle = ViewBindings.findChildViewById(rootView, id);
      if (donnescommenteesTitle == null) {
        break missingId;
      }

      id = R.id.help;
      View help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DonnescommenteesBinding((LinearLayout) rootView, donnescommenteesCredit,
          donnescommenteesIncludelayout, donnescommenteesIncludemenu, donnescommenteesTitle, help);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
