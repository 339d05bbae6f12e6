/*
 * Kotlin two-argument function bound to a size and flags; invoke casts its first argument to
 * MessagingStyleInformation and passes it with both values to EuFlagKt.b.
 */
package unnamed;

import com.pelmelin.core.animations.uikit.images.EuFlagKt;

import kotlin.jvm.functions.Function2;

public final class EuFlagRenderer implements Function2 {
    private float size;
    private int flags;

    public EuFlagRenderer(float size, int flags) {
        this.size = size;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        MessagingStyleInformation information = (MessagingStyleInformation) first;
        Integer integer = (Integer) second;
        return EuFlagKt.b(this.size, this.flags, information);
    }
}
