/*
 * Groups allowed document types into selection buttons, one per button id, ordered by first
 * appearance in the input. Each button gathers its mapped types without duplicates. A TD1 identity
 * card is also placed under the French identity card button whenever both types are allowed,
 * whichever comes first in the input.
 */
package unnamed

import com.pelmelin.core.configuration.InternalDocumentType
import com.smart_id.R

object DocumentTypeMapper {

    @JvmStatic
    fun groupDocumentTypes(allowedDocumentTypes: List<InternalDocumentType>): ArrayList<DocumentSelectionViewModel.Button> {
        val documentGroups = arrayListOf<DocumentSelectionViewModel.Button>()
        for (documentType in allowedDocumentTypes) {
            // The three identity card variants share one button, as do the two visa types and both
            // driving licences.
            val buttonId = when (documentType) {
                InternalDocumentType.PASSPORT -> R.id.btnPassport
                InternalDocumentType.IDENTITY_CARD,
                InternalDocumentType.IDENTITY_CARD_TD1,
                InternalDocumentType.IDENTITY_CARD_TD2 -> R.id.btnIdentityCard
                InternalDocumentType.CNIS -> R.id.btnFrenchIdentityCard
                InternalDocumentType.DRIVING_LICENCE,
                InternalDocumentType.EU_DRIVING_LICENCE -> R.id.btnDrivingLicence
                InternalDocumentType.MACHINE_READABLE_VISA_TYPE_A, InternalDocumentType.MACHINE_READABLE_VISA_TYPE_B -> R.id.btnVisa
            }
            if (buttonId != 0) {
                // Reusing an existing group keeps each button unique while later types join it.
                var documentGroup = documentGroups.firstOrNull { it.id == buttonId }
                if (documentGroup == null) {
                    // Label text follows from the button id; any unmatched id gets 0.
                    val textId = when (buttonId) {
                        R.id.btnPassport -> R.string.readid_passport
                        R.id.btnIdentityCard -> R.string.readid_identity_card
                        R.id.btnFrenchIdentityCard -> R.string.readid_french_identity_card
                        R.id.btnDrivingLicence -> R.string.readid_driving_licence
                        R.id.btnVisa -> R.string.readid_visa
                        else -> 0
                    }
                    documentGroup = DocumentSelectionViewModel.Button(buttonId, textId)
                    documentGroups.add(documentGroup)
                }
                // Example: with input TD1 then CNIS, the identity card group already holds TD1, so
                // the French group created here copies TD1 and then adds CNIS.
                if (documentType == InternalDocumentType.CNIS) {
                    // it's a French ID card
                    if (documentGroups.isNotEmpty()) {
                        // add TD1 to the French group if the identity card group already holds it
                        for (group in documentGroups) {
                            if (group.id == R.id.btnIdentityCard &&
                                group.internalDocumentTypes.contains(InternalDocumentType.IDENTITY_CARD_TD1)
                            ) {
                                if (!documentGroup.internalDocumentTypes.contains(InternalDocumentType.IDENTITY_CARD_TD1)) {
                                    documentGroup.internalDocumentTypes.add(InternalDocumentType.IDENTITY_CARD_TD1)
                                }
                                break
                            }
                        }
                    }
                } else if (documentType == InternalDocumentType.IDENTITY_CARD_TD1) {
                    // TD1 card, also add it to the French identity card group if there is one
                    val frenchGroup = documentGroups.firstOrNull { group ->
                        group.id == R.id.btnFrenchIdentityCard
                    }
                    // Covers the opposite order: with CNIS then TD1, TD1 goes into the existing
                    // French group as well as the identity card group.
                    if (frenchGroup != null) {
                        if (!frenchGroup.internalDocumentTypes.contains(documentType)) {
                            frenchGroup.internalDocumentTypes.add(documentType)
                        }
                    }
                }
                // The type is appended only once, so repeated input entries leave the group
                // unchanged.
                if (!documentGroup.internalDocumentTypes.contains(documentType)) {
                    documentGroup.internalDocumentTypes.add(documentType)
                }
            }
        }
        return documentGroups
    }
}
