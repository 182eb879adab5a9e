/*
 * Holds typed references to the club suggestion layout's nine AppCompatEditText inputs and its
 * NexaXButton, so callers need not look them up by id again. Either inflate overload builds the
 * view tree from the layout resource and passes its root to bind. bind looks up each required
 * child in a fixed order and creates the holder only when all ten are found. A missing view stops
 * binding with a NullPointerException naming that view's resource, so the layout and this class
 * must keep the same ids.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FragmentSuggestClubBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root it receives to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText suggestClubAdresse;

  @NonNull
  public final AppCompatEditText suggestClubEmail;

  @NonNull
  public final AppCompatEditText suggestClubName;

  @NonNull
  public final AppCompatEditText suggestClubPays;

  @NonNull
  public final AppCompatEditText suggestClubPhone;

  @NonNull
  public final AppCompatEditText suggestClubPresidentName;

  @NonNull
  public final AppCompatEditText suggestClubRegion;

  @NonNull
  public final NexaXButton suggestClubValidateButton;

  @NonNull
  public final AppCompatEditText suggestClubVille;

  @NonNull
  public final AppCompatEditText suggestClubZipcode;

  /**
   * Private, so instances come only from bind, which has already null-checked every view; the
   * constructor itself just stores the references in final fields.
   */
  private FragmentSuggestClubBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText suggestClubAdresse, @NonNull AppCompatEditText suggestClubEmail,
      @NonNull AppCompatEditText suggestClubName, @NonNull AppCompatEditText suggestClubPays,
      @NonNull AppCompatEditText suggestClubPhone,
      @NonNull AppCompatEditText suggestClubPresidentName,
      @NonNull AppCompatEditText suggestClubRegion,
      @NonNull NexaXButton suggestClubValidateButton, @NonNull AppCompatEditText suggestClubVille,
      @NonNull AppCompatEditText suggestClubZipcode) {
    this.rootView = rootView;
    this.suggestClubAdresse = suggestClubAdresse;
    this.suggestClubEmail = suggestClubEmail;
    this.suggestClubName = suggestClubName;
    this.suggestClubPays = suggestClubPays;
    this.suggestClubPhone = suggestClubPhone;
    this.suggestClubPresidentName = suggestClubPresidentName;
    this.suggestClubRegion = suggestClubRegion;
    this.suggestClubValidateButton = suggestClubValidateButton;
    this.suggestClubVille = suggestClubVille;
    this.suggestClubZipcode = suggestClubZipcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root is left unattached and the caller must add getRoot
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentSuggestClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout root, which bind needs,
    // rather than the parent; parent here only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_suggest_club, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestClubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first records its id, so a break leaves id holding the view that was not
      // found.
      id = R.id.suggest_club_adresse;
      AppCompatEditText suggestClubAdresse = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubAdresse == null) {
        break missingId;
      }

      id = R.id.suggest_club_email;
      AppCompatEditText suggestClubEmail = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubEmail == null) {
        break missingId;
      }

      id = R.id.suggest_club_name;
      AppCompatEditText suggestClubName = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubName == null) {
        break missingId;
      }

      id = R.id.suggest_club_pays;
      AppCompatEditText suggestClubPays = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubPays == null) {
        break missingId;
      }

      id = R.id.suggest_club_phone;
      AppCompatEditText suggestClubPhone = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubPhone == null) {
        break missingId;
      }

      id = R.id.suggest_club_president_name;
      AppCompatEditText suggestClubPresidentName = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubPresidentName == null) {
        break missingId;
      }

      id = R.id.suggest_club_region;
      AppCompatEditText suggestClubRegion = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubRegion == null) {
        break missingId;
      }

      id = R.id.suggest_club_validate_button;
      NexaXButton suggestClubValidateButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubValidateButton == null) {
        break missingId;
      }

      id = R.id.suggest_club_ville;
      AppCompatEditText suggestClubVille = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubVille == null) {
        break missingId;
      }

      id = R.id.suggest_club_zipcode;
      AppCompatEditText suggestClubZipcode = ViewBindings.findChildViewById(rootView, id);
      if (suggestClubZipcode == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new FragmentSuggestClubBinding((LinearLayout) rootView, suggestClubAdresse,
          suggestClubEmail, suggestClubName, suggestClubPays, suggestClubPhone,
          suggestClubPresidentName, suggestClubRegion, suggestClubValidateButton, suggestClubVille,
          suggestClubZipcode);
    }
    // Reached only through a break. For example, if the email field is absent, id still holds
    // R.id.suggest_club_email, and the message ends with the resource name getResourceName returns
    // for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
