/*
 * Gives typed access to the eight views of the share-message dialog layout, among them a search
 * input, a progress bar and a RecyclerView. inflate builds the tree and passes its root to bind.
 * bind looks up each view by id in a fixed order and builds the binding only if all eight are
 * found; otherwise it throws a NullPointerException naming the first missing id. The binding only
 * holds references, so any listeners, adapters and visibility changes are left to the code that
 * uses it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class DialogFragmentShareMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView shareMessageClose;
    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are set on it, and this
     * binding sets neither.
     */
    @NonNull
    public final RecyclerView shareMessageRecycler;
    /**
     * The search input is held through two fields: the TextInputEditText that holds the typed text
     * and the TextInputLayout in shareMessageSearchTil. Each is found by its own id.
     */
    @NonNull
    public final TextInputEditText shareMessageSearch;
    @NonNull
    public final ImageView shareMessageSearchIv;
    /**
     * A second ConstraintLayout, separate from rootView. It is found and held like any other child
     * view.
     */
    @NonNull
    public final ConstraintLayout shareMessageSearchLayout;
    /**
     * The ProgressBar is bound as-is; showing or hiding it is up to the caller.
     */
    @NonNull
    public final ProgressBar shareMessageSearchProgress;
    @NonNull
    public final TextInputLayout shareMessageSearchTil;
    @NonNull
    public final NexaBold shareMessageTitle;

    /**
     * Private, so instances come only from bind, after all eight lookups have passed their null
     * checks.
     */
    private DialogFragmentShareMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shareMessageClose, @NonNull RecyclerView shareMessageRecycler, @NonNull TextInputEditText shareMessageSearch, @NonNull ImageView shareMessageSearchIv, @NonNull ConstraintLayout shareMessageSearchLayout, @NonNull ProgressBar shareMessageSearchProgress, @NonNull TextInputLayout shareMessageSearchTil, @NonNull NexaBold shareMessageTitle) {
        this.rootView = rootView;
        this.shareMessageClose = shareMessageClose;
        this.shareMessageRecycler = shareMessageRecycler;
        this.shareMessageSearch = shareMessageSearch;
        this.shareMessageSearchIv = shareMessageSearchIv;
        this.shareMessageSearchLayout = shareMessageSearchLayout;
        this.shareMessageSearchProgress = shareMessageSearchProgress;
        this.shareMessageSearchTil = shareMessageSearchTil;
        this.shareMessageTitle = shareMessageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentShareMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's root rather than parent.
        // addView attaches it when asked and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.dialog_fragment_share_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentShareMessageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // Checked in order: close, recycler, search, search_iv, search_layout, search_progress,
        // search_til, title. For example, if both share_message_search and share_message_title are
        // missing, only share_message_search is reported.
        missingId: {
            id = R.id.share_message_close;
            // findChildViewById searches the views below rootView and returns null on a miss,
            // which each check relies on. The root view itself is not part of the search.
            ImageView shareMessageClose = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageClose == null) {
                break missingId;
            }

            id = R.id.share_message_recycler;
            RecyclerView shareMessageRecycler = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageRecycler == null) {
                break missingId;
            }

            id = R.id.share_message_search;
            TextInputEditText shareMessageSearch = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageSearch == null) {
                break missingId;
            }

            id = R.id.share_message_search_iv;
            ImageView shareMessageSearchIv = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageSearchIv == null) {
                break missingId;
            }

            id = R.id.share_message_search_layout;
            ConstraintLayout shareMessageSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageSearchLayout == null) {
                break missingId;
            }

            id = R.id.share_message_search_progress;
            ProgressBar shareMessageSearchProgress = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageSearchProgress == null) {
                break missingId;
            }

            id = R.id.share_message_search_til;
            TextInputLayout shareMessageSearchTil = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageSearchTil == null) {
                break missingId;
            }

            id = R.id.share_message_title;
            NexaBold shareMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareMessageTitle == null) {
                break missingId;
            }

            // Reached only when all eight views were found. The cast throws ClassCastException if
            // the root view is not a ConstraintLayout.
            return new DialogFragmentShareMessageBinding((ConstraintLayout) rootView, shareMessageClose, shareMessageRecycler, shareMessageSearch, shareMessageSearchIv, shareMessageSearchLayout, shareMessageSearchProgress, shareMessageSearchTil, shareMessageTitle);
        }
        // id holds the lookup that failed, and getResourceName turns it into the name shown in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
