/*
 * Builds the settings screen entirely in code as a vertical column: one radio button per table
 * display mode, then a checkbox for played cards. Each control starts from the stored value. Each
 * writes back with apply() the moment it changes, so there is no save step. The fragment keeps no
 * state beyond its view.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.screens.FunBridgeFragment;

/**
 * Settings tab of the FunBridge TV table: the table's display mode and whether played cards stay
 * shown. Choices are written to the "FunBridgePreferences" file ("fbtvTableDisplayMode" by
 * ordinal, "fbtvDisplayPlayedCards"), which FunBridgeTvFragment listens to.
 */
public class FBTVsettingsNestedFragment extends FunBridgeFragment {

    /**
     * Indexed by mode ordinal, so it needs one label per FBTV_TABLE_DISPLAY_MODE constant, in
     * declaration order.
     */
    private static final String[] MODE_LABELS = {"Original table", "Big cards", "Diagrams"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        RadioGroup modes = new RadioGroup(getContext());
        Constants.FBTV_TABLE_DISPLAY_MODE current = Constants.readModeIn(prefs);
        for (final Constants.FBTV_TABLE_DISPLAY_MODE mode : Constants.FBTV_TABLE_DISPLAY_MODE.values()) {
            RadioButton button = new RadioButton(getContext());
            // RadioGroup.check works by view id, so each button needs a unique generated id before
            // it can be preselected.
            button.setId(View.generateViewId());
            button.setText(MODE_LABELS[mode.ordinal()]);
            modes.addView(button);
            if (mode == current) {
                modes.check(button.getId());
            }
            // Saving on click rather than on the group's checked change means the preselection
            // above writes nothing back.
            button.setOnClickListener(v -> prefs.edit().putInt("fbtvTableDisplayMode", mode.ordinal()).apply());
        }
        layout.addView(modes);

        CheckBox playedCards = new CheckBox(getContext());
        playedCards.setText("Display played cards");
        playedCards.setChecked(prefs.getBoolean("fbtvDisplayPlayedCards", false));
        // Unlike the radio buttons, this listener is set after setChecked, so restoring the stored
        // value does not trigger a write either.
        playedCards.setOnCheckedChangeListener((v, checked) -> prefs.edit().putBoolean("fbtvDisplayPlayedCards", checked).apply());
        layout.addView(playedCards);

        // The root is kept in the inherited global field as well as returned.
        global = layout;
        return global;
    }

    /**
     * Nothing to refresh: every choice is already stored when it is made.
     */
    @Override
    public void refreshParentState() {}
}
