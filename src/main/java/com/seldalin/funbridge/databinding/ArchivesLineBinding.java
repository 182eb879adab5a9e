/*
 * Binds one archives_line row: a LinearLayout root holding seven required children. These are a
 * header container and its text, date, rank and result texts, an image and a clickable text
 * container. Inflate always inflates unattached, adds the row to the parent only on request, and
 * then binds. Bind looks up the children in a fixed order and stops at the first one that is
 * missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

/**
 * A view binding class for the layout at {@code R.layout.archives_line}.
 *
 * <p>The binding fields for all IDs are non-null and match those IDs defined in this layout.
 */
public final class ArchivesLineBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Header container for a row; it is bound separately from the row's text group.
   */
  @NonNull
  public final LinearLayout archivesHeaderSerie;

  @NonNull
  public final NexaRegular archivesHeaderSerieText;

  @NonNull
  public final NexaRegular archivesLineDate;

  @NonNull
  public final AppCompatImageView archivesLineFleche;

  @NonNull
  public final NexaRegular archivesLineRang;

  @NonNull
  public final NexaRegular archivesLineResultat;

  /**
   * Container of the line's texts, typed as LinearLayoutButton rather than a plain LinearLayout,
   * so lookup fails if the view under this ID has another type.
   */
  @NonNull
  public final LinearLayoutButton archivesLineTexts;

  private ArchivesLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout archivesHeaderSerie, @NonNull NexaRegular archivesHeaderSerieText,
      @NonNull NexaRegular archivesLineDate, @NonNull AppCompatImageView archivesLineFleche,
      @NonNull NexaRegular archivesLineRang, @NonNull NexaRegular archivesLineResultat,
      @NonNull LinearLayoutButton archivesLineTexts) {
    this.rootView = rootView;
    this.archivesHeaderSerie = archivesHeaderSerie;
    this.archivesHeaderSerieText = archivesHeaderSerieText;
    this.archivesLineDate = archivesLineDate;
    this.archivesLineFleche = archivesLineFleche;
    this.archivesLineRang = archivesLineRang;
    this.archivesLineResultat = archivesLineResultat;
    this.archivesLineTexts = archivesLineTexts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivesLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivesLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated row is never attached by the inflater itself; passing attachToParent as true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.archives_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivesLineBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookups run in field order, and each one reassigns id before searching, so the error
    // reports the first absent view. For example, if archives_line_fleche is missing, the first
    // three lookups succeed and the fourth breaks out with id set to that ID, so the later three
    // are never searched.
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
      // findChildViewById is generic, so a view with this ID but a type other than
      // AppCompatImageView fails at the assignment rather than returning null.
      AppCompatImageView archivesLineFleche = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineFleche == null) {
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
      LinearLayoutButton archivesLineTexts = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineTexts == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout, otherwise
      // the cast throws ClassCastException.
      return new ArchivesLineBinding((LinearLayout) rootView, archivesHeaderSerie,
          archivesHeaderSerieText, archivesLineDate, archivesLineFleche, archivesLineRang,
          archivesLineResultat, archivesLineTexts);
    }
    // Converts the ID of the first missing child into its resource name, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
