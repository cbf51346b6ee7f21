// Stand-in for kotlinx.coroutines' SelectClause2 as it was up to 1.6 (with registerSelectClause2): in 1.8.1 it is a
// sealed interface without that member, so no class outside the library can implement it.
package selects

interface SelectClause2<in P, out Q> {
    fun <R> registerSelectClause2(select: SelectInstance<R>, param: P, block: suspend Q.() -> R)
}
