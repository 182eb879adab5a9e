/*
 * Binds the mini_bridge_detail_card_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate attaches the layout to
 * parent and then binds against parent, so getRoot returns the parent itself. bind can also be
 * called on a container that already holds these children. The five header and list views are
 * resolved in order, and the first absent one throws with its id's name.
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
import com.seldalin.funbridge.viewutils.RecyclerViewWithAutoFit;
import com.seldalin.funbridge.viewutils.minibridge.detail.MiniBridgeDetailStepView;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class MiniBridgeDetailCardViewBinding implements ViewBinding {
  /**
   * Plain View because it is whatever container was passed in; no cast is applied, so any View is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView miniBridgeDetailCardHeaderIcon;

  @NonNull
  public final NexaXBold miniBridgeDetailCardHeaderLabel;

  @NonNull
  public final View miniBridgeDetailCardHeaderSeparator;

  @NonNull
  public final MiniBridgeDetailStepView miniBridgeDetailCardHeaderStep;

  @NonNull
  public final RecyclerViewWithAutoFit miniBridgeDetailCardRecycler;

  private MiniBridgeDetailCardViewBinding(@NonNull View rootView,
      @NonNull ImageView miniBridgeDetailCardHeaderIcon,
      @NonNull NexaXBold miniBridgeDetailCardHeaderLabel,
      @NonNull View miniBridgeDetailCardHeaderSeparator,
      @NonNull MiniBridgeDetailStepView miniBridgeDetailCardHeaderStep,
      @NonNull RecyclerViewWithAutoFit miniBridgeDetailCardRecycler) {
    this.rootView = rootView;
    this.miniBridgeDetailCardHeaderIcon = miniBridgeDetailCardHeaderIcon;
    this.miniBridgeDetailCardHeaderLabel = miniBridgeDetailCardHeaderLabel;
    this.miniBridgeDetailCardHeaderSeparator = miniBridgeDetailCardHeaderSeparator;
    this.miniBridgeDetailCardHeaderStep = miniBridgeDetailCardHeaderStep;
    this.miniBridgeDetailCardRecycler = miniBridgeDetailCardRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists because the layout is inflated into parent. The explicit
   * check reports a null parent as a NullPointerException with the message parent before the
   * inflater is touched.
   */
  @NonNull
  public static MiniBridgeDetailCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns parent, so its result is
    // discarded and bind receives parent directly.
    inflater.inflate(R.layout.mini_bridge_detail_card_view, parent);
    // Lookups search all of parent's descendants, so if parent already held views with these ids,
    // the first match in child order is bound, not necessarily the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static MiniBridgeDetailCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mini_bridge_detail_card_header_icon;
      ImageView miniBridgeDetailCardHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailCardHeaderIcon == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_card_header_label;
      NexaXBold miniBridgeDetailCardHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailCardHeaderLabel == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_card_header_separator;
      View miniBridgeDetailCardHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailCardHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_card_header_step;
      MiniBridgeDetailStepView miniBridgeDetailCardHeaderStep = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailCardHeaderStep == null) {
        break missingId;
      }

      id = R.id.mini_bridge_detail_card_recycler;
      RecyclerViewWithAutoFit miniBridgeDetailCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (miniBridgeDetailCardRecycler == null) {
        break missingId;
      }

      return new MiniBridgeDetailCardViewBinding(rootView, miniBridgeDetailCardHeaderIcon,
          miniBridgeDetailCardHeaderLabel, miniBridgeDetailCardHeaderSeparator,
          miniBridgeDetailCardHeaderStep, miniBridgeDetailCardRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
