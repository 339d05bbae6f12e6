/*
 * Exposes the interface-side external resource access to the wrapped TSE under the legacy
 * ExternalResourceAccess type. Version, platform, fingerprint and key type queries read straight
 * from the source. The second-part submission callbacks convert their error or response before
 * forwarding. Key IDs with account UUID and key type are not offered, and account UUIDs are
 * reported as null.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.Triple
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.SubmitClientSecondPartResp
import ee.talrolor.smartid.tse.inter.ExternalResourceAccess
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.SubmitClientSecondPartRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper
import ee.talrolor.tse.v11.inter.ExternalResourceAccess as InterfaceExternalResourceAccess

import java.util.ArrayList



internal class InterfaceExternalResourceAccessWrapper(private val source: InterfaceExternalResourceAccess, private val submitClientSecondPartRespMapper: SubmitClientSecondPartRespMapper, private val tseErrorMapper: TseErrorMapper) : ExternalResourceAccess {

    override fun getAppStorageVersion(): Int {
        return source.appStorageVersion
    }

    override fun getAppVersion(): String {
        return source.appVersion
    }

    override fun getDeviceFingerPrint(): String {
        return source.deviceFingerPrint
    }

    override fun getKeyIds(): ArrayList<String> {
        // The source is asked for key IDs with the same version code that the alarm handler
        // wrapper reports.
        return source.getKeyIds(100300L)
    }

    override fun getKeyIdsWithAccountUUIDAndKeyType(): ArrayList<Triple<String, String, String>> = throw UnsupportedOperationException("Wrapper does not support this function")

    override fun getKeyTypes(): Array<String> {
        return source.keyTypes
    }

    override fun getLibraryVersion(): String {
        return source.libraryVersion
    }

    override fun getPlatform(): String {
        return source.platform
    }

    override fun onSubmitClientSecondPartFailed(id: String?, error: TSEError) {
        // Uses the non-null toInterface because this callback's error parameter is non-null. The
        // extras Bundle still fills in the optional fields.
        source.onSubmitClientSecondPartFailed(id, tseErrorMapper.toInterface(error))
    }

    override fun onSubmitClientSecondPartSuccess(id: String?, resp: SubmitClientSecondPartResp) {
        source.onSubmitClientSecondPartSuccess(id, submitClientSecondPartRespMapper.toInterface(resp))
    }

    override fun getAccountUUIDs(): ArrayList<String>? {
        // ignored
        return null
    }
}
