/*
 * Executor with two modes that share the same fields. Mode 0 wraps each task in a kind 0
 * DispatchRunnable and queues it, handing one wrapper at a time to the delegate; each wrapper
 * calls scheduleNext when it finishes. Mode 1 passes tasks straight through and, when the delegate
 * throws, cancels or fails the task state before rethrowing.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import tasks.TaskResult;
import tasks.TaskState;

import threading.TaskExecutor;

public final class SerialExecutor implements Executor
{
	public final int mode;
	public final Executor delegate;
	public final Object lock;
	/**
	 * In mode 1, lock, queue and active hold the cancellation state, completion state and task
	 * result.
	 */
	public final Object queue;
	public Object active;

	// Mode 0: runs the submitted tasks one after another on the delegate.
	public SerialExecutor(final TaskExecutor executor)
	{
		super();

		this.mode = 0;
		this.lock = new Object();
		this.queue = new ArrayDeque();
		this.delegate = executor;
	}

	// Mode 1: forwards to the delegate and, if it rejects a task, cancels or fails it.
	public SerialExecutor(final Executor executor, final TaskState cancellationState, final TaskState completionState, final TaskResult taskResult)
	{
		super();

		this.mode = 1;

		this.delegate = executor;
		this.lock = cancellationState;
		this.queue = completionState;
		this.active = taskResult;
	}

	/**
	 * An empty queue leaves active null, so the next execute starts the chain again. execute calls
	 * this while holding lock; Java monitors are reentrant.
	 */
	public final void scheduleNext()
	{
		synchronized(this.lock)
		{
			final Object poll = ((Queue)this.queue).poll();

			this.active = poll;
			if(poll != null)
			{
				this.delegate.execute((Runnable)poll);
			}
		}
	}

	@Override
	public final void execute(final Runnable runnable)
	{
		switch(this.mode)
		{
			case 0:
			{
				synchronized(this.lock)
				{
					((Queue)this.queue).add(new DispatchRunnable(this, 0, runnable));

					if(this.active == null)
					{
						this.scheduleNext();
					}
				}

				return;
			}
			default:
			{
				final Executor delegate = this.delegate;

				final TaskState cancellationState = (TaskState)this.lock;
				final TaskState completionState = (TaskState)this.queue;
				final TaskResult taskResult = (TaskResult)this.active;

				try
				{
					delegate.execute(runnable);
				}
				catch(final RuntimeException runtimeException)
				{
					// Cancellation wins over recording the exception; either way it is rethrown.
					final boolean cancelRequested = cancellationState.isCanceled();

					if(cancelRequested)
					{
						completionState.cancel();
					}
					else
					{
						taskResult.setException(runtimeException);
					}

					throw runtimeException;
				}

				return;
			}
		}
	}
}
