/*
 * Adapts a Callable to RunnableScheduledFuture. Results live in a CompleterFuture from
 * FutureAdapter, and get, cancel, isCancelled and isDone forward to it. run takes the
 * ResultCompleter stored in completerRef and gives it the callable's value or exception. Delay and
 * ordering come from a fixed wall-clock trigger time.
 */
package app.concurrent;

import android.os.Handler;

import concurrency.FutureAdapter;

import futures.CompleterFuture;
import futures.ResultCompleter;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import resolvers.ResolverTask;

public final class ScheduledTask implements RunnableScheduledFuture {
   public final long triggerTime;
   public final Callable callable;
   public final CompleterFuture future;
   /**
    * Holds the completer that run fills. getAndSet(null) lets at most one run complete a given
    * completer, and run does nothing while the slot is empty.
    */
   public final AtomicReference completerRef = new AtomicReference(null);

   public ScheduledTask(Handler handler, long triggerTime, Callable callable) {
      this.triggerTime = triggerTime;
      this.callable = callable;
      this.future = FutureAdapter.getFuture(new ResolverTask(this, handler, callable, 9));
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.future.delegate.get();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return this.future.delegate.get(timeout, unit);
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      return this.future.cancel(mayInterruptIfRunning);
   }

   @Override
   public final boolean isCancelled() {
      return this.future.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.future.delegate.isDone();
   }

   @Override
   public final boolean isPeriodic() {
      return false;
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      // Trigger time uses currentTimeMillis. For example, a trigger 1500 ms ahead gives
      // getDelay(SECONDS) of 1 because convert truncates, and a passed trigger gives a negative
      // delay.
      long delay = this.triggerTime - System.currentTimeMillis();
      return unit.convert(delay, TimeUnit.MILLISECONDS);
   }

   @Override
   public final int compareTo(Object delayed) {
      // Orders by remaining delay, so the earlier trigger sorts first.
      return Long.compare(this.getDelay(TimeUnit.MILLISECONDS), ((Delayed) delayed).getDelay(TimeUnit.MILLISECONDS));
   }

   @Override
   public final void run() {
      ResultCompleter resultCompleter = (ResultCompleter) this.completerRef.getAndSet(null);
      if (resultCompleter != null) {
         try {
            resultCompleter.set(this.callable.call());
         } catch (Exception e) {
            resultCompleter.setException(e);
         }
      }
   }
}
