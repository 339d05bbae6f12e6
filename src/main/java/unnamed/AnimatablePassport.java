/*
 * Kotlin Function1 that takes a MatchResult and returns the CharSequence that
 * setTouchPointOnRightPage.read.extractMatch yields for it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class AnimatablePassport implements Function1 {
    private static int mapCounter = 1;
    private static int lastMapCounter;

    @Override
    public final Object invoke(Object obj) {
        int i = 2 % 2;
        int i2 = mapCounter + 101;
        lastMapCounter = i2 % 128;
        int i3 = i2 % 2;
        // Any argument that is not a MatchResult makes this cast throw ClassCastException.
        CharSequence sequence = setTouchPointOnRightPage.read.extractMatch((MatchResult) obj);
        int i4 = mapCounter + 5;
        lastMapCounter = i4 % 128;
        int i5 = i4 % 2;
        return sequence;
    }
}
