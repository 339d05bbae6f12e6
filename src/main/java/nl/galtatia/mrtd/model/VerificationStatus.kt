/*
 * Records the outcome of several document verification checks, each as a Verdict plus a
 * ReasonCode, with optional detail results for the hash, certificate-chain, active-authentication
 * and chip-authentication checks. A status starts with every verdict and reason UNKNOWN, or is
 * filled through the fourteen-argument constructor, which passes each group to its setter. The set
 * methods and the with methods both change the same instance; the with methods also return it for
 * chaining. copy builds a new instance that shares the same result objects. verified() combines
 * four of the five verdicts into one answer, and equality and hashing cover all fourteen stored
 * values.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.security.cert.Certificate
import java.security.spec.KeySpec
import java.util.Objects
import unnamed.trackFragmentStartedEvent

class VerificationStatus : Serializable {

    /**
     * Each verdict carries two flags. Only PRESENT_SUCCEEDED has succeeded set, and
     * PRESENT_NOT_CHECKED has the same flags as PRESENT_FAILED: present but not succeeded.
     */
    enum class Verdict(private val present: Boolean, private val succeeded: Boolean) {

        NOT_PRESENT(false, false), PRESENT_FAILED(true, false), PRESENT_NOT_CHECKED(true, false), PRESENT_SUCCEEDED(
            true,
            true
        ),
        /**
         * UNKNOWN has the same flags as NOT_PRESENT, so the isXPresent and isXSucceeded properties
         * cannot tell them apart.
         */
        UNKNOWN(false, false);

        val isPresent: Boolean
            get() = present

        val isSucceeded: Boolean
            get() = succeeded
    }

    /**
     * Reasons are not tied to verdicts: any ReasonCode may be stored beside any Verdict, and this
     * class never checks that the two agree.
     */
    enum class ReasonCode {

        ALL_HASHES_MATCH, CERTIFICATE_EXPIRED, COULD_NOT_BUILD_CHAIN_FAILURE, FOUND_A_CHAIN_SUCCEEDED, HASH_MISMATCH_FAILURE, NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE, NO_VERIFIER, NOT_SUPPORTED, PRESENCE_DETECTED, READ_ERROR_CONFIGURATION_FAILURE, READ_ERROR_SOD_FAILURE, SIGNATURE_CHECKED, SIGNATURE_FAILURE, STORED_HASH_NOT_FOUND_FAILURE, SUCCEEDED, UNEXPECTED_EXCEPTION_FAILURE, UNKNOWN, UNSUPPORTED_DIGEST_ALGORITHM_FAILURE, UNSUPPORTED_KEY_TYPE_FAILURE, UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE;
    }

    /**
     * Null until setCS, withCS or the full constructor supplies a chain. It is always replaced
     * together with the cs verdict and reason.
     */
    internal var certificateChain: List<Certificate>? = null
    /**
     * Hash results keyed by Int, stored together with the ht verdict. The field is private and
     * read through getHashResults.
     */
    private var hashResults: Map<Int, HashMatchResult>? = null

    /**
     * These fields are lateinit, but every constructor assigns all ten before returning, so
     * reading them on a constructed instance does not throw.
     */
    internal lateinit var htReason: ReasonCode
    internal lateinit var ht: Verdict
    internal lateinit var csReason: ReasonCode
    internal lateinit var cs: Verdict
    internal lateinit var dsReason: ReasonCode
    internal lateinit var ds: Verdict
    internal lateinit var aaReason: ReasonCode
    internal lateinit var aa: Verdict
    internal lateinit var eaccaReason: ReasonCode
    internal lateinit var eacca: Verdict

    /**
     * Replaced together with the aa verdict by setAA or withAA.
     */
    internal var aaResult: ActiveAuthenticationResult? = null

    /**
     * Replaced together with the eacca verdict by setEACCA or withEACCA.
     */
    internal var eaccaResult: CAResult? = null

    /**
     * Every verdict and reason starts as UNKNOWN and every result as null, so verified() returns
     * false until the checks are recorded.
     */
    constructor() {
        aa = Verdict.UNKNOWN
        aaReason = ReasonCode.UNKNOWN
        cs = Verdict.UNKNOWN
        csReason = ReasonCode.UNKNOWN
        ds = Verdict.UNKNOWN
        dsReason = ReasonCode.UNKNOWN
        eacca = Verdict.UNKNOWN
        eaccaReason = ReasonCode.UNKNOWN
        ht = Verdict.UNKNOWN
        htReason = ReasonCode.UNKNOWN
    }

    constructor(
        htVerdict: VerificationStatus.Verdict,
        htReason: ReasonCode,
        htResult: Map<Int, HashMatchResult>?,
        dsVerdict: Verdict,
        dsReason: ReasonCode,
        csVerdict: Verdict,
        csReason: ReasonCode,
        csResult: List<Certificate>?,
        aaVerdict: Verdict,
        aaReason: ReasonCode,
        aaResult: ActiveAuthenticationResult?,
        caVerdict: Verdict,
        caReason: ReasonCode,
        caResult: CAResult?
    ) {
        // The setter calls below overwrite every verdict and reason set here.
        aa = Verdict.UNKNOWN
        this.aaReason = ReasonCode.UNKNOWN
        cs = Verdict.UNKNOWN
        this.csReason = ReasonCode.UNKNOWN
        ds = Verdict.UNKNOWN
        this.dsReason = ReasonCode.UNKNOWN
        eacca = Verdict.UNKNOWN
        eaccaReason = ReasonCode.UNKNOWN
        ht = Verdict.UNKNOWN
        this.htReason = ReasonCode.UNKNOWN
        // Each setter stores its verdict, reason and result as given, keeping the caller's map or
        // list reference.
        setHT(htVerdict, htReason, htResult)

        setDS(dsVerdict, dsReason)

        setCS(csVerdict, csReason, csResult)

        setAA(aaVerdict, aaReason, aaResult)

        setEACCA(caVerdict, caReason, caResult)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (VerificationStatus::class.java != other::class.java) {
            return false
        }

        // Verdicts and reasons are enum constants, so == and === give the same answer for them.
        // The result objects and collections use their own equals.
        val rhs = other as VerificationStatus
        return aa == rhs.aa &&
            aaReason == rhs.aaReason &&
            aaResult == rhs.aaResult &&
            certificateChain == rhs.certificateChain &&
            cs == rhs.cs &&
            csReason === rhs.csReason &&
            ds == rhs.ds &&
            dsReason == rhs.dsReason &&
            eacca == rhs.eacca &&
            eaccaReason === rhs.eaccaReason &&
            eaccaResult == rhs.eaccaResult &&
            hashResults == rhs.hashResults &&
            ht == rhs.ht &&
            htReason === rhs.htReason
    }

    fun getAA(): Verdict = aa

    fun getAAReason(): ReasonCode = aaReason

    fun getAAResult(): ActiveAuthenticationResult? = aaResult

    fun getCS(): Verdict = cs

    fun getCSReason(): ReasonCode = csReason

    fun getCertificateChain(): List<Certificate>? = certificateChain

    fun getDS(): Verdict = ds

    fun getDSReason(): ReasonCode = dsReason

    fun getEACCA(): Verdict = eacca

    fun getEACCAReason(): ReasonCode = eaccaReason

    fun getEACCAResult(): CAResult? = eaccaResult

    fun getHT(): Verdict = ht

    fun getHTReason(): ReasonCode = htReason

    fun getHashResults(): Map<Int, HashMatchResult>? = hashResults

    /**
     * Hashes the same fourteen values that equals compares, so equal statuses get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            aa,
            aaReason,
            aaResult,
            certificateChain,
            cs,
            csReason,
            ds,
            dsReason,
            eacca,
            eaccaReason,
            eaccaResult,
            hashResults,
            ht,
            htReason
        )
    }

    /**
     * Each isXPresent and isXSucceeded property reads one flag of the current verdict. For
     * example, ds = PRESENT_NOT_CHECKED gives isDSPresent true and isDSSucceeded false.
     */
    val isAAPresent: Boolean
        get() = aa.isPresent

    val isAASucceeded: Boolean
        get() = aa.isSucceeded

    val isCSPresent: Boolean
        get() = cs.isPresent

    val isCSSucceeded: Boolean
        get() = cs.isSucceeded

    val isDSPresent: Boolean
        get() = ds.isPresent

    val isDSSucceeded: Boolean
        get() = ds.isSucceeded

    val isEACCAPresent: Boolean
        get() = eacca.isPresent

    val isEACCASucceeded: Boolean
        get() = eacca.isSucceeded

    val isHTPresent: Boolean
        get() = ht.isPresent

    val isHTSucceeded: Boolean
        get() = ht.isSucceeded

    /**
     * Replaces the whole active-authentication group at once; passing a null result clears any
     * earlier one.
     */
    fun setAA(
        v: VerificationStatus.Verdict,
        reason: ReasonCode,
        aaResult: ActiveAuthenticationResult?
    ) {
        aa = v
        aaReason = reason
        this.aaResult = aaResult
    }

    /**
     * Replaces the certificate-chain group; a null list clears the stored chain.
     */
    fun setCS(
        v: Verdict,
        reason: ReasonCode,
        certificateChain: List<Certificate>?
    ) {
        cs = v
        csReason = reason
        this.certificateChain = certificateChain
    }

    fun setDS(v: Verdict, reason: ReasonCode) {
        ds = v
        dsReason = reason
    }

    fun setEACCA(
        v: Verdict,
        reason: ReasonCode,
        chipAuthenticationResult: CAResult?
    ) {
        eacca = v
        eaccaReason = reason
        eaccaResult = chipAuthenticationResult
    }

    /**
     * Replaces the hash group; a null map clears the stored hash results.
     */
    fun setHT(
        v: Verdict,
        reason: ReasonCode,
        hashResults: Map<Int, HashMatchResult>?
    ) {
        ht = v
        htReason = reason
        this.hashResults = hashResults
    }

    /** A new status with the same verdicts, reasons and results. */
    fun copy(): VerificationStatus = VerificationStatus(
        ht, htReason, hashResults, ds, dsReason, cs, csReason, certificateChain, aa, aaReason, aaResult, eacca, eaccaReason,
        eaccaResult
    )

    /**
     * Lists only the five verdicts; the reasons and detail results are left out.
     */
    override fun toString(): String {
        return "VerificationStatus [aa: $aa, eacCA: $eacca, cs: $cs, ds: $ds, ht: $ht]"
    }

    /**
     * The EAC chip-authentication verdict is not part of this test. Example: aa, ht and cs
     * PRESENT_SUCCEEDED with ds PRESENT_NOT_CHECKED returns false. eacca PRESENT_FAILED with the
     * other four PRESENT_SUCCEEDED returns true.
     */
    fun verified(): Boolean {
        return aa == Verdict.PRESENT_SUCCEEDED &&
            ht == Verdict.PRESENT_SUCCEEDED &&
            cs == Verdict.PRESENT_SUCCEEDED &&
            ds == Verdict.PRESENT_SUCCEEDED
    }

    /**
     * Changes this instance and returns it rather than a copy. Call copy first to keep the
     * original unchanged.
     */
    fun withAA(
        v: VerificationStatus.Verdict,
        reason: ReasonCode,
        aaResult: ActiveAuthenticationResult?
    ): VerificationStatus {
        setAA(v, reason, aaResult)
        return this
    }

    /**
     * Like withAA, this mutates and returns the same instance through apply.
     */
    fun withCS(
        v: VerificationStatus.Verdict,
        reason: ReasonCode,
        certificateChainValue: List<Certificate>?
    ) = this.apply {
        setCS(v, reason, certificateChainValue)
    }

    fun withDS(
        v: Verdict,
        reason: ReasonCode
    ): VerificationStatus {
        setDS(v, reason)
        return this
    }

    /**
     * Assigns the three fields directly, with the same effect as setEACCA, and returns this
     * instance.
     */
    fun withEACCA(
        v: Verdict,
        reason: ReasonCode,
        chipAuthenticationResult: CAResult?
    ): VerificationStatus {
        eacca = v
        eaccaReason = reason
        eaccaResult = chipAuthenticationResult
        return this
    }

    /**
     * Mutates this instance through setHT and returns it, so calls can be chained, for example
     * status.withHT(...).withDS(...).
     */
    fun withHT(
        v: VerificationStatus.Verdict,
        reason: ReasonCode,
        hashResultsValue: Map<Int, HashMatchResult>?
    ) = this.apply {
        setHT(v, reason, hashResultsValue)
    }

    /**
     * The nma arguments all default to null, so callers may omit them. The fourteen ht, ds, cs, aa
     * and ca arguments are handed unchanged to the main constructor.
     */
    @trackFragmentStartedEvent
    constructor(
        htVerdict: VerificationStatus.Verdict,
        htReason: ReasonCode,
        htResult: Map<Int, HashMatchResult>?,
        dsVerdict: Verdict,
        dsReason: ReasonCode,
        csVerdict: Verdict,
        csReason: ReasonCode,
        csResult: List<Certificate>?,
        aaVerdict: Verdict,
        aaReason: ReasonCode,
        aaResult: ActiveAuthenticationResult?,
        caVerdict: Verdict,
        caReason: ReasonCode,
        caResult: CAResult?,
        nmaVerdict: Verdict? = null,
        nmaReason: ReasonCode? = null,
        nmaFormalKey: KeySpec? = null,
        nmaActualKey: KeySpec? = null
    ) : this(
        htVerdict,
        htReason,
        htResult,
        dsVerdict,
        dsReason,
        csVerdict,
        csReason,
        csResult,
        aaVerdict,
        aaReason,
        aaResult,
        caVerdict,
        caReason,
        caResult
    )

    companion object {
        private const val serialVersionUID = 3705759310397056561L
    }
}
