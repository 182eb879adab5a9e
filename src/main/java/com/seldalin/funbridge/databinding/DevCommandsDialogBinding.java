/*
 * Gives typed access to the views of the dev_commands_dialog layout so callers need no lookups of
 * their own. Both inflate overloads end in bind, and callers holding an already inflated tree can
 * call bind directly. Bind looks up each child id in a fixed order, stops at the first one it
 * cannot find, and throws with that id's resource name. Otherwise it passes every view it found to
 * the private constructor, so a returned instance never holds a null field.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * All fields are final and are set only by the private constructor, which only bind calls, so each
 * reference points at the view found when bind ran.
 */
public final class DevCommandsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewButton closeButton;

  @NonNull
  public final NexaXButton connectAsBtn;

  @NonNull
  public final Button connectAsConfirm;

  @NonNull
  public final LinearLayout connectAsLayout;

  @NonNull
  public final EditText connectAsLogin;

  @NonNull
  public final NexaRegular devCommandDialogFcmToken;

  @NonNull
  public final NexaRegular devCommandDialogPlayerId;

  @NonNull
  public final NexaXBold environmentTitle;

  @NonNull
  public final NexaXButton knockoutTournamentBtn;

  @NonNull
  public final NexaXButton logoutBtn;

  @NonNull
  public final NexaXButton resetDeviceBtn;

  @NonNull
  public final NexaXButton resetNursingBtn;

  @NonNull
  public final NexaXButton resetSharedPrefsBtn;

  private DevCommandsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageViewButton closeButton,
      @NonNull NexaXButton connectAsBtn, @NonNull Button connectAsConfirm,
      @NonNull LinearLayout connectAsLayout, @NonNull EditText connectAsLogin,
      @NonNull NexaRegular devCommandDialogFcmToken, @NonNull NexaRegular devCommandDialogPlayerId,
      @NonNull NexaXBold environmentTitle, @NonNull NexaXButton knockoutTournamentBtn,
      @NonNull NexaXButton logoutBtn, @NonNull NexaXButton resetDeviceBtn,
      @NonNull NexaXButton resetNursingBtn, @NonNull NexaXButton resetSharedPrefsBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.connectAsBtn = connectAsBtn;
    this.connectAsConfirm = connectAsConfirm;
    this.connectAsLayout = connectAsLayout;
    this.connectAsLogin = connectAsLogin;
    this.devCommandDialogFcmToken = devCommandDialogFcmToken;
    this.devCommandDialogPlayerId = devCommandDialogPlayerId;
    this.environmentTitle = environmentTitle;
    this.knockoutTournamentBtn = knockoutTournamentBtn;
    this.logoutBtn = logoutBtn;
    this.resetDeviceBtn = resetDeviceBtn;
    this.resetNursingBtn = resetNursingBtn;
    this.resetSharedPrefsBtn = resetSharedPrefsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself, the same object bind received.
    return rootView;
  }

  @NonNull
  public static DevCommandsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so the
    // root's layout attributes from XML are not applied; use the three-argument overload when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevCommandsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout attributes become layout params;
    // attaching is always done separately below, and with attachToParent true a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dev_commands_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child is reported only after the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static DevCommandsDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below names.
    int id;
    // Every step stores its id, searches rootView's children and breaks out on null; if
    // connect_as_btn and logout_btn were both absent, only connect_as_btn is reported, because the
    // search stops at the second step.
    missingId: {
      id = R.id.close_button;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException rather than yielding null.
      ImageViewButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.connect_as_btn;
      NexaXButton connectAsBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectAsBtn == null) {
        break missingId;
      }

      id = R.id.connect_as_confirm;
      Button connectAsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (connectAsConfirm == null) {
        break missingId;
      }

      id = R.id.connect_as_layout;
      LinearLayout connectAsLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectAsLayout == null) {
        break missingId;
      }

      id = R.id.connect_as_login;
      EditText connectAsLogin = ViewBindings.findChildViewById(rootView, id);
      if (connectAsLogin == null) {
        break missingId;
      }

      id = R.id.dev_command_dialog_fcm_token;
      NexaRegular devCommandDialogFcmToken = ViewBindings.findChildViewById(rootView, id);
      if (devCommandDialogFcmToken == null) {
        break missingId;
      }

      id = R.id.dev_command_dialog_player_id;
      NexaRegular devCommandDialogPlayerId = ViewBindings.findChildViewById(rootView, id);
      if (devCommandDialogPlayerId == null) {
        break missingId;
      }

      id = R.id.environment_title;
      NexaXBold environmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (environmentTitle == null) {
        break missingId;
      }

      id = R.id.knockout_tournament_btn;
      NexaXButton knockoutTournamentBtn = ViewBindings.findChildViewById(rootView, id);
      if (knockoutTournamentBtn == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      NexaXButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.reset_device_btn;
      NexaXButton resetDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetDeviceBtn == null) {
        break missingId;
      }

      id = R.id.reset_nursing_btn;
      NexaXButton resetNursingBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetNursingBtn == null) {
        break missingId;
      }

      id = R.id.reset_shared_prefs_btn;
      NexaXButton resetSharedPrefsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetSharedPrefsBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new DevCommandsDialogBinding((LinearLayout) rootView, closeButton, connectAsBtn,
          connectAsConfirm, connectAsLayout, connectAsLogin, devCommandDialogFcmToken,
          devCommandDialogPlayerId, environmentTitle, knockoutTournamentBtn, logoutBtn,
          resetDeviceBtn, resetNursingBtn, resetSharedPrefsBtn);
    }
    // Reached only through a break; getResourceName turns the stored int into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partly filled binding is ever returned; the message names only the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
