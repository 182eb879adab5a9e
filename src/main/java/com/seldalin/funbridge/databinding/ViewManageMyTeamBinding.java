/*
 * Binds the three child views of the view_manage_my_team layout, a RecyclerView, a plain separator
 * View and a NexaXBold text view, to typed final fields by looking each one up by id once. inflate
 * adds the layout's content to the given parent and then binds that parent, so the parent becomes
 * the root; bind can also be called on an already inflated view.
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

public final class ViewManageMyTeamBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView viewManageMyTeamRv;

  @NonNull
  public final View viewManageMyTeamSeparator;

  @NonNull
  public final NexaXBold viewManageMyTeamTv;

  private ViewManageMyTeamBinding(@NonNull View rootView,
      @NonNull RecyclerView viewManageMyTeamRv, @NonNull View viewManageMyTeamSeparator,
      @NonNull NexaXBold viewManageMyTeamTv) {
    this.rootView = rootView;
    this.viewManageMyTeamRv = viewManageMyTeamRv;
    this.viewManageMyTeamSeparator = viewManageMyTeamSeparator;
    this.viewManageMyTeamTv = viewManageMyTeamTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewManageMyTeamBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here with a named
    // exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated content to parent, which is why the
    // next line binds parent rather than the returned view.
    inflater.inflate(R.layout.view_manage_my_team, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewManageMyTeamBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the first missing view,
    // for example R.id.view_manage_my_team_separator when only the list was found.
    missingId: {
      id = R.id.view_manage_my_team_rv;
      RecyclerView viewManageMyTeamRv = ViewBindings.findChildViewById(rootView, id);
      if (viewManageMyTeamRv == null) {
        break missingId;
      }

      id = R.id.view_manage_my_team_separator;
      View viewManageMyTeamSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewManageMyTeamSeparator == null) {
        break missingId;
      }

      id = R.id.view_manage_my_team_tv;
      NexaXBold viewManageMyTeamTv = ViewBindings.findChildViewById(rootView, id);
      if (viewManageMyTeamTv == null) {
        break missingId;
      }

      return new ViewManageMyTeamBinding(rootView, viewManageMyTeamRv, viewManageMyTeamSeparator,
          viewManageMyTeamTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
