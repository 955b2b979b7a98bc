/*
 * Keeps a stack of back callbacks and hands each back press to the newest enabled one, or to the
 * fallback action when none is enabled. updateEnabled recomputes whether any callback is enabled,
 * and on API 33 and above it registers or unregisters the platform back callback only when that
 * answer changes. The constructor builds that platform callback: an animated one with four actions
 * on API 34 and above, or a plain one on API 33. dispatch then branches on the kind of the chosen
 * BackCallback, covering fragment back stacks, a search screen and a file picker.
 */
package androidx.activity;

import android.os.Build;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.BackCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import collections.CallbackStack;
import ui.fragments.SafetyFragment;
import loader.DirectoryLoader;
import me.dratadex.picker.PickerActivity;
import runtime.Intrinsics;
import me.dratadex.hodhodassistant.databinding.FragmentSafetyBinding;
import app.tasks.TaskRunnable;

public final class OnBackPressedDispatcher {

    /**
     * Runs when dispatch finds no enabled callback; it may be null, in which case such a back
     * press does nothing.
     */
    public final Runnable fallbackAction;
    public final CallbackStack callbacks;
    
    public OnBackPressedCallback currentCallback;
    /**
     * Set from outside; while it is null, setInvokedCallbackRegistered does nothing.
     */
    public OnBackInvokedDispatcher invokedDispatcher;
    public OnBackInvokedCallback invokedCallback;
    
    /**
     * Last value computed by updateEnabled, kept so the platform callback changes only when this
     * value flips.
     */
    public boolean hasEnabledCallbacks;
    /**
     * True while invokedCallback is registered with invokedDispatcher.
     */
    public boolean registered;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallbackAction = fallback;
        this.callbacks = new CallbackStack();
        if (Build.VERSION.SDK_INT >= 33) {
            this.invokedCallback = Build.VERSION.SDK_INT >= 34 ? BackAnimationCallbacks.INSTANCE.createOnBackAnimationCallback(
                    new BackEventAction(this, 0), 
                    new BackEventAction(this, 1), 
                    new BackAction(this, 0), 
                    new BackAction(this, 1)
            ) : BackInvokedCallbacks.INSTANCE.createOnBackInvokedCallback(new BackAction(this, 2));
        }
    }

    /**
     * An owner already in DESTROYED is ignored. The callback is not pushed onto callbacks here;
     * instead it gets a cancellable tied to the lifecycle. Its enabledChangedCallback is kind 0,
     * while addCancellableCallback uses kind 1.
     */
    public final void addCallback(LifecycleOwner lifecycleOwner, BackCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        LifecycleRegistry lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.state == Lifecycle$State.DESTROYED) {
            return;
        }
        OnBackPressedDispatcher$LifecycleOnBackPressedCancellable lifecycleCancellable = new OnBackPressedDispatcher$LifecycleOnBackPressedCancellable(this, lifecycle, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(lifecycleCancellable);
        updateEnabled();
        onBackPressedCallback.enabledChangedCallback = new EnabledChangedAction(0, this);
    }

    /**
     * Pushes the callback last, so it is tried first by dispatch, and returns the cancellable that
     * is also stored on the callback.
     */
    public final BackCallbackCancellable addCancellableCallback(OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
        this.callbacks.addLast(onBackPressedCallback);
        BackCallbackCancellable cancellable = new BackCallbackCancellable(this, onBackPressedCallback);
        onBackPressedCallback.cancellables.add(cancellable);
        updateEnabled();
        onBackPressedCallback.enabledChangedCallback = new EnabledChangedAction(1, this);
        return cancellable;
    }

    /**
     * Walks the stack from newest to oldest and stops at the first enabled callback. Example: with
     * the stack [A enabled, B disabled], B is skipped and A handles the press. currentCallback is
     * cleared before the chosen callback runs.
     */
    public final void dispatch() {
        Object candidate;
        CallbackStack callbackStack = this.callbacks;
        ListIterator listIterator = callbackStack.listIterator(callbackStack.getSize());
        while (true) {
            if (listIterator.hasPrevious()) {
                candidate = listIterator.previous();
                if (((OnBackPressedCallback) candidate).isEnabled) {
                    break;
                }
            } else {
                candidate = null;
                break;
            }
        }
        OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) candidate;
        this.currentCallback = null;
        if (onBackPressedCallback == null) {
            Runnable runnable = this.fallbackAction;
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // Every callback reaching this point must be a BackCallback, because the cast is not
        // checked.
        BackCallback backCallback = (BackCallback) onBackPressedCallback;
        switch (backCallback.kind) {
            case 0: {
                // Pending fragment transactions are run first so the enabled check sees the
                // current back stack. If the manager's own callback is then disabled, the press is
                // forwarded to the manager's dispatcher instead of popping.
                FragmentManager fragmentManager = (FragmentManager) backCallback.target;
                fragmentManager.execPendingActions(true);
                if (fragmentManager.onBackPressedCallback.isEnabled) {
                    fragmentManager.popBackStackImmediate();
                    return;
                } else {
                    fragmentManager.onBackPressedDispatcher.dispatch();
                    return;
                }
            }
            case 1: {
                SafetyFragment fragment = (SafetyFragment) backCallback.target;
                FragmentSafetyBinding binding = fragment.binding;
                // A null binding at either check ends in throwUninitializedPropertyAccessException
                // for "binding".
                if (binding != null) {
                    View editSearch = (TextInputEditText) binding.editSearch;
                    Intrinsics.checkNotNullExpressionValue(editSearch, "editSearch");
                    // With the search field hidden, back finishes the whole task
                    // affinity. Otherwise back resets the filter from the selected tab, and tab 0
                    // picks the first string.
                    if (editSearch.getVisibility() == View.GONE) {
                        fragment.requireActivity().finishAffinity();
                        return;
                    }
                    FragmentSafetyBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        fragment.filterState = ((TabLayout) currentBinding.tabLayout).getSelectedTabPosition() == 0 ? "نیاز به بررسی" : "بررسی شده";
                        fragment.applyFilterState();
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                PickerActivity pickerActivity = (PickerActivity) backCallback.target;
                // With the "file" pick mode and a current directory other than
                // "/storage/emulated/0", a kind 16 TaskRunnable runs on a new thread and the
                // activity stays open. Any other pick mode, or that directory, finishes and
                // removes the task. A null fileLoader throws.
                if (Intrinsics.areEqual(pickerActivity.getIntent().getStringExtra("pick"), "file")) {
                    DirectoryLoader filesLoader = pickerActivity.fileLoader;
                    if (filesLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filesLoader");
                        throw null;
                    }
                    if (!Intrinsics.areEqual(((File) filesLoader.currentDir).getAbsolutePath(), "/storage/emulated/0")) {
                        DirectoryLoader currentLoader = pickerActivity.fileLoader;
                        if (currentLoader != null) {
                            new Thread(new TaskRunnable(16, currentLoader)).start();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("filesLoader");
                            throw null;
                        }
                    }
                }
                pickerActivity.finishAndRemoveTask();
                return;
            }
        }
    }

    /**
     * Does nothing until both the platform dispatcher and callback exist, which below API 33 is
     * never.
     */
    public final void setInvokedCallbackRegistered(boolean registered) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.invokedDispatcher;
        if (onBackInvokedDispatcher != null) {
            OnBackInvokedCallback callback = this.invokedCallback;
            if (callback != null) {
                BackInvokedCallbacks callbacksHelper = BackInvokedCallbacks.INSTANCE;
                // The registered flag stops register or unregister from running twice in a row.
                if (registered && !this.registered) {
                    callbacksHelper.registerOnBackInvokedCallback(onBackInvokedDispatcher, OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
                    this.registered = true;
                } else if (!registered && this.registered) {
                    callbacksHelper.unregisterOnBackInvokedCallback(onBackInvokedDispatcher, callback);
                    this.registered = false;
                }
            }
        }
    }

    public final void updateEnabled() {
        boolean wasEnabled = this.hasEnabledCallbacks;
        CallbackStack backPressedCallbacks = this.callbacks;
        // An empty stack gives false. Otherwise the scan stops true at the first enabled callback
        // and ends false when none is enabled. Example: a change from false to true registers the
        // platform callback, and a change back to false unregisters it.
        boolean anyEnabled = !(backPressedCallbacks instanceof Collection) || !backPressedCallbacks.isEmpty();
        if (anyEnabled) {
            Iterator it = backPressedCallbacks.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((OnBackPressedCallback) it.next()).isEnabled) {
                        anyEnabled = true;
                        break;
                    }
                } else {
                    anyEnabled = false;
                    break;
                }
            }
        }
        this.hasEnabledCallbacks = anyEnabled;
        if (anyEnabled != wasEnabled && Build.VERSION.SDK_INT >= 33) {
            setInvokedCallbackRegistered(anyEnabled);
        }
    }
}
