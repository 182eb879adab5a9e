/*
 * Binds the communaute_players layout, a LinearLayout root holding seven required child views,
 * among them a ListView, two ImageViews, two LinearLayouts and two custom text views. inflate
 * builds the view tree from the layout resource and calls bind. bind looks each child up by id in
 * a fixed order and stops at the first one it cannot find. When all seven are present they go to
 * the private constructor and become public final fields, while getRoot returns the root for
 * placing the whole tree into a screen.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CommunautePlayersBinding implements ViewBinding {
  /**
   * The root is only exposed through getRoot, and is typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegular communautePlayersCountry;

  @NonNull
  public final ImageView communautePlayersCountryImage;

  @NonNull
  public final LinearLayout communautePlayersCountryZone;

  @NonNull
  public final ListView communautePlayersListView;

  @NonNull
  public final ImageView communautePlayersSerie;

  @NonNull
  public final LinearLayout communautePlayersSerieZone;

  @NonNull
  public final NexaXBold communautePlayersTotal;

  private CommunautePlayersBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegular communautePlayersCountry,
      @NonNull ImageView communautePlayersCountryImage,
      @NonNull LinearLayout communautePlayersCountryZone, @NonNull ListView communautePlayersListView,
      @NonNull ImageView communautePlayersSerie, @NonNull LinearLayout communautePlayersSerieZone,
      @NonNull NexaXBold communautePlayersTotal) {
    this.rootView = rootView;
    this.communautePlayersCountry = communautePlayersCountry;
    this.communautePlayersCountryImage = communautePlayersCountryImage;
    this.communautePlayersCountryZone = communautePlayersCountryZone;
    this.communautePlayersListView = communautePlayersListView;
    this.communautePlayersSerie = communautePlayersSerie;
    this.communautePlayersSerieZone = communautePlayersSerieZone;
    this.communautePlayersTotal = communautePlayersTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunautePlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunautePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that it only supplies layout params. A null parent
    // together with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.communaute_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunautePlayersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the checks decides which id the error names. If both
      // communaute_players_country and communaute_players_listView are missing, only the country
      // id is reported, because the first failing lookup breaks out.
      id = R.id.communaute_players_country;
      NexaRegular communautePlayersCountry = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersCountry == null) {
        break missingId;
      }

      id = R.id.communaute_players_country_image;
      ImageView communautePlayersCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersCountryImage == null) {
        break missingId;
      }

      id = R.id.communaute_players_country_zone;
      LinearLayout communautePlayersCountryZone = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersCountryZone == null) {
        break missingId;
      }

      // The ListView is matched by id alone. A view with this id but of another class throws
      // ClassCastException on assignment instead of reaching the null check.
      id = R.id.communaute_players_listView;
      ListView communautePlayersListView = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersListView == null) {
        break missingId;
      }

      id = R.id.communaute_players_serie;
      ImageView communautePlayersSerie = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersSerie == null) {
        break missingId;
      }

      id = R.id.communaute_players_serie_zone;
      LinearLayout communautePlayersSerieZone = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersSerieZone == null) {
        break missingId;
      }

      id = R.id.communaute_players_total;
      NexaXBold communautePlayersTotal = ViewBindings.findChildViewById(rootView, id);
      if (communautePlayersTotal == null) {
        break missingId;
      }

      // The root cast comes last, after every lookup has succeeded. A root of the wrong type
      // therefore surfaces as ClassCastException only when all seven children were found.
      return new CommunautePlayersBinding((LinearLayout) rootView, communautePlayersCountry,
          communautePlayersCountryImage, communautePlayersCountryZone, communautePlayersListView,
          communautePlayersSerie, communautePlayersSerieZone, communautePlayersTotal);
    }
    // id still holds the lookup that failed, so the message names exactly one view, the first
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
