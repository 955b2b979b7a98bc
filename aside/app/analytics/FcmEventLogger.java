/*
 * Forwards events under the "fcm" origin to measurement: logEvent drops the event if that origin
 * is excluded or EventValidator rejects the name or the parameters, and otherwise queues a
 * LogEventRunnable on the client's delegate.
 */
package app.analytics;

import android.os.Bundle;

import app.measurement.AppMeasurementClient;
import analytics.component.EventValidator;

import com.bumptech.glide.Preconditions;
import com.google.android.gms.internal.measurement.MeasurementEventBridge;
import com.google.android.gms.internal.measurement.LogEventRunnable;

public final class FcmEventLogger implements EventListener {
    public static volatile FcmEventLogger instance;
    public final AppMeasurementClient appMeasurement;

    public FcmEventLogger(final AppMeasurementClient appMeasurement) {
        super();
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
    }

    public final void logEvent(final String eventName, final Bundle bundle) {
        if (EventValidator.EXCLUDED_ORIGINS.contains("fcm")) {
            return;
        }
        if (!EventValidator.isAllowedEvent(eventName, bundle)) {
            return;
        }
        if (!EventValidator.hasAllowedParams(eventName, bundle)) {
            return;
        }
        // The client's delegate must be a MeasurementEventBridge or this cast throws
        // ClassCastException; the event is logged later by the queued runnable, not within this
        // call.
        final MeasurementEventBridge measurementEventBridge = (MeasurementEventBridge) appMeasurement.delegate;
        measurementEventBridge.execute(new LogEventRunnable(measurementEventBridge, "fcm", eventName, bundle));
    }
}
