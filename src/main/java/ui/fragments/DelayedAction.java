/*
 * Runnable that carries out one of two deferred actions on a NewsFragment, chosen by mode. Mode 0
 * starts observing the host activity's bottomInset with a NewsHandler for the fragment's view
 * lifecycle. Any other mode scrolls the list back to its first position.
 */
package ui.fragments;

import androidx.lifecycle.LifecycleOwner;

import app.actions.ObserverAdapter;

import me.dratadex.hodhodassistant.databinding.FragmentGarbageBinding;

import me.dratadex.hodhodassistant.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements Runnable {
    public final int mode;
    public final NewsFragment fragment;

    public DelayedAction(NewsFragment newsFragment, int mode) {
        this.mode = mode;
        this.fragment = newsFragment;
    }

    @Override
    public final void run() {
        int selected = this.mode;
        NewsFragment newsFragment = this.fragment;
        switch (selected) {
            case 0:
                Intrinsics.checkNotNullParameter(newsFragment, "this$0");
                // requireActivity throws when the fragment is not attached, and the cast needs the
                // host to be a MainActivity.
                MainActivity mainActivity = (MainActivity) newsFragment.requireActivity();
                // getViewLifecycleOwner throws while the fragment has no view, so mode 0 must run
                // after onCreateView has returned a view.
                LifecycleOwner viewLifecycleOwner = newsFragment.getViewLifecycleOwner();
                NewsHandler handler = new NewsHandler(newsFragment, 1);
                ObserverAdapter observer = new ObserverAdapter(handler, 5);
                mainActivity.bottomInset.observe(viewLifecycleOwner, observer);
                return;
            default:
                Intrinsics.checkNotNullParameter(newsFragment, "this$0");
                // binding is read when the runnable runs, not when it is built, so a null binding
                // at that moment throws UninitializedPropertyAccessException.
                FragmentGarbageBinding listBinding = newsFragment.binding;
                if (listBinding != null) {
                    listBinding.list.scrollToPosition(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
