/*
 * Supplies the touch-point offset for an NFC location. The horizontal offset is always zero, and
 * the vertical offset is 0.2 only for PASSPORT_FRONT_LOW.
 */
package unnamed;

import com.pelmelin.core.animations.TouchPointLocation;

import nl.galtatia.nfclocation.DocNFCLocation;

public final class DocumentTouchPoint implements TouchPointLocation {
    private DocNFCLocation location;

    public DocumentTouchPoint(DocNFCLocation location) {
        this.location = location;
    }

    @Override
    public final float getOffsetXPercentage() {
        return 0.0f;
    }

    @Override
    public final float getOffsetYPercentage() {
        // Any other location, including null, gives 0.
        float f = 0.0f;
        if (this.location == DocNFCLocation.PASSPORT_FRONT_LOW) {
            f = 0.2f;
        }
        return f;
    }
}
