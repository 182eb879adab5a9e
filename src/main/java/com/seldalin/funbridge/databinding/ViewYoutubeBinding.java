/*
 * Gives typed access to the view_youtube layout: the root, a YouTubePlayerView and a plain View.
 * The inflate overloads only create the root and delegate to bind. bind checks the player id first
 * and the view id second, so a layout lacking both reports only the player id. A binding exists
 * only when both views are found, and its fields keep pointing at those exact instances.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ViewYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YouTubePlayerView viewYoutubePlayer;

  @NonNull
  public final View viewYoutubeView;

  private ViewYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull YouTubePlayerView viewYoutubePlayer, @NonNull View viewYoutubeView) {
    this.rootView = rootView;
    this.viewYoutubePlayer = viewYoutubePlayer;
    this.viewYoutubeView = viewYoutubeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static ViewYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYoutubeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_youtube_player;
      YouTubePlayerView viewYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewYoutubePlayer == null) {
        break missingId;
      }

      id = R.id.view_youtube_view;
      View viewYoutubeView = ViewBindings.findChildViewById(rootView, id);
      if (viewYoutubeView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; rootView must also be a ConstraintLayout for the
      // cast to pass.
      return new ViewYoutubeBinding((ConstraintLayout) rootView, viewYoutubePlayer,
          viewYoutubeView);
    }
    // id still holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
