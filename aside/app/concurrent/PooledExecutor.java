/*
 * Executor that forwards each command to a delegate whose type depends on mode. Mode 0 uses an
 * ExecutorService. Mode 1 wraps the command in RunnableWrapper and passes it to a plain Executor.
 * Any other mode uses a MeasurementComponent's worker scheduler. A delegate of the wrong type
 * fails its cast inside execute.
 */
package app.concurrent;

import core.MeasurementComponent;

import wrappers.RunnableWrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import threading.PoolThreadFactory;

public final class PooledExecutor implements Executor {
   public static volatile PooledExecutor instance;
   public final Object delegate;
   public final int mode;

   public PooledExecutor(int mode, Object delegate) {
      this.mode = mode;
      this.delegate = delegate;
   }

   public PooledExecutor() {
      super();
      this.mode = 0;
      // The no-argument form owns a fixed pool of two threads, built by a factory that receives
      // this executor.
      this.delegate = Executors.newFixedThreadPool(2, new PoolThreadFactory(this));
   }

   @Override
   public final void execute(Runnable command) {
      switch (this.mode) {
         case 0:
            ((ExecutorService) delegate).execute(command);
            return;
         case 1:
            ((Executor) delegate).execute(new RunnableWrapper(command, 0));
            return;
         default:
            ((MeasurementComponent) delegate).scheduler().runOnWorker(command);
            return;
      }
   }
}
