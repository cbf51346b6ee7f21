// Stand-in for kotlinx.coroutines' SelectClause2 as it was up to 1.6 (registerSelectClause2 named P): in 1.8.1 it is a
// sealed interface without that member, so no class outside the library can implement it.
package selects

interface e_2<in P, out Q> {
    fun <R> P(select: f_2<R>, param: P, block: suspend Q.() -> R)
}
