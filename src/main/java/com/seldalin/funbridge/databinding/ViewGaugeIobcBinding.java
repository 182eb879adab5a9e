/*
 * Holds the view_gauge_back_iobc and view_gauge_iobc children of the view_gauge_iobc layout and
 * its RelativeLayout root. inflate loads the layout and calls bind, which looks up the back view
 * first, then the other, and builds the binding only when both exist.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class ViewGaugeIobcBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final View viewGaugeBackIobc;

    public final View viewGaugeIobc;

    private ViewGaugeIobcBinding(RelativeLayout rootView, View viewGaugeBackIobc, View viewGaugeIobc) {
        this.rootView = rootView;
        this.viewGaugeBackIobc = viewGaugeBackIobc;
        this.viewGaugeIobc = viewGaugeIobc;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ViewGaugeIobcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewGaugeIobcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, so the parent only supplies layout
        // params; addView below does the attach and throws if the parent is null.
        View root = inflater.inflate(R.layout.view_gauge_iobc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewGaugeIobcBinding bind(View rootView) {
        // id follows each lookup, so a missing back view is reported by its own name and
        // view_gauge_iobc is not searched. Both children are kept as plain View; only the root is
        // cast, to RelativeLayout.
        int id = R.id.view_gauge_back_iobc;
        View gaugeBack = ViewBindings.findChildViewById(rootView, R.id.view_gauge_back_iobc);
        if (gaugeBack != null) {
            id = R.id.view_gauge_iobc;
            View gauge = ViewBindings.findChildViewById(rootView, R.id.view_gauge_iobc);
            if (gauge != null) {
                return new ViewGaugeIobcBinding((RelativeLayout) rootView, gaugeBack, gauge);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
