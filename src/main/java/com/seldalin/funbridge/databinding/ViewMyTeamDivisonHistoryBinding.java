/*
 * Gives typed access to the views of the view_my_team_divison_history layout: two arrow images, an
 * icon, a RecyclerView, two separators and two custom text views. inflate attaches the layout to
 * the supplied parent and binds against that same parent, so the parent becomes the binding's
 * root. bind checks the eight ids in a fixed order and stops at the first absent one, throwing a
 * NullPointerException whose message carries that id's resource name. Otherwise every field is
 * non-null once the constructor returns.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewMyTeamDivisonHistoryBinding implements ViewBinding {
  /**
   * This is whatever view bind received. After inflate it is the caller's parent rather than a new
   * view, so getRoot hands back that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewMyTeamDivisionHistoryArrowLeft;

  @NonNull
  public final ImageView viewMyTeamDivisionHistoryArrowRight;

  @NonNull
  public final View viewMyTeamDivisionHistoryBottomSeparator;

  @NonNull
  public final ImageView viewMyTeamDivisionHistoryIcon;

  /**
   * This is only a reference: this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView viewMyTeamDivisionHistoryRv;

  /**
   * The lookup assigns straight to NexaBold, so an element with this id of another class fails
   * with a ClassCastException inside bind rather than producing null.
   */
  @NonNull
  public final NexaBold viewMyTeamDivisionHistorySee;

  @NonNull
  public final View viewMyTeamDivisionHistorySeparator;

  @NonNull
  public final NexaXBold viewMyTeamDivisionHistoryTv;

  private ViewMyTeamDivisonHistoryBinding(@NonNull View rootView,
      @NonNull ImageView viewMyTeamDivisionHistoryArrowLeft,
      @NonNull ImageView viewMyTeamDivisionHistoryArrowRight,
      @NonNull View viewMyTeamDivisionHistoryBottomSeparator,
      @NonNull ImageView viewMyTeamDivisionHistoryIcon,
      @NonNull RecyclerView viewMyTeamDivisionHistoryRv,
      @NonNull NexaBold viewMyTeamDivisionHistorySee,
      @NonNull View viewMyTeamDivisionHistorySeparator,
      @NonNull NexaXBold viewMyTeamDivisionHistoryTv) {
    this.rootView = rootView;
    this.viewMyTeamDivisionHistoryArrowLeft = viewMyTeamDivisionHistoryArrowLeft;
    this.viewMyTeamDivisionHistoryArrowRight = viewMyTeamDivisionHistoryArrowRight;
    this.viewMyTeamDivisionHistoryBottomSeparator = viewMyTeamDivisionHistoryBottomSeparator;
    this.viewMyTeamDivisionHistoryIcon = viewMyTeamDivisionHistoryIcon;
    this.viewMyTeamDivisionHistoryRv = viewMyTeamDivisionHistoryRv;
    this.viewMyTeamDivisionHistorySee = viewMyTeamDivisionHistorySee;
    this.viewMyTeamDivisionHistorySeparator = viewMyTeamDivisionHistorySeparator;
    this.viewMyTeamDivisionHistoryTv = viewMyTeamDivisionHistoryTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyTeamDivisonHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent never reaches LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Calling this twice on one parent
    // adds a second copy, and bind then takes whichever matching child its search reaches first.
    inflater.inflate(R.layout.view_my_team_divison_history, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMyTeamDivisonHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so when a break leaves the block, id names the
    // missing view. E.g. if only the see text view is absent, the first five lookups pass and the
    // message ends with view_my_team_division_history_see.
    missingId: {
      id = R.id.view_my_team_division_history_arrow_left;
      ImageView viewMyTeamDivisionHistoryArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistoryArrowLeft == null) {
        break missingId;
      }

      id = R.id.view_my_team_division_history_arrow_right;
      ImageView viewMyTeamDivisionHistoryArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistoryArrowRight == null) {
        break missingId;
      }

      id = R.id.view_my_team_division_history_bottom_separator;
      View viewMyTeamDivisionHistoryBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistoryBottomSeparator == null) {
        break missingId;
      }

      id = R.id.view_my_team_division_history_icon;
      ImageView viewMyTeamDivisionHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistoryIcon == null) {
        break missingId;
      }

      id = R.id.view_my_team_division_history_rv;
      RecyclerView viewMyTeamDivisionHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistoryRv == null) {
        break missingId;
      }

      id = R.id.view_my_team_division_history_see;
      NexaBold viewMyTeamDivisionHistorySee = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistorySee == null) {
        break missingId;
      }

      id = R.id.view_my_team_division_history_separator;
      View viewMyTeamDivisionHistorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistorySeparator == null) {
        break missingId;
      }

      id = R.id.view_my_team_division_history_tv;
      NexaXBold viewMyTeamDivisionHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamDivisionHistoryTv == null) {
        break missingId;
      }

      return new ViewMyTeamDivisonHistoryBinding(rootView, viewMyTeamDivisionHistoryArrowLeft,
          viewMyTeamDivisionHistoryArrowRight, viewMyTeamDivisionHistoryBottomSeparator,
          viewMyTeamDivisionHistoryIcon, viewMyTeamDivisionHistoryRv, viewMyTeamDivisionHistorySee,
          viewMyTeamDivisionHistorySeparator, viewMyTeamDivisionHistoryTv);
    }
    // getResourceName turns the numeric id back into its package:type/entry form for the message.
    // It would itself throw Resources.NotFoundException if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
