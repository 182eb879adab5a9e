/*
 * Holds the views of the view_file_added layout: two LinearLayouts, two NexaBold views, two
 * ImageViews and a ProgressBar, plus the ConstraintLayout root. inflate loads the layout and calls
 * bind, which finds the seven children by ID in order and stops at the first missing one. A
 * binding is built only when all seven are found; otherwise bind throws NullPointerException with
 * that ID's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewFileAddedBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final LinearLayout viewFileAddedLl;

    public final NexaBold viewFileAddedTv;

    public final LinearLayout viewFileErrorContainerLl;

    public final NexaBold viewFileErrorTv;

    public final ImageView viewFileIv;

    /**
     * Typed as ProgressBar although the ID ends in iv; bind casts to ProgressBar, so the layout
     * must declare a ProgressBar under view_file_loader_iv.
     */
    public final ProgressBar viewFileLoaderIv;

    public final ImageView viewFileTrashIv;

    /**
     * Arguments are positional and come in same-typed pairs, so swapping the two LinearLayouts or
     * the two NexaBold views in the call from bind would still compile but bind the wrong views.
     */
    private ViewFileAddedBinding(ConstraintLayout rootView, LinearLayout viewFileAddedLl, NexaBold viewFileAddedTv, LinearLayout viewFileErrorContainerLl, NexaBold viewFileErrorTv, ImageView viewFileIv, ProgressBar viewFileLoaderIv, ImageView viewFileTrashIv) {
        this.rootView = rootView;
        this.viewFileAddedLl = viewFileAddedLl;
        this.viewFileAddedTv = viewFileAddedTv;
        this.viewFileErrorContainerLl = viewFileErrorContainerLl;
        this.viewFileErrorTv = viewFileErrorTv;
        this.viewFileIv = viewFileIv;
        this.viewFileLoaderIv = viewFileLoaderIv;
        this.viewFileTrashIv = viewFileTrashIv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewFileAddedBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ViewFileAddedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching; the parent only supplies layout params and
        // addView below does the attach.
        View root = inflater.inflate(R.layout.view_file_added, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFileAddedBinding bind(View rootView) {
        // id follows each lookup so the exception can name the first missing child; if
        // view_file_error_tv is absent, id stops at it and the file, loader and trash lookups are
        // skipped.
        int id = R.id.view_file_added_ll;
        LinearLayout addedLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_file_added_ll);
        if (addedLl != null) {
            id = R.id.view_file_added_tv;
            NexaBold addedTv = (NexaBold) ViewBindings.findChildViewById(rootView, R.id.view_file_added_tv);
            if (addedTv != null) {
                id = R.id.view_file_error_container_ll;
                LinearLayout errorContainerLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_file_error_container_ll);
                if (errorContainerLl != null) {
                    id = R.id.view_file_error_tv;
                    NexaBold errorTv = (NexaBold) ViewBindings.findChildViewById(rootView, R.id.view_file_error_tv);
                    if (errorTv != null) {
                        id = R.id.view_file_iv;
                        ImageView fileIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view_file_iv);
                        if (fileIv != null) {
                            id = R.id.view_file_loader_iv;
                            ProgressBar loaderIv = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.view_file_loader_iv);
                            if (loaderIv != null) {
                                id = R.id.view_file_trash_iv;
                                ImageView trashIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view_file_trash_iv);
                                if (trashIv != null) {
                                    // The root is cast to ConstraintLayout, which throws
                                    // ClassCastException if the layout root is another type.
                                    return new ViewFileAddedBinding((ConstraintLayout) rootView, addedLl, addedTv, errorContainerLl, errorTv, fileIv, loaderIv, trashIv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with id still set to the ID that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
