/*
 * Publishes a fragment as the navigator's current fragment when the observed lifecycle is created.
 * On destroy it clears that value only if the same fragment is still current, so a newer fragment
 * published in the meantime isn't wiped. It detaches itself on destroy, so each instance handles
 * one lifecycle.
 */
package me.dratadex.hodhodassistant.tools.fm.navigator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentFragmentObserver implements DefaultLifecycleObserver {
    public final Fragment fragment;
    public final MultipleStackNavigator navigator;

    @Override
    public final void onCreate(LifecycleOwner owner) {
        this.navigator.currentFragment.setValue(this.fragment);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        MultipleStackNavigator navigator = this.navigator;
        if (Intrinsics.areEqual(navigator.currentFragment.getValue(), this.fragment)) {
            navigator.currentFragment.setValue(null);
        }

        // Removing itself on destroy stops the ended lifecycle from keeping this observer and its
        // fragment reference.
        owner.getLifecycle().removeObserver(this);
    }

    public CurrentFragmentObserver(Fragment fragment, MultipleStackNavigator navigator) {

        this.fragment = fragment;
        this.navigator = navigator;
    }
}
