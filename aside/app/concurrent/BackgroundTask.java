/*
 * Packs several unrelated background jobs into one Callable. The mode set at construction chooses
 * the work, and target and payload hold inputs whose types depend on that mode. Mode 0 runs a
 * Runnable. Mode 1 drives a loader's background load and posts its result. Modes 2 to 4 read
 * consent data, stored entries or the app instance id from an analytics service or engine. Mode 5,
 * from the vision constructor, takes the default branch and runs detection on an image inside a
 * trace session.
 */
package app.concurrent;

import core.AnalyticsDatabase;
import core.AnalyticsEngine;
import core.AnalyticsService;
import core.AnalyticsUtils;
import core.AppMetadata;
import core.ConfigStore;
import core.ConsentBundle;
import core.ConsentDetails;
import core.ConsentSettings;
import core.ConsentType;
import core.UserProperty;

import android.os.Binder;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.p8_2;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import errors.DetectionException;

import app.compat.MultiHolder;

import images.VisionImage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import loading.LoaderTask;

import tasks.CanceledException;

import tracing.NoOpTraceSession;
import tracing.TraceConfig;
import tracing.TraceFlags;
import tracing.TraceSession;

// Callable whose work is chosen by mode
public final class BackgroundTask implements Callable {
   /**
    * Object the chosen branch acts on. It is a LoaderTask, AnalyticsService, AnalyticsEngine or
    * VisionImage depending on mode, and mode 0 does not use it.
    */
   public final Object target;
   /**
    * Second input, also typed by mode: a Runnable, AppMetadata, lookup String or MobileVisionBase.
    * It is non-final because the loader constructor never assigns it, so it stays null there.
    */
   public Object payload;
   /**
    * Every value outside 0 to 4 takes the default vision branch in call.
    */
   public final int mode;

   public BackgroundTask(Object target, int mode, Object payload) {
      this.mode = mode;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Loader constructor: mode 1, and payload stays null.
    */
   public BackgroundTask(LoaderTask task) {
      mode = 1;
      target = task;
   }

   @Override
   public final Object call() throws DetectionException {
      switch (mode) {
         case 0: {
            // Mode 0 runs payload, not target.
            Runnable command = (Runnable) payload;
            command.run();
            return null;
         }
         case 1: {
            LoaderTask task = (LoaderTask) target;
            // Set before any work, so the flag is true even if loading then throws.
            task.taskInvoked.set(true);
            Object result = null;
            try {
               // Priority 10 is Android's background level, so loading competes less with the UI
               // thread.
               android.os.Process.setThreadPriority(10);
               try {
                  result = task.loader.loadInBackground();
               } catch (CanceledException e) {
                  // A cancellation is swallowed only if the task was already flagged cancelled,
                  // leaving result null. Otherwise it is rethrown.
                  if (!task.cancelled.get()) {
                     throw e;
                  }
               }
               Binder.flushPendingCommands();
            } catch (Throwable t) {
               task.cancelled.set(true);
               throw t;
            } finally {
               // Runs on every path, so a result is posted even after a failure, when it is still
               // null.
               task.postResult(result);
            }
            return result;
         }
         case 2: {
            AnalyticsService service = (AnalyticsService) target;
            service.engine.ensureReady();
            String appId = ((AppMetadata) payload).appId;
            AnalyticsEngine engine = service.engine;
            engine.scheduler().checkOnWorkerThread();
            engine.checkInitialized();
            p8_2.a();
            ConfigStore configStore = engine.configStore;
            AnalyticsEngine.requireInitialized(configStore);
            Bundle bundle = null;
            // With no stored config for the app, the bundle stays null and a ConsentBundle
            // wrapping null is returned.
            if (configStore.getConfig(appId) != null) {
               bundle = new Bundle();
               ConsentSettings consent = engine.getConsentSettings(appId);
               Bundle consentBundle = new Bundle();
               // Each consent state becomes "granted" or "denied" under its type key, and types
               // whose state is null are left out.
               Iterator iterator = consent.states.entrySet().iterator();

               while (iterator.hasNext()) {
                  Map.Entry entry = (Map.Entry) iterator.next();
                  Boolean granted = (Boolean) entry.getValue();
                  if (granted != null) {
                     String key = ((ConsentType) entry.getKey()).key;
                     String state = "granted";
                     if (!granted) {
                        state = "denied";
                     }

                     consentBundle.putString(key, state);
                  }
               }

               bundle.putAll(consentBundle);
               ConsentDetails details = engine.computeConsentDetails(appId, engine.getDmaConsent(appId), consent, new MultiHolder(21));
               Bundle detailsBundle = new Bundle();
               Iterator detailsIterator = details.states.entrySet().iterator();

               while (detailsIterator.hasNext()) {
                  Map.Entry entry = (Map.Entry) detailsIterator.next();
                  Boolean granted = (Boolean) entry.getValue();
                  if (granted != null) {
                     String key = ((ConsentType) entry.getKey()).key;
                     String state = "denied";
                     if (granted) {
                        state = "granted";
                     }

                     detailsBundle.putString(key, state);
                  }
               }

               // Region flag and display string are added only when present, with the flag written
               // as "true" or "false".
               Boolean dmaRegion = details.dmaRegion;
               if (dmaRegion != null) {
                  detailsBundle.putString("is_dma_region", dmaRegion.toString());
               }

               String displayString = details.displayString;
               if (displayString != null) {
                  detailsBundle.putString("cps_display_str", displayString);
               }

               // Merged after the basic consent keys, so a key present in both ends up with the
               // detail value.
               bundle.putAll(detailsBundle);
               AnalyticsUtils utils = engine.utils;
               AnalyticsEngine.requireInitialized(utils);
               // Starts as denied and stays so for restricted apps. Otherwise a stored _npa
               // property decides: value 1L gives denied and 0L gives granted. With no property,
               // the config default for AD_PERSONALIZATION decides.
               String adPersonalization = "denied";
               if (!utils.isRestricted(appId)) {
                  AnalyticsDatabase database = engine.database;
                  AnalyticsEngine.requireInitialized(database);
                  UserProperty npa = database.getUserProperty(appId, "_npa");
                  if (npa != null) {
                     if (!npa.value.equals(1L)) {
                        adPersonalization = "granted";
                     }
                  } else if (configStore.isDefaultGranted(appId, ConsentType.AD_PERSONALIZATION)) {
                     adPersonalization = "granted";
                  }
               }

               bundle.putString("ad_personalization", adPersonalization);
            }

            return new ConsentBundle(bundle);
         }
         case 3: {
            AnalyticsService service = (AnalyticsService) target;
            service.engine.ensureReady();
            AnalyticsDatabase database = service.engine.database;
            AnalyticsEngine.requireInitialized(database);
            // payload here is the String key passed to the database lookup.
            return database.loadEntries((String) payload);
         }
         case 4: {
            AnalyticsEngine engine = (AnalyticsEngine) target;
            String appId = ((AppMetadata) payload).appId;
            com.bumptech.glide.c_2.h(appId);
            ConsentSettings consent = engine.getConsentSettings(appId);
            ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
            Object instanceId = null;
            // The id is returned only when both the stored consent and the consent string in the
            // payload grant analytics storage. If either denies, the result is null and a verbose
            // message is logged.
            if (consent.isGranted(analyticsStorage) && ConsentSettings.parse(
                  100, ((AppMetadata) payload).consentString)
                  .isGranted(analyticsStorage)) {
               instanceId = engine.getAppInfo((AppMetadata) payload).getAppInstanceId();
            } else {
               engine.logger().verbose.log("Analytics storage consent denied. Returning null app instance id");
            }

            return instanceId;
         }
         default: {
            MobileVisionBase visionBase = (MobileVisionBase) payload;
            VisionImage image = (VisionImage) target;
            HashMap sessions = TraceSession.sessions;
            TraceConfig.ensureInitialized();
            int level = TraceFlags.level;
            TraceConfig.ensureInitialized();
            TraceSession session;
            // Picks either the shared no-op session or a named session held in
            // TraceSession.sessions, which is created on first use.
            if (!Boolean.parseBoolean("")) {
               session = NoOpTraceSession.INSTANCE;
            } else {
               HashMap allSessions = TraceSession.sessions;
               if (allSessions.get("detectorTaskWithResource#run") == null) {
                  allSessions.put("detectorTaskWithResource#run", new TraceSession("detectorTaskWithResource#run"));
               }
               session = (TraceSession) allSessions.get("detectorTaskWithResource#run");
            }

            session.start();

            List list;
            try {
               list = visionBase.W.y(image);
            }
            catch (Throwable e) {
               try {
                  session.close();
               } catch (Throwable suppressed) {
                  e.addSuppressed(suppressed);
               }
               throw e;
            }

            session.close();
            return list;
         }
      }
   }

   /**
    * Vision constructor: mode 5 routes call to the default branch, with the detector as payload
    * and the image as target.
    */
   public BackgroundTask(MobileVisionBase visionBase, VisionImage image) {
      mode = 5;
      payload = visionBase;
      target = image;
   }
}
