/*
 * Holds typed references to the views of the user search screen layout. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order, wraps
 * the included pending indicator in its own MiniPleaseWaitBinding, and stores everything in final
 * fields. A missing id stops binding with a NullPointerException that names the resource, so a
 * caller gets either every view or none. Instances come only from bind, and their fields never
 * change afterwards.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;

public final class SearchuserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchuserSearchTab0;

  @NonNull
  public final LinearLayout searchuserSearchTab1;

  @NonNull
  public final LinearLayout searchuserSearchTab2;

  @NonNull
  public final LinearLayout searchuserSearchTab3;

  @NonNull
  public final LinearLayout searchuserSearchTabbar;

  @NonNull
  public final ImageViewButton searchuserSearchbutton;

  @NonNull
  public final ListView searchuserSearchresults;

  /**
   * A nested binding rather than a view, so the children of the included layout are reached
   * through it.
   */
  @NonNull
  public final MiniPleaseWaitBinding searchuserSearchresultsPending;

  @NonNull
  public final EditText searchuserSearchtext;

  private SearchuserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchuserSearchTab0, @NonNull LinearLayout searchuserSearchTab1,
      @NonNull LinearLayout searchuserSearchTab2, @NonNull LinearLayout searchuserSearchTab3,
      @NonNull LinearLayout searchuserSearchTabbar, @NonNull ImageViewButton searchuserSearchbutton,
      @NonNull ListView searchuserSearchresults,
      @NonNull MiniPleaseWaitBinding searchuserSearchresultsPending,
      @NonNull EditText searchuserSearchtext) {
    this.rootView = rootView;
    this.searchuserSearchTab0 = searchuserSearchTab0;
    this.searchuserSearchTab1 = searchuserSearchTab1;
    this.searchuserSearchTab2 = searchuserSearchTab2;
    this.searchuserSearchTab3 = searchuserSearchTab3;
    this.searchuserSearchTabbar = searchuserSearchTabbar;
    this.searchuserSearchbutton = searchuserSearchbutton;
    this.searchuserSearchresults = searchuserSearchresults;
    this.searchuserSearchresultsPending = searchuserSearchresultsPending;
    this.searchuserSearchtext = searchuserSearchtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchuserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's XML
    // layout attributes are dropped until the view is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only supplies layout params, and
    // attaching is done by hand below so that bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.searchuser, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchuserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The block can only be left that way, because the success path returns from inside
    // it.
    missingId: {
      id = R.id.searchuser_search_tab0;
      LinearLayout searchuserSearchTab0 = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchTab0 == null) {
        break missingId;
      }

      id = R.id.searchuser_search_tab1;
      LinearLayout searchuserSearchTab1 = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchTab1 == null) {
        break missingId;
      }

      id = R.id.searchuser_search_tab2;
      LinearLayout searchuserSearchTab2 = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchTab2 == null) {
        break missingId;
      }

      id = R.id.searchuser_search_tab3;
      LinearLayout searchuserSearchTab3 = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchTab3 == null) {
        break missingId;
      }

      id = R.id.searchuser_search_tabbar;
      LinearLayout searchuserSearchTabbar = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchTabbar == null) {
        break missingId;
      }

      id = R.id.searchuser_searchbutton;
      ImageViewButton searchuserSearchbutton = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchbutton == null) {
        break missingId;
      }

      id = R.id.searchuser_searchresults;
      ListView searchuserSearchresults = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchresults == null) {
        break missingId;
      }

      id = R.id.searchuser_searchresults_pending;
      // Fetched as a plain View because it is handed to MiniPleaseWaitBinding.bind, which builds
      // the nested binding from it.
      View searchuserSearchresultsPending = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchresultsPending == null) {
        break missingId;
      }
      MiniPleaseWaitBinding binding_searchuserSearchresultsPending = MiniPleaseWaitBinding.bind(searchuserSearchresultsPending);

      id = R.id.searchuser_searchtext;
      EditText searchuserSearchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchuserSearchtext == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout fails here with
      // ClassCastException even after every lookup has succeeded.
      return new SearchuserBinding((LinearLayout) rootView, searchuserSearchTab0,
          searchuserSearchTab1, searchuserSearchTab2, searchuserSearchTab3, searchuserSearchTabbar,
          searchuserSearchbutton, searchuserSearchresults, binding_searchuserSearchresultsPending,
          searchuserSearchtext);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, such as one
    // ending in id/searchuser_searchtext, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
