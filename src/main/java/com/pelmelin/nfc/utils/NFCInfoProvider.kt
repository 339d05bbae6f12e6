/*
 * Answers three questions for an NFC-only flow: whether the document chip is supported, where the
 * device's NFC antenna sits and where the document's chip sits. Each public method first runs
 * sanityChecks, which throws IllegalArgumentException synchronously for a setup it rejects. It
 * then picks a session: the flow's own ReadIDSession, else a new local session in a client-only
 * setup, else a new session requested from the server. Results arrive through the supplied
 * callback, and a failed server request yields the ChipUtils default instead of an error.
 */
package com.pelmelin.nfc.utils

import android.content.Context
import com.pelmelin.core.repositories.ReadIDSessionRepository
import com.pelmelin.core.results.DeviceNFCLocation
import com.pelmelin.core.results.DocumentNFCLocation
import com.pelmelin.core.results.NFCChipSupport
import com.pelmelin.core.utils.ChipUtils
import com.pelmelin.core.utils.LogUtils
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.convertDocNFCLocation
import com.pelmelin.core.utils.isClientServerSession
import com.pelmelin.nfc.flows.NFCOnlyFlow
import java.io.IOException
import java.net.MalformedURLException
import nl.galtatia.analytics.ClientOnlyAnalyticsManager
import nl.galtatia.mrtd.model.ReadIDSession

object NFCInfoProvider {

    private const val TAG = "NFCInfoProvider"

    /**
     * This asset must exist at the asset root for a client-only setup to pass sanityChecks.
     */
    private const val METADATA_ASSET_FILENAME = "metadata.enc"

    /**
     * Only the root asset directory is scanned. A null listing or an IOException both count as the
     * file being absent.
     */
    private fun existsMetadataFileInAssets(context: Context) =
        try {
            var exists = false
            context.assets.list("")?.forEach {
                if (it == METADATA_ASSET_FILENAME) {
                    exists = true
                    // return@forEach ends only this lambda call, so the scan goes on over the
                    // remaining entries; the flag stays true once it is set.
                    return@forEach
                }
            }

            exists
        } catch (ioException: IOException) {
            false
        }

    /**
     * Single-method callbacks through which the three public lookups deliver their results.
     */
    interface ResultCallback {
        fun onResult(nfcChipSupport: NFCChipSupport)
    }

    interface DeviceNFCLocationResultCallback {
        fun onResult(deviceNFCLocation: DeviceNFCLocation)
    }

    interface DocumentNFCLocationResultCallback {
        fun onResult(documentNFCLocation: DocumentNFCLocation)
    }

    @JvmStatic
    @Throws(MalformedURLException::class)
    fun getNFCChipSupport(context: Context, nfcOnlyFlow: NFCOnlyFlow, resultCallback: ResultCallback) {
        LogUtils.i(TAG, "Requesting NFC chip support")
        // Requires documentInfo, which is passed to ChipUtils together with the session.
        sanityChecks(context, nfcOnlyFlow, true)

        // A session already held by the flow is used as it is, with no analytics event and no
        // server call.
        if (nfcOnlyFlow.readIDSession != null) {
            ChipUtils.getNFCChipSupport(context, nfcOnlyFlow.readIDSession, nfcOnlyFlow.documentInfo) { nfcChipSupport ->
                resultCallback.onResult(nfcChipSupport)
            }
            return
        }

        // Client-only setup: a new local ReadIDSession is created, and its id is reported through
        // the client-only analytics manager before the chip lookup runs on it.
        if (!nfcOnlyFlow.isClientServerSession()) {
            val readIDSession = ReadIDSession()
            ClientOnlyAnalyticsManager.sendSessionCreatedSdkEvent(readIDSession.sessionId, context, null)
            ChipUtils.getNFCChipSupport(context, readIDSession, nfcOnlyFlow.documentInfo) { nfcChipSupport ->
                resultCallback.onResult(nfcChipSupport)
            }
            return
        }

        // Client-server setup: the repository fetches a new session asynchronously. On success the
        // same ChipUtils lookup follows; on failure the error is logged and the caller gets
        // ChipUtils.defaultNFCChipSupport instead.
        ReadIDSessionRepository().getNewReadIDSession(context, nfcOnlyFlow, { readIDSession ->
            ChipUtils.getNFCChipSupport(context, readIDSession, nfcOnlyFlow.documentInfo) { nfcChipSupport ->
                resultCallback.onResult(nfcChipSupport)
            }
        }, { apiError ->
            val defaultNFCChipSupport = ChipUtils.defaultNFCChipSupport
            LogUtils.w(TAG, "Returning default NFCChipSupport ($defaultNFCChipSupport) because unable to request ReadIDSession: ${apiError.message}")
            resultCallback.onResult(defaultNFCChipSupport)
        })
    }

    @JvmStatic
    @Throws(MalformedURLException::class)
    fun getDeviceNFCLocation(context: Context, nfcOnlyFlow: NFCOnlyFlow, deviceNFCLocationResultCallback: DeviceNFCLocationResultCallback) {
        LogUtils.i(TAG, "Requesting device NFC location")
        // Unlike the other two lookups, this one does not require documentInfo, because
        // ChipUtils.getDeviceNFCLocation takes only the context and the session.
        sanityChecks(context, nfcOnlyFlow)

        // Same three-way session choice as getNFCChipSupport, ending in
        // ChipUtils.getDeviceNFCLocation or its default.
        if (nfcOnlyFlow.readIDSession != null) {
            ChipUtils.getDeviceNFCLocation(context, nfcOnlyFlow.readIDSession) { deviceNFCLocation ->
                deviceNFCLocationResultCallback.onResult(deviceNFCLocation)
            }
            return
        }

        if (!nfcOnlyFlow.isClientServerSession()) {
            val readIDSession = ReadIDSession()
            ClientOnlyAnalyticsManager.sendSessionCreatedSdkEvent(readIDSession.sessionId, context, null)
            ChipUtils.getDeviceNFCLocation(context, readIDSession) { deviceNFCLocation ->
                deviceNFCLocationResultCallback.onResult(deviceNFCLocation)
            }
            return
        }

        ReadIDSessionRepository().getNewReadIDSession(context, nfcOnlyFlow, { readIDSession ->
            ChipUtils.getDeviceNFCLocation(context, readIDSession) { deviceNFCLocation ->
                deviceNFCLocationResultCallback.onResult(deviceNFCLocation)
            }
        }, { apiError ->
            val defaultDeviceNFCLocation = ChipUtils.defaultDeviceNFCLocation
            LogUtils.w(TAG, "Returning default DeviceNFCLocation ($defaultDeviceNFCLocation) because unable to request ReadIDSession: ${apiError.message}")
            deviceNFCLocationResultCallback.onResult(defaultDeviceNFCLocation)
        })
    }


    @JvmStatic
    @Throws(MalformedURLException::class)
    fun getDocumentNFCLocation(context: Context, nfcOnlyFlow: NFCOnlyFlow, documentNFCLocationResultCallback: DocumentNFCLocationResultCallback) {
        LogUtils.i(TAG, "Requesting document NFC location")
        sanityChecks(context, nfcOnlyFlow, true)

        if (nfcOnlyFlow.readIDSession != null) {
            // ChipUtils returns a read instruction. Only its location is kept, converted to a
            // DocumentNFCLocation before the callback.
            ChipUtils.getDocNfcReadInstruction(context, nfcOnlyFlow.readIDSession, nfcOnlyFlow.documentInfo) { docNfcReadInstruction ->
                documentNFCLocationResultCallback.onResult(docNfcReadInstruction.location.convertDocNFCLocation())
            }
            return
        }

        if (!nfcOnlyFlow.isClientServerSession()) {
            val readIDSession = ReadIDSession()
            ClientOnlyAnalyticsManager.sendSessionCreatedSdkEvent(readIDSession.sessionId, context, null)
            ChipUtils.getDocNfcReadInstruction(context, readIDSession, nfcOnlyFlow.documentInfo) { docNfcReadInstruction ->
                documentNFCLocationResultCallback.onResult(docNfcReadInstruction.location.convertDocNFCLocation())
            }
            return
        }

        ReadIDSessionRepository().getNewReadIDSession(context, nfcOnlyFlow, { readIDSession ->
            ChipUtils.getDocNfcReadInstruction(context, readIDSession, nfcOnlyFlow.documentInfo) { docNfcReadInstruction ->
                documentNFCLocationResultCallback.onResult(docNfcReadInstruction.location.convertDocNFCLocation())
            }
        }, { apiError ->
            val defaultDocNfcReadInstruction = ChipUtils.defaultDocNfcReadInstruction
            // The fallback goes through the same conversion as a successful lookup, so callers get
            // one type either way.
            val defaultDocumentNFCLocation = defaultDocNfcReadInstruction.location.convertDocNFCLocation()
            LogUtils.w(TAG, "Returning default DocumentNFCLocation ($defaultDocumentNFCLocation) because unable to request ReadIDSession: ${apiError.message}")
            documentNFCLocationResultCallback.onResult(defaultDocumentNFCLocation)
        })
    }

    /**
     * Checks run in this order: a missing documentInfo, when requested, is reported before any
     * setup mismatch.
     */
    private fun sanityChecks(context: Context, nfcOnlyFlow: NFCOnlyFlow, shouldCheckDocumentInfo: Boolean = false) {
        if (shouldCheckDocumentInfo && nfcOnlyFlow.documentInfo == null) {
            throw IllegalArgumentException("Flow.documentInfo should not be null.")
        }

        val isClientServerSession = nfcOnlyFlow.isClientServerSession()
        // The connector dependency is detected by probing for one of its classes
        val isConnectorFound = try {
            Class.forName(ReflectionUtils.CLASS_CLIENT_SERVER_READID_SESSION)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

        // Client-server needs the probed connector class to load, and client-only needs the
        // metadata asset. Either one missing aborts the request with IllegalArgumentException
        // before any callback.
        if (isClientServerSession && !isConnectorFound) {
            throw IllegalArgumentException("Detected Client-Server setup but iddoc-connector dependency was not found - please add it.")
        }
        if (!isClientServerSession &&
            !existsMetadataFileInAssets(context)
        ) {
            throw IllegalArgumentException("Detected Client-Only setup but the metadata database was not found.")
        }

        // A client-only flow with the connector present is allowed and only logged.
        if (!isClientServerSession && isConnectorFound) {
            LogUtils.w(TAG, "Detected client-only session, although iddoc-connector dependency was found.")
        }

    }
}
