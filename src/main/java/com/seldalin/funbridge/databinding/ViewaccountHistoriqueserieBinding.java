/*
 * Gives typed access to the viewaccount_historiqueserie layout. It holds an ImageView named
 * fleche, a LinearLayout named seriescontainer, and an image and a NexaXBold text whose ids share
 * the seriescontainer prefix. bind resolves the four ids in that order under the root and throws,
 * naming the first one it cannot find. Otherwise it wraps them, with the root cast to
 * LinearLayout. The inflate overloads only produce a root and pass it to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewaccountHistoriqueserieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewaccountHistoriqueserieFleche;

  /**
   * Typed as a LinearLayout, so callers get the container's own type; the image and text fields
   * are found by id from the root, not read out of this container.
   */
  @NonNull
  public final LinearLayout viewaccountHistoriqueserieSeriescontainer;

  @NonNull
  public final ImageView viewaccountHistoriqueserieSeriescontainerImage;

  @NonNull
  public final NexaXBold viewaccountHistoriqueserieSeriescontainerText;

  private ViewaccountHistoriqueserieBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewaccountHistoriqueserieFleche,
      @NonNull LinearLayout viewaccountHistoriqueserieSeriescontainer,
      @NonNull ImageView viewaccountHistoriqueserieSeriescontainerImage,
      @NonNull NexaXBold viewaccountHistoriqueserieSeriescontainerText) {
    this.rootView = rootView;
    this.viewaccountHistoriqueserieFleche = viewaccountHistoriqueserieFleche;
    this.viewaccountHistoriqueserieSeriescontainer = viewaccountHistoriqueserieSeriescontainer;
    this.viewaccountHistoriqueserieSeriescontainerImage = viewaccountHistoriqueserieSeriescontainerImage;
    this.viewaccountHistoriqueserieSeriescontainerText = viewaccountHistoriqueserieSeriescontainerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewaccountHistoriqueserieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView instead of by the inflater, because inflating with
   * attachToRoot true would return the parent, which bind cannot use as this layout's root.
   */
  @NonNull
  public static ViewaccountHistoriqueserieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewaccount_historiqueserie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewaccountHistoriqueserieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewaccount_historiqueserie_fleche;
      ImageView viewaccountHistoriqueserieFleche = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountHistoriqueserieFleche == null) {
        break missingId;
      }

      // Every lookup starts from rootView, so the image and text below are found wherever they sit
      // under the root, not only inside this container.
      id = R.id.viewaccount_historiqueserie_seriescontainer;
      LinearLayout viewaccountHistoriqueserieSeriescontainer = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountHistoriqueserieSeriescontainer == null) {
        break missingId;
      }

      id = R.id.viewaccount_historiqueserie_seriescontainer_image;
      ImageView viewaccountHistoriqueserieSeriescontainerImage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountHistoriqueserieSeriescontainerImage == null) {
        break missingId;
      }

      id = R.id.viewaccount_historiqueserie_seriescontainer_text;
      NexaXBold viewaccountHistoriqueserieSeriescontainerText = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountHistoriqueserieSeriescontainerText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ViewaccountHistoriqueserieBinding((LinearLayout) rootView,
          viewaccountHistoriqueserieFleche, viewaccountHistoriqueserieSeriescontainer,
          viewaccountHistoriqueserieSeriescontainerImage, viewaccountHistoriqueserieSeriescontainerText);
    }
    // id was last assigned just before the failed lookup, so this resolves the name of the missing
    // view, for example the seriescontainer id when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
