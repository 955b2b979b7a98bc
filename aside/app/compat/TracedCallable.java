/*
 * Builds an object from a Container in one of two ways chosen by kind. Kind 0 asks the
 * ContextNameProvider delegate for a name from the container's Context and pairs it with name in a
 * VersionInfo. Any other kind runs the delegate Component's factory inside a trace section
 * labelled name.
 */
package app.compat;

import android.content.Context;
import android.os.Trace;

import component.Component;
import component.ComponentFactory;

import support.Container;

public final class TracedCallable implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object delegate;

    public TracedCallable(int kind, Object delegate, String name) {
        this.kind = kind;
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final Object call(Container container) {
        switch (kind) {
            case 0:
                String provideName = ((ContextNameProvider) delegate).provideName((Context) container.get(Context.class));
                return new VersionInfo(name, provideName);
            default:
                Component component = (Component) delegate;
                try {
                    // endSection runs in finally, so the section closes even when the factory
                    // throws.
                    Trace.beginSection(name);
                    return component.factory.call(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
