/*
 * A one-method contract: callers get the whole description from describe().
 */
package app.version;

/**
 * Describes the versions of the libraries in use as one string.
 */
public interface VersionComponent {
    String describe();
}
