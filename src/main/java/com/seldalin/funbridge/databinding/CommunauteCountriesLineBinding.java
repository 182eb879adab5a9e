/*
 * Binds the layout R.layout.communaute_countries_line, whose root must be a LinearLayout, to two
 * NexaRegular views and one ImageView, all required. Every instance comes from bind, either
 * directly or through the inflate methods, and bind gives back an object only when all three
 * children exist.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommunauteCountriesLineBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final NexaRegular communauteCountriesLineCountry;

  @NotNull
  public final ImageView communauteCountriesLineCountryimage;

  @NotNull
  public final NexaRegular communauteCountriesLineNbPlayers;

  /**
   * Private: only bind, after its null checks, creates instances.
   */
  private CommunauteCountriesLineBinding(@NotNull LinearLayout rootView,
      @NotNull NexaRegular communauteCountriesLineCountry,
      @NotNull ImageView communauteCountriesLineCountryimage,
      @NotNull NexaRegular communauteCountriesLineNbPlayers) {
    this.rootView = rootView;
    this.communauteCountriesLineCountry = communauteCountriesLineCountry;
    this.communauteCountriesLineCountryimage = communauteCountriesLineCountryimage;
    this.communauteCountriesLineNbPlayers = communauteCountriesLineNbPlayers;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static CommunauteCountriesLineBinding inflate(@NotNull LayoutInflater inflater) {
    // Leaves the new root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static CommunauteCountriesLineBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; the manual attach below
    // dereferences parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.communaute_countries_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static CommunauteCountriesLineBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first; if only the image is missing, the country view passes and the
    // exception names communaute_countries_line_countryimage.
    missingId: {
      id = R.id.communaute_countries_line_country;
      NexaRegular communauteCountriesLineCountry = ViewBindings.findChildViewById(rootView, id);
      if (communauteCountriesLineCountry == null) {
        break missingId;
      }

      id = R.id.communaute_countries_line_countryimage;
      ImageView communauteCountriesLineCountryimage = ViewBindings.findChildViewById(rootView, id);
      if (communauteCountriesLineCountryimage == null) {
        break missingId;
      }

      id = R.id.communaute_countries_line_nbPlayers;
      NexaRegular communauteCountriesLineNbPlayers = ViewBindings.findChildViewById(rootView, id);
      if (communauteCountriesLineNbPlayers == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the three lookups.
      return new CommunauteCountriesLineBinding((LinearLayout) rootView,
          communauteCountriesLineCountry, communauteCountriesLineCountryimage,
          communauteCountriesLineNbPlayers);
    }
    // getResourceName converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
