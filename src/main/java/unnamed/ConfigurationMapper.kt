/*
 * Converts settings and results between the ReadIdMessages message types and the document-reading
 * library's configuration and model types, in both directions. Incoming settings go through
 * configureFlow, which copies flags, date options, base URL, language and a long table of colors
 * onto a Flow. The enum converters each map one option to one library constant and throw
 * UnmatchedBranchException for any other value. Outgoing identity results and VIZ modes pass
 * through dispatchByIndex, whose identity branch fills an IdentityData builder field by field.
 * Every method reads and rewrites the two shared counters, and the parity rule on those counters
 * is what lets each guarded branch return its value.
 */
package unnamed

import android.graphics.Color
import com.pelmelin.core.configuration.DateFormat
import com.pelmelin.core.configuration.DateSeparator
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.FeatureRequirement
import com.pelmelin.core.configuration.MRZValidation
import com.pelmelin.core.configuration.NFCResultDataMode
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.configuration.VIZResultDataMode
import com.pelmelin.core.flows.base.Flow
import java.util.Objects
import nl.galtatia.mrtd.model.ConsolidatedIdentityData
import nl.galtatia.mrtd.model.ICAODocumentContent

/**
 * A single shared instance, so the two counters below are process-wide state that every converter
 * reads and rewrites without any locking.
 */
object ConfigurationMapper {

    // Branch counters: every update adds an odd constant, so evenCounter stays even and oddCounter stays odd
    private var evenCounter: Int = 0
    /**
     * Values stay within 0..127 because each write reduces a non-negative sum modulo 128; for
     * example, evenCounter 120 plus 103 gives 223, which is stored as 95 and is still odd.
     */
    private var oddCounter: Int = 1

    /**
     * Maps ID_CARD to IDENTITY_CARD_TD1 and PASSPORT to PASSPORT, and throws for any other value.
     * For PASSPORT, step is an odd counter plus 119, so it is even and the odd-step throw is
     * skipped; for example, oddCounter 1 gives step 120.
     */
    @JvmStatic
    fun toDocumentType(documentType: ReadIdMessages.DocumentTypeData): DocumentType {
        val zero = 2 % 2
        val step = oddCounter + 119
        evenCounter = step % 128
        return when (documentType) {
            ReadIdMessages.DocumentTypeData.ID_CARD -> DocumentType.IDENTITY_CARD_TD1
            ReadIdMessages.DocumentTypeData.PASSPORT -> {
                // an odd step only accepts ID cards
                if (step % 2 != 0) {
                    throw UnmatchedBranchException()
                }
                val type = DocumentType.PASSPORT
                val next = evenCounter + 103
                oddCounter = next % 128
                type
            }
            else -> throw UnmatchedBranchException()
        }
    }

    /**
     * Translates one page-type name by exact, case-sensitive string equality: "passport" gives a
     * one-element list holding PASSPORT_DATA_PAGE_FRONT, "idCard" gives one holding
     * IDENTITY_CARD_TD1_BACK, and any other text throws IllegalArgumentException carrying that
     * text.
     */
    private fun pageTypesFor(pageTypeName: String): List<PageType> {
        val zero = 2 % 2
        if (pageTypeName == "passport") {
            val step = oddCounter + 91
            evenCounter = step % 128
            val pageTypeList = listOf(PageType.PASSPORT_DATA_PAGE_FRONT)
            val next = oddCounter + 67
            evenCounter = next % 128
            // next is oddCounter plus 67, odd plus odd, so it is even and this block is skipped;
            // with oddCounter 1, next is 68.
            if (next % 2 != 0) {
                val quotient = 86 / 0
            }
            return pageTypeList
        }
        if (pageTypeName != "idCard") {
            throw IllegalArgumentException("Unknown document type: $pageTypeName")
        }
        val pageTypeList = listOf(PageType.IDENTITY_CARD_TD1_BACK)
        val step = evenCounter + 1
        oddCounter = step % 128
        return pageTypeList
    }

    /**
     * DDMMYY maps directly, while MMDDYY and YYMMDD are handled by the nested when. Any other
     * option throws UnmatchedBranchException.
     */
    private fun toDateFormat(dateFormat: ReadIdMessages.DateFormatOption): DateFormat {
        val zero = 2 % 2
        return when (dateFormat) {
            ReadIdMessages.DateFormatOption.DDMMYY -> DateFormat.DDMMYY
            else -> {
                val step = evenCounter + 23
                oddCounter = step % 128
                when (dateFormat) {
                    ReadIdMessages.DateFormatOption.MMDDYY -> DateFormat.MMDDYY
                    ReadIdMessages.DateFormatOption.YYMMDD -> {
                        val format = DateFormat.YYMMDD
                        val next = evenCounter + 33
                        oddCounter = next % 128
                        // next is an even counter plus 33, so it is odd (0 + 33 = 33), the block
                        // is skipped and YYMMDD is returned.
                        if (next % 2 == 0) {
                            val quotient = 14 / 0
                        }
                        format
                    }
                    else -> throw UnmatchedBranchException()
                }
            }
        }
    }

    /**
     * DOTS and HYPHENS map directly and STROKES is accepted in the inner else. Any other option
     * throws UnmatchedBranchException.
     */
    private fun toDateSeparator(dateSeparator: ReadIdMessages.DateSeparatorOption): DateSeparator {
        val zero = 2 % 2
        return when (dateSeparator) {
            ReadIdMessages.DateSeparatorOption.DOTS -> DateSeparator.DOTS
            else -> {
                var counter = evenCounter
                val step = counter + 23
                oddCounter = step % 128
                when (dateSeparator) {
                    ReadIdMessages.DateSeparatorOption.HYPHENS -> DateSeparator.HYPHENS
                    else -> {
                        // counter still holds the value read from evenCounter, because step went
                        // into a separate val. Adding 95 makes it odd (0 becomes 95), so the throw
                        // below depends only on whether the option is STROKES.
                        counter += 95
                        oddCounter = counter % 128
                        // an even counter never accepts a value here
                        if (counter % 2 == 0 || dateSeparator != ReadIdMessages.DateSeparatorOption.STROKES) {
                            throw UnmatchedBranchException()
                        }
                        val separator = DateSeparator.STROKES
                        val next = evenCounter + 115
                        oddCounter = next % 128
                        separator
                    }
                }
            }
        }
    }

    /**
     * NONE is taken by the first branch because step is an odd counter plus 73, which is even (1 +
     * 73 = 74). ACCESS_CONTROL is taken by the second branch and FULL by the else; anything else
     * throws UnmatchedBranchException.
     */
    @JvmStatic
    @Suppress("unused")
    fun toMrzValidation(mrzValidation: ReadIdMessages.MrzValidationData): MRZValidation {
        val zero = 2 % 2
        val step = oddCounter + 73
        evenCounter = step % 128
        return when {
            mrzValidation == ReadIdMessages.MrzValidationData.NONE && step % 2 == 0 -> MRZValidation.NONE
            mrzValidation == ReadIdMessages.MrzValidationData.ACCESS_CONTROL -> {
                val validation = MRZValidation.ACCESS_CONTROL
                val next = evenCounter + 115
                oddCounter = next % 128
                validation
            }
            else -> {
                val next = oddCounter + 53
                evenCounter = next % 128
                // an odd step never accepts a value here
                if (next % 2 != 0 || mrzValidation != ReadIdMessages.MrzValidationData.FULL) {
                    throw UnmatchedBranchException()
                }
                val validation = MRZValidation.FULL
                // last is an odd counter plus 21, so it is even (1 + 21 = 22) and the block below
                // is skipped.
                val last = oddCounter + 21
                evenCounter = last % 128
                if (last % 2 != 0) {
                    val quotient = 46 / 0
                }
                validation
            }
        }
    }

    /**
     * The three requirement values map one-to-one. The counter updates have no effect on the
     * result, and any other value throws UnmatchedBranchException.
     */
    @JvmStatic
    @Suppress("unused")
    fun toFeatureRequirement(featureRequirement: ReadIdMessages.RequirementData): FeatureRequirement {
        val zero = 2 % 2
        val step = oddCounter + 65
        evenCounter = step % 128
        return when (featureRequirement) {
            ReadIdMessages.RequirementData.NOT_REQUIRED -> FeatureRequirement.NOT_REQUIRED
            ReadIdMessages.RequirementData.PREFERRED -> FeatureRequirement.PREFERRED
            ReadIdMessages.RequirementData.REQUIRED -> {
                val next = oddCounter + 5
                evenCounter = next % 128
                FeatureRequirement.REQUIRED
            }
            else -> throw UnmatchedBranchException()
        }
    }

    /**
     * Only NONE converts; every other mode throws UnmatchedBranchException. step is an even
     * counter plus 17 and therefore odd (0 + 17 = 17), so only the mode check decides the outcome.
     */
    @JvmStatic
    @Suppress("unused")
    fun toNfcResultDataMode(nfcResultDataMode: ReadIdMessages.NfcResultDataModeData): NFCResultDataMode {
        val zero = 2 % 2
        val step = evenCounter + 17
        oddCounter = step % 128
        // an even step never accepts NONE
        if (step % 2 == 0 || nfcResultDataMode != ReadIdMessages.NfcResultDataModeData.NONE) {
            throw UnmatchedBranchException()
        }
        val next = evenCounter + 7
        oddCounter = next % 128
        return NFCResultDataMode.NONE
    }

    /**
     * A null list returns an empty list, because step is an odd counter plus 123, which is even (1
     * + 123 = 124), so the throw is skipped. Otherwise each name is expanded in input order and
     * duplicates are kept: ["passport", "passport"] gives two PASSPORT_DATA_PAGE_FRONT entries.
     * The first unknown name aborts the whole call with IllegalArgumentException.
     */
    @JvmStatic
    @Suppress("unused")
    fun toPageTypes(pageTypes: List<String>?): List<PageType> {
        val zero = 2 % 2
        if (pageTypes == null) {
            val step = oddCounter + 123
            evenCounter = step % 128
            if (step % 2 != 0) {
                emptyList<PageType>()
                throw NullPointerException()
            }
            return emptyList()
        }
        val flattened = pageTypes.flatMap { pageTypeName ->
            pageTypesFor(pageTypeName).also {
                val step = evenCounter + 81
                oddCounter = step % 128
            }
        }
        val next = oddCounter + 31
        evenCounter = next % 128
        return flattened
    }

    /**
     * Copies the settings onto the given flow and returns that same instance, so callers keep
     * their concrete subtype T. Settings are applied in order, and any throwing call leaves the
     * earlier setters already applied. One such call is Color.parseColor, which throws
     * IllegalArgumentException on text it cannot parse.
     */
    @JvmStatic
    @Suppress("unused")
    fun <T : Flow> configureFlow(readIDConfiguration: ReadIdMessages.FlowSettings, flow: T): T {
        val zero = 2 % 2
        val step = evenCounter + 53
        oddCounter = step % 128
        val rawPlayCount = readIDConfiguration.instructionsPlayCount().toInt()
        // step is an even counter plus 53 and therefore odd, so this block is skipped.
        if (step % 2 == 0) {
            val quotient = 88 / 0
        }
        // Values that are zero or negative become -1: a count of 3 stays 3, while 0 and -2 both
        // become -1.
        val positivePlayCount = rawPlayCount.takeIf { it > 0 }
        val instructionsPlayCount = if (positivePlayCount != null) {
            val next = oddCounter + 3
            evenCounter = next % 128
            positivePlayCount
        } else {
            -1
        }
        flow.apply {
            // The flag is inverted: showInstructionsEveryTime true sets first-use-only to false.
            setShouldOnlyShowInstructionsOnFirstUse(!readIDConfiguration.showInstructionsEveryTime())
            setInstructionsPlayCount(instructionsPlayCount)
            setDebugEnabled(readIDConfiguration.debugEnabled())
            setShouldAllowScreenshots(readIDConfiguration.allowScreenshots())
            // The base URL is read through FlowSettings.lookup, with the settings object as its
            // only argument. The three named values are drawn from MapperKeys in lead, tail,
            // middle order, with a fourth drawn inline, and are passed in a different order than
            // drawn, so reordering the draws changes what lookup receives. The result is cast to a
            // non-null String, so a null result fails here.
            val baseUrlArgs = arrayOf<Any?>(readIDConfiguration)
            val baseUrlLeadSalt = MapperKeys.next()
            val baseUrlTailSalt = MapperKeys.next()
            val baseUrlMiddleSalt = MapperKeys.next()
            setBaseURL(ReadIdMessages.FlowSettings.lookup(baseUrlArgs, baseUrlLeadSalt, MapperKeys.next(), -685254129, baseUrlMiddleSalt, baseUrlTailSalt, 685254129) as String)
            // Pinning is turned on whenever the pin collection is non-null, even if it is empty.
            setShouldUsePinning(readIDConfiguration.tlsPins() != null)
            setTlsPins(readIDConfiguration.tlsPins())
            setDateFormat(toDateFormat(readIDConfiguration.dateFormat()))
            setDateSeparator(toDateSeparator(readIDConfiguration.dateSeparator()))
            val languageArgs = arrayOf<Any?>(readIDConfiguration)
            val languageLeadSalt = MapperKeys.next()
            val languageTailSalt = MapperKeys.next()
            val languageMiddleSalt = MapperKeys.next()
            // Unlike the base URL, the language is cast to String?, so a null language is passed
            // through to setLanguage.
            setLanguage(ReadIdMessages.FlowSettings.lookup(languageArgs, languageLeadSalt, MapperKeys.next(), -341340609, languageMiddleSalt, languageTailSalt, 341340612) as String?)
            // Each color string goes through Color.parseColor, which accepts forms such as #RRGGBB
            // and #AARRGGBB and a small set of color names.
            uiResources.set(UIResources.ReadIDColor.TEXT_COLOR, Color.parseColor(readIDConfiguration.colors().textColor()))
            uiResources.set(UIResources.ReadIDColor.TITLE_COLOR, Color.parseColor(readIDConfiguration.colors().titleColor()))
            uiResources.set(UIResources.ReadIDColor.OS_STATUS_BAR_COLOR, Color.parseColor(readIDConfiguration.colors().statusBarColor()))
            uiResources.set(UIResources.ReadIDColor.OS_NAVIGATION_BAR_COLOR, Color.parseColor(readIDConfiguration.colors().navigationBarColor()))
            uiResources.set(UIResources.ReadIDColor.BACKGROUND_COLOR, Color.parseColor(readIDConfiguration.colors().backgroundColor()))
            uiResources.set(UIResources.ReadIDColor.HEADER_COLOR, Color.parseColor(readIDConfiguration.colors().headerColor()))
            uiResources.set(UIResources.ReadIDColor.LOADING_COLOR, Color.parseColor(readIDConfiguration.colors().loadingColor()))
            uiResources.set(UIResources.ReadIDColor.SUCCESS_COLOR, Color.parseColor(readIDConfiguration.colors().successColor()))
            // The error color is resolved through ColorDispatch.resolve with the colors object
            // instead of a direct getter. The result is cast to String before parsing.
            val errorArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val errorSalt = MapperKeys.next()
            uiResources.set(UIResources.ReadIDColor.ERROR_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(1835039961, MapperKeys.next(), errorSalt, -1835039960, MapperKeys.next(), errorArgs, MapperKeys.next()) as String))
            uiResources.set(UIResources.ReadIDColor.WARNING_COLOR, Color.parseColor(readIDConfiguration.colors().warningColor()))
            val primaryArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val primarySalt = MapperKeys.next()
            // The primary button, primary border, secondary, secondary border and icon entries
            // pass the same fixed integers to resolve; only the values drawn from MapperKeys
            // differ between them.
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(-1570872949, MapperKeys.next(), primarySalt, 1570872954, MapperKeys.next(), primaryArgs, MapperKeys.next()) as String))
            val primaryBorderArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val primaryBorderSalt = MapperKeys.next()
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_BORDER_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(-1570872949, MapperKeys.next(), primaryBorderSalt, 1570872954, MapperKeys.next(), primaryBorderArgs, MapperKeys.next()) as String))
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_TEXT_COLOR, Color.parseColor(readIDConfiguration.colors().buttonTextColor()))
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_PRESSED_COLOR, Color.parseColor(readIDConfiguration.colors().pressedColor()))
            // The pressed border reuses pressedColor, and the disabled border below reuses
            // disabledColor, so these borders cannot be set apart from their fills through these
            // settings.
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_PRESSED_BORDER_COLOR, Color.parseColor(readIDConfiguration.colors().pressedColor()))
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_PRESSED_TEXT_COLOR, Color.parseColor(readIDConfiguration.colors().pressedTextColor()))
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_DISABLED_COLOR, Color.parseColor(readIDConfiguration.colors().disabledColor()))
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_DISABLED_BORDER_COLOR, Color.parseColor(readIDConfiguration.colors().disabledColor()))
            val primaryDisabledTextArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val primaryDisabledTextSalt = MapperKeys.next()
            // The primary and secondary disabled text colors use the same fixed integers as each
            // other.
            uiResources.set(UIResources.ReadIDColor.PRIMARY_BUTTON_DISABLED_TEXT_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(1641065595, MapperKeys.next(), primaryDisabledTextSalt, -1641065591, MapperKeys.next(), primaryDisabledTextArgs, MapperKeys.next()) as String))
            val secondaryArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val secondarySalt = MapperKeys.next()
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(-1570872949, MapperKeys.next(), secondarySalt, 1570872954, MapperKeys.next(), secondaryArgs, MapperKeys.next()) as String))
            val secondaryBorderArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val secondaryBorderSalt = MapperKeys.next()
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_BORDER_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(-1570872949, MapperKeys.next(), secondaryBorderSalt, 1570872954, MapperKeys.next(), secondaryBorderArgs, MapperKeys.next()) as String))
            // Secondary text reuses buttonTextColor, the same getter as the primary button text.
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_TEXT_COLOR, Color.parseColor(readIDConfiguration.colors().buttonTextColor()))
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_PRESSED_COLOR, Color.parseColor(readIDConfiguration.colors().pressedColor()))
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_PRESSED_BORDER_COLOR, Color.parseColor(readIDConfiguration.colors().pressedColor()))
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_PRESSED_TEXT_COLOR, Color.parseColor(readIDConfiguration.colors().pressedTextColor()))
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_DISABLED_COLOR, Color.parseColor(readIDConfiguration.colors().disabledColor()))
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_DISABLED_BORDER_COLOR, Color.parseColor(readIDConfiguration.colors().disabledColor()))
            val secondaryDisabledTextArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val secondaryDisabledTextSalt = MapperKeys.next()
            uiResources.set(UIResources.ReadIDColor.SECONDARY_BUTTON_DISABLED_TEXT_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(1641065595, MapperKeys.next(), secondaryDisabledTextSalt, -1641065591, MapperKeys.next(), secondaryDisabledTextArgs, MapperKeys.next()) as String))
            uiResources.set(UIResources.ReadIDColor.VIZ_WIREFRAME_COLOR, Color.parseColor(readIDConfiguration.colors().wireframeColor()))
            uiResources.set(UIResources.ReadIDColor.STATUS_TEXT_COLOR, Color.parseColor(readIDConfiguration.colors().statusTextColor()))
            uiResources.set(UIResources.ReadIDColor.STATUS_BACKGROUND_COLOR, Color.parseColor(readIDConfiguration.colors().statusBackgroundColor()))
            // The VIZ success color reuses successColor, and the animation background below reuses
            // backgroundColor.
            uiResources.set(UIResources.ReadIDColor.VIZ_SUCCESS_COLOR, Color.parseColor(readIDConfiguration.colors().successColor()))
            val iconArgs = arrayOf<Any?>(readIDConfiguration.colors())
            val iconSalt = MapperKeys.next()
            uiResources.set(UIResources.ReadIDColor.ICON_BUTTON_COLOR, Color.parseColor(ReadIdMessages.ColorDispatch.resolve(-1570872949, MapperKeys.next(), iconSalt, 1570872954, MapperKeys.next(), iconArgs, MapperKeys.next()) as String))
            uiResources.set(UIResources.ReadIDColor.ICON_BUTTON_DISABLED_COLOR, Color.parseColor(readIDConfiguration.colors().disabledColor()))
            uiResources.set(UIResources.ReadIDColor.ICON_BUTTON_PRESSED_COLOR, Color.parseColor(readIDConfiguration.colors().pressedColor()))
            uiResources.set(UIResources.ReadIDColor.CAROUSEL_INDICATOR_COLOR, Color.parseColor(readIDConfiguration.colors().indicatorColor()))
            uiResources.set(UIResources.ReadIDColor.CAROUSEL_INDICATOR_SELECTED_COLOR, Color.parseColor(readIDConfiguration.colors().selectedIndicatorColor()))
            uiResources.set(UIResources.ReadIDColor.ANIMATION_BACKGROUND_COLOR, Color.parseColor(readIDConfiguration.colors().backgroundColor()))
        }
        return flow
    }

    // Opaque arithmetic on the keys picks between building an identity result and mapping a VIZ mode
    @JvmStatic
    fun dispatchByIndex(salt: Int, pepper: Int, mask: Int, selector: Int, args: Array<Any?>, offset: Int, jitter: Int): Any? {
        // toIdentityParcel casts the result to IdentityData? and toVizResultDataMode casts it to
        // VIZResultDataMode. Each caller's fixed selector and offset must therefore steer to the
        // matching branch, or the cast fails.
        val notOffset = offset.inv()
        val notSelector = selector.inv()
        val orTerm = (notOffset or selector).inv() or (notSelector or offset or mask).inv()
        val maskOrNotSelector = mask.inv() or notSelector
        val andTerm = (notOffset or notSelector).inv() or maskOrNotSelector.inv()
        val norTerm = (maskOrNotSelector or offset).inv()
        // All sums and products wrap around on Int overflow, so the comparison is made on wrapped
        // 32-bit values. Changing any constant or argument position changes which branch runs.
        val sum = offset + selector + salt + -1261570137 * jitter + 2040842291 * pepper
        val sumSquared = sum * sum
        val linear = offset * 1408203179 - 1033136887 + selector * 1408203179 + orTerm * -338 + andTerm * -676 + norTerm * 338 + salt * 1408202841 +
                jitter * -1046847217 + pepper * -121732677 + sumSquared * 1741225984
        return if (offset * -750812765 - 1471086592 + -750812765 * selector + 1493335646 * orTerm + -1308296004 * andTerm + -1493335646 * norTerm +
                742522880 * salt + -1928462336 * jitter + 1629880320 * pepper + 2096168960 * sumSquared + linear * linear * 838795264 != 1) {
            buildIdentityParcel(args)
        } else {
            // The VIZ branch reads the mode from args[0]; only NONE maps, and any other mode
            // throws UnmatchedBranchException.
            val vizMode = args[0] as ReadIdMessages.VizMode
            val zero = 2 % 2
            when (vizMode) {
                ReadIdMessages.VizMode.NONE -> {
                    val step = oddCounter + 25
                    evenCounter = step % 128
                    val mode = VIZResultDataMode.NONE
                    val next = evenCounter + 93
                    oddCounter = next % 128
                    mode
                }
                else -> throw UnmatchedBranchException()
            }
        }
    }

    /**
     * Wraps the possibly null data in a one-element array and routes it through dispatchByIndex.
     * Four values are drawn from MapperKeys: the second becomes salt, the fourth pepper, the first
     * mask and the third jitter.
     */
    @JvmStatic
    @Suppress("unused")
    fun toIdentityParcel(readIDIdentityData: ConsolidatedIdentityData?): ReadIdMessages.IdentityData? {
        val args = arrayOf<Any?>(readIDIdentityData)
        val firstSalt = MapperKeys.next()
        val secondSalt = MapperKeys.next()
        val thirdSalt = MapperKeys.next()
        return dispatchByIndex(secondSalt, MapperKeys.next(), firstSalt, -813694932, args, 813694932, thirdSalt) as ReadIdMessages.IdentityData?
    }

    /**
     * Has the same shape as toIdentityParcel but with a different selector and offset. Only
     * VizMode.NONE converts; any other mode throws UnmatchedBranchException.
     */
    @JvmStatic
    @Suppress("unused")
    fun toVizResultDataMode(vizResultDataMode: ReadIdMessages.VizMode): VIZResultDataMode {
        val args = arrayOf<Any?>(vizResultDataMode)
        val firstSalt = MapperKeys.next()
        val secondSalt = MapperKeys.next()
        val thirdSalt = MapperKeys.next()
        return dispatchByIndex(secondSalt, MapperKeys.next(), firstSalt, -2105602484, args, 2105602485, thirdSalt) as VIZResultDataMode
    }

    /**
     * Null data returns null, because step is an even counter plus 69 and therefore odd, so the
     * throw is skipped. Otherwise the builder is filled in order: code, number and expiry
     * directly, then issuing country and holder name through applyField, then the other fields
     * before build. Objects.toString turns a null field value into the text "null" rather than
     * leaving the field empty.
     */
    private fun buildIdentityParcel(args: Array<Any?>): Any? {
        val identityData = args[0] as ConsolidatedIdentityData?
        val zero = 2 % 2
        if (identityData == null) {
            val step = evenCounter + 69
            oddCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }
        // Element 0 receives the builder after nationality is set and element 1 the holder's name.
        // applyField takes both and returns the builder that the chain continues on.
        val holderArgs = arrayOfNulls<Any>(2)
        // Holds the builder with code, number and expiry already set, followed by the issuing
        // country text; applyField receives both and returns the builder.
        val countryArgs = arrayOf<Any?>(
            ReadIdMessages.IdentityData.Builder()
                .documentCode(Objects.toString(identityData.documentCode.value))
                .documentNumber(Objects.toString(identityData.documentNumber.value))
                .dateOfExpiry(Objects.toString(identityData.dateOfExpiry.value)),
            Objects.toString(identityData.issuingCountry.value)
        )
        val countryLeadSalt = MapperKeys.next()
        val countryMiddleSalt = MapperKeys.next()
        val countryTailSalt = MapperKeys.next()
        holderArgs[0] = (ReadIdMessages.IdentityData.Builder.applyField(-198149627, countryLeadSalt, MapperKeys.next(), countryMiddleSalt, 198149628, countryTailSalt, countryArgs) as ReadIdMessages.IdentityData.Builder)
            .nationality(Objects.toString(identityData.nationality.value))
        holderArgs[1] = Objects.toString(identityData.nameOfHolder.value)
        val holderLeadSalt = MapperKeys.next()
        val holderMiddleSalt = MapperKeys.next()
        val holderTailSalt = MapperKeys.next()
        val builder = (ReadIdMessages.IdentityData.Builder.applyField(-2059659265, holderLeadSalt, MapperKeys.next(), holderMiddleSalt, 2059659265, holderTailSalt, holderArgs) as ReadIdMessages.IdentityData.Builder)
            .secondaryIdentifier(Objects.toString(identityData.secondaryIdentifier.value))
            .primaryIdentifier(Objects.toString(identityData.primaryIdentifier.value))
        // A non-null gender is converted with toString, and step is an even counter plus 89, so it
        // is odd and the throw is skipped. A null gender falls through to UNKNOWN's text below.
        val genderValue = identityData.gender.value
        var genderText: String? = null
        if (genderValue != null) {
            val step = evenCounter + 89
            oddCounter = step % 128
            if (step % 2 == 0) {
                genderValue.toString()
                throw NullPointerException()
            }
            genderText = genderValue.toString()
        }
        if (genderText == null) {
            genderText = ICAODocumentContent.Gender.UNKNOWN.toString()
            val step = evenCounter + 21
            oddCounter = step % 128
        }
        // Sets the remaining fields on the same builder and builds the parcel that is returned to
        // the caller.
        val result = builder.gender(genderText)
            .dateOfBirth(Objects.toString(identityData.dateOfBirth.value))
            .personalNumber(Objects.toString(identityData.personalNumber.value))
            .build()
        val next = oddCounter + 25
        evenCounter = next % 128
        return result
    }
}
