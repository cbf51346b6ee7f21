/*
 * Plain holder pairing a client version string with a key; Room stores no table for it.
 */
package app.data

data class ClientVersionAndKey(
    val clientVersion:String,
    val key:String)
