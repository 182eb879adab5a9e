/*
 * Holds the views of the view_duels_trend layout: inflate loads the layout and passes its root to
 * bind, which finds five ImageView children and one ProgressBar by ID. bind keeps them, with the
 * ConstraintLayout root, in final fields. The lookups run in a fixed order and stop at the first
 * child not found, so a binding is built only when all six are present; otherwise bind throws.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ViewDuelsTrendBinding implements ViewBinding {

    /**
     * Root handed to bind; getRoot returns this same object on every call.
     */
    private final ConstraintLayout rootView;

    public final ImageView viewDuelsTrendFifthIv;

    public final ImageView viewDuelsTrendFirstIv;

    public final ImageView viewDuelsTrendFourthIv;

    public final ProgressBar viewDuelsTrendProgress;

    public final ImageView viewDuelsTrendSecondIv;

    public final ImageView viewDuelsTrendThirdIv;

    /**
     * Private, so every instance comes from bind after all six lookups succeeded, and none of the
     * fields is null.
     */
    private ViewDuelsTrendBinding(ConstraintLayout rootView, ImageView viewDuelsTrendFifthIv, ImageView viewDuelsTrendFirstIv, ImageView viewDuelsTrendFourthIv, ProgressBar viewDuelsTrendProgress, ImageView viewDuelsTrendSecondIv, ImageView viewDuelsTrendThirdIv) {
        this.rootView = rootView;
        this.viewDuelsTrendFifthIv = viewDuelsTrendFifthIv;
        this.viewDuelsTrendFirstIv = viewDuelsTrendFirstIv;
        this.viewDuelsTrendFourthIv = viewDuelsTrendFourthIv;
        this.viewDuelsTrendProgress = viewDuelsTrendProgress;
        this.viewDuelsTrendSecondIv = viewDuelsTrendSecondIv;
        this.viewDuelsTrendThirdIv = viewDuelsTrendThirdIv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewDuelsTrendBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is left unattached.
        return inflate(inflater, null, false);
    }

    public static ViewDuelsTrendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the parent only shapes the layout params;
        // addView just below does the attach.
        View root = inflater.inflate(R.layout.view_duels_trend, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent here throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewDuelsTrendBinding bind(View rootView) {
        // id tracks the lookup in progress so the exception can name the first missing child; if
        // the fourth image is absent, id ends as view_duels_trend_fourth_iv and the progress bar
        // and later images are never searched.
        int id = R.id.view_duels_trend_fifth_iv;
        ImageView fifthIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view_duels_trend_fifth_iv);
        if (fifthIv != null) {
            id = R.id.view_duels_trend_first_iv;
            ImageView firstIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view_duels_trend_first_iv);
            if (firstIv != null) {
                id = R.id.view_duels_trend_fourth_iv;
                ImageView fourthIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view_duels_trend_fourth_iv);
                if (fourthIv != null) {
                    id = R.id.view_duels_trend_progress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.view_duels_trend_progress);
                    if (progressBar != null) {
                        id = R.id.view_duels_trend_second_iv;
                        ImageView secondIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view_duels_trend_second_iv);
                        if (secondIv != null) {
                            id = R.id.view_duels_trend_third_iv;
                            ImageView thirdIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.view_duels_trend_third_iv);
                            if (thirdIv != null) {
                                // Even with every child found, this cast throws ClassCastException
                                // if the root is not a ConstraintLayout.
                                return new ViewDuelsTrendBinding((ConstraintLayout) rootView, fifthIv, firstIv, fourthIv, progressBar, secondIv, thirdIv);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message reads like
        // Missing required view with ID: package:id/view_duels_trend_fourth_iv.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
