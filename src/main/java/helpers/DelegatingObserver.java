package helpers;

import androidx.lifecycle.Observer;

import app.support.VersionedObserver;

/** Passes on only the values set after its owner registered, so a late observer sees no stale value. */
public final class DelegatingObserver implements Observer {
    public final int kind;
    public final VersionedObserver owner;

    public DelegatingObserver(int kind, VersionedObserver owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Values pass on only once the shared counter is past the seq recorded at registration. An
        // equal counter means no newer value.
        if (owner.currentSeq.get() > owner.seq) {
            owner.observer.onChanged(value);
        }
    }
}
