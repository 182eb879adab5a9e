/*
 * Holds typed references to the nine views of the holder_knockout_progress layout, whose root is a
 * ConstraintLayout. The children are two AvatarViews, three NexaBold views, two NexaXBold views,
 * an ImageView and a plain separator View. inflate builds the tree and passes it to bind, which
 * finds each child by id in a fixed order and builds the instance only when all nine are present.
 * The constructor is private, so every instance a caller holds has all nine fields set. A tree
 * inflated some other way can be handed to bind, as long as its root is a ConstraintLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderKnockoutProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar and name views come in pairs suffixed 1 and 2. Each is bound to its own id, so the
   * two sides are set separately by callers.
   */
  @NonNull
  public final AvatarView holderKnockoutResultAvatar1;

  @NonNull
  public final AvatarView holderKnockoutResultAvatar2;

  @NonNull
  public final NexaBold holderKnockoutResultName1;

  @NonNull
  public final NexaBold holderKnockoutResultName2;

  @NonNull
  public final View holderKnockoutResultSeparator;

  @NonNull
  public final NexaXBold holderKnockoutResultTitle;

  @NonNull
  public final ImageView holderKnockoutResultTitleIcon;

  @NonNull
  public final NexaBold holderKnockoutResultTv;

  @NonNull
  public final NexaXBold holderKnockoutScoreTv;

  /**
   * Private, so instances come only from bind once all nine lookups have succeeded. The fields are
   * final and never reassigned after this.
   */
  private HolderKnockoutProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView holderKnockoutResultAvatar1,
      @NonNull AvatarView holderKnockoutResultAvatar2,
      @NonNull NexaBold holderKnockoutResultName1, @NonNull NexaBold holderKnockoutResultName2,
      @NonNull View holderKnockoutResultSeparator, @NonNull NexaXBold holderKnockoutResultTitle,
      @NonNull ImageView holderKnockoutResultTitleIcon, @NonNull NexaBold holderKnockoutResultTv,
      @NonNull NexaXBold holderKnockoutScoreTv) {
    this.rootView = rootView;
    this.holderKnockoutResultAvatar1 = holderKnockoutResultAvatar1;
    this.holderKnockoutResultAvatar2 = holderKnockoutResultAvatar2;
    this.holderKnockoutResultName1 = holderKnockoutResultName1;
    this.holderKnockoutResultName2 = holderKnockoutResultName2;
    this.holderKnockoutResultSeparator = holderKnockoutResultSeparator;
    this.holderKnockoutResultTitle = holderKnockoutResultTitle;
    this.holderKnockoutResultTitleIcon = holderKnockoutResultTitleIcon;
    this.holderKnockoutResultTv = holderKnockoutResultTv;
    this.holderKnockoutScoreTv = holderKnockoutScoreTv;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed as such, so callers can add or
   * constrain views without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderKnockoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller is then responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderKnockoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root. The parent
    // argument, when given, only serves to build the root's layout params.
    View root = inflater.inflate(R.layout.holder_knockout_progress, parent, false);
    // A true attachToParent with a null parent fails on this addView call, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderKnockoutProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the nine lookups either continues or breaks out on null, leaving id at the first
    // missing child. For example, with both avatars and names found but the separator absent, id
    // is R.id.holder_knockout_result_separator, and the later title and score lookups never run.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children, and the typed local takes the
      // result without an explicit cast. A view of another class under this id would surface as a
      // ClassCastException at the assignment rather than as a missing view.
      id = R.id.holder_knockout_result_avatar1;
      AvatarView holderKnockoutResultAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultAvatar1 == null) {
        break missingId;
      }

      id = R.id.holder_knockout_result_avatar2;
      AvatarView holderKnockoutResultAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultAvatar2 == null) {
        break missingId;
      }

      id = R.id.holder_knockout_result_name1;
      NexaBold holderKnockoutResultName1 = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultName1 == null) {
        break missingId;
      }

      id = R.id.holder_knockout_result_name2;
      NexaBold holderKnockoutResultName2 = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultName2 == null) {
        break missingId;
      }

      id = R.id.holder_knockout_result_separator;
      View holderKnockoutResultSeparator = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultSeparator == null) {
        break missingId;
      }

      id = R.id.holder_knockout_result_title;
      NexaXBold holderKnockoutResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultTitle == null) {
        break missingId;
      }

      id = R.id.holder_knockout_result_title_icon;
      ImageView holderKnockoutResultTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultTitleIcon == null) {
        break missingId;
      }

      id = R.id.holder_knockout_result_tv;
      NexaBold holderKnockoutResultTv = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutResultTv == null) {
        break missingId;
      }

      id = R.id.holder_knockout_score_tv;
      NexaXBold holderKnockoutScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (holderKnockoutScoreTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new HolderKnockoutProgressBinding((ConstraintLayout) rootView,
          holderKnockoutResultAvatar1, holderKnockoutResultAvatar2, holderKnockoutResultName1,
          holderKnockoutResultName2, holderKnockoutResultSeparator, holderKnockoutResultTitle,
          holderKnockoutResultTitleIcon, holderKnockoutResultTv, holderKnockoutScoreTv);
    }
    // Only the single id stored at the moment of the break is reported. Any other missing children
    // stay unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
