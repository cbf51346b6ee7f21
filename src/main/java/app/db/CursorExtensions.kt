/*
 * Null-aware column readers for an Android Cursor: each checks isNull on the column first and
 * returns null for SQL NULL, otherwise the value of the matching typed getter.
 */
package app.db

import android.database.Cursor

fun Cursor.getBlobOrNull(index: Int): ByteArray? {
    return if (isNull(index)) null else getBlob(index)
}

fun Cursor.getDoubleOrNull(index: Int): Double? {
    return if (isNull(index)) null else getDouble(index)
}

fun Cursor.getFloatOrNull(index: Int): Float? {
    return if (isNull(index)) null else getFloat(index)
}

/**
 * The isNull check is needed because the primitive return types of the plain getters have no way
 * to signal NULL.
 */
fun Cursor.getIntOrNull(index: Int): Int? {
    return if (isNull(index)) null else getInt(index)
}

fun Cursor.getLongOrNull(index: Int): Long? {
    return if (isNull(index)) null else getLong(index)
}

fun Cursor.getShortOrNull(index: Int): Short? {
    return if (isNull(index)) null else getShort(index)
}

fun Cursor.getStringOrNull(index: Int): String? {
    return if (isNull(index)) null else getString(index)
}
