/*
 * Binds the tricks_list_claim_item layout. inflate creates it detached and adds it to a parent
 * when asked, then bind finds claim_text and separator below the LinearLayout root and wraps all
 * three views in this object. If either lookup fails, bind throws a NullPointerException naming
 * the first missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class TricksListClaimItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular claimText;

  /**
   * Plain View, so any widget class under the separator id is accepted.
   */
  @NonNull
  public final View separator;

  private TricksListClaimItemBinding(@NonNull LinearLayout rootView, @NonNull NexaRegular claimText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.claimText = claimText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TricksListClaimItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TricksListClaimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the item's root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.tricks_list_claim_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TricksListClaimItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.claim_text;
      NexaRegular claimText = ViewBindings.findChildViewById(rootView, id);
      if (claimText == null) {
        break missingId;
      }

      // If claim_text was found but separator is missing, id holds R.id.separator and the message
      // names that resource.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new TricksListClaimItemBinding((LinearLayout) rootView, claimText,
           separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
