/*
 * Translates between wire strings, library error types and the SmartIdTypes enums. The parse
 * functions match exact, case-sensitive strings; an unknown value either falls back to a default
 * or throws the IllegalArgumentException built by wrongValue. The describe functions turn enums
 * back into strings. Several public entry points pack their inputs into an array and call
 * dispatch, whose integer arithmetic picks one of the private mappers; that mapper unpacks the
 * array by position. Many functions also advance the shared rotationCounter and rotationIndex and
 * may throw NullPointerException or divide by zero depending on the parity of the new value, so
 * the same input can succeed or fail depending on earlier calls.
 */
@file:JvmName("SmartIdMappers")

package unnamed

import ee.talrolor.smartid.SmartIdService
import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.deviceattestation.PlayIntegrityAttestation

// Guard counters: the mappings advance them and branch on the parity of the new value.
private var rotationCounter = 1
/**
 * Both counters only ever receive values reduced with % 128 from non-negative sums, so they stay
 * within 0..127. Starting from rotationCounter 1 and rotationIndex 0, the parity checks of the
 * first call are fixed by these initial values.
 */
private var rotationIndex = 0

// Picks one of the private mappers from the selector arguments; the remaining arguments are opaque filler.
fun dispatch(seed: Int, mix: Int, args: Array<Any?>, x: Int, y: Int, z: Int, w: Int): Any? {
    // By De Morgan, both equals seed and w, termA is (x and w) or both, termB is (x.inv() and w)
    // or both, and termC is seed and w.inv().
    val notW = w.inv()
    val notSeed = seed.inv()
    val both = (notW or notSeed).inv()
    val termA = (x.inv() or notW).inv() or both
    val termB = (x or notW).inv() or both
    val termC = (notSeed or w).inv()
    // All of this is 32-bit Int arithmetic, so sums and products wrap on overflow. The selector is
    // a fixed function of seed, mix, x, y, z and w, and it reads neither args nor the counters.
    val linear = w + seed + z + 104229478 * y + -1414784667 * mix
    val linearSquared = linear * linear
    val first = w * 256725217 - 1927268364 + seed * 256725217 + termA * 872 + termB * 872 + termC * 872 + z * 256726089 + y * -1692676330 + mix * -87465523 + linearSquared * 964034560
    val selector = w * -393484327 - 513802240 + -393484327 * seed + termA * 23337000 + termB * 23337000 + 23337000 * termC + -370147328 * z + -1784676352 * y + -1146093568 * mix + -1043988480 * linearSquared + first * first * -1055260672
    // Selector values 1 to 4 pick a specific mapper, and every other value falls to
    // parseActionType. The mapper reads its inputs from args by position, and the caller's cast of
    // the returned Any? fails if the chosen mapper returns a different type.
    return when (selector) {
        1 -> parseServiceAccountKeyType(args)
        2 -> parseRoleTo(args)
        3 -> describeSaveStateImpl(args)
        4 -> parseRole(args)
        else -> parseActionType(args)
    }
}

fun describeTrimListener(listener: SmartIdTypes.TokenType): String {
    val zero = 2 % 2
    // Only rotationIndex is written here, so the parity of entry depends only on rotationCounter:
    // entry is even when rotationCounter is odd. For example, the initial 1 gives entry 96 and
    // index 96.
    val entry = rotationCounter + 95
    rotationIndex = entry % 128
    // UNKNOWN is only named on the even path; on the odd path it reaches the throw below
    if (entry % 2 == 0 && listener == SmartIdTypes.TokenType.UNKNOWN) {
        return ""
    }
    return when (listener) {
        SmartIdTypes.TokenType.KEY_TOKEN -> {
            // next is odd exactly when rotationCounter is even, and then the call throws
            // NullPointerException. With rotationCounter 1, next is 126 and "KEYTOKEN" is
            // returned.
            val next = rotationCounter + 125
            rotationIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            "KEYTOKEN"
        }

        // IDENTITY_TOKEN returns without touching either counter.
        SmartIdTypes.TokenType.IDENTITY_TOKEN -> "IDENTITYTOKEN"
        else -> throw NoBranchMatchedException()
    }
}

fun describeViewModelStore(algorithm: SmartIdTypes.KeyProofAlgorithm): String {
    val zero = 2 % 2
    // Only MODULI_WITH_NONCE_SHA256 is mapped; every other value throws NoBranchMatchedException
    // without changing the counters.
    when (algorithm) {
        SmartIdTypes.KeyProofAlgorithm.MODULI_WITH_NONCE_SHA256 -> {
            val counter = rotationCounter
            // rotationIndex is written twice and only the second value survives. With
            // rotationCounter 1, first gives 54 and second gives 116, which is even, so the string
            // is returned. An even rotationCounter makes second odd and throws
            // NullPointerException.
            val first = counter + 53
            rotationIndex = first % 128
            val firstParity = first % 2
            val second = counter + 115
            rotationIndex = second % 128
            if (second % 2 != 0) {
                throw NullPointerException()
            }
            return "MODULI-WITH-NONCE-SHA256"
        }

        else -> throw NoBranchMatchedException()
    }
}

fun describePanelClosed(keyType: SmartIdTypes.ServiceAccountKeyType): String {
    val zero = 2 % 2
    // AUTHENTICATION returns right after this write, so it only moves rotationIndex; with
    // rotationCounter 1 the index becomes 66.
    val entry = rotationCounter + 65
    rotationIndex = entry % 128
    val entryParity = entry % 2
    if (keyType == SmartIdTypes.ServiceAccountKeyType.AUTHENTICATION) {
        return "AUTHENTICATION"
    }
    // For any other value, rotationCounter is replaced before the type check, so an unmapped value
    // throws with the counter already changed. With index 66, step is 147 and rotationCounter
    // becomes 19.
    val step = rotationIndex + 81
    var counter = step % 128
    rotationCounter = counter
    val stepParity = step % 2
    if (keyType != SmartIdTypes.ServiceAccountKeyType.SIGNATURE) {
        throw NoBranchMatchedException()
    }
    // Continuing the example, 19 + 39 gives 58 for rotationIndex before "SIGNATURE" is returned.
    counter += 39
    rotationIndex = counter % 128
    val parity = counter % 2
    return "SIGNATURE"
}

private fun describeSaveStateImpl(args: Array<Any?>): Any? {
    // The first element must be a non-null CancelReason; a null or a different type makes this
    // cast throw.
    val reason = args[0] as SmartIdTypes.CancelReason
    val zero = 2 % 2
    // WRONG_VC returns before any counter is touched.
    if (reason == SmartIdTypes.CancelReason.WRONG_VC) {
        return "WRONG_VC"
    }
    val counter = rotationCounter
    // index is (rotationCounter + 29) % 128 and is kept for the second stage below; with
    // rotationCounter 1 it is 30.
    val step = counter + 29
    var index = step % 128
    rotationIndex = index
    val stepParity = step % 2
    when (reason) {
        SmartIdTypes.CancelReason.WRONG_AUTH_CODE -> {
            // next is rotationCounter + 1, so the call throws NullPointerException when
            // rotationCounter is even. With 1, next is 2 and the string is returned.
            val next = counter + 1
            rotationIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return "WRONG_AUTH_CODE"
        }

        SmartIdTypes.CancelReason.USER_REFUSED -> return "USER_REFUSED"
        else -> {}
    }
    // Reasons not handled above reach this stage, which writes rotationCounter from the saved
    // index: 30 + 113 is 143, giving 15. An unmapped reason then throws with the counter already
    // changed.
    index += 113
    val updated = index % 128
    rotationCounter = updated
    val parity = index % 2
    when (reason) {
        SmartIdTypes.CancelReason.USER_REFUSED_INTERACTION -> return "USER_REFUSED_INTERACTION"
        SmartIdTypes.CancelReason.EXPECTED_LINKED_SESSION -> {
            // With updated 15, next is 18, which is even, so the value is returned; an odd next
            // divides by zero and throws ArithmeticException.
            val next = updated + 3
            rotationIndex = next % 128
            if (next % 2 != 0) {
                val failure = 56 / 0
            }
            return "EXPECTED_LINKED_SESSION"
        }

        else -> throw NoBranchMatchedException()
    }
}

fun describeInitLambda(reason: SmartIdTypes.ReKeyCancelReason?): String? {
    val zero = 2 % 2
    // The entry write to rotationIndex happens even for a null reason, which then returns null;
    // with rotationCounter 1 the index becomes 102.
    val entry = rotationCounter + 101
    rotationIndex = entry % 128
    val entryParity = entry % 2
    if (reason == null) {
        return null
    }
    var index = rotationIndex
    // Each stage below overwrites rotationCounter from the same saved index: 102 + 115 gives 89
    // for USER_INITIATED, and 102 + 23 gives 125 for the remaining reasons.
    val first = index + 115
    rotationCounter = first % 128
    val firstParity = first % 2
    if (reason == SmartIdTypes.ReKeyCancelReason.USER_INITIATED) {
        return "USER_INITIATED"
    }
    val second = index + 23
    rotationCounter = second % 128
    val secondParity = second % 2
    // The returned strings do not follow the enum names uniformly: USER_REFUSED_RE_KEY yields
    // "USER_REFUSED_REKEY" and SUBMIT_CLIENT2ND_PART_FAILED yields "SUBMITCLIENT2NDPART_FAILED".
    // Any other reason throws.
    if (reason != SmartIdTypes.ReKeyCancelReason.SUBMIT_CLIENT2ND_PART_FAILED) {
        if (reason != SmartIdTypes.ReKeyCancelReason.USER_REFUSED_RE_KEY) {
            throw NoBranchMatchedException()
        }
        return "USER_REFUSED_REKEY"
    }
    // For SUBMIT_CLIENT2ND_PART_FAILED, 102 + 65 is 167, giving rotationCounter 39. The odd sum
    // lets the string through, while an even sum divides by zero.
    index += 65
    rotationCounter = index % 128
    if (index % 2 == 0) {
        val failure = 67 / 0
    }
    return "SUBMITCLIENT2NDPART_FAILED"
}

fun toDeviceLinkSource(linkSource: SmartIdTypes.LinkSource): SmartIdService.DeviceLinkSource {
    val zero = 2 % 2
    // rotationCounter is set from rotationIndex + 1 before the match, so it changes even when the
    // source is unmapped and the call throws.
    val entry = rotationIndex + 1
    rotationCounter = entry % 128
    val entryParity = entry % 2
    return when (linkSource) {
        // QR maps to the QR constant and LINK to Link. The QR branch also moves rotationIndex, and
        // no parity check follows.
        SmartIdTypes.LinkSource.QR -> {
            val source = SmartIdService.DeviceLinkSource.QR
            val next = rotationCounter + 125
            rotationIndex = next % 128
            val parity = next % 2
            source
        }

        SmartIdTypes.LinkSource.LINK -> SmartIdService.DeviceLinkSource.Link
        else -> throw NoBranchMatchedException()
    }
}

fun parseTransactionType(value: String): SmartIdTypes.TransactionType {
    val zero = 2 % 2
    // Matching is exact and case-sensitive. For "AUTHENTICATION", an even rotationIndex + 37
    // divides by zero; with rotationIndex 0 the sum is 37 and the type is returned.
    if (value == "AUTHENTICATION") {
        val next = rotationIndex + 37
        rotationCounter = next % 128
        val type = SmartIdTypes.TransactionType.AUTHENTICATION
        if (next % 2 == 0) {
            val failure = 27 / 0
        }
        return type
    }
    // Any string other than the two names throws the IllegalArgumentException built by wrongValue,
    // which may itself throw NullPointerException first.
    if (value != "SIGNATURE") {
        throw wrongValue("TransactionType", value)
    }
    // For "SIGNATURE" the guard throws when rotationIndex + 19 is even, that is, when
    // rotationIndex is odd.
    val next = rotationIndex + 19
    rotationCounter = next % 128
    if (next % 2 == 0) {
        throw NullPointerException()
    }
    return SmartIdTypes.TransactionType.SIGNATURE
}

fun parseCsrSource(value: String): SmartIdTypes.TransactionSource {
    val zero = 2 % 2
    // The entry write happens for every input, so even a rejected value moves rotationCounter;
    // with rotationIndex 0 it becomes 67.
    val entry = rotationIndex + 67
    rotationCounter = entry % 128
    val entryParity = entry % 2
    if (value == "CSR") {
        val next = rotationCounter + 59
        rotationIndex = next % 128
        val parity = next % 2
        return SmartIdTypes.TransactionSource.CSR
    }
    // Only "CSR" and "RELYING_PARTY" are accepted; RELYING_PARTY returns with no further counter
    // change.
    if (value != "RELYING_PARTY") {
        throw wrongValue("TransactionSource", value)
    }
    return SmartIdTypes.TransactionSource.RELYING_PARTY
}

fun parseCompletionStat(value: String): SmartIdTypes.ProcessState {
    val zero = 2 % 2
    // With rotationCounter 1 the index becomes 34, and "COMPLETE" returns right away.
    val entry = rotationCounter + 33
    rotationIndex = entry % 128
    val entryParity = entry % 2
    if (value == "COMPLETE") {
        return SmartIdTypes.ProcessState.COMPLETE
    }
    if (value == "RUNNING") {
        val state = SmartIdTypes.ProcessState.RUNNING
        // "RUNNING" checks rotationIndex + 7 and throws when the sum is even. From index 34 the
        // sum is 41, which is odd, so RUNNING is returned.
        val next = rotationIndex + 7
        rotationCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return state
    }
    // Any other string, including an unknown one, also yields RUNNING without the guard, so no
    // value is rejected with IllegalArgumentException here.
    return SmartIdTypes.ProcessState.RUNNING
}

fun parseTransactionResultCode(value: String?): SmartIdTypes.TransactionResultCode? {
    val zero = 2 % 2
    // The library constant is compared first, so a value equal to it maps to UNKNOWN even if it
    // also equals a later literal. The comparisons use ==, which is null-safe.
    if (value == SmartIdService.TRANSACTION_RESULT_CODE_UNKNOWN) {
        return SmartIdTypes.TransactionResultCode.UNKNOWN
    }
    if (value == "OK") {
        return SmartIdTypes.TransactionResultCode.OK
    }
    if (value == "TIMEOUT") {
        return SmartIdTypes.TransactionResultCode.TIMEOUT
    }
    if (value == "USER_REFUSED") {
        return SmartIdTypes.TransactionResultCode.USER_REFUSED
    }
    if (value == "SERVER_CANCELLED") {
        return SmartIdTypes.TransactionResultCode.SERVER_CANCELLED
    }
    if (value == "SERVER_ERROR") {
        return SmartIdTypes.TransactionResultCode.SERVER_ERROR
    }
    if (value == "WRONG_VC") {
        val result = SmartIdTypes.TransactionResultCode.WRONG_VC
        val next = rotationCounter + 49
        rotationIndex = next % 128
        val parity = next % 2
        return result
    }
    // Wire strings and enum names differ in their underscores here and in the next checks; for
    // example, "USER_REFUSED_DISPLAYTEXTANDPIN" maps to USER_REFUSED_DISPLAY_TEXT_AND_PIN.
    if (value == "USER_REFUSED_DISPLAYTEXTANDPIN") {
        val next = rotationIndex + 15
        rotationCounter = next % 128
        val parity = next % 2
        return SmartIdTypes.TransactionResultCode.USER_REFUSED_DISPLAY_TEXT_AND_PIN
    }
    if (value == "USER_REFUSED_VC_CHOICE") {
        return SmartIdTypes.TransactionResultCode.USER_REFUSED_VC_CHOICE
    }
    if (value == "USER_REFUSED_CONFIRMATIONMESSAGE") {
        return SmartIdTypes.TransactionResultCode.USER_REFUSED_CONFIRMATION_MESSAGE
    }
    if (value == "USER_REFUSED_CONFIRMATIONMESSAGE_WITH_VC_CHOICE") {
        return SmartIdTypes.TransactionResultCode.USER_REFUSED_CONFIRMATION_MESSAGE_WITH_VC_CHOICE
    }
    if (value == "USER_REFUSED_CERT_CHOICE") {
        return SmartIdTypes.TransactionResultCode.USER_REFUSED_CERT_CHOICE
    }
    if (value == "USER_REFUSED_INTERACTION") {
        // USER_REFUSED_INTERACTION and PROTOCOL_FAILURE both write rotationCounter and divide by
        // zero when their sum is even. With rotationIndex 0, the sums 121 and 95 are odd and the
        // values are returned.
        val next = rotationIndex + 121
        rotationCounter = next % 128
        val result = SmartIdTypes.TransactionResultCode.USER_REFUSED_INTERACTION
        if (next % 2 == 0) {
            val failure = 73 / 0
        }
        return result
    }
    if (value == "PROTOCOL_FAILURE") {
        val next = rotationIndex + 95
        rotationCounter = next % 128
        val result = SmartIdTypes.TransactionResultCode.PROTOCOL_FAILURE
        if (next % 2 == 0) {
            val failure = 73 / 0
        }
        return result
    }
    // A null that reaches this point returns null. Any other unmatched string falls through to
    // SERVER_CANCELLED instead of being rejected.
    if (value == null) {
        val next = rotationCounter + 81
        rotationIndex = next % 128
        val parity = next % 2
        return null
    }
    return SmartIdTypes.TransactionResultCode.SERVER_CANCELLED
}

fun parseTransactionInteractionType(value: String): SmartIdTypes.TransactionInteractionType {
    val zero = 2 % 2
    // The guard runs before any matching: when rotationIndex is odd, entry is even and the call
    // throws NullPointerException whatever the value. With rotationIndex 0, entry is 17 and
    // matching proceeds.
    val entry = rotationIndex + 17
    rotationCounter = entry % 128
    if (entry % 2 == 0) {
        value.hashCode()
        throw NullPointerException()
    }
    // Each hash case is confirmed with equals, so a different string sharing a hash code ends at
    // the throw below, like any string that matches no case.
    when (value.hashCode()) {
        -893182359 -> if (value == "verificationCodeChoice") {
            return SmartIdTypes.TransactionInteractionType.VERIFICATION_CODE_CHOICE
        }

        -443081171 -> if (value == "displayTextAndPIN") {
            return SmartIdTypes.TransactionInteractionType.DISPLAY_TEXT_AND_PIN
        }

        1735251474 -> if (value == "confirmationMessage") {
            val next = rotationIndex + 35
            rotationCounter = next % 128
            val parity = next % 2
            return SmartIdTypes.TransactionInteractionType.CONFIRMATION_MESSAGE
        }

        2018597678 -> if (value == "confirmationMessageAndVerificationCodeChoice") {
            return SmartIdTypes.TransactionInteractionType.CONFIRMATION_MESSAGE_AND_VERIFICATION_CODE_CHOICE
        }

        else -> {
            // Only values whose hash matches no case move rotationIndex here; a hash match that
            // fails equals skips this write but still throws.
            val next = rotationCounter + 39
            rotationIndex = next % 128
            val parity = next % 2
        }
    }
    throw wrongValue("TransactionInteractionType", value)
}

fun parseRpType(value: String): SmartIdTypes.RpRequestType {
    val zero = 2 % 2
    // The nested checks branch on the hash first and then confirm with equals. A value whose hash
    // matches the AUTHENTICATION case but is not equal goes straight to the throw without the
    // guard below.
    val hash = value.hashCode()
    if (hash != -1750284680) {
        // Every hash other than the first case passes this guard, which throws
        // NullPointerException when rotationIndex + 71 is even, before SIGNING or
        // GET_SIGNING_CERTIFICATE is compared. With rotationIndex 0 the sum is 71 and checking
        // continues.
        val next = rotationIndex + 71
        rotationCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        if (hash != -1488711451) {
            if (hash == 697040532 && value == "GET_SIGNING_CERTIFICATE") {
                val type = SmartIdTypes.RpRequestType.GET_SIGNING_CERTIFICATE
                // rotationIndex is unchanged since the first guard, and index + 87 differs from
                // index + 71 by 16, so the two sums share parity. Once the first guard has passed,
                // this division cannot fail.
                val after = rotationIndex + 87
                rotationCounter = after % 128
                if (after % 2 == 0) {
                    val failure = 40 / 0
                }
                return type
            }
        } else if (value == "SIGNING") {
            return SmartIdTypes.RpRequestType.SIGNING
        }
    } else if (value == "AUTHENTICATION") {
        val next = rotationCounter + 63
        rotationIndex = next % 128
        val parity = next % 2
        return SmartIdTypes.RpRequestType.AUTHENTICATION
    }
    throw wrongValue("RpRequestType", value)
}

fun parseServiceAccountKeyCertificate(value: String): SmartIdTypes.CertificateLevel {
    val zero = 2 % 2
    // When rotationCounter is even, entry is odd and the call divides by zero after computing
    // qualified, whatever the value. With rotationCounter 1, entry is 96 and matching continues.
    val entry = rotationCounter + 95
    rotationIndex = entry % 128
    val qualified: Boolean
    if (entry % 2 != 0) {
        qualified = value == "QUALIFIED"
        val failure = 61 / 0
    } else {
        qualified = value == "QUALIFIED"
    }
    if (qualified) {
        val level = SmartIdTypes.CertificateLevel.QUALIFIED
        // "QUALIFIED" moves rotationIndex and returns; no parity check follows.
        val next = rotationCounter + 5
        rotationIndex = next % 128
        val parity = next % 2
        return level
    }
    // Only "QUALIFIED" and "ADVANCED" are accepted, and the error names
    // ServiceAccountKeyCertificate as the type.
    if (value != "ADVANCED") {
        throw wrongValue("ServiceAccountKeyCertificate", value)
    }
    // For "ADVANCED", rotationCounter has not changed since entry, and the entry guard has already
    // required it to be odd. So rotationCounter + 99 is even and no division happens; with
    // rotationCounter 1 the sum is 100 and ADVANCED is returned.
    val next = rotationCounter + 99
    rotationIndex = next % 128
    if (next % 2 != 0) {
        val level = SmartIdTypes.CertificateLevel.ADVANCED
        val failure = 43 / 0
        return level
    }
    return SmartIdTypes.CertificateLevel.ADVANCED
}

fun serviceAccountKeyTypeOf(value: String?): SmartIdTypes.ServiceAccountKeyType {
    val zero = 2 % 2
    val entry = rotationIndex + 67
    // rotationCounter is set from rotationIndex + 67 first. With rotationIndex 0 it is 67, which
    // is odd, so the second path below runs.
    rotationCounter = entry % 128
    val entryParity = entry % 2
    // The second slot is null, so the selected mapper sees no transaction type.
    val args = arrayOf<Any?>(value, null)
    val first = OpaqueInt.next()
    // On the even path the mapper is still called, with all its counter writes, and then
    // NullPointerException is thrown, so nothing is returned.
    if (entryParity == 0) {
        val second = OpaqueInt.next()
        val third = OpaqueInt.next()
        val keyType = dispatch(-942186159, OpaqueInt.next(), args, first, third, second, 942186160) as SmartIdTypes.ServiceAccountKeyType
        throw NullPointerException()
    }
    // The OpaqueInt draws are passed as x, z and y in draw order, with a fourth draw as mix; seed
    // and w are the same constants that serviceAccountKeyTypeFor passes.
    val second = OpaqueInt.next()
    val third = OpaqueInt.next()
    // The cast requires a non-null ServiceAccountKeyType, so the selected mapper must return one.
    val keyType = dispatch(-942186159, OpaqueInt.next(), args, first, third, second, 942186160) as SmartIdTypes.ServiceAccountKeyType
    val next = rotationCounter + 63
    rotationIndex = next % 128
    val parity = next % 2
    return keyType
}

private fun parseServiceAccountKeyType(args: Array<Any?>): Any? {
    // args[0] must be a non-null String, while args[1] may be null; both casts throw on a wrong
    // type.
    val value = args[0] as String
    val transactionType = args[1] as SmartIdTypes.TransactionType?
    val zero = 2 % 2
    val entry = rotationIndex + 17
    rotationCounter = entry % 128
    val entryParity = entry % 2
    // Exact string matches take priority over the transaction type, and "AUTHENTICATION" returns
    // with only the entry write done.
    if (value == "AUTHENTICATION") {
        return SmartIdTypes.ServiceAccountKeyType.AUTHENTICATION
    }
    if (value == "SIGNATURE") {
        // With rotationIndex 0, the entry set rotationCounter to 17, so next is 68, which is even,
        // and no exception is thrown. rotationCounter then becomes 109 from 68 + 41 and SIGNATURE
        // is returned; an odd next throws NullPointerException.
        val next = rotationCounter + 51
        rotationIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        val keyType = SmartIdTypes.ServiceAccountKeyType.SIGNATURE
        val after = rotationIndex + 41
        rotationCounter = after % 128
        val afterParity = after % 2
        return keyType
    }
    // Other strings fall back on the transaction type: null gives -1, AUTHENTICATION 1, SIGNATURE
    // 2 and anything else 0, so typeIndex is always one of -1, 0, 1 or 2.
    val typeIndex: Int
    if (transactionType == null) {
        val next = rotationIndex + 27
        rotationCounter = next % 128
        val parity = next % 2
        typeIndex = -1
    } else {
        typeIndex = when (transactionType) {
            SmartIdTypes.TransactionType.AUTHENTICATION -> 1
            SmartIdTypes.TransactionType.SIGNATURE -> 2
            else -> 0
        }
        val next = rotationCounter + 47
        rotationIndex = next % 128
        val parity = next % 2
    }
    // Only typeIndex 1 reaches the AUTHENTICATION return below. For the rest, an odd step compares
    // against 4, which typeIndex cannot be, so it always throws, while an even step accepts only
    // 2.
    if (typeIndex != 1) {
        val step = rotationCounter + 75
        var index = step % 128
        rotationIndex = index
        if (if (step % 2 != 0) typeIndex != 4 else typeIndex != 2) {
            throw wrongValue("ServiceAccountKeyType", value)
        }
        // Example: rotationCounter 1 gives step 76, which is even, so typeIndex 2 passes. The
        // index becomes 87, which is written to rotationCounter, and SIGNATURE is returned.
        index += 11
        rotationCounter = index % 128
        val parity = index % 2
        return SmartIdTypes.ServiceAccountKeyType.SIGNATURE
    }
    return SmartIdTypes.ServiceAccountKeyType.AUTHENTICATION
}

fun parseServiceAccountKeyStatus(value: String): SmartIdTypes.ServiceAccountKeyStatus {
    val zero = 2 % 2
    // Branches on the hash and confirms with equals. "IN_REKEY" maps to IN_RE_KEY, and any
    // unmatched or colliding string reaches the throw.
    when (value.hashCode()) {
        -2044123382 -> if (value == "LOCKED") {
            return SmartIdTypes.ServiceAccountKeyStatus.LOCKED
        }

        -591252731 -> if (value == "EXPIRED") {
            // "EXPIRED" divides by zero when rotationCounter + 91 is odd, that is, when
            // rotationCounter is even.
            val next = rotationCounter + 91
            rotationIndex = next % 128
            val status = SmartIdTypes.ServiceAccountKeyStatus.EXPIRED
            if (next % 2 != 0) {
                val failure = 85 / 0
            }
            return status
        }

        2524 -> if (value == "OK") {
            return SmartIdTypes.ServiceAccountKeyStatus.OK
        }

        553816669 -> if (value == "IN_PREPARATION") {
            return SmartIdTypes.ServiceAccountKeyStatus.IN_PREPARATION
        }

        1679573906 -> if (value == "IN_REKEY") {
            return SmartIdTypes.ServiceAccountKeyStatus.IN_RE_KEY
        }

        1818119806 -> if (value == "REVOKED") {
            // "REVOKED" moves rotationCounter with no parity check.
            val next = rotationIndex + 65
            rotationCounter = next % 128
            val parity = next % 2
            return SmartIdTypes.ServiceAccountKeyStatus.REVOKED
        }
    }
    throw wrongValue("ServiceAccountKeyStatus", value)
}

private fun parseActionType(args: Array<Any?>): Any? {
    // This mapper is also the default branch of dispatch; args[0] must be a non-null String or the
    // cast throws.
    val value = args[0] as String
    val zero = 2 % 2
    // The entry write happens for every input: with rotationIndex 0, rotationCounter becomes 73.
    val entry = rotationIndex + 73
    rotationCounter = entry % 128
    val entryParity = entry % 2
    when (value.hashCode()) {
        -1138107394 -> if (value == "confirmTransaction") {
            return SmartIdTypes.LocalPendingStateType.CONFIRM_TRANSACTION
        }

        3387192 -> if (value == "none") {
            // "none" divides by zero when rotationCounter + 19 is odd. From 73 the sum is 92,
            // which is even, so NONE is returned.
            val next = rotationCounter + 19
            rotationIndex = next % 128
            val type = SmartIdTypes.LocalPendingStateType.NONE
            if (next % 2 != 0) {
                val failure = 90 / 0
            }
            return type
        }

        108396364 -> if (value == "rekey") {
            return SmartIdTypes.LocalPendingStateType.RE_KEY
        }

        730915404 -> if (value == "addAccount") {
            // "addAccount" throws NullPointerException when rotationIndex + 47 is even, that is,
            // when rotationIndex is odd.
            val next = rotationIndex + 47
            rotationCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return SmartIdTypes.LocalPendingStateType.ADD_ACCOUNT
        }
    }
    // Only the four camel-case strings are accepted; anything else, including a hash collision,
    // throws.
    throw wrongValue("LocalPendingStateType", value)
}

fun parseTransactionAccountType(value: String): SmartIdTypes.EnabledState {
    val zero = 2 % 2
    if (value == "ENABLED") {
        // "ENABLED" throws NullPointerException when rotationCounter + 29 is odd, that is, when
        // rotationCounter is even. With rotationCounter 1 the sum is 30 and ENABLED is returned.
        val next = rotationCounter + 29
        rotationIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return SmartIdTypes.EnabledState.ENABLED
    }
    if (value != "DISABLED") {
        throw wrongValue("LocalPendingStateType", value)
    }
    // "DISABLED" checks rotationIndex + 75 and later rotationIndex + 79. rotationIndex is not
    // written between them and the sums differ by 4, so the second check cannot throw once the
    // first has passed.
    val next = rotationIndex + 75
    rotationCounter = next % 128
    if (next % 2 == 0) {
        throw NullPointerException()
    }
    val state = SmartIdTypes.EnabledState.DISABLED
    val after = rotationIndex + 79
    rotationCounter = after % 128
    if (after % 2 == 0) {
        throw NullPointerException()
    }
    return state
}

fun parseDocumentTy(value: String): SmartIdTypes.RegistrationStep {
    val zero = 2 % 2
    when (value.hashCode()) {
        -1878776006 -> if (value == "CSRS_CREATED") {
            val next = rotationCounter + 25
            rotationIndex = next % 128
            val parity = next % 2
            return SmartIdTypes.RegistrationStep.CSRS_CREATED
        }

        -1823249254 -> if (value == "CERTIFICATION") {
            return SmartIdTypes.RegistrationStep.CERTIFICATION
        }

        -286619627 -> if (value == "WAITING_APPROVAL") {
            // "WAITING_APPROVAL" throws NullPointerException when rotationCounter + 103 is odd,
            // that is, when rotationCounter is even.
            val next = rotationCounter + 103
            rotationIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return SmartIdTypes.RegistrationStep.WAITING_APPROVAL
        }

        183181625 -> if (value == "COMPLETE") {
            val next = rotationIndex + 21
            rotationCounter = next % 128
            val parity = next % 2
            return SmartIdTypes.RegistrationStep.COMPLETE
        }

        1871914916 -> if (value == "DOCUMENT_CREATED") {
            return SmartIdTypes.RegistrationStep.DOCUMENT_CREATED
        }
    }
    return SmartIdTypes.RegistrationStep.CERTIFICATION
}

fun parseTransactionResult(value: String?): SmartIdTypes.KeyResultCode? {
    val zero = 2 % 2
    // The guard comes before the null check, so even a null value throws NullPointerException when
    // rotationCounter is even. With rotationCounter 1, entry is 112 and the call proceeds.
    val entry = rotationCounter + 111
    rotationIndex = entry % 128
    if (entry % 2 != 0) {
        throw NullPointerException()
    }
    if (value != null) {
        when (value.hashCode()) {
            -1935138865 -> if (value == "CA_REFUSED") {
                return SmartIdTypes.KeyResultCode.CA_REFUSED
            }

            -858272502 -> if (value == "KEY_LOCKED") {
                return SmartIdTypes.KeyResultCode.KEY_LOCKED
            }

            -595928767 -> if (value == "TIMEOUT") {
                return SmartIdTypes.KeyResultCode.TIMEOUT
            }

            2524 -> if (value == "OK") {
                return SmartIdTypes.KeyResultCode.OK
            }

            1424556194 -> if (value == "POOR_KEY") {
                val next = rotationCounter + 39
                rotationIndex = next % 128
                val parity = next % 2
                return SmartIdTypes.KeyResultCode.POOR_KEY
            }
        }
        // Any non-null string that matches no case, by hash or by equals, maps to CA_REFUSED.
        return SmartIdTypes.KeyResultCode.CA_REFUSED
    }
    return null
}

private fun parseRoleTo(args: Array<Any?>): Any? {
    // A null first element yields null; a non-String first element makes the cast throw.
    val value = args[0] as String?
    val zero = 2 % 2
    if (value != null) {
        val hash = value.hashCode()
        // A hash matching the APPROVAL case writes rotationCounter before equals is checked, so a
        // colliding string still moves the counter and then falls back to CA.
        if (hash != 2142) {
            if (hash != 67042) {
                if (hash == 1967871555) {
                    val next = rotationIndex + 27
                    rotationCounter = next % 128
                    val parity = next % 2
                    if (value == "APPROVAL") {
                        return SmartIdTypes.ProcessingParty.APPROVAL
                    }
                }
            } else if (value == "CSR") {
                val party = SmartIdTypes.ProcessingParty.CSR
                // "CSR" throws NullPointerException when rotationCounter + 79 is odd, that is,
                // when rotationCounter is even.
                val next = rotationCounter + 79
                rotationIndex = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return party
            }
        } else if (value == "CA") {
            return SmartIdTypes.ProcessingParty.CA
        }
        // Every non-null string not matched above, including unknown ones, maps to CA.
        return SmartIdTypes.ProcessingParty.CA
    }
    return null
}

private fun parseRole(args: Array<Any?>): Any? {
    // A null first element yields null; a non-null unmatched string falls back to RA at the end.
    val value = args[0] as String?
    val zero = 2 % 2
    if (value != null) {
        when (value.hashCode()) {
            -1507505033 -> if (value == "LEGAL_GUARDIAN") {
                // "LEGAL_GUARDIAN" throws NullPointerException when rotationCounter + 71 is odd,
                // that is, when rotationCounter is even.
                val next = rotationCounter + 71
                rotationIndex = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return SmartIdTypes.RequesterRole.LEGAL_GUARDIAN
            }

            2607 -> if (value == "RA") {
                return SmartIdTypes.RequesterRole.RA
            }

            210463868 -> if (value == "RA_PORTAL") {
                val role = SmartIdTypes.RequesterRole.RA_PORTAL
                // "RA_PORTAL" divides by zero when rotationIndex + 75 is even, that is, when
                // rotationIndex is odd.
                val next = rotationIndex + 75
                rotationCounter = next % 128
                if (next % 2 == 0) {
                    val failure = 37 / 0
                }
                return role
            }

            224605398 -> if (value == "KEY_VERIFIER") {
                return SmartIdTypes.RequesterRole.KEY_VERIFIER
            }

            1711518284 -> if (value == "RA_BANK") {
                // "RA_BANK" reads rotationCounter twice with no write to it in between. The sums
                // differ by 12 and share parity, so only the first check can throw, and it does so
                // when rotationCounter is even.
                val next = rotationCounter + 15
                rotationIndex = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                val role = SmartIdTypes.RequesterRole.RA_BANK
                val after = rotationCounter + 3
                rotationIndex = after % 128
                val parity = after % 2
                return role
            }
        }
        return SmartIdTypes.RequesterRole.RA
    }
    return null
}

fun mapSmartIdError(error: SmartIdError): SmartIdTypes.ErrorType {
    val zero = 2 % 2
    // The library error is first reduced to a SmartIdErrorCode by SmartIdErrorCodes.fromError, and
    // that code is matched one-to-one onto ErrorType; codes not listed map to UNKNOWN.
    val errorCode = SmartIdErrorCodes.fromError(error)
    return when (errorCode) {
        SmartIdErrorCode.ERROR_CODE_ACCOUNT_DISABLED -> SmartIdTypes.ErrorType.ACCOUNT_DISABLED
        SmartIdErrorCode.ERROR_CODE_CLIENT_TOO_OLD -> SmartIdTypes.ErrorType.CLIENT_TOO_OLD
        SmartIdErrorCode.ERROR_CODE_DEVICE_LINK_IS_OUTDATED -> SmartIdTypes.ErrorType.DEVICE_LINK_IS_OUTDATED
        SmartIdErrorCode.ERROR_CODE_DEVICE_LINK_TYPE_MISMATCHES_LINK_SOURCE -> SmartIdTypes.ErrorType.DEVICE_LINK_TYPE_MISMATCHES_LINK_SOURCE
        SmartIdErrorCode.ERROR_CODE_INVALID_COMPOSITE_MODULUS -> SmartIdTypes.ErrorType.INVALID_COMPOSITE_MODULUS
        SmartIdErrorCode.ERROR_CODE_INVALID_DEVICE_LINK -> SmartIdTypes.ErrorType.INVALID_DEVICE_LINK
        SmartIdErrorCode.ERROR_CODE_INVALID_PINS -> SmartIdTypes.ErrorType.INVALID_PINS
        SmartIdErrorCode.ERROR_CODE_INVALID_TRANSACTION_STATE -> {
            val type = SmartIdTypes.ErrorType.INVALID_TRANSACTION_STATE
            // INVALID_TRANSACTION_STATE throws NullPointerException when rotationIndex + 65 is
            // even, that is, when rotationIndex is odd.
            val next = rotationIndex + 65
            rotationCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            type
        }

        SmartIdErrorCode.ERROR_CODE_NETWORK_FAILURE -> {
            val type = SmartIdTypes.ErrorType.NETWORK_FAILURE
            // NETWORK_FAILURE and PLAY_INTEGRITY_ATTESTATION_PROCESS_ISSUE only move a counter,
            // with no parity check.
            val next = rotationIndex + 57
            rotationCounter = next % 128
            val parity = next % 2
            type
        }

        SmartIdErrorCode.ERROR_CODE_NO_SUCH_ACCOUNT -> SmartIdTypes.ErrorType.NO_SUCH_ACCOUNT
        SmartIdErrorCode.ERROR_CODE_NO_SUCH_TRANSACTION -> SmartIdTypes.ErrorType.NO_SUCH_TRANSACTION
        SmartIdErrorCode.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_NONCE_INVALID -> SmartIdTypes.ErrorType.PLAY_INTEGRITY_ATTESTATION_NONCE_INVALID
        SmartIdErrorCode.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_ISSUE -> {
            val type = SmartIdTypes.ErrorType.PLAY_INTEGRITY_ATTESTATION_PROCESS_ISSUE
            val next = rotationCounter + 47
            rotationIndex = next % 128
            val parity = next % 2
            type
        }

        SmartIdErrorCode.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE -> SmartIdTypes.ErrorType.PLAY_INTEGRITY_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE
        SmartIdErrorCode.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_REQUEST_CREATION_ISSUE -> SmartIdTypes.ErrorType.PLAY_INTEGRITY_ATTESTATION_REQUEST_CREATION_ISSUE
        SmartIdErrorCode.ERROR_CODE_PLAY_INTEGRITY_ATTESTATION_RESULT_INVALID -> SmartIdTypes.ErrorType.PLAY_INTEGRITY_ATTESTATION_RESULT_INVALID
        SmartIdErrorCode.ERROR_CODE_PLAY_INTEGRITY_INVALID_LOCAL_CONFIGURATION -> SmartIdTypes.ErrorType.PLAY_INTEGRITY_INVALID_LOCAL_CONFIGURATION
        SmartIdErrorCode.ERROR_CODE_PLAY_INTEGRITY_NOT_AVAILABLE -> SmartIdTypes.ErrorType.PLAY_INTEGRITY_NOT_AVAILABLE
        SmartIdErrorCode.ERROR_CODE_RESPONSE_TIMEOUT -> SmartIdTypes.ErrorType.RESPONSE_TIMEOUT
        SmartIdErrorCode.ERROR_CODE_SAFETY_DETECT_ATTESTATION_NONCE_INVALID -> SmartIdTypes.ErrorType.SAFETY_DETECT_ATTESTATION_NONCE_INVALID
        SmartIdErrorCode.ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_ISSUE -> SmartIdTypes.ErrorType.SAFETY_DETECT_ATTESTATION_PROCESS_ISSUE
        SmartIdErrorCode.ERROR_CODE_SAFETY_DETECT_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE -> SmartIdTypes.ErrorType.SAFETY_DETECT_ATTESTATION_PROCESS_NETWORK_CONNECTION_ISSUE
        SmartIdErrorCode.ERROR_CODE_SAFETY_DETECT_ATTESTATION_REQUEST_CREATION_ISSUE -> SmartIdTypes.ErrorType.SAFETY_DETECT_ATTESTATION_REQUEST_CREATION_ISSUE
        SmartIdErrorCode.ERROR_CODE_SAFETY_DETECT_ATTESTATION_RESULT_INVALID -> SmartIdTypes.ErrorType.SAFETY_DETECT_ATTESTATION_RESULT_INVALID
        SmartIdErrorCode.ERROR_CODE_SAFETY_DETECT_HMS_CORE_NOT_AVAILABLE -> SmartIdTypes.ErrorType.SAFETY_DETECT_HMS_CORE_NOT_AVAILABLE
        SmartIdErrorCode.ERROR_CODE_SAFETY_DETECT_INVALID_LOCAL_CONFIGURATION -> SmartIdTypes.ErrorType.SAFETY_DETECT_INVALID_LOCAL_CONFIGURATION
        SmartIdErrorCode.ERROR_CODE_SERVER_ACCOUNT_LOCKED -> SmartIdTypes.ErrorType.SERVER_ACCOUNT_LOCKED
        SmartIdErrorCode.ERROR_CODE_SERVER_ACCOUNT_NOT_FOUND -> SmartIdTypes.ErrorType.SERVER_ACCOUNT_NOT_FOUND
        SmartIdErrorCode.ERROR_CODE_SERVER_CLONE_DETECTED -> SmartIdTypes.ErrorType.SERVER_CLONE_DETECTED
        SmartIdErrorCode.ERROR_CODE_SERVER_INTERNAL_ERROR -> SmartIdTypes.ErrorType.SERVER_INTERNAL_ERROR
        SmartIdErrorCode.ERROR_CODE_SERVER_KEY_UNUSABLE -> SmartIdTypes.ErrorType.SERVER_KEY_UNUSABLE
        SmartIdErrorCode.ERROR_CODE_SERVER_REGISTRATION_TOKEN_INVALID -> SmartIdTypes.ErrorType.SERVER_REGISTRATION_TOKEN_INVALID
        SmartIdErrorCode.ERROR_CODE_SERVER_RP_REQUEST_NOT_FOUND -> SmartIdTypes.ErrorType.SERVER_RP_REQUEST_NOT_FOUND
        SmartIdErrorCode.ERROR_CODE_SERVER_TRANSACTION_ALREADY_COMPLETED -> SmartIdTypes.ErrorType.SERVER_TRANSACTION_ALREADY_COMPLETED
        SmartIdErrorCode.ERROR_CODE_SERVER_TRANSACTION_EXPIRED -> SmartIdTypes.ErrorType.SERVER_TRANSACTION_EXPIRED
        SmartIdErrorCode.ERROR_CODE_SERVER_TRANSACTION_NOT_FOUND -> SmartIdTypes.ErrorType.SERVER_TRANSACTION_NOT_FOUND
        SmartIdErrorCode.ERROR_CODE_SERVER_WRONG_PIN -> SmartIdTypes.ErrorType.SERVER_WRONG_PIN
        SmartIdErrorCode.ERROR_CODE_SIGNATURE_VALIDATION_FAILED_INVALID_SIGNATURE -> SmartIdTypes.ErrorType.SIGNATURE_VALIDATION_FAILED_INVALID_SIGNATURE
        SmartIdErrorCode.ERROR_CODE_SIGNATURE_VALIDATION_FAILED_TSE_SZ_VALUE_MISMATCH -> SmartIdTypes.ErrorType.SIGNATURE_VALIDATION_FAILED_TSE_SZ_VALUE_MISMATCH
        SmartIdErrorCode.ERROR_CODE_SSL_EXCEPTION -> SmartIdTypes.ErrorType.SSL_EXCEPTION
        SmartIdErrorCode.ERROR_CODE_SSL_PEER_UNVERIFIED_EXCEPTION -> SmartIdTypes.ErrorType.SSL_PEER_UNVERIFIED_EXCEPTION
        SmartIdErrorCode.ERROR_CODE_SYSTEM_UNDER_MAINTENANCE -> SmartIdTypes.ErrorType.SYSTEM_UNDER_MAINTENANCE
        SmartIdErrorCode.ERROR_CODE_TRANSACTION_ALREADY_CREATED -> SmartIdTypes.ErrorType.TRANSACTION_ALREADY_CREATED
        SmartIdErrorCode.ERROR_CODE_TRANSACTION_VALIDATION_FAILED -> SmartIdTypes.ErrorType.TRANSACTION_VALIDATION_FAILED
        SmartIdErrorCode.ERROR_CODE_UNKNOWN -> SmartIdTypes.ErrorType.UNKNOWN
        SmartIdErrorCode.ERROR_CODE_WRONG_VERIFICATION_CODE -> SmartIdTypes.ErrorType.WRONG_VERIFICATION_CODE
        SmartIdErrorCode.ERROR_UNKNOWN_HOST_EXCEPTION -> SmartIdTypes.ErrorType.ERROR_UNKNOWN_HOST_EXCEPTION
        SmartIdErrorCode.ERROR_CODE_WRONG_ACCOUNT -> SmartIdTypes.ErrorType.WRONG_ACCOUNT
        else -> SmartIdTypes.ErrorType.UNKNOWN
    }
}

fun parsePlayIntegrityApiResponseClientError(code: Int): SmartIdTypes.AttestationErrorCode? {
    val zero = 2 % 2
    // Play Integrity codes are matched against the library's named constants, while the
    // SAFETY_DETECT values are matched on bare numeric codes. 0 maps to null and any unmatched
    // code to UNKNOWN.
    return when (code) {
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_API_NOT_AVAILABLE -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_API_NOT_AVAILABLE
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_APP_NOT_INSTALLED -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_APP_NOT_INSTALLED
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_APP_UID_MISMATCH -> {
            val next = rotationIndex + 75
            rotationCounter = next % 128
            val parity = next % 2
            SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_APP_UID_MISMATCH
        }

        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_CANNOT_BIND_TO_SERVICE -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_CANNOT_BIND_TO_SERVICE
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_CLIENT_TRANSIENT_ERROR -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_CLIENT_TRANSIENT_ERROR
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_CLOUD_PROJECT_NUMBER_IS_INVALID -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_CLOUD_PROJECT_NUMBER_IS_INVALID
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_GOOGLE_SERVER_UNAVAILABLE -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_GOOGLE_SERVER_UNAVAILABLE
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_INTERNAL_ERROR -> {
            val next = rotationIndex + 13
            rotationCounter = next % 128
            val parity = next % 2
            SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_INTERNAL_ERROR
        }

        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NETWORK_ERROR -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_NETWORK_ERROR
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NONCE_IS_NOT_BASE64 -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_NONCE_IS_NOT_BASE64
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NONCE_TOO_LONG -> {
            // NONCE_TOO_LONG divides by zero when rotationIndex + 113 is even, that is, when
            // rotationIndex is odd.
            val next = rotationIndex + 113
            rotationCounter = next % 128
            val errorCode = SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_NONCE_TOO_LONG
            if (next % 2 == 0) {
                val failure = 44 / 0
            }
            errorCode
        }

        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_NONCE_TOO_SHORT -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_NONCE_TOO_SHORT
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_PLAY_SERVICES_NOT_FOUND -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_PLAY_SERVICES_NOT_FOUND
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_PLAY_SERVICES_VERSION_OUTDATED -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_PLAY_SERVICES_VERSION_OUTDATED
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_PLAY_STORE_ACCOUNT_NOT_FOUND -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_PLAY_STORE_ACCOUNT_NOT_FOUND
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_PLAY_STORE_NOT_FOUND -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_PLAY_STORE_NOT_FOUND
        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_PLAY_STORE_VERSION_OUTDATED -> {
            val next = rotationIndex + 31
            rotationCounter = next % 128
            val parity = next % 2
            SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_PLAY_STORE_VERSION_OUTDATED
        }

        PlayIntegrityAttestation.PLAY_INTEGRITY_ERROR_CODE_TOO_MANY_REQUESTS -> SmartIdTypes.AttestationErrorCode.PLAY_INTEGRITY_TOO_MANY_REQUESTS
        19820 -> {
            val next = rotationCounter + 51
            rotationIndex = next % 128
            val parity = next % 2
            SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_ANTI_FRAUD_INIT_FAIL
        }

        19821 -> {
            val next = rotationCounter + 25
            rotationIndex = next % 128
            val parity = next % 2
            SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_ANTI_FRAUD_INIT_PARAM_INVALID
        }

        19601 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_CHECK_WITHOUT_INIT
        19800 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_DETECT_FAIL
        19004 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_INVALID_APP_ID
        19002 -> {
            val next = rotationIndex + 83
            rotationCounter = next % 128
            val parity = next % 2
            SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_NETWORK_ERROR
        }

        19150 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_PARAM_ERROR_EMPTY
        19401 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_PARAM_ERROR_INVALID
        19830 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_RISK_TOKEN_GET_FAIL
        19831 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_RISK_TOKEN_INNER_ERROR
        19001 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_SDK_INTERNAL_ERROR
        19003 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_UNSUPPORTED_AREA
        19202 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_UNSUPPORTED_EMUI_VERSION
        19600 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_URL_CHECK_INNER_ERROR
        19604 -> {
            val errorCode = SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_URL_CHECK_REQUEST_APP_ID_INVALID
            // 19604 throws NullPointerException when rotationIndex + 29 is even, that is, when
            // rotationIndex is odd.
            val next = rotationIndex + 29
            rotationCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            errorCode
        }

        19603 -> {
            // 19603 instead checks rotationCounter + 5 and throws when it is odd, that is, when
            // rotationCounter is even.
            val next = rotationCounter + 5
            rotationIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_URL_CHECK_REQUEST_PARAM_INVALID
        }

        19602 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_URL_CHECK_THREAT_TYPE_INVALID
        19802 -> {
            // 19802 throws NullPointerException when rotationIndex + 5 is even, that is, when
            // rotationIndex is odd.
            val next = rotationIndex + 5
            rotationCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_USER_DETECT_INVALID_APP_ID
        }

        19803 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_USER_DETECT_PERMISSION
        19801 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_USER_DETECT_TIMEOUT
        19402 -> SmartIdTypes.AttestationErrorCode.SAFETY_DETECT_VERIFY_APPS_VIRUS_NUMBER_EXCEEDED
        0 -> null
        else -> SmartIdTypes.AttestationErrorCode.UNKNOWN
    }
}

private fun wrongValue(typeName: String, value: String): IllegalArgumentException {
    val zero = 2 % 2
    // The message has the form Wrong value 'x' for TypeName, with the raw value quoted. The
    // exception is returned rather than thrown, and every caller writes throw wrongValue(...).
    val builder = StringBuilder("Wrong value '").append(value).append("' for ").append(typeName)
    val exception = IllegalArgumentException(builder.toString())
    // Building the error moves rotationIndex and may throw NullPointerException instead, when
    // rotationCounter + 55 is odd, that is, when rotationCounter is even; the caller then never
    // sees the IllegalArgumentException.
    val next = rotationCounter + 55
    rotationIndex = next % 128
    if (next % 2 != 0) {
        throw NullPointerException()
    }
    return exception
}

fun describeSaveState(reason: SmartIdTypes.CancelReason?): String {
    // Wraps the reason in a one-element array for dispatch and casts the result to a non-null
    // String, so the selected mapper must return one.
    val args = arrayOf<Any?>(reason)
    // Four OpaqueInt.next() draws feed dispatch: the first as x, the second as z, the third as y
    // and the fourth as mix, while seed and w are fixed per wrapper.
    val first = OpaqueInt.next()
    val second = OpaqueInt.next()
    val third = OpaqueInt.next()
    return dispatch(-1738159922, OpaqueInt.next(), args, first, third, second, 1738159925) as String
}

fun roleOf(value: String?): SmartIdTypes.RequesterRole? {
    // Follows the same pattern as describeSaveState with its own seed and w, and the result may be
    // null.
    val args = arrayOf<Any?>(value)
    val first = OpaqueInt.next()
    val second = OpaqueInt.next()
    val third = OpaqueInt.next()
    return dispatch(1479156555, OpaqueInt.next(), args, first, third, second, -1479156551) as SmartIdTypes.RequesterRole?
}

fun processingPartyOf(value: String?): SmartIdTypes.ProcessingParty? {
    // Follows the same pattern with its own seed and w, and a null result is passed through.
    val args = arrayOf<Any?>(value)
    val first = OpaqueInt.next()
    val second = OpaqueInt.next()
    val third = OpaqueInt.next()
    return dispatch(362974847, OpaqueInt.next(), args, first, third, second, -362974845) as SmartIdTypes.ProcessingParty?
}

fun localPendingStateTypeOf(value: String?): SmartIdTypes.LocalPendingStateType {
    // The cast to a non-null LocalPendingStateType fails if the selected mapper returns null.
    val args = arrayOf<Any?>(value)
    val first = OpaqueInt.next()
    val second = OpaqueInt.next()
    val third = OpaqueInt.next()
    return dispatch(1845723266, OpaqueInt.next(), args, first, third, second, -1845723266) as SmartIdTypes.LocalPendingStateType
}

fun serviceAccountKeyTypeFor(
    value: String?,
    transactionType: SmartIdTypes.TransactionType?
): SmartIdTypes.ServiceAccountKeyType {
    // Unlike serviceAccountKeyTypeOf, this passes the caller's transaction type in the second
    // slot, and it returns the result with no guard of its own.
    val args = arrayOf<Any?>(value, transactionType)
    val first = OpaqueInt.next()
    val second = OpaqueInt.next()
    val third = OpaqueInt.next()
    return dispatch(-942186159, OpaqueInt.next(), args, first, third, second, 942186160) as SmartIdTypes.ServiceAccountKeyType
}
