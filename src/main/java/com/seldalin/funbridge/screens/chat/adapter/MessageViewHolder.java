/*
 * Base holder for one chat row. It exposes each possible sub-view as a public field so subclasses
 * and the adapter can fill them in, and it resolves the three typefaces once per holder.
 * Subclasses look up only the views their own layout contains, so any view field may stay null,
 * and bind code checks for that before use.
 */
package com.seldalin.funbridge.screens.chat.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.result.MessageView;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView nom;
    public TextView quoteName;
    public TextView quoteText;
    public TextView show;
    public MessageView message;
    public ConstraintLayout messageLayout;
    public ImageView image;
    public ImageView pinned;
    public ConstraintLayout quoteLayout;
    public View quoteGray;
    public View separator;
    public AvatarView avatar;
    public View icon;
    public View btnSeeGame;
    public View btnEraseMsg;

    public Typeface tf;
    public Typeface tfBold;
    public Typeface tfItalic;

    public MessageViewHolder(View itemView) {
        super(itemView);

        // Every view starts null and each subclass assigns just the ones its layout has; bind code
        // tests for null to skip views that are absent.
        date = null;
        nom = null;
        quoteName = null;
        quoteText = null;
        show = null;
        message = null;
        messageLayout = null;
        image = null;
        pinned = null;
        quoteLayout = null;
        quoteGray = null;
        separator = null;
        avatar = null;
        icon = null;
        btnSeeGame = null;
        btnEraseMsg = null;

        // Typefaces are resolved from the item view's context at construction, so later binds need
        // not look them up again.
        tf = Constants.getTfRegular(itemView.getContext());
        tfBold = Constants.getTfXBold(itemView.getContext());
        tfItalic = Constants.getTfItalic(itemView.getContext());
    }

}
