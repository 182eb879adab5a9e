/*
 * Holds two plain View children of the view_gauge layout and its RelativeLayout root. inflate
 * loads the layout and calls bind, which looks up view_gauge and then view_gauge_blue and builds
 * the binding only when both exist.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ViewGaugeBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final View viewGauge;

    public final View viewGaugeBlue;

    private ViewGaugeBinding(RelativeLayout rootView, View viewGauge, View viewGaugeBlue) {
        this.rootView = rootView;
        this.viewGauge = viewGauge;
        this.viewGaugeBlue = viewGaugeBlue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ViewGaugeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewGaugeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching; addView below does the attach, and a null
        // parent there throws.
        View root = inflater.inflate(R.layout.view_gauge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewGaugeBinding bind(View rootView) {
        // The children are kept as View with no cast, so any view type works; only the root is
        // cast, to RelativeLayout. If view_gauge is missing, id stays at it and view_gauge_blue is
        // never searched.
        int id = R.id.view_gauge;
        View gauge = ViewBindings.findChildViewById(rootView, R.id.view_gauge);
        if (gauge != null) {
            id = R.id.view_gauge_blue;
            View gaugeBlue = ViewBindings.findChildViewById(rootView, R.id.view_gauge_blue);
            if (gaugeBlue != null) {
                return new ViewGaugeBinding((RelativeLayout) rootView, gauge, gaugeBlue);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
