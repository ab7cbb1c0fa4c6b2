/*
 * Feeds a ViewPager2 from a list of fragments that the caller supplies: page n is the list's
 * element at index n, and the page count is the list's size.
 */
package com.garrivan.indiandailysoaplover.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The ViewPager2 adapter of the quest screen: one page per fragment, in the given order.
 */
public class Levels_Fragment_Adapter extends FragmentStateAdapter {

    /**
     * The adapter keeps the caller's list itself rather than a copy, so later changes to that list
     * alter what the pager reads.
     */
    private ArrayList<Fragment> fragments;

    public Levels_Fragment_Adapter(@NonNull FragmentActivity activity, ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
