/*
 * Holds a CameraApi and a list of CameraSpec, and answers four queries: whether the list is empty,
 * its first camera, the first camera matching a preferred lens facing, and a text description.
 * Each public method passes fixed keys and four JalleLor.State.DispatchSeeds.next() values to
 * dispatch, which derives a selector and runs one private helper. firstOrNull calls dispatch again
 * with the emptiness keys instead of reading the list size itself. All helpers also advance two
 * static counters shared by every instance, and some throw instead of returning, depending on the
 * parity of the updated value.
 */
package com.jallelor.sdk.core.camera;

import com.jallelor.sdk.api.JalleLor;

import java.util.Iterator;
import java.util.List;

public final class CameraSpecs {
    private static int counter = 1;
    private static int shadowCounter;
    /**
     * The list reference is stored as passed, so later changes to that list show up in every
     * query.
     */
    private final CameraApi cameraSdk;
    private final List<CameraSpec> cameras;

    public CameraSpecs(CameraApi cameraApi, List<CameraSpec> list) {
        this.cameraSdk = cameraApi;
        this.cameras = list;
    }

    private boolean hasNoCameras() {
        Object[] args = {this};
        int noise1 = JalleLor.State.DispatchSeeds.next();
        int noise2 = JalleLor.State.DispatchSeeds.next();
        int noise3 = JalleLor.State.DispatchSeeds.next();
        // Here the keys fill the first and fourth parameters: the fourth seed drawn becomes pad1,
        // noise2 becomes pad2, noise1 becomes pad3 and noise3 becomes pad4; the reply is unboxed,
        // so it must be a Boolean.
        return ((Boolean) dispatch(483879322, JalleLor.State.DispatchSeeds.next(), noise2,
                -483879322, noise1, noise3, args)).booleanValue();
    }

    public final CameraSpec getFirstCamera() {
        Object[] args = {this};
        int noise1 = JalleLor.State.DispatchSeeds.next();
        int noise2 = JalleLor.State.DispatchSeeds.next();
        int noise3 = JalleLor.State.DispatchSeeds.next();
        return (CameraSpec) dispatch(-763899107, JalleLor.State.DispatchSeeds.next(), noise2,
                763899110, noise1, noise3, args);
    }

    /**
     * Facings are tried in the order given, so a camera matching an earlier facing wins even if a
     * later facing matches a camera that comes earlier in the list.
     */
    public final CameraSpec getCameraFor(LensFacing... lensFacings) {
        Object[] args = {this, lensFacings};
        int noise1 = JalleLor.State.DispatchSeeds.next();
        int noise2 = JalleLor.State.DispatchSeeds.next();
        int noise3 = JalleLor.State.DispatchSeeds.next();
        return (CameraSpec) dispatch(-2043779577, JalleLor.State.DispatchSeeds.next(), noise2,
                2043779578, noise1, noise3, args);
    }

    @Override
    public final String toString() {
        Object[] args = {this};
        int noise1 = JalleLor.State.DispatchSeeds.next();
        int noise2 = JalleLor.State.DispatchSeeds.next();
        int noise3 = JalleLor.State.DispatchSeeds.next();
        return (String) dispatch(953654106, JalleLor.State.DispatchSeeds.next(), noise2,
                -953654104, noise1, noise3, args);
    }

    // Opaque selector: chooses which accessor runs.
    public static Object dispatch(int key1, int pad1, int pad2, int key2, int pad3, int pad4, Object[] args) {
        // Only the int keys and pads feed the selector, with wrapping overflow; args is passed on
        // untouched.
        int mixOne = ~(key2 | pad3) | key1;
        int notKey2 = ~key2;
        int mixTwo = ~(~key1 | notKey2 | pad3);
        int mixThree = ~(~pad3 | notKey2) | ~(pad3 | key1);
        int sum = key2 + key1 + pad2 + 1616745821 * pad4 + 2077170981 * pad1;
        int sumSquared = sum * sum;
        int partial = -1558553916 * key2 + 318941677 + -1558553002 * key1 + mixOne * -457 + mixTwo * 457
                + mixThree * 457 + -1558553459 * pad2 + 397062201 * pad4 + 609114465 * pad1 + -138936320 * sumSquared;
        int selector = key2 * -162656556 + 1587019776 + key1 * 806482222 + mixOne * -484569389 + mixTwo * 484569389
                + mixThree * 484569389 + pad2 * 321912832 + pad4 * -395313152 + pad1 * 904921088
                + sumSquared * 345505792 + partial * partial * 1630011392;
        // Selector 1 searches by lens facing, 2 builds the description and 3 returns the first
        // camera; any other value checks emptiness.
        switch (selector) {
            case 1:
                return findCamera(args);
            case 2:
                return describeCameras(args);
            case 3:
                return firstOrNull(args);
        }
        return isEmpty(args);
    }

    private static Object isEmpty(Object[] args) {
        CameraSpecs cameraSpecs = (CameraSpecs) args[0];
        // With counter 1 the step is 82, which is even, so the Boolean is returned; an odd step
        // throws ArithmeticException after the list has been checked.
        int step = counter + 81;
        shadowCounter = step % 128;
        boolean empty = cameraSpecs.cameras.isEmpty();
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return Boolean.valueOf(empty);
    }

    private static Object firstOrNull(Object[] args) {
        CameraSpecs cameraSpecs = (CameraSpecs) args[0];
        int current = counter;
        int both = current & 0x3d;
        // This works out to counter + 0x3d: with counter 1, both is 1, and 60 - (-3) - 1 gives 62,
        // which is even and takes the lookup branch.
        int step = ((current | 0x3d) & ~both) - ~(both << 1) - 1;
        shadowCounter = step % 128;
        if (step % 2 == 0) {
            Object[] emptyCheckArgs = {cameraSpecs};
            int noise1 = JalleLor.State.DispatchSeeds.next();
            int noise2 = JalleLor.State.DispatchSeeds.next();
            int noise3 = JalleLor.State.DispatchSeeds.next();
            // The emptiness check goes back through dispatch with the same keys hasNoCameras uses,
            // so it also moves the shared counters.
            if ((Boolean) dispatch(483879322, JalleLor.State.DispatchSeeds.next(), noise2,
                    -483879322, noise1, noise3, emptyCheckArgs)) {
                int shadow = shadowCounter;
                int next = ((shadow | 0x50) << 1) - (shadow ^ 0x50) - 1;
                counter = next % 128;
                if (next % 2 == 0) {
                    // throw null raises NullPointerException, so an empty list either throws here
                    // or returns null, depending on parity.
                    throw null;
                }
                return null;
            }
            // This is reached only when the list is non-empty, so get(0) stays in range.
            CameraSpec first = cameraSpecs.cameras.get(0);
            int afterGet = counter;
            int next = (afterGet & 0xb) + (afterGet | 0xb);
            shadowCounter = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            return first;
        }
        // The odd-step path still runs the emptiness check, then throws ArithmeticException
        // without returning a camera.
        Object[] emptyCheckArgs = {cameraSpecs};
        int noise1 = JalleLor.State.DispatchSeeds.next();
        int noise2 = JalleLor.State.DispatchSeeds.next();
        int noise3 = JalleLor.State.DispatchSeeds.next();
        Boolean empty = (Boolean) dispatch(483879322, JalleLor.State.DispatchSeeds.next(),
                noise2, -483879322, noise1, noise3, emptyCheckArgs);
        throw new ArithmeticException();
    }

    private static Object findCamera(Object[] args) {
        CameraSpecs cameraSpecs = (CameraSpecs) args[0];
        LensFacing[] lensFacings = (LensFacing[]) args[1];
        int step = (shadowCounter + 45) % 128;
        counter = step;
        // A null lensFacings array throws NullPointerException here; an empty array skips the loop
        // and returns null.
        int length = lensFacings.length;
        int doubled = (step ^ 9 | step & 9) << 1;
        int negated = -(step & ~9 | ~step & 9);
        shadowCounter = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        int position = 0;
        while (position < length) {
            int current = counter;
            int flipped = current & ~0x25 | ~current & 0x25;
            int carried = (current & 0x25) << 1;
            shadowCounter = (((flipped | carried) << 1) - (carried ^ flipped)) % 128;
            LensFacing lensFacing = lensFacings[position];
            // A new iterator is made for each facing, so the whole list is scanned once per
            // facing.
            Iterator<CameraSpec> iterator = cameraSpecs.cameras.iterator();
            int afterIterator = counter;
            int iteratorBoth = afterIterator & 0x3f;
            int shifted = (afterIterator ^ 0x3f | iteratorBoth) << 1;
            int negatedRest = -((afterIterator | 0x3f) & ~iteratorBoth);
            shadowCounter = ((shifted ^ negatedRest) + ((negatedRest & shifted) << 1)) % 128;
            while (iterator.hasNext()) {
                int beforeNext = counter;
                shadowCounter = ((beforeNext & 0x4d) + (beforeNext | 0x4d)) % 128;
                CameraSpec cameraSpec = iterator.next();
                // Matching is by identity: the first camera in list order whose getLensFacing() is
                // the requested facing is chosen.
                if (cameraSpec.getLensFacing() == lensFacing) {
                    int onMatch = counter;
                    int matchStep = (onMatch ^ 0x2d) + ((onMatch & 0x2d) << 1);
                    int matchShadow = matchStep % 128;
                    shadowCounter = matchShadow;
                    // On a match, an odd matchStep throws NullPointerException instead of
                    // returning the camera.
                    if (matchStep % 2 != 0) {
                        throw null;
                    }
                    counter = ((matchShadow & 0x4c) + (matchShadow | 0x4c) - 1) % 128;
                    return cameraSpec;
                }
                int onMiss = shadowCounter;
                int missBoth = onMiss & 0x6b;
                int missStep = ((onMiss ^ 0x6b | missBoth) << 1) - ~-((onMiss | 0x6b) & ~missBoth) - 1;
                counter = missStep % 128;
                int missParity = missStep % 2;
            }
            // This equals position + 1; from 0 it gives (2 << 1) - 2 - 1 = 1.
            position = ((position | 2) << 1) - (position ^ 2) - 1;
            int afterPass = counter;
            int passBoth = afterPass & 0x67;
            int passEither = afterPass ^ 0x67 | passBoth;
            shadowCounter = (((passBoth | passEither) << 1) - (passEither ^ passBoth)) % 128;
        }
        int last = counter;
        shadowCounter = (((last | 0x59) << 1) - (last ^ 0x59)) % 128;
        // null means no camera matched any requested facing.
        return null;
    }

    private static Object describeCameras(Object[] args) {
        CameraSpecs cameraSpecs = (CameraSpecs) args[0];
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<CameraSpec> iterator = cameraSpecs.cameras.iterator();
        // With counter 1, shadowCounter becomes 120 before the first camera.
        shadowCounter = (counter + 119) % 128;
        while (iterator.hasNext()) {
            int current = shadowCounter;
            int sum = (current ^ 0x38) + ((current & 0x38) << 1);
            // ~sum + (sum << 1) equals sum - 1, so from shadowCounter 120, counter becomes (120 +
            // 56 - 1) % 128 = 47.
            counter = (~sum + (sum << 1)) % 128;
            CameraSpec cameraSpec = iterator.next();
            // Whether a separator is added depends on the builder already holding text, not on the
            // camera's position in the list.
            if (stringBuilder.length() > 0) {
                int beforeSeparator = counter;
                int step = ((beforeSeparator ^ 0x6f | beforeSeparator & 0x6f) << 1)
                        - (beforeSeparator & ~0x6f | ~beforeSeparator & 0x6f);
                shadowCounter = step % 128;
                if (step % 2 != 0) {
                    stringBuilder.append(", ");
                    throw null;
                }
                stringBuilder.append(", ");
            }
            stringBuilder.append(cameraSpec.toString());
            counter = (shadowCounter + 25) % 128;
        }
        String description = new StringBuilder("CameraSpecs{cameraSDK=").append(cameraSpecs.cameraSdk)
                .append(", cameras=[").append(stringBuilder).append("]}").toString();
        int current = shadowCounter;
        int sum = (current & 0x66) + (current | 0x66);
        int step = ~sum + (sum << 1);
        counter = step % 128;
        // step is shadowCounter + 0x66 - 1; an even value throws NullPointerException instead of
        // returning the text.
        if (step % 2 == 0) {
            throw null;
        }
        return description;
    }
}
