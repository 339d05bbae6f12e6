/*
 * Unchecked exception whose message falls back to a helper's default text when the given reason is
 * null.
 */
package unnamed;

import nl.galtatia.ocr.vizcapture.gpu.VulkanExceptionKt;

public final class getIdentityData extends RuntimeException {
    public getIdentityData(String reason) {
        super(reason != null ? reason : VulkanExceptionKt.e());
    }
}
