/*
 * Holds one owner object and casts it to the type each interface method expects, so one instance
 * can serve whichever of its interfaces a caller uses; an owner of the wrong type makes that
 * method throw ClassCastException.
 */
package ui.fragments;

import i0.y_2;

import p.o1_2;

import tb.Processor;

import v5.Intrinsics;

public final class CallbackHolder implements l2.j_2, e6.e_2, m.a_2, o0.j_2 {
    public final Object target;

    public CallbackHolder(Object owner) {
        target = owner;
    }

    @Override // m.a_2
    public Object apply_2(Object input) {
        o1_2 observer = (o1_2) target;
        Void result = (Void) input;
        observer.f(i0.k_2.STREAMING);
        return null;
    }

    @Override // e6.e_2
    public void d(Exception it) {
        Processor processor = (Processor) target;
        Intrinsics.g(processor, "this$0");
        Intrinsics.g(it, "it");
        processor.failed = true;
        // The timestamp is stored along with the flag and before onError runs, so the callback
        // already sees the failure recorded.
        processor.failureTime = System.currentTimeMillis();
        processor.callback.onError(it);
    }

    @Override // o0.j_2
    public Object t(o0.i_2 completer) {
        y_2 textureView = (y_2) target;
        textureView.k.set(completer);
        return "textureViewImpl_waitForNextFrame";
    }
}
