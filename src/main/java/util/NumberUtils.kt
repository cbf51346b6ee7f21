/*
 * Rounds a float to a fixed number of decimals by scaling with a power of ten, rounding to a whole
 * number and scaling back.
 */
package util

import kotlin.math.pow
import kotlin.math.roundToLong

object NumberUtils {
    /** Rounds to the given number of decimal places: roundTo(1.499f, 2) is 1.5f. */
    fun roundTo(value: Float, decimals: Int): Float {
        val factor = 10.0.pow(decimals)
        return ((value * factor).roundToLong() / factor).toFloat()
    }
}
