/*
 * Shows a player's avatar in a dialog with no title bar that closes when the image is tapped.
 * onCreateView reads the player ID from the arguments and asks the player cache whether that
 * player has an avatar. It then hands the image view and that flag to the avatar cache, which
 * fills the view. onCreateDialog sets up the window so that a tap outside the dialog or the back
 * key also closes it.
 */
package com.seldalin.funbridge.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.webservices.PlayerLight;

public class ViewAvatarDialog extends FunBridgeDialogFragment {

    private long playerID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        global =  inflater.inflate(R.layout.dialog_view_avatar, container, false);
        ImageView avatar = (ImageView) global.findViewById(R.id.viewavatar_avatar);
        boolean hasAvatar = false;
        
    	Bundle bundle = getArguments();
        if ((bundle != null) && bundle.containsKey("playerID")) {
            // Without a "playerID" argument the field keeps its default of 0; if the key holds a
            // value that is not a long, getLong returns -1.
            playerID = bundle.getLong("playerID", -1);
        }
        
        // A player missing from the cache counts as having no avatar.
        PlayerLight player = CachePlayer.getPlayerWithID(playerID);
        if (player != null && player.avatar)
            hasAvatar = true;
        
        CacheAvatar.loadBitmap(getActivity(), playerID, avatar, hasAvatar);
        
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return global;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before the dialog's content is set, so it is called here,
        // before the fragment supplies its view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void refreshParentState() {
    }
}
