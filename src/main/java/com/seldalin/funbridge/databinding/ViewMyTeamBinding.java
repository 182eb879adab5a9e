/*
 * Holds typed references to the three children of the view_my_team layout: a RecyclerView, a
 * separator View and a NexaXBold text view. inflate adds the layout's views to a caller-given
 * parent and passes that parent to bind. bind looks up each child by id and returns a binding
 * rooted at the parent, or throws naming the first id it could not find.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewMyTeamBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView viewMyTeamRv;

  @NonNull
  public final View viewMyTeamSeparator;

  @NonNull
  public final NexaXBold viewMyTeamTv;

  private ViewMyTeamBinding(@NonNull View rootView, @NonNull RecyclerView viewMyTeamRv,
      @NonNull View viewMyTeamSeparator, @NonNull NexaXBold viewMyTeamTv) {
    this.rootView = rootView;
    this.viewMyTeamRv = viewMyTeamRv;
    this.viewMyTeamSeparator = viewMyTeamSeparator;
    this.viewMyTeamTv = viewMyTeamTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check gives a NullPointerException
    // naming parent instead of a failure from inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_my_team, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMyTeamBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out past the return with id still holding the id that failed; e.g. a
    // missing separator leaves id at R.id.view_my_team_separator, and the message ends with that
    // resource's name.
    missingId: {
      id = R.id.view_my_team_rv;
      RecyclerView viewMyTeamRv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamRv == null) {
        break missingId;
      }

      id = R.id.view_my_team_separator;
      View viewMyTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamSeparator == null) {
        break missingId;
      }

      id = R.id.view_my_team_tv;
      NexaXBold viewMyTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamTv == null) {
        break missingId;
      }

      return new ViewMyTeamBinding(rootView, viewMyTeamRv, viewMyTeamSeparator, viewMyTeamTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
