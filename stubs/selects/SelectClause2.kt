// Stand-in for kotlinx.coroutines' SelectClause2 as it was up to 1.6 (registerSelectClause2 named P): in 1.8.1 it is a
// sealed interface without that member, so no class outside the library can implement it.
package selects

interface SelectClause2<in P, out Q> {
    fun <R> P(select: SelectInstance<R>, param: P, block: suspend Q.() -> R)
}
