/*
 * Builds and sends the two analytics events in a flow's lifecycle: a started event that names the
 * kind of flow and describes its configuration, and a finished event that carries its outcome.
 * Each method captures the flow in a lambda that turns AnalyticsManager.SessionEventData into an
 * event. It then hands that lambda, the event class and the session id to
 * AnalyticsManager.sendEvent, so the event is built only from the session data passed to the
 * lambda. Each SDK enum met along the way is translated one to one into its analytics model
 * counterpart. Settings that belong to particular flow kinds are read through safe casts, so a
 * flow lacking them reports null or an unset flag instead of failing.
 */
package com.pelmelin.core.analytics

import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ManualInputMode
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.ScreenOrientation
import com.pelmelin.core.configuration.VIZFallbackMode
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.NFCOnlyFlowInterface
import com.pelmelin.core.flows.base.NFCWithAccessControlFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZBothSidesFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFlowInterface
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyBothSidesFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface
import com.pelmelin.core.results.FailureReason

import nl.galtatia.analytics.AnalyticsManager
import nl.galtatia.analytics.models.Configuration
import nl.galtatia.analytics.models.FlowFinishedData
import nl.galtatia.analytics.models.FlowFinishedDataFlow
import nl.galtatia.analytics.models.FlowFinishedEvent
import nl.galtatia.analytics.models.FlowStartedData
import nl.galtatia.analytics.models.FlowStartedDataFlow
import nl.galtatia.analytics.models.FlowStartedEvent

/**
 * Holds no state of its own. The started and finished events for one flow are linked only through
 * flow.instanceId, which both methods copy into their payloads.
 */
internal object FlowAnalyticsManager {

    /**
     * A null failureReason reports success, and any non-null value reports the failure status of
     * the same name. The caller decides which outcome applies; this method only translates and
     * sends it.
     */
    fun sendFlowFinishedEvent(sessionId: String, flow: Flow, failureReason: FailureReason?) {
        // Only sessionEventData comes from the caller of the lambda. flow and failureReason are
        // captured here, so the status is fixed by the arguments to sendFlowFinishedEvent.
        val flowFinishedEvent: (AnalyticsManager.SessionEventData) -> FlowFinishedEvent = { sessionEventData ->

            val flowFinishedDataFlow = FlowFinishedDataFlow(
                flow.instanceId,
                when (failureReason) {
                    // A null failureReason is the only path to SUCCESS. This when lists every
                    // FailureReason with no else, so adding a FailureReason constant fails
                    // compilation until it gets a Status here.
                    null -> FlowFinishedDataFlow.Status.SUCCESS
                    FailureReason.BACKGROUND_TIMEOUT -> FlowFinishedDataFlow.Status.BACKGROUND_TIMEOUT
                    FailureReason.SESSION_EXPIRED -> FlowFinishedDataFlow.Status.SESSION_EXPIRED
                    FailureReason.AUTHORISATION_ERROR -> FlowFinishedDataFlow.Status.AUTHORISATION_ERROR
                    FailureReason.SERVER_SESSION_ERROR -> FlowFinishedDataFlow.Status.SERVER_SESSION_ERROR
                    FailureReason.SSL_ERROR -> FlowFinishedDataFlow.Status.SSL_ERROR
                    FailureReason.NFC_ACCESS_CONTROL_ERROR -> FlowFinishedDataFlow.Status.NFC_ACCESS_CONTROL_ERROR
                    FailureReason.CONNECTION_ERROR -> FlowFinishedDataFlow.Status.CONNECTION_ERROR
                    FailureReason.NFC_ERROR -> FlowFinishedDataFlow.Status.NFC_ERROR
                    FailureReason.USER_CANCELLED -> FlowFinishedDataFlow.Status.USER_CANCELLED
                    FailureReason.CAMERA_PERMISSION_DENIED -> FlowFinishedDataFlow.Status.CAMERA_PERMISSION_DENIED
                    FailureReason.NO_CHIP -> FlowFinishedDataFlow.Status.NO_CHIP
                    FailureReason.UNSUPPORTED_DOCUMENT -> FlowFinishedDataFlow.Status.UNSUPPORTED_DOCUMENT
                    FailureReason.WRONG_DOCUMENT_TYPE -> FlowFinishedDataFlow.Status.WRONG_DOCUMENT_TYPE
                    FailureReason.TOO_MANY_REQUESTS -> FlowFinishedDataFlow.Status.TOO_MANY_REQUESTS
                    FailureReason.VIZ_CAPTURE_TIMEOUT -> FlowFinishedDataFlow.Status.VIZ_CAPTURE_TIMEOUT
                }
            )

            FlowFinishedEvent(sessionEventData, FlowFinishedData(flowFinishedDataFlow))
        }

        // The event class is passed as a KClass next to the builder lambda, so the event type is
        // known without invoking the builder. This method returns nothing and does not look at the
        // outcome of the send.
        AnalyticsManager.sendEvent(
            FlowFinishedEvent::class,
            sessionId,
            flowFinishedEvent
        )
    }

    /**
     * Reports which kind of flow started, the set of boolean flags that are true for it, and its
     * scalar and enum settings. The flag set and settings are all read from the flow itself.
     */
    fun sendFlowStartedEvent(sessionId: String, flow: Flow) {
        // The flow name is picked by a when whose branches are tested top to bottom, and the first
        // matching `is` wins. If a flow implements more than one of these interfaces, it gets the
        // earliest name in the list, so reordering the branches can change the reported name. A
        // flow matching none of them throws IllegalStateException. That exception happens inside
        // this lambda, so it surfaces wherever the lambda is invoked, not at the call to
        // sendFlowStartedEvent.
        val flowStartedEvent: (AnalyticsManager.SessionEventData) -> FlowStartedEvent = { sessionEventData ->
            val flowName = when(flow) {
                is VIZOnlyOnePageFlowInterface -> FlowStartedDataFlow.Name.VIZOnlyOnePageFlow
                is VIZOnlyBothSidesFlowInterface -> FlowStartedDataFlow.Name.VIZOnlyBothSidesFlow
                is NFCWithAccessControlFlowInterface -> FlowStartedDataFlow.Name.NFCWithAccessControlFlow
                is NFCOnlyFlowInterface -> FlowStartedDataFlow.Name.NFCOnlyFlow
                is NFCWithVIZBothSidesFlowInterface -> FlowStartedDataFlow.Name.NFCWithVIZBothSidesFlow
                is NFCWithVIZFallbackFlowInterface -> FlowStartedDataFlow.Name.NFCWithVIZFallbackFlow
                is NFCWithVIZFlowInterface -> FlowStartedDataFlow.Name.NFCWithVIZFlow
                else -> throw IllegalStateException("Flow must be of one of FlowStartedDataFlow.Name")
            }

            val setFlags = mutableListOf<Configuration.Flags>()

            // Only flags that evaluate to true for this flow are reported
            Configuration.Flags.entries.forEach {
                // The inner when maps each flag to a Boolean? and has no else, so adding a Flags
                // constant fails compilation until it gets a rule here. Only an exact true adds
                // the flag; false and null are both skipped. For example, a flow that is not an
                // NFCFlowInterface makes the cast at SHOULD_SHOW_INSTRUCTION_CAROUSEL yield null,
                // so that flag is left out. setFlags keeps the declaration order of Flags.entries.
                when (
                    when (it) {
                        Configuration.Flags.READID_SESSION_PROVIDED -> flow.readIDSession != null
                        Configuration.Flags.PREVENT_SESSION_COMMIT -> flow.preventSessionCommit()
                        // Comparing with == false counts only a non-empty value. A null opaqueID
                        // gives null == false, which is false. An empty one gives true == false,
                        // which is also false. The two pin flags below follow the same rule.
                        Configuration.Flags.OPAQUE_ID_SET -> flow.opaqueID?.isEmpty() == false
                        Configuration.Flags.TLS_PINNING_ENABLED -> flow.shouldUsePinning()
                        Configuration.Flags.CUSTOM_TLS_PINS_SET -> flow.tlsPins?.isEmpty() == false
                        Configuration.Flags.APP_LEVEL_ENCRYPTION_PINS_SET -> flow.applicationLevelEncryptionPins?.isEmpty() == false
                        Configuration.Flags.SHOULD_ONLY_SHOW_INSTRUCTIONS_ON_FIRST_USE -> flow.shouldOnlyShowInstructionsOnFirstUse()
                        Configuration.Flags.SHOULD_ALLOW_SCREENSHOTS -> flow.shouldAllowScreenshots()
                        Configuration.Flags.READID_TRACKER_SET -> flow.readIDTracker != null
                        // From here on, most flags read settings that only some flow kinds have.
                        // When the safe cast fails, the whole expression is null and the flag is
                        // treated as not set.
                        Configuration.Flags.SHOULD_SHOW_INSTRUCTION_CAROUSEL -> (flow as? NFCFlowInterface)?.shouldShowInstructionCarousel()
                        Configuration.Flags.SHOULD_SHOW_DOCUMENT_SELECTION -> (flow as? VIZFlowInterface)?.shouldShowDocumentSelection()
                        Configuration.Flags.SHOULD_SHOW_VIZ_CONFIRMATION -> (flow as? VIZFlowInterface)?.shouldShowVIZConfirmation()
                        Configuration.Flags.SHOULD_SHOW_VIZ_RESULT -> (flow as? VIZFlowInterface)?.shouldShowVIZResult()
                        Configuration.Flags.SHOULD_SHOW_NFC_RESULT -> (flow as? NFCFlowInterface)?.shouldShowNFCResult()
                        Configuration.Flags.IS_TOUCH_TO_FOCUS_ENABLED -> (flow as? VIZFlowInterface)?.isTouchToFocusEnabled()
                        Configuration.Flags.SHOULD_SHOW_TORCH_BUTTON -> (flow as? VIZFlowInterface)?.shouldShowTorchButton()
                        // This line compares with != null instead of relying on a null result.
                        // When the cast fails, it evaluates null != null, which is false, so flows
                        // that are not NFC-only report the flag as not set.
                        Configuration.Flags.DOCUMENT_INFO_PROVIDED -> (flow as? NFCOnlyFlowInterface)?.documentInfo != null
                        Configuration.Flags.PREVENT_CHIP_SUPPORT_DIALOG -> (flow as? NFCOnlyFlowInterface)?.preventChipSupportDialog
                        Configuration.Flags.SHOULD_COMMIT_SESSION_WITHOUT_NFC -> (flow as? NFCWithVIZFlowInterface)?.shouldCommitSessionWithoutNFC()
                        Configuration.Flags.FAST_CAPTURE_MODE -> (flow as? VIZOnlyOnePageFlowInterface)?.fastCaptureMode
                        // Like the first group of flags, this one is read directly from the flow
                        // with no cast, so it applies to every flow kind.
                        Configuration.Flags.SHOW_STATUS_BAR_IN_LANDSCAPE_MODE -> flow.shouldShowStatusBarInLandscapeMode
                    }
                ) {
                    // Because only true adds a flag, the payload lists the flags that are on and
                    // says nothing distinguishing off from not applicable.
                    true -> setFlags.add(it)
                    else -> Unit
                }
            }

            val flowStartedDataFlow = FlowStartedDataFlow(
                flowName,
                flow.instanceId,
                Configuration(
                    setFlags,
                    backgroundTimeout = flow.backgroundTimeout.toInt(),
                    instructionsPlayCount = flow.instructionsPlayCount,
                    screenOrientation = when (flow.screenOrientation) {
                        // The orientation is mapped without a cast or null check, so every flow
                        // must supply one. The when is exhaustive, so a new ScreenOrientation
                        // constant fails compilation until it is mapped.
                        ScreenOrientation.ALLOW_ALL -> Configuration.ScreenOrientation.ALLOW_ALL
                        ScreenOrientation.PORTRAIT_ONLY -> Configuration.ScreenOrientation.PORTRAIT_ONLY
                        ScreenOrientation.LANDSCAPE_ONLY -> Configuration.ScreenOrientation.LANDSCAPE_ONLY
                        ScreenOrientation.INHERIT -> Configuration.ScreenOrientation.INHERIT
                    },
                    language = flow.language,
                    allowedDocumentTypes = (flow as? DocumentTypeFlowInterface)?.allowedDocumentTypes?.map {
                        // allowedDocumentTypes is null both for flows that are not a
                        // DocumentTypeFlowInterface and for flows whose own list is null.
                        // Otherwise each entry is mapped in place, keeping order and duplicates,
                        // so [PASSPORT, CNIS] is reported as [PASSPORT, CNIS].
                        when (it) {
                            DocumentType.PASSPORT -> Configuration.AllowedDocumentTypes.PASSPORT
                            DocumentType.IDENTITY_CARD_TD1 -> Configuration.AllowedDocumentTypes.IDENTITY_CARD_TD1
                            DocumentType.IDENTITY_CARD_TD2 -> Configuration.AllowedDocumentTypes.IDENTITY_CARD_TD2
                            DocumentType.IDENTITY_CARD -> Configuration.AllowedDocumentTypes.IDENTITY_CARD
                            DocumentType.CNIS -> Configuration.AllowedDocumentTypes.CNIS
                            DocumentType.EU_DRIVING_LICENCE -> Configuration.AllowedDocumentTypes.EU_DRIVING_LICENCE
                            DocumentType.DRIVING_LICENCE -> Configuration.AllowedDocumentTypes.DRIVING_LICENCE
                        }
                    },
                    allowedPageTypes = (flow as? VIZOnlyOnePageFlowInterface)?.allowedPageTypes?.map {
                        // Page types are reported only for one-page VIZ flows. Every other flow
                        // kind sends null here, even if it restricts pages some other way.
                        when (it) {
                            PageType.PASSPORT_DATA_PAGE_FRONT -> Configuration.AllowedPageTypes.PASSPORT_DATA_PAGE_FRONT
                            PageType.PASSPORT_DATA_PAGE_BACK -> Configuration.AllowedPageTypes.PASSPORT_DATA_PAGE_BACK
                            PageType.IDENTITY_CARD_TD1_FRONT -> Configuration.AllowedPageTypes.IDENTITY_CARD_TD1_FRONT
                            PageType.IDENTITY_CARD_TD1_BACK -> Configuration.AllowedPageTypes.IDENTITY_CARD_TD1_BACK
                            PageType.IDENTITY_CARD_TD2_FRONT -> Configuration.AllowedPageTypes.IDENTITY_CARD_TD2_FRONT
                            PageType.IDENTITY_CARD_TD2_BACK -> Configuration.AllowedPageTypes.IDENTITY_CARD_TD2_BACK
                            PageType.IDENTITY_CARD_FRONT -> Configuration.AllowedPageTypes.IDENTITY_CARD_FRONT
                            PageType.IDENTITY_CARD_BACK -> Configuration.AllowedPageTypes.IDENTITY_CARD_BACK
                            PageType.CNIS_FRONT -> Configuration.AllowedPageTypes.CNIS_FRONT
                            PageType.CNIS_BACK -> Configuration.AllowedPageTypes.CNIS_BACK
                            PageType.EU_DRIVING_LICENCE_FRONT -> Configuration.AllowedPageTypes.EU_DRIVING_LICENCE_FRONT
                            PageType.DRIVING_LICENCE_FRONT -> Configuration.AllowedPageTypes.DRIVING_LICENCE_FRONT
                            PageType.DRIVING_LICENCE_BACK -> Configuration.AllowedPageTypes.DRIVING_LICENCE_BACK
                            PageType.MACHINE_READABLE_VISA_TYPE_A -> Configuration.AllowedPageTypes.MACHINE_READABLE_VISA_TYPE_A
                            PageType.MACHINE_READABLE_VISA_TYPE_B -> Configuration.AllowedPageTypes.MACHINE_READABLE_VISA_TYPE_B
                        }
                    },
                    allowSkipReadingAfterAttempts = (flow as? NFCFlowInterface)?.allowSkipReadingAfterAttempts(),
                    vizCaptureTimeout = (flow as? VIZFlowInterface)?.vizCaptureTimeout?.toInt(),
                    vizFallbackMode = (flow as? NFCWithVIZFallbackFlowInterface)?.vizFallbackMode?.let {
                        // The fallback mode is present only for NFCWithVIZFallbackFlowInterface
                        // flows, and let keeps a null mode as null instead of mapping it.
                        when (it) {
                            VIZFallbackMode.AUTO -> Configuration.VizFallbackMode.AUTO
                            VIZFallbackMode.ALWAYS_SCAN_BOTH_SIDES -> Configuration.VizFallbackMode.ALWAYS_SCAN_BOTH_SIDES
                        }
                    },
                    manualInputMode = (flow as? NFCWithAccessControlFlowInterface)?.manualInputMode?.let {
                        // The manual input mode is read only from access-control NFC flows. NONE
                        // is still sent as NONE, so it is distinct from the null that every other
                        // flow kind reports.
                        when (it) {
                            ManualInputMode.NONE -> Configuration.ManualInputMode.NONE
                            ManualInputMode.MRZ_ONLY -> Configuration.ManualInputMode.MRZ_ONLY
                            ManualInputMode.CAN_ONLY -> Configuration.ManualInputMode.CAN_ONLY
                            ManualInputMode.ALL -> Configuration.ManualInputMode.ALL
                        }
                    }
                )
            )

            FlowStartedEvent(sessionEventData, FlowStartedData(flowStartedDataFlow))
        }

        // The same dispatch as the finished event, with FlowStartedEvent as the class token, so
        // both lifecycle events for a session go through one AnalyticsManager entry point.
        AnalyticsManager.sendEvent(
            FlowStartedEvent::class,
            sessionId,
            flowStartedEvent
        )
    }
}
