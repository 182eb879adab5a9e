/*
 * Binds the communaute_menu_group layout, whose LinearLayout root carries one NexaXBold title.
 * inflate loads the layout and calls bind. bind reuses the root as the container, looks up the
 * title beneath it and builds the binding. If the title is absent, bind throws
 * NullPointerException naming the title id.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CommunauteMenuGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is an alias of the root view, not a separate child, so it and getRoot return one
   * object.
   */
  @NonNull
  public final LinearLayout communauteMenuLineContainer;

  @NonNull
  public final NexaXBold communauteMenuLineTitle;

  private CommunauteMenuGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout communauteMenuLineContainer,
      @NonNull NexaXBold communauteMenuLineTitle) {
    this.rootView = rootView;
    this.communauteMenuLineContainer = communauteMenuLineContainer;
    this.communauteMenuLineTitle = communauteMenuLineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunauteMenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunauteMenuGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here. Attaching happens in the next step, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.communaute_menu_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunauteMenuGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout communauteMenuLineContainer = (LinearLayout) rootView;
      // There is only one lookup, so whenever the block is left early, id holds
      // communaute_menu_line_title.
      id = R.id.communaute_menu_line_title;
      NexaXBold communauteMenuLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (communauteMenuLineTitle == null) {
        break missingId;
      }

      return new CommunauteMenuGroupBinding((LinearLayout) rootView, communauteMenuLineContainer,
          communauteMenuLineTitle);
    }
    // Reached only after the break, so the message always names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
