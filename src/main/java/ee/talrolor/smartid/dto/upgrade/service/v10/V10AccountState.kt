/*
 * Groups one account's registration data, key references, submit and re-key states, listener tags
 * and last errors into read-only properties.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

/**
 * Unlike a data class, it has no generated equals or copy; nullable fields such as key UUIDs and
 * errors may be absent.
 */
class V10AccountState( // Common data
    val accountUUID: String, val registrationState: String, val authCSRTransactionUUID: String, val signCSRTransactionUUID: String, val authKeyReference: String, val signKeyReference: String, val initiationType: String, val identityDataFromRegistration: V10IdentityData, // Async state
    val authSubmitClientSecondPartState: String, val signSubmitClientSecondPartState: String, val authReKeyState: String, val signReKeyState: String, // Listeners
    val submitClientSecondPartListenerTags: List<String>, val lastSubmitClientSecondPartError: V10TseError?, // Common Key Props
    val authKeyUUID: String?, val signKeyUUID: String?, // ReKey
    val authReKeyError: V10TseError?, val signReKeyError: V10TseError?, val reKeyListenerTags: List<String>)
