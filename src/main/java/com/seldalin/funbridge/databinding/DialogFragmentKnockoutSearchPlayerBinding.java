/*
 * Wraps the knockout player-search dialog's layout and hands callers eight typed references to its
 * close icon, results list, search field, progress bar and title. inflate loads
 * R.layout.dialog_fragment_knockout_search_player and always ends in bind. bind resolves every id
 * below the given root before building anything. An instance therefore exists only when all eight
 * views were found. A missing id becomes a NullPointerException carrying that id's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * All fields are final and set once, so a binding never switches to another view tree; rebinding
 * means calling bind or inflate again.
 */
public final class DialogFragmentKnockoutSearchPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView knockoutSearchPlayerClose;

  /**
   * Only located here; no adapter or layout manager is set, so the caller must supply both before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView knockoutSearchPlayerRecycler;

  @NonNull
  public final TextInputEditText knockoutSearchPlayerSearch;

  @NonNull
  public final ImageView knockoutSearchPlayerSearchIv;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; bind checks only its id and
   * type, not where it sits in the tree.
   */
  @NonNull
  public final ConstraintLayout knockoutSearchPlayerSearchLayout;

  @NonNull
  public final ProgressBar knockoutSearchPlayerSearchProgress;

  @NonNull
  public final TextInputLayout knockoutSearchPlayerSearchTil;

  @NonNull
  public final NexaBold knockoutSearchPlayerTitle;

  /**
   * Private, and reached only from bind once every argument has been checked for null.
   */
  private DialogFragmentKnockoutSearchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView knockoutSearchPlayerClose,
      @NonNull RecyclerView knockoutSearchPlayerRecycler,
      @NonNull TextInputEditText knockoutSearchPlayerSearch,
      @NonNull ImageView knockoutSearchPlayerSearchIv,
      @NonNull ConstraintLayout knockoutSearchPlayerSearchLayout,
      @NonNull ProgressBar knockoutSearchPlayerSearchProgress,
      @NonNull TextInputLayout knockoutSearchPlayerSearchTil,
      @NonNull NexaBold knockoutSearchPlayerTitle) {
    this.rootView = rootView;
    this.knockoutSearchPlayerClose = knockoutSearchPlayerClose;
    this.knockoutSearchPlayerRecycler = knockoutSearchPlayerRecycler;
    this.knockoutSearchPlayerSearch = knockoutSearchPlayerSearch;
    this.knockoutSearchPlayerSearchIv = knockoutSearchPlayerSearchIv;
    this.knockoutSearchPlayerSearchLayout = knockoutSearchPlayerSearchLayout;
    this.knockoutSearchPlayerSearchProgress = knockoutSearchPlayerSearchProgress;
    this.knockoutSearchPlayerSearchTil = knockoutSearchPlayerSearchTil;
    this.knockoutSearchPlayerTitle = knockoutSearchPlayerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object bind was given, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DialogFragmentKnockoutSearchPlayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent; the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentKnockoutSearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is held back so it happens only through
    // the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_fragment_knockout_search_player, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, checked only by the cast at the end, after all eight
   * lookups have succeeded.
   */
  @NonNull
  public static DialogFragmentKnockoutSearchPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters only for the error: id is updated before each lookup, so the break reports
      // the first absent view in this sequence.
      id = R.id.knockout_search_player_close;
      ImageView knockoutSearchPlayerClose = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerClose == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_recycler;
      RecyclerView knockoutSearchPlayerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerRecycler == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_search;
      TextInputEditText knockoutSearchPlayerSearch = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerSearch == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_search_iv;
      ImageView knockoutSearchPlayerSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerSearchIv == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_search_layout;
      // The typed assignment casts the found view; a view with this id that is not a
      // ConstraintLayout throws ClassCastException here rather than reaching the missing-id path.
      ConstraintLayout knockoutSearchPlayerSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerSearchLayout == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_search_progress;
      ProgressBar knockoutSearchPlayerSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerSearchProgress == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_search_til;
      TextInputLayout knockoutSearchPlayerSearchTil = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerSearchTil == null) {
        break missingId;
      }

      id = R.id.knockout_search_player_title;
      NexaBold knockoutSearchPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (knockoutSearchPlayerTitle == null) {
        break missingId;
      }

      return new DialogFragmentKnockoutSearchPlayerBinding((ConstraintLayout) rootView,
          knockoutSearchPlayerClose, knockoutSearchPlayerRecycler, knockoutSearchPlayerSearch,
          knockoutSearchPlayerSearchIv, knockoutSearchPlayerSearchLayout,
          knockoutSearchPlayerSearchProgress, knockoutSearchPlayerSearchTil,
          knockoutSearchPlayerTitle);
    }
    // Example: if only knockout_search_player_search_progress is absent, the first five lookups
    // succeed, id holds that progress id, and getResourceName turns it into its
    // package:id/knockout_search_player_search_progress form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
