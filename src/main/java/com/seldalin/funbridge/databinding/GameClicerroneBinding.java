/*
 * Holds typed references to the views of the game_clicerrone layout, which has a LinearLayout root
 * with a close view, a text view and a title view. Callers either inflate the layout through one
 * of the two inflate methods or wrap an existing view with bind. Both paths end in bind, which
 * looks up each required child and builds the instance. If a child is absent, bind throws instead
 * of returning a partial binding, so each looked-up field is non-null once construction succeeds.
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

public final class GameClicerroneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular gameClicerroneClose;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout gameClicerroneRoot;

  @NonNull
  public final NexaRegular gameClicerroneText;

  @NonNull
  public final NexaRegular gameClicerroneTitle;

  private GameClicerroneBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular gameClicerroneClose, @NonNull LinearLayout gameClicerroneRoot,
      @NonNull NexaRegular gameClicerroneText, @NonNull NexaRegular gameClicerroneTitle) {
    this.rootView = rootView;
    this.gameClicerroneClose = gameClicerroneClose;
    this.gameClicerroneRoot = gameClicerroneRoot;
    this.gameClicerroneText = gameClicerroneText;
    this.gameClicerroneTitle = gameClicerroneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameClicerroneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameClicerroneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters, while false keeps the inflater from
    // attaching. Attaching is done just below, and it needs a non-null parent when attachToParent
    // is true, or addView fails.
    View root = inflater.inflate(R.layout.game_clicerrone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameClicerroneBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.game_clicerrone_close;
      NexaRegular gameClicerroneClose = ViewBindings.findChildViewById(rootView, id);
      if (gameClicerroneClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails with a
      // ClassCastException, but only after the close view was found.
      LinearLayout gameClicerroneRoot = (LinearLayout) rootView;

      id = R.id.game_clicerrone_text;
      NexaRegular gameClicerroneText = ViewBindings.findChildViewById(rootView, id);
      if (gameClicerroneText == null) {
        break missingId;
      }

      id = R.id.game_clicerrone_title;
      NexaRegular gameClicerroneTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameClicerroneTitle == null) {
        break missingId;
      }

      return new GameClicerroneBinding((LinearLayout) rootView, gameClicerroneClose,
          gameClicerroneRoot, gameClicerroneText, gameClicerroneTitle);
    }
    // Only the first missing id is reported, because id is overwritten before each lookup and the
    // block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
