/*
 * Runs one of many small deferred actions, picked by an integer kind and applied to a single
 * target object that each branch casts to the type it expects. Callers post instances to a handler
 * or executor, and a kind paired with the wrong target fails with a ClassCastException only when
 * run is called. The actions cover camera and capture sessions, surface and effect release,
 * screen-flash cleanup, activity recreation, process lifecycle events, result listeners and work
 * posting. closeSession and releaseSurface carry the longer branches, and closeSession posts a new
 * instance of kind 9, so closing a session finishes in two steps on the holder's executor.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import anim.CompositionFactory;
import anim.ResultListener;
import anim.ResultTask;
import anim.TaskResult;
import async.DelayedFuture;
import camera.CallbackRunnable;
import camera.CameraAvailabilityCallback;
import camera.CameraCloseCallback;
import camera.CameraStateMonitor;
import camera.CaptureSessionHolder;
import camera.ReleaseTask;
import camera.SessionConfig;
import camera.SessionRegistry;
import camera.SessionStateCallback;
import camera.ToggleHolder;
import capture.CaptureHelper;
import capture.CaptureRequestHolder;
import compat.ActivityCompat;
import compat.ActivityRecreator;
import compat.LifecycleCheckCallbacks;
import core.FrameAnalyzer;
import core.ImageFrame;
import core.Preconditions;
import core.ScreenFlash;
import core.SurfaceProcessor;
import core.SurfaceRequestHolder;
import effects.GlSurfaceProcessor;
import effects.OutputEntry;
import effects.OutputMap;
import effects.SurfaceNode;
import effects.SurfaceOutput;
import executor.SerialTaskExecutor;
import focus.PendingRequest;
import futures.Completer;
import helpers.ActivityTask;
import helpers.SurfaceEntry;
import io.Streams;
import logging.Logger;
import runtime.Intrinsics;
import scanner.QrScannerBinding;
import screenflash.ScreenFlashControl;
import screenflash.ScreenFlashView;
import threads.Threads;
import ui.ActionHolder;
import ui.CameraStateListener;
import util.ReleaseUtils;
import work.WorkRequestHandler;

public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch in run. A kind with no case of its own falls to the default branch, which
     * treats target as a CarouselLayoutManager.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, cast separately in each case, so its real type must
     * match what that kind expects.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        Object jobTarget = this.target;
        switch (currentKind) {
            case 0:
                ((ComponentActivity) jobTarget).invalidateOptionsMenu();
                return;
            case 1:
                // The pending runnable is cleared only after it returns, so a second run does
                // nothing; if it throws, the field keeps its value.
                PendingHolder pendingHolder = (PendingHolder) jobTarget;
                Runnable runnable = pendingHolder.pending;
                if (runnable != null) {
                    runnable.run();
                    pendingHolder.pending = null;
                    return;
                }
                return;
            case 2:
                CoroutineFunction.execute((CoroutineFunction) jobTarget);
                return;
            case 4:
                ((ActionHolder) jobTarget).run();
                return;
            case 5:
                ToggleHolder toggleHolder = (ToggleHolder) jobTarget;
                // A cancelled toggle skips the reopen entirely. Otherwise checkState requires the
                // camera to be in state 7, and canReopen chooses between openCamera and
                // tryOpenCamera, both passed true.
                if (!toggleHolder.cancelled) {
                    Preconditions.checkState(null, ((CameraStateMonitor) toggleHolder.monitor).camera.state == 7);
                    if (((CameraStateMonitor) toggleHolder.monitor).canReopen()) {
                        ((CameraStateMonitor) toggleHolder.monitor).camera.openCamera(true);
                        return;
                    } else {
                        ((CameraStateMonitor) toggleHolder.monitor).camera.tryOpenCamera(true);
                        return;
                    }
                }
                return;
            case 6:
                ((ReleaseTask) jobTarget).release();
                return;
            case 7:
                // Hides the flash view by setting its alpha to zero and puts back the window
                // brightness saved in previousBrightness, so the flash leaves the screen as it
                // found it.
                ScreenFlashControl control = (ScreenFlashControl) ((ScreenFlash) jobTarget);
                control.getClass();
                Logger.debug("ScreenFlashView", "ScreenFlashUiControl#clearScreenFlashUi");
                ScreenFlashView flashView = control.flashView;
                flashView.setAlpha(0.0f);
                WindowManager.LayoutParams attributes = flashView.window.getAttributes();
                attributes.screenBrightness = control.previousBrightness;
                flashView.window.setAttributes(attributes);
                return;
            case 8:
                int activeCount = SessionConfig.activeCount;
                // Calls onClosed on every callback in the set's insertion order, passing each
                // callback as its own argument.
                for (Object sessionCallback : (LinkedHashSet) jobTarget) {
                    ((SessionStateCallback) sessionCallback).getClass();
                    ((SessionStateCallback) sessionCallback).onClosed((SessionStateCallback) sessionCallback);
                }
                return;
            case 9:
                // This kind is posted by closeSession once the capture session has been asked to
                // close.
                SessionStateCallback stateCallback = (SessionStateCallback) jobTarget;
                stateCallback.onSessionFinished(stateCallback);
                return;
            case 10:
                closeSession();
                return;
            case 11:
                CaptureHelper.complete(((CaptureRequestHolder) jobTarget).request);
                return;
            case 12:
                PendingRequest pendingRequest = (PendingRequest) jobTarget;
                Completer completer = pendingRequest.completer;
                if (completer != null) {
                    completer.set(null);
                    pendingRequest.completer = null;
                    return;
                }
                return;
            case 13:
                releaseSurface();
                return;
            case 14:
                // Releases the surface held by the request's entry.
                ReleaseUtils.release(((SurfaceEntry) ((SurfaceRequestHolder) jobTarget).entry).surface);
                return;
            case 15:
                CameraAvailabilityCallback availabilityCallback = (CameraAvailabilityCallback) ((CameraStateListener) jobTarget);
                // Retries opening only while the camera is in state 2; in any other state the
                // callback does nothing.
                if (availabilityCallback.camera.state == 2) {
                    availabilityCallback.camera.tryOpenCamera(false);
                    return;
                }
                return;
            case 16:
                CameraCloseCallback closeCallback = (CameraCloseCallback) jobTarget;
                // Finishes closing only when the camera is in state 4, so a callback arriving in
                // another state leaves the camera alone.
                if (closeCallback.camera.state == 4) {
                    closeCallback.camera.finishClose();
                    return;
                }
                return;
            case 17:
                ((DelayedFuture) jobTarget).cancel(true);
                return;
            case 18:
                ((GlSurfaceProcessor) ((SurfaceProcessor) jobTarget)).close();
                return;
            case 19:
                SurfaceOutput surfaceOutput = (SurfaceOutput) jobTarget;
                // closed is set before tryRelease so that the release check already sees the
                // output as closed.
                surfaceOutput.closed = true;
                surfaceOutput.tryRelease();
                return;
            case 20:
                ((Completer) jobTarget).setException(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                return;
            case 21:
                ((SurfaceNode) jobTarget).release();
                return;
            case 22:
                // A null output map means there is nothing to release. Each entry is checked for
                // the main thread, disconnected and then marked released, one at a time.
                AbstractMap outputMap = (OutputMap) ((QrScannerBinding) jobTarget).outputs;
                if (outputMap != null) {
                    for (OutputEntry outputEntry : (Collection<OutputEntry>) outputMap.values()) {
                        outputEntry.getClass();
                        Threads.checkMainThread();
                        outputEntry.disconnect();
                        outputEntry.released = true;
                    }
                    return;
                }
                return;
            case 23: {
                // Recreates the activity unless it is already finishing. From API 28 a plain
                // recreate is used. Below that, a reflective path runs only if a
                // performStopActivity method was found and, on API 26 and 27,
                // requestRelaunchActivity was found too. A null token or thread, or any throwable,
                // ends in the plain recreate at the bottom.
                Activity activity = (Activity) jobTarget;
                int version = ActivityCompat.version;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        Class threadClass = ActivityRecreator.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class threadClass = ActivityRecreator.activityThreadClass;
                        boolean needsRelaunch = sdk == 26 || sdk == 27;
                        Method relaunchMethod = ActivityRecreator.requestRelaunchActivity;
                        if ((!needsRelaunch || relaunchMethod != null)
                                && (ActivityRecreator.performStopActivity3Params != null || ActivityRecreator.performStopActivity2Params != null)) {
                            try {
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The lifecycle callbacks are registered before the
                                        // relaunch and a kind 4 task carrying the token is posted
                                        // first. The finally block posts the kind 5 task with the
                                        // application and callbacks whether the relaunch returns
                                        // or throws.
                                        LifecycleCheckCallbacks callbacks = new LifecycleCheckCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreator.mainHandler;
                                        handler.post(new ActivityTask(callbacks, token, 4));
                                        try {
                                            if (!needsRelaunch) {
                                                activity.recreate();
                                            } else {
                                                // requestRelaunchActivity takes nine arguments here:
                                                // the token first, int 0 at index 3, false at
                                                // indices 4, 7 and 8, and null everywhere else.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunchMethod.invoke(activityThread, args);
                                            }
                                        } finally {
                                            handler.post(new ActivityTask(application, callbacks, 5));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 24:
                // ON_PAUSE is sent when no activity is resumed, and ON_STOP only when none is
                // started and a pause was already sent, so stop never comes before pause. Example:
                // resumedCounter 0 and startedCounter 1 sends only ON_PAUSE.
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) jobTarget;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle$Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle$Event.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            case 25:
                InputStream stream = (InputStream) jobTarget;
                HashMap taskCache = CompositionFactory.taskCache;
                // Closes the stream through Streams.closeQuietly.
                Streams.closeQuietly(stream);
                return;
            case 26:
                // A null result does nothing. A non-null value goes to the success listeners,
                // copied under the task's lock so that listeners added or removed during a
                // callback do not disturb the loop. A null value hands the stored exception to
                // notifyFailure.
                ResultTask resultTask = (ResultTask) jobTarget;
                TaskResult taskResult = resultTask.result;
                if (taskResult != null) {
                    Object value = taskResult.value;
                    if (value != null) {
                        synchronized (resultTask) {
                            Iterator it = new ArrayList(resultTask.successListeners).iterator();
                            while (it.hasNext()) {
                                ((ResultListener) it.next()).onResult(value);
                            }
                        }
                        return;
                    }
                    resultTask.notifyFailure(taskResult.exception);
                    return;
                }
                return;
            case 27:
                WorkRequestHandler workHandler = (WorkRequestHandler) jobTarget;
                workHandler.getClass();
                // Wraps the handler in a kind 18 CallbackRunnable and posts it to the handler's
                // serial executor, so that work runs there rather than on this thread.
                CallbackRunnable callbackRunnable = new CallbackRunnable(18, workHandler);
                ((SerialTaskExecutor) workHandler.taskExecutor).post(callbackRunnable);
                return;
            default:
                ((CarouselLayoutManager) jobTarget).refreshKeylines();
                return;
        }
    }

    /**
     * Needs openCaptureSession to have set captureSession, or checkNotNull fails. The holder is
     * added to closingSessions under the registry lock before close is called, and kind 9 is
     * queued after it, so onSessionFinished follows the close request on the holder's executor.
     */
    private final void closeSession() {
        CaptureSessionHolder captureSessionHolder = (CaptureSessionHolder) this.target;
        captureSessionHolder.debugLog("Session call super.close()");
        Preconditions.checkNotNull(captureSessionHolder.captureSession, "Need to call openCaptureSession before using this API.");
        SessionRegistry sessionRegistry = captureSessionHolder.sessionRepository;
        synchronized (sessionRegistry.lock) {
            ((Set) sessionRegistry.closingSessions).add(captureSessionHolder);
        }
        captureSessionHolder.captureSession.getSession().close();
        captureSessionHolder.executor.execute(new ActionRunnable(9, captureSessionHolder));
    }

    /**
     * Under the analyzer lock, this clears the pending task and takes the cached frame, nulling it
     * before analyze so the same frame is never analyzed twice. With no cached frame it only
     * clears the pending task, and analyze runs while the lock is still held.
     */
    private final void releaseSurface() {
        FrameAnalyzer frameAnalyzer = (FrameAnalyzer) this.target;
        Object analyzerLock = frameAnalyzer.lock;
        synchronized (analyzerLock) {
            frameAnalyzer.pendingTask = null;
            ImageFrame cachedFrame = frameAnalyzer.cachedFrame;
            if (cachedFrame != null) {
                frameAnalyzer.cachedFrame = null;
                frameAnalyzer.analyze(cachedFrame);
            }
        }
    }
}
