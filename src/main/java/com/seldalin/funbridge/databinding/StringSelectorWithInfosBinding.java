/*
 * Binds string_selector_with_infos, which is inflated into a required parent that becomes the
 * root. It matches the string selector binding plus an extra textInfo field. bind looks up check,
 * text and text_info under the given view and builds the binding only when all three exist.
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

public final class StringSelectorWithInfosBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever ViewGroup the caller passed to inflate, or whatever
   * view bind was given.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView check;

  @NonNull
  public final NexaRegular text;

  @NonNull
  public final NexaRegular textInfo;

  private StringSelectorWithInfosBinding(@NonNull View rootView, @NonNull TextView check,
      @NonNull NexaRegular text, @NonNull NexaRegular textInfo) {
    this.rootView = rootView;
    this.check = check;
    this.text = text;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StringSelectorWithInfosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws NullPointerException with the message parent before any inflation,
    // since there is nowhere else to attach the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.string_selector_with_infos, parent);
    return bind(parent);
  }

  @NonNull
  public static StringSelectorWithInfosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id is the first of check, text and text_info that was not found, and the message
    // below names it.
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

      id = R.id.text_info;
      NexaRegular textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new StringSelectorWithInfosBinding(rootView, check, text, textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
