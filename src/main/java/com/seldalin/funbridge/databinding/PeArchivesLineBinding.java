/*
 * Wraps one inflated row layout and exposes its nine child views as final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and an already inflated root
 * can also be passed to bind directly. bind resolves every child by id and calls the private
 * constructor only when all are found. The binding holds nothing but these references, and a
 * layout lacking any expected id makes bind throw instead of returning a partial object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

/**
 * Instances are immutable, and the only way to get one is bind, called directly or through
 * inflate.
 */
public final class PeArchivesLineBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to LinearLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout archivesHeaderSerie;

  @NonNull
  public final NexaRegular archivesHeaderSerieText;

  @NonNull
  public final NexaRegular archivesLineDate;

  @NonNull
  public final AppCompatImageView archivesLineFleche;

  @NonNull
  public final ImageView archivesLineIcon;

  @NonNull
  public final NexaRegular archivesLinePointsExpert;

  @NonNull
  public final NexaRegular archivesLineRang;

  @NonNull
  public final NexaRegular archivesLineResultat;

  @NonNull
  public final LinearLayout archivesLineTexts;

  private PeArchivesLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout archivesHeaderSerie, @NonNull NexaRegular archivesHeaderSerieText,
      @NonNull NexaRegular archivesLineDate, @NonNull AppCompatImageView archivesLineFleche,
      @NonNull ImageView archivesLineIcon, @NonNull NexaRegular archivesLinePointsExpert,
      @NonNull NexaRegular archivesLineRang, @NonNull NexaRegular archivesLineResultat,
      @NonNull LinearLayout archivesLineTexts) {
    this.rootView = rootView;
    this.archivesHeaderSerie = archivesHeaderSerie;
    this.archivesHeaderSerieText = archivesHeaderSerieText;
    this.archivesLineDate = archivesLineDate;
    this.archivesLineFleche = archivesLineFleche;
    this.archivesLineIcon = archivesLineIcon;
    this.archivesLinePointsExpert = archivesLinePointsExpert;
    this.archivesLineRang = archivesLineRang;
    this.archivesLineResultat = archivesLineResultat;
    this.archivesLineTexts = archivesLineTexts;
  }

  /**
   * Narrows the ViewBinding return type so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout parameters from, and
   * the root's layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static PeArchivesLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeArchivesLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the row itself
    // rather than the parent; a given parent still supplies the row's layout parameters.
    View root = inflater.inflate(R.layout.pe_archives_line, parent, false);
    // Attaching here keeps root pointing at the row; attachToParent true needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first absent view ends the search: if both
   * archives_line_date and archives_line_rang were missing, the exception would name only
   * archives_line_date.
   */
  @NonNull
  public static PeArchivesLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.archives_header_serie;
      LinearLayout archivesHeaderSerie = ViewBindings.findChildViewById(rootView, id);
      if (archivesHeaderSerie == null) {
        break missingId;
      }

      id = R.id.archives_header_serie_text;
      NexaRegular archivesHeaderSerieText = ViewBindings.findChildViewById(rootView, id);
      if (archivesHeaderSerieText == null) {
        break missingId;
      }

      id = R.id.archives_line_date;
      NexaRegular archivesLineDate = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineDate == null) {
        break missingId;
      }

      id = R.id.archives_line_fleche;
      AppCompatImageView archivesLineFleche = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineFleche == null) {
        break missingId;
      }

      id = R.id.archives_line_icon;
      ImageView archivesLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineIcon == null) {
        break missingId;
      }

      id = R.id.archives_line_points_expert;
      NexaRegular archivesLinePointsExpert = ViewBindings.findChildViewById(rootView, id);
      if (archivesLinePointsExpert == null) {
        break missingId;
      }

      id = R.id.archives_line_rang;
      NexaRegular archivesLineRang = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineRang == null) {
        break missingId;
      }

      id = R.id.archives_line_resultat;
      NexaRegular archivesLineResultat = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineResultat == null) {
        break missingId;
      }

      id = R.id.archives_line_texts;
      LinearLayout archivesLineTexts = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineTexts == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new PeArchivesLineBinding((LinearLayout) rootView, archivesHeaderSerie,
          archivesHeaderSerieText, archivesLineDate, archivesLineFleche, archivesLineIcon,
          archivesLinePointsExpert, archivesLineRang, archivesLineResultat, archivesLineTexts);
    }
    // Leaving the labeled block means id holds the first lookup that returned null, and its
    // resource name makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
