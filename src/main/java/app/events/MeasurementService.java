/*
 * Holds the executor and helper a measurement service is built with and leaves event logging to
 * subclasses. Both fields are fixed at construction.
 */
package app.events;

import android.os.Bundle;

import java.util.concurrent.Executor;

/**
 * The measurement service that events are forwarded to. Its tasks run on the task executor; the helper is null
 * until the service has one.
 */
public abstract class MeasurementService {
    public final Executor taskExecutor;
    public final MeasurementHelper helper;

    public MeasurementService(Executor taskExecutor, MeasurementHelper helper) {
        this.taskExecutor = taskExecutor;
        this.helper = helper;
    }

    /**
     * Reads the field directly, so it returns null for a service that has no helper. The caller
     * must check for null before using the logger chain.
     */
    public static MeasurementHelper getMeasurementHelper(MeasurementService measurement) {
        return measurement.helper;
    }

    public Executor getTaskExecutor() {
        return this.taskExecutor;
    }

    /**
     * Logs the event on the service's side; a DeferredEventTask calls it on the task executor.
     */
    public abstract void logEvent(String appId, String name, Bundle params);
}
