/*
 * Gives typed access to the four child views of the dialog_fragment_description layout plus its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child id in order
 * and throws naming the first one it cannot find. A returned instance never holds a null field.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class DialogFragmentDescriptionBinding implements ViewBinding {
  /**
   * Bind casts the passed view to ConstraintLayout, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView descriptionClose;

  @NonNull
  public final NexaBold descriptionInfoCloseTv;

  @NonNull
  public final ImageView descriptionInfoIv;

  @NonNull
  public final NexaBold descriptionInfoTv;

  private DialogFragmentDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView descriptionClose, @NonNull NexaBold descriptionInfoCloseTv,
      @NonNull ImageView descriptionInfoIv, @NonNull NexaBold descriptionInfoTv) {
    this.rootView = rootView;
    this.descriptionClose = descriptionClose;
    this.descriptionInfoCloseTv = descriptionInfoCloseTv;
    this.descriptionInfoIv = descriptionInfoIv;
    this.descriptionInfoTv = descriptionInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; attaching happens below, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDescriptionBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it holds the id of the failed lookup.
    int id;
    // The first null breaks out and leaves its id behind; later lookups are skipped, so only one
    // missing view is ever named.
    missingId: {
      id = R.id.description_close;
      ImageView descriptionClose = ViewBindings.findChildViewById(rootView, id);
      if (descriptionClose == null) {
        break missingId;
      }

      id = R.id.description_info_close_tv;
      NexaBold descriptionInfoCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfoCloseTv == null) {
        break missingId;
      }

      id = R.id.description_info_iv;
      ImageView descriptionInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfoIv == null) {
        break missingId;
      }

      id = R.id.description_info_tv;
      NexaBold descriptionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInfoTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new DialogFragmentDescriptionBinding((ConstraintLayout) rootView, descriptionClose,
          descriptionInfoCloseTv, descriptionInfoIv, descriptionInfoTv);
    }
    // Turns the int id into a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
