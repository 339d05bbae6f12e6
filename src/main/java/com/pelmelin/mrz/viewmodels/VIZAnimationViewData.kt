/*
 * Holds what the MRZ scanning animation needs: UI resources, play count, page type and internal
 * document type. From the page type it derives a pair of phone drawables and an explanation
 * string. Both are getters recomputed on each access and store nothing. Neither getter reads
 * internalDocumentType, but as a data-class property it still takes part in equals, hashCode and
 * copy.
 */
package com.pelmelin.mrz.viewmodels

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.viewmodels.AnimationViewData
import com.smart_id.R

internal data class VIZAnimationViewData(
    override val uiResources: UIResources,
    override val playCount: Int,
    val pageType: PageType,
    val internalDocumentType: InternalDocumentType
) : AnimationViewData {

    /**
     * In each pair, first is the gray drawable and second the green one, as the resource names
     * show.
     */
    internal val phoneImages: Pair<Int, Int>
        get() {
            return when (pageType) {
                PageType.IDENTITY_CARD_TD1_BACK -> {
                    Pair(R.drawable.readid_svg_phone_mrz_gray_identity_card, R.drawable.readid_svg_phone_mrz_green_identity_card)
                }
                // CNIS_BACK and IDENTITY_CARD_TD1_FRONT share the no_mrz identity-card pair.
                // IDENTITY_CARD_TD1_BACK above gets the mrz variant instead.
                PageType.CNIS_BACK, PageType.IDENTITY_CARD_TD1_FRONT -> {
                    Pair(R.drawable.readid_svg_phone_no_mrz_gray_identity_card, R.drawable.readid_svg_phone_no_mrz_green_identity_card)
                }
                // This gives the same pair as the branch above, in its own branch.
                PageType.IDENTITY_CARD_TD2_BACK -> {
                    Pair(R.drawable.readid_svg_phone_no_mrz_gray_identity_card, R.drawable.readid_svg_phone_no_mrz_green_identity_card)
                }
                PageType.DRIVING_LICENCE_BACK -> {
                    Pair(R.drawable.readid_svg_phone_no_mrz_gray_driving_licence, R.drawable.readid_svg_phone_no_mrz_green_driving_licence)
                }
                // TD2 and CNIS fronts use the two-line identity-card drawables.
                PageType.IDENTITY_CARD_TD2_FRONT, PageType.CNIS_FRONT -> {
                    Pair(R.drawable.readid_svg_phone_mrz_gray_identity_card_2_lines, R.drawable.readid_svg_phone_mrz_green_identity_card_2_lines)
                }
                PageType.EU_DRIVING_LICENCE_FRONT, PageType.DRIVING_LICENCE_FRONT -> {
                    Pair(R.drawable.readid_svg_phone_mrz_gray_driving_licence, R.drawable.readid_svg_phone_mrz_green_driving_licence)
                }
                PageType.PASSPORT_DATA_PAGE_BACK -> {
                    Pair(R.drawable.readid_svg_phone_no_mrz_gray_passport, R.drawable.readid_svg_phone_no_mrz_green_passport)
                }
                else -> {
                    Pair(R.drawable.readid_svg_phone_mrz_gray_passport, R.drawable.readid_svg_phone_mrz_green_passport)
                }
            }
        }

    internal val textId: Int
        get() {
            // Unlike phoneImages there is no else branch, so every PageType needs an explicit
            // string and a new constant fails compilation here.
            return when (pageType) {
                PageType.IDENTITY_CARD_TD1_BACK -> R.string.readid_mrz_identity_card_back_explanation
                PageType.IDENTITY_CARD_TD2_BACK -> R.string.readid_mrz_identity_card_back_explanation
                PageType.DRIVING_LICENCE_BACK -> R.string.readid_mrz_driving_licence_back_explanation
                PageType.IDENTITY_CARD_TD1_FRONT -> R.string.readid_mrz_identity_card_front_explanation
                PageType.IDENTITY_CARD_TD2_FRONT -> R.string.readid_mrz_identity_card_front_explanation
                PageType.EU_DRIVING_LICENCE_FRONT -> R.string.readid_mrz_driving_licence_front_explanation
                PageType.DRIVING_LICENCE_FRONT -> R.string.readid_mrz_driving_licence_front_explanation
                PageType.PASSPORT_DATA_PAGE_FRONT -> R.string.readid_mrz_passport_data_page_front_explanation
                PageType.PASSPORT_DATA_PAGE_BACK -> R.string.readid_mrz_passport_data_page_back_explanation

                // Generic identity-card and CNIS pages reuse the TD front and back explanations,
                // and both visa types share a single text.
                PageType.IDENTITY_CARD_BACK -> R.string.readid_mrz_identity_card_back_explanation
                PageType.IDENTITY_CARD_FRONT -> R.string.readid_mrz_identity_card_front_explanation
                PageType.MACHINE_READABLE_VISA_TYPE_A -> R.string.readid_mrz_visa_explanation
                PageType.MACHINE_READABLE_VISA_TYPE_B -> R.string.readid_mrz_visa_explanation
                PageType.CNIS_FRONT -> R.string.readid_mrz_identity_card_front_explanation
                PageType.CNIS_BACK -> R.string.readid_mrz_identity_card_back_explanation
            }
        }
}
