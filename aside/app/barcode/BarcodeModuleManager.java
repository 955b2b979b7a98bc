/*
 * Tracks one detection module and throttles its logging. The constructor captures the package name
 * and signature, schedules lazy lookups of the module version and settings through TaskUtils, and
 * resolves an installed module version through MODULE_NAMES. logDetection admits at most one
 * request per DetectionKey per 30 seconds. It records the time in lastRequestTimes before handing
 * a LogTask with the frame, key and version string to BackgroundExecutor.
 */
package app.barcode;

import android.content.Context;
import android.os.SystemClock;

import app.callbacks.ModuleVersionCallback;
import app.common.AppIdentity;
import app.common.BackgroundExecutor;
import app.common.ClientOptions;
import app.common.TaskUtils;
import app.frames.ImageFrame;
import app.internal.SettingsProvider;
import app.loader.ModuleAvailability;
import app.support.ModuleNameResolver;
import app.tasks.LazyValue;
import app.util.LogTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class BarcodeModuleManager {
    /**
     * Looked up by moduleName in the constructor; a name with an entry here has its mapped value
     * passed to ModuleAvailability.
     */
    public static final ModuleNameMap MODULE_NAMES = new ModuleNameMap(new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"});
    public final LazyValue cachedModuleVersion;
    public final LazyValue cachedSettings;
    public final ClientOptions clientOptions;
    public final String moduleName;
    /**
     * Set to -1 when moduleName has no MODULE_NAMES entry.
     */
    public final int moduleVersion;
    /**
     * Maps each DetectionKey to the elapsedRealtime, in milliseconds, of its last admitted
     * request; rejected calls leave it unchanged.
     */
    public final HashMap lastRequestTimes = new HashMap();
    public final HashMap detectorCache = new HashMap();
    public final String packageName;
    public final String appSignature;
    public final ResultSink resultCallback;
    public static SharedCache sInstance;

    public BarcodeModuleManager(Context context, ClientOptions clientOptions, ModuleRegistry moduleRegistry, String moduleName) {
        this.packageName = context.getPackageName();
        this.appSignature = AppIdentity.getSignature(context);
        this.clientOptions = clientOptions;
        this.resultCallback = moduleRegistry;
        ModuleInitializer.initialize();
        this.moduleName = moduleName;
        this.cachedModuleVersion = TaskUtils.getInstance().schedule(new ModuleVersionCallback(2, this));
        this.cachedSettings = TaskUtils.getInstance().schedule(new SettingsProvider(clientOptions, 1));
        this.moduleVersion = MODULE_NAMES.containsKey(moduleName) ? ModuleAvailability.getModuleVersion(context, (String) MODULE_NAMES.get(moduleName), false) : -1;
    }

    public final void logDetection(DetectionRequest detectionRequest, DetectionKey detectionKey) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen or extend the
        // throttle window.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (shouldRequest(detectionKey, elapsedRealtime)) {
            // Stored before the task is queued, so a repeat call within the window is rejected
            // even while the earlier task is still running.
            this.lastRequestTimes.put(detectionKey, Long.valueOf(elapsedRealtime));
            ImageFrame frame = detectionRequest.getFrame();
            String version = getVersion();
            BackgroundExecutor.INSTANCE.execute(new LogTask(this, frame, detectionKey, version, 2));
        }
    }

    // Uses the cached task's result when available, otherwise resolves the version directly.
    public final String getVersion() {
        LazyValue lazyValue = this.cachedModuleVersion;
        if (lazyValue.isSuccessful()) {
            return (String) lazyValue.getResult();
        }
        // Runs on every call until the cached task succeeds; this path does not wait for the task.
        return ModuleNameResolver.INSTANCE.resolve(this.moduleName);
    }

    // Allows one request per key every 30 seconds.
    public final boolean shouldRequest(DetectionKey detectionKey, long now) {
        // The comparison is strictly greater: a key last seen at 1000 is rejected at 31000, a gap
        // of exactly 30000, and admitted at 31001.
        if (this.lastRequestTimes.get(detectionKey) == null || now - ((Long) this.lastRequestTimes.get(detectionKey)).longValue() > TimeUnit.SECONDS.toMillis(30L)) {
            return true;
        }
        return false;
    }

    // Nearest-rank percentile; percent is given out of 100.
    public static long percentile(ArrayList sortedValues, double percent) {
        // The list must already be sorted ascending and must not be empty. Example: size 10 and
        // percent=90 give ceil(9)-1 = index 8. Small percent is clamped to index 0.
        return ((Long) sortedValues.get(Math.max((int) Math.ceil((percent / 100.0d) * ((double) sortedValues.size())) - 1, 0))).longValue();
    }
}
