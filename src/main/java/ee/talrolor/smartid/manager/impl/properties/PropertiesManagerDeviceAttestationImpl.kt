/*
 * Reads device-attestation settings from a Properties object and checks that they agree with one
 * another. parseDeviceAttestationProperties is the entry point. It fills the allowed-system list,
 * the Play Integrity project number and the Safety Detect app id, then cross-checks them. On any
 * mismatch it throws an IOException whose localized message is built from the application context
 * and the properties source name. Each listed system must have its credential, and a credential
 * must not be set for a system that is not listed. Some property keys and message arguments come
 * from decodeString at runtime rather than from literals.
 */
package ee.talrolor.smartid.manager.impl.properties

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import ee.talrolor.smartid.R
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.properties.PropertiesManagerDeviceAttestation
import ee.talrolor.smartid.util.Log
import unnamed.ClientLuxOuterClass
import unnamed.DecodeCursor
import java.io.IOException
import java.lang.reflect.Method
import java.util.Properties

class PropertiesManagerDeviceAttestationImpl(val serviceAccess: ServiceAccess) : PropertiesManagerDeviceAttestation {
    private val log: Log = Log.getInstance(this)

    /**
     * Null when the property's text is not a valid Long, so such a value counts as absent during
     * validation.
     */
    private var playIntegrityProjectNumber: Long? = null
    /**
     * Assigned only by parsing; reading propDeviceAttestationAllowedAttestationSystemList before
     * parseDeviceAttestationProperties has run throws UninitializedPropertyAccessException.
     */
    private lateinit var allowedAttestationSystems: List<String>

    /**
     * Trimmed value of a property whose key comes from decodeString; other classes can read it but
     * not set it.
     */
    override var safetyDetectAppId: String? = null
        private set

    override val propDeviceAttestationAllowedAttestationSystemList: List<String>
        get() {
            return allowedAttestationSystems
        }

    override fun parseDeviceAttestationProperties(prop: Properties) {
        // All three fields are assigned before validation because the cross-checks read each of
        // them; if an earlier parse step throws, the later fields keep whatever values they had
        // before.
        allowedAttestationSystems = parsePropDeviceAttestationAllowedAttestationSystemList(prop)
        playIntegrityProjectNumber = parsePropPlayIntegrityCloudProjectNumber(prop)
        safetyDetectAppId = parsePropSafetyDetectAppIdKey(prop)
        validateDeviceAttestationPropertiesSets()
    }

    @Throws(IOException::class)
    fun parsePropDeviceAttestationAllowedAttestationSystemList(prop: Properties): ArrayList<String> {
        // Any IOException raised inside this try is rethrown with a localized message naming the
        // property key and the properties source, keeping the original exception as its cause.
        val rawSystemList: List<String> = try {
            val propertyValue: String? = prop.getProperty(PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST)
            // TextUtils.isEmpty is true for both a missing key (null) and an empty value.
            if (TextUtils.isEmpty(propertyValue)) throw IOException("The rawList should not be empty!")
            // Only the whole value is trimmed, not each entry, so "playintegrity, safetydetect"
            // yields the entry " safetydetect", which filterValidSystems then rejects as unknown;
            // an empty entry from "a,,b" is rejected the same way.
            val systems = propertyValue!!.trim { it <= ' ' }.split(",")
            if (systems.isEmpty()) {
                throw IOException("The rawSystemList should not be empty!")
            }
            systems
        } catch (io: IOException) {
            throw IOException(
                serviceAccess
                    .getApplicationContext()
                    .getString(
                        R.string.service_err_no_device_attestation_allowed_system_list,
                        PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST,
                        serviceAccess.propertiesSource.propertiesSourceName
                    ), io
            )
        }
        // Called outside the try, so its unknown-value error keeps its own message and is not
        // rewrapped by the catch above; duplicate entries such as "playintegrity,playintegrity"
        // are all kept.
        return filterValidSystems(rawSystemList)
    }

    @Throws(IOException::class, NumberFormatException::class)
    fun parsePropPlayIntegrityCloudProjectNumber(prop: Properties): Long? {
        // Characters up to and including space are stripped from both ends before the number
        // conversion.
        val propertyValue = prop.getProperty(PROP_PLAY_INTEGRITY_CLOUD_PROJECT_NUMBER)?.trim { it <= ' ' }
        // toLongOrNull turns non-numeric or out-of-range text such as "12x" into null instead of
        // throwing.
        return propertyValue!!.toLongOrNull()
    }

    @Throws(IOException::class)
    fun parsePropSafetyDetectAppIdKey(prop: Properties): String? {
        // The key is decodeString output cut to 17 chars, since Color.argb(0, 0, 0, 0) is 0; an
        // absent key gives null, otherwise the trimmed value is returned, which may be empty.
        return prop.getProperty(
            decodeString(charArrayOf(), 17 - Color.argb(0, 0, 0, 0)).intern()
        )?.trim { it <= ' ' }
    }

    @Throws(IOException::class)
    fun validateDeviceAttestationPropertiesSets() {
        // Forward check: every listed system must have its credential, and an entry other than the
        // two known names also throws here.
        for (system in allowedAttestationSystems) {
            validateSystemEntry(system)
        }

        // The reverse check runs only after every listed entry has passed.
        checkSystemsAndProjectNumber()
    }

    /**
     * Keeps the entries in their original order; the first unknown entry aborts the whole parse
     * with an IOException, so a returned list holds only the two known names.
     */
    private fun filterValidSystems(rawSystemList: List<String>): ArrayList<String> {
        val validSystems = ArrayList<String>()
        for (system in rawSystemList) {
            if (isKnownSystem(system)) {
                validSystems.add(system)
            } else {
                throwInvalidSystemValue(system)
            }
        }

        return validSystems
    }

    /**
     * Always throws; callers use it as a statement, and control never comes back to them.
     */
    private fun throwInvalidSystemValue(system: String?) {
        throw IOException(
            serviceAccess
                .getApplicationContext()
                .getString(
                    R.string.service_err_device_attestation_allowed_system_list_invalid_value,
                    system,
                    PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST,
                    serviceAccess.propertiesSource.propertiesSourceName
                )
        )
    }

    companion object {
        private const val PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST = "allowedDeviceAttestationSystems"
        private const val PROP_PLAY_INTEGRITY_CLOUD_PROJECT_NUMBER = "playIntegrityCloudProjectNumber"

        /**
         * Character constants mixed into every round of decodeString; the first pair is used when
         * updating a block's second char, the second pair when updating its first char.
         */
        private val firstHalfKey = '\u1915'
        private val firstHalfMixKey = '\u7252'
        private val secondHalfKey = '\u2560'
        private val secondHalfMixKey = '\u709c'

        /**
         * Exact, case-sensitive matches against the two system names; null matches neither.
         */
        @kotlin.jvm.JvmStatic
        private fun isKnownSystem(system: String?): Boolean {
            return isPlayIntegritySystem(system) || isSafetyDetectSystem(system)
        }

        @kotlin.jvm.JvmStatic
        private fun isPlayIntegritySystem(system: String?): Boolean {
            return TextUtils.equals(system, "playintegrity")
        }

        @kotlin.jvm.JvmStatic
        private fun isSafetyDetectSystem(system: String?): Boolean {
            return TextUtils.equals(system, "safetydetect")
        }

        // Decodes an obfuscated string constant two chars at a time; the cipher steps are resolved reflectively.
        @kotlin.jvm.JvmStatic
        private fun decodeString(encoded: CharArray, length: Int): String {
            // The cursor's position indexes the current two-char block and is moved forward only
            // by the reflectively invoked method at the end of each block. Each step reads
            // position and position + 1, so the encoded array must hold an even number of chars.
            val cursor = DecodeCursor()
            val decoded = CharArray(encoded.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < encoded.size) {
                block[0] = encoded[cursor.position]
                block[1] = encoded[cursor.position + 1]
                // Every block gets 16 rounds; sum starts at 58224 and drops by 40503 after each
                // round, wrapping in Int arithmetic.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = block[1]
                    val first = block[0]
                    // The first char is combined with sum and with a copy of itself shifted left
                    // by four; that result and the first char shifted right by five are the inputs
                    // the resolved method uses to produce the new second char.
                    val firstMix = (first.code + sum) xor
                            ((first.code shl 4) + (firstHalfKey.code.toLong() xor -0x4a8abe995792ff09L).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    val newSecond: Char
                    try {
                        // The Method is taken from a cache by numeric id and resolved only on a
                        // cache miss; the arguments passed to resolveMethod are computed from
                        // platform calls at that moment.
                        var method = ClientLuxOuterClass.getCachedMethod(1912924113)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            method = ClientLuxOuterClass.resolveMethod(
                                28 - Color.blue(0),
                                (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 160,
                                -470361710,
                                false,
                                "",
                                arrayOf<Class<*>>(
                                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!
                                )
                            )
                        }
                        // Invoked statically with four Int arguments; the result is cast to Char
                        // and becomes the block's new second char.
                        newSecond = (method as Method).invoke(
                            null, second.code, firstMix, firstShift, firstHalfMixKey.code
                        ) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps anything thrown by the target in an
                        // InvocationTargetException; rethrowing its cause surfaces the original
                        // exception to the caller.
                        throw e.cause ?: e
                    }
                    block[1] = newSecond
                    val current = block[0]
                    // Mirrors the step above: the new second char, with the second key pair,
                    // drives the update of the first char.
                    val secondMix = (newSecond.code + sum) xor
                            ((newSecond.code shl 4) + (secondHalfKey.code.toLong() xor -0x4a8abe995792ff09L).toInt().toChar().code)
                    val secondShift = newSecond.code ushr 5
                    val newFirst: Char
                    try {
                        var method = ClientLuxOuterClass.getCachedMethod(1912924113)
                        if (method == null) {
                            val length0 = PointF.length(0.0f, 0.0f)
                            method = ClientLuxOuterClass.resolveMethod(
                                28 - (if (length0 > 0.0f) 1 else if (length0 == 0.0f) 0 else -1),
                                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                                160 - TextUtils.getOffsetAfter("", 0),
                                -470361710,
                                false,
                                "",
                                arrayOf<Class<*>>(
                                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!
                                )
                            )
                        }
                        newFirst = (method as Method).invoke(
                            null, current.code, secondMix, secondShift, secondHalfMixKey.code
                        ) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newFirst
                    sum -= 40503
                }
                // The decoded pair is written at the same offsets it was read from.
                decoded[cursor.position] = block[0]
                decoded[cursor.position + 1] = block[1]
                try {
                    // This call receives the cursor as both arguments and is what moves the loop
                    // to the next block.
                    var method = ClientLuxOuterClass.getCachedMethod(-758518550)
                    if (method == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = ClientLuxOuterClass.resolveMethod(
                            KeyEvent.getDeadChar(0, 0) + 15,
                            View.MeasureSpec.getSize(0).toChar(),
                            1988 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            1127994025,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length decoded chars are returned.
            return String(decoded, 0, length)
        }
    }

    /**
     * Reverse check: a credential that is set without its system being listed throws. For example,
     * with only "safetydetect" listed, app id "x" and project number "123",
     * checkProjectNumberPresent throws because a number is set.
     */
    private fun checkSystemsAndProjectNumber() {
        if (!hasPlayIntegritySystem()) {
            checkProjectNumberPresent()
        }

        // An empty app id counts as absent, so an empty value with only "playintegrity" listed
        // passes.
        if (!hasSafetyDetectSystem()) {
            if (hasSafetyDetectAppId()) {
                throwSafetyDetectAppIdShouldNotBePresent()
            }
        }
    }

    private fun hasSafetyDetectSystem(): Boolean {
        return allowedAttestationSystems.contains("safetydetect")
    }

    private fun checkProjectNumberPresent() {
        if (hasPlayIntegrityProjectNumber()) {
            throwProjectNumberShouldNotBePresent()
        }
    }

    /**
     * Names both the list key and the project-number key, so the message can point at either
     * property.
     */
    private fun throwProjectNumberShouldNotBePresent() {
        throw IOException(
            serviceAccess
                .getApplicationContext()
                .getString(
                    R.string.service_err_play_integrity_cloud_project_number_should_not_be_present,
                    PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST,
                    PROP_PLAY_INTEGRITY_CLOUD_PROJECT_NUMBER,
                    serviceAccess.propertiesSource.propertiesSourceName
                )
        )
    }

    private fun hasPlayIntegritySystem(): Boolean {
        return allowedAttestationSystems.contains("playintegrity")
    }

    private fun hasPlayIntegrityProjectNumber(): Boolean {
        return playIntegrityProjectNumber != null
    }

    override val propPlayIntegrityCloudProjectNumber: Long?
        get() {
            return playIntegrityProjectNumber
        }

    /**
     * Only null triggers this; any value that converted to a Long, including 0 or a negative
     * number, passes.
     */
    private fun throwIfProjectNumberMissing() {
        if (playIntegrityProjectNumber == null) {
            throw IOException(
                serviceAccess
                    .getApplicationContext()
                    .getString(
                        R.string.service_err_no_play_integrity_cloud_project_number,
                        PROP_PLAY_INTEGRITY_CLOUD_PROJECT_NUMBER,
                        serviceAccess.propertiesSource.propertiesSourceName,
                        PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST
                    )
            )
        }
    }

    /**
     * The second message argument is decodeString output cut to 16 plus the sign of
     * elapsedRealtime. The clock counts milliseconds since boot, so that sign is 1 on a running
     * device and the length becomes 17.
     */
    private fun throwSafetyDetectAppIdShouldNotBePresent() {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        throw IOException(
            serviceAccess
                .getApplicationContext()
                .getString(
                    R.string.service_err_safety_detect_app_id_should_not_be_present,
                    PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST,
                    decodeString(
                        charArrayOf(),
                        (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 16
                    ).intern(),
                    serviceAccess.propertiesSource.propertiesSourceName
                )
        )
    }

    /**
     * Dispatches per entry; the last branch can only be reached by an entry outside the two names,
     * and such entries are already rejected while the list is parsed.
     */
    private fun validateSystemEntry(system: String?) {
        if (isPlayIntegritySystem(system)) {
            throwIfProjectNumberMissing()
        } else if (isSafetyDetectSystem(system)) {
            throwIfSafetyDetectAppIdMissing()
        } else {
            throwInvalidSystemValue(system)
        }
    }

    /**
     * Unlike the project number, an app id set to an empty string is also treated as missing.
     */
    private fun throwIfSafetyDetectAppIdMissing() {
        if (safetyDetectAppId.isNullOrEmpty()) {
            throw IOException(
                serviceAccess
                    .getApplicationContext()
                    .getString(
                        R.string.service_err_no_safety_net_app_id,
                        decodeString(charArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16) + 17).intern(),
                        serviceAccess.propertiesSource.propertiesSourceName,
                        PROP_DEVICE_ATTESTATION_ALLOWED_ATTESTATION_SYSTEMS_LIST
                    )
            )
        }
    }

    /**
     * Used only by the reverse check, so it stays consistent with throwIfSafetyDetectAppIdMissing
     * about what counts as present.
     */
    private fun hasSafetyDetectAppId(): Boolean {
        return !safetyDetectAppId.isNullOrEmpty()
    }
}
