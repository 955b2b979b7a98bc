/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so a lambda can be registered
 * wherever an Observer is expected. Whatever the kind, each changed value goes straight to
 * callback. equals and hashCode are based on the wrapped function, not the adapter instance, so
 * two adapters around the same function compare equal and collide as keys in equality-based
 * collections. getFunctionDelegate exposes that same function through FunctionAdapter.
 */
package app.actions;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    /**
     * Tag chosen by the creator; onChanged, equals and hashCode switch on it, but all branches
     * behave alike.
     */
    public final int kind;
    public final Function1 callback;

    /**
     * The callback is stored for every value of i, including 0 and negatives, since all cases
     * reach the same assignment.
     */
    public ObserverAdapter(Function1 callback, int i) {
        this.kind = i;
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                this.callback = callback;
                break;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Each new value is passed unchanged to callback, and the function's return value
                // is dropped because onChanged returns void.
                this.callback.invoke(obj);
                break;
            case 1:
                this.callback.invoke(obj);
                break;
            case 2:
                this.callback.invoke(obj);
                break;
            case 3:
                this.callback.invoke(obj);
                break;
            case 4:
                this.callback.invoke(obj);
                break;
            case 5:
                this.callback.invoke(obj);
                break;
            case 6:
                this.callback.invoke(obj);
                break;
            default:
                this.callback.invoke(obj);
                break;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        switch (this.kind) {
            case 0:
                // Starts as false, so null or any object that is not both an Observer and a
                // FunctionAdapter is unequal.
                result = false;
                // The cast assumes any Observer that is also FunctionAdapter is an ObserverAdapter; another
                // such type throws ClassCastException.
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    // Intrinsics.areEqual compares the two callbacks with equals, and treats two
                    // nulls as equal.
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
            case 1:
                result = false;
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
            case 2:
                result = false;
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
            case 3:
                result = false;
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
            case 4:
                result = false;
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
            case 5:
                result = false;
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
            case 6:
                result = false;
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
            default:
                result = false;
                if (obj instanceof Observer && (obj instanceof FunctionAdapter)) {
                    result = Intrinsics.areEqual(this.callback, ((ObserverAdapter) ((FunctionAdapter) obj)).callback);
                }
                break;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Agrees with equals: adapters with equal callbacks get equal hash codes. A null
                // callback throws NullPointerException here.
                return this.callback.hashCode();
            case 1:
                return this.callback.hashCode();
            case 2:
                return this.callback.hashCode();
            case 3:
                return this.callback.hashCode();
            case 4:
                return this.callback.hashCode();
            case 5:
                return this.callback.hashCode();
            case 6:
                return this.callback.hashCode();
            default:
                return this.callback.hashCode();
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        // Returns the wrapped function, the same one that equals and hashCode use.
        return this.callback;
    }
}
