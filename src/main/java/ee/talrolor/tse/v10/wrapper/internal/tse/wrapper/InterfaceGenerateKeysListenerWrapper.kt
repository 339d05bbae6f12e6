/*
 * Adapts key-generation callbacks from the implemented listener interface onto a tse.v11
 * GenerateKeysListener held as source. Each callback keeps its request id and calls the same-named
 * method on source. Before that it converts any payload: responses go through the generate-keys
 * response mapper, errors through the TSE error mapper, and PRNG test results through the test
 * result mapper. Nullable inputs reach the mappers without any check in this class.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.cryptolib.dto.TestResult
import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.GenerateKeysResp
import ee.talrolor.smartid.tse.inter.GenerateKeysListener
import ee.talrolor.tse.v10.wrapper.internal.cryptolib.TestResultMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.GenerateKeysRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper

internal class InterfaceGenerateKeysListenerWrapper(
    private val source: ee.talrolor.tse.v11.inter.listener.GenerateKeysListener,
    private val tseErrorMapper: TseErrorMapper,
    private val generateKeysRespMapper: GenerateKeysRespMapper,
    private val testResultMapper: TestResultMapper,
) : GenerateKeysListener {

    override fun onGenerateKeysSuccess(requestId: String?, resp: GenerateKeysResp?) {
        source.onGenerateKeysSuccess(requestId, generateKeysRespMapper.toInterfaceOrNull(resp))
    }

    override fun onGenerateKeysFailed(requestId: String?, error: TSEError?) {
        source.onGenerateKeysFailed(requestId, tseErrorMapper.toInterfaceOrNull(error))
    }

    /**
     * The progress counts are forwarded unchanged, with no check that current stays within total.
     */
    override fun onGenerateKeysProgress(requestId: String?, current: Int, total: Int) {
        source.onGenerateKeysProgress(requestId, current, total)
    }

    override fun onGenerateKeysPRNGTestUpdate(requestId: String?, results: Array<TestResult>?) {
        source.onGenerateKeysPRNGTestUpdate(requestId, testResultMapper.toInterfaceArrayOrNull(results))
    }
}
