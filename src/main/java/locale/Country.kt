package locale

import java.util.Locale

/** The countries kept off the online path: Japan, South Korea and India (FirstActivity's list). */
private val offlineCountryCodes = listOf("JP", "KR", "IN")

/**
 * True when a channel country (a country name such as "Japan", or a code) is one of the countries
 * kept off the online path; songs of such channels are not played. "none" (country unknown) is
 * false.
 */
fun isOfflineCountry(country: String): Boolean = offlineCountryCodes.any {
    // Either the code or its English name matches, with case ignored. For example, "south korea"
    // matches KR through "South Korea".
    country.equals(it, ignoreCase = true) ||
        country.equals(Locale("", it).getDisplayCountry(Locale.ENGLISH), ignoreCase = true)
}
