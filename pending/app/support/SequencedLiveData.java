package app.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.z_2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import runtime.Intrinsics;

/**
 * Every registered observer is wrapped so it can be tied to the sequence number current at
 * registration.
 */
public final class SequencedLiveData extends z_2 {
    public final AtomicInteger sequence = new AtomicInteger(0);
    public final HashMap<a0_2, a0_2> observerMap = new HashMap<>();

    @Override
    public void e(@NonNull r_2 owner, @NonNull a0_2 observer) {
        a0_2 wrapper = new VersionedObserver(sequence, observer);
        // The map lets a later removal with the caller's own observer find the wrapper that was
        // actually registered.
        observerMap.put(observer, wrapper);
        super.e(owner, wrapper);
    }

    @Override
    public void f(@NonNull a0_2 observer) {
        a0_2 wrapper = new VersionedObserver(sequence, observer);
        observerMap.put(observer, wrapper);
        super.f(wrapper);
    }

    @Override
    public void i(@NonNull a0_2 observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // An observer that was never registered here is ignored instead of being passed on.
        final a0_2 wrapper = observerMap.get(observer);
        if (wrapper != null) {
            observerMap.remove(observer);
            super.i(wrapper);
        }
    }

    @Override
    public void j(Object value) {
        // Bumping the sequence before delivery means the new value carries a higher number than
        // any existing wrapper's.
        sequence.incrementAndGet();
        super.j(value);
    }
}
