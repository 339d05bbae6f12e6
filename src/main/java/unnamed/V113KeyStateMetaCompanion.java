/*
 * Declares derive, which produces bytes from an access object, an int and a byte array.
 */
package unnamed;

public interface V113KeyStateMetaCompanion {
    byte[] derive(SmartIdServiceSmartIdServiceAlarmAccess smartIdServiceSmartIdServiceAlarmAccess, int i, byte[] bArr) throws setHammerTimeEventTimestamp;
}
