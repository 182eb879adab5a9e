/*
 * Binds the myfriends_suggestions layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up the empty-state LinearLayout and the GridView by id, and returns
 * a holder only when both exist. The root must itself be a LinearLayout, because bind casts it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class MyfriendsSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myfriendsSuggestionsEmpty;

  @NonNull
  public final GridView myfriendsSuggestionsGridview;

  private MyfriendsSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myfriendsSuggestionsEmpty,
      @NonNull GridView myfriendsSuggestionsGridview) {
    this.rootView = rootView;
    this.myfriendsSuggestionsEmpty = myfriendsSuggestionsEmpty;
    this.myfriendsSuggestionsGridview = myfriendsSuggestionsGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyfriendsSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyfriendsSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout params. Attaching is
    // done by addView below, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.myfriends_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyfriendsSuggestionsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.myfriends_suggestions_empty;
      LinearLayout myfriendsSuggestionsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myfriendsSuggestionsEmpty == null) {
        break missingId;
      }

      id = R.id.myfriends_suggestions_gridview;
      GridView myfriendsSuggestionsGridview = ViewBindings.findChildViewById(rootView, id);
      if (myfriendsSuggestionsGridview == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null, so each public field holds a view.
      return new MyfriendsSuggestionsBinding((LinearLayout) rootView, myfriendsSuggestionsEmpty,
          myfriendsSuggestionsGridview);
    }
    // id still holds the last id tried. If the root lacks both views, the message names
    // myfriends_suggestions_empty, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
