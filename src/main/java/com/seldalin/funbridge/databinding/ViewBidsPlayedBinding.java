/*
 * Holds typed references to the eight views of the view_bids_played layout, whose root must be a
 * LinearLayout. inflate creates a fresh root and adds it to a parent only when asked. bind then
 * looks up four RelativeLayout and NexaXBold pairs, labelled E, N, S and W, under that root. A
 * missing id stops the bind with a NullPointerException naming the first absent view in lookup
 * order.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewBidsPlayedBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout, so getRoot returns it with no cast needed by callers. bind
   * performs that cast once, on the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout viewBidsPlayedELayout;

  @NonNull
  public final NexaXBold viewBidsPlayedEText;

  @NonNull
  public final RelativeLayout viewBidsPlayedNLayout;

  @NonNull
  public final NexaXBold viewBidsPlayedNText;

  @NonNull
  public final RelativeLayout viewBidsPlayedSLayout;

  @NonNull
  public final NexaXBold viewBidsPlayedSText;

  @NonNull
  public final RelativeLayout viewBidsPlayedWLayout;

  @NonNull
  public final NexaXBold viewBidsPlayedWText;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so every field is non-null.
   */
  private ViewBidsPlayedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout viewBidsPlayedELayout, @NonNull NexaXBold viewBidsPlayedEText,
      @NonNull RelativeLayout viewBidsPlayedNLayout, @NonNull NexaXBold viewBidsPlayedNText,
      @NonNull RelativeLayout viewBidsPlayedSLayout, @NonNull NexaXBold viewBidsPlayedSText,
      @NonNull RelativeLayout viewBidsPlayedWLayout, @NonNull NexaXBold viewBidsPlayedWText) {
    this.rootView = rootView;
    this.viewBidsPlayedELayout = viewBidsPlayedELayout;
    this.viewBidsPlayedEText = viewBidsPlayedEText;
    this.viewBidsPlayedNLayout = viewBidsPlayedNLayout;
    this.viewBidsPlayedNText = viewBidsPlayedNText;
    this.viewBidsPlayedSLayout = viewBidsPlayedSLayout;
    this.viewBidsPlayedSText = viewBidsPlayedSText;
    this.viewBidsPlayedWLayout = viewBidsPlayedWLayout;
    this.viewBidsPlayedWText = viewBidsPlayedWText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This passes no parent and false, so the root comes back detached. Its root layout attributes
   * are also ignored, since there is no parent to build layout params for.
   */
  @NonNull
  public static ViewBidsPlayedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBidsPlayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent from
    // the layout's root attributes. Adding the view to parent is left to the next step.
    View root = inflater.inflate(R.layout.view_bids_played, parent, false);
    // parent must be non-null when attachToParent is true; otherwise the addView call below throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the new root only, so any views parent already held are not searched.
    return bind(root);
  }

  @NonNull
  public static ViewBidsPlayedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // As in the other bindings, a failed lookup breaks out of this block, and id keeps the id that
    // failed. For example, if view_bids_played_n_text is missing, the e_layout, e_text and
    // n_layout lookups pass first and n_text is the id reported.
    missingId: {
      id = R.id.view_bids_played_e_layout;
      RelativeLayout viewBidsPlayedELayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedELayout == null) {
        break missingId;
      }

      id = R.id.view_bids_played_e_text;
      NexaXBold viewBidsPlayedEText = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedEText == null) {
        break missingId;
      }

      id = R.id.view_bids_played_n_layout;
      RelativeLayout viewBidsPlayedNLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedNLayout == null) {
        break missingId;
      }

      id = R.id.view_bids_played_n_text;
      NexaXBold viewBidsPlayedNText = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedNText == null) {
        break missingId;
      }

      id = R.id.view_bids_played_s_layout;
      RelativeLayout viewBidsPlayedSLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedSLayout == null) {
        break missingId;
      }

      id = R.id.view_bids_played_s_text;
      NexaXBold viewBidsPlayedSText = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedSText == null) {
        break missingId;
      }

      id = R.id.view_bids_played_w_layout;
      RelativeLayout viewBidsPlayedWLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedWLayout == null) {
        break missingId;
      }

      id = R.id.view_bids_played_w_text;
      NexaXBold viewBidsPlayedWText = ViewBindings.findChildViewById(rootView, id);
      if (viewBidsPlayedWText == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups pass. A root that is not a LinearLayout then
      // throws ClassCastException rather than the missing-view error.
      return new ViewBidsPlayedBinding((LinearLayout) rootView, viewBidsPlayedELayout,
          viewBidsPlayedEText, viewBidsPlayedNLayout, viewBidsPlayedNText, viewBidsPlayedSLayout,
          viewBidsPlayedSText, viewBidsPlayedWLayout, viewBidsPlayedWText);
    }
    // The id is turned into its package:type/entry name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException whose message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
