/*
 * Gives typed access to the holder_game_result_title layout: a RelativeLayout root holding one
 * BebasNeue view. inflate builds the tree and calls bind, which constructs the binding only when
 * that view is found under the root.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.BebasNeue;

public final class HolderGameResultTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BebasNeue holderGameResultTitle;

  private HolderGameResultTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull BebasNeue holderGameResultTitle) {
    this.rootView = rootView;
    this.holderGameResultTitle = holderGameResultTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderGameResultTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderGameResultTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not the parent, comes back; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.holder_game_result_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderGameResultTitleBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by resource name.
    int id;
    missingId: {
      id = R.id.holder_game_result_title;
      BebasNeue holderGameResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResultTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, else ClassCastException.
      return new HolderGameResultTitleBinding((RelativeLayout) rootView, holderGameResultTitle);
    }
    // id can only be R.id.holder_game_result_title here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
