/*
 * Pairs an observer with seq, the value the shared sequence counter had when the wrapper was
 * built, and keeps the live counter in currentSeq for later comparison. onChanged hands every
 * value to forwarder, a DelegatingObserver created with this wrapper.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

import helpers.DelegatingObserver;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps an observer together with the sequence number that was current when it was created
 * */
public final class VersionedObserver implements Observer {
    public Observer forwarder;
    @NonNull public final AtomicInteger currentSeq;
    public final int seq;
    @NonNull public final Observer observer;

    public VersionedObserver(@NonNull AtomicInteger currentSeq, @NonNull Observer observer) {
        Intrinsics.checkNotNullParameter(currentSeq, "currentSeq");
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.currentSeq = currentSeq;
        this.observer = observer;
        // The snapshot is taken at registration. Each later setValue on the owning LiveData raises
        // currentSeq above seq.
        this.seq = currentSeq.get();
        // The forwarder receives this wrapper, so it can read seq, currentSeq and the wrapped
        // observer.
        this.forwarder = new DelegatingObserver(1, this);
    }
    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        forwarder.onChanged(value);
    }
}
