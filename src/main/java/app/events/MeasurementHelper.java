/*
 * Gives callers a chain from helper to logger to error logger. Each object is created once with
 * its owner, and every get returns that same instance. The error logger prints under the tag
 * "Measurement"; for example, log("Upload failed", 3) writes "Upload failed: 3".
 */
package app.events;

import android.util.Log;

/**
 * What a measurement service offers its callbacks: its log.
 */
public class MeasurementHelper {
    public final Logger logger = new Logger();

    public Logger getLogger() {
        return this.logger;
    }

    public static class Logger {
        public final ErrorLogger errorLogger = new ErrorLogger();

        public ErrorLogger getErrorLogger() {
            return this.errorLogger;
        }
    }

    /**
     * Writes "message: value" to the Android log as an error.
     */
    public static class ErrorLogger {
        public void log(String message, Object value) {
            Log.e("Measurement", message + ": " + value);
        }
    }
}
