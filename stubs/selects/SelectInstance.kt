// Stand-in for kotlinx.coroutines' SelectInstance as it was up to 1.6 (sealed in 1.8.1): the select that a clause
// joins; trySelect() takes it for one clause only, and completion receives the select's result.
package selects

import kotlin.coroutines.Continuation

/**
 * Lacks isSelected, disposeOnSelect and resumeSelectWithException, which 1.6 has.
 */
interface SelectInstance<in R> {
    val completion: Continuation<R>

    fun trySelect(): Boolean
}
