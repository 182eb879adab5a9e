/*
 * Gives typed access to the views of one inflated layout, so callers read final fields instead of
 * looking views up again. Callers either inflate the layout with an inflate overload or pass an
 * existing view to bind, and both paths end in bind. bind looks up each required child by id in a
 * fixed order and builds the instance only when every lookup succeeds. A missing child stops the
 * lookup at the first gap and raises a NullPointerException naming that id, so a built instance
 * never holds a null view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class ReglagesConventionsargineChangeprofileChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutButton clickZone;

  @NonNull
  public final Barrier myaccountConventionsargineChangeprofileChildBarrier;

  /**
   * This is not a separate child: bind fills it with the root view itself, so this field and
   * getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout myaccountConventionsargineChangeprofileChildContainer;

  @NonNull
  public final NexaBold myaccountConventionsargineChangeprofileChildDespription;

  @NonNull
  public final View myaccountConventionsargineChangeprofileChildDivider;

  @NonNull
  public final NexaBoldButton myaccountConventionsargineChangeprofileChildEditprofile;

  @NonNull
  public final NexaBold myaccountConventionsargineChangeprofileChildName;

  @NonNull
  public final AppCompatImageView myaccountConventionsargineChangeprofileChildRadio;

  /**
   * Stores the views without checking them; the null checks happen in bind before this constructor
   * is reached.
   */
  private ReglagesConventionsargineChangeprofileChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutButton clickZone, @NonNull Barrier myaccountConventionsargineChangeprofileChildBarrier,
      @NonNull ConstraintLayout myaccountConventionsargineChangeprofileChildContainer,
      @NonNull NexaBold myaccountConventionsargineChangeprofileChildDespription,
      @NonNull View myaccountConventionsargineChangeprofileChildDivider,
      @NonNull NexaBoldButton myaccountConventionsargineChangeprofileChildEditprofile,
      @NonNull NexaBold myaccountConventionsargineChangeprofileChildName,
      @NonNull AppCompatImageView myaccountConventionsargineChangeprofileChildRadio) {
    this.rootView = rootView;
    this.clickZone = clickZone;
    this.myaccountConventionsargineChangeprofileChildBarrier = myaccountConventionsargineChangeprofileChildBarrier;
    this.myaccountConventionsargineChangeprofileChildContainer = myaccountConventionsargineChangeprofileChildContainer;
    this.myaccountConventionsargineChangeprofileChildDespription = myaccountConventionsargineChangeprofileChildDespription;
    this.myaccountConventionsargineChangeprofileChildDivider = myaccountConventionsargineChangeprofileChildDivider;
    this.myaccountConventionsargineChangeprofileChildEditprofile = myaccountConventionsargineChangeprofileChildEditprofile;
    this.myaccountConventionsargineChangeprofileChildName = myaccountConventionsargineChangeprofileChildName;
    this.myaccountConventionsargineChangeprofileChildRadio = myaccountConventionsargineChangeprofileChildRadio;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into layout params, and the
   * view comes back detached.
   */
  @NonNull
  public static ReglagesConventionsargineChangeprofileChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesConventionsargineChangeprofileChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params for that
    // parent type without adding the view; the add, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.reglages_conventionsargine_changeprofile_child, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere too. rootView must be a ConstraintLayout, because it is
   * cast for both the root and the container fields.
   */
  @NonNull
  public static ReglagesConventionsargineChangeprofileChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. When several views are missing, the first in this order is reported; for example, a
      // missing click zone hides a missing radio.
      id = R.id.click_zone;
      LinearLayoutButton clickZone = ViewBindings.findChildViewById(rootView, id);
      if (clickZone == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_changeprofile_child_barrier;
      Barrier myaccountConventionsargineChangeprofileChildBarrier = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofileChildBarrier == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, because the child-view search only looks below
      // the root. No null check is needed, but a root of another type throws ClassCastException
      // here.
      ConstraintLayout myaccountConventionsargineChangeprofileChildContainer = (ConstraintLayout) rootView;

      id = R.id.myaccount_conventionsargine_changeprofile_child_despription;
      NexaBold myaccountConventionsargineChangeprofileChildDespription = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofileChildDespription == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_changeprofile_child_divider;
      View myaccountConventionsargineChangeprofileChildDivider = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofileChildDivider == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_changeprofile_child_editprofile;
      NexaBoldButton myaccountConventionsargineChangeprofileChildEditprofile = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofileChildEditprofile == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_changeprofile_child_name;
      NexaBold myaccountConventionsargineChangeprofileChildName = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofileChildName == null) {
        break missingId;
      }

      id = R.id.myaccount_conventionsargine_changeprofile_child_radio;
      AppCompatImageView myaccountConventionsargineChangeprofileChildRadio = ViewBindings.findChildViewById(rootView, id);
      if (myaccountConventionsargineChangeprofileChildRadio == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, so every field of the new
      // instance is set.
      return new ReglagesConventionsargineChangeprofileChildBinding((ConstraintLayout) rootView, clickZone,
          myaccountConventionsargineChangeprofileChildBarrier, myaccountConventionsargineChangeprofileChildContainer,
          myaccountConventionsargineChangeprofileChildDespription, myaccountConventionsargineChangeprofileChildDivider,
          myaccountConventionsargineChangeprofileChildEditprofile, myaccountConventionsargineChangeprofileChildName,
          myaccountConventionsargineChangeprofileChildRadio);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
