/*
 * Binds the game_lin_quizcardline layout, a LinearLayout root with a single required TextView.
 * Both inflate methods end in bind. It looks up that one view and throws a NullPointerException
 * naming its id if it is absent; otherwise it casts the root and builds the binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class GameLinQuizcardlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id game_lin_quizcardline_card under the root. It is never null in a constructed
   * binding, since bind throws first.
   */
  @NonNull
  public final TextView gameLinQuizcardlineCard;

  private GameLinQuizcardlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gameLinQuizcardlineCard) {
    this.rootView = rootView;
    this.gameLinQuizcardlineCard = gameLinQuizcardlineCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLinQuizcardlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLinQuizcardlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_lin_quizcardline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLinQuizcardlineBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.game_lin_quizcardline_card;
      TextView gameLinQuizcardlineCard = ViewBindings.findChildViewById(rootView, id);
      if (gameLinQuizcardlineCard == null) {
        break missingId;
      }

      // The cast comes after the lookup. A root of the wrong type that does contain the card view
      // therefore fails with a ClassCastException, not the missing-view exception.
      return new GameLinQuizcardlineBinding((LinearLayout) rootView, gameLinQuizcardlineCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
