/*
 * Adds getter-style extension functions returning a Location's latitude and longitude.
 */
package app.location

import android.location.Location

inline fun Location.getLatitude(): Double = this.latitude

inline fun Location.getLongitude(): Double = this.longitude
