/*
 * Extends the avatar binder with a captain mark shown or hidden per player. Inflation first runs
 * the base lookups, then finds the captain view, so the layout must contain that id. The
 * six-argument setPlayerID runs the base binding and then sets the mark. Calling the inherited
 * five-argument version leaves the mark as it was.
 */
package com.seldalin.funbridge.viewutils.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.R;

public class TeamAvatarViewManager extends AvatarViewManager {

    /**
     * Stays null until inflateView runs, so setPlayerID with isCaptain needs inflation first.
     */
    View iconCaptain;


    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parent) {
        // Uses the default avatar layout, so that layout must also hold the captain mark view.
        return inflateView(inflater, parent, R.layout.avatar_element);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parent, int idLayout) {

        View v = super.inflateView(inflater, parent, idLayout);
        iconCaptain = v.findViewById(R.id.avatar_captainmark);

        return v;
    }

    /**
     * The base binding runs first, then the captain mark follows isCaptain.
     */
    public void setPlayerID(Context context, long pid, String language, boolean forceDownload, boolean connected, boolean isCaptain) {
        super.setPlayerID(context, pid, language, forceDownload, connected);
        iconCaptain.setVisibility(isCaptain ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Behaves as the base method and attaches the listener to the whole row.
        super.setOnClickListener(listener);
    }
}
