/*
 * Declares three operations against a SmartIdServiceSmartIdServiceAlarmAccess: storing two byte
 * arrays, storing a String with a BigInteger, and loading bytes from a byte array and a boolean
 * flag. Each operation may throw setHammerTimeEventTimestamp.
 */
package unnamed;

import java.math.BigInteger;

public interface V110KeyStateMetaCompanion {
    void storeBytes(SmartIdServiceSmartIdServiceAlarmAccess smartIdServiceSmartIdServiceAlarmAccess, byte[] bArr, byte[] bArr2) throws setHammerTimeEventTimestamp;

    void storeNumber(SmartIdServiceSmartIdServiceAlarmAccess smartIdServiceSmartIdServiceAlarmAccess, String str, BigInteger bigInteger) throws setHammerTimeEventTimestamp;

    byte[] loadBytes(SmartIdServiceSmartIdServiceAlarmAccess smartIdServiceSmartIdServiceAlarmAccess, byte[] bArr, boolean z) throws setHammerTimeEventTimestamp;
}
