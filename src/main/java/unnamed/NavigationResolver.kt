/*
 * Decides which screen follows the current one in a document capture flow, from the flow type and
 * the state held by the repositories. resolveNavigation checks its cases in a fixed order: session
 * expiry, the VIZ confirmation screen, a missing document side, an immediate session commit, the
 * result screen, and finally NFC or finish. Committing writes a new VIZResult to the data
 * repository, but the later checks keep using the vizResult read at the start. Commit and
 * result-storing failures become an error request that carries restartCamera.
 */
package unnamed

import com.pelmelin.core.events.NFCProcessStarted
import com.pelmelin.core.events.VIZProcessFinished
import com.pelmelin.core.events.VIZSecondCaptureReason
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZBothSidesFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFallbackFlowInterface
import com.pelmelin.core.flows.base.NFCWithVIZFlowInterface
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyBothSidesFlowInterface
import com.pelmelin.core.fragments.Finish
import com.pelmelin.core.repositories.FragmentClassRepository
import com.pelmelin.core.repositories.InstructionsRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.repositories.SessionRepository
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.ChipUtils
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.SessionError
import com.pelmelin.core.utils.convertDocNFCLocation
import com.pelmelin.mrz.results.VIZResult
import com.pelmelin.mrz.utils.shouldShowResultFaceImage
import com.pelmelin.mrz.utils.shouldShowResultMRZ
import com.pelmelin.mrz.utils.shouldShowResultQRCode
import com.pelmelin.mrz.utils.shouldShowVIZConfirmationImage
import com.pelmelin.mrz.utils.trackEvent
import com.pelmelin.mrz.utils.vizResult
import nl.galtatia.mrtd.model.ReadIDSession

/**
 * Holds no state of its own, and every decision reads the repositories at call time.
 */
internal class NavigationResolver(
    private val readIdDataRepository: ReadIDDataRepository,
    private val fragmentClassRepository: FragmentClassRepository,
    private val instructionsRepository: InstructionsRepository,
    private val sessionRepository: SessionRepository
) {

    /**
     * Based on the current screen, the repositories will define the next navigation request.
     */
    suspend fun resolveNavigation(currentScreen: Screen, restartCamera: () -> Unit): NavigationRequest? {
        // A missing flow is reported as an expired session, and no other check runs.
        val flow = readIdDataRepository.flow ?: return NavigationRequest.CancelWithFailure(
            FailureReason.SESSION_EXPIRED
        )
        // Read once, so the VIZResult stored during the commit below does not replace this local
        // value.
        val vizResult = readIdDataRepository.vizResult

        // Show the viz confirmation (when required) when coming from the viz scan.
        if (currentScreen == Screen.VIZ_SCAN
            && flow.shouldShowVIZConfirmationImage(
                vizResult,
                readIdDataRepository.lastPageType
            )
        ) {
            // The confirmation screen is only considered when the user arrives from the VIZ scan
            // screen.
            return NavigationRequest.NextToFragment(VizConfirmationFragment::class.java)
        }

        // If we don't have both sides continue viz scanning.
        val shouldCaptureBackSide = readIdDataRepository.isQRCodeRequired
                || flow is VIZOnlyBothSidesFlowInterface
                || flow is NFCWithVIZBothSidesFlowInterface
                || (flow is NFCWithVIZFallbackFlowInterface
                && readIdDataRepository.isFallbackRequired)
        // Example: in a both-sides flow with only the front captured, backCaptureResult is null,
        // so the user is sent back to scanning.
        if (shouldCaptureBackSide && (
                    vizResult?.frontCaptureResult == null
                            || vizResult.backCaptureResult == null)
        ) {
            // The second-capture event is tracked only for the two both-sides flow types, not when
            // the QR code or the fallback is the reason.
            if (flow is VIZOnlyBothSidesFlowInterface || flow is NFCWithVIZBothSidesFlowInterface) {
                flow.trackEvent(VIZSecondCaptureReason("both_sides_flow"))
            }
            val internalDocumentType = readIdDataRepository.internalDocumentType
            // Chooses the instruction animation or the plain scan screen for the same document
            // type.
            val fragmentClass = if (instructionsRepository.shouldShowVizInstructions(
                    flow,
                    internalDocumentType
                )
            ) {
                VizAnimationFragment::class.java
            } else {
                VizScanFragment::class.java
            }
            return NavigationRequest.NextToFragment(fragmentClass)
        }

        // Make sure not to show viz animation for a second sided process
        instructionsRepository.markVizInstructionsUnderstood(readIdDataRepository.internalDocumentType)

        // NFC flows commit after the chip read, except in the cases below.
        val shouldCommit = !(
            flow is NFCFlowInterface &&
                    // Commit now if NFC may be skipped and there is no access key.
                    !(flow is NFCWithVIZFlowInterface &&
                            flow.shouldCommitSessionWithoutNFC() &&
                            readIdDataRepository.nfcAccessKey == null) &&
                    // Commit now if the fallback is required and both sides were captured.
                    !(flow is NFCWithVIZFallbackFlowInterface &&
                            vizResult?.frontCaptureResult != null &&
                            vizResult?.backCaptureResult != null &&
                            readIdDataRepository.isFallbackRequired)
            )

        // Non-NFC flows always commit here. An NFC flow commits here only in two cases: it may
        // skip NFC and has no access key, or it is a fallback flow with both sides captured and
        // fallback required. Otherwise the commit waits for the chip read.
        if (shouldCommit) {
            val session: ReadIDSession?
            try {
                // The returned session may be null, and it is stored in the result either way.
                session = sessionRepository.commitSession(
                    readIdDataRepository.readIDSession,
                    flow
                )
            } catch (e: Exception) {
                return NavigationRequest.ErrorOnSession(
                    SessionError.COMMIT,
                    e,
                    restartCamera
                )
            }
            // A failure while storing the result is reported with the same COMMIT error as a
            // failed commit.
            try {
                // Carries over the captured fields. Chip support, document NFC location and device
                // NFC location fall back to ChipUtils defaults when a field is missing or
                // vizResult is null.
                readIdDataRepository.setResult(VIZResult(
                    session,
                    vizResult?.mrzData,
                    vizResult?.frontCaptureResult,
                    vizResult?.backCaptureResult,
                    vizResult?.nfcAccessKey,
                    vizResult?.documentInfo,
                    vizResult?.nfcChipSupport ?: ChipUtils.defaultNFCChipSupport,
                    vizResult?.documentNFCLocation
                        ?: ChipUtils.defaultDocNfcReadInstruction.location.convertDocNFCLocation(),
                    vizResult?.deviceNFCLocation
                        ?: ChipUtils.defaultDeviceNFCLocation,
                ))
            } catch (e: Exception) {
                return NavigationRequest.ErrorOnSession(
                    SessionError.COMMIT,
                    e,
                    restartCamera
                )
            }
        }

        // The result screen is only considered for VIZ flows that ask for it.
        if (flow is VIZFlowInterface && flow.shouldShowVIZResult()) {
            // Show the result screen when there are images or extra results to show.
            if (vizResult != null && (
                        (flow.vizResultScreenConfiguration.shouldShowVIZImage()
                                && (vizResult.frontCaptureResult != null || vizResult.backCaptureResult != null)
                                && !flow.shouldMaskPersonalData()
                                ) || flow.shouldShowResultFaceImage(vizResult)
                                || flow.shouldShowResultQRCode(vizResult)
                        )
            ) {
                // Captured images only count when personal data is not masked, while the face
                // image and the QR code each have their own helper check.
                return NavigationRequest.NextToFragment(VizResultFragment::class.java)
            }
            if (flow.shouldShowResultMRZ(vizResult) ||
                flow.vizResultScreenConfiguration.shouldShowVIZPerformanceResult()
            ) {
                // If neither condition holds, control falls through to the finish logic below.
                return NavigationRequest.NextToFragment(VizResultFragment::class.java)
            }
        }

        // Finish if no next fragment is required.
        flow.trackEvent(VIZProcessFinished())
        // VIZProcessFinished has already been tracked at this point, even when NFC follows. NFC
        // needs an NFC flow, an access key and no required fallback, and Finish is the default.
        val nextFragmentClass = when {
            flow is NFCFlowInterface &&
                    readIdDataRepository.nfcAccessKey != null &&
                    !readIdDataRepository.isFallbackRequired -> {
                flow.trackEvent(NFCProcessStarted())
                fragmentClassRepository.getFragmentClass(ReflectionUtils.NFC.NFC)
            }

            else -> Finish::class.java
        }
        // Returns null only when the repository has no fragment class for NFC.
        return nextFragmentClass?.let { NavigationRequest.NextToFragment(it) }
    }

}
