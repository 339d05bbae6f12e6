/*
 * Static-only holder (the private constructor blocks instances) that asks extensionsSerializedSize
 * whether a named feature is supported.
 */
package unnamed;

public class GeneratedMessageLiteDefaultInstanceBasedParser {
    private GeneratedMessageLiteDefaultInstanceBasedParser() {
    }

    public static boolean isFeatureSupported(String feature) {
        return extensionsSerializedSize.isFeatureSupported(feature);
    }
}
