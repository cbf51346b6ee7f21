/*
 * Holds one event's app id, name and parameters until an executor runs the task. The values then
 * go unchanged to logEvent on the forwarder's measurement service, on whatever thread runs the
 * task.
 */
package app.events;

import android.os.Bundle;

/**
 * Logs one event with the forwarder's measurement service when it runs.
 */
public final class DeferredEventTask implements Runnable {
    public final ErrorEventForwarder forwarder;
    public final String appId;
    public final String name;
    public final Bundle params;

    public DeferredEventTask(ErrorEventForwarder forwarder, String appId, String name, Bundle params) {
        this.forwarder = forwarder;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        this.forwarder.measurement.logEvent(this.appId, this.name, this.params);
    }
}
