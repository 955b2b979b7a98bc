/*
 * Feeds a ViewPager2 from a fixed list of five page fragments that the constructor builds once.
 * Each page is given the same failedAction. createFragment hands back the prebuilt instance at the
 * requested index, so the page count is always five. The order is registration (kind 1), land
 * select (kind 0), registration state, land select (kind 1) and registration (kind 0).
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import actions.ConnectionFailedAction;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.company.register.LandSelectFragment;
import app.company.register.RegStateFragment;
import app.company.register.RegistrationFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ui.fragments.BaseFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public final List fragments;

    public MainPagerAdapter(Fragment fragment, ConnectionFailedAction failedAction) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        BaseFragment[] fragments = new BaseFragment[5];
        fragments[0] = new RegistrationFragment(failedAction, 1);
        fragments[1] = new LandSelectFragment(failedAction, 0);
        RegStateFragment stateFragment = new RegStateFragment();
        stateFragment.onSaved = failedAction;
        // This fragment is set up through its fields instead of a constructor, and it starts with
        // an empty selected-categories list.
        stateFragment.selectedCategories = new ArrayList<>();
        fragments[2] = stateFragment;
        fragments[3] = new LandSelectFragment(failedAction, 1);
        fragments[4] = new RegistrationFragment(failedAction, 0);
        this.fragments = CollectionsKt.listOf(fragments);
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new fragment for each call.
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
