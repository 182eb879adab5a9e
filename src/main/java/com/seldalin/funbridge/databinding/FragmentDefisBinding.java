/*
 * Binds the fragment_defis layout to typed views. inflate builds the view tree from the layout and
 * passes it to bind. bind looks up each required child by id in a fixed order, then hands the root
 * and the found views to the private constructor, which stores them in final public fields. The
 * first lookup that finds nothing stops binding with a NullPointerException naming that id, so a
 * half-filled binding is never returned.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FragmentDefisBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the same object that fragmentDefisContainerCl
     * holds.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView fragmentDefisChallengeRv;

    /**
     * Not looked up by id: bind casts the root view itself, so this field and getRoot return one
     * and the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout fragmentDefisContainerCl;

    @NonNull
    public final RecyclerView fragmentDefisFriendsRv;

    @NonNull
    public final HeaderView fragmentDefisHeader;

    @NonNull
    public final ViewPager fragmentDefisPager;

    @NonNull
    public final NexaBold fragmentDefisTab1;

    @NonNull
    public final NexaBold fragmentDefisTab2;

    @NonNull
    public final TabLayout fragmentDefisTablayout;

    @NonNull
    public final View fragmentDefisTablayoutIndicator;

    private FragmentDefisBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView fragmentDefisChallengeRv,
            @NonNull ConstraintLayout fragmentDefisContainerCl, @NonNull RecyclerView fragmentDefisFriendsRv,
            @NonNull HeaderView fragmentDefisHeader, @NonNull ViewPager fragmentDefisPager,
            @NonNull NexaBold fragmentDefisTab1, @NonNull NexaBold fragmentDefisTab2,
            @NonNull TabLayout fragmentDefisTablayout, @NonNull View fragmentDefisTablayoutIndicator) {
        this.rootView = rootView;
        this.fragmentDefisChallengeRv = fragmentDefisChallengeRv;
        this.fragmentDefisContainerCl = fragmentDefisContainerCl;
        this.fragmentDefisFriendsRv = fragmentDefisFriendsRv;
        this.fragmentDefisHeader = fragmentDefisHeader;
        this.fragmentDefisPager = fragmentDefisPager;
        this.fragmentDefisTab1 = fragmentDefisTab1;
        this.fragmentDefisTab2 = fragmentDefisTab2;
        this.fragmentDefisTablayout = fragmentDefisTablayout;
        this.fragmentDefisTablayoutIndicator = fragmentDefisTablayoutIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to derive layout params from, so the root
     * comes back detached and without parent-based params.
     */
    @NonNull
    public static FragmentDefisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than parent; a
        // non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_defis, parent, false);
        // attachToParent true needs a non-null parent; with null, addView is called on null and
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be a ConstraintLayout, and its tree must hold all eight required ids.
     */
    @NonNull
    public static FragmentDefisBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.fragment_defis_challenge_rv;
            RecyclerView fragmentDefisChallengeRv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisChallengeRv == null) {
                break missingId;
            }

            // The cast runs only after the first lookup succeeds, so a root of the wrong type that
            // lacks fragment_defis_challenge_rv reports that missing id instead of a
            // ClassCastException.
            ConstraintLayout fragmentDefisContainerCl = (ConstraintLayout) rootView;

            id = R.id.fragment_defis_friends_rv;
            RecyclerView fragmentDefisFriendsRv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisFriendsRv == null) {
                break missingId;
            }

            id = R.id.fragment_defis_header;
            HeaderView fragmentDefisHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisHeader == null) {
                break missingId;
            }

            id = R.id.fragment_defis_pager;
            ViewPager fragmentDefisPager = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisPager == null) {
                break missingId;
            }

            id = R.id.fragment_defis_tab_1;
            NexaBold fragmentDefisTab1 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisTab1 == null) {
                break missingId;
            }

            id = R.id.fragment_defis_tab_2;
            NexaBold fragmentDefisTab2 = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisTab2 == null) {
                break missingId;
            }

            id = R.id.fragment_defis_tablayout;
            TabLayout fragmentDefisTablayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisTablayout == null) {
                break missingId;
            }

            id = R.id.fragment_defis_tablayout_indicator;
            View fragmentDefisTablayoutIndicator = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDefisTablayoutIndicator == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view, so every @NonNull field is filled.
            return new FragmentDefisBinding((ConstraintLayout) rootView, fragmentDefisChallengeRv,
                    fragmentDefisContainerCl, fragmentDefisFriendsRv, fragmentDefisHeader, fragmentDefisPager,
                    fragmentDefisTab1, fragmentDefisTab2, fragmentDefisTablayout, fragmentDefisTablayoutIndicator);
        }
        // The block label and this local can share the name missingId because Java keeps labels
        // and variables apart. getResourceName gives package:type/entry text, e.g. ending in
        // id/fragment_defis_pager when the pager is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
