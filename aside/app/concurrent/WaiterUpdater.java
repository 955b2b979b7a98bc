/*
 * Declares operations on o0.h_2 futures and o0.g_2 waiters for subclasses to implement: three
 * compare-and-set calls that return a boolean, plus setters for a waiter's thread and next link.
 */
package app.concurrent;

public abstract class WaiterUpdater {
    public abstract boolean compareAndSetValue(o0.h_2 future, Object expected, Object update);
    public abstract boolean compareAndSetChildLink(o0.h_2 future, o0.d_2 expected, o0.d_2 update);
    public abstract boolean compareAndSetWaiterList(o0.h_2 future, o0.g_2 expected, o0.g_2 update);
    public abstract void setWaiterThread(o0.g_2 waiter, Thread thread);
    public abstract void setNextWaiter(o0.g_2 waiter, o0.g_2 next);
}
