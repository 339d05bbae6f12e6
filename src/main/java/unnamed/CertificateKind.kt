package unnamed

/** The ID card's two certificates. */
enum class CertificateKind { AUTHENTICATION, SIGNING }
