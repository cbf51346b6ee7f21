/*
 * Routes every non-null URI directly with Proxy.NO_PROXY, throws IllegalArgumentException on a
 * null URI and ignores reported connection failures.
 */
package proxy

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

object NoProxySelector : ProxySelector() {
    override fun select(uri: URI?): List<Proxy> {
        requireNotNull(uri) { "uri must not be null" }
        return listOf(Proxy.NO_PROXY)
    }

    override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) = Unit
}
