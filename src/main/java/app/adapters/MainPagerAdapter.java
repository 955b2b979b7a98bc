package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SwitchLambda;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.company.register.LandSelectFragment;
import app.company.register.RegStateFragment;
import app.company.register.RegistrationFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ui.fragments.BaseFragment;

/**
 * Pager with five fixed pages; the switch callback is handed to each page so pages can move the
 * pager.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public final List fragments;

    public MainPagerAdapter(Fragment fragment, SwitchLambda switchLambda) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The order here sets the page index: 0 and 4 are registration pages, 1 and 3 land-select
        // pages, 2 the state page.
        BaseFragment[] fragments = new BaseFragment[5];
        fragments[0] = new RegistrationFragment(switchLambda, 1);
        fragments[1] = new LandSelectFragment(switchLambda, 0);
        RegStateFragment stateFragment = new RegStateFragment();
        stateFragment.onSaved = switchLambda;
        // The state page starts with an empty selection list.
        stateFragment.selectedCategories = new ArrayList<>();
        fragments[2] = stateFragment;
        fragments[3] = new LandSelectFragment(switchLambda, 1);
        fragments[4] = new RegistrationFragment(switchLambda, 0);
        this.fragments = CollectionsKt.listOf(fragments);
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
