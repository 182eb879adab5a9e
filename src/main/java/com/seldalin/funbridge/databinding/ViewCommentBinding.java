/*
 * Holds typed references to the nine child views of the view_comment layout, so callers can reach
 * them without doing their own lookups. inflate adds that layout's views to a supplied parent and
 * passes the parent to bind, which makes the parent the binding root. bind can also wrap a
 * hierarchy that was inflated elsewhere. It searches for the views in a fixed order and either
 * returns an instance with every field set or throws on the first view it cannot find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.result.MessageView;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewCommentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView commentArrow;

  @NonNull
  public final AvatarView commentAvatar;

  @NonNull
  public final NexaBold commentAvatarName;

  @NonNull
  public final MessageView commentContainer;

  @NonNull
  public final BebasNeueBold commentCounter;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView commentPinnedIcon;

  @NonNull
  public final View commentSeparator;

  @NonNull
  public final NexaXBold commentTitle;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check by the time it arrives here.
   */
  private ViewCommentBinding(@NonNull View rootView, @NonNull ImageView commentArrow,
      @NonNull AvatarView commentAvatar, @NonNull NexaBold commentAvatarName,
      @NonNull MessageView commentContainer, @NonNull BebasNeueBold commentCounter,
      @NonNull ImageView commentIcon, @NonNull ImageView commentPinnedIcon,
      @NonNull View commentSeparator, @NonNull NexaXBold commentTitle) {
    this.rootView = rootView;
    this.commentArrow = commentArrow;
    this.commentAvatar = commentAvatar;
    this.commentAvatarName = commentAvatarName;
    this.commentContainer = commentContainer;
    this.commentCounter = commentCounter;
    this.commentIcon = commentIcon;
    this.commentPinnedIcon = commentPinnedIcon;
    this.commentSeparator = commentSeparator;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, with an exception
    // naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. So parent, not a new layout root,
    // is what bind receives and what getRoot later returns.
    inflater.inflate(R.layout.view_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first missing
    // view. If comment_arrow is found but comment_avatar is not, id ends as R.id.comment_avatar
    // and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.comment_arrow;
      // findChildViewById searches below rootView and not rootView itself. A view found under this
      // ID but of another class fails this assignment with a ClassCastException instead of
      // yielding null.
      ImageView commentArrow = ViewBindings.findChildViewById(rootView, id);
      if (commentArrow == null) {
        break missingId;
      }

      id = R.id.comment_avatar;
      AvatarView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.comment_avatar_name;
      NexaBold commentAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatarName == null) {
        break missingId;
      }

      id = R.id.comment_container;
      MessageView commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_counter;
      BebasNeueBold commentCounter = ViewBindings.findChildViewById(rootView, id);
      if (commentCounter == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_pinned_icon;
      ImageView commentPinnedIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentPinnedIcon == null) {
        break missingId;
      }

      id = R.id.comment_separator;
      View commentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (commentSeparator == null) {
        break missingId;
      }

      id = R.id.comment_title;
      NexaXBold commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      return new ViewCommentBinding(rootView, commentArrow, commentAvatar, commentAvatarName,
          commentContainer, commentCounter, commentIcon, commentPinnedIcon, commentSeparator,
          commentTitle);
    }
    // Reached only by a break. The ID becomes its resource name, of the form
    // package:id/comment_avatar, so the message names the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
