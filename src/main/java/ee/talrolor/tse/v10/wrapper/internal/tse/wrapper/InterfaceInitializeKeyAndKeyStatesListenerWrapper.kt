/*
 * Forwards initialization outcomes from the implemented listener to a tse.v11
 * InitializeKeyAndKeyStatesListener. Failure errors are converted through the TSE error mapper.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.inter.InitializeKeyAndKeyStatesListener
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper

internal class InterfaceInitializeKeyAndKeyStatesListenerWrapper(
    private val source: ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener,
    private val tseErrorMapper: TseErrorMapper,
) : InitializeKeyAndKeyStatesListener {

    /**
     * The target success callback takes a second argument that this callback has no value for, so
     * null is always passed.
     */
    override fun onInitializeKeyAndKeyStatesSuccess(requestId: String?) {
        source.onInitializeKeyAndKeyStatesSuccess(requestId, null)
    }

    override fun onInitializeKeyAndKeyStatesFailed(requestId: String?, error: TSEError?) {
        source.onInitializeKeyAndKeyStatesFailed(requestId, tseErrorMapper.toInterfaceOrNull(error))
    }
}
