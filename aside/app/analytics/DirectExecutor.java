/*
 * Runs each Runnable at once on the caller's thread, so its exceptions reach the caller; INSTANCE
 * is a shared copy.
 */
package app.analytics;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE;

    static {
        INSTANCE = new DirectExecutor();
    }

    public DirectExecutor() {
    }

    @Override 
    public final void execute(final Runnable runnable) {
        runnable.run();
    }
}
