package ee.talrolor.smartid.dto

/**
 * The kind of device link, read from the link's deviceLinkType (or, in version 0.1,
 * dynamicLinkType) parameter; the value is the text the link carries.
 */
enum class DeviceLinkType(val value: String) {
    QR("QR")
}
