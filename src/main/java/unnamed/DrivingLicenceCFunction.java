/*
 * Captures a width, a height, a highlighted flag and a flag int. Each call forwards them, followed
 * by the first argument, to DrivingLicenceKt.c and ignores the second argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class DrivingLicenceCFunction implements Function2 {
    private float width;
    private float height;
    private boolean highlighted;
    private int changedFlags;

    public DrivingLicenceCFunction(float width, float height, boolean highlighted, int changedFlags) {
        this.width = width;
        this.height = height;
        this.highlighted = highlighted;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MessagingStyleInformation makes the cast throw.
        return com.pelmelin.core.animations.uikit.images.DrivingLicenceKt.c(this.width, this.height, this.highlighted, this.changedFlags, (MessagingStyleInformation) obj);
    }
}
