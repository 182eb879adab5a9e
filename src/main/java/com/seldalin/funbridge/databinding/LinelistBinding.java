/*
 * Binds one list row. inflate builds R.layout.linelist, and bind takes the root itself as the row
 * container, then finds the name text and the radio image among its descendants. The container
 * field and getRoot refer to the same LinearLayout.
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

public final class LinelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linelistContainer;

  @NonNull
  public final NexaRegular linelistName;

  @NonNull
  public final ImageView linelistRadio;

  private LinelistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linelistContainer,
      @NonNull NexaRegular linelistName, @NonNull ImageView linelistRadio) {
    this.rootView = rootView;
    this.linelistContainer = linelistContainer;
    this.linelistName = linelistName;
    this.linelistRadio = linelistRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.linelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinelistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // id lookup runs.
      LinearLayout linelistContainer = (LinearLayout) rootView;

      id = R.id.linelist_name;
      NexaRegular linelistName = ViewBindings.findChildViewById(rootView, id);
      if (linelistName == null) {
        break missingId;
      }

      id = R.id.linelist_radio;
      // The radio's id must belong to an ImageView or a subclass, or this assignment throws
      // ClassCastException.
      ImageView linelistRadio = ViewBindings.findChildViewById(rootView, id);
      if (linelistRadio == null) {
        break missingId;
      }

      return new LinelistBinding((LinearLayout) rootView, linelistContainer, linelistName,
          linelistRadio);
    }
    // If the name text exists but the radio does not, id still holds R.id.linelist_radio, and that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
