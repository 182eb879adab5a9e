/*
 * Asks whether an account belongs to the user and carries an optional "mail" argument. Confirming
 * opens the CHANGE_ACCOUNT_USE_EXISTING_ONE screen with that mail so its login field is
 * pre-filled, then dismisses; declining only dismisses. The dialog window's background is made
 * transparent so only the inflated layout draws, and click listeners exist only between onResume
 * and onPause.
 */
package com.seldalin.funbridge.screens.popups;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;

public class IsThatYourAccountDialog extends FunBridgeDialogFragment implements View.OnClickListener {

    private View negativeBtn, positiveBtn;
    private String targetMail = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getDialog() can be null, for example when the fragment is shown embedded rather than as
        // a dialog, so both the dialog and its window are checked before use.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        global = inflater.inflate(R.layout.is_that_your_account_dialog, container, false);
        // A missing bundle or a missing "mail" key leaves targetMail null.
        parseArguments(getArguments());

        negativeBtn = global.findViewById(R.id.negative_btn);
        positiveBtn = global.findViewById(R.id.positive_btn);
        return global;
    }

    private void parseArguments(Bundle args) {
        if (args != null) {
            targetMail = args.getString("mail", null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshParentState() {
    }

    private void registerListeners() {
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
    }

    private void unregisterListeners() {
        negativeBtn.setOnClickListener(null);
        positiveBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Clicks after the fragment is detached, or without a view, are ignored.
        if (!isAdded() || v == null) return;

        int viewID = v.getId();
        if (viewID == negativeBtn.getId()) {

            onNegativeBtnClicked();

        } else if (viewID == positiveBtn.getId()) {

            onPositiveBtnClicked();

        }
    }


    private void onPositiveBtnClicked() {
        Bundle args = new Bundle();
        // Without a mail the screen opens with an empty bundle, and its login field is not
        // pre-filled.
        if (targetMail != null) args.putString("mail", targetMail);
        getParent().switchContent(SCREEN.CHANGE_ACCOUNT_USE_EXISTING_ONE, args);
        dismiss();
    }

    private void onNegativeBtnClicked() {
        dismiss();
    }

}
