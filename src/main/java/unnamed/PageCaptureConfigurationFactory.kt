/*
 * Turns the page types a flow allows into a CaptureState for page capture. Each type, in the order
 * FlowPageTypes resolves, is mapped to the preset configuration of the same name. For flows that
 * require a personal number, each preset is copied with QR code validation. The first
 * configuration becomes the main one and the rest become alternatives, some with a delay value of
 * 3000.
 */
package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.utils.LogUtils
import nl.galtatia.ocr.vizcapture.api.AlternativePageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration
import nl.galtatia.ocr.vizcapture.api.QRCodeValidation

object PageCaptureConfigurationFactory {

    /** Starts the page capture over: the pages captured are dropped, so the first page is built next. */
    @JvmStatic
    fun reset() {
        // Both flags are false here, while undoing the last page in LastPageStateRestorer passes
        // true and false.
        ServiceLocator.getReadIDDataRepository().resetData(false, false)
    }

    @JvmStatic
    fun buildPageCaptureConfigurations(flowInterface: Flow?, types: List<InternalDocumentType>, lastPageType: PageType?): CaptureState {
        // The order of the returned types decides which page becomes the main configuration.
        val allowedPageTypes = FlowPageTypes.resolvePageTypes(flowInterface, types, lastPageType)
        LogUtils.i("CreatePageCaptureConfigurationsUseCase", "Allowed page types:")
        val configs = allowedPageTypes.map { pageType ->
            LogUtils.i("CreatePageCaptureConfigurationsUseCase", "- allowed: $pageType")
            var configuration = when (pageType) {
                PageType.PASSPORT_DATA_PAGE_FRONT -> PageCaptureConfiguration.PASSPORT_DATA_PAGE_FRONT
                PageType.PASSPORT_DATA_PAGE_BACK -> PageCaptureConfiguration.PASSPORT_DATA_PAGE_BACK
                PageType.IDENTITY_CARD_TD1_FRONT -> PageCaptureConfiguration.IDENTITY_CARD_TD1_FRONT
                PageType.IDENTITY_CARD_TD1_BACK -> PageCaptureConfiguration.IDENTITY_CARD_TD1_BACK
                PageType.IDENTITY_CARD_TD2_FRONT -> PageCaptureConfiguration.IDENTITY_CARD_TD2_FRONT
                PageType.IDENTITY_CARD_TD2_BACK -> PageCaptureConfiguration.IDENTITY_CARD_TD2_BACK
                PageType.IDENTITY_CARD_FRONT -> PageCaptureConfiguration.IDENTITY_CARD_FRONT
                PageType.IDENTITY_CARD_BACK -> PageCaptureConfiguration.IDENTITY_CARD_BACK
                PageType.CNIS_FRONT -> PageCaptureConfiguration.CNIS_FRONT
                PageType.CNIS_BACK -> PageCaptureConfiguration.CNIS_BACK
                PageType.EU_DRIVING_LICENCE_FRONT -> PageCaptureConfiguration.EU_DRIVING_LICENCE_FRONT
                PageType.DRIVING_LICENCE_FRONT -> PageCaptureConfiguration.DRIVING_LICENCE_FRONT
                PageType.DRIVING_LICENCE_BACK -> PageCaptureConfiguration.DRIVING_LICENCE_BACK
                PageType.MACHINE_READABLE_VISA_TYPE_A -> PageCaptureConfiguration.MACHINE_READABLE_VISA_TYPE_A
                PageType.MACHINE_READABLE_VISA_TYPE_B -> PageCaptureConfiguration.MACHINE_READABLE_VISA_TYPE_B
            }
            // The copy keeps every field of the preset and sets QRCodeValidation.DUTCH_BSN as its
            // QR code validation.
            if (flowInterface is DocumentTypeFlowInterface && flowInterface.shouldRequirePersonalNumber) {
                configuration = PageCaptureConfiguration(
                    configuration.description,
                    configuration.pageCaptureOptions,
                    configuration.pageMetrics,
                    configuration.pageType,
                    configuration.mrzValidator,
                    QRCodeValidation.DUTCH_BSN
                )
            }
            configuration
        }
        // first() throws NoSuchElementException when no page type is allowed.
        val mainConfig = configs.first()
        val alternativeConfigs = configs.drop(1)
        // The delay is picked by description, so a copy made above still matches its preset; for
        // example, an identity card back alternative gets 3000 and a passport back gets 0.
        val alternativeCaptureConfigs = alternativeConfigs.map { config ->
            val description = config.description
            AlternativePageCaptureConfiguration(
                config,
                if (
                    listOf(
                        PageCaptureConfiguration.DRIVING_LICENCE_FRONT.description,
                        PageCaptureConfiguration.IDENTITY_CARD_FRONT.description,
                        PageCaptureConfiguration.IDENTITY_CARD_BACK.description
                    ).contains(description)
                ) 3000L else 0L
            )
        }
        return CaptureState(
            mainConfig,
            ArrayList(alternativeCaptureConfigs)
        )
    }
}
