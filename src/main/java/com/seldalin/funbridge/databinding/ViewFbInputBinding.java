/*
 * Holds the views of the view_fb_input layout: a FrameLayout, a nested ConstraintLayout, a
 * TextInputLayout with its TextInputEditText, three ImageViews, a ProgressBar, a NexaBold view,
 * and two ConstraintLayout helpers, a Barrier and a Group. inflate loads the layout and hands the
 * root to bind, which finds the eleven children by ID one after another and stops at the first
 * missing one. Only when all are found is the binding built, with the ConstraintLayout root kept
 * for getRoot; otherwise bind throws NullPointerException naming the missing ID.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class ViewFbInputBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FrameLayout fbInputContainer;

    /**
     * A Barrier is a ConstraintLayout helper, but it is looked up like the other children, so
     * removing it from the layout makes bind throw.
     */
    public final Barrier fbInputEndBarrier;

    public final ImageView fbInputEndIcon;

    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, so those views can be shown or hidden with one call.
     */
    public final Group fbInputErrorGroup;

    public final ImageView fbInputErrorIv;

    public final NexaBold fbInputErrorTv;

    public final ProgressBar fbInputLoader;

    public final ImageView fbInputPasswordIv;

    public final ConstraintLayout fbInputSubContainer;

    public final TextInputEditText fbInputTiet;

    public final TextInputLayout fbInputTil;

    /**
     * Parameters are positional and several share a type, such as the three ImageViews, so the
     * call in bind must keep this exact order or views land in the wrong fields without a compile
     * error.
     */
    private ViewFbInputBinding(ConstraintLayout rootView, FrameLayout fbInputContainer, Barrier fbInputEndBarrier, ImageView fbInputEndIcon, Group fbInputErrorGroup, ImageView fbInputErrorIv, NexaBold fbInputErrorTv, ProgressBar fbInputLoader, ImageView fbInputPasswordIv, ConstraintLayout fbInputSubContainer, TextInputEditText fbInputTiet, TextInputLayout fbInputTil) {
        this.rootView = rootView;
        this.fbInputContainer = fbInputContainer;
        this.fbInputEndBarrier = fbInputEndBarrier;
        this.fbInputEndIcon = fbInputEndIcon;
        this.fbInputErrorGroup = fbInputErrorGroup;
        this.fbInputErrorIv = fbInputErrorIv;
        this.fbInputErrorTv = fbInputErrorTv;
        this.fbInputLoader = fbInputLoader;
        this.fbInputPasswordIv = fbInputPasswordIv;
        this.fbInputSubContainer = fbInputSubContainer;
        this.fbInputTiet = fbInputTiet;
        this.fbInputTil = fbInputTil;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewFbInputBinding inflate(LayoutInflater inflater) {
        // Builds with no parent and no attach, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ViewFbInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, letting the parent set layout
        // params while addView below does the attach.
        View root = inflater.inflate(R.layout.view_fb_input, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFbInputBinding bind(View rootView) {
        // id records the lookup under way; if fb_input_loader is missing, the first six lookups
        // pass, id is left at fb_input_loader, the last four are skipped and the message names it.
        int id = R.id.fb_input_container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fb_input_container);
        if (container != null) {
            id = R.id.fb_input_end_barrier;
            Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.fb_input_end_barrier);
            if (endBarrier != null) {
                id = R.id.fb_input_end_icon;
                ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fb_input_end_icon);
                if (endIcon != null) {
                    id = R.id.fb_input_error_group;
                    Group errorGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.fb_input_error_group);
                    if (errorGroup != null) {
                        id = R.id.fb_input_error_iv;
                        ImageView errorIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fb_input_error_iv);
                        if (errorIv != null) {
                            id = R.id.fb_input_error_tv;
                            // The cast expects the layout to declare this child as a NexaBold; any
                            // other view type makes this line throw ClassCastException instead of
                            // the missing-view exception.
                            NexaBold errorTv = (NexaBold) ViewBindings.findChildViewById(rootView, R.id.fb_input_error_tv);
                            if (errorTv != null) {
                                id = R.id.fb_input_loader;
                                ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.fb_input_loader);
                                if (loader != null) {
                                    id = R.id.fb_input_password_iv;
                                    ImageView passwordIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fb_input_password_iv);
                                    if (passwordIv != null) {
                                        id = R.id.fb_input_sub_container;
                                        ConstraintLayout subContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.fb_input_sub_container);
                                        if (subContainer != null) {
                                            id = R.id.fb_input_tiet;
                                            TextInputEditText tiet = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.fb_input_tiet);
                                            if (tiet != null) {
                                                id = R.id.fb_input_til;
                                                TextInputLayout til = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.fb_input_til);
                                                if (til != null) {
                                                    // The root itself must be a ConstraintLayout or this
                                                    // cast throws ClassCastException.
                                                    return new ViewFbInputBinding((ConstraintLayout) rootView, container, endBarrier, endIcon, errorGroup, errorIv, errorTv, loader, passwordIv, subContainer, tiet, til);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message comes from getResourceName, which returns the full package:id/name form of
        // the ID where the lookups stopped.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
