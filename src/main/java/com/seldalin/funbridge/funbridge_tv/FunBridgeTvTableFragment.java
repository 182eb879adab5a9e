/*
 * Hosts one table layout inside a FrameLayout and lets the caller pick which of the three layouts
 * is shown. setDisplayMode needs onCreateView to have run first, since it relies on the container
 * that call binds.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.gamecore.FunBridgeTvGameCore;
import com.seldalin.funbridge.screens.FunBridgeFragment;

public class FunBridgeTvTableFragment extends FunBridgeFragment {

    private FrameLayout tableViewContainer;
    public FunBridgeTvLayoutAbstract tableView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the inherited global field as well as being returned.
        global = inflater.inflate(R.layout.funbridge_tv_table_fragment, container, false);
        tableViewContainer = (FrameLayout) global.findViewById(R.id.table_view_container);
        return global;
    }

    @Override
    public void refreshParentState() {

    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Clears the container, then builds and adds the new layout before handing it the game core
     * and the handler.
     */
    public void setDisplayMode(Constants.FBTV_TABLE_DISPLAY_MODE mode, FunBridgeTvGameCore gameCore, Handler fbtvHandler) {
        tableViewContainer.removeAllViews();
        tableView = getViewForDisplayMode(mode);
        tableViewContainer.addView(tableView);
        tableView.onParentCreated(gameCore);
        tableView.setCommunicationHandler(fbtvHandler);
    }

    /**
     * ORIGINAL and BIG_CARDS get their own layouts; every other mode falls to the diagrams layout,
     * and a null mode throws when the switch runs.
     */
    private FunBridgeTvLayoutAbstract getViewForDisplayMode(Constants.FBTV_TABLE_DISPLAY_MODE mode) {
        switch (mode) {
            case ORIGINAL:
                return new FunBridgeTvLayout(getContext());
            case BIG_CARDS:
                return new FunBridgeTvLayoutWithBigCards(getContext());
            default:
                return new FunBridgeTvLayoutWithDiagrams(getContext());
        }
    }

}
