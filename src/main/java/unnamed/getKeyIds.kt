/*
 * Open subclass of getAppInstanceUUID that only passes its string value up.
 */
package unnamed

open class getKeyIds(value: String) : getAppInstanceUUID(value)
