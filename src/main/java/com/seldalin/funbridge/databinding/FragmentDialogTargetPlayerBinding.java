/*
 * Exposes the four child views of R.layout.fragment_dialog_target_player, including a
 * RecyclerView, as typed fields on a MaterialCardView root. The inflate methods build the tree and
 * pass it to bind. bind looks up each child in turn, throws on the first absent one, and otherwise
 * builds the binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDialogTargetPlayerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView dialogTargetClose;

  @NonNull
  public final ImageView dialogTargetIcon;

  @NonNull
  public final RecyclerView dialogTargetRecycler;

  @NonNull
  public final NexaXBold dialogTargetTitle;

  /**
   * Private and called only from bind once all four views were found, so none of the final fields
   * is null.
   */
  private FragmentDialogTargetPlayerBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView dialogTargetClose, @NonNull ImageView dialogTargetIcon,
      @NonNull RecyclerView dialogTargetRecycler, @NonNull NexaXBold dialogTargetTitle) {
    this.rootView = rootView;
    this.dialogTargetClose = dialogTargetClose;
    this.dialogTargetIcon = dialogTargetIcon;
    this.dialogTargetRecycler = dialogTargetRecycler;
    this.dialogTargetTitle = dialogTargetTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTargetPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTargetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root and not the parent; a true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_target_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTargetPlayerBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    // id tracks the current lookup, so after a break it names the first child that was not found,
    // in the order close, icon, recycler, title.
    missingId: {
      id = R.id.dialog_target_close;
      ImageView dialogTargetClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogTargetClose == null) {
        break missingId;
      }

      id = R.id.dialog_target_icon;
      ImageView dialogTargetIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogTargetIcon == null) {
        break missingId;
      }

      id = R.id.dialog_target_recycler;
      // The assignment casts the found view to RecyclerView, so another view class under this id
      // throws ClassCastException.
      RecyclerView dialogTargetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dialogTargetRecycler == null) {
        break missingId;
      }

      id = R.id.dialog_target_title;
      NexaXBold dialogTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTargetTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new FragmentDialogTargetPlayerBinding((MaterialCardView) rootView, dialogTargetClose,
          dialogTargetIcon, dialogTargetRecycler, dialogTargetTitle);
    }
    // Reports the missing view by its full resource name, for example one ending in
    // id/dialog_target_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
