/*
 * Queues each callback event as an "_err" event on the measurement service's task executor, or
 * logs an error and drops it when no app id is given.
 */
package app.events;

import android.os.Bundle;
import android.text.TextUtils;

public final class ErrorEventForwarder implements EventCallback {

    public final MeasurementService measurement;

    public ErrorEventForwarder(MeasurementService measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onEvent(final String appId, final String name, final Bundle params) {
        if (TextUtils.isEmpty(appId)) {
            // With no helper, the event is dropped without logging.
            if (MeasurementService.getMeasurementHelper(this.measurement) != null) {
                MeasurementService.getMeasurementHelper(this.measurement).getLogger().getErrorLogger().log("AppId not known when logging event", "_err");
            }
            return;
        }
        // The task always carries "_err", so the incoming name is not forwarded.
        this.measurement.getTaskExecutor().execute(new DeferredEventTask(this, appId, "_err", params));
    }
}
