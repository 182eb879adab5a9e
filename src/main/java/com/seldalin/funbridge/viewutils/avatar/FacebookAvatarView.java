/*
 * Shows an avatar image inside a button-style layout. setAvatarUrl shows the bundled default
 * drawable for a null URL. For a new non-null URL, it hands the URL and this view to CacheAvatar
 * to load the image.
 */
package com.seldalin.funbridge.viewutils.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;

public class FacebookAvatarView extends RelativeLayoutButton {

    private static final int layoutUsed= R.layout.facebook_avatar_element_full_merge;

    private ImageView           imgViewAvatar;
    private String              facebookAvatarUrl = null;

    public FacebookAvatarView(Context context) {
        super(context);
        init();
    }
    public FacebookAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The merge layout must be inflated into this view before findViewById can find the avatar
        // image.
        inflate(getContext(), layoutUsed, this);
        imgViewAvatar = (ImageView) findViewById(R.id.avatar_image);
    }

    public void setAvatarUrl(String url) {
        if (url == null) {
            // Clearing the stored URL means a later call with a URL always counts as a change and
            // reloads.
            facebookAvatarUrl = null;
            imgViewAvatar.setImageResource(R.drawable.avatar);
        } else if (!url.equals(facebookAvatarUrl)) {
            this.facebookAvatarUrl = url;
            CacheAvatar.loadBitmap (getContext (), this.facebookAvatarUrl, this);
        }
    }

    public String getFacebookAvatarUrl () { return facebookAvatarUrl; }

    public ImageView getImgViewAvatar () { return imgViewAvatar; }
}
