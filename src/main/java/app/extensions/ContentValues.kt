/*
 * Builds ContentValues from key-value pairs, choosing the typed put that matches each value's
 * runtime type and storing null through putNull.
 */
package app.extensions

import android.content.ContentValues

/**
 * The initial capacity is set to the number of pairs; a repeated key keeps its last value.
 */
inline fun contentValuesOf(vararg pairs: Pair<String, Any?>): ContentValues {
    return ContentValues(pairs.size).apply {
        for ((key, value) in pairs) {
            when (value) {
                null -> putNull(key)
                is String -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
                is Boolean -> put(key, value)
                is Float -> put(key, value)
                is Double -> put(key, value)
                is ByteArray -> put(key, value)
                is Byte -> put(key, value)
                is Short -> put(key, value)
                else -> {
                    // Any other type, such as a Char or a List, makes the whole call fail with a
                    // message naming its class and key.
                    throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
                }
            }
        }
    }
}
