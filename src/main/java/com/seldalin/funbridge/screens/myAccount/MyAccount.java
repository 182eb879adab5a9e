/*
 * Builds the account screen. It puts a MyAccountHeader child in the header slot and, on every
 * resume, a fresh MyAccountEditProfile in the body container. While resumed it is registered with
 * the parent activity for internal messages. When a CHANGE_PLAYER_MAIL message arrives it shows a
 * confirmation and requests player info again; the reply reaches the parent's handler as
 * GET_PLAYER_INFO, which MyAccountHeader reacts to by refreshing its credits. refreshParentState
 * configures the MenusActivity toolbar for this screen.
 */
package com.seldalin.funbridge.screens.myAccount;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerInfoResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;

public class MyAccount extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {
    public FunBridgeDialogFragment df;
    private ViewGroup _container;

    private View header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.myaccount, container, false);
        global = v;
        _container = (ViewGroup) global.findViewById(R.id.myaccount_includelayout);
        header = v.findViewById(R.id.myaccount_includeheader);
        if (header != null) {
            // This local df shadows the field, so the header fragment is not kept in the field.
            MyAccountHeader df = new MyAccountHeader();
            // The header fragment takes the id of the header view as its container, so the layout
            // must give that view an id.
            getChildFragmentManager().beginTransaction().replace(header.getId(), df).commit();
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        // Each resume replaces the body with a new instance; the field df then refers to the
        // latest one.
        df = new MyAccountEditProfile();
        getChildFragmentManager().beginTransaction().replace(_container.getId(), df).commit();
    }


    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            ((MenusActivity) getParent()).setBackTextVisible(false);
            ((MenusActivity) getParent()).setHamburgerVisible(true);
            ((MenusActivity) getParent()).setBack(true);
            ((MenusActivity) getParent()).setHamburgerBlack(true);
            ((MenusActivity) getParent()).setHome(true);
            ((MenusActivity) getParent()).set_currentTab(SCREEN.MY_ACCOUNT_EDIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so messages reach this
        // fragment only while it is resumed.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what must be an INTERNAL_MESSAGES ordinal, and an out-of-range value throws
        // ArrayIndexOutOfBoundsException. Messages other than CHANGE_PLAYER_MAIL are ignored.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case CHANGE_PLAYER_MAIL: {
                getParent().info(getString(R.string.Information), getString(R.string.youremailhasbeenchanged));
                getPlayerInfo();
            }
            break;
        }
    }

    private void getPlayerInfo() {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        // The response is delivered to the parent's handler tagged GET_PLAYER_INFO rather than
        // back to this fragment. The current session id is the only parameter sent.
        Communicator<GetPlayerInfoResponse> c = new Communicator<GetPlayerInfoResponse>(
                false,
                params,
                getParent().getHandler(),
                URL.Url.GETPLAYERINFO,
                INTERNAL_MESSAGES.GET_PLAYER_INFO,
                getContext(),
                new TypeReference<FbResponse<GetPlayerInfoResponse>>() {
                });
        c.start();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
