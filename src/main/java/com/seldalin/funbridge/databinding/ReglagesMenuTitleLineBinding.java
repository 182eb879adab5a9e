/*
 * Binds a layout with a LinearLayout root and one required text view. bind treats the root as the
 * container and looks up the text by id. It returns a binding when the text is found and throws a
 * NullPointerException with the id's name otherwise; both inflate overloads end in bind.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ReglagesMenuTitleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root itself in bind, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout reglagesMenuLineContainer;

  @NonNull
  public final NexaBold reglagesMenuTitleLineText;

  private ReglagesMenuTitleLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reglagesMenuLineContainer,
      @NonNull NexaBold reglagesMenuTitleLineText) {
    this.rootView = rootView;
    this.reglagesMenuLineContainer = reglagesMenuLineContainer;
    this.reglagesMenuTitleLineText = reglagesMenuTitleLineText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesMenuTitleLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesMenuTitleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for the root's layout params; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.reglages_menu_title_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesMenuTitleLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type throws ClassCastException rather than
      // the missing-view exception.
      LinearLayout reglagesMenuLineContainer = (LinearLayout) rootView;

      id = R.id.reglages_menu_title_line_text;
      NexaBold reglagesMenuTitleLineText = ViewBindings.findChildViewById(rootView, id);
      if (reglagesMenuTitleLineText == null) {
        break missingId;
      }

      return new ReglagesMenuTitleLineBinding((LinearLayout) rootView, reglagesMenuLineContainer,
          reglagesMenuTitleLineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
