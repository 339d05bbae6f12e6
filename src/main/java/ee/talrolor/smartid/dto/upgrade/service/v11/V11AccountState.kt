package ee.talrolor.smartid.dto.upgrade.service.v11

/**
 * @param accountUUID Account UUID
 * @param registrationState Registration state
 * @param authCSRTransactionUUID Authentication certificate CSR transaction UUID
 * @param signCSRTransactionUUID Signing certificate CSR transaction UUID
 * @param authKeyReference Authentication private key reference
 * @param signKeyReference Signing private key reference
 * @param initiationType In which way the service initiation was made
 * @param identityDataFromRegistration Identity data stored at registration
 * @param authSubmitClientSecondPartState Submit new client second part state of the auth transaction
 * @param signSubmitClientSecondPartState Submit new client second part state of the sign transaction
 * @param authReKeyState Re-keying state of the auth transaction
 * @param signReKeyState Re-keying state of the sign transaction
 * @param submitClientSecondPartListenerTags The list of the submit new client second part listener tags
 * @param lastSubmitClientSecondPartError The latest error of the submit new client second part flow
 * @param authKeyUUID Auth key UUID
 * @param signKeyUUID Sign key UUID
 * @param authReKeyError The latest auth error of the re-key flow
 * @param signReKeyError The latest sign error of the re-key flow
 * @param reKeyListenerTags The list of the re-key listener tags
 */
class V11AccountState(

    val accountUUID: String?,

    val registrationState: String?,

    val authCSRTransactionUUID: String?,

    val signCSRTransactionUUID: String?,

    val authKeyReference: String?,

    val signKeyReference: String?,

    val initiationType: String?,

    val identityDataFromRegistration: V11IdentityData?,

    val authSubmitClientSecondPartState: String?,

    val signSubmitClientSecondPartState: String?,

    val authReKeyState: String?,

    val signReKeyState: String?,

    val submitClientSecondPartListenerTags: List<String>?,

    val lastSubmitClientSecondPartError: V11TseError?,

    val authKeyUUID: String?,

    val signKeyUUID: String?,

    val authReKeyError: V11TseError?,

    val signReKeyError: V11TseError?,

    val reKeyListenerTags: List<String>?
)
