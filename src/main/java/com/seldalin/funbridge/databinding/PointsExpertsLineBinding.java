/*
 * Binds the four child views of the points_experts_line layout to typed final fields. The inflate
 * overloads create the view tree and hand it to bind; bind can also wrap a tree the caller already
 * has. bind builds an instance only once all four lookups succeed, and otherwise throws a
 * NullPointerException naming the missing id.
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
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * A view binding class for the layout points_experts_line.xml.
 * Classes of this type provide compile-time assurance that
 * cross-references to resources of id-type view exist and are of specified type,
 * negating the need to manually cast view objects retrieved by findViewById().
 */
public final class PointsExpertsLineBinding implements ViewBinding {
  /**
   * Returned by getRoot; its declared type is LinearLayout, so bind needs a root of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction: the constructor is private and only called from bind after each
   * lookup returned a view.
   */
  @NonNull
  public final NexaXButton peTournoisLigneBtn;

  @NonNull
  public final NexaXBold peTournoisLigneDate;

  @NonNull
  public final NexaRegular peTournoisLigneHoraires;

  @NonNull
  public final View peTournoisLigneSeparator;

  private PointsExpertsLineBinding(@NonNull LinearLayout rootView,
      @NonNull NexaXButton peTournoisLigneBtn, @NonNull NexaXBold peTournoisLigneDate,
      @NonNull NexaRegular peTournoisLigneHoraires, @NonNull View peTournoisLigneSeparator) {
    this.rootView = rootView;
    this.peTournoisLigneBtn = peTournoisLigneBtn;
    this.peTournoisLigneDate = peTournoisLigneDate;
    this.peTournoisLigneHoraires = peTournoisLigneHoraires;
    this.peTournoisLigneSeparator = peTournoisLigneSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointsExpertsLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached, and its root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointsExpertsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, so bind
    // receives the layout's view rather than the parent. Attaching is done afterwards, and only
    // then is a non-null parent needed.
    View root = inflater.inflate(R.layout.points_experts_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointsExpertsLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block lands on the throw, and id then holds the lookup that returned
    // null.
    missingId: {
      id = R.id.pe_tournois_ligne_btn;
      // The assignment casts the found view to NexaXButton, so a different view type at this id
      // throws ClassCastException instead of being reported as missing.
      NexaXButton peTournoisLigneBtn = ViewBindings.findChildViewById(rootView, id);
      if (peTournoisLigneBtn == null) {
        break missingId;
      }

      id = R.id.pe_tournois_ligne_date;
      NexaXBold peTournoisLigneDate = ViewBindings.findChildViewById(rootView, id);
      if (peTournoisLigneDate == null) {
        break missingId;
      }

      id = R.id.pe_tournois_ligne_horaires;
      NexaRegular peTournoisLigneHoraires = ViewBindings.findChildViewById(rootView, id);
      if (peTournoisLigneHoraires == null) {
        break missingId;
      }

      id = R.id.pe_tournois_ligne_separator;
      View peTournoisLigneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (peTournoisLigneSeparator == null) {
        break missingId;
      }

      // Reached only if all four views were found.
      return new PointsExpertsLineBinding((LinearLayout) rootView, peTournoisLigneBtn,
          peTournoisLigneDate, peTournoisLigneHoraires, peTournoisLigneSeparator);
    }
    // Example: if only pe_tournois_ligne_separator is missing, the first three lookups pass, id
    // ends as R.id.pe_tournois_ligne_separator, and that resource's name is what the exception
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
