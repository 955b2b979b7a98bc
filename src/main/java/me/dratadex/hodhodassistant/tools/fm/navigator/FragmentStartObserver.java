package me.dratadex.hodhodassistant.tools.fm.navigator;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Once started, registers an observer that tracks the fragment as the navigator's current fragment.
 */
public  final class FragmentStartObserver implements DefaultLifecycleObserver {
    /**
     * The fragment and navigator are passed unchanged to the CurrentFragmentObserver created in
     * onStart.
     */
    public final  Fragment fragment;
    public final  MultipleStackNavigator navigator;

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Removing itself first means the follow-up observer is registered only once, even if the
        // owner starts again.
        owner.getLifecycle().removeObserver(this);
        Fragment fragment = this.fragment;
        // getViewLifecycleOwner() throws when the fragment has no view, so this relies on the view
        // existing by the time the owner starts.
        LifecycleOwner fragmentLifecycleOwner = fragment.getViewLifecycleOwner();
        // The tracking observer is attached to the owner returned by getViewLifecycleOwner(), not to the one that
        // triggered this callback.
        fragmentLifecycleOwner.getLifecycle().addObserver(new CurrentFragmentObserver(fragment, this.navigator));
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
    }

    public FragmentStartObserver(Fragment fragment, MultipleStackNavigator multipleStackNavigator) {
        this.fragment = fragment;
        this.navigator = multipleStackNavigator;
    }
}
