/*
 * A one-method listener that receives each event's app id, name and parameters.
 */
package app.events;

import android.os.Bundle;

/**
 * Receives an event logged for an app.
 */
public interface EventCallback {
    void onEvent(String appId, String name, Bundle params);
}
