package ee.talrolor.smartid.manager.impl.keyupgrade

/**
 * The two keys of an account; value is the key type string the service uses.
 */
enum class AccountKeyType(val value: String) {
    AUTHENTICATION("AUTHENTICATION"),
    SIGNATURE("SIGNATURE")
}
