/*
 * Factories that build a cancelNotification from four buildGson values obtained from
 * cancelAllNotifications. all and symmetric share one value across all four slots, made by
 * absolute and relative respectively; fromEdges and fromEdgesWithDefaults convert each float
 * separately with absolute. none builds a new zero-valued instance per call, while getZero returns
 * the single ZERO made once in the static block.
 */
package unnamed;

public final class createNotificationChannel
{
    private static final cancelNotification ZERO;
    
    public static final cancelNotification all(final float size) {
        final buildGson corner = cancelAllNotifications.absolute(size);
        // The same buildGson object fills all four slots.
        return new cancelNotification(corner, corner, corner, corner);
    }
    
    public static final cancelNotification fromEdges(final float first, final float second, final float third, final float fourth) {
        return new cancelNotification(cancelAllNotifications.absolute(first), cancelAllNotifications.absolute(second), cancelAllNotifications.absolute(third), cancelAllNotifications.absolute(fourth));
    }
    
    // Each bit of the mask replaces the matching value with the default.
    public static cancelNotification fromEdgesWithDefaults(float first, float second, float third, float fourth, final int mask) {
        // For mask 5, bits 0x1 and 0x4 replace first and third with
        // PredicatesObjectPredicate.of(0.0f) while second and fourth keep the caller's values;
        // mask 0 keeps all four.
        if ((mask & 0x1) != 0x0) {
            first = PredicatesObjectPredicate.of(0.0f);
        }
        if ((mask & 0x2) != 0x0) {
            second = PredicatesObjectPredicate.of(0.0f);
        }
        if ((mask & 0x4) != 0x0) {
            third = PredicatesObjectPredicate.of(0.0f);
        }
        if ((mask & 0x8) != 0x0) {
            fourth = PredicatesObjectPredicate.of(0.0f);
        }
        return new cancelNotification(cancelAllNotifications.absolute(first), cancelAllNotifications.absolute(second), cancelAllNotifications.absolute(third), cancelAllNotifications.absolute(fourth));
    }
    
    public static final cancelNotification getZero() {
        return createNotificationChannel.ZERO;
    }
    
    public static final cancelNotification none() {
        final buildGson corner = cancelAllNotifications.zero();
        return new cancelNotification(corner, corner, corner, corner);
    }
    
    public static final cancelNotification symmetric(final float size) {
        final buildGson corner = cancelAllNotifications.relative(size);
        return new cancelNotification(corner, corner, corner, corner);
    }
    
    static {
        final buildGson corner = cancelAllNotifications.zero();
        ZERO = new cancelNotification(corner, corner, corner, corner);
    }
}
