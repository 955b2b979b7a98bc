/*
 * Wraps one InjectedValue handle, read by MultiTypeHolder's Set constructor.
 */
package app.typeface.compat;

import inject.InjectedValue;

public final class ValueHolder {
    public final InjectedValue handle;

    public ValueHolder(InjectedValue handle) {
        this.handle = handle;
    }
}
