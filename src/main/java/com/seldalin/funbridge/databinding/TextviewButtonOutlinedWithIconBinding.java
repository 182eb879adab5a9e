/*
 * Binds the outlined button layout with an icon: the root ConstraintLayoutButton plus an ImageView
 * child and a NexaBold child, both looked up by id. Both inflate overloads funnel into bind, which
 * checks the two children in a fixed order. It either returns a binding holding all three views or
 * throws, naming the first id it could not find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class TextviewButtonOutlinedWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayoutButton rootView;

  @NonNull
  public final ImageView textviewButtonIv;

  @NonNull
  public final NexaBold textviewButtonTv;

  private TextviewButtonOutlinedWithIconBinding(@NonNull ConstraintLayoutButton rootView,
      @NonNull ImageView textviewButtonIv, @NonNull NexaBold textviewButtonTv) {
    this.rootView = rootView;
    this.textviewButtonIv = textviewButtonIv;
    this.textviewButtonTv = textviewButtonTv;
  }

  @Override
  @NonNull
  public ConstraintLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewButtonOutlinedWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewButtonOutlinedWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_button_outlined_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewButtonOutlinedWithIconBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.textview_button_iv;
      ImageView textviewButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (textviewButtonIv == null) {
        break missingId;
      }

      id = R.id.textview_button_tv;
      NexaBold textviewButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (textviewButtonTv == null) {
        break missingId;
      }

      return new TextviewButtonOutlinedWithIconBinding((ConstraintLayoutButton) rootView,
          textviewButtonIv, textviewButtonTv);
    }
    // Example: if the ImageView is found but the NexaBold child is absent, id is still
    // R.id.textview_button_tv here, so the exception names that entry by its full resource name
    // rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
