package app.codec;

/**
 * Marks a collection of format constants.
 */
public interface FormatInfo {
}
