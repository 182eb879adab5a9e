/*
 * Keeps a position-to-fragment map next to a FragmentStatePagerAdapter so callers can reach the
 * fragment that is currently alive for a page. instantiateItem records each fragment it returns
 * and destroyItem drops it, so the map follows the pager's create and destroy calls; subclasses
 * still supply the pages.
 */
package com.seldalin.funbridge.viewutils;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class SmartFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    // Sparse array to keep track of registered fragments in memory
    private SparseArray<T> registeredFragments = new SparseArray<T>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            T fragment = (T) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        } catch (java.lang.ClassCastException e) {
            // When the cast fails, the position is left unregistered and the pager receives null.
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the superclass destroys the fragment stops lookups from
        // returning a destroyed page.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Returns the fragment for the position (or null)
    public T getRegisteredFragment(int position) {
        // SparseArray.get gives null for any position never created or already destroyed.
        return registeredFragments.get(position);
    }
}
