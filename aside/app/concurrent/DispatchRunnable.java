/*
 * Runs one deferred action chosen by kind, with target and payload cast to the types that kind
 * expects. Instances are built to run later on some executor, for serial task steps, capture
 * callback delivery and removal, session queries, surface creation and release, camera state
 * handling and result completion. No state lives here beyond the three final fields, so a caller
 * must pair each kind with matching target and payload types or the casts throw
 * ClassCastException.
 */
package app.concurrent;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import camera2.CameraControl;
import camera2.CameraImpl;
import camera2.CaptureCallbackSet;
import camera2.ControlResolver;
import camera2.RepeatingSession;
import camera2.ResultListener;
import camera2.ResultListenerSet;
import camera2.SessionCompleter;
import camera2.StreamStateObserver;

import app.barcode.Logger;

import app.util.CompatHelper;

import ui.fragments.CallbackHolder;

import checks.Preconditions;

import camera.EventConfig;
import camera.FutureAdapter;
import camera.MeasurementEventBridge;
import camera.StateListener;
import camera.SurfaceOutput;
import camera.SurfaceOutputEvent;
import camera.SurfaceProvider;
import camera.SurfaceRequest;

import core.CameraCaptureResult;
import core.CameraInfo;
import core.CameraState;
import core.CaptureCallback;
import core.DeferrableSurface;
import core.DeferredTask;
import core.ListenerRegistry;
import core.ObserverAdapter;
import core.StateValue;

import dispatch.ListenerGroup;
import dispatch.TaskRunnable;

import executors.CameraExecutors;

import function.Consumer;

import futures.Completer;

import futureutils.AsyncFunctionAdapter;
import futureutils.ChainedFuture;
import futureutils.FutureChain;
import futureutils.FutureUtils;

import listenable.ListenableFuture;

import observable.ObservableSource;

import preview.PreviewNode;
import preview.PreviewSurfaceState;
import preview.StreamAsyncFunction;
import preview.StreamState;

import processing.FrameRequest;
import processing.GlRenderer;
import processing.SurfaceOutputHandle;
import processing.SurfaceProcessor;
import processing.SurfaceReleaseListener;
import processing.SurfaceTask;

import threading.HandlerExecutor;
import threading.TaskExecutor;

import tracking.FutureTracker;

public final class DispatchRunnable implements Runnable
{
	/**
	 * Selects the branch of run; 16, 17 and any value above 28 have no case of their own and reach
	 * the default branch.
	 */
	public final int kind;
	public final Object target;
	public final Object payload;

	public DispatchRunnable(final Object target, final int kind, final Object payload)
	{
		super();
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run()
	{
		switch(this.kind)
		{
			// Wraps a task queued by SerialExecutor. scheduleNext runs exactly once whether the
			// task returns or throws: on a throw the finally block calls it before the exception
			// leaves, otherwise the check after the block does, so the queue keeps moving after a
			// failing task.
			case 0:
			{
				final SerialExecutor serialExecutor = (SerialExecutor)this.target;
				final Runnable runnable = (Runnable)this.payload;

				serialExecutor.getClass();

				boolean scheduled = false;

				try
				{
					runnable.run();

					scheduled = true;
				}
				finally
				{
					if(!scheduled)
					{
						serialExecutor.scheduleNext();
					}
				}

				if(scheduled)
				{
					serialExecutor.scheduleNext();
				}

				return;
			}
			// Unregisters the callback from both the callback set and the map of its executors,
			// keeping the two collections in step.
			case 1:
			{
				final CameraControl target = (CameraControl)this.target;
				final CaptureCallback payload = (CaptureCallback)this.payload;

				final CaptureCallbackSet callbackSet = target.callbackSet;
				((Set)callbackSet.callbacks).remove(payload);
				((Map)callbackSet.callbackExecutors).remove(payload);

				return;
			}
			// Takes a fresh request id from the control, builds a ControlResolver with it, and
			// forwards that resolver's future outcome into the completer on the direct executor.
			case 2:
			{
				final CameraControl target = (CameraControl)this.target;
				final Completer payload = (Completer)this.payload;

				final long requestId = target.nextRequestId();
				final ControlResolver requestResolver = new ControlResolver(0, requestId, target);

				FutureUtils.propagate(true, FutureAdapter.getFuture(requestResolver), payload, CameraExecutors.directExecutor());

				return;
			}
			// Cases 3 and 4 hand a failure or a finished result to one capture callback on
			// whichever executor runs this.
			case 3:
			{
				((CaptureCallback)this.target).onCaptureFailed((CompatHelper)this.payload);

				return;
			}
			case 4:
			{
				((CaptureCallback)this.target).onCaptureCompleted((CameraCaptureResult)this.payload);

				return;
			}
			// Offers the result to every listener; those whose onCaptureResult returns true are
			// collected and removed after the loop, since removing from the set while iterating it
			// would break the iterator.
			case 5:
			{
				final ResultListenerSet target = (ResultListenerSet)this.target;
				final TotalCaptureResult payload = (TotalCaptureResult)this.payload;

				final int i = ResultListenerSet.instanceCount;

				target.getClass();

				final HashSet completedListeners = new HashSet();

				final Set listeners = (Set)target.listeners;

				Iterator iterator = listeners.iterator();
				while(iterator.hasNext())
				{
					final ResultListener listener = (ResultListener)iterator.next();

					final boolean done = listener.onCaptureResult(payload);

					if(done)
					{
						completedListeners.add(listener);
					}
				}

				if(!completedListeners.isEmpty())
				{
					listeners.removeAll(completedListeners);
				}

				return;
			}
			// Completes the payload with FALSE when no repeating session exists, otherwise with
			// whether the attach state reports that session's id as attached.
			case 6:
			{
				final CameraImpl target = (CameraImpl)this.target;
				final Completer payload = (Completer)this.payload;

				final RepeatingSession session = target.repeatingSession;

				final Boolean sessionAttached;

				if(session == null)
				{
					sessionAttached = Boolean.FALSE;
				}
				else
				{
					sessionAttached = target.attachState.isAttached(CameraImpl.sessionId(session));
				}

				payload.set(sessionAttached);

				return;
			}
			// Logs, marks the named use case inactive in the attach state, and only then updates
			// the capture session, so the update sees the new state.
			case 7:
			{
				final CameraImpl target = (CameraImpl)this.target;
				final String payload = (String)this.payload;

				target.getClass();
				target.debugLog("Use case " + payload + " INACTIVE", null);
				target.attachState.setInactive(payload);
				target.updateCaptureSession();

				return;
			}
			case 8:
			{
				((DeferredTask)this.target).execute();

				return;
			}
			// The Surface is released before the SurfaceTexture it was made from.
			case 9:
			{
				final Surface target = (Surface)this.target;
				final SurfaceTexture payload = (SurfaceTexture)this.payload;

				target.release();
				payload.release();

				return;
			}
			case 10:
			{
				((SessionCompleter)this.target).complete((Completer)this.payload);

				return;
			}
			// List.remove(Object) matches by equals and removes only the first matching entry.
			case 11:
			{
				final FutureTracker target = (FutureTracker)this.target;
				final ListenableFuture payload = (ListenableFuture)this.payload;

				((List)target.futures).remove(payload);

				return;
			}
			case 12:
			{
				final com.bumptech.glide.manager.v_2 target = (com.bumptech.glide.manager.v_2)this.target;
				final ListenerRegistry payload = (ListenerRegistry)this.payload;

				target.getClass();

				payload.handle(target);

				return;
			}
			// Cases 12 and 13 let the registry handle the target; getClass acts as a null check
			// that throws before handle runs.
			case 13:
			{
				final StateListener target = (StateListener)this.target;
				final ListenerRegistry payload = (ListenerRegistry)this.payload;

				target.getClass();

				payload.handle(target);

				return;
			}
			case 14:
			{
				final SurfaceProvider target = (SurfaceProvider)this.target;
				final SurfaceRequest payload = (SurfaceRequest)this.payload;

				final EventConfig config = MeasurementEventBridge.defaultConfig;

				target.onSurfaceRequested(payload);

				return;
			}
			case 15:
			{
				Preconditions.check(this.target);

				throw null;
			}
			case 18:
			{
				Preconditions.check(this.target);

				throw null;
			}
			case 19:
			{
				final ListenerGroup target = (ListenerGroup)this.target;

				Preconditions.check(this.payload);
				target.listeners.remove(this.payload);

				return;
			}
			// Blocks until the surface's termination future finishes, then decrements the active
			// count and logs it with the total. If the future fails, the stack trace text carried
			// in payload is logged and an IllegalArgumentException is thrown with the closed flag
			// and use count read under the surface's lock.
			case 20:
			{
				final DeferrableSurface target = (DeferrableSurface)this.target;
				final String payload = (String)this.payload;

				final Size size = DeferrableSurface.DEFAULT_SIZE;

				target.getClass();

				try
				{
					target.terminationFuture.get();

					target.logCounts("Surface terminated", DeferrableSurface.ACTIVE_COUNT.decrementAndGet(), DeferrableSurface.TOTAL_COUNT.get());
				}
				catch(Exception e)
				{
					Logger.log("DeferrableSurface", "Unexpected surface termination for " + target + "\nStack Trace:\n" + payload);

					synchronized(target.lock)
					{
						throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", new Object[] {
							target,
							Boolean.valueOf(target.closed),
							Integer.valueOf(target.useCount)
						}), e);
					}
				}

				return;
			}
			case 21:
			{
				final ObservableSource target = (ObservableSource)this.target;
				final ObserverAdapter payload = (ObserverAdapter)this.payload;

				final androidx.lifecycle.z_2 sourceLiveData = (androidx.lifecycle.z_2)target.liveData;
				sourceLiveData.i(payload);

				return;
			}
			// Reacts to a camera state change. Closing, closed, releasing and released set the
			// stream IDLE and cancel a running flow; opening, open and pending-open start a flow
			// unless one is running. Other states change nothing.
			case 22:
			{
				final ObserverAdapter target = (ObserverAdapter)this.target;
				final StateValue payload = (StateValue)this.payload;

				if(target.active.get() != true)
				{
					return;
				}

				payload.getClass();

				final StreamStateObserver observer = target.observer;

				observer.getClass();

				final CameraState state = (CameraState)payload.value;
				if((state == CameraState.CLOSING) || (state == CameraState.CLOSED) || (state == CameraState.RELEASING) || (state == CameraState.RELEASED))
				{
					observer.updateStreamState(StreamState.IDLE);

					// cancel(false) does not interrupt a running step; the reference is cleared so
					// a later open builds a new flow.
					if(observer.flowStarted)
					{
						observer.flowStarted = false;

						final Future flowFuture = (ListenableFuture)observer.flowFuture;
						if(flowFuture != null)
						{
							flowFuture.cancel(false);

							observer.flowFuture = null;
						}
					}
				}
				else if((state == CameraState.OPENING) || (state == CameraState.OPEN) || (state == CameraState.PENDING_OPEN))
				{
					// Flow chain: a SurfaceTask future that fills arrayList, then
					// StreamAsyncFunction, then the CallbackHolder adapter, all on the direct
					// executor; CallbackDispatcher kind 12 receives the final outcome with the
					// same list and camera info. flowStarted is set last, after the callback is
					// attached.
					if(!observer.flowStarted)
					{
						final CameraInfo cameraInfo = (CameraInfo)observer.cameraInfo;

						observer.updateStreamState(StreamState.IDLE);

						final ArrayList arrayList = new ArrayList();

						final FutureChain chain = FutureChain.from(FutureAdapter.getFuture(new SurfaceTask(observer, cameraInfo, arrayList, 1)));

						final StreamAsyncFunction streamFunction = new StreamAsyncFunction(observer);

						final TaskExecutor executor = CameraExecutors.directExecutor();

						final ChainedFuture firstStep = FutureUtils.transformAsync(chain, streamFunction, executor);

						final AsyncFunctionAdapter adapter = new AsyncFunctionAdapter(new CallbackHolder(observer));

						final ChainedFuture flowFuture = FutureUtils.transformAsync(firstStep, adapter, CameraExecutors.directExecutor());
						observer.flowFuture = flowFuture;

						final CallbackDispatcher callback = new CallbackDispatcher(observer, arrayList, cameraInfo, 12);
						FutureUtils.addCallback(flowFuture, callback, CameraExecutors.directExecutor());
						observer.flowStarted = true;
					}
				}

				return;
			}
			case 23:
			{
				((Completer)this.target).set(this.payload);

				return;
			}
			// Registers an output with the processor. Its executor and close listener are stored
			// under the output's lock, and closeRequested, read in the same block, decides whether
			// close is reported at once. The surface then gets a NO_OUTPUT entry in the renderer
			// unless it already has one, and is recorded against the output.
			case 24:
			{
				final SurfaceProcessor target = (SurfaceProcessor)this.target;
				final SurfaceOutput payload = (SurfaceOutput)this.payload;

				final HandlerExecutor executor = target.executor;
				final TaskRunnable listener = new TaskRunnable(target, 2, payload);

				final SurfaceOutputHandle output = (SurfaceOutputHandle)payload;

				final boolean closeRequested;

				synchronized(output.lock)
				{
					output.executor = executor;
					output.listener = listener;

					closeRequested = output.closeRequested;
				}

				if(closeRequested)
				{
					output.notifyClose();
				}

				final Surface surface = output.surface;

				final GlRenderer renderer = target.renderer;
				renderer.checkState(true);
				renderer.checkThread();

				final HashMap hashMap = renderer.outputSurfaces;
				if(!hashMap.containsKey(surface))
				{
					hashMap.put(surface, GlRenderer.NO_OUTPUT);
				}

				target.outputs.put(payload, surface);

				return;
			}
			// Creates an input surface: a SurfaceTexture on the renderer's texture, sized to the
			// request's resolution, wrapped in a Surface that is handed to the request along with
			// a listener holding both. Frame callbacks arrive on the processor's handler, and
			// inputCount rises by one per request.
			case 25:
			{
				final SurfaceProcessor target = (SurfaceProcessor)this.target;
				final SurfaceRequest payload = (SurfaceRequest)this.payload;

				target.inputCount++;

				final GlRenderer renderer = target.renderer;
				renderer.checkState(true);
				renderer.checkThread();

				final int textureName = renderer.textureId;
				final SurfaceTexture surfaceTexture = new SurfaceTexture(textureName);

				final Size size = payload.resolution;
				surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());

				final Surface surface = new Surface(surfaceTexture);

				final HandlerExecutor executor = target.executor;

				final SurfaceReleaseListener releaseListener = new SurfaceReleaseListener(target, surfaceTexture, surface);
				payload.provideSurface(surface, executor, releaseListener);

				surfaceTexture.setOnFrameAvailableListener(target, target.handler);

				return;
			}
			case 26:
			{
				final SurfaceProcessor target = (SurfaceProcessor)this.target;
				final FrameRequest payload = (FrameRequest)this.payload;

				target.frameRequests.add(payload);

				return;
			}
			// The consumer is read from the reference when this runs, not when the runnable was
			// built.
			case 27:
			{
				final SurfaceOutputHandle target = (SurfaceOutputHandle)this.target;

				AtomicReference payload = (AtomicReference)this.payload;

				target.getClass();

				((Consumer)payload.get()).accept(new SurfaceOutputEvent(target));

				return;
			}
			case 28:
			{
				final PreviewNode target = (PreviewNode)this.target;
				final SurfaceRequest payload = (SurfaceRequest)this.payload;

				target.owner.requestHandler.handleRequest(payload);

				return;
			}
			// Clears the state's request and pending surface only when the stored request is this
			// exact object, compared by identity; a pending surface task is cancelled and cleared
			// in every case.
			default:
			{
				final PreviewSurfaceState target = (PreviewSurfaceState)this.target;
				final SurfaceRequest payload = (SurfaceRequest)this.payload;

				final SurfaceRequest current = target.surfaceRequest;
				final boolean sameRequest = (current != null) && (current == payload);

				if(sameRequest)
				{
					target.surfaceRequest = null;
					target.pendingSurface = null;
				}

				final SurfaceTask task = target.surfaceTask;
				if(task != null)
				{
					task.cancel();
					target.surfaceTask = null;
				}

				return;
			}
		}
	}
}
