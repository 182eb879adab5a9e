/*
 * Binds the archive-line layout: either inflate overload produces the root view and hands it to
 * bind. bind resolves eight required children by id and passes them, with the root, to the private
 * constructor. Every field is final and set once, so the object always refers to that one view
 * tree. A missing child stops bind with a NullPointerException naming the first id it could not
 * find.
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
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class TdjArchivesLineBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * archivesHeaderSerie and archivesLineTexts are LinearLayout containers, found by id under the
   * root just like the text and image children.
   */
  @NonNull
  public final LinearLayout archivesHeaderSerie;

  @NonNull
  public final NexaRegular archivesHeaderSerieText;

  @NonNull
  public final NexaRegular archivesLineDate;

  @NonNull
  public final ImageView archivesLineFleche;

  @NonNull
  public final NexaRegular archivesLineRang;

  @NonNull
  public final NexaRegular archivesLineResultat;

  @NonNull
  public final LinearLayout archivesLineTexts;

  @NonNull
  public final NexaRegular archivesLineTimezone;

  private TdjArchivesLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout archivesHeaderSerie, @NonNull NexaRegular archivesHeaderSerieText,
      @NonNull NexaRegular archivesLineDate, @NonNull ImageView archivesLineFleche,
      @NonNull NexaRegular archivesLineRang, @NonNull NexaRegular archivesLineResultat,
      @NonNull LinearLayout archivesLineTexts, @NonNull NexaRegular archivesLineTimezone) {
    this.rootView = rootView;
    this.archivesHeaderSerie = archivesHeaderSerie;
    this.archivesHeaderSerieText = archivesHeaderSerieText;
    this.archivesLineDate = archivesLineDate;
    this.archivesLineFleche = archivesLineFleche;
    this.archivesLineRang = archivesLineRang;
    this.archivesLineResultat = archivesLineResultat;
    this.archivesLineTexts = archivesLineTexts;
    this.archivesLineTimezone = archivesLineTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdjArchivesLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdjArchivesLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind, with parent
    // only lending layout parameters. When attachToParent is true, addView attaches the root
    // instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.tdj_archives_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdjArchivesLineBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below, with its id kept in `id`.
    int id;
    // Lookups run in alphabetical id order; a break at any step skips the constructor, so no
    // partly filled binding is returned.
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
      ImageView archivesLineFleche = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout archivesLineTexts = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineTexts == null) {
        break missingId;
      }

      id = R.id.archives_line_timezone;
      NexaRegular archivesLineTimezone = ViewBindings.findChildViewById(rootView, id);
      if (archivesLineTimezone == null) {
        break missingId;
      }

      // The cast requires the inflated layout's top element to be a LinearLayout; any other type
      // throws ClassCastException here, after all eight lookups have passed.
      return new TdjArchivesLineBinding((LinearLayout) rootView, archivesHeaderSerie,
          archivesHeaderSerieText, archivesLineDate, archivesLineFleche, archivesLineRang,
          archivesLineResultat, archivesLineTexts, archivesLineTimezone);
    }
    // Reached only by a break, with id left at the failed lookup. Example: with archives_line_rang
    // absent, the first four lookups succeed, id is R.id.archives_line_rang, and the message ends
    // with that id's resource name. getResourceName throws Resources.NotFoundException for an id
    // with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
