/*
 * Maps the ten child views of R.layout.fragment_dialog_watch_ad, with a ConstraintLayout root,
 * onto typed public fields. Inflating through either overload builds the tree and passes it to
 * bind. bind resolves each id in a fixed order and throws on the first one with no matching view.
 * Only when all ten are found does it construct the binding, and getRoot then returns the root for
 * the caller to show.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every field is final and filled by bind only after its lookup returned a view, so a built
 * instance never holds null children.
 */
public final class FragmentDialogWatchAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold watchAdDialogAdLabel;

  @NonNull
  public final ImageView watchAdDialogClose;

  @NonNull
  public final NexaBold watchAdDialogCreditLabel;

  @NonNull
  public final NexaBoldButton watchAdDialogDiscoverBtn;

  @NonNull
  public final NexaBold watchAdDialogOrLabel;

  /**
   * A Space child is looked up and cast like any other view, so the layout must keep a Space or
   * subclass under this id.
   */
  @NonNull
  public final Space watchAdDialogSpace;

  @NonNull
  public final NexaXBold watchAdDialogTitle;

  @NonNull
  public final ImageView watchAdDialogTopIcon;

  /**
   * Typed as View, so any widget class under this id passes the lookup.
   */
  @NonNull
  public final View watchAdDialogTopImage;

  @NonNull
  public final NexaBoldButton watchAdDialogWatchAdBtn;

  /**
   * Private, so instances come only from bind; parameters follow the lookup order.
   */
  private FragmentDialogWatchAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold watchAdDialogAdLabel, @NonNull ImageView watchAdDialogClose,
      @NonNull NexaBold watchAdDialogCreditLabel, @NonNull NexaBoldButton watchAdDialogDiscoverBtn,
      @NonNull NexaBold watchAdDialogOrLabel, @NonNull Space watchAdDialogSpace,
      @NonNull NexaXBold watchAdDialogTitle, @NonNull ImageView watchAdDialogTopIcon,
      @NonNull View watchAdDialogTopImage, @NonNull NexaBoldButton watchAdDialogWatchAdBtn) {
    this.rootView = rootView;
    this.watchAdDialogAdLabel = watchAdDialogAdLabel;
    this.watchAdDialogClose = watchAdDialogClose;
    this.watchAdDialogCreditLabel = watchAdDialogCreditLabel;
    this.watchAdDialogDiscoverBtn = watchAdDialogDiscoverBtn;
    this.watchAdDialogOrLabel = watchAdDialogOrLabel;
    this.watchAdDialogSpace = watchAdDialogSpace;
    this.watchAdDialogTitle = watchAdDialogTitle;
    this.watchAdDialogTopIcon = watchAdDialogTopIcon;
    this.watchAdDialogTopImage = watchAdDialogTopImage;
    this.watchAdDialogWatchAdBtn = watchAdDialogWatchAdBtn;
  }

  /**
   * Returns the ConstraintLayout type directly, narrowing the View return declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root, as bind requires; the parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_watch_ad, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWatchAdBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    // Because id is assigned before each lookup, a break leaves it on the first missing view. With
    // both discover_btn and watch_ad_btn absent, discover_btn is the one reported.
    missingId: {
      id = R.id.watch_ad_dialog_ad_label;
      // The found view is cast to NexaBold on assignment, so a view of another class under this id
      // throws ClassCastException, not the missing-view error.
      NexaBold watchAdDialogAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogAdLabel == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_close;
      ImageView watchAdDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogClose == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_credit_label;
      NexaBold watchAdDialogCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogCreditLabel == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_discover_btn;
      NexaBoldButton watchAdDialogDiscoverBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogDiscoverBtn == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_or_label;
      NexaBold watchAdDialogOrLabel = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogOrLabel == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_space;
      Space watchAdDialogSpace = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogSpace == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_title;
      NexaXBold watchAdDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogTitle == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_top_icon;
      ImageView watchAdDialogTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogTopIcon == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_top_image;
      View watchAdDialogTopImage = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogTopImage == null) {
        break missingId;
      }

      id = R.id.watch_ad_dialog_watch_ad_btn;
      NexaBoldButton watchAdDialogWatchAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (watchAdDialogWatchAdBtn == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentDialogWatchAdBinding((ConstraintLayout) rootView, watchAdDialogAdLabel,
          watchAdDialogClose, watchAdDialogCreditLabel, watchAdDialogDiscoverBtn,
          watchAdDialogOrLabel, watchAdDialogSpace, watchAdDialogTitle, watchAdDialogTopIcon,
          watchAdDialogTopImage, watchAdDialogWatchAdBtn);
    }
    // getResourceName gives the id's full name, for instance ending in id/watch_ad_dialog_space,
    // so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
