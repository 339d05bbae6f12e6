/*
 * Holds two required references, a packet and an options object, and returns them from the e() and
 * d() overrides of its parent. Equality and hashing use both values, and toString prints them as
 * In{packet=..., outputFileOptions=...}.
 */
package unnamed;

final class getSavedStateRegistryOwner extends setVerticalGap.RemoteActionCompatParcelizer {
    private final nativeIncrementAndGetCounterValue<byte[]> packet;
    private final BorderModifierNodeElement.AudioAttributesImplApi21Parcelizer outputFileOptions;

    getSavedStateRegistryOwner(nativeIncrementAndGetCounterValue<byte[]> nativeincrementandgetcountervalue, BorderModifierNodeElement.AudioAttributesImplApi21Parcelizer audioAttributesImplApi21Parcelizer) {
        // Arguments are checked in order, so a null packet fails before the options are looked at,
        // with a message naming the field.
        if (nativeincrementandgetcountervalue == null) {
            throw new NullPointerException("Null packet");
        }
        this.packet = nativeincrementandgetcountervalue;
        if (audioAttributesImplApi21Parcelizer == null) {
            throw new NullPointerException("Null outputFileOptions");
        }
        this.outputFileOptions = audioAttributesImplApi21Parcelizer;
    }

    @Override
    final nativeIncrementAndGetCounterValue<byte[]> e() {
        return this.packet;
    }

    @Override
    final BorderModifierNodeElement.AudioAttributesImplApi21Parcelizer d() {
        return this.outputFileOptions;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("In{packet=");
        sb.append(this.packet);
        sb.append(", outputFileOptions=");
        sb.append(this.outputFileOptions);
        sb.append("}");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any instance of the parent type is equal when its e() and d() results equal this
        // object's fields, so equality does not depend on the concrete subclass.
        if (obj instanceof setVerticalGap.RemoteActionCompatParcelizer) {
            setVerticalGap.RemoteActionCompatParcelizer remoteActionCompatParcelizer = (setVerticalGap.RemoteActionCompatParcelizer) obj;
            if (this.packet.equals(remoteActionCompatParcelizer.e()) && this.outputFileOptions.equals(remoteActionCompatParcelizer.d())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Computes ((packet hash ^ 1000003) * 1000003) ^ options hash in int arithmetic, with
        // overflow wrapping; for hashes 1 and 2 that is (1000002 * 1000003) ^ 2.
        return ((this.packet.hashCode() ^ 1000003) * 1000003) ^ this.outputFileOptions.hashCode();
    }
}
