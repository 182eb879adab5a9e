/*
 * Binds string_selector, whose views are inflated straight into a caller-supplied parent that then
 * serves as the binding's root. inflate requires the parent, adds the layout's contents to it and
 * binds against it. bind finds the check and text children and throws with the resource name of
 * the first one missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class StringSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final NexaRegular text;

  private StringSelectorBinding(@NonNull View rootView, @NonNull TextView check,
      @NonNull NexaRegular text) {
    this.rootView = rootView;
    this.check = check;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, because without a parent there would be no root to bind against.
   */
  @NonNull
  public static StringSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views become parent's children,
    // and parent, not an inflated root, is passed to bind.
    inflater.inflate(R.layout.string_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static StringSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.text;
      NexaRegular text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new StringSelectorBinding(rootView, check, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
