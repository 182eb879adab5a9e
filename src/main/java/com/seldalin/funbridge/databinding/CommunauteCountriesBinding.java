/*
 * Binds the layout R.layout.communaute_countries, whose root must be a LinearLayout, to four
 * required children: a ListView, two NexaRegular views and a nested LinearLayout. bind, reached
 * directly or from either inflate method, returns only when all four are found, so none of the
 * public fields is ever null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommunauteCountriesBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final ListView communauteCountriesListView;

  @NotNull
  public final NexaRegular communauteCountriesSortbyalpha;

  @NotNull
  public final LinearLayout communauteCountriesSortbyplayers;

  @NotNull
  public final NexaRegular communauteCountriesSortbyplayerstext;

  private CommunauteCountriesBinding(@NotNull LinearLayout rootView,
      @NotNull ListView communauteCountriesListView,
      @NotNull NexaRegular communauteCountriesSortbyalpha,
      @NotNull LinearLayout communauteCountriesSortbyplayers,
      @NotNull NexaRegular communauteCountriesSortbyplayerstext) {
    this.rootView = rootView;
    this.communauteCountriesListView = communauteCountriesListView;
    this.communauteCountriesSortbyalpha = communauteCountriesSortbyalpha;
    this.communauteCountriesSortbyplayers = communauteCountriesSortbyplayers;
    this.communauteCountriesSortbyplayerstext = communauteCountriesSortbyplayerstext;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static CommunauteCountriesBinding inflate(@NotNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static CommunauteCountriesBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.communaute_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static CommunauteCountriesBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so a break leaves the first missing id; with the list
    // view present but sortbyalpha absent, the message names communaute_countries_sortbyalpha.
    missingId: {
      id = R.id.communaute_countries_listView;
      ListView communauteCountriesListView = ViewBindings.findChildViewById(rootView, id);
      if (communauteCountriesListView == null) {
        break missingId;
      }

      id = R.id.communaute_countries_sortbyalpha;
      NexaRegular communauteCountriesSortbyalpha = ViewBindings.findChildViewById(rootView, id);
      if (communauteCountriesSortbyalpha == null) {
        break missingId;
      }

      id = R.id.communaute_countries_sortbyplayers;
      // Typed as LinearLayout, so a view with this id of another type fails with
      // ClassCastException at this assignment rather than taking the null path.
      LinearLayout communauteCountriesSortbyplayers = ViewBindings.findChildViewById(rootView, id);
      if (communauteCountriesSortbyplayers == null) {
        break missingId;
      }

      id = R.id.communaute_countries_sortbyplayerstext;
      NexaRegular communauteCountriesSortbyplayerstext = ViewBindings.findChildViewById(rootView, id);
      if (communauteCountriesSortbyplayerstext == null) {
        break missingId;
      }

      // The root cast happens only after all four children were found.
      return new CommunauteCountriesBinding((LinearLayout) rootView, communauteCountriesListView,
          communauteCountriesSortbyalpha, communauteCountriesSortbyplayers,
          communauteCountriesSortbyplayerstext);
    }
    // Reached only by a break; the message carries the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
