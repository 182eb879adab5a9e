/*
 * Binds the views of the R.layout.reglages_sounds layout into final fields, so callers reach them
 * without their own findViewById calls. inflate builds the view tree from that layout and hands it
 * to bind. bind looks up three CheckBox and three TableRow children by id and fails on the first
 * one missing. Only when all are found does it build the binding, with the root cast to
 * ScrollView, which getRoot then returns.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ReglagesSoundsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, not one found among its children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox myaccountSoundsPlaymusic;

  @NonNull
  public final CheckBox myaccountSoundsPlaysounds;

  @NonNull
  public final TableRow myaccountSoundsRowPlaymusic;

  @NonNull
  public final TableRow myaccountSoundsRowPlaysounds;

  @NonNull
  public final TableRow myaccountSoundsRowTts;

  @NonNull
  public final CheckBox myaccountSoundsTts;

  private ReglagesSoundsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox myaccountSoundsPlaymusic, @NonNull CheckBox myaccountSoundsPlaysounds,
      @NonNull TableRow myaccountSoundsRowPlaymusic,
      @NonNull TableRow myaccountSoundsRowPlaysounds, @NonNull TableRow myaccountSoundsRowTts,
      @NonNull CheckBox myaccountSoundsTts) {
    this.rootView = rootView;
    this.myaccountSoundsPlaymusic = myaccountSoundsPlaymusic;
    this.myaccountSoundsPlaysounds = myaccountSoundsPlaysounds;
    this.myaccountSoundsRowPlaymusic = myaccountSoundsRowPlaymusic;
    this.myaccountSoundsRowPlaysounds = myaccountSoundsRowPlaysounds;
    this.myaccountSoundsRowTts = myaccountSoundsRowTts;
    this.myaccountSoundsTts = myaccountSoundsTts;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the explicit addView below does the
    // attaching, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.reglages_sounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReglagesSoundsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // ViewBindings.findChildViewById searches only the root's descendants, so each id must sit
    // below the root. A null result breaks out of this labelled block with id still naming the
    // view that was missing.
    missingId: {
      id = R.id.myaccount_sounds_playmusic;
      CheckBox myaccountSoundsPlaymusic = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSoundsPlaymusic == null) {
        break missingId;
      }

      id = R.id.myaccount_sounds_playsounds;
      CheckBox myaccountSoundsPlaysounds = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSoundsPlaysounds == null) {
        break missingId;
      }

      id = R.id.myaccount_sounds_row_playmusic;
      TableRow myaccountSoundsRowPlaymusic = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSoundsRowPlaymusic == null) {
        break missingId;
      }

      id = R.id.myaccount_sounds_row_playsounds;
      TableRow myaccountSoundsRowPlaysounds = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSoundsRowPlaysounds == null) {
        break missingId;
      }

      id = R.id.myaccount_sounds_row_tts;
      TableRow myaccountSoundsRowTts = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSoundsRowTts == null) {
        break missingId;
      }

      id = R.id.myaccount_sounds_tts;
      CheckBox myaccountSoundsTts = ViewBindings.findChildViewById(rootView, id);
      if (myaccountSoundsTts == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the layout's root is a
      // ScrollView.
      return new ReglagesSoundsBinding((ScrollView) rootView, myaccountSoundsPlaymusic,
          myaccountSoundsPlaysounds, myaccountSoundsRowPlaymusic, myaccountSoundsRowPlaysounds,
          myaccountSoundsRowTts, myaccountSoundsTts);
    }
    // getResourceName turns the int id into its full resource name, so a missing
    // myaccount_sounds_tts is reported by that entry name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
