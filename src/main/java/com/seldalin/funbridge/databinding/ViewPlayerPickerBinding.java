/*
 * Binds the player-picker layout, a RelativeLayout root with nine children: four arrow ImageViews
 * and five LinearLayouts. Callers reach it through either inflate, which inflates
 * R.layout.view_player_picker and hands the root to bind, or through bind on an existing view.
 * bind resolves the children one by one in a fixed order and builds the object only when all nine
 * are found. The first missing child ends the lookup with an exception naming it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor that bind
 * calls.
 */
public final class ViewPlayerPickerBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; any other root class fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four arrow fields are ImageView and the five layout fields are LinearLayout; a view with
   * the right id but another class fails in bind at the matching assignment.
   */
  @NonNull
  public final ImageView viewPlayerPickerBottomArrow;

  @NonNull
  public final LinearLayout viewPlayerPickerCancelLayout;

  @NonNull
  public final LinearLayout viewPlayerPickerInviteLayout;

  @NonNull
  public final LinearLayout viewPlayerPickerKickLayout;

  @NonNull
  public final ImageView viewPlayerPickerLeftArrow;

  @NonNull
  public final LinearLayout viewPlayerPickerMainLayout;

  @NonNull
  public final ImageView viewPlayerPickerRightArrow;

  @NonNull
  public final LinearLayout viewPlayerPickerTakeSeatLayout;

  @NonNull
  public final ImageView viewPlayerPickerTopArrow;

  /**
   * Nine of the ten parameters fall into two same-typed groups, so swapping two arrows or two
   * layouts in the call would still compile; the call in bind passes them in field order.
   */
  private ViewPlayerPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewPlayerPickerBottomArrow,
      @NonNull LinearLayout viewPlayerPickerCancelLayout,
      @NonNull LinearLayout viewPlayerPickerInviteLayout,
      @NonNull LinearLayout viewPlayerPickerKickLayout,
      @NonNull ImageView viewPlayerPickerLeftArrow,
      @NonNull LinearLayout viewPlayerPickerMainLayout,
      @NonNull ImageView viewPlayerPickerRightArrow,
      @NonNull LinearLayout viewPlayerPickerTakeSeatLayout,
      @NonNull ImageView viewPlayerPickerTopArrow) {
    this.rootView = rootView;
    this.viewPlayerPickerBottomArrow = viewPlayerPickerBottomArrow;
    this.viewPlayerPickerCancelLayout = viewPlayerPickerCancelLayout;
    this.viewPlayerPickerInviteLayout = viewPlayerPickerInviteLayout;
    this.viewPlayerPickerKickLayout = viewPlayerPickerKickLayout;
    this.viewPlayerPickerLeftArrow = viewPlayerPickerLeftArrow;
    this.viewPlayerPickerMainLayout = viewPlayerPickerMainLayout;
    this.viewPlayerPickerRightArrow = viewPlayerPickerRightArrow;
    this.viewPlayerPickerTakeSeatLayout = viewPlayerPickerTakeSeatLayout;
    this.viewPlayerPickerTopArrow = viewPlayerPickerTopArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are dropped, so callers that need them should use
   * the three-argument form.
   */
  @NonNull
  public static ViewPlayerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params without
    // attaching, and returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_player_picker, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id names the child that
      // failed.
      id = R.id.view_player_picker_bottom_arrow;
      ImageView viewPlayerPickerBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerBottomArrow == null) {
        break missingId;
      }

      id = R.id.view_player_picker_cancel_layout;
      LinearLayout viewPlayerPickerCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerCancelLayout == null) {
        break missingId;
      }

      id = R.id.view_player_picker_invite_layout;
      LinearLayout viewPlayerPickerInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerInviteLayout == null) {
        break missingId;
      }

      id = R.id.view_player_picker_kick_layout;
      LinearLayout viewPlayerPickerKickLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerKickLayout == null) {
        break missingId;
      }

      id = R.id.view_player_picker_left_arrow;
      ImageView viewPlayerPickerLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerLeftArrow == null) {
        break missingId;
      }

      // Order decides which id is reported: if main_layout and top_arrow were both missing, the
      // exception names view_player_picker_main_layout, since the checks stop there.
      id = R.id.view_player_picker_main_layout;
      LinearLayout viewPlayerPickerMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerMainLayout == null) {
        break missingId;
      }

      id = R.id.view_player_picker_right_arrow;
      ImageView viewPlayerPickerRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerRightArrow == null) {
        break missingId;
      }

      id = R.id.view_player_picker_take_seat_layout;
      LinearLayout viewPlayerPickerTakeSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerTakeSeatLayout == null) {
        break missingId;
      }

      id = R.id.view_player_picker_top_arrow;
      ImageView viewPlayerPickerTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerPickerTopArrow == null) {
        break missingId;
      }

      return new ViewPlayerPickerBinding((RelativeLayout) rootView, viewPlayerPickerBottomArrow,
          viewPlayerPickerCancelLayout, viewPlayerPickerInviteLayout, viewPlayerPickerKickLayout,
          viewPlayerPickerLeftArrow, viewPlayerPickerMainLayout, viewPlayerPickerRightArrow,
          viewPlayerPickerTakeSeatLayout, viewPlayerPickerTopArrow);
    }
    // getResourceName yields a <package>:id/<name> string; an id absent from the resources would
    // throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
