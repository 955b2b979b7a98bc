/*
 * A MutableLiveData that counts value changes and wraps each observer in a VersionedObserver
 * sharing that counter. setValue raises the shared sequence before dispatch, so each wrapper can
 * compare the count at its creation with the current one. observerMap links each caller's observer
 * to its wrapper, so removeObserver can unregister the wrapper that was actually registered.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class SequencedLiveData extends MutableLiveData {
    public final AtomicInteger sequence = new AtomicInteger(0);
    public final HashMap<Observer, Observer> observerMap = new HashMap<>();

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer observer) {
        Observer wrapper = new VersionedObserver(sequence, observer);
        // Registering the same observer again replaces its map entry with the new wrapper.
        observerMap.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void observeForever(@NonNull Observer observer) {
        Observer wrapper = new VersionedObserver(sequence, observer);
        observerMap.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // The lifecycle removes the registered wrapper itself; an observer that was never
        // registered here is ignored instead of being passed on.
        final Observer wrapper = observerMap.get(observer);
        if (wrapper != null) {
            observerMap.remove(observer);
            super.removeObserver(wrapper);
        } else if (observerMap.values().remove(observer)) {
            super.removeObserver(observer);
        }
    }

    @Override
    public void setValue(Object value) {
        // The increment comes before dispatch, so observers notified by super.setValue already see
        // the new count. Values sent through postValue also arrive here, because LiveData delivers
        // them through setValue on the main thread.
        sequence.incrementAndGet();
        super.setValue(value);
    }
}
