/*
 * Immutable holder for twelve nullable device and client details, filled by the nested Builder and
 * read back through getters. The Builder's setters store values and return the same builder for
 * chaining. build() copies whatever is set, nulls included, into a new instance through the
 * package-private constructor, which forwards to the private one. equals accepts any
 * DeviceClientInfo and compares field by field through its getters. hashCode mixes the same twelve
 * fields, so two instances of this class with equal fields hash alike.
 */
package unnamed;

final class DeviceClientInfoValue extends DeviceClientInfo {

    /**
     * Set from the Builder's setSdkVersion value but read back through getCode, which equals also
     * uses on the other object.
     */
    private final Integer sdkVersion;

    private final String model;

    private final String hardware;

    private final String device;

    private final String product;

    private final String osBuild;

    private final String manufacturer;

    private final String fingerprint;

    private final String locale;

    private final String country;

    private final String mccMnc;

    private final String applicationBuild;

    @Override
    public final Integer getCode() {
        return this.sdkVersion;
    }

    @Override
    public final String getModel() {
        return this.model;
    }

    @Override
    public final String getHardware() {
        return this.hardware;
    }

    @Override
    public final String getDevice() {
        return this.device;
    }

    @Override
    public final String getProduct() {
        return this.product;
    }

    @Override
    public final String getOsBuild() {
        return this.osBuild;
    }

    @Override
    public final String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    public final String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    public final String getLocale() {
        return this.locale;
    }

    @Override
    public final String getCountry() {
        return this.country;
    }

    @Override
    public final String getMccMnc() {
        return this.mccMnc;
    }

    @Override
    public final String getApplicationBuild() {
        return this.applicationBuild;
    }

    /**
     * Lists all twelve fields under the AndroidClientInfo label; null fields print as the text
     * null through string concatenation.
     */
    @Override
    public final String toString() {
        return "AndroidClientInfo{sdkVersion=" + this.sdkVersion + ", model=" + this.model + ", hardware=" + this.hardware + ", device=" + this.device + ", product=" + this.product + ", osBuild=" + this.osBuild + ", manufacturer=" + this.manufacturer + ", fingerprint=" + this.fingerprint + ", locale=" + this.locale + ", country=" + this.country + ", mccMnc=" + this.mccMnc + ", applicationBuild=" + this.applicationBuild + "}";
    }

    /**
     * Checks fields in declaration order and stops at the first mismatch. Each check is null-safe:
     * two nulls are equal, and a null against a non-null differs. The type test is against
     * DeviceClientInfo, so another implementation with the same getter values also compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof DeviceClientInfo)) return false;
        DeviceClientInfo other = (DeviceClientInfo)obj;

        Integer sdkVersion = this.sdkVersion;
        // With this.sdkVersion null and other.getCode() returning 28, the test 28 != null is true
        // and equals returns false; with both at 28, Integer.equals holds and checking moves on.
        if (sdkVersion == null ? other.getCode() != null : !sdkVersion.equals(other.getCode())) return false;

        String model = this.model;
        if (model == null ? other.getModel() != null : !model.equals(other.getModel())) return false;

        String hardware = this.hardware;
        if (hardware == null ? other.getHardware() != null : !hardware.equals(other.getHardware())) return false;

        String device = this.device;
        if (device == null ? other.getDevice() != null : !device.equals(other.getDevice())) return false;

        String product = this.product;
        if (product == null ? other.getProduct() != null : !product.equals(other.getProduct())) return false;

        String osBuild = this.osBuild;
        if (osBuild == null ? other.getOsBuild() != null : !osBuild.equals(other.getOsBuild())) return false;

        String manufacturer = this.manufacturer;
        if (manufacturer == null ? other.getManufacturer() != null : !manufacturer.equals(other.getManufacturer())) return false;

        String fingerprint = this.fingerprint;
        if (fingerprint == null ? other.getFingerprint() != null : !fingerprint.equals(other.getFingerprint())) return false;

        String locale = this.locale;
        if (locale == null ? other.getLocale() != null : !locale.equals(other.getLocale())) return false;

        String country = this.country;
        if (country == null ? other.getCountry() != null : !country.equals(other.getCountry())) return false;

        String mccMnc = this.mccMnc;
        // The last two checks are written in the positive form: true is returned only when both
        // mccMnc and applicationBuild match, and any mismatch falls through to the final return
        // false.
        if (mccMnc == null ? other.getMccMnc() == null : mccMnc.equals(other.getMccMnc())) {
            String applicationBuild = this.applicationBuild;
            if (applicationBuild == null ? other.getApplicationBuild() == null : applicationBuild.equals(other.getApplicationBuild())) return true;
        }

        return false;
    }

    /**
     * Folds the fields in the same order as equals. Starting from 1000003, each step XORs in a
     * field's hash, with null counted as 0, and multiplies by 1000003, letting int overflow wrap.
     * The twelfth field is XORed in without a final multiply.
     */
    @Override
    public final int hashCode() {
        Integer sdkVersion = this.sdkVersion;
        int lastHash = 0;
        // First round: an sdkVersion of 1 gives (1000003 ^ 1) * 1000003, that is 1000002 *
        // 1000003, before wrapping to 32 bits.
        int hash = (1000003 ^ (sdkVersion == null ? 0 : sdkVersion.hashCode())) * 1000003;
        String value = this.model;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.hardware;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.device;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.product;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.osBuild;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.manufacturer;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.fingerprint;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.locale;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.country;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.mccMnc;
        hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
        value = this.applicationBuild;
        // lastHash stays 0 when applicationBuild is null, so the result is then the accumulated
        // hash unchanged.
        if (value != null) lastHash = value.hashCode();
        return hash ^ lastHash;
    }

    /**
     * build() passes 0 for the trailing byte, which is ignored and only separates this signature
     * from the private constructor's.
     */
    DeviceClientInfoValue(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild, byte unused) {
        this(sdkVersion, model, hardware, device, product, osBuild, manufacturer, fingerprint, locale, country, mccMnc, applicationBuild);
    }

    /**
     * Stores each argument as given, with no null checks. String and Integer values are immutable,
     * so reassigning Builder fields later cannot reach an instance already built.
     */
    private DeviceClientInfoValue(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Mutable collector for the twelve values; every field starts null and stays null unless its
     * setter is called. It can build more than once, and each build() takes a snapshot of the
     * values set so far.
     */
    public static final class Builder extends DeviceClientInfo.Builder {

        private Integer sdkVersion;

        private String model;

        private String hardware;

        private String device;

        private String product;

        private String osBuild;

        private String manufacturer;

        private String fingerprint;

        private String locale;

        private String country;

        private String mccMnc;

        private String applicationBuild;

        /**
         * Each setter overwrites any earlier value, accepts null, and returns this builder typed
         * as DeviceClientInfo.Builder so calls can be chained.
         */
        @Override
        public final DeviceClientInfo.Builder setSdkVersion(Integer sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setModel(String model) {
            this.model = model;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setHardware(String hardware) {
            this.hardware = hardware;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setDevice(String device) {
            this.device = device;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setProduct(String product) {
            this.product = product;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setOsBuild(String osBuild) {
            this.osBuild = osBuild;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setMccMnc(String mccMnc) {
            this.mccMnc = mccMnc;
            return this;
        }

        @Override
        public final DeviceClientInfo.Builder setApplicationBuild(String applicationBuild) {
            this.applicationBuild = applicationBuild;
            return this;
        }

        /**
         * Performs no validation, so build() on a fresh builder yields an instance whose twelve
         * fields are all null.
         */
        @Override
        public final DeviceClientInfo build() {
            DeviceClientInfo clientInfo = new DeviceClientInfoValue(this.sdkVersion, this.model, this.hardware, this.device, this.product, this.osBuild, this.manufacturer, this.fingerprint, this.locale, this.country, this.mccMnc, this.applicationBuild, (byte) 0);
            return clientInfo;
        }
    }
}
