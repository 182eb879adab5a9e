/*
 * Binds the views of a duels_defis_element item, whose root LinearLayout also serves as the
 * duelsDefisElementContainer field. bind takes that container straight from the root view without
 * a lookup. It then resolves six required child ids in order and builds the binding only if all of
 * them exist. The inflate overloads create the layout and pass its root to bind. A missing child
 * makes bind throw a NullPointerException that names the first id it could not find.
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

public final class DuelsDefisElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout duelsDefisElementContainer;

  @NonNull
  public final NexaRegular duelsDefisElementContre;

  @NonNull
  public final NexaRegular duelsDefisElementDate;

  @NonNull
  public final LinearLayout duelsDefisElementInside;

  @NonNull
  public final NexaRegular duelsDefisElementMonth;

  @NonNull
  public final NexaRegular duelsDefisElementPour;

  @NonNull
  public final NexaRegular duelsDefisElementSlash;

  /**
   * Private, so instances come only from bind with all six children verified non-null.
   */
  private DuelsDefisElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout duelsDefisElementContainer,
      @NonNull NexaRegular duelsDefisElementContre, @NonNull NexaRegular duelsDefisElementDate,
      @NonNull LinearLayout duelsDefisElementInside, @NonNull NexaRegular duelsDefisElementMonth,
      @NonNull NexaRegular duelsDefisElementPour, @NonNull NexaRegular duelsDefisElementSlash) {
    this.rootView = rootView;
    this.duelsDefisElementContainer = duelsDefisElementContainer;
    this.duelsDefisElementContre = duelsDefisElementContre;
    this.duelsDefisElementDate = duelsDefisElementDate;
    this.duelsDefisElementInside = duelsDefisElementInside;
    this.duelsDefisElementMonth = duelsDefisElementMonth;
    this.duelsDefisElementPour = duelsDefisElementPour;
    this.duelsDefisElementSlash = duelsDefisElementSlash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuelsDefisElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuelsDefisElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params, because attach is false here; the root is
    // added by hand below when requested.
    View root = inflater.inflate(R.layout.duels_defis_element, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuelsDefisElementBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing child can be reported.
    LinearLayout duelsDefisElementContainer = (LinearLayout) rootView;
    int id;
    // Six lookups follow, starting from duels_defis_element_contre. If contre and date exist but
    // duels_defis_element_inside does not, id still holds the inside id at the break and the last
    // three lookups are skipped.
    missingId: {
      id = R.id.duels_defis_element_contre;
      NexaRegular duelsDefisElementContre = ViewBindings.findChildViewById(rootView, id);
      if (duelsDefisElementContre == null) {
        break missingId;
      }

      id = R.id.duels_defis_element_date;
      NexaRegular duelsDefisElementDate = ViewBindings.findChildViewById(rootView, id);
      if (duelsDefisElementDate == null) {
        break missingId;
      }

      id = R.id.duels_defis_element_inside;
      LinearLayout duelsDefisElementInside = ViewBindings.findChildViewById(rootView, id);
      if (duelsDefisElementInside == null) {
        break missingId;
      }

      id = R.id.duels_defis_element_month;
      NexaRegular duelsDefisElementMonth = ViewBindings.findChildViewById(rootView, id);
      if (duelsDefisElementMonth == null) {
        break missingId;
      }

      id = R.id.duels_defis_element_pour;
      NexaRegular duelsDefisElementPour = ViewBindings.findChildViewById(rootView, id);
      if (duelsDefisElementPour == null) {
        break missingId;
      }

      id = R.id.duels_defis_element_slash;
      NexaRegular duelsDefisElementSlash = ViewBindings.findChildViewById(rootView, id);
      if (duelsDefisElementSlash == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, as the root and as the container, so getRoot and
      // duelsDefisElementContainer return the same view.
      return new DuelsDefisElementBinding((LinearLayout) rootView, duelsDefisElementContainer,
          duelsDefisElementContre, duelsDefisElementDate, duelsDefisElementInside,
          duelsDefisElementMonth, duelsDefisElementPour, duelsDefisElementSlash);
    }
    // Reports the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
