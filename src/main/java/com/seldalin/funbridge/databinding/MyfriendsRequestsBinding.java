/*
 * Binds the friend-requests layout, a LinearLayout root holding one required ListView, through
 * inflate or bind; a missing list aborts with a NullPointerException naming it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;

public final class MyfriendsRequestsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null in every instance, since bind returns a binding only after finding it.
     */
    @NonNull
    public final ListView myfriendsRequestsList;

    private MyfriendsRequestsBinding(@NonNull LinearLayout rootView,
            @NonNull ListView myfriendsRequestsList) {
        this.rootView = rootView;
        this.myfriendsRequestsList = myfriendsRequestsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyfriendsRequestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyfriendsRequestsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Gives the parent to the inflater for layout params but never attaches there; the branch
        // below does that, and needs a non-null parent.
        View root = inflater.inflate(R.layout.myfriends_requests, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyfriendsRequestsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing required view.
        int id;
        missingId: {
            id = R.id.myfriends_requests_list;
            ListView myfriendsRequestsList = ViewBindings.findChildViewById(rootView, id);
            if (myfriendsRequestsList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with a ClassCastException, after
            // the list was found.
            return new MyfriendsRequestsBinding((LinearLayout) rootView, myfriendsRequestsList);
        }
        // id holds the list's id here, the single way to reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
