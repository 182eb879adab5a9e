/*
 * Holds typed references to the views of the game_avousdejouer resource, and its root LinearLayout
 * also serves as the gameAvousdejouerRoot field. inflate loads the resource and passes its root to
 * bind. bind casts the root and looks up only the text child by id, throwing a
 * NullPointerException that names that id when it is absent.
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

public final class GameAvousdejouerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameAvousdejouerRoot;

  @NonNull
  public final NexaRegular gameAvousdejouerText;

  private GameAvousdejouerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameAvousdejouerRoot, @NonNull NexaRegular gameAvousdejouerText) {
    this.rootView = rootView;
    this.gameAvousdejouerRoot = gameAvousdejouerRoot;
    this.gameAvousdejouerText = gameAvousdejouerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAvousdejouerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameAvousdejouerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_avousdejouer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameAvousdejouerBinding bind(@NonNull View rootView) {
    // The root is itself one of the named views, so it is cast rather than looked up. As a result,
    // rootView and gameAvousdejouerRoot end up as the same object.
    LinearLayout gameAvousdejouerRoot = (LinearLayout) rootView;

    // Only one child needs checking, so no labeled block is used and the missing-id message is
    // built directly below.
    NexaRegular gameAvousdejouerText = ViewBindings.findChildViewById(rootView, R.id.game_avousdejouer_text);
    if (gameAvousdejouerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.game_avousdejouer_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GameAvousdejouerBinding((LinearLayout) rootView, gameAvousdejouerRoot,
        gameAvousdejouerText);
  }
}
