/*
 * Binds one player avatar row: inflateView inflates a layout and keeps its avatar image, flag
 * image and connected indicator, and setPlayerID later fills those views for a given player. The
 * manager holds the views between calls, so inflateView must run before setPlayerID,
 * setOnClickListener or setVisibility, because the view fields stay null until then.
 */
package com.seldalin.funbridge.viewutils.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;

public class AvatarViewManager {
    private ImageView imgViewAvatar;
    private ImageView imgViewDrapeau;
    private View viewConnected;
    private View global;
    /**
     * getPlayerID returns this initial value until setPlayerID is first called.
     */
    private long playerID = -123;

    public View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return inflateView(inflater, parent, R.layout.avatar_element);
    }

    public View inflateView(LayoutInflater inflater, ViewGroup parent, int idLayout) {

        // Passing false keeps the inflated view detached from parent, so the caller adds it.
        View v = inflater.inflate(idLayout, parent, false);

        imgViewAvatar = (ImageView) v.findViewById(R.id.avatar_image);
        imgViewDrapeau = (ImageView) v.findViewById(R.id.avatar_drapeau);
        viewConnected = v.findViewById(R.id.avatar_connected);

        global = v;
        return v;
    }

    public void setPlayerID(Context context, long pid, String language, boolean forceDownload, boolean connected) {

        // The id is stored before branching, so getPlayerID reports even the special ids below.
        playerID = pid;

        // special ids for a free seat and a team player get fixed icons
        if (playerID == -987654321L) {
            imgViewAvatar.setImageResource(R.drawable.icon_placedisponible);
        } else if (playerID == -300792L) {
            imgViewAvatar.setImageResource(R.drawable.icon_teamplayer);
        } else {
            // Any other id, including the initial value, is loaded through the avatar cache into
            // the image view.
            CacheAvatar.loadBitmap(context, playerID, imgViewAvatar, forceDownload, -1, -1, true);
        }

        // A null language hides the flag with GONE, so it takes no layout space; otherwise the
        // cached flag for that language is shown.
        if (language != null) {
            CacheDrapeau.loadBitmap(context, language, imgViewDrapeau);
            imgViewDrapeau.setVisibility(View.VISIBLE);
        } else
            imgViewDrapeau.setVisibility(View.GONE);

        viewConnected.setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener goes on the whole inflated row, not only on the avatar image.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        global.setOnClickListener(listener);
    }

    public void setVisibility(int visibility) {
        global.setVisibility(visibility);
    }

    public long getPlayerID() {
        return playerID;
    }

    public ImageView getImgViewAvatar() {
        return imgViewAvatar;
    }
}
