/*
 * Gives typed access to the dialog_lin_lexique layout: a LinearLayout root with a description, an
 * ok view and a title. The inflate overloads create the root and pass it to bind. bind finds the
 * three children by id, in that order, and throws a NullPointerException naming the first one
 * missing, so a returned binding has all three set.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogLinLexiqueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular dialogLinLexiqueDesc;

  @NonNull
  public final NexaXBold dialogLinLexiqueOk;

  @NonNull
  public final NexaXBold dialogLinLexiqueTitle;

  private DialogLinLexiqueBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular dialogLinLexiqueDesc, @NonNull NexaXBold dialogLinLexiqueOk,
      @NonNull NexaXBold dialogLinLexiqueTitle) {
    this.rootView = rootView;
    this.dialogLinLexiqueDesc = dialogLinLexiqueDesc;
    this.dialogLinLexiqueOk = dialogLinLexiqueOk;
    this.dialogLinLexiqueTitle = dialogLinLexiqueTitle;
  }

  /**
   * Returns the root as a LinearLayout, so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinLexiqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinLexiqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root for bind; when attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_lin_lexique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinLexiqueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id is reported. For example, if both desc and title are
      // missing, the break happens here with id equal to R.id.dialog_lin_lexique_desc, and title
      // is never checked.
      id = R.id.dialog_lin_lexique_desc;
      NexaRegular dialogLinLexiqueDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogLinLexiqueDesc == null) {
        break missingId;
      }

      id = R.id.dialog_lin_lexique_ok;
      NexaXBold dialogLinLexiqueOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogLinLexiqueOk == null) {
        break missingId;
      }

      id = R.id.dialog_lin_lexique_title;
      NexaXBold dialogLinLexiqueTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLinLexiqueTitle == null) {
        break missingId;
      }

      // All three children were found; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogLinLexiqueBinding((LinearLayout) rootView, dialogLinLexiqueDesc,
          dialogLinLexiqueOk, dialogLinLexiqueTitle);
    }
    // The resource name of the id that ended the search goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
