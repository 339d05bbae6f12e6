/*
 * Keeps a suspending navigation call on NavigationHandler alive across a suspension: its fields
 * hold values carried between steps, and resuming re-enters resolveNavigation with this object.
 */
package unnamed

import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.core.flows.base.Flow
import kotlin.jvm.internal.FunctionReferenceImpl

class FlowContinuation(
    private val owner: NavigationHandler,
    completion: ContinuationBase?,
) : ContinuationBase(completion) {

    @JvmField
    var vizResult: VIZResult? = null

    @JvmField
    var function: FunctionReferenceImpl? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var data: Any? = null

    @JvmField
    var flow: Flow? = null

    @JvmField
    var signState: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the top bit and keeps the lower bits before resolveNavigation is called again with
        // only this object.
        this.signState = this.signState or Int.MIN_VALUE
        return owner.resolveNavigation(null, null, this)
    }
}
