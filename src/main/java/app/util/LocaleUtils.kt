/*
 * Helpers kept in one stateless object. Search input is normalized and then screened for links,
 * scraped text is unescaped, and the start screen's country is resolved.
 */
package app.util

import java.util.Locale

/** Text and country helpers for the online search and the start screen. */
object LocaleUtils {

    /** The country code to decide the start path with; an empty code falls back to the default locale's. */
    fun resolveCountry(countryCode: String): String =
        countryCode.trim().ifEmpty { Locale.getDefault().country }.uppercase(Locale.ROOT)

    /**
     * Undoes the escapes that scraped JSON and HTML text keeps (\uXXXX, \/, \", \\ and the common
     * HTML entities) and trims the result.
     */
    fun cleanText(text: String): String {
        val out = StringBuilder()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            // A trailing lone backslash, and escapes such as \n, are copied unchanged.
            if (c == '\\' && i + 1 < text.length) {
                val next = text[i + 1]
                if (next == 'u' && i + 5 < text.length) {
                    val code = text.substring(i + 2, i + 6).toIntOrNull(16)
                    if (code != null) {
                        out.append(code.toChar())
                        i += 6
                        continue
                    }
                }
                if (next == '/' || next == '"' || next == '\\') {
                    out.append(next)
                    i += 2
                    continue
                }
            }
            out.append(c)
            i++
        }
        return out.toString()
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&amp;", "&")
            .trim()
    }

    /** The form of a query (or any text) used for checks and comparisons: trimmed, lower case. */
    fun normalizeQuery(query: String): String = query.trim().lowercase(Locale.ROOT)

    /**
     * Empty text and whitespace-only text both count as blank.
     */
    fun isBlankText(text: String): Boolean = text.isBlank()

    /** Link-like input (a web address or a video link) is not searched. */
    fun isBlockedQuery(normalizedQuery: String): Boolean =
        normalizedQuery.contains("http") || normalizedQuery.contains("youtu") || normalizedQuery.contains("tube")
}
