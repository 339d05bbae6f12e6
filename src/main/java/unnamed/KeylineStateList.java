/*
 * Starts from one base keyline state and derives sequences of states, each moving one more keyline
 * toward the start or end edge. It measures the total offset shift across each sequence and turns
 * every step into a cumulative fraction of that shift. interpolate uses those fractions to pick
 * two neighbouring states for a progress value and blends their keylines field by field.
 * createStartStates and createEndStates each return a list that begins with the base state.
 * moveKeyline rebuilds each state and lays the keylines end to end. The constructor needs
 * non-empty lists, and every state it reads must have at least one keyline.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeylineStateList {
    public final List<KeylineState> endStates;
    public final float[] endStepOffsets;
    public final KeylineState firstState;
    public final float startSpacing;
    public final float endSpacing;
    public final float[] startStepOffsets;
    public final List<KeylineState> startStates;

    /**
     * Keeps the base state and read-only views of both lists, then derives the total spacing and
     * step fractions for each side. Both lists must be non-empty, or get(size - 1) throws.
     */
    public KeylineStateList(KeylineState keylineState, List<KeylineState> list, List<KeylineState> list2) {
        this.firstState = keylineState;
        this.startStates = Collections.unmodifiableList(list);
        this.endStates = Collections.unmodifiableList(list2);
        // startSpacing is how far the first keyline's offset moves from the base state to the last
        // start state. For example, offsets 0 and 30 give 30.
        float f = list.get(list.size() - 1).keylines.get(0).locOffset - keylineState.keylines.get(0).locOffset;
        this.startSpacing = f;
        List<KeylineState.Keyline> keylines = keylineState.keylines;
        float f2 = keylines.get(keylines.size() - 1).locOffset;
        List<KeylineState.Keyline> keylines2 = list2.get(list2.size() - 1).keylines;
        // endSpacing is measured on the last keyline, as base minus final. An end sequence whose
        // last keyline moves from 500 to 470 gives 30.
        float f3 = f2 - keylines2.get(keylines2.size() - 1).locOffset;
        this.endSpacing = f3;
        // The start side measures its steps on the first keyline and the end side on the last
        // keyline, chosen by the boolean.
        this.startStepOffsets = computeStepOffsets(f, list, true);
        this.endStepOffsets = computeStepOffsets(f3, list2, false);
    }

    /**
     * Returns the blended state for progress f, using a state list and its matching step offsets
     * from computeStepOffsets. fArr must have at least one entry, because fArr[0] is read before
     * the loop.
     */
    public static KeylineState interpolate(List<KeylineState> list, float f, float[] fArr) {
        int size = list.size();
        float f2 = fArr[0];
        for (int i = 1; i < size; i++) {
            float f3 = fArr[i];
            // The first offset that reaches f closes the bracket; the previous offset opens it.
            // With offsets {0, 0.4, 1} and f = 0.6, the bracket is states 1 and 2.
            if (f <= f3) {
                // d is the value Interpolation.lerp derives from f and the bracket bounds. It
                // serves as the blend weight between the two states.
                float d = Interpolation.lerp(0.0f, 1.0f, f2, f3, f);
                KeylineState keylineState = list.get(i - 1);
                KeylineState keylineState2 = list.get(i);
                if (keylineState.itemSize != keylineState2.itemSize) {
                    throw new IllegalArgumentException("Keylines being linearly interpolated must have the same item size.");
                }
                List<KeylineState.Keyline> list2 = keylineState.keylines;
                List<KeylineState.Keyline> list3 = keylineState2.keylines;
                if (list2.size() != list3.size()) {
                    throw new IllegalArgumentException("Keylines being linearly interpolated must have the same number of keylines.");
                }
                List<KeylineState.Keyline> arrayList = new ArrayList<>();
                for (int i2 = 0; i2 < keylineState.keylines.size(); i2++) {
                    KeylineState.Keyline keyline = list2.get(i2);
                    KeylineState.Keyline keyline2 = list3.get(i2);
                    float f4 = keyline.locOffset;
                    // Each field moves linearly by d. With d = 0.5, a locOffset of 10 in the
                    // earlier state and 30 in the later one gives 20.
                    float a = f4 + (keyline2.locOffset - f4) * d;
                    float f6 = keyline.cutoff;
                    float a2 = f6 + (keyline2.cutoff - f6) * d;
                    float f7 = keyline.loc;
                    float a3 = f7 + (keyline2.loc - f7) * d;
                    float f8 = keyline.size;
                    arrayList.add(new KeylineState.Keyline(a, a2, a3, f8 + (keyline2.size - f8) * d));
                }
                int i3 = keylineState.focalIndex;
                // Focal indices are blended too and rounded to whole indices. From 2 toward 4 with
                // d = 0.4, round(0.8) = 1 gives 3.
                int round = Math.round(d * (keylineState2.focalIndex - i3)) + i3;
                int i4 = keylineState.lastFocalIndex;
                return new KeylineState(keylineState.itemSize, arrayList, round, Math.round(d * (keylineState2.lastFocalIndex - i4)) + i4);
            }
            f2 = f3;
        }
        // Reached when f is beyond every offset, or when the list has a single state. Either way
        // the first state is returned unblended.
        return list.get(0);
    }

    /**
     * Builds cumulative fractions of the total spacing f, starting at 0. For example, with f = 30
     * and first-keyline offsets 0, 10, 30, the result is {0, 0.333…, 1}.
     */
    private static float[] computeStepOffsets(float f, List<KeylineState> list, boolean z) {
        int size = list.size();
        float[] fArr = new float[size];
        for (int i = 1; i < size; i++) {
            int i2 = i - 1;
            KeylineState keylineState = list.get(i2);
            KeylineState keylineState2 = list.get(i);
            // The start side uses the increase of the first keyline's offset between two states;
            // the end side uses the decrease of the last keyline's offset.
            float f2 = (z ? (keylineState2.keylines.get(0).locOffset - keylineState.keylines.get(0).locOffset) / f : ((keylineState.keylines.get(keylineState.keylines.size() - 1).locOffset - keylineState2.keylines.get(keylineState2.keylines.size() - 1).locOffset) / f));
            // The final entry is pinned to exactly 1 rather than to the running sum, so the last
            // state lines up with full progress.
            fArr[i] = i == size + (-1) ? 1.0f : fArr[i2] + f2;
        }
        return fArr;
    }

    /**
     * Returns the base state, followed by one state for each keyline moved, in turn, from before
     * the focal range to the far end.
     */
    public static List<KeylineState> createStartStates(KeylineState keylineState) {
        int i;
        List<KeylineState> arrayList = new ArrayList<>();
        arrayList.add(keylineState);
        // First keyline whose cutoff is not negative, or -1.
        int i2 = 0;
        while (true) {
            if (i2 >= keylineState.keylines.size()) {
                i = -1;
                break;
            }
            if (keylineState.keylines.get(i2).cutoff >= 0.0f) {
                i = i2;
                break;
            }
            i2++;
        }
        // Nothing is moved when the focal keyline's cutoff minus half its size is at most 0, or
        // when the focal keyline is the first one, or when no keyline has a non-negative cutoff.
        if ((keylineState.keylines.get(keylineState.focalIndex).cutoff - (keylineState.keylines.get(keylineState.focalIndex).size / 2.0f) <= 0.0f) || keylineState.keylines.get(keylineState.focalIndex) == keylineState.keylines.get(0) || i == -1) {
            return arrayList;
        }
        int i3 = keylineState.focalIndex;
        int i4 = i3 - 1;
        // The loop runs i5 + 1 times, once for each index from i up to focalIndex - 1.
        int i5 = i4 - i;
        // The rebuilt layout starts from the first keyline's cutoff less half its size.
        float f = keylineState.keylines.get(0).cutoff - (keylineState.keylines.get(0).size / 2.0f);
        for (int i6 = 0; i6 <= i5; i6++) {
            KeylineState keylineState2 = arrayList.get(arrayList.size() - 1);
            int size = keylineState.keylines.size() - 1;
            int i7 = i + i6;
            int i8 = i7 - 1;
            // When i8 is negative (i is 0 on the first pass), the keyline keeps the last index and
            // so goes to the end.
            if (i8 >= 0) {
                // Place the keyline just before the first one after the last focal keyline with the same loc.
                float f2 = keylineState.keylines.get(i8).loc;
                size = keylineState2.lastFocalIndex;
                while (true) {
                    if (size >= keylineState2.keylines.size()) {
                        size = keylineState2.keylines.size() - 1;
                        break;
                    }
                    if (f2 == keylineState2.keylines.get(size).loc) {
                        break;
                    }
                    size++;
                }
                size--;
            }
            // Each pass always moves the keyline at index i. The focal window shifts one place
            // lower than on the previous pass.
            arrayList.add(moveKeyline(keylineState2, i, size, f, i3 - i6 - 1, keylineState.lastFocalIndex - i6 - 1));
        }
        return arrayList;
    }

    /**
     * Mirror of createStartStates for the end edge, using the container size from carouselState.
     * It returns the base state, followed by one state for each keyline moved toward the front.
     */
    public static List<KeylineState> createEndStates(CarouselState carouselState, KeylineState keylineState) {
        int i;
        List<KeylineState> arrayList = new ArrayList<>();
        arrayList.add(keylineState);
        // Last keyline whose cutoff is within the container, or -1.
        int i2 = keylineState.keylines.size() - 1;
        while (true) {
            if (i2 < 0) {
                i = -1;
                break;
            }
            if (keylineState.keylines.get(i2).cutoff <= carouselState.getContainerSize()) {
                i = i2;
                break;
            }
            i2--;
        }
        float containerSize = carouselState.getContainerSize();
        // Nothing is moved when the last focal keyline's cutoff plus half its size reaches the
        // container size, or when that keyline is the last one, or when no cutoff fits.
        if ((keylineState.keylines.get(keylineState.lastFocalIndex).cutoff + (keylineState.keylines.get(keylineState.lastFocalIndex).size / 2.0f) >= containerSize) || keylineState.keylines.get(keylineState.lastFocalIndex) == keylineState.keylines.get(keylineState.keylines.size() - 1) || i == -1) {
            return arrayList;
        }
        int i3 = keylineState.lastFocalIndex;
        // There is one pass for each index above lastFocalIndex, up to and including i.
        int i4 = i - i3;
        // Like the start side, the layout starts from the first keyline's cutoff less half its
        // size.
        float f = keylineState.keylines.get(0).cutoff - (keylineState.keylines.get(0).size / 2.0f);
        for (int i5 = 0; i5 < i4; i5++) {
            KeylineState keylineState2 = arrayList.get(arrayList.size() - 1);
            int i6 = i - i5;
            int i7 = i6 + 1;
            int i8;
            if (i7 < keylineState.keylines.size()) {
                // Place the keyline just after the last one before the first focal keyline with the same loc.
                float f2 = keylineState.keylines.get(i7).loc;
                int i9 = keylineState2.focalIndex - 1;
                while (true) {
                    if (i9 < 0) {
                        i9 = 0;
                        break;
                    }
                    if (f2 == keylineState2.keylines.get(i9).loc) {
                        break;
                    }
                    i9--;
                }
                i8 = i9 + 1;
            } else {
                // With no next keyline to match, the moved keyline goes to the front.
                i8 = 0;
            }
            // The focal window shifts one place higher on each pass.
            arrayList.add(moveKeyline(keylineState2, i, i8, f, keylineState.focalIndex + i5 + 1, i3 + i5 + 1));
        }
        return arrayList;
    }

    /**
     * Copies the keylines, moves the one at index i to index i2, and rebuilds the state. The
     * keylines are laid end to end from f, and those with indices i3 to i4 inclusive are marked
     * focal. For example, with f = -5 and sizes 10 and 40, the offsets are 0 and 25.
     */
    private static KeylineState moveKeyline(KeylineState keylineState, int i, int i2, float f, int i3, int i4) {
        List<KeylineState.Keyline> keylines = new ArrayList<>(keylineState.keylines);
        // i2 counts positions in the list after the removal.
        keylines.add(i2, keylines.remove(i));
        KeylineState.Builder builder = new KeylineState.Builder(keylineState.itemSize);
        for (int i5 = 0; i5 < keylines.size(); i5++) {
            KeylineState.Keyline keyline = keylines.get(i5);
            builder.addKeyline((keyline.size / 2.0f) + f, keyline.loc, keyline.size, i5 >= i3 && i5 <= i4);
            f += keyline.size;
        }
        return builder.build();
    }
}
