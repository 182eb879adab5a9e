/*
 * Wraps the communaute_menu_child layout, a row whose LinearLayout root holds an arrow image and a
 * NexaRegular title. inflate turns the layout resource into views and passes the root to bind.
 * bind casts the root, finds the two children by id in a fixed order and hands all three views to
 * the private constructor.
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

public final class CommunauteMenuChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns, because the layout's root view is itself the
   * container.
   */
  @NonNull
  public final LinearLayout communauteMenuLineContainer;

  @NonNull
  public final ImageView communauteMenuLineFleche;

  @NonNull
  public final NexaRegular communauteMenuLineTitle;

  private CommunauteMenuChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout communauteMenuLineContainer,
      @NonNull ImageView communauteMenuLineFleche, @NonNull NexaRegular communauteMenuLineTitle) {
    this.rootView = rootView;
    this.communauteMenuLineContainer = communauteMenuLineContainer;
    this.communauteMenuLineFleche = communauteMenuLineFleche;
    this.communauteMenuLineTitle = communauteMenuLineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunauteMenuChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunauteMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.communaute_menu_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunauteMenuChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check can run.
      LinearLayout communauteMenuLineContainer = (LinearLayout) rootView;
      // id is set before each lookup so that, when a lookup returns null, the code after the block
      // reports exactly that id. If the arrow is missing, the message names
      // communaute_menu_line_fleche and the title is never searched.
      id = R.id.communaute_menu_line_fleche;
      // The lookup is generic, so a view with this id but of another class throws
      // ClassCastException on assignment instead of giving null.
      ImageView communauteMenuLineFleche = ViewBindings.findChildViewById(rootView, id);
      if (communauteMenuLineFleche == null) {
        break missingId;
      }

      id = R.id.communaute_menu_line_title;
      NexaRegular communauteMenuLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (communauteMenuLineTitle == null) {
        break missingId;
      }

      return new CommunauteMenuChildBinding((LinearLayout) rootView, communauteMenuLineContainer,
          communauteMenuLineFleche, communauteMenuLineTitle);
    }
    // getResourceName turns the numeric id back into its full resource name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
