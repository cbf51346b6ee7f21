package app.encoding;

/**
 * The kind of encoding applied to a TypedData's bytes.
 */
public interface EncodingType {
}
