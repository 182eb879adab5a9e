/*
 * Edits the push notification preferences and mirrors each change to the server. Three checkboxes
 * write booleans through onCheckedChanged, and two choice dialogs write "all", "friends" or "none"
 * modes, all into the "FunBridgePreferences" SharedPreferences. While the screen is resumed it
 * listens to that file: every write refreshes the controls through updateSwitchs and sends the
 * whole settings string with a SETPLAYERINFOSETTINGS request. When the parent handler delivers
 * SET_PLAYER_INFO_SETTINGS, onHandle starts a GETPLAYERINFO request. A banner with a button to the
 * system notification settings appears only on API 33+ when notification permission is missing.
 */
package com.seldalin.funbridge.screens.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.responses.SetPlayerInfoSettingsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.PermissionsUtils;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReglagesPush extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener, SharedPreferences.OnSharedPreferenceChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Checkboxes hold boolean preferences, while pushMessages and pushDemandesDefis are labels
     * that display the chosen mode of a dialog.
     */
    private CheckBox pushNotificationsFunBridge;
    private CheckBox pushDemandesAmi;
    private TextView pushMessages;
    private TextView pushDemandesDefis;
    private CheckBox pushTournament;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.reglages_push, container, false);

        pushNotificationsFunBridge = global.findViewById(R.id.myaccount_push_push_notificationsfunbridge);
        pushNotificationsFunBridge.setOnCheckedChangeListener(this);
        // Tapping anywhere on the row flips the checkbox, which goes through onCheckedChanged like
        // a direct tap.
        global.findViewById(R.id.myaccount_push_row_notificationsfunbridge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { pushNotificationsFunBridge.setChecked(!pushNotificationsFunBridge.isChecked()); }
        });
        pushDemandesAmi = global.findViewById(R.id.myaccount_push_push_demandedami);
        pushDemandesAmi.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_push_row_demandedami).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { pushDemandesAmi.setChecked(!pushDemandesAmi.isChecked()); }
        });
        pushTournament = global.findViewById(R.id.myaccount_chkbox_push_player_not_finished);
        pushTournament.setOnCheckedChangeListener(this);
        global.findViewById(R.id.myaccount_row_push_player_not_finished).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { pushTournament.setChecked(!pushTournament.isChecked()); }
        });
        pushMessages = global.findViewById(R.id.myaccount_push_push_message);
        global.findViewById(R.id.myaccount_push_row_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                // The item order fixes the mapping in the click handler: index 0 is "all", 1 is
                // "friends", 2 is "none".
                List<String> items = new ArrayList<>();
                items.add(getString(R.string.Always));
                items.add(getString(R.string.friendsOnly));
                items.add(getString(R.string.Never));
                b.setTitle(R.string.pushmessage).setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Any index other than 1 or 2 keeps "all".
                        String mode="all";
                        if ( which == 1 ) mode ="friends";
                        else if ( which == 2 ) mode ="none";
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("pushMessages", mode);
                        // The write triggers onSharedPreferenceChanged, which updates the label
                        // and sends the settings to the server.
                        editor.commit();
                    }
                });
                // Cancelling, or touching outside, closes the dialog without writing anything, so
                // the mode stays as it was.
                b.setCancelable(true).setNegativeButton(getString(R.string.Cancel), null);
                AlertDialog dialog = b.create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        pushDemandesDefis = global.findViewById(R.id.myaccount_push_push_demandesdedefis);
        global.findViewById(R.id.myaccount_push_row_demandesdedefis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                List<String> items = new ArrayList<>();
                items.add(getString(R.string.Always));
                items.add(getString(R.string.friendsOnly));
                items.add(getString(R.string.Never));
                // Same three-choice list as for messages, stored under "pushDuelRequests" instead.
                b.setTitle(R.string.DuelsRequests).setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String mode="all";
                        if ( which == 1 ) mode ="friends";
                        else if ( which == 2 ) mode ="none";
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("pushDuelRequests", mode);
                        editor.commit();
                    }
                });
                b.setCancelable(true).setNegativeButton(getString(R.string.Cancel), null);
                AlertDialog dialog = b.create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });

        global.findViewById(R.id.myaccount_push_disable_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button acts only on API 33+, the same level at which checkPushActivated can
                // show the banner, so the settings intent there is always built in its Android
                // 8.0+ branch.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    startActivity(getLaunchActionAppNotificationSettingsIntent(requireContext()));
                }
            }
        });

        return global;
    }

    /**
     * Keeps the banner hidden below API 33 and shows it on API 33+ only while the notification
     * permission check returns false.
     */
    private void checkPushActivated() {
        int visibility = View.GONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            visibility = PermissionsUtils.verifyGetNotificationPermissions(getParent()) ? View.GONE : View.VISIBLE;
        }
        global.findViewById(R.id.myaccount_push_disable_container).setVisibility(visibility);
    }

    /**
     * Picks the intent by platform level: the app notification screen with the package extra on
     * 8.0+, the same screen with "app_package" and "app_uid" extras on 5.0 to 7.x, else the app
     * details screen addressed by a "package:" URI.
     */
    private static Intent getLaunchActionAppNotificationSettingsIntent(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 +
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 + (below 8.0)
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Lower than Android 5.0
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        return intent;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three checkboxes share this handler; the sender's view id selects the preference
        // key.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ( buttonView.getId() == pushNotificationsFunBridge.getId() ) {
            editor.putBoolean("pushFbNotification", isChecked);
        }
        else if ( buttonView.getId() == pushDemandesAmi.getId() ) {
            editor.putBoolean("pushFriendRequests", isChecked);
        }
        else if ( buttonView.getId() == pushTournament.getId() ) {
            editor.putBoolean("pushTournament", isChecked);
        }
        // If no id matched, apply stores an empty edit; otherwise the write reaches
        // onSharedPreferenceChanged while the screen is resumed.
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // The listener is registered before updateSwitchs, so values that setChecked writes back
        // while syncing still notify this screen.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        updateSwitchs(sharedPreferences);
        getParent().registerHandleListener(this);
        // Rechecked on every resume so the banner reflects a permission granted in system settings
        // meanwhile.
        checkPushActivated();
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity menusActivity = (MenusActivity)getParent();
            menusActivity.setBackTextVisible(false);
            menusActivity.setHamburgerVisible(true);
            menusActivity.setBack(true);
            menusActivity.setHamburgerBlack(true);
            menusActivity.setHome(true);
            menusActivity.set_currentTab(SCREEN.REGLAGES);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // Pairs with the registrations in onResume; after this, preference writes no longer reach
        // the server from this screen.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
        switch (message) {
            case SET_PLAYER_INFO_SETTINGS:
                // Runs after the settings save request reports back, reloading the player info;
                // its answer is delivered to the parent handler as GET_PLAYER_INFO.
                getPlayerInfo();
                break;
            default:
                break;
        }
    }

    private void getPlayerInfo() {
        Bundle commParams = new Bundle();
        commParams.putString("sessionId", CurrentSession.getSessionID());
        Communicator<GetPlayerInfoResponse> communicator = new Communicator<>(false,commParams,getParent().getHandler(), URL.Url.GETPLAYERINFO, INTERNAL_MESSAGES.GET_PLAYER_INFO,getActivity(),new TypeReference<FbResponse<GetPlayerInfoResponse>>(){});
        communicator.start();
    }

    /**
     * Missing keys default to notifications and friend requests on, tournament off, and both modes
     * "all"; setChecked may fire onCheckedChanged, which writes back the value just read.
     */
    private void updateSwitchs(SharedPreferences sharedPreferences) {
        if (sharedPreferences != null) {
            pushNotificationsFunBridge.setChecked(sharedPreferences.getBoolean("pushFbNotification", true));
            pushDemandesAmi.setChecked(sharedPreferences.getBoolean("pushFriendRequests", true));
            pushTournament.setChecked(sharedPreferences.getBoolean("pushTournament", false));
            // Matching ignores case, and any unknown stored mode is shown as Always, the same as
            // "all".
            String mode = sharedPreferences.getString("pushMessages", "all");
            if (mode.equalsIgnoreCase("none")) pushMessages.setText(getString(R.string.Never));
            else if (mode.equalsIgnoreCase("friends"))
                pushMessages.setText(getString(R.string.friendsOnly));
            else pushMessages.setText(getString(R.string.Always));
            mode = sharedPreferences.getString("pushDuelRequests", "all");
            if (mode.equalsIgnoreCase("none"))
                pushDemandesDefis.setText(getString(R.string.Never));
            else if (mode.equalsIgnoreCase("friends"))
                pushDemandesDefis.setText(getString(R.string.friendsOnly));
            else pushDemandesDefis.setText(getString(R.string.Always));
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every change to any key in the file refreshes the controls first, then sends the whole
        // settings string, not only the changed key.
        updateSwitchs(sharedPreferences);
        // Utils.createStringSettings builds the value from the full preferences file, sent under
        // the key "SETTINGS".
        String settingsString = Utils.createStringSettings(sharedPreferences);
        Bundle commParams = new Bundle();
        commParams.putString("sessionId", CurrentSession.getSessionID());
        commParams.putString("key", "SETTINGS");
        commParams.putString("value", settingsString);
        Communicator<SetPlayerInfoSettingsResponse> communicatorSetSettings = new Communicator<>(false,commParams,getParent().getHandler(), URL.Url.SETPLAYERINFOSETTINGS, INTERNAL_MESSAGES.SET_PLAYER_INFO_SETTINGS,getActivity(),new TypeReference<FbResponse<SetPlayerInfoSettingsResponse>>(){});
        communicatorSetSettings.start();
    }
}
