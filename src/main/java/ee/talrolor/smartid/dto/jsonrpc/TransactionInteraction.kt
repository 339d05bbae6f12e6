package ee.talrolor.smartid.dto.jsonrpc

import android.text.TextUtils
import ee.talrolor.smartid.inter.Validatable
import unnamed.DisplayTextMarker
import com.google.gson.annotations.SerializedName

/**
 * Describes interaction displayed to the user authorizing the transaction.
 */
data class TransactionInteraction(
        val type: String,
        val source: String? = null,
        @property:DisplayTextMarker
        private val displayText60: String?,
        @property:DisplayTextMarker
        private val displayText200: String?,
        @field:SerializedName("vc")
        val verificationCode: InteractionVerificationCode?,
        val vcBehavior: String
) : Validatable {

    /**
     * Both type and vcBehavior must be non-empty. USE_SERVER_PROVIDED then demands a valid code,
     * and a null code fails.
     */
    override fun isValid(): Boolean {
        return if (type.isNotEmpty() && vcBehavior.isNotEmpty()) {
            if (INTERACTION_BEHAVIOR_USE_SERVER_PROVIDED == vcBehavior) {
                verificationCode?.isValid() == true
            } else {
                // A null code passes for any behavior except USE_SERVER_PROVIDED. A non-null code
                // passes only under CALCULATE_FROM_DTBS and only if it is itself valid, so
                // DO_NOT_SHOW with a code is rejected. && binds tighter than ||.
                if (verificationCode == null
                        || vcBehavior == INTERACTION_BEHAVIOR_CALCULATE_FROM_DTBS && verificationCode.isValid()) {
                    return true
                }
                false
            }
        } else false
    }

    /**
     * Returns [displayText60] if [type] is equal to [TRANSACTION_INTERACTION_TYPE_VERIFICATION_CODE_CHOICE] or
     * [TRANSACTION_INTERACTION_TYPE_DISPLAY_TEXT_AND_PIN], and returns [displayText200] if [type] is equal to
     * [TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE] or
     * [TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE].
     *
     *
     * For other interaction types returns first non-empty string between [displayText60] and
     * [displayText200]. If both are empty returns [displayText200].
     */
    fun getInteractionDisplayText(): String? {
        val text: String?
        when (type) {
            TRANSACTION_INTERACTION_TYPE_VERIFICATION_CODE_CHOICE, TRANSACTION_INTERACTION_TYPE_DISPLAY_TEXT_AND_PIN ->
                text = displayText60

            TransactionInteraction.Companion.TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE, TransactionInteraction.Companion.TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE ->
                text = displayText200

            else -> {
                // The order matters: displayText60 wins whenever it is non-empty.
                val displayTexts = listOf(displayText60, displayText200)
                // If neither text is non-empty, displayText200 is returned as it stands. For
                // example, displayText60 = "" and displayText200 = null gives null.
                text = displayTexts.firstOrNull { !it.isNullOrEmpty() } ?: displayTexts.last()
            }
        }

        return text
    }

    /**
     * True for verificationCodeChoice and confirmationMessageAndVerificationCodeChoice, and false
     * for every other type, including displayTextAndPIN.
     */
    val isMultiCodeVerification: Boolean
        get() {
            for (interactionType in MULTI_CODE_CHOICE_INTERACTION_TYPES) {
                // The comparison is case-sensitive and exact, so a type differing only in letter
                // case is not counted as multi-code.
                if (TextUtils.equals(interactionType, type)) {
                    return true
                }
            }

            return false
        }

    companion object {

        /**
         * Transaction interaction type that displays the transaction's display text and asks for the PIN.
         */
        const val TRANSACTION_INTERACTION_TYPE_DISPLAY_TEXT_AND_PIN: String = "displayTextAndPIN"

        /**
         * Transaction interaction type that will display verification code challenge to authorise the transaction.
         */
        const val TRANSACTION_INTERACTION_TYPE_VERIFICATION_CODE_CHOICE: String = "verificationCodeChoice"

        val TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE: String = "confirmationMessage"
        val TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE =
                "confirmationMessageAndVerificationCodeChoice"

        /**
         * Interaction types that use multi code verification.
         */
        val MULTI_CODE_CHOICE_INTERACTION_TYPES =
                arrayOf(TRANSACTION_INTERACTION_TYPE_VERIFICATION_CODE_CHOICE,
                        TRANSACTION_INTERACTION_TYPE_CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE)

        /**
         * Verification code behavior: show the [verificationCode] provided by the server.
         */
        const val INTERACTION_BEHAVIOR_USE_SERVER_PROVIDED: String = "USE_SERVER_PROVIDED"

        /**
         * Verification code behavior: calculate the verification code from the DTBS.
         */
        const val INTERACTION_BEHAVIOR_CALCULATE_FROM_DTBS: String = "CALCULATE_FROM_DTBS"

        /**
         * Verification code behavior: do not show the verification code to the user.
         */
        const val INTERACTION_BEHAVIOR_DO_NOT_SHOW: String = "DO_NOT_SHOW"

        /**
         * Allowed values of [vcBehavior].
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class InteractionBehavior
    }
}
