/*
 * Holds the card_gauge and card_gauge_back children of the view_gauge_card_play layout and its
 * ConstraintLayout root. inflate loads the layout and calls bind, which finds card_gauge, then
 * card_gauge_back, and builds the binding only when both are found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ViewGaugeCardPlayBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View cardGauge;

    public final View cardGaugeBack;

    private ViewGaugeCardPlayBinding(ConstraintLayout rootView, View cardGauge, View cardGaugeBack) {
        this.rootView = rootView;
        this.cardGauge = cardGauge;
        this.cardGaugeBack = cardGaugeBack;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewGaugeCardPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewGaugeCardPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, so the parent only supplies layout
        // params; addView below does the attach and throws if the parent is null.
        View root = inflater.inflate(R.layout.view_gauge_card_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewGaugeCardPlayBinding bind(View rootView) {
        // id names the lookup in progress, so if only card_gauge_back is missing, the exception
        // below names card_gauge_back. The children need no cast, but the root must be a
        // ConstraintLayout.
        int id = R.id.card_gauge;
        View gauge = ViewBindings.findChildViewById(rootView, R.id.card_gauge);
        if (gauge != null) {
            id = R.id.card_gauge_back;
            View gaugeBack = ViewBindings.findChildViewById(rootView, R.id.card_gauge_back);
            if (gaugeBack != null) {
                return new ViewGaugeCardPlayBinding((ConstraintLayout) rootView, gauge, gaugeBack);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
