/*
 * Binds a scrollable layout made of table rows holding check boxes and text views, plus a separate
 * block with a button and a text. Both inflate overloads create the tree and pass it to bind. bind
 * resolves all thirteen child views by id in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names it. Only when every lookup succeeds does bind build
 * the binding, so each public field holds a non-null view from one tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class ReglagesPushBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so bind requires rootView to be one for the final cast. No public
   * field aliases it; each public field is a child found by lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox myaccountChkboxPushPlayerNotFinished;

  @NonNull
  public final NexaBoldButton myaccountPushDisableBtn;

  @NonNull
  public final LinearLayout myaccountPushDisableContainer;

  @NonNull
  public final NexaBold myaccountPushDisableTv;

  @NonNull
  public final CheckBox myaccountPushPushDemandedami;

  @NonNull
  public final NexaBold myaccountPushPushDemandesdedefis;

  @NonNull
  public final NexaBold myaccountPushPushMessage;

  @NonNull
  public final CheckBox myaccountPushPushNotificationsfunbridge;

  @NonNull
  public final TableRow myaccountPushRowDemandedami;

  @NonNull
  public final TableRow myaccountPushRowDemandesdedefis;

  @NonNull
  public final TableRow myaccountPushRowMessage;

  @NonNull
  public final TableRow myaccountPushRowNotificationsfunbridge;

  @NonNull
  public final TableRow myaccountRowPushPlayerNotFinished;

  /**
   * Stores thirteen views plus the root without checks. Argument order must match between these
   * parameters and the call in bind, because several neighbouring parameters share a type and a
   * swap would still compile.
   */
  private ReglagesPushBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox myaccountChkboxPushPlayerNotFinished,
      @NonNull NexaBoldButton myaccountPushDisableBtn,
      @NonNull LinearLayout myaccountPushDisableContainer, @NonNull NexaBold myaccountPushDisableTv,
      @NonNull CheckBox myaccountPushPushDemandedami,
      @NonNull NexaBold myaccountPushPushDemandesdedefis,
      @NonNull NexaBold myaccountPushPushMessage,
      @NonNull CheckBox myaccountPushPushNotificationsfunbridge,
      @NonNull TableRow myaccountPushRowDemandedami,
      @NonNull TableRow myaccountPushRowDemandesdedefis,
      @NonNull TableRow myaccountPushRowMessage,
      @NonNull TableRow myaccountPushRowNotificationsfunbridge,
      @NonNull TableRow myaccountRowPushPlayerNotFinished) {
    this.rootView = rootView;
    this.myaccountChkboxPushPlayerNotFinished = myaccountChkboxPushPlayerNotFinished;
    this.myaccountPushDisableBtn = myaccountPushDisableBtn;
    this.myaccountPushDisableContainer = myaccountPushDisableContainer;
    this.myaccountPushDisableTv = myaccountPushDisableTv;
    this.myaccountPushPushDemandedami = myaccountPushPushDemandedami;
    this.myaccountPushPushDemandesdedefis = myaccountPushPushDemandesdedefis;
    this.myaccountPushPushMessage = myaccountPushPushMessage;
    this.myaccountPushPushNotificationsfunbridge = myaccountPushPushNotificationsfunbridge;
    this.myaccountPushRowDemandedami = myaccountPushRowDemandedami;
    this.myaccountPushRowDemandesdedefis = myaccountPushRowDemandesdedefis;
    this.myaccountPushRowMessage = myaccountPushRowMessage;
    this.myaccountPushRowNotificationsfunbridge = myaccountPushRowNotificationsfunbridge;
    this.myaccountRowPushPlayerNotFinished = myaccountRowPushPlayerNotFinished;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReglagesPushBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReglagesPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reglages_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view found is assigned to a typed local. A view of a different class at one of these ids
   * therefore causes a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static ReglagesPushBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and only the first failure is reported. For example, if both
      // the disable button and the message row are missing, only the button id appears; once it
      // exists, the next run reports the row.
      id = R.id.myaccount_chkbox_push_player_not_finished;
      CheckBox myaccountChkboxPushPlayerNotFinished = ViewBindings.findChildViewById(rootView, id);
      if (myaccountChkboxPushPlayerNotFinished == null) {
        break missingId;
      }

      id = R.id.myaccount_push_disable_btn;
      NexaBoldButton myaccountPushDisableBtn = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushDisableBtn == null) {
        break missingId;
      }

      id = R.id.myaccount_push_disable_container;
      LinearLayout myaccountPushDisableContainer = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushDisableContainer == null) {
        break missingId;
      }

      id = R.id.myaccount_push_disable_tv;
      NexaBold myaccountPushDisableTv = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushDisableTv == null) {
        break missingId;
      }

      id = R.id.myaccount_push_push_demandedami;
      CheckBox myaccountPushPushDemandedami = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushPushDemandedami == null) {
        break missingId;
      }

      id = R.id.myaccount_push_push_demandesdedefis;
      NexaBold myaccountPushPushDemandesdedefis = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushPushDemandesdedefis == null) {
        break missingId;
      }

      id = R.id.myaccount_push_push_message;
      NexaBold myaccountPushPushMessage = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushPushMessage == null) {
        break missingId;
      }

      id = R.id.myaccount_push_push_notificationsfunbridge;
      CheckBox myaccountPushPushNotificationsfunbridge = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushPushNotificationsfunbridge == null) {
        break missingId;
      }

      id = R.id.myaccount_push_row_demandedami;
      TableRow myaccountPushRowDemandedami = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushRowDemandedami == null) {
        break missingId;
      }

      id = R.id.myaccount_push_row_demandesdedefis;
      TableRow myaccountPushRowDemandesdedefis = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushRowDemandesdedefis == null) {
        break missingId;
      }

      id = R.id.myaccount_push_row_message;
      TableRow myaccountPushRowMessage = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushRowMessage == null) {
        break missingId;
      }

      id = R.id.myaccount_push_row_notificationsfunbridge;
      TableRow myaccountPushRowNotificationsfunbridge = ViewBindings.findChildViewById(rootView, id);
      if (myaccountPushRowNotificationsfunbridge == null) {
        break missingId;
      }

      id = R.id.myaccount_row_push_player_not_finished;
      TableRow myaccountRowPushPlayerNotFinished = ViewBindings.findChildViewById(rootView, id);
      if (myaccountRowPushPlayerNotFinished == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass. The arguments follow the constructor's order,
      // where three CheckBox, three NexaBold and five TableRow parameters sit near each other and
      // would not be caught if swapped.
      return new ReglagesPushBinding((ScrollView) rootView, myaccountChkboxPushPlayerNotFinished,
          myaccountPushDisableBtn, myaccountPushDisableContainer, myaccountPushDisableTv,
          myaccountPushPushDemandedami, myaccountPushPushDemandesdedefis, myaccountPushPushMessage,
          myaccountPushPushNotificationsfunbridge, myaccountPushRowDemandedami,
          myaccountPushRowDemandesdedefis, myaccountPushRowMessage,
          myaccountPushRowNotificationsfunbridge, myaccountRowPushPlayerNotFinished);
    }
    // id still holds the id of the lookup that failed, because each id is assigned just before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
