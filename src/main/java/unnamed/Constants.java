/*
 * Immutable value implementation of buildAccountAuthParams that holds a library name, a firelog
 * flag and an event type, with equals, hashCode and toString built over those three values.
 */
package unnamed;

final class Constants extends buildAccountAuthParams {
    private final int firelogEventType;

    Constants(String libraryName, boolean enableFirelog, int firelogEventType, authScopesToMap map) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }
    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isEnableFirelog() {
        return this.enableFirelog;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            // Comparison goes through the getters, so any buildAccountAuthParams with matching
            // values counts as equal, not only this class.
            boolean cond = obj instanceof buildAccountAuthParams;
            if (cond) {
                buildAccountAuthParams other = (buildAccountAuthParams) obj;
                // libraryName must be non-null here and in hashCode, because both call methods on
                // it.
                if (this.libraryName.equals(other.getLibraryName()) && this.enableFirelog == other.isEnableFirelog() && this.firelogEventType == other.getFirelogEventType()) {
                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        // Each field is mixed in with XOR and the 1000003 multiplier; the boolean maps to 1231 or
        // 1237, as Boolean.hashCode does.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003 ^ (this.enableFirelog ? 1231 : 1237)) * 1000003 ^ this.firelogEventType);
    }

    public final String toString() {
        return (new StringBuilder()).append("MLKitLoggingOptions{libraryName=").append(this.libraryName).append(", enableFirelog=").append(this.enableFirelog).append(", firelogEventType=").append(this.firelogEventType).append("}").toString();
    }
    private final String libraryName;
    private final boolean enableFirelog;
}
